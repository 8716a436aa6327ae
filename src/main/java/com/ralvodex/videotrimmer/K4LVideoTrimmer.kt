/*
 * A main-looper handler drives the shown position. Each SHOW_PROGRESS message calls g(true), which
 * moves the seek bar and posts the next message 100 ms later, until playback pauses or passes
 * endPosition. The range bar reports fractions of the video length, and its listener turns them
 * into startPosition and endPosition in milliseconds. The companion functions b and c read those
 * same two fields to keep seeks inside the range. The range is set up only when the video is
 * prepared, so setMaxDuration takes effect only if it is called before then. Done copies the
 * samples of the range with MediaExtractor and MediaMuxer, without re-encoding, on a separate
 * thread, and reports back through mainHandler.
 */
package com.ralvodex.videotrimmer

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.gesture.MultiGestureListener
import app.ui.controls.SeekBarHandler
import com.ralvodex.mzadyemen.R
import com.ralvodex.videotrimmer.view.RangeSeekBarView
import com.ralvodex.videotrimmer.view.TimeLineView
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Video trimmer: plays the video, shows its frames on a strip with a range selector for the part
 * to keep (at most [setMaxDuration] seconds), a seek bar for the playing position, the kept
 * range as text, and Cancel / Done buttons. A tap on the video plays or pauses it; playback stops
 * at the end of the range. Done writes the kept part, cut at the key frame at or before the
 * start, as an MP4 in the destination folder (by default the app cache) on a background thread
 * and reports its uri to the listener; Cancel reports cancelAction.
 */
