/*
 * Acts as an uncaught-exception handler that reports crashes involving Facebook or Meta code and
 * then passes every exception on to the handler it replaced. It walks the throwable and its cause
 * chain; at the first stack frame that InstrumentUtility.isFromFbOrMeta accepts, it analyzes the
 * top-level throwable, saves it as a CrashReport diagnostic and stops searching.
 */
package crashreport

import chips.ChipsOrderPolicy
import app.crypto.Diagnostics
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.InstrumentData.Type
import com.facebook.internal.instrument.ExceptionAnalyzer

class CrashReportHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable?) {
        e?.let {
            var throwable: Throwable? = it
            var lastCause: Throwable? = null

            // The identity check ends the walk when a throwable is its own cause, which would
            // otherwise loop forever.
            search@ while (throwable != null && throwable !== lastCause) {
                for(stackTrace in throwable.stackTrace){
                    if(InstrumentUtility.isFromFbOrMeta(stackTrace) ){
                        ExceptionAnalyzer.execute(it)
                        Diagnostics.fromThrowable(it, Type.CrashReport).save()
                        break@search
                    }
                }

                lastCause = throwable
                throwable = throwable.cause
            }
        }

        // Runs whether or not anything was reported, including for a null throwable, so the
        // replaced handler still sees every crash.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        var installed: CrashReportHandler? = null
        val crashLogger = ChipsOrderPolicy(6)

    }
}
