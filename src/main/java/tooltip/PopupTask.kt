package tooltip

import com.skydoves.balloon.Balloon

/**
 * A task posted for a shown Balloon popup. Kind 1 starts the popup's highlight animation, the
 * step Balloon posts on its body view once the window is shown.
 */
class PopupTask(val popup: Balloon, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            // Balloon keeps this step private; it is the runnable its startBalloonHighlightAnimation posts.
            val step = Balloon::class.java.getDeclaredMethod("startBalloonHighlightAnimation\$lambda\$28", Balloon::class.java)
            step.isAccessible = true
            step.invoke(null, popup)
        }
    }
}
