// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: the module builder the collector registers into.
package e6;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

/**
 * Collects serializer registrations in four maps keyed by KClass: default deserializer providers
 * (b), default serializer providers (c), subclass serializers per base class (d) and contextual
 * providers (e). All four go through put, so they share one duplicate rule.
 */
public class o1_2 {
    public final Map<KClass<?>, Object> defaultDeserializers = new HashMap<>();
    public final Map<KClass<?>, Object> defaultSerializers = new HashMap<>();
    /**
     * This map has two levels, from a base class to a map of actual subclass to serializer, so one
     * subclass may be registered under several base classes.
     */
    public final Map<KClass<?>, Map<KClass<?>, Object>> polymorphic = new HashMap<>();
    public final Map<KClass<?>, Object> contextual = new HashMap<>();

    public void b(KClass<?> baseClass, Function1<?, ?> provider, boolean allowOverwrite) {
        put(defaultDeserializers, baseClass, provider, allowOverwrite);
    }

    public void c(KClass<?> baseClass, Function1<?, ?> provider, boolean allowOverwrite) {
        put(defaultSerializers, baseClass, provider, allowOverwrite);
    }

    public void d(KClass<?> baseClass, KClass<?> actualClass, KSerializer<?> serializer, boolean allowOverwrite) {
        Map<KClass<?>, Object> subclasses = polymorphic.get(baseClass);
        // The inner map is created on the first subclass of a base class and reused after that.
        if (subclasses == null) {
            subclasses = new HashMap<>();
            polymorphic.put(baseClass, subclasses);
        }
        put(subclasses, actualClass, serializer, allowOverwrite);
    }

    public void e(KClass<?> kClass, Object provider, boolean allowOverwrite) {
        put(contextual, kClass, provider, allowOverwrite);
    }

    private static void put(Map<KClass<?>, Object> map, KClass<?> key, Object value, boolean allowOverwrite) {
        // The check uses containsKey, so a key stored with a null value still counts as taken;
        // with allowOverwrite true, a later value replaces the earlier one.
        if (!allowOverwrite && map.containsKey(key)) {
            throw new IllegalArgumentException("Serializer for " + key + " already registered");
        }
        map.put(key, value);
    }
}
