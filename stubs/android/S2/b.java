// Stand-in for an obfuscated Huawei Location Kit internal (R8 name: its logger; not served by the
// registry): info (e) and error (c) lines go to the Android log.
package S2;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
