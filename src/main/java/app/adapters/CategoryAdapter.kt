/*
 * Shows PlanCategory rows in a RecyclerView for PromotedAdsCategoryListActivity.
 * onCreateViewHolder inflates a TextRowBinding and wraps it in a PlanCategoryViewHolder.
 * onBindViewHolder fills in the name and image, then attaches an ItemClickListener of kind 0. On a
 * tap, that listener reads items and onItemClick back from this adapter and reports the tapped
 * position and item. items is a public var, so the list can be replaced from outside, while
 * originalItems keeps the contents passed in at construction.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding2.TextRowBinding

import com.ralvodex.models.PlanCategory
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ActivityActionHandler
import com.ralvodex.mzadyemen.activities.PromotedAdsCategoryListActivity
import com.ralvodex.utils.AppUtilityFacade

import java.util.ArrayList

class CategoryAdapter(activity: PromotedAdsCategoryListActivity, var items: ArrayList<Any?>,
    onItemClick: ActivityActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: PromotedAdsCategoryListActivity
    val onItemClick: ActivityActionHandler
    /**
     * addAll copies the element references into this separate list, so replacing or editing items
     * later does not change this snapshot.
     */
    val originalItems = ArrayList<Any?>()

    init {
        this.activity = activity
        this.onItemClick = onItemClick
        originalItems.addAll(items)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PlanCategoryViewHolder
        // Every element must be a PlanCategory, because any other element throws
        // ClassCastException during binding.
        val category = items[position] as PlanCategory
        vh.binding.textView.setText(category.categoryName)
        // An empty categoryImage skips the network load and shows the bundled promo_image drawable
        // instead.
        if (category.categoryImage.length > 0) AppUtilityFacade.loadImageQuietly(
            category.categoryImage, vh.binding.imageView, null
        ) else vh.binding.imageView.setImageResource(R.drawable.promo_image)
        // A new listener is made on each bind, but it reads the holder's position only when
        // clicked, so a recycled holder reports the row it currently shows.
        vh.binding.root.setOnClickListener(ItemClickListener(0, this, vh))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TextRowBinding = TextRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanCategoryViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
