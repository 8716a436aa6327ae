// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a contextual provider of one serializer.
package s8;

public class a {
    public final l8.b<?> serializer;

    public a(l8.b<?> serializer) {
        this.serializer = serializer;
    }
}
