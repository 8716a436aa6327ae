// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the SDM transport state.
package m3;

public class b {
    /** The current activity type. */
    public int a;
}
