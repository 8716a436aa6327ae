package loader

import android.util.Log
import app.config.DebugConfig

/**
 * The logger of the bundled native-library loader (ReLinker's logger): debug lines built from a
 * format and its arguments.
 */
class ReLinkerLogger {
    companion object {
        @JvmStatic
        fun debug(format: String, vararg args: Any?) {
            if (!DebugConfig.loggingDisabled) Log.d("ReLinker", String.format(format, *args))
        }
    }
}
