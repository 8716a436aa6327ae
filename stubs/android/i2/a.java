// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a log helper.
package i2;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void u(String message, String tag, int value) {
        Log.i(tag, message + value);
    }
}
