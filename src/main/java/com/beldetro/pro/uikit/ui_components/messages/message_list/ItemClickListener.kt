/*
 * Routes a click on a list row to one of several screens, picking the handling by the numeric kind
 * given at construction. The target and item are untyped and are cast for each kind: a message
 * adapter with a message, an FAQ adapter with a row holder, a filter activity or fragment with a
 * header binding, a gallery adapter, or a home section adapter with a sub-category. If the kind
 * does not match the target or item, the click fails with a ClassCastException. FAQ rows keep
 * their expanded flag in the adapter's list and update the previous row's rootView under a lock on
 * boundHolders.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list

import bindings.HeaderBinding
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.Animation
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FaqAdapter
import app.adapters2.ShopItemHolder
import app.ui.adapters.GalleryMediaAdapter
import app.ui.adapters.HomeSectionAdapter
import com.beldetro.pro.models.BaseMessage
import com.beldetro.pro.uikit.LocaleHelper
import com.eltavik.ecomm.model.FAQModel
import com.ralvodex.custom.CustomCardIconifiedTextView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.filters.FilterChooserNew
import com.ralvodex.filters.MapChooser
import com.ralvodex.models.GalleryMedia
import com.ralvodex.models.Property
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.SubCategory
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.SubCategoryClickListener
import com.ralvodex.mzadyemen.fragments.AdFilterFragment
import com.ralvodex.mzadyemen.fragments.ProductGalleryFragment
import location.ExpandCollapseAnimation

/**
 * kind selects the branch in onClick, and any value outside 0 to 4 is handled as a home
 * sub-category click. position indexes the owner's lists, or is passed on unchanged.
 */
