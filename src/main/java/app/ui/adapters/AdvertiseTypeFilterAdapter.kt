/*
 * Shows a RecyclerView list of advertise types. Each row shows a name and a check image, and the
 * image is visible only when the row's id is in selectedIds. The constructor fills selectedIds
 * from a string, and setAllSelected fills or empties it from allItems. onBindViewHolder reads the
 * set through the holder's adapter reference, so a change to the set shows only after a notify
 * call.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.mzadyemen.R
import app.dispatch.TaskAdapter
import app.adapters.SelectionClickListener

class AdvertiseTypeFilterAdapter(val activity: FragmentActivity, selectedType: String, var items: List<CategoryAdvertiseType>?, val selectionMode: String, val callback: TaskAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ids are kept as strings and compared with categoryAdvertiseTypeId on each bind; duplicates
     * are not filtered out.
     */
    val selectedIds = ArrayList<String>()
    /**
     * Taken once from items with !!, so a null list fails at construction. It stays the full list
     * even if items is later replaced.
     */
    val allItems: List<CategoryAdvertiseType> = items!!

    init {
        // "-1" marks every type as selected, otherwise a comma separated id list
        if (selectedType.contains("-1")) {
            setAllSelected(1)
        } else {
            if (selectedType.isNotEmpty()) {
                // The parts are kept untrimmed: "2,5" gives "2" and "5", while "2, 5" gives "2"
                // and " 5", and " 5" matches no id.
                val selectedLIst = selectedType.split(",");
                if (selectedLIst.isNotEmpty()) {
                    selectedIds.addAll(selectedLIst)
                }
            }

        }
    }

    /**
     * Value 1 refills selectedIds with every id in allItems, storing "0" for a null id; any other
     * value empties it. Both branches redraw every row.
     */
    fun setAllSelected(value: Int) {

        if (value == 1) {
            selectedIds.clear()
            for (advertiseType in allItems) {
                val id = advertiseType.categoryAdvertiseTypeId ?: "0"
                selectedIds.add(id)
            }
            notifyDataSetChanged()
        } else {
            selectedIds.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, posit: Int) {
        val viewHolder: AdvertiseTypeFilterViewHolder = holder as AdvertiseTypeFilterViewHolder
        val item: CategoryAdvertiseType = items!![posit]
        val binding = viewHolder.binding;
        val start = binding.second as ImageView
        start.tag = item.categoryAdvertiseTypeId?.toInt()

       // The check image is shown only for ids in the adapter's selectedIds, so the set must be
       // current before a redraw.
       val isSelected = viewHolder.adapter.selectedIds.contains(item.categoryAdvertiseTypeId)

        start.visibility = if(isSelected) View.VISIBLE else View.GONE

        val dayNightMode = LocaleHelper.isNightMode(viewHolder.adapter.activity)

        // Only mode "1" sets the night or day check drawables; in other modes both images keep
        // what the layout gives them.
        if (viewHolder.adapter.selectionMode == "1") {

            (binding.third as ImageView).setImageResource(if(dayNightMode)
                R.drawable.bg_checked_night
            else
                R.drawable.bg_checked_day)
            start.setImageResource(if(dayNightMode)
                R.drawable.ic_checked_night
            else
                R.drawable.ic_checked_day)

        }


        (binding.first as CustomTextView).text = item.categoryAdvertiseTypeName
        // The tap is handed to SelectionClickListener with the adapter, the constant 4, this item
        // and the holder.
        viewHolder.itemView.setOnClickListener(SelectionClickListener(viewHolder.adapter, 4, item, viewHolder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutBinding.inflateWithParent(LayoutInflater.from(parent.context), parent)
        return AdvertiseTypeFilterViewHolder(this, binding)
    }

}
