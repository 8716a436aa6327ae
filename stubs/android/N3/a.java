// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the cipher algorithms.
package N3;

public enum a {
    AES_ECB,
    AES_CBC,
    AES_CTR,
    AES_GCM;

    /** Checks that the algorithm family is supported. */
    public static void a(String family) {
        if (!"AES".equals(family)) {
            throw new IllegalArgumentException("unsupported cipher family " + family);
        }
    }
}
