/*
 * Handles clicks for many rows and dialogs through one listener, choosing the behaviour by kind
 * and recasting target, extra and adapter in each branch, so passing the wrong types for a kind
 * fails with ClassCastException only when the view is clicked. Kinds 0 and 1 expand or collapse a
 * row's details, store the flag on its model and rebind the row; kind 2 returns a purchase
 * response from a dialog as the activity result; kind 3 starts web playback. The other kinds drive
 * filter lists: single-select reports the tapped id and name, multi-select toggles the id in the
 * adapter's selectedIds, flips the check mark and reports the whole selection.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.CategoryImageFilterAdapter
import app.ui.adapters.AdvertiseTypeFilterAdapter
import app.ui.adapters.CategoryItemHolder
import app.ui.adapters.CategoryListAdapter
import app.ui.adapters.CategoryListViewHolder
import app.ui.adapters.AdvertiseTypeFilterViewHolder
import app.ui.adapters.CityChooserAdapter
import app.ui.adapters.FilterAdapter
import app.ui.adapters.FilterViewHolder
import app.ui.adapters.LinearLayoutViewHolder
import app.ui.adapters.RegionListAdapter
import app.ui.adapters.RegionViewHolder
import app.ui.adapters.SubCategoryFilterAdapter
import app.ui.adapters.SubCategoryViewHolder
import com.ralvodex.models.BuyCategoryPackageResponse
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.CategoryUserPackageFreePlan
import com.ralvodex.models.CategoryUserPackagePackages
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.FilterItem
import com.ralvodex.models.RegionsData
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.activities.AdsLimitSummaryPackageActivity
import io.intercom.android.sdk.blocks.VideoFile
import java.util.ArrayList

/**
 * The meaning of target, extra and adapter depends on kind and the names fit only some branches:
 * for kind 3 adapter is the URL string, and for the filter kinds adapter is the row's view holder
 * while target is the list adapter.
 */
