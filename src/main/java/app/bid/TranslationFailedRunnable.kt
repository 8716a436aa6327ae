package app.bid

import android.view.View

/**
 * Runs on the UI thread after a question translation failed (ListenerAdapter.onFailure): the
 * progress view [progress] is hidden and the translate control [control] shown again, so the user
 * can retry. [kind] tells the screens apart (0 bid details, 2 product questions); both do the same.
 */
class TranslationFailedRunnable(
    @JvmField val progress: View,
    @JvmField val control: View,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        progress.visibility = View.GONE
        control.visibility = View.VISIBLE
    }
}
