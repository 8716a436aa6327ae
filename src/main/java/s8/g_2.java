// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: the module collector (as SerializersModuleCollector).
package s8;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public interface g_2 {
    void f(KClass<?> baseClass, Function1<?, ?> defaultDeserializerProvider);

    void k(KClass<?> baseClass, Function1<?, ?> defaultSerializerProvider);

    void l(KClass<?> kClass, Function1<?, ?> provider);

    void h(KClass<?> baseClass, KClass<?> actualClass, KSerializer<?> actualSerializer);

    void j(KClass<?> kClass, KSerializer<?> serializer);
}
