package media

import cn.jzvd.Jzvd

/**
 * The shared media player of the video pages (the player library's media manager). Pages call
 * release() when they are destroyed so no video keeps playing or holding the decoder.
 */
class VideoPlayerManager private constructor() {

    /** Stops every video the player library holds and frees its media player. */
    fun release() {
        Jzvd.releaseAllVideos()
    }

    companion object {
        private val instance = VideoPlayerManager()

        @JvmStatic
        fun getInstance(): VideoPlayerManager = instance
    }
}
