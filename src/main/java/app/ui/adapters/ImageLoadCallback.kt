/*
 * Picasso callback that hides a BannerViewHolder's progress bar on success or failure and logs
 * failures unless DebugConfig.loggingDisabled is set. SubCategoryImageCallback also uses it for
 * its retry load.
 */
package app.ui.adapters

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.DebugConfig
import com.squareup.picasso.Callback

/**
 * The holder must be a BannerViewHolder, or the cast throws in either callback.
 */
class ImageLoadCallback(val holder: RecyclerView.ViewHolder) : Callback {
    override fun onSuccess() {
        (holder as BannerViewHolder).progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        (holder as BannerViewHolder).progressBar.visibility = View.GONE
        if (!DebugConfig.loggingDisabled) {
            Log.d("Picasso", "Could not fetch image")
        }
    }
}
