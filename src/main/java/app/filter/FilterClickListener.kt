/*
 * Handles every button of CategoryFilterSheet with one class, where the action code picks the
 * behaviour: 0 clears the selection, 1 dismisses, 2 toggles select-all, 3 confirms, and any other
 * code clears the search field.
 */
package app.filter

import android.view.View

class FilterClickListener(
    val owner: CategoryFilterSheet,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = owner
        when (action) {
            0 -> {
                sheet.adapter?.let { adapter ->
                    adapter.selectedIds.clear()
                    // Reporting the now-empty list runs multiSelectValues, which recomputes the
                    // select-all icon from 0 selected out of the total.
                    adapter.cityInterface.multiSelectValues(adapter.selectedIds)
                    adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                sheet.dismiss()
            }

            2 -> {
                // A tag of 0 becomes 1; any other tag, including 1 or an unset null, becomes 0.
                val nextSelected = if (sheet.binding.itemBinding.selectAllLayout.tag == 0) 1 else 0
                sheet.updateSelectAllIcon(nextSelected == 1)
                sheet.adapter?.updateSelection(nextSelected)
            }

            3 -> {
                if (sheet.binding.itemBinding.selectAllLayout.tag == 1) {
                    // "-1" is the all-categories id that CategoryFilterSheetDataCallback looks for to restore
                    // select-all.
                    sheet.sendResult("-1", sheet.getString(com.beldetro.pro.uikit.R.string.all_address))
                } else {
                    val selectedIds = StringBuilder()
                    val selectedNames = StringBuilder()
                    // Walks the categories in list order, so ids 2, 5 and 9 with {9, 2} selected
                    // give "2,9,", and the trailing comma is cut off below.
                    sheet.categories!!.forEach { category ->
                        if (sheet.adapter!!.selectedIds.contains(category.catId.toString())) {
                            selectedIds.append(category.catId).append(",")
                            selectedNames.append(category.catName).append(",")
                        }
                    }
                    if (selectedIds.isNotEmpty()) {
                        val filterId = selectedIds.substring(0, selectedIds.length - 1)
                        sheet.filterIdValue = filterId
                        val filterName = selectedNames.substring(0, selectedNames.length - 1)
                        sheet.sendResult(filterId, filterName)
                    } else {
                        // With nothing selected, empty strings are returned, which still dismisses
                        // the sheet.
                        sheet.sendResult("", "")
                    }
                }
            }

            else -> {
                sheet.binding.inputField.setText("")
                sheet.binding.imageView.visibility = View.GONE
            }
        }
    }

}
