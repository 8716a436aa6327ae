/*
 * Picasso callback that hides the given progress bar when a load succeeds or fails, so the spinner
 * goes away however the request ends.
 */
package app.ui.adapters

import android.view.View
import android.widget.ProgressBar
import com.squareup.picasso.Callback

class ProgressBarLoadCallback(val progressBar: ProgressBar, val mode: Int) :
    Callback {
    override fun onSuccess() {
        when (mode) {
            0 -> progressBar.visibility = View.GONE
            else -> progressBar.visibility = View.GONE
        }
    }

    override fun onError(e: Exception) {
        when (mode) {
            0 -> progressBar.visibility = View.GONE
            else -> progressBar.visibility = View.GONE
        }
    }
}
