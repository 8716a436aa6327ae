/*
 * A Picasso callback that, when the load fails and when it succeeds, hides one of the host's four
 * images chosen by index.
 */
package app.ui.adapters

import android.view.View
import com.squareup.picasso.Callback

class VisibilityCallback(val host: AdImageHost, val index: Int) : Callback  {

    override fun onError(e: Exception) {
        // Index 0, 1 or 2 picks the first, second or third image; any other value, negative ones
        // included, picks the fourth.
        when (index) {
            0 -> host.firstImage.visibility = View.GONE;
            1 -> host.secondImage.visibility = View.GONE;
            2 -> host.thirdImage.visibility = View.GONE;
            else -> host.fourthImage.visibility = View.GONE;
        }
    }
    override fun onSuccess()  {

        when (index) {
            0 -> host.firstImage.visibility = View.GONE;
            1 -> host.secondImage.visibility = View.GONE;
            2 -> host.thirdImage.visibility = View.GONE;
            else -> host.fourthImage.visibility = View.GONE;
        }
    }

}
