/*
 * Shows categories in a RecyclerView with a check badge on selected rows, and keeps the selection
 * as a list of id strings. The selectedItems string passed to the constructor seeds the selection,
 * either as every category or as a comma-separated id list, and updateSelection later selects or
 * clears all of them. Each bound row gets a SelectionClickListener that holds this adapter, the
 * row's category and its holder. CategoryListViewHolder carries the adapter back, so binding reads
 * the adapter's state through the holder.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectionClickListener
import app.binding2.ToolbarContentBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R

class CategoryListAdapter(
    val activity: FragmentActivity, selectedItems: String,
    var filtered: ArrayList<Category>, val multiple: String, val cityInterface: MultiChoiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the list as first passed in. filtered is a var and may be replaced, but
     * select-all still walks this full copy. It and selectedIds are declared above the init block,
     * so both exist when init calls updateSelection(1).
     */
    val allCategories=filtered?.clone() as ArrayList<Category>;
    val selectedIds = ArrayList<String>();
    override fun getItemCount(): Int {
        return filtered.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryListViewHolder
        // The badge is tagged with catId and shown only when catId.toString() is in selectedIds.
        // Arrow and badge images change only when multiple is "1", and then use light or dark
        // drawables by night mode; otherwise they stay as inflated.
        val category = filtered[position];
        holder.binding.apply {
            (label as TextView).text = category.catName
            (badge as View).setTag(category.catId)
            val mode = LocaleHelper.isNightMode(holder.adapter.activity);
            if ( holder.adapter.multiple.equals("1")) {
                (caption as ImageView).setImageResource(if(mode)R.drawable.motor_arrow_left_white else R.drawable.motor_arrow_left)
                (badge as ImageView).setImageResource(if(mode)R.drawable.black_choose_icon else R.drawable.green_choose_icon)
            }


            (badge as View).visibility =
                if (holder.adapter.selectedIds.contains(category.catId.toString()))
                    View.VISIBLE
                else View.GONE;
        }
        holder.itemView.setOnClickListener(SelectionClickListener(holder.adapter, 7,category,holder));
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ToolbarContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return CategoryListViewHolder(this,itemView);
    }

    init {

        // A value starting with "-1" selects every category. Any other non-empty value is split on
        // commas with no trimming, so "3,5" selects "3" and "5", while "3, 5" stores " 5", which
        // equals no catId string. An empty string selects nothing.
        if (selectedItems.startsWith("-1"))//Select all
            updateSelection(1);
        else if (selectedItems.length > 0) {
            var list = selectedItems.split(",").toMutableList()
            if (!list.isEmpty())
                selectedIds.addAll(list);
        }

    }
    /**
     * Mode 1 replaces the selection with every id in allCategories. Any other mode clears the
     * selection and passes the adapter's own, now empty, list to multiSelectValues. Only the
     * clearing path notifies the listener, and both paths redraw every row.
     */
    fun updateSelection(mode: Int) {
        if (mode == 1) {
            selectedIds.clear()

            for (category in allCategories) {
                selectedIds.add(category.catId.toString());
            }
            notifyDataSetChanged()
        } else {//Unselect all
            selectedIds.clear()
                cityInterface.multiSelectValues(selectedIds)

            notifyDataSetChanged()
        }

    }
}
