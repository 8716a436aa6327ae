/*
 * Picasso callback for a BannerViewHolder image. On success it hides the progress bar. On failure
 * it loads subCategory.catImgUrl into the same image with an ImageLoadCallback, which hides the
 * bar however that second load ends. As a result, at most one fallback load follows a failure.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.SubCategory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback

class SubCategoryImageCallback(val holder: RecyclerView.ViewHolder, val subCategory: SubCategory) : Callback {
    override fun onSuccess() {
        (holder as BannerViewHolder).progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        // Retry with the category image when the first load fails
        Picasso.get().load(subCategory.catImgUrl).let {
            // noFade shows the fallback image at once, without a fade-in.
            it.noFade()
            it.into((holder as BannerViewHolder).image, ImageLoadCallback(holder))
        }

    }
}
