/*
 * Picasso callback that hides a ProductViewHolder's progress bar whether the image loads or fails,
 * and logs failures under the "Picasso" tag unless DebugConfig.loggingDisabled is set.
 */
package app.ui.adapters

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.DebugConfig
import com.squareup.picasso.Callback

/**
 * Both callbacks cast holder, so passing any holder other than ProductViewHolder throws when the
 * load finishes.
 */
class ImageErrorCallback(val holder: RecyclerView.ViewHolder) : Callback {
    override fun onSuccess() {
        (holder as ProductViewHolder).progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        (holder as ProductViewHolder).progressBar.visibility = View.GONE
        if (!DebugConfig.loggingDisabled) Log.d("Picasso", "Could not fetch image")
    }

}
