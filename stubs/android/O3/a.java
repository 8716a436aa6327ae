// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the switch table over N3.a.
package O3;

public final class a {
    /** By N3.a ordinal: 1 for AES_GCM, 2 for AES_CBC, 0 for the others. */
    public static final int[] $SwitchMap$N3$a = {0, 2, 0, 1};

    private a() {
    }
}
