/*
 * Renders a list of category ad packages as cards and tracks which one the user picked. Each bind
 * fills the card's texts from the package at the holder's adapter position, then styles it as
 * selected or unselected depending on whether `selectedPackages` contains that package. The click
 * listener replaces `selectedPackages` with the tapped package, reports it through
 * `onResultSelectionCall` and triggers a full rebind. That rebind is what moves the selected
 * styling from the old card to the new one.
 */
package app.adapters

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PackageCardItemBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.CategoryPackageModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AdsLimitPkgListActivity
import app.dialogs.UiUtils

/**
 * `activity` is used only to format the price string. `onResultSelectionCall` receives the current
 * selection list and the tapped position.
 */
class CategoryPackageAdapter(
    private val activity: AdsLimitPkgListActivity,
    var packageList: ArrayList<CategoryPackageModal>,
    val onResultSelectionCall: (ArrayList<CategoryPackageModal>, Int) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds at most one package after a click, because the click listener assigns a fresh
     * one-element list instead of adding to this one.
     */
    var selectedPackages: ArrayList<CategoryPackageModal> = ArrayList()
    /**
     * Theme attribute that is resolved for the unselected price text colour in `onBindViewHolder`.
     */
    private val attrs = intArrayOf(R.attr.textPrimaryColor)
    override fun getItemCount(): Int {
        return packageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on `onCreateViewHolder` only ever returning a `CategoryViewHolder`.
        val binding = (holder as CategoryViewHolder).binding
        val isNightMode = LocaleHelper.isNightMode(holder.itemView.context)
        // These night-mode colour ids are also passed to PackageSelectionClickListener, so a click
        // styles the card the same way a selected bind does.
        val cardBgColor = if (isNightMode) R.color.secondary_color else R.color.phone_field_background_color
        val btnTextColor = if (isNightMode) R.color.secondary_color_m else R.color.secondary_color
        binding.apply {
            // Reads by `bindingAdapterPosition` rather than the `position` argument. While the
            // holder is being bound, both name the same row.
            nameText.text = packageList[holder.bindingAdapterPosition].name
            countText.text = String.format(holder.itemView.context.getString(R.string.text_ads_count),
                packageList[holder.bindingAdapterPosition].count.toString(), packageList[holder.bindingAdapterPosition].categoryName.toString()
            )
            daysText.text = String.format(holder.itemView.context.getString(R.string.text_package_days),
                packageList[holder.bindingAdapterPosition].days.toString()
            )
            detailsTitleText.text = holder.itemView.context.getString(R.string.text_package_details)
            val description = packageList[holder.bindingAdapterPosition].description
            // An empty description hides its layout. The text is cleared as well, so a recycled
            // card cannot keep another package's description.
            if (description!!.isNotEmpty()){
                descriptionLayout.visibility = View.VISIBLE
                descriptionText.text = packageList[holder.bindingAdapterPosition].description!!
            }
            else{
                descriptionText.text = ""
                descriptionLayout.visibility = View.GONE
            }

            // A null price is formatted as 0.0, so the price label never shows an empty amount.
            priceText.text = activity.getString(R.string.text_fixed_price_startFrom, UiUtils.formatDecimal(
                packageList[holder.bindingAdapterPosition].price?.toDouble()?:0.0))
        }
        // Decided by `contains`, so equality of `CategoryPackageModal` determines whether this row
        // counts as the selected one.
        val isSelected = selectedPackages.contains(packageList[holder.bindingAdapterPosition])
        binding.apply {
            if (isSelected) {
                packageIcon.setImageResource(R.drawable.packages_selected)
                countIcon.setImageResource(R.drawable.document_selected)
                daysIcon.setImageResource(R.drawable.document_selected)
                detailsIcon.setImageResource(R.drawable.document_selected)
                documentIcon.setImageResource(R.drawable.document_icon)
                cardLayout.setBackgroundResource(R.drawable.border_primary_color)
                headerView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary_color))
                nameText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary_color_m))
                priceText.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, cardBgColor))
                priceText.setTextColor(ContextCompat.getColor(holder.itemView.context, btnTextColor))
                // This runs after the description check above, so a selected card shows the
                // description area even when its description is empty.
                descriptionLayout.visibility = View.VISIBLE
                detailsLayout.visibility = View.VISIBLE
            } else {
                packageIcon.setImageResource(R.drawable.packages_not_selected)
                countIcon.setImageResource(R.drawable.document_not_selected)
                daysIcon.setImageResource(R.drawable.document_not_selected)
                detailsIcon.setImageResource(R.drawable.document_not_selected)
                documentIcon.setImageResource(R.drawable.document_icon_not_selected)
                cardLayout.setBackgroundResource(R.drawable.border_unselected)
                headerView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.divider_color))
                nameText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary_color))
                priceText.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.category_background))
                // Resolves `textPrimaryColor` from the current theme. If the theme does not define
                // it, `category_text_color` is used. The `TypedArray` is recycled only after the
                // colour has been read.
                val attributes: TypedArray = holder.itemView.context.obtainStyledAttributes(attrs)
                val defaultColor = ContextCompat.getColor(holder.itemView.context, R.color.category_text_color)
                val textColor = attributes.getColor(0, defaultColor)
                attributes.recycle()
                priceText.setTextColor(textColor)
                // Unselected cards collapse both the description and details sections, so only the
                // chosen card is expanded.
                descriptionLayout.visibility = View.GONE
                detailsLayout.visibility = View.GONE
            }
        }
        // Mode 0 routes the click to the CategoryPackageAdapter branch of PackageSelectionClickListener.
        holder.itemView.setOnClickListener(
            PackageSelectionClickListener(
                this, holder, cardBgColor, btnTextColor, 0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter passes itself to the holder so the holder can refer back to this adapter.
        val binding = PackageCardItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return CategoryViewHolder(
            this, binding
        )
    }

}
