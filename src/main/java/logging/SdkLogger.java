package logging;

import android.util.Log;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.text.MessageFormat;

/**
 * One R8-merged logger for several bundled libraries: RxJava's last-resort error hook (onError),
 * the Huawei UCS credential log (delegate, formatTag, formatMessage, write) and the Huawei
 * HiAnalytics log (error, info).
 */
public final class SdkLogger {

    /** Where UCS warnings go once a writer is installed; none is by default. */
    public static Writer delegate;

    private SdkLogger() {
    }

    /** Sends an error nobody handled to RxJava's global error hook. */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static String formatTag(String tag) {
        return "UCS-" + tag;
    }

    /** The message with {0}-style arguments filled in; without arguments it is left as is. */
    public static String formatMessage(String tag, String message, Object... args) {
        if (message == null) {
            return "";
        }
        return args == null || args.length == 0 ? message : MessageFormat.format(message, args);
    }

    public static void write(String tag, String message) {
        Log.i(tag, message == null ? "" : message);
    }

    public static void error(String tag, String message, Object... args) {
        Log.e("HiAnalytics", tag + ": " + formatMessage(tag, message, args));
    }

    public static void info(String tag, String message) {
        Log.i("HiAnalytics", tag + ": " + message);
    }

    /** A log sink the UCS code can be given. */
    public interface Writer {
        void warn(String tag, String message);
    }
}
