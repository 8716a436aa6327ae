/*
 * Shows a list of promotion plans, one row per entry, and tracks the selected plan through each
 * entry's isChecked flag. The constructor copies the given entries into items. onCreateViewHolder
 * inflates a ChipsFilterBinding inside a PlanViewHolder. onBindViewHolder fills each row's text
 * views and a radio-style image whose icon follows isChecked and the night mode. Tapping that
 * image hands this adapter and the row position to ClickHandler, and getCheckedItem reads back the
 * first checked entry.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChipsFilterBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.PromoteAdsModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.PromotedPackageSelectActivity
import app.clicks.ClickHandler

class PromotePackageAdapter(val activity: PromotedPackageSelectActivity?, writeOnImageCategory: ArrayList<PromoteAdsModel.Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<PromoteAdsModel.Data>()

    init{
        // Copies the references into a separate list, so adding or removing entries in the
        // caller's list later does not change what this adapter shows; the Data objects themselves
        // are shared.
        items.addAll(writeOnImageCategory)
    }

    /**
     * Scans from position 0 and returns the first entry with isChecked set, so if several are set
     * the lowest position wins; returns null when none is set or items is empty.
     */
    fun getCheckedItem():PromoteAdsModel.Data? {
        for (i in 0 until items.size) {
            if (items[i].isChecked) {
                return items[i]
            }
        }
        return null
    }

    /**
     * The row position is used as the id, so an id belongs to the slot rather than to the entry in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ChipsFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as PlanViewHolder
        val item = items[position]
        (itemHolder.binding.footerView as CustomTextView).text=item.planType
        (itemHolder.binding.actionView as CustomTextView).text=item.categoryName
        (itemHolder.binding.headerView as CustomTextView).text = item.activeFrom
        (itemHolder.binding.listView as CustomTextView).text = item.activeTo
        (itemHolder.binding.badgeView as CustomTextView).text =activity?.getString(R.string.plan_sub_text, "" + item.plansData.submittedAdsCount, 
            "" + item.plansData.allowesAdsCount)
        (itemHolder.binding.actionButton as CustomTextView).text = item.position
        val adPosition = item.position
        (itemHolder.binding.loadingBar as CustomTextView).text = adPosition
        var checked:Int
        var unCheked:Int
        if (LocaleHelper.isNightMode(activity)) {
            checked= R.drawable.ic_radio_checked_night
            unCheked= R.drawable.ic_radio_unchecked_night
        } else {
            checked= R.drawable.ic_radio_checked_day
            unCheked= R.drawable.ic_radio_unchecked_day
        }

        // The icon reflects isChecked only at bind time, so a row must be rebound after its flag
        // changes for the new icon to show.
        if (item.isChecked) {
            ((itemHolder.binding.contentView as ImageView).setImageResource(checked))
        } else {
            ((itemHolder.binding.contentView as ImageView).setImageResource(unCheked))
        }

        // adActivePeriod is compared as a string: "1" and "2" get dedicated one- and two-month
        // texts, and any other value, for example "6", is passed as the argument of the count
        // text.
        if (item.plansData.adActivePeriod == "1") {
            (itemHolder.binding.loadingBar as CustomTextView).text =  activity?.getString(R.string.packages_item_one_month).toString()
        } else if (item.plansData.adActivePeriod == "2") {
            (itemHolder.binding.loadingBar as CustomTextView).text =   activity?.getString(R.string.packages_item_two_months).toString()
        } else {
            (itemHolder.binding.loadingBar as CustomTextView).text =  activity?.getString(R.string.packages_item_count_months, item.plansData.adActivePeriod).toString()

        }
        (itemHolder.binding.contentView as ImageView).setOnClickListener(ClickHandler(this, position,4))


    }

}
