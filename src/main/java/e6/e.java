// Stand-in for an obfuscated grpc-core internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: one read of a backoff value.
package e6;

public class e {
    /** The value read. */
    public long a;
    /** The backoff it was read from (an f_2). */
    public Object b;
}
