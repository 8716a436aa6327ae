package app.runtime

import A8.S_2
import A8.b
import okio.Buffer
import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferBackedSource(@JvmField val buffer: Buffer) : e6.c() {

    /**
     * The byte is returned as 0..255, so byte -1 becomes 255. End of data is reported as
     * IndexOutOfBoundsException.
     */
    override fun C(): Int {
        return try {
            val byteVal = buffer.readByte()
            byteVal.toUByte().toInt()
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun x(byteBuffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun y(bytes: ByteArray, pos: Int, len: Int) {
        var bytesRemaining = len
        var posVar = pos
        // A single read may return fewer bytes than asked, so reading repeats until len bytes are
        // filled.
        while (bytesRemaining > 0) {
            val read = buffer.read(bytes, posVar, bytesRemaining)
            if (read == -1) throw IndexOutOfBoundsException("EOF trying to read ${bytesRemaining} bytes")
            bytesRemaining -= read
            posVar += read
        }
    }

    override fun b0(amount: Int) {
        try {
            buffer.skip(amount.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun I(): Int {
        return buffer.b_2.toInt()
    }

    override fun close() {
        buffer.e()
    }

    /**
     * The new source gets a fresh buffer filled with length bytes written from this buffer.
     */
    override fun s(length: Int): e6.c {
        val snapshot = Buffer()
        snapshot.write(buffer, length.toLong())
        return BufferBackedSource(snapshot)
    }

    override fun w(stream: OutputStream, size: Int) {
        var remander = size.toLong()
        val buffer_ = this.buffer
        b.e(buffer_.b_2, 0L, remander)
        var s = buffer_.a_3
        // Bytes are written straight from each segment's array, from b up to c, while b_2 is
        // lowered to match. For example, size 10 with 6 bytes in the first segment writes 6 from
        // it and then 4 from the next.
        while (remander > 0L) {
            val toRead = Math.min(remander, (s.c - s.b).toLong())
            stream.write(s.a, s.b, toRead.toInt())
            s.b += toRead.toInt()
            buffer_.b_2 -= toRead
            remander -= toRead
            // A drained segment is unlinked: a_3 moves to the next segment and the old one is
            // passed to S_2.a.
            if (s.b == s.c) {
                val toRecycle = s
                s = s.a()
                buffer_.a_3 = s
                S_2.a(toRecycle)
            }
        }
    }
}
