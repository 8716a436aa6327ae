package app.player

import android.graphics.SurfaceTexture
import android.media.MediaPlayer

/**
 * The video player's engine around one MediaPlayer, which it listens to. Its handler
 * (app.dispatch.MessageHandler, default kind) prepares a new player for [videoUrl] on
 * [surfaceTexture] (what 0) or releases it (what 2).
 */
abstract class VideoPlayerController : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    @JvmField
    var mediaPlayer: MediaPlayer = MediaPlayer()

    @JvmField
    var videoWidth = 0

    @JvmField
    var videoHeight = 0

    companion object {
        /** The address of the video being played. */
        @JvmField
        var videoUrl: String? = null

        /** The surface the video is drawn on, kept across view changes. */
        @JvmField
        var surfaceTexture: SurfaceTexture? = null
    }
}
