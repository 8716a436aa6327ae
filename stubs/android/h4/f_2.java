// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: its logger.
package h4;

import android.util.Log;

import java.text.MessageFormat;

public final class f_2 {
    private f_2() {
    }

    /** An error line; {0}-style arguments are filled in. */
    public static void c(String tag, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : MessageFormat.format(message, args));
    }

    /** An info line; {0}-style arguments are filled in. */
    public static void f(String tag, String message, Object... args) {
        Log.i(tag, args.length == 0 ? message : MessageFormat.format(message, args));
    }

    /** A failure nobody handled. */
    public static void g(Throwable error) {
        Log.e("ucs", "undeliverable error", error);
    }
}
