package app.dispatch

import android.util.Log

/**
 * Buffers HTTP frame log lines under [tag]; [flush] (posted as ActionRunnable kind 0) writes the
 * buffered lines to the log and empties the buffer.
 */
class HttpFrameLogger(val tag: String) {
    val lines: MutableList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun flush(logger: HttpFrameLogger) {
            synchronized(logger.lines) {
                for (line in logger.lines) {
                    Log.d(logger.tag, line)
                }
                logger.lines.clear()
            }
        }
    }
}