class K4LVideoTrimmer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told about the trimming; the callbacks come on the main thread. */
    interface OnTrimVideoListener {
        /**
         * Called on the main thread from onSaveClicked, before the background thread starts.
         */
        fun onTrimStarted()
        fun getResult(uri: Uri)
        fun cancelAction()
        fun onError(message: String)
    }

    val videoView: VideoView = VideoView(context)
    var playView: View? = null
    /** Start and end of the kept part, in milliseconds. */
    var startPosition = 0
    /**
     * Stays 0 until the video is prepared. Until then the clamp in b and c is coerceIn(0, 0), so
     * every seek goes to 0.
     */
    var endPosition = 0
    /** Set when playback must start again from [startPosition] on the next play. */
    var pendingSeek = false

    /** Message 2 refreshes the position shown while playing. */
    val progressHandler: Handler = Handler(Looper.getMainLooper()) { message: Message ->
        if (message.what == SHOW_PROGRESS) g(true)
        // Returning true marks every message as handled, including any message other than
        // SHOW_PROGRESS, which does nothing.
        true
    }

    /** The same views and handler under the names the seek bar listener uses. */
    val e: VideoView get() = videoView
    val w: Handler get() = progressHandler
    /**
     * Throws if playView has been set to null.
     */
    val f: View get() = playView!!

    private var videoUri: Uri? = null
    private var duration = 0
    /**
     * A value of 0 or less means no limit; the prepared listener then replaces it with the full
     * duration.
     */
    private var maxDurationMs = 0
    private var destinationPath: String? = null
    private var listener: OnTrimVideoListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val timeLine = TimeLineView(context)
    private val rangeBar = RangeSeekBarView(context)
    private val seekBar = SeekBar(context)
    private val rangeText = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL

        val videoFrame = FrameLayout(context)
        videoFrame.addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val play = ImageView(context)
        play.setImageResource(android.R.drawable.ic_media_play)
        videoFrame.addView(play, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        playView = play
        // The video frame has height 0 and weight 1, so it takes whatever height is left after the
        // strip, seek bar, range text and buttons.
        column.addView(videoFrame, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))

        val strip = FrameLayout(context)
        strip.addView(timeLine, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the timeline, so it is drawn on top. MATCH_PARENT makes it cover the strip,
        // whose height comes from the timeline.
        strip.addView(rangeBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        column.addView(strip, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(seekBar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rangeText.gravity = Gravity.CENTER
        column.addView(rangeText, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val buttons = LinearLayout(context)
        val cancel = Button(context)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener { onCancelClicked() }
        val done = Button(context)
        done.setText(R.string.done)
        done.setOnClickListener { onSaveClicked() }
        buttons.addView(cancel, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(done, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        column.addView(buttons, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        seekBar.setOnSeekBarChangeListener(SeekBarHandler(this, 0))
        val gestures = GestureDetector(context, MultiGestureListener(this, 1))
        // The listener always returns true, so VideoView's own touch handling never runs, and
        // every touch goes only to the gesture detector.
        videoView.setOnTouchListener { _, event -> gestures.onTouchEvent(event); true }
        videoView.setOnPreparedListener { player ->
            duration = player.duration
            seekBar.max = duration
            // For example, with duration 90000 ms, a max of 30000 is kept as it is, while a max of
            // 0 or 120000 becomes 90000.
            if (maxDurationMs <= 0 || maxDurationMs > duration) maxDurationMs = duration
            startPosition = 0
            endPosition = maxDurationMs
            // With 30000 of 90000 ms, the span and the initial range end are both about 0.333. A
            // duration of 0 uses 1f instead, which avoids a 0/0 NaN.
            rangeBar.setMaxSpan(if (duration > 0) maxDurationMs.toFloat() / duration else 1f)
            rangeBar.setRange(0f, if (duration > 0) endPosition.toFloat() / duration else 1f)
            videoView.seekTo(startPosition)
            showRange()
        }
        videoView.setOnCompletionListener { stopAtEnd() }
        rangeBar.setOnRangeChangeListener(object : RangeSeekBarView.OnRangeChangeListener {
            override fun onRangeChanged(start: Float, end: Float, done: Boolean) {
                // For example, start 0.25 with a duration of 80000 ms gives startPosition 20000.
                startPosition = (start * duration).toInt()
                endPosition = (end * duration).toInt()
                showRange()
                // When done is set, playback is paused and rewound, so the next play begins at the
                // new start.
                if (done) {
                    progressHandler.removeMessages(SHOW_PROGRESS)
                    videoView.pause()
                    f.visibility = View.VISIBLE
                    videoView.seekTo(startPosition)
                    seekBar.progress = startPosition
                    pendingSeek = false
                }
            }
        })
    }

    fun setVideoURI(uri: Uri) {
        videoUri = uri
        // VideoView prepares the video asynchronously; the prepared listener in init runs later.
        videoView.setVideoURI(uri)
        videoView.requestFocus()
        timeLine.setVideo(uri)
    }

    /** The longest part that may be kept, in seconds. */
    fun setMaxDuration(seconds: Int) {
        // Read only by the prepared listener, so call this before the video is prepared.
        maxDurationMs = seconds * 1000
    }

    /** Folder the trimmed video is written to. */
    fun setDestinationPath(path: String) {
        destinationPath = path
    }

    fun setOnTrimVideoListener(listener: OnTrimVideoListener) {
        this.listener = listener
    }

    /**
     * Shows the playing position on the seek bar and, while playing, refreshes it again in 100 ms
     * when [scheduleNext] is set. Playback stops at the end of the range.
     */
    fun g(scheduleNext: Boolean) {
        val position = videoView.currentPosition
        // For example, with endPosition 30000, a position of 30040 while playing stops playback
        // instead of moving the seek bar.
        if (videoView.isPlaying && position >= endPosition) {
            stopAtEnd()
            return
        }
        seekBar.progress = position
        // Rescheduling only while playing lets the refresh loop end by itself once playback
        // pauses.
        if (scheduleNext && videoView.isPlaying) {
            progressHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 100)
        }
    }

    private fun stopAtEnd() {
        // Pending refreshes are removed first, so none can run after the pause.
        progressHandler.removeMessages(SHOW_PROGRESS)
        videoView.pause()
        f.visibility = View.VISIBLE
        // Marks that the next play should start again from startPosition.
        pendingSeek = true
        seekBar.progress = endPosition
    }

    private fun showRange() {
        // Locale.US keeps the digits ASCII.
        rangeText.text = String.format(Locale.US, "%s - %s", time(startPosition), time(endPosition))
    }

    private fun time(ms: Int): String {
        // For example, 75500 ms gives 75 s, shown as "01:15". Minutes do not wrap at an hour:
        // 3725000 ms gives "62:05".
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun onCancelClicked() {
        videoView.stopPlayback()
        listener?.cancelAction()
    }

    fun onSaveClicked() {
        // Without a video uri, Done does nothing and no listener callback is made.
        val source = videoUri ?: return
        progressHandler.removeMessages(SHOW_PROGRESS)
        videoView.pause()
        f.visibility = View.VISIBLE
        listener?.onTrimStarted()
        val folder = File(destinationPath ?: context.cacheDir.absolutePath)
        // The result of mkdirs is not checked; if the folder is missing, the muxer fails and the
        // error reaches onError.
        folder.mkdirs()
        val output = File(folder, "trimmed_" + System.currentTimeMillis() + ".mp4")
        // The range is captured before the thread starts, so dragging the range bar afterwards
        // does not change a trim that is already running.
        val startUs = startPosition * 1000L
        val endUs = endPosition * 1000L
        // The background thread keeps the application context rather than the view's context.
        val appContext = context.applicationContext
        thread(name = "video-trim") {
            try {
                trim(appContext, source, output, startUs, endUs)
                // The listener is read when the posted block runs, so if it has been replaced by
                // then, the new one is told.
                mainHandler.post { listener?.getResult(Uri.fromFile(output)) }
            } catch (ex: Exception) {
                // A partly written file is removed before the error is reported.
                output.delete()
                mainHandler.post { listener?.onError(ex.message ?: "Trimming failed") }
            }
        }
    }

    /** Stops the playback and the position updates. */
    fun destroy() {
        progressHandler.removeMessages(SHOW_PROGRESS)
        videoView.stopPlayback()
    }

    companion object {
        private const val SHOW_PROGRESS = 2

        /** The seek bar moved: a drag by the user seeks within the kept range. */
        @JvmStatic
        fun b(trimmer: K4LVideoTrimmer, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            // For example, with range 20000 to 50000, progress 60000 seeks to 50000. The maxOf
            // guards against endPosition being below startPosition, which would make coerceIn
            // throw.
            val position = progress.coerceIn(trimmer.startPosition, maxOf(trimmer.startPosition, trimmer.endPosition))
            trimmer.videoView.seekTo(position)
        }

        /** The seek bar was released: the video stays paused at the chosen position. */
        @JvmStatic
        fun c(trimmer: K4LVideoTrimmer, seekBar: SeekBar?) {
            trimmer.progressHandler.removeMessages(SHOW_PROGRESS)
            trimmer.videoView.pause()
            trimmer.f.visibility = View.VISIBLE
            // A null seek bar falls back to startPosition.
            val progress = seekBar?.progress ?: trimmer.startPosition
            val position = progress.coerceIn(trimmer.startPosition, maxOf(trimmer.startPosition, trimmer.endPosition))
            trimmer.videoView.seekTo(position)
            trimmer.pendingSeek = false
            // Passing false updates the seek bar once without starting the refresh loop.
            trimmer.g(false)
        }

        private fun trim(context: Context, source: Uri, output: File, startUs: Long, endUs: Long) {
            val extractor = MediaExtractor()
            extractor.setDataSource(context, source, null)
            val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val tracks = HashMap<Int, Int>()
                // The buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among the
                // chosen tracks, so every sample fits.
                var bufferSize = 1 shl 20
                for (i in 0 until extractor.trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                    // Tracks without a mime type, or other than audio or video, are neither
                    // selected nor written.
                    if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                    extractor.selectTrack(i)
                    // Maps each extractor track index to its muxer track index, for routing
                    // samples in the loop below.
                    tracks[i] = muxer.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
                if (tracks.isEmpty()) throw IllegalArgumentException("No audio or video track")
                // The copy starts at the key frame at or before startUs. For example, with a start
                // of 12.3 s and key frames at 10 s and 15 s, the output starts at 10 s, so it can
                // be longer than the chosen range.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                // MediaMuxer requires all tracks to be added before start.
                muxer.start()
                val buffer = ByteBuffer.allocate(bufferSize)
                val info = MediaCodec.BufferInfo()
                var firstTimeUs = -1L
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    // A negative size means the end of the stream.
                    if (size < 0) break
                    val sampleTime = extractor.sampleTime
                    // Copying stops at the first sample later than endUs, whichever track it
                    // belongs to; a sample at exactly endUs is still written.
                    if (sampleTime > endUs) break
                    val track = tracks[extractor.sampleTrackIndex]
                    if (track != null) {
                        // Times are shifted so the first written sample is at 0. A later sample
                        // with an earlier time, such as interleaved audio, is clamped to 0.
                        if (firstTimeUs < 0) firstTimeUs = sampleTime
                        info.offset = 0
                        info.size = size
                        info.presentationTimeUs = maxOf(0L, sampleTime - firstTimeUs)
                        // The extractor's sync flag is carried over as the key-frame flag, so the
                        // muxer can mark seek points.
                        info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                        muxer.writeSampleData(track, buffer, info)
                    }
                    extractor.advance()
                }
                // stop is reached only if the copy succeeds; the finally block releases the muxer
                // and extractor in every case.
                muxer.stop()
            } finally {
                muxer.release()
                extractor.release()
            }
        }
    }
}
