// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the credential service addresses.
package f3;

public interface a {
    /** The address of the component file. */
    String a();

    /** The address of the credential service. */
    String b();

    /** The address of the analytics service. */
    String i();
}
