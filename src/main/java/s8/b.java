// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a contextual provider built from type arguments.
package s8;

import kotlin.jvm.functions.Function1;

public class b {
    public final Function1<?, ?> provider;

    public b(Function1<?, ?> provider) {
        this.provider = provider;
    }
}