class SelectionClickListener(
    val target: Any,
    val kind: Int,
    val extra: Any,
    val adapter: Any
    ) : View.OnClickListener {

    /**
     * Copies the fields into locals; the filter branches then shadow adapter with the cast target
     * and reach the row holder through this.adapter instead.
     */
    override fun onClick(view: View) {
        val target = this.target
        val extra = this.extra
        val adapter = this.adapter
        when (kind) {
            1 -> {
                // Kind 1: extra is the plan row's holder, target the list of free plans and
                // adapter the CategoryPlanAdapter.
                val holder = extra as PlanViewHolder

                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to an adapter, and indexing the list with it then throws
                // IndexOutOfBoundsException.
                val position = holder.bindingAdapterPosition

                // The cast cannot check the element type, so a list of another type fails only
                // when an element is read as a plan.
                val plans = target as ArrayList<CategoryUserPackageFreePlan>

                // Flips the plan's isDataVisible flag, shows or hides the nested list to match and
                // switches the image to the other of two drawables, so successive clicks alternate
                // between the two states.
                if (plans[position].isDataVisible) {

                    plans[holder.bindingAdapterPosition].isDataVisible = false

                    (holder.binding.container as RecyclerView).visibility =
                        View.GONE

                    (holder.binding.image as AppCompatImageView).setImageResource(
                        2131230988
                    )

                } else {

                    plans[holder.bindingAdapterPosition].isDataVisible = true

                    (holder.binding.container as RecyclerView).visibility =
                        View.VISIBLE

                    (holder.binding.image as AppCompatImageView).setImageResource(
                        2131230983
                    )
                }

                // Writes the toggled plan into the adapter's freePlans at the same position, then
                // notifyItemChanged makes the adapter rebind only that row.
                val plan =
                    plans[holder.bindingAdapterPosition]

                val pos =
                    holder.bindingAdapterPosition

                val categoryAdapter =
                    adapter as CategoryPlanAdapter

                categoryAdapter.freePlans[pos] = plan

                categoryAdapter.notifyItemChanged(pos)
            }
            // Kind 0: target is the package model itself, extra its row holder and adapter the
            // PackagesAdapter; the model's flag is flipped in place, with secondaryInput shown or
            // hidden and primaryInput swapped between two drawables.
            0 -> {

                val packages =
                    target as CategoryUserPackagePackages

                val holder =
                    extra as ItemViewHolder

                if (packages.isDataVisible) {

                    packages.isDataVisible =
                        false

                    (holder.binding.secondaryInput as LinearLayoutCompat).visibility =
                        View.GONE

                    (holder.binding.primaryInput as ImageView).setImageResource(
                        2131230983
                    )
                } else {

                    packages.isDataVisible =
                        true

                    (holder.binding.secondaryInput as LinearLayoutCompat).visibility =
                        View.VISIBLE

                    (holder.binding.primaryInput as ImageView).setImageResource(
                        2131230992
                    )
                }

                val position =
                    holder.bindingAdapterPosition

                val packageAdapter =
                    adapter as PackagesAdapter

                // Stores the same model back at the holder's position and rebinds just that row;
                // the NO_POSITION case described for kind 1 applies here too.
                packageAdapter.packageList[position] = packages

                packageAdapter.notifyItemChanged(position)
            }
            // Kind 2: target is the open dialog, extra the purchase response and adapter the
            // activity that hands it back to its caller.
            2 -> {
                val isSuccess =
                    AdsLimitSummaryPackageActivity.DEFAULT_VALUE

                val dialog =
                    target as AlertDialog

                // Dismissing first keeps the dialog window from outliving the activity that
                // finish() closes below.
                dialog.dismiss()

                val bundle =
                    Bundle()

                // The response travels under the "attrResponse" key as a Serializable extra in the
                // intent returned with RESULT_OK.
                bundle.putSerializable(
                    "attrResponse",
                    extra as BuyCategoryPackageResponse
                )

                val intent =
                    Intent().putExtras(bundle)

                val activity =
                    adapter as AdsLimitSummaryPackageActivity

                activity.setResult(
                    Activity.RESULT_OK,
                    intent
                )

                // setResult must run before finish() for the caller to receive RESULT_OK and the
                // response.
                activity.finish()
            }

            // Kind 3: target is the play button, extra the WebView and adapter the URL string; the
            // button is hidden and the URL loaded into the WebView.
            3 -> {

                val playBtn =
                    target as ImageView

                val webView =
                    extra as WebView

                val url =
                    adapter as String

                playBtn.visibility = View.GONE
                webView.loadUrl(url)
            }
            // Kind 4: target is the advertise-type adapter, extra the tapped item and this.adapter
            // the row holder; selectionMode "1" means multi-select, any other value single-select.
            4 -> {
                val adapter = target as AdvertiseTypeFilterAdapter
                val isMultiSelect = adapter.selectionMode == "1"
                val item = extra as CategoryAdvertiseType
                if (!isMultiSelect) {
                    // A null id is reported as "0" and a null name as an empty string.
                    adapter.callback.selectSingleValue(
                        item.categoryAdvertiseTypeId ?: "0",
                        item.categoryAdvertiseTypeName ?: ""
                    )
                } else {
                    val holder = this.adapter as AdvertiseTypeFilterViewHolder
                    // The check mark's current visibility is taken as the checked state and
                    // inverted below, so the view and selectedIds are each toggled on the same
                    // click rather than one being derived from the other.
                    var isChecked =
                        (holder.binding.second as ImageView).visibility == View.VISIBLE

                    val selectedItems = adapter.selectedIds

                    // Membership decides the toggle: an id already present is removed, otherwise
                    // it is added. Example: with selectedIds holding "3", a click on id "3"
                    // empties it and a click on "5" leaves "3" and "5".
                    if (selectedItems.contains(item.categoryAdvertiseTypeId)) {
                        selectedItems.remove(item.categoryAdvertiseTypeId)
                    } else {
                        selectedItems.add(item.categoryAdvertiseTypeId ?: "0")
                    }

                    isChecked = !isChecked

                    (holder.binding.second as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE

                    // The callback is handed the adapter's selectedIds collection itself after
                    // each toggle.
                    adapter.callback.multiSelectValues(selectedItems)
                }
            }
            // Kind 5: the same toggle for an image category filter, comparing ids as catId
            // strings, with LinearLayoutViewHolder's badge as the check mark.
            5 -> {
                val adapter = target as CategoryImageFilterAdapter
                val isMultiSelect = adapter.multiple == "1"
                val item = extra as Category

                if (!isMultiSelect) {
                    // catName!! throws NullPointerException when the category has no name.
                    adapter.cityInterface.selectSingleValue(
                        item.catId.toString(),
                        item.catName!!
                    )
                } else {
                    val holder = this.adapter as LinearLayoutViewHolder
                    var isChecked =
                        (holder.binding.badge as ImageView).visibility == View.VISIBLE

                    val selectedItems = adapter.selectedIds

                    if (selectedItems.contains(item.catId.toString())) {
                        selectedItems.remove(item.catId.toString())
                    } else {
                        selectedItems.add(item.catId.toString())
                    }
                    isChecked = !isChecked

                    (holder.binding.badge as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE

                    adapter.cityInterface.multiSelectValues(selectedItems)
                }
            }
            // Kind 6: the same pattern for city choices, keyed by cityId, with
            // CategoryItemHolder's second image as the check mark.
            6 -> {
                val adapter = target as CityChooserAdapter
                val isMultiSelect = adapter.multiple == "1"
                val item =
                    extra as CityChooserData

                if (!isMultiSelect) {
                    adapter.cityInterface.selectSingleValue(
                        item.cityId,
                        item.cityName
                    )
                } else {
                    val holder = this.adapter as CategoryItemHolder
                    var isChecked =
                        (holder.binding.second as ImageView).visibility == View.VISIBLE

                    val selectedItems = adapter.selectedIds

                    if (selectedItems.contains(item.cityId)) {
                        selectedItems.remove(item.cityId)
                    } else {
                        selectedItems.add(item.cityId)
                    }
                    isChecked = !isChecked
                    (holder.binding.second as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    adapter.cityInterface.multiSelectValues(selectedItems)
                }
            }
            // Kind 8: the same pattern for regions, keyed by regionId, with RegionViewHolder's
            // second image as the check mark.
            8 -> {
                val adapter = target as RegionListAdapter
                val isMultiSelect = adapter.multiple == "1"
                val item = extra as RegionsData

                if (!isMultiSelect) {
                    adapter.cityInterface.selectSingleValue(
                        item.regionId,
                        item.regionName
                    )
                } else {
                    val holder = this.adapter as RegionViewHolder
                    var isChecked =
                        (holder.binding.second as ImageView).visibility == View.VISIBLE

                    val selectedItems = adapter.selectedIds

                    if (selectedItems.contains(item.regionId)) {
                        selectedItems.remove(item.regionId)
                    } else {
                        selectedItems.add(item.regionId)
                    }
                    isChecked = !isChecked
                    (holder.binding.second as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    adapter.cityInterface.multiSelectValues(selectedItems)
                }
            }
            // Kind 9: subcategories keyed by catId as a string; the holder is the ItemViewHolder
            // from app.ui.adapters, not the one in this package, and its badge is the check mark.
            9 -> {
                val adapter = target as SubCategoryFilterAdapter
                val isMultiSelect = adapter.multiple == "1"
                val item = extra as SubCategory

                if (!isMultiSelect) {
                    adapter.cityInterface.selectSingleValue(
                        item.catId.toString(),
                        item.catName
                    )
                } else {
                    val holder = this.adapter as app.ui.adapters.ItemViewHolder
                    var isChecked =
                        (holder.binding.badge as ImageView).visibility == View.VISIBLE

                    val selectedItems = adapter.selectedIds

                    if (selectedItems.contains(item.catId.toString())) {
                        selectedItems.remove(item.catId.toString())
                    } else {
                        selectedItems.add(item.catId.toString())
                    }

                    isChecked = !isChecked

                    (holder.binding.badge as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    adapter.cityInterface.multiSelectValues(selectedItems)
                }
            }
            // Kind 7 sits after 9, but when matches by value so the order makes no difference; it
            // behaves like kind 5 for CategoryListAdapter rows and also throws on a null catName.
            7 -> {
                val adapter = target as CategoryListAdapter
                val isMultiSelect = adapter.multiple == "1"
                val item = extra as Category

                if (!isMultiSelect) {
                    adapter.cityInterface.selectSingleValue(
                        item.catId.toString(),
                        item.catName!!
                    )
                } else {
                    val holder = this.adapter as CategoryListViewHolder
                    var isChecked =
                        (holder.binding.badge as ImageView).visibility == View.VISIBLE
                    val selectedItems = adapter.selectedIds

                    if (selectedItems.contains(item.catId.toString())) {
                        selectedItems.remove(item.catId.toString())
                    } else {
                        selectedItems.add(item.catId.toString())
                    }

                    isChecked = !isChecked
                    (holder.binding.badge as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE

                    adapter.cityInterface.multiSelectValues(selectedItems)
                }
            }
            else -> {
                // Any kind not matched above, such as 10 or a negative value, is handled as a
                // generic filter list built from FilterAdapter, FilterItem and FilterViewHolder.
                val adapter = target as FilterAdapter
                val isMultiSelect = adapter.selectionMode == "1"
                val item = extra as FilterItem
                if (!isMultiSelect) {
                    // Single select reports filterListValuesId together with the English name.
                    adapter.selectionCallback.selectSingleValue(
                        item.filterListValuesId,
                        item.filterListValuesNameEnglish
                    )
                } else {
                    val holder = this.adapter as FilterViewHolder
                    var isChecked =
                        (holder.binding.second as ImageView).visibility == View.VISIBLE
                    // Get the current list of selected items
                    val selectedItems = adapter.selectedIds

                    // Toggle the selection state
                    if (selectedItems.contains(item.filterListValuesId)) {
                        selectedItems.remove(item.filterListValuesId)
                    } else {
                        selectedItems.add(item.filterListValuesId)
                    }
                    // Update the view
                    isChecked = !isChecked
                    (holder.binding.second as ImageView).visibility =
                        if (isChecked) View.VISIBLE else View.GONE

                    // Notify the callback about the change
                    adapter.selectionCallback.multiSelectValues(selectedItems)
                }
            }
        }
    }
}