class ItemClickListener(
    val target: Any?,
    val item: Any?,
    val position: Int,
    val kind: Int
): View.OnClickListener {

    /**
     * Secondary form for adapter owners that takes position before item. It only reorders the
     * arguments for the primary constructor.
     */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, item: Any?, kind: Int) :
        this(adapter, item, position, kind)

    /**
     * v is used only by kind 0, which passes it on to the message adapter.
     */
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // Kind 0 hands the adapter, message, position and clicked view to the message
                // adapter's static click handler.
                val message = item as BaseMessage
                val adapter = target as MzadBeldeTroMessageAdapter
                MzadBeldeTroMessageAdapter.onMessageClick(adapter, message, position, v)
            }

            3 -> {
                // i starts as a copy of position. The collapse branch advances it to look at the
                // next row.
                var i = position
                val adapter = target as FaqAdapter
                val holder = item as ShopItemHolder

                // The flag is read before any change, so "not expanded" selects the opening path.
                // The list entry is flipped to isExpandedX only after the animation starts.
                val isExpanded = (adapter.faqList[i] as FAQModel).isExpanded
                val isExpandedX = !isExpanded

                val image = holder.image
                val priceText = holder.priceText
                val secondRow = holder.secondRow
                val rootView = holder.rootView

                // The arrow turns to 180 degrees when opening and back to 0 when closing, over 200
                // ms.
                if(!isExpanded) {
                    image.animate().setDuration(200).rotation(180f)
                } else {
                    image.animate().setDuration(200).rotation(0f)
                }

                if (!isExpanded) {
                    // Opening hides this row's rootView and gives secondRow the night or day row
                    // background, depending on the activity's night mode.
                    rootView.visibility = View.GONE
                    if (LocaleHelper.isNightMode(adapter.activity)) {
                        secondRow.background = ContextCompat.getDrawable(adapter.activity, R.drawable.bg_message_row_night)
                    } else {
                        secondRow.background = ContextCompat.getDrawable(adapter.activity, R.drawable.bg_message_row)
                    }

                    // Measuring first records the height the text wants, and that height becomes
                    // the animation's target.
                    priceText.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    val targetHeight = priceText.measuredHeight

                    // Height is set to 0 before the view is made visible, so the animation grows
                    // it from nothing instead of flashing it at full size.
                    priceText.layoutParams.height = 0
                    priceText.visibility = View.VISIBLE
                    val a: Animation = ExpandCollapseAnimation(
                        priceText,
                        targetHeight,
                        1
                    )
                    // The duration in ms equals the height in dp, truncated. For example, 301 px
                    // at density 2.0 gives 150.5, which becomes 150 ms.
                    a.duration = (targetHeight / priceText.context.resources.displayMetrics.density).toLong()
                    priceText.startAnimation(a)
                    priceText.startAnimation(a)

                } else {
                    // The divider stays hidden for the last item or when the next item is expanded
                    i++
                    rootView.visibility = if (i == adapter.visibleCount || (adapter.faqList[i] as FAQModel).isExpanded) View.GONE else View.VISIBLE
                    // Closing removes secondRow's background.
                    secondRow.background = null

                    // The collapse starts from the height of the last measure and uses the same
                    // px-to-dp duration rule as opening.
                    val initialHeight = priceText.measuredHeight
                    val a: Animation = ExpandCollapseAnimation(
                        priceText,
                        initialHeight,
                        0
                    )
                    a.duration = (initialHeight / priceText.context.resources.displayMetrics.density).toLong()
                    priceText.startAnimation(a)
                }

                (adapter.faqList[position] as FAQModel).isExpanded = isExpandedX

                // Update the root view of the previous item
                if(position > 0) {
                    // Opening this row hides the previous row's rootView, and closing shows it
                    // again. The holder lookup is done while holding the boundHolders monitor.
                    synchronized(adapter.boundHolders) {
                        val previousHolder = adapter.boundHolders[position - 1]
                        previousHolder.rootView.visibility = if(!isExpanded) View.GONE else View.VISIBLE
                    }
                }
            }

            // Kind 1 opens MapChooser from the filter activity. The header's text view carries the
            // card view in its tag, and that card is stored as locationView before launch.
            1 -> {
                val chooser = target as FilterChooserNew // activity instance
                val binding = item as HeaderBinding
                val textView = binding.textView as CustomTextView
                val view = textView.tag as CustomCardIconifiedTextView
                chooser.locationView = view
                // The clicked sort item's filterId is matched case-insensitively against the
                // properties. The first match supplies the saved value and coordinates; with no
                // match, a new Property() is sent.
                val filterKey = (chooser.sortFilterItems!![position] as SortByFilterItem).filterId
                var propertyNew = Property()
                for (j in chooser.properties.indices) {
                    if (filterKey.equals(chooser.properties[j].filterId, ignoreCase = true)) {
                        propertyNew = chooser.properties[j]
                        break
                    }
                }
                // The extras carry the filter's id, error text and coordinate ids, plus the
                // current value and coordinates of the matched property.
                val intent = Intent(chooser, MapChooser::class.java)
                intent.putExtra("isAddAdvertise", chooser.isAddAdvertise)
                intent.putExtra("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                intent.putExtra("filter_id", chooser.sortFilterItems!![position].filterId)
                intent.putExtra("filter_id_latitude", chooser.sortFilterItems!![position].filterLatitude)
                intent.putExtra("filter_id_longitude", chooser.sortFilterItems!![position].filterLongitude)
                intent.putExtra("filter_id_value", propertyNew.selectedIdValue)
                intent.putExtra("filter_id_latitude_value", propertyNew.latitude)
                intent.putExtra("filter_id_longitude_value", propertyNew.longitude)
                // The new screen enters with slide_up, and its result comes back through the
                // activity's resultLauncher.
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    chooser,
                    R.anim.slide_up,
                    R.anim.nothing
                )
                chooser.resultLauncher.launch(intent, options)
            }

            // Kind 2 does the same from AdFilterFragment, with two differences: it drops quick
            // repeat clicks, and it adds applyCornerRadius.
            2 -> {
                val fragment = target as AdFilterFragment
                val binding = item as HeaderBinding
                val textView = binding.textView as CustomTextView
                val view = textView.tag as CustomCardIconifiedTextView
                fragment.headerView = view
                val currentTime = SystemClock.elapsedRealtime()
                var isClicked = false
                // Ignore clicks that follow the previous one within a second
                if (currentTime - fragment.timestamp < 1000) {
                    isClicked = true
                } else {
                    // timestamp is updated only for accepted clicks. So clicks at 0, 600 and 1100
                    // ms open the picker at 0 and at 1100, since 1100 minus 0 is at least 1000.
                    fragment.timestamp = SystemClock.elapsedRealtime()
                }

                if (!isClicked) {
                    // The property lookup matches kind 1: the first case-insensitive filterId
                    // match, otherwise a new Property().
                    val filterKey = fragment.filterItems!![position].filterId

                    var propertyNew = Property()
                    for (j in fragment.properties.indices) {
                        if (filterKey.equals(fragment.properties[j].filterId, ignoreCase = true)) {
                            propertyNew = fragment.properties[j]
                            break
                        }
                    }

                    val intent = Intent(fragment.hostActivity, MapChooser::class.java)
                    intent.putExtra("isAddAdvertise", fragment.isAddMode)
                    intent.putExtra("filter_error", fragment.filterItems!![position].filterErrorMsg)
                    intent.putExtra("filter_id", fragment.filterItems!![position].filterId)
                    intent.putExtra("filter_id_latitude", fragment.filterItems!![position].filterLatitude)
                    intent.putExtra("filter_id_longitude", fragment.filterItems!![position].filterLongitude)
                    intent.putExtra("filter_id_value", propertyNew.selectedIdValue)
                    intent.putExtra("filter_id_latitude_value", propertyNew.latitude)
                    intent.putExtra("filter_id_longitude_value", propertyNew.longitude)
                    intent.putExtra("applyCornerRadius", true)
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        fragment.requireActivity(),
                        R.anim.slide_up,
                        R.anim.nothing
                    )
                    // The picker's result returns through the fragment's resultLauncher0.
                    fragment.resultLauncher0.launch(intent, options)
                }
            }

            // Kind 4 handles a gallery tile. In selection mode it first toggles the tile, then
            // tells the owning fragment.
            4 -> {
                val adapter = target as GalleryMediaAdapter
                if(adapter.selectionMode) {

                    // Toggle the selection while the selection limit allows it
                    val arrayList = adapter.selectedIds
                    // A tile may change when its position is in selectedIds, or while
                    // selectedItems holds fewer than minIndex entries. For example, with minIndex
                    // 5 and 5 entries, no new tile can be added.
                    if(arrayList.contains(position) || adapter.selectedItems.size() < adapter.minIndex) {
                        val selectedItems = adapter.selectedItems
                        // A missing key reads as false. Deselecting deletes the key instead of
                        // storing false, so size() stays equal to the number of selected tiles.
                        if(selectedItems[position, false]) {
                            selectedItems.delete(position)
                        } else {
                            selectedItems.put(position, true)
                        }
                        // Only this tile is rebound to show its new state.
                        adapter.notifyItemChanged(position)
                    }
                }

                val productGalleryFragment = adapter.activityRef.get() as ProductGalleryFragment

                // In multi-select mode the fragment re-reads the selection. Otherwise the tapped
                // media is passed alone as a one-item list.
                if(productGalleryFragment.isMultiSelect) {
                    productGalleryFragment.updateSelection()
                } else {
                    val mediaList = ArrayList<GalleryMedia>()
                    mediaList.add(item as GalleryMedia)
                    productGalleryFragment.onMediaPicked(mediaList)
                }
            }

            else -> {
                // Every other kind treats target as HomeSectionAdapter. It reports the position,
                // catId and catName to the adapter's listener.
                val adapter = target as HomeSectionAdapter
                val categoryChangeListener = adapter.itemClickListner as SubCategoryClickListener
                val subCategory = item as SubCategory

                val id = subCategory.catId
                val catName = subCategory.catName
                categoryChangeListener.subCategorySelect(position, id, catName)
            }
        }
    }
}
