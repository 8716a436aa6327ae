/*
 * Handles the clicks of CityChooserDialog, choosing behaviour by the action number given at
 * construction: clearing the search field, clearing the adapter's selection, closing, confirming
 * the selection, or toggling select-all. Confirming reads the dialog's cities list and the
 * adapter's selectedIds and reports through finishWithResult.
 */
package app.filter

import android.view.View
import com.ralvodex.R

/** Unified click listener for CityChooserDialog views. */
class CityFilterClickListener(
    val dialog: CityChooserDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Clear search input
                dialog.binding.inputField.setText("")
                dialog.binding.imageView.visibility = View.GONE
            }
            1 -> {
                // Clear selected cities (for multiple selection mode)
                val adapter = dialog.adapter ?: return
                val selectedIds = adapter.selectedIds
                selectedIds.clear()
                // The emptied list is passed to the adapter's cityInterface so it learns the
                // selection is gone.
                adapter.cityInterface.multiSelectValues(selectedIds)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // Close dialog
                dialog.dismiss()
            }
            3 -> {
                // Confirm selection
                val isClearAll = dialog.binding.itemBinding.toggleLayout.tag == 1
                // Tag 1, set by setToggleState, means all cities are selected and yields the id
                // "-1".
                if (isClearAll) {
                    dialog.finishWithResult("-1", dialog.getString(R.string.all_additions))
                } else {
                    val ids = StringBuilder()
                    val names = StringBuilder()
                    val selectedIds = dialog.adapter?.selectedIds ?: ArrayList()
                    val size = dialog.cities.size
                    // Example: cities with ids 5, 7, 9 and selectedIds {9, 5} give "5,9,", trimmed
                    // to "5,9"; the order follows cities, not the selection.
                    for (i in 0 until size) {
                        val city = dialog.cities[i]
                        if (selectedIds.contains(city.cityId)) {
                            ids.append(city.cityId).append(",")
                            names.append(city.cityName).append(",")
                        }
                    }
                    if (ids.toString().isNotEmpty()) {
                        dialog.filterIdValue = ids.substring(0, ids.length - 1)
                        dialog.finishWithResult(
                            dialog.filterIdValue!!,
                            names.substring(0, names.length - 1)
                        )
                    } else {
                        // Nothing selected returns empty ids and names.
                        dialog.finishWithResult("", "")
                    }
                }
            }
            else -> {
                // Toggle all / clear all
                val newToggle = if (dialog.binding.itemBinding.toggleLayout.tag == 0) 1 else 0
                // A tag of 0 becomes 1; a tag of 1 or an unset tag becomes 0.
                dialog.setToggleState(newToggle == 1)
                dialog.adapter?.updateSelection(newToggle)
            }
        }
    }
}
