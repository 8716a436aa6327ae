/*
 * Lists subcategories for a filter and marks which ones are selected, holding the selection as
 * catId strings in selectedIds. The constructor seeds the selection from a comma-separated string,
 * and a "-1" anywhere in it means select everything. updateSelection selects all or clears all and
 * redraws every row. onBindViewHolder fills the name, badge and image for each row of filtered,
 * while allItems keeps a copy of the starting list for select-all. Row taps go to
 * SelectionClickListener with the item and its holder.
 */
package app.ui.adapters

import com.squareup.picasso.Picasso
import android.annotation.SuppressLint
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
import com.ralvodex.models.SubCategory
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ImageLoadCallback

class SubCategoryFilterAdapter(val activity: FragmentActivity,selectedItems: String,
                          var filtered: ArrayList<SubCategory>, val multiple: String,val cityInterface:MultiChoiceListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selectedIds = ArrayList<String>()
    /**
     * Shallow copy of the starting list, so select-all still covers every original item even if
     * filtered is later replaced.
     */
    val allItems = filtered.clone() as ArrayList<SubCategory>

    init {
        // contains is a substring test, so "3,-1" and even "-12" select all; otherwise "4,7"
        // becomes the ids "4" and "7".
        if (selectedItems.contains("-1"))
            updateSelection(1)
        else if (selectedItems.isNotEmpty()) {
            selectedIds.addAll(selectedItems.split(",").toMutableList())
        }
    }

    /**
     * A selector of 1 fills selectedIds with every catId in allItems; any other value clears it.
     * Only the clearing path reports the now empty list through multiSelectValues. Both paths
     * redraw all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(selector: Int) {
        if (selector == 1) {
            selectedIds.clear()
            for (item in allItems) {
                selectedIds.add(item.catId.toString())
            }
            this.notifyDataSetChanged()
        } else {
            selectedIds.clear()
             cityInterface.multiSelectValues(selectedIds)
            this.notifyDataSetChanged()
        }
    }

    private class ItemViewHolder(itemView: ToolbarContentBinding, val parent: SubCategoryFilterAdapter) :
        RecyclerView.ViewHolder(itemView.root){
        var binding = itemView
 }



    override fun getItemCount(): Int {
        return filtered.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view:ToolbarContentBinding = ToolbarContentBinding.inflate(LayoutInflater.from(parent.context),parent)
        return app.ui.adapters.ItemViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as app.ui.adapters.ItemViewHolder
        val item = filtered[position]
        (itemHolder.binding.label as TextView).text = item.catName
        (itemHolder.binding.badge as View).tag = item.catId
        // Check icons are set only when multiple is "1"; otherwise the images are left as they
        // are, and only the badge visibility below changes.
        if (LocaleHelper.isNightMode(itemHolder.parent.activity)) {
            if (multiple == "1") {
                (itemHolder.binding.caption as ImageView).setImageResource(R.drawable.ic_check_all_night)
                (itemHolder.binding.badge as ImageView).setImageResource(R.drawable.ic_uncheck_all_night)
            }
        } else if (multiple == "1") {
            (itemHolder.binding.caption as ImageView).setImageResource(R.drawable.ic_check_all)
            (itemHolder.binding.badge as ImageView).setImageResource(R.drawable.ic_uncheck_all)
        }
        (itemHolder.binding.badge as View).visibility =
            if (itemHolder.parent.selectedIds.contains(item.catId.toString())) View.VISIBLE else View.GONE
        // catImgUrl is asserted non-null, so a null URL throws while the row is bound.
        val url = item.catImgUrl!!
        // fit scales the image to the view's size and noFade skips the fade-in; the callback
        // receives the container, the url and the holder.
        val request = Picasso.get().load(url)
        request.fit()
        request.noFade()
        request.into(itemHolder.binding.image as ImageView, ImageLoadCallback(itemHolder.binding.container,18,url,itemHolder))
        // A new listener is attached on every bind with the current item, so a recycled row never
        // keeps the item it showed before.
        itemHolder.itemView.setOnClickListener(SelectionClickListener(this,9,item,itemHolder))

    }


}
