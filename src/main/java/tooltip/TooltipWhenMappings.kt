package tooltip

import com.skydoves.balloon.overlay.BalloonOverlayAnimation

/**
 * Maps a BalloonOverlayAnimation ordinal to its case in the popup's overlay-style switch:
 * 1 for FADE, 0 (the default style) for every other value.
 */
object TooltipWhenMappings {
    @JvmField
    val overlayCases: IntArray = IntArray(BalloonOverlayAnimation.entries.size).also {
        it[BalloonOverlayAnimation.FADE.ordinal] = 1
    }
}
