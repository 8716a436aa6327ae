// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a tracing scope.
package w6;

public final class b {
    /** The current scope. */
    public static final Object a_3 = new Object();

    private b() {
    }

    /** Opens a scope. */
    public static void c() {
    }
}
