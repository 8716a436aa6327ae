package app.runtime

import anim.keyframe.PrefFetchHandler
import app.dispatch.WriteStatus
import framing.FrameSink
import okio.Buffer
import java.io.IOException

/**
 * Outbound flow-control state of one stream, or of the whole connection (grpc-okhttp's
 * OutboundFlowController.StreamState). The controller is the PrefFetchHandler built for a
 * transport: its state is the connection's window, its target the frame writer.
 */
class StreamState(
    @JvmField val controller: PrefFetchHandler,
    @JvmField val streamId: Int,
    @JvmField var window: Int,
    @JvmField val stream: Any?,
) {
    /** Data the windows did not yet allow to send. */
    @JvmField val pendingBuffer = Buffer()
    @JvmField var pendingEndOfStream = false
    /** Bytes handed to this stream in the current round of the connection window. */
    @JvmField var allocatedBytes = 0

    fun incrementWindow(delta: Int): Int {
        if (delta > 0 && Int.MAX_VALUE - delta < window) {
            throw IllegalArgumentException("Window size overflow for stream: $streamId")
        }
        window += delta
        return window
    }

    /**
     * Writes up to bytes of the pending data, as far as this stream's and the connection's windows
     * allow, counting each write in status. Returns the number of bytes written.
     */
    fun writeBytes(bytes: Int, status: WriteStatus): Int {
        var attempted = 0
        var maxBytes = Math.min(bytes, writableWindow())
        while (pendingBuffer.size > 0L && maxBytes > 0) {
            if (maxBytes >= pendingBuffer.size) {
                val frameBytes = pendingBuffer.size.toInt()
                attempted += frameBytes
                write(frameBytes, pendingEndOfStream, pendingBuffer)
            } else {
                attempted += maxBytes
                write(maxBytes, false, pendingBuffer)
            }
            status.writeCount++
            maxBytes = Math.min(bytes - attempted, writableWindow())
        }
        return attempted
    }

    /**
     * Sends bytes of buffer as DATA frames no larger than the writer allows, taking them off both
     * this stream's and the connection's window. End of stream goes on the frame that empties
     * the buffer.
     */
    fun write(bytes: Int, endOfStream: Boolean, buffer: Buffer) {
        val writer = controller.target as FrameSink
        val connection = controller.state as StreamState
        var remaining = bytes
        do {
            val frameBytes = Math.min(remaining, writer.maxDataLength())
            connection.incrementWindow(-frameBytes)
            incrementWindow(-frameBytes)
            try {
                writer.data(buffer.size == frameBytes.toLong() && endOfStream, streamId, buffer, frameBytes)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            remaining -= frameBytes
        } while (remaining > 0)
    }

    private fun writableWindow(): Int = Math.min(window, (controller.state as StreamState).window)
}
