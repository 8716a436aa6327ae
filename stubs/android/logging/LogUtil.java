// Stand-in for an internal logger of Huawei location (not served by the registry): info-level
// messages go to the Android log under the given tag.
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
