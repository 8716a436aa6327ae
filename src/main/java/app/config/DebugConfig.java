package app.config;

import android.util.Log;

/**
 * Build flags, in the manner of BuildConfig. The code reads one flag under many names, and every
 * caller uses it the same way: "this is a release build". Local logging runs only when it is off
 * ({@code if (!DebugConfig.loggingDisabled) Log.d(...)}, and likewise for DEBUG, isDebug, enabled,
 * debugEnabled, ...), analytics go to the backends only when it is on (isEnabled in
 * EventTracker), and the payment SDK uses its production host only when it is on (isRelease,
 * isProduction).
 * <p>
 * This is a debug build (run under Robolectric), so the flag is off under every name: logs are
 * written, analytics stay local and payments use the sandbox host.
 */
public final class DebugConfig {

    private static final boolean RELEASE = false;

    public static final boolean isRelease = RELEASE;
    public static final boolean isReleaseBuild = RELEASE;
    public static final boolean isProduction = RELEASE;
    public static final boolean loggingDisabled = RELEASE;
    public static final boolean isLoggingDisabled = RELEASE;
    public static final boolean disableLogging = RELEASE;
    public static final boolean logsDisabled = RELEASE;
    public static final boolean isLogDisabled = RELEASE;
    public static final boolean logDisabled = RELEASE;
    public static final boolean disableLogs = RELEASE;
    public static final boolean DISABLE_LOGS = RELEASE;
    public static final boolean DEBUG = RELEASE;
    public static final boolean isDebug = RELEASE;
    public static final boolean isDebugEnabled = RELEASE;
    public static final boolean debugEnabled = RELEASE;
    public static final boolean enabled = RELEASE;
    public static final boolean isEnabled = RELEASE;

    /**
     * Region of the chat SDK (ChatConstants.TAG).
     */
    public static final String REGION = "us";

    private DebugConfig() {
    }

    /**
     * Debug log, written only when logging is on.
     */
    public static void d(String tag, String message) {
        if (!loggingDisabled) Log.d(tag, message);
    }
}
