/*
 * Serves several unrelated callback roles, each chosen by a constructor that gives the four
 * generic fields a role-specific meaning. In the transport role it does flow control: sendData
 * writes what the smaller of the stream and connection windows allows and queues the rest.
 * windowUpdate and setInitialWindowSize grow windows, and flushWindow shares the connection window
 * over queued data before flushing the frame sink. As a Picasso callback it retries a failed image
 * load, and as a DataLoadFromPrefAPI it picks one category out of fetched JSON.
 */
package anim.keyframe

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.coroutines.ResumeHandler
import app.dispatch.WriteStatus
import app.flow.CategoryFetcher
import app.runtime.StreamState
import app.runtime.ClientTransport
import app.runtime.TransportFrameWriter
import okio.Buffer
import bytes.StringUtils
import com.google.common.base.Preconditions
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.activities.CategoryResponseHandler
import com.ralvodex.utils.CategoryJsonParser
import framing.FrameSink
import cz.msebera.android.httpclient.Header
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import org.json.JSONException
import org.json.JSONObject

class PrefFetchHandler : Callback, DataLoadFromPrefAPI {

    /**
     * Role-dependent slot: progress bar for images, transport for flow control, result list for
     * category lookup; target and state are reinterpreted the same way, so each cast below only
     * holds in its own role.
     */
    val source: Any?

    var value: Int

    val target: Any?

    val state: Any?

    /** In the image-retry role the source is the optional progress bar. */
    val progressBar: ProgressBar?
        get() = source as ProgressBar?

    constructor(source: Any?, value: Int, target: Any?, state: Any?) {
        this.source = source
        this.target = target
        this.state = state
        this.value = value
    }

    /**
     * Flow-control role: value is the initial per-stream window and state is the connection-level
     * StreamState, both starting at 65535; a null transport or writer fails here rather than at
     * first use.
     */
    constructor(transport: ClientTransport?, frameWriter: TransportFrameWriter?) {
        this.source = Preconditions.checkNotNull(transport, "transport")
        this.target = Preconditions.checkNotNull(frameWriter, "frameWriter")
        this.value = 65535
        this.state = StreamState(this, 0, 65535, null)
    }

    /**
     * Category role: value is the category id searched for and source is the list that matching
     * advertise types are appended to.
     */
    constructor(value: Int, list: ArrayList<Any?>?, categoryResponseHandler: CategoryResponseHandler?, owner: com.huawei.location.c?) {
        this.value = value
        this.source = list
        this.target = categoryResponseHandler
        this.state = owner
    }

    constructor(value: Int, resumeHandler: ResumeHandler?, categoryFetcher: CategoryFetcher?, coroutineContext: CoroutineContext?) {
        this.source = categoryFetcher
        this.value = value
        this.target = resumeHandler
        this.state = coroutineContext
    }

