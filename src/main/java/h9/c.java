// Stand-in for an obfuscated retrofit internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a result wrapper.
package h9;

public class c {
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }
}
