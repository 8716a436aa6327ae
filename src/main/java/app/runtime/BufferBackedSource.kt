/*
 * Adapts an okio Buffer to gRPC's ReadableBuffer so that gRPC reads bytes straight from the
 * buffer's segments. Every read removes the bytes it returns, and okio's EOFException is rethrown
 * as IndexOutOfBoundsException. The stream-copy path walks the segment list itself, writing each
 * segment's bytes and handing emptied segments back to SegmentPool.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.runtime

import okio.SegmentPool
import okio.checkOffsetAndCount
import okio.Buffer
import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferBackedSource(@JvmField val buffer: Buffer) : io.grpc.internal.AbstractReadableBuffer() {

    override fun readUnsignedByte(): Int {
        return try {
            val byteVal = buffer.readByte()
            // Converting through UByte maps the signed byte into 0..255, so -1 becomes 255 instead
            // of staying negative.
            byteVal.toUByte().toInt()
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun readBytes(byteBuffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun readBytes(bytes: ByteArray, pos: Int, len: Int) {
        var bytesRemaining = len
        var posVar = pos
        // Buffer.read may return fewer bytes than asked, often one segment's worth, so it repeats
        // until len bytes arrive; a -1 means the buffer ran dry first.
        while (bytesRemaining > 0) {
            val read = buffer.read(bytes, posVar, bytesRemaining)
            if (read == -1) throw IndexOutOfBoundsException("EOF trying to read ${bytesRemaining} bytes")
            bytesRemaining -= read
            posVar += read
        }
    }

    override fun skipBytes(amount: Int) {
        try {
            buffer.skip(amount.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun readableBytes(): Int {
        return buffer.size.toInt()
    }

    override fun close() {
        buffer.clear()
    }

    override fun readBytes(length: Int): io.grpc.internal.ReadableBuffer {
        val snapshot = Buffer()
        // Buffer.write moves length bytes out of this buffer into the new one, so the returned
        // source holds them and this one shrinks by length.
        snapshot.write(buffer, length.toLong())
        return BufferBackedSource(snapshot)
    }

    override fun readBytes(stream: OutputStream, size: Int) {
        var remander = size.toLong()
        val buffer_ = this.buffer
        // Throws before any byte is written when size exceeds the buffered byte count.
        checkOffsetAndCount(buffer_.size, 0L, remander)
        var s = buffer_.head
        while (remander > 0L) {
            // Each pass copies at most the head segment's readable bytes: with 10 left and 4 in
            // the segment, 4 are written and the loop continues.
            val toRead = Math.min(remander, (s!!.limit - s.pos).toLong())
            stream.write(s.data, s.pos, toRead.toInt())
            s.pos += toRead.toInt()
            buffer_.size -= toRead
            remander -= toRead
            // A drained segment is unlinked: a_3 moves to the next segment and the old one is
            // passed to SegmentPool.a.
            if (s.pos == s.limit) {
                val toRecycle = s
                s = s.pop()
                buffer_.head = s
                SegmentPool.recycle(toRecycle)
            }
        }
    }
}
