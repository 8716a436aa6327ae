// Stand-in for an obfuscated Huawei Mobile Services internal (R8 name; not served by the registry), with only what
// the merged app.dispatch.ApiClient uses: its error log.
package hmslog;

import android.util.Log;

public final class HmsLogger {
    private HmsLogger() {
    }

    public static void report(String tag, String message) {
        Log.e(tag, message);
    }
}
