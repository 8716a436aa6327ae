// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the Android key store wrapper.
package R3;

import java.security.Key;

import com.huawei.wisesecurity.kfs.exception.KfsException;

public abstract class a {
    /** The key store's cipher mode. */
    public Object a_3;

    /** The root key, or null. */
    public abstract Key d() throws KfsException;

    /** Whether a key is stored under the alias. */
    public abstract boolean e(String alias) throws KfsException;

    /** Generates the key described. */
    public abstract void a(c spec) throws KfsException;
}
