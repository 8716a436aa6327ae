/*
 * Shows filter values in a RecyclerView and marks selected ones with a check icon that is visible
 * or gone. Selection is a list of id strings seeded from a comma-separated string; a value
 * starting with "-1" selects every item. allItems is a copy of the first list, so select-all
 * covers the original items even if items is later replaced. Each row's click goes to
 * SelectionClickListener with code 10.
 */
package app.ui.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectionClickListener
import app.ui.adapters.binding.FilterItemBinding
import com.ralvodex.models.MultiChoiceListener
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.FilterItem
import com.ralvodex.mzadyemen.R
import java.util.Locale

class FilterAdapter(
  val activity: FragmentActivity,
  selectedItems: String,
  var items: ArrayList<FilterItem>,
  val selectionMode: String,
  val selectionCallback: MultiChoiceListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Ids are kept as strings and matched against getFilterListValuesId. Duplicates in the input,
   * such as "3,3", are kept twice.
   */
  val selectedIds: ArrayList<String>

  val allItems: ArrayList<FilterItem>

  init {
    // ArrayList.clone is shallow: the list is new, but the FilterItem objects are shared with
    // items.
    allItems = items.clone() as ArrayList<FilterItem>
    selectedIds = ArrayList()
    // "-1" or "-1,5" selects everything, "4,7" gives ["4","7"], and an empty string selects
    // nothing.
    if (selectedItems.startsWith("-1", false)) {
      updateSelection(1)
    } else if (selectedItems.length > 0) {
      val selectedValuesList: MutableList<String> =
        selectedItems.split(",").toMutableList()
      if (selectedValuesList.isNotEmpty()) {
        selectedIds.addAll(selectedValuesList)
      }
    }
  }

  /**
   * Passing 1 selects every id in allItems without calling the callback. Any other value clears
   * the selection and reports the now-empty list instance to the callback. Both paths redraw every
   * row.
   */
  fun updateSelection(i: Int) {
    if (i == 1) {
      selectedIds.clear()
      for (filterItem in allItems) {
        selectedIds.add(filterItem.filterListValuesId)
      }
      notifyDataSetChanged()
    } else {
      selectedIds.clear()
      selectionCallback.multiSelectValues(selectedIds)
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int = this.items!!.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    val filterViewHolder = holder as FilterViewHolder
    val inaraItem = items!!.get(position)
    // An Arabic default locale aligns the label to the right.
    val language = Locale.getDefault().language
    (filterViewHolder.binding.first as CustomTextView)
      .setGravity(if (language == "ar") Gravity.RIGHT else Gravity.LEFT)
    (filterViewHolder.binding.first as CustomTextView)
      .setText(inaraItem.getFilterListValuesNameEnglish())
    val filterListValuesId = inaraItem.getFilterListValuesId()
    // The id is parsed to an Int for the icon's tag; a non-numeric id throws NumberFormatException
    // here.
    val parseInt = filterListValuesId!!.toInt()
    val imageView = filterViewHolder.binding.second as ImageView
    imageView.setTag(parseInt)
    imageView.setVisibility(
      if (filterViewHolder.adapter.selectedIds
          .contains(inaraItem.getFilterListValuesId())
      ) {
        View.VISIBLE
      } else {
        View.GONE
      },
    )
    val themeMode =
      LocaleHelper
        .isNightMode(
          filterViewHolder.adapter.activity,
        )
    // Only selection mode "1" sets the drag and click icons, picking night variants when night
    // mode is on. Other modes keep what the layout supplies.
    if (filterViewHolder.adapter.selectionMode == "1") {
      (filterViewHolder.binding.third as ImageView).setImageResource(
        if (themeMode) R.drawable.ic_unselect_drag_night else R.drawable.ic_unselect_drag,
      )
      imageView.setImageResource(
        if (themeMode) R.drawable.ic_click_a_night else R.drawable.ic_click_a,
      )
    }
    // A fresh listener is set on each bind, carrying the bound item and holder.
    filterViewHolder.itemView
      .setOnClickListener(
        SelectionClickListener(filterViewHolder.adapter, 10, inaraItem, filterViewHolder),
      )
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val binding =
      FilterItemBinding
        .inflateWithParent(
          LayoutInflater.from(parent.context),
          parent,
        )
    return FilterViewHolder(this, binding)
  }
}
