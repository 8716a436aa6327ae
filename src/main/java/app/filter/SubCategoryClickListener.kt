/*
 * Handles the buttons of SubCategoryDialog with one class, as FilterClickListener does for
 * categories, but code 3 here clears the search field and every other code besides 0, 1 and 2
 * confirms. On confirm, only the subcategories of the one entry returned by updateCategoryName are
 * matched against the adapter's selected ids. Confirming either returns "-1" with the all-address
 * label when select-all is on, or returns the matched ids and names joined by commas.
 */
package app.filter

import android.view.View

class SubCategoryClickListener(
    val owner: SubCategoryDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = owner
        when (action) {
            0 -> {
                sheet.adapter?.let { adapter ->
                    adapter.selectedIds.clear()
                    // Passing the cleared list to the listener lets the dialog refresh its
                    // select-all state from the empty selection.
                    adapter.cityInterface.multiSelectValues(adapter.selectedIds)
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> sheet.dismiss()
            2 -> {
                // Flips the tag: 0 becomes 1, and any other value becomes 0.
                val nextSelected = if (sheet.binding.itemBinding.selectAllLayout.tag == 0) 1 else 0
                sheet.updateToggleIcon(nextSelected == 1)
                sheet.adapter?.updateSelection(nextSelected)
            }
            3 -> {
                sheet.binding.inputField.setText("")
                sheet.binding.imageView.visibility = View.GONE
            }
            else -> {
                // A tag of 1 means select-all is on, so the single "-1" id stands for every
                // subcategory.
                if (sheet.binding.itemBinding.selectAllLayout.tag == 1) {
                    sheet.returnSelection(
                        "-1",
                        sheet.getString(com.beldetro.pro.uikit.R.string.all_address)
                    )
                } else {
                    val selectedIds = StringBuilder()
                    val selectedNames = StringBuilder()
                    // Only the entry at index updateCategoryName(categoryId) is read. Its
                    // subcategories are checked in list order, so output order follows that list,
                    // not tap order.
                    // An empty category list (index -1) has nothing to pick from.
                    val index = sheet.updateCategoryName(sheet.categoryId)
                    // A negative index gives a size of 0, so the loop is skipped and the result
                    // becomes two empty strings.
                    val size = if (index >= 0) sheet.subCategories!![index].subCategoryList.size else 0
                    for (i in 0 until size) {
                        val sub = sheet.subCategories!![index].subCategoryList[i]
                        if (sheet.adapter!!.selectedIds.contains(sub.catId.toString())) {
                            selectedIds.append(sub.catId).append(",")
                            selectedNames.append(sub.catName).append(",")
                        }
                    }
                    if (selectedIds.isNotEmpty()) {
                        // Drops the trailing separator, so "4,8," becomes "4,8".
                        val filterId = selectedIds.substring(0, selectedIds.length - 1)
                        // filterIdValue is updated before returning, keeping the dialog's stored
                        // choice in step with what it sent back.
                        sheet.filterIdValue = filterId
                        val filterName = selectedNames.substring(0, selectedNames.length - 1)
                        sheet.returnSelection(filterId, filterName)
                    } else {
                        sheet.returnSelection("", "")
                    }
                }
            }
        }
    }

}
