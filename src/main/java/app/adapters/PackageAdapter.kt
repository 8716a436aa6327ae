/*
 * Shows repost packages as selectable cards in a RecyclerView. Each card is inflated from
 * PackageCardItemBinding into a RepostPackageViewHolder. onBindViewHolder then fills the name,
 * days, period, description and price from the package at the holder's position. It draws the card
 * as selected or not by checking selectedItems. The selected colors depend on night mode and are
 * passed, with the adapter and holder, to a PackageSelectionClickListener set on each card.
 * packages and selectedItems are mutable state read on every bind, so changes to them show only
 * once rows are rebound.
 */
package app.adapters

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding2.PackageCardItemBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.RepostPackageModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ActivityActionHandler

class PackageAdapter(
    packageList: ArrayList<RepostPackageModal>,
    onResultSelectionCall: ActivityActionHandler
) : RecyclerView.Adapter<ViewHolder>() {
    var packages: ArrayList<RepostPackageModal>
    /**
     * Packages drawn in the selected style. Membership is tested with contains, so it follows the
     * model's equals. The list starts empty, and nothing in this adapter adds to it.
     */
    var selectedItems: ArrayList<RepostPackageModal>
    val listener: ActivityActionHandler
    /**
     * Single theme attribute that obtainStyledAttributes reads for the unselected price text
     * color. Index 0 of the result matches this entry.
     */
    val styleAttrs = intArrayOf(R.attr.priceColorUnSel)

    init {

        packages = packageList
        selectedItems = ArrayList()
        listener = onResultSelectionCall
    }


    override fun getItemCount(): Int {
        return packages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PackageCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return RepostPackageViewHolder(this, binding)
    }


    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        val holder = h as RepostPackageViewHolder
        // selPriceColor becomes the price label's background and selColor its text color in the
        // selected style. In day mode that is blue text on white.
        var selPriceColor = R.color.white
        var selColor = R.color.color_blue
        // Night mode uses different colors for the selected price label
        if (LocaleHelper.isNightMode(holder.itemView.context)) {
            selPriceColor = R.color.color_blue
            selColor = R.color.color_green_dark
        }
        val binding = holder.binding
        val modal = packages.get(holder.bindingAdapterPosition)
        binding.nameView.text = modal.name
        val daysView = binding.daysView
        val daysModal = packages.get(holder.bindingAdapterPosition)
        val days = daysModal.days
        // Example: days 1 shows the day string and 2 the two_days string. Any other value,
        // including 0 or 7, is put into the days format.
        if (days == 1) {
            daysView.text = daysView.context.getString(R.string.day)
        } else if (days == 2) {
            daysView.text = daysView.context.getString(R.string.two_days)
        } else {
            daysView.text = String.format(
                daysView.context.getString(R.string.days),
                daysModal.days
            )
        }
        binding.periodView.text =
            holder.itemView.context.getString(R.string.period)
                .format(packages.get(holder.bindingAdapterPosition).period)
        binding.extraView.visibility = View.GONE
        // description must be non-null here, or !! throws. The visibility set here is later
        // overridden by the selection branch.
        if (packages.get(holder.bindingAdapterPosition).description!!.length > 0) {
            binding.descriptionGroup.visibility=View.VISIBLE
            binding.descriptionView.text =
                packages.get(holder.bindingAdapterPosition).description!!
        }else{
            binding.descriptionView.text = ""
            binding.descriptionGroup.visibility=View.GONE
        }

        // The currency text is appended directly, with no separator.
        val text =
            packages.get(holder.bindingAdapterPosition).price +
                    holder.itemView.context.resources.getString(R.string.currencyText)
        binding.priceView.text = text
        if (selectedItems.contains(packages.get(holder.bindingAdapterPosition))) {
            binding.checkIcon.setImageResource(R.drawable.ic_another_radio_selected)
            binding.iconD.setImageResource(R.drawable.ic_star_non)
            binding.iconE.setImageResource(R.drawable.ic_star_non)
            binding.iconB.setImageResource(R.drawable.ic_line_non)
            binding.checkBackground.setBackgroundResource(R.drawable.shape_shadow_circle)
            binding.priceBackground.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_blue
                )
            )
            binding.priceView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    selPriceColor
                )
            )
            binding.priceView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    selColor
                )
            )
            // Selected cards always show the description group, even when the description was
            // empty and its text was cleared.
            binding.descriptionGroup.visibility=View.VISIBLE
        } else {
            binding.checkIcon.setImageResource(R.drawable.ic_radio_not_selected)
            binding.iconD.setImageResource(R.drawable.ic_star_non_sel)
            binding.iconE.setImageResource(R.drawable.ic_star_non_sel)
            binding.iconB.setImageResource(R.drawable.ic_line_non_sel)
            binding.checkBackground.setBackgroundResource(R.drawable.shape_shadow_circle_non)
            binding.priceBackground.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.text_count_unread
                )
            )
            binding.priceView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.gray2Less
                )
            )
            // Falls back to gray3 when the theme does not define the attribute. The TypedArray is
            // recycled right after the read.
            val ta: TypedArray = holder.itemView.context.obtainStyledAttributes(styleAttrs)
            val tex = ta.getColor(0, ContextCompat.getColor(holder.itemView.context, R.color.gray3))
            ta.recycle()
            binding.priceView.setTextColor(tex)
            // Unselected cards hide the description group whatever it holds, so only a selected
            // card shows a description.
            binding.descriptionGroup.visibility=View.GONE
        }
        // Set on every bind so the listener holds the current holder and the colors chosen for
        // this theme.
        holder.itemView.setOnClickListener(
            PackageSelectionClickListener(
                this,
                holder,
                selPriceColor,
                selColor,
                1
            )
        )
    }
}
