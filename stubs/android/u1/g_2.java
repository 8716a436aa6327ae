// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: byte and Base64 helpers.
package u1;

import android.util.Base64;

public final class g_2 {
    private g_2() {
    }

    /** A copy of the bytes (an empty array for null). */
    public static byte[] e(byte[] bytes) {
        return bytes == null ? new byte[0] : bytes.clone();
    }

    /** The bytes in Base64 with the android.util.Base64 flags given. */
    public static String d(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}
