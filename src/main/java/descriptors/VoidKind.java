/*
 * Holds the single shared instance that marks the void kind.
 */
package descriptors;

import app.time.TimeUtils;

public final class VoidKind extends TimeUtils{
    public static final VoidKind INSTANCE = new VoidKind();
}
