// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a contextual provider of one serializer.
package s8;

import kotlinx.serialization.KSerializer;

public class a {
    public final KSerializer<?> serializer;

    public a(KSerializer<?> serializer) {
        this.serializer = serializer;
    }
}
