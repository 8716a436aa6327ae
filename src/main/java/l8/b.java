// Stand-in for an obfuscated kotlinx-serialization internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a serializer.
package l8;

public interface b<T> {
}
