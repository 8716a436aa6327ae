package app.crypto;

import android.util.Log;

import com.facebook.internal.instrument.InstrumentData;

import java.io.File;

import app.config.DebugConfig;

/**
 * One R8-merged helper with two uses: the app's debug logger (log, e), and the Facebook SDK's
 * instrument-report builder (readReport, fromThrowable), whose reports are
 * com.facebook.internal.instrument.InstrumentData.
 */
public final class Diagnostics {

    private Diagnostics() {
    }

    /**
     * Debug log line, written unless logging is off.
     */
    public static void log(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
    }

    /**
     * Error log line, written unless logging is off.
     */
    public static void e(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.e(tag, message);
    }

    /**
     * Reads a saved instrument report back from its file.
     */
    public static InstrumentData readReport(File file) {
        return InstrumentData.Builder.load(file);
    }

    /**
     * A new report of the given type for the throwable; the caller saves it. The type is read by
     * name, so any enum whose constants are named like InstrumentData.Type serves. "FensaTix" is the
     * app's name for the SDK's CrashShield reports.
     */
    public static InstrumentData fromThrowable(Throwable throwable, Enum<?> type) {
        String name = type.name();
        InstrumentData.Type reportType;
        if ("FensaTix".equals(name)) {
            reportType = InstrumentData.Type.CrashShield;
        } else {
            reportType = InstrumentData.Type.valueOf(name);
        }
        return InstrumentData.Builder.build(throwable, reportType);
    }
}
