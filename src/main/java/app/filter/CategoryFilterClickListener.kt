/*
 * Turns clicks from a FilterDialogFragment's views into one of five actions, chosen by the code
 * fixed at construction, so one class serves several buttons. Codes 0 to 3 clear the selection,
 * close the dialog, clear the text input and return the chosen categories. Any other code toggles
 * select-all, whose state lives in selectAllLayout's tag (1 means all are selected).
 */
package app.filter

import android.view.View
import com.ralvodex.R

class CategoryFilterClickListener(val owner: FilterDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val currentAdapter = owner.adapter
                if (currentAdapter != null) {
                    // The adapter's own list is emptied in place, and that same empty list is
                    // passed to multiSelectValues before the rows redraw.
                    val list = currentAdapter.selectedIds
                    list.clear()
                    currentAdapter.cityInterface.multiSelectValues(list)
                    currentAdapter.notifyDataSetChanged()
                }
            }
            1 -> owner.dismiss()
            2 -> {
                owner.binding.inputField.setText("")
                owner.binding.imageView.visibility = View.GONE
            }
            3 -> {
                // When select-all is on, the result is the id "-1" with the localized "All" label
                // instead of separate ids.
                if (owner.binding.itemBinding.selectAllLayout.tag == 1) {
                    val allLabel = owner.getString(R.string.all)
                    owner.returnResult("-1", allLabel)
                    return
                }
                val chosenIds = StringBuilder()
                val chosenNames = StringBuilder()
                for (category in owner.subCategories) {
                    if (owner.adapter!!.selectedIds.contains(category.getCatId().toString())) {
                        chosenIds.append(category.getCatId().toString() + ",")
                        chosenNames.append(category.getCatName() + ",")
                    }
                }
                // Every id and name gets a trailing comma, and the last one is cut off here. With
                // ids 4 and 7 selected the ids come back as "4,7".
                if (chosenIds.toString().isNotEmpty()) {
                    owner.returnResult(
                        chosenIds.substring(0, chosenIds.length - 1),
                        chosenNames.substring(0, chosenNames.length - 1)
                    )
                } else {
                    owner.returnResult("", "")
                }
            }
            else -> {
                // Tag 0 means select-all is off now, so this click turns it on and passes 1 to the
                // adapter; otherwise it passes 0.
                val isAllSelected: Boolean = owner.binding.itemBinding.selectAllLayout.tag == 0
                owner.updateSelectionIcon(isAllSelected)
                owner.adapter?.updateSelection(if (isAllSelected) 1 else 0)
            }
        }
    }
}
