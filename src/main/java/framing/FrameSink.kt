package framing

import okio.Buffer

/**
 * Frame writer of the bundled gRPC OkHttp transport (grpc-okhttp's internal FrameWriter): only the
 * members the flow controller uses.
 */
interface FrameSink {
    /** Largest DATA frame payload the peer accepts. */
    fun maxDataLength(): Int

    /** Writes one DATA frame of byteCount bytes taken from source. */
    @Throws(java.io.IOException::class)
    fun data(outFinished: Boolean, streamId: Int, source: Buffer, byteCount: Int)

    @Throws(java.io.IOException::class)
    fun flush()
}
