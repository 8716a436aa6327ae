package media

import cn.jzvd.Jzvd

/**
 * Pauses the video the player library is currently playing, as pages do when they leave the
 * screen.
 */
object PlaybackController {

    @JvmStatic
    fun pausePlayback() {
        Jzvd.goOnPlayOnPause()
    }
}
