/*
 * Shows regions in a RecyclerView with a check badge on selected rows, and tracks the selection as
 * a list of regionId strings. The selectedItems string seeds the selection, either as all regions
 * or as a comma-separated id list, and updateSelection later selects or clears all of them. Each
 * row gets a SelectionClickListener holding this adapter, the region and the holder.
 * RegionViewHolder carries the adapter back, so binding reads the adapter's state.
 */
package app.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectionClickListener
import app.binding.LayoutBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.RegionsData
import com.ralvodex.mzadyemen.R

class RegionListAdapter(
    val activity: Activity, selectedItems: String,
    var filtered: ArrayList<RegionsData>, val multiple: String, val cityInterface: MultiChoiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selectedIds=ArrayList<String>();
    /**
     * Holds a full copy of the first list, and select-all walks it even after filtered is
     * replaced. Both lists are declared above init, so they exist when init calls
     * updateSelection(1).
     */
    val allRegions=filtered?.clone() as ArrayList<RegionsData>;
    override fun getItemCount(): Int {
        return filtered.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RegionViewHolder
        // regionId is compared as-is with the stored strings, so "4" matches a region whose
        // regionId is "4" but not " 4", and only matching rows show the badge. Images change only
        // when multiple is "1", using light or dark drawables by night mode.
        val region = filtered[position];
        holder.binding.apply {
            (second as View).setTag(region!!.regionId)
            (first as TextView).setText(region!!.regionName)
            (second as View).visibility =
                if (holder.adapter.selectedIds.contains(
                        holder.adapter.filtered[position].regionId)
                )
                    View.VISIBLE
                else View.GONE;
            val mode = LocaleHelper.isNightMode(holder.adapter.activity);
            if ( holder.adapter.multiple.equals("1")) {
                (third as ImageView).setImageResource(if(mode)R.drawable.motor_arrow_left_white else R.drawable.motor_arrow_left)
                (second as ImageView).setImageResource(if(mode)R.drawable.black_choose_icon else R.drawable.green_choose_icon)
            }
        }
        holder.itemView.setOnClickListener(SelectionClickListener(holder.adapter, 8,region,holder));
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView=LayoutBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent)

        return  RegionViewHolder(this,itemView);
    }


   init {

        // A "-1" prefix selects every region. Otherwise a non-empty value is split on commas with
        // no trimming, so "2,7" selects "2" and "7". An empty string selects nothing.
        if (selectedItems.startsWith("-1"))//Select all
            updateSelection(1);
        else if (selectedItems.length > 0) {
            var list = selectedItems.split(",").toMutableList()
            if (!list.isEmpty())
                selectedIds.addAll(list);

        }

    }
    /**
     * Mode 1 fills the selection from allRegions. Any other mode clears it and hands the adapter's
     * own empty list to multiSelectValues. Only the clearing path notifies the listener, and both
     * paths redraw all rows.
     */
    fun updateSelection(mode: Int) {
        if (mode == 1) {
            selectedIds.clear()

            for (region in allRegions) {
                selectedIds.add(region!!.regionId);
            }
            notifyDataSetChanged()
        } else {//Unselect all
            selectedIds.clear()
            cityInterface.multiSelectValues(selectedIds)

            notifyDataSetChanged()
        }

    }
}
