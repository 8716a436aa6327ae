/*
 * Seek bar listener shared by two screens and switched on kind. Kind 0 passes each callback to a
 * K4LVideoTrimmer. Any other kind treats target as a PromotedPackagePurchaseActivity and uses the
 * bar as a quantity picker: each progress change moves the floating label and updates the
 * activity's quantity, duration text and summary, while start and stop tracking do nothing. If
 * kind and the target's type disagree, the cast throws ClassCastException.
 */
package app.ui.controls

import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import com.ralvodex.mzadyemen.activities.PromotedPackagePurchaseActivity
import com.ralvodex.videotrimmer.K4LVideoTrimmer

class SeekBarHandler(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    private fun onSeekStartHook(seekBar: SeekBar?) {}
    private fun onSeekStopHook(seekBar: SeekBar?) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> K4LVideoTrimmer.b(target as K4LVideoTrimmer, progress, fromUser)

            else -> {
                val activity = target as PromotedPackagePurchaseActivity
                // Reads the bar's own progress rather than the progress argument and lifts 0 to 1,
                // so the quantity is never below one.
                val currentProgress = (seekBar?.progress ?: 0).let { if (it == 0) 1 else it }
                with(activity.binding) {
                    quantityLabel.text = currentProgress.toString()
                    val barWidth = quantitySeekBar.right - quantitySeekBar.left
                    // Integer division: a 500-pixel bar with max 7 gives step 71, so progress 3
                    // puts thumbPos at left + 213.
                    val step = barWidth / quantitySeekBar.max
                    val thumbPos = quantitySeekBar.left + step * quantitySeekBar.progress

                    // the bubble moves the other way in right-to-left layouts
                    if (java.util.Locale.getDefault().language == "ar") {
                        quantityLabel.translationX = -(thumbPos - quantityLabel.width).toFloat()
                    } else {
                        quantityLabel.translationX = (thumbPos - quantityLabel.width).toFloat()
                    }

                    durationValueText.text = currentProgress.toString()
                    activity.quantity = currentProgress
                    durationLabel.text = activity.getDurationLabel(currentProgress)
                }
                activity.updateSummary()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val t = target as K4LVideoTrimmer
                t.w.removeMessages(2)
                t.e.pause()
                t.f.visibility = View.VISIBLE
                t.g(false)
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> K4LVideoTrimmer.c(target as K4LVideoTrimmer, seekBar)
        }
    }
}
