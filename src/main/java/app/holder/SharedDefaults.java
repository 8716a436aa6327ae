/*
 * Singleton holder of a mutable current HeaderBinding plus one fixed default binding built at
 * class load.
 */
package app.holder;

import binding.HeaderBinding;

import org.jetbrains.annotations.NotNull;

public final class SharedDefaults {

    public static HeaderBinding current;

    @NotNull
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final HeaderBinding defaultValue = new HeaderBinding(null, 8, null, null);
}
