/*
 * Shows categories as selectable image rows and tracks the chosen category ids as strings in
 * selectedIds. The constructor fills that list from a comma-separated id string, or selects every
 * category when the string contains "-1". updateSelection switches between all selected and none,
 * then refreshes every row. Each bind sets the name, the checkbox icons and the badge visibility
 * from selectedIds, loads the image with Picasso, and passes clicks to a SelectionClickListener
 * built with this adapter and the holder.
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
import app.filter.CategoryFilterSheetDataCallback

import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.R
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.ImageLoadCallback
import com.squareup.picasso.Picasso

class CategoryImageFilterAdapter(
    val activity: FragmentActivity,
    selectedItems: String,
    filtered: ArrayList<Category>,
    val multiple: String,
    val cityInterface: CategoryFilterSheetDataCallback

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var filteredItems: ArrayList<Category> = filtered
    val selectedIds: ArrayList<String> = ArrayList()
    /**
     * Shallow copy of the starting list, so select-all still covers every category if
     * filteredItems is later reassigned.
     */
    val allCategories: ArrayList<Category> = filteredItems.clone() as ArrayList<Category>

    init {
        // This is a substring test: "3,-1" selects all and ignores the other ids.
        if (selectedItems.contains( "-1")){
            updateSelection( 1)
        } else if (selectedItems.isNotEmpty()) {
              // For example "4,7" adds "4" and "7" to selectedIds.
              selectedItems.split( ",").toTypedArray().toMutableList().let {
                  if (it.isNotEmpty()){
                      selectedIds.addAll( it)
                  }
              }
        }
    }


    /**
     * Option 1 fills selectedIds from allCategories. Any other value clears it and reports the
     * empty list to cityInterface, which select-all does not call.
     */
    fun updateSelection(option: Int) {
        if (option == 1){//select All
            selectedIds.clear()
            allCategories.forEach {
                selectedIds.add(it.catId.toString())
            }
            notifyDataSetChanged()
        }else{//unselect All
             selectedIds.clear()
             cityInterface.multiSelectValues(selectedIds)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = filteredItems.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val linearLayoutViewHolder = holder as LinearLayoutViewHolder
        val category = filteredItems[position]
        val binding = linearLayoutViewHolder.binding
        (binding.label as TextView).text = category.catName
        (binding.badge as View).tag = category.catId
        val isNightMode = LocaleHelper.isNightMode(activity)
        // In multi-select mode the caption shows an unchecked box and the badge a checked one,
        // each chosen for the night or day theme.
        if (this.multiple == "1") {
            val uncheckedIcon =
                if (isNightMode) R.drawable.check_box_white else R.drawable.check_box_black
            (binding.caption as ImageView).setImageResource(uncheckedIcon)
            val checkedIcon =
                if (isNightMode) R.drawable.checkbox_checked_white else R.drawable.checkcheckbox_checked
            (binding.badge as ImageView).setImageResource(checkedIcon)
        }
        (binding.badge as View).visibility =
            if (selectedIds.contains(category.catId.toString())) View.VISIBLE else View.GONE
        // Throws if the category has no image URL.
        val catImg: String = category.catImgUrl!!
        val request = Picasso.get().load(catImg)
        request.fit()
        request.noFade()
        request.into(binding.image as ImageView, ImageLoadCallback(binding.container, 17, catImg, linearLayoutViewHolder))
         linearLayoutViewHolder.itemView.setOnClickListener(
             SelectionClickListener(
                this , 5 , category , linearLayoutViewHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ToolbarContentBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LinearLayoutViewHolder(this, binding)
    }
}
