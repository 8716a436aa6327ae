package app.dispatch

/**
 * Outcome of one write pass of the HTTP/2 flow controller: how many frames the streams wrote, so
 * the caller flushes the sink only when something was written.
 */
class WriteStatus {
    @JvmField
    var writeCount: Int = 0
}
