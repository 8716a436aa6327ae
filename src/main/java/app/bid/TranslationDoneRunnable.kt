package app.bid

import android.view.View
import app.adapters2.ProductQuestionsAdapter

/**
 * Runs on the UI thread after a question translation succeeded (TranslationCompleteListener): the
 * translated row at [position] is redrawn, the text view [questionView] shown again and the
 * progress view [answerView] hidden. [kind] tells the screens apart (0 bid details, 1 product
 * questions); both do the same.
 */
class TranslationDoneRunnable(
    @JvmField val listener: ProductQuestionsAdapter,
    @JvmField val position: Int,
    @JvmField val questionView: View,
    @JvmField val answerView: View,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        listener.notifyItemChanged(position)
        questionView.visibility = View.VISIBLE
        answerView.visibility = View.GONE
    }
}