    fun sendData(outFinished: Boolean, stream: StreamState, buffer: Buffer, flush: Boolean) {
        Preconditions.checkNotNull(buffer, "source")
        // Sendable bytes are capped by both the stream window and the connection window reached
        // through the stream's controller; e.g. stream window 100, connection window 40 and a
        // 60-byte buffer give allowed 40, so the else branch runs.
        val allowed = Math.min(stream.window, (stream.controller.state as StreamState).window)
        val pending = stream.pendingBuffer
        val hasPending = pending.size > 0L
        val size = buffer.size.toInt()
        if (!hasPending && allowed >= size) {
            stream.write(size, outFinished, buffer)
        } else {
            // With nothing already queued, the allowed part goes out at once without
            // end-of-stream; okio then moves what the buffer still holds into pending, and the end
            // flag is ORed so an earlier end request is kept.
            if (!hasPending && allowed > 0) {
                stream.write(allowed, false, buffer)
            }
            pending.write(buffer, buffer.size.toInt().toLong())
            stream.pendingEndOfStream = outFinished or stream.pendingEndOfStream
        }
        if (flush) {
            try {
                (target as FrameSink).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    fun setInitialWindowSize(size: Int): Boolean {
        if (size < 0) {
            throw IllegalArgumentException(StringUtils.concat(size, "Invalid initial window size: "))
        }
        // The delta is applied to every active stream, including negative deltas when the size
        // shrinks; the result is true only when windows grew, e.g. 65535 to 100000 gives 34465 and
        // true.
        val delta = size - this.value
        this.value = size
        for (stream in (this.source as ClientTransport).activeStreams()) {
            stream.incrementWindow(delta)
        }
        return delta > 0
    }

    fun windowUpdate(stream: StreamState?, delta: Int) {
        // A null stream means a connection-level update: the connection window grows and
        // flushWindow shares it across all active streams.
        if (stream == null) {
            (this.state as StreamState).incrementWindow(delta)
            flushWindow()
            return
        }
        stream.incrementWindow(delta)
        val status = WriteStatus()
        // Otherwise only this stream is drained, limited by the smaller window, and the sink is
        // flushed only if writeBytes recorded a write.
        stream.writeBytes(Math.min(stream.window, (stream.controller.state as StreamState).window), status)
        if (status.writeCount > 0) {
            try {
                (this.target as FrameSink).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    fun flushWindow() {
        val transport = this.source as ClientTransport
        val streams = transport.activeStreams()
        // Shuffling the array the streams are visited in keeps the same stream from always
        // receiving its share first when the connection window is short.
        Collections.shuffle(streams.asList())
        var remaining = (this.state as StreamState).window
        var length = streams.size
        // Spread the connection window over the streams that still have pending data
        while (length > 0 && remaining > 0) {
            // Each round offers every stream that can still take bytes an equal ceiling share,
            // capped by min(window, pending) minus what it already holds. Example: remaining 10,
            // three streams each able to take 5: share 4, allocations 4, 4, 2, remaining 0; with
            // remaining 20 each gets 5 and none is kept.
            val share = Math.ceil((remaining.toFloat() / length).toDouble()).toInt()
            var kept = 0
            var i = 0
            while (i < length && remaining > 0) {
                val stream = streams[i]
                val allocation = Math.min(remaining, Math.min(Math.max(0, Math.min(stream.window, stream.pendingBuffer.size.toInt())) - stream.allocatedBytes, share))
                if (allocation > 0) {
                    stream.allocatedBytes += allocation
                    remaining -= allocation
                }
                if (Math.max(0, Math.min(stream.window, stream.pendingBuffer.size.toInt())) - stream.allocatedBytes > 0) {
                    streams[kept] = stream
                    kept++
                }
                i++
            }
            length = kept
        }
        val status = WriteStatus()
        for (stream in transport.activeStreams()) {
            // Allocations are reset after writing so the next flushWindow counts from zero.
            stream.writeBytes(stream.allocatedBytes, status)
            stream.allocatedBytes = 0
        }
        if (status.writeCount > 0) {
            try {
                (this.target as FrameSink).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun onError(e: Exception?) {
        // Image-retry role: reloads the URL held in state without fade, with value as both
        // placeholder and error drawable, into the target view.
        val request = Picasso.get().load(this.state as String?)
        request.noFade()
        val resId = this.value
        request.placeholder(resId)
        request.error(resId)
        request.into(this.target as ImageView?, com.huawei.location.c(this, 25))
    }

    override fun onPrefFetchFailed() {
        (this.target as CategoryResponseHandler).onFailure(200, arrayOf<Header>(), "error", Throwable("error"))
    }

    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        @Suppress("UNCHECKED_CAST")
        val arrayList = this.source as ArrayList<Any?>
        val categoryResponseHandler = this.target as CategoryResponseHandler
        try {
            val string = jsonObject.toString()
            if (!TextUtils.isEmpty(string)) {
                // The object is serialised and parsed again; only the first category whose catId
                // equals value adds its advertise types, and success reports JSON built from the
                // whole list.
                val iterator = CategoryJsonParser.parseCategories(JSONObject(string)).iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as Category
                    if (next.catId == this.value) {
                        arrayList.addAll(next.categoryAdvertiseTypes)
                        categoryResponseHandler.onSuccess(200, arrayOf<Header>(), com.huawei.location.c.categoryTypesToJson(this.state as com.huawei.location.c, arrayList))
                        return
                    }
                }
                return
            }
            // An empty serialised object is a failure, as is any JSONException.
            categoryResponseHandler.onFailure(200, arrayOf<Header>(), "error", Throwable("error"))
        } catch (e: JSONException) {
            categoryResponseHandler.onFailure(200, arrayOf<Header>(), "error", Throwable("error"))
        }
    }

    override fun onSuccess() {
        // The progress bar is optional here; the image is shown either way.
        val progressBar = this.source as ProgressBar?
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE)
        }
        (this.target as ImageView).setVisibility(View.VISIBLE)
    }
}
