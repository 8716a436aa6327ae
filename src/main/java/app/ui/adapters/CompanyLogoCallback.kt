package app.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralvodex.models.Companies

/**
 * The holder must be a ProductViewHolder; both callbacks cast it and throw otherwise.
 */
class CompanyLogoCallback(
    val holder: RecyclerView.ViewHolder,
    val company: Companies, val position: Int) : P5.f_2 {
    override fun onSuccess() {
        (holder as ProductViewHolder).progressBar.visibility = View.GONE
    }

    override fun e(e: Exception) {
        val request = P5.v_2.c().d(company.companyImage)
        request.c = true
        request.b(position)
        request.d((holder as ProductViewHolder).image, ImageErrorCallback(holder))
    }
}
