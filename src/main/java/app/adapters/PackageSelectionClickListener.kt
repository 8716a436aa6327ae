/*
 * Handles a tap on a package card by making that row the only selected one, restyling the card at
 * once, reporting the choice and rebinding the list. The constructor's `mType` picks which adapter
 * and holder pair it works with. The colour ids come from the binding adapter, so the immediate
 * styling matches what the next bind draws. The holder and adapter must match the chosen mode.
 */
package app.adapters

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.mzadyemen.R

/**
 * Single-selection click handler. mType 0 expects a CategoryViewHolder in a
 * CategoryPackageAdapter, and any other value expects a RepostPackageViewHolder in a PackageAdapter. A
 * mismatch makes the casts throw.
 */
internal class PackageSelectionClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val backgroundColorId: Int,
    private val textColorId: Int,
    private val mType: Int,
    ) :
    View.OnClickListener {

    /**
     * The selection is read from `bindingAdapterPosition` at click time rather than at bind time,
     * so it follows the row if it has moved.
     */
    override fun onClick(v: View) {

        when (mType) {

            // Selection in the category package list
            0 -> {
                val categoryHolder = holder as CategoryViewHolder
                val context = categoryHolder.itemView.context
                (adapter as CategoryPackageAdapter).apply {
                    // Assigning a new list, instead of clearing the old one, drops any previous
                    // pick and keeps the selection to a single package.
                    selectedPackages = ArrayList()
                    selectedPackages.add(packageList[categoryHolder.bindingAdapterPosition])
                    categoryHolder.binding.apply {
                        packageIcon.setImageResource(R.drawable.packages_selected)
                        countIcon.setImageResource(R.drawable.document_selected)
                        daysIcon.setImageResource(R.drawable.document_selected)
                        detailsIcon.setImageResource(R.drawable.document_selected)
                        documentIcon.setImageResource(R.drawable.document_icon)
                        cardLayout.setBackgroundResource(R.drawable.border_primary_color)
                        headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_color))
                        priceText.apply {
                            setBackgroundColor(ContextCompat.getColor(context, backgroundColorId))
                            setTextColor(ContextCompat.getColor(context, textColorId))
                        }
                    }
                    // The callback runs before the rebind, so the receiver sees the new selection
                    // while the list still shows the immediate styling.
                    onResultSelectionCall.invoke(selectedPackages, categoryHolder.bindingAdapterPosition)
                    // Rebinding every row restores the unselected look on the previously chosen
                    // card. It also reapplies this card's full selected state from
                    // `onBindViewHolder`.
                    notifyDataSetChanged()
                }
            }

            else -> {
                // Mode-dependent cast: any `mType` other than 0 lands here.
                val packageHolder = holder as RepostPackageViewHolder
                val context = packageHolder.itemView.context
                (adapter as PackageAdapter).apply {
                    // Same single-selection rule, applied to PackageAdapter's list.
                    selectedItems = ArrayList()
                    selectedItems.add(packages[packageHolder.bindingAdapterPosition])
                    packageHolder.binding.apply {
                        packageIcon.setImageResource(R.drawable.packages_selected)
                        countIcon.setImageResource(R.drawable.document_selected)
                        daysIcon.setImageResource(R.drawable.document_selected)
                        documentIcon.setImageResource(R.drawable.document_icon)
                        cardLayout.setBackgroundResource(R.drawable.border_primary_color)
                        headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_color))
                        nameText.setTextColor(ContextCompat.getColor(context, R.color.secondary_color_m))
                        priceText.apply {
                            setBackgroundColor(ContextCompat.getColor(context, backgroundColorId))
                            setTextColor(ContextCompat.getColor(context, textColorId))
                        }
                    }
                    // Same order as mode 0: report the selection first, then rebind every row.
                    listener.invoke(selectedItems, packageHolder.bindingAdapterPosition)
                    notifyDataSetChanged()
                }
            }
        }

    }
}
