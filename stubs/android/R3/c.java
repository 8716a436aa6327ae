// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a key to generate: alias, size in bits and purpose.
package R3;

public class c {
    public final String alias;
    public final int keySize;
    public final int purpose;

    public c(String alias, int keySize, int purpose) {
        this.alias = alias;
        this.keySize = keySize;
        this.purpose = purpose;
    }
}
