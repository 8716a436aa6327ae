/*
 * Picasso callback for a product row's company logo: success hides the row's progress bar, and
 * failure reloads company.companyImage with the given placeholder and no fade, reporting to an
 * ImageErrorCallback. Both paths cast holder to ProductViewHolder.
 */
package app.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralvodex.models.Companies
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class CompanyLogoCallback(
    val holder: RecyclerView.ViewHolder,
    val company: Companies, val placeholder: Int) : Callback {
    override fun onSuccess() {
        (holder as ProductViewHolder).progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        val request = Picasso.get().load(company.companyImage)
        request.noFade()
        request.placeholder(placeholder)
        request.into((holder as ProductViewHolder).image, ImageErrorCallback(holder))
    }
}
