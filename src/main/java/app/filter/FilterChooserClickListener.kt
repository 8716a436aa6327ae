/*
 * Handles the action views of FilterDialog by action number: 0 clears the adapter's selection, 1
 * dismisses, 2 confirms, 3 toggles select-all, and any other value clears the search field. The
 * numbering differs from CityFilterClickListener. Confirming walks the dialog's selectedValues in
 * order, keeps those whose id the adapter has selected, and sends comma-joined ids and English
 * names through sendResult.
 */
package app.filter

import android.view.View
import com.ralvodex.R

/** Unified click listener for FilterDialog action views. */
class FilterChooserClickListener(
    val chooser: FilterDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val adapter = chooser.adapter ?: return
                val ids = adapter.selectedIds
                ids.clear()
                adapter.selectionCallback.multiSelectValues(ids)
                adapter.notifyDataSetChanged()
            }
            1 -> chooser.dismiss()
            2 -> {
                val isClearAll = chooser.binding.itemBinding.toggleLayout.tag == 1
                if (isClearAll) {
                    chooser.sendResult("-1", chooser.getString(R.string.all_additions))
                    return
                }

                val ids = StringBuilder()
                val names = StringBuilder()
                // selectedValues and adapter must be non-null here; example: values 3 and 8
                // selected give "3,8" with their English names.
                for (i in chooser.selectedValues!!.indices) {
                    val selectedItem = chooser.selectedValues!![i]
                    if (chooser.adapter!!.selectedIds.contains(selectedItem.filterListValuesId)) {
                        ids.append(selectedItem.filterListValuesId).append(",")
                        names.append(selectedItem.filterListValuesNameEnglish).append(",")
                    }
                }

                if (ids.isNotEmpty()) {
                    chooser.filterIdValue =
                        ids.substring(0, ids.length - 1)
                    chooser.sendResult(
                        chooser.filterIdValue,
                        names.substring(0, names.length - 1)
                    )
                } else if (chooser.filterError!!.isEmpty()) {
                    // With nothing selected, an empty filterError sends the hint as the name,
                    // while a non-empty one sends empty strings; filterError must not be null.
                    chooser.sendResult("", chooser.filterHint)
                } else {
                    chooser.sendResult("", "")
                }
            }
            3 -> {
                val newToggle = if (chooser.binding.itemBinding.toggleLayout.tag == 0) 1 else 0
                chooser.setToggleState(newToggle == 1)
                chooser.adapter?.updateSelection(newToggle)
            }
            else -> {
                chooser.binding.inputField.setText("")
                chooser.binding.imageView.visibility = View.GONE
            }
        }
    }
}
