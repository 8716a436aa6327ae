/*
 * Copies the samples of a picked video into a new MP4 on a worker thread while reporting progress.
 * start() creates the thread and turns the result of remux() into the final callback, deleting the
 * partly written output when anything throws. remux() reads with MediaExtractor and writes with
 * MediaMuxer. It registers every audio and video track before the muxer starts, then writes
 * samples in the order the extractor returns them, so no sample is decoded or re-encoded.
 */
package uploader

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.video.VideoConfiguration
import upload.UploadCallback
import java.io.File
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * Prepares a picked video for upload on a background thread: the audio and video tracks of
 * [source] are copied unchanged into a fresh MP4 at the output path, so the upload always sends a
 * plain MP4 file. The listener hears onStart, onProgress (percent of the video duration written),
 * then onSuccess(0, outputPath) or onFailure(message).
 */
object UploadScheduler {

    @JvmStatic
    fun start(
        activity: FragmentActivity,
        source: String,
        outputPath: String,
        videoName: String,
        streamable: Boolean,
        configuration: VideoConfiguration,
        listener: UploadCallback
    ) {
        // Only the application context goes to the thread, so the running copy holds no reference
        // to the activity.
        val context = activity.applicationContext
        // The thread starts at once and start() returns without waiting. Every listener call,
        // including onStart, runs on this worker thread, not on the main thread.
        thread(name = "video-prepare-$videoName") {
            listener.onStart()
            try {
                remux(context, source, outputPath, listener)
                // The size reported is always 0, not the length of the written file.
                listener.onSuccess(0L, outputPath)
            } catch (e: Exception) {
                // Removes the partly written output after a failure. If the file was never
                // created, delete() returns false and nothing is thrown.
                File(outputPath).delete()
                // Exceptions that have no message, such as some IO errors, get this fixed text.
                listener.onFailure(e.message ?: "Video could not be prepared")
            }
        }
    }

    private fun remux(context: Context, source: String, outputPath: String, listener: UploadCallback) {
        val extractor = MediaExtractor()
        if (source.startsWith("content://") || source.startsWith("file://")) {
            extractor.setDataSource(context, Uri.parse(source), null)
        } else {
            extractor.setDataSource(source)
        }
        val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            // The buffer starts at 1 MiB (1 shl 20 = 1,048,576 bytes). It grows to the largest
            // KEY_MAX_INPUT_SIZE of any selected track, so one sample always fits.
            var bufferSize = 1 shl 20
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                // Tracks with no MIME type and tracks that are neither audio nor video are left
                // unselected, so the extractor never returns their samples.
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                // Maps each extractor track index to its muxer track index. For example, if a
                // subtitle track is at 0, video at 1 and audio at 2, the map is {1→0, 2→1}.
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track duration is the 100% mark for progress.
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            // Thrown before muxer.start(). start() catches it, so the listener's onFailure
            // receives this message.
            if (trackMap.isEmpty()) throw IllegalArgumentException("No audio or video track in $source")
            // MediaMuxer accepts addTrack only before start and writeSampleData only after it, so
            // every track is registered first.
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            var lastPercent = -1
            while (true) {
                // A negative size means the selected tracks have no more samples, which ends the
                // loop.
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    info.offset = 0
                    info.size = size
                    info.presentationTimeUs = extractor.sampleTime
                    // Only the sync flag is carried over, as the key-frame flag. Every other
                    // extractor flag is dropped.
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                    muxer.writeSampleData(track, buffer, info)
                    if (durationUs > 0) {
                        // For example, a sample at 4,500,000 µs in a 9,000,000 µs video gives
                        // 4,500,000 × 100 / 9,000,000 = 50. Timestamps past the duration clamp to
                        // 100, and negative ones clamp to 0.
                        val percent = (info.presentationTimeUs * 100 / durationUs).toInt().coerceIn(0, 100)
                        // Only a change from the last reported value reaches the listener. Because
                        // audio and video samples interleave, the value can still step back and
                        // forth.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            listener.onProgress(percent.toFloat())
                        }
                    }
                }
                extractor.advance()
            }
            // stop() completes the MP4 file. It is reached only when every sample has been written
            // without an exception.
            muxer.stop()
        } finally {
            // Both objects are released on success and on failure. The exception then passes up to
            // start().
            muxer.release()
            extractor.release()
        }
    }
}
