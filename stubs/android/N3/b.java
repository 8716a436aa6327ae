// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a cipher description: its algorithm in d.
package N3;

public class b {
    public final int kind;
    /** The algorithm. */
    public a d;

    public b(int kind) {
        this.kind = kind;
    }
}
