/*
 * Click handler for RegionChooserDialog; the mode fixed at construction picks the action. Mode 0
 * returns the selection. Mode 1 clears the input field and hides its image. Mode 2 clears the
 * adapter's selection, and mode 3 dismisses. Any other mode flips the select-all toggle.
 */
package app.filter

import android.view.View
import com.ralvodex.R

class RegionChooserClickListener(private val dialog: RegionChooserDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            MODE_DEFAULT -> {
                val selectAll =
                    dialog.binding.itemBinding.toggleLayout!!.tag == 1

                if (selectAll) {
                    dialog.returnSelection("-1", dialog.getString(R.string.anyAll))
                } else {
                    val selectedIds = StringBuilder()
                    val selectedNames = StringBuilder()

                    // Ids and names are collected in the order of dialog.regions, not in the order
                    // of the adapter's selection, and each is followed by a comma.
                    for (data in dialog.regions!!) {
                        if (dialog.adapter!!.selectedIds.contains(data.regionId)) {
                            selectedIds.append(data.regionId).append(",")
                            selectedNames.append(data.regionName).append(",")
                        }
                    }

                    if (selectedIds.toString().isNotEmpty()) {
                        // Drops the trailing comma, so ids 4 and 9 give "4,9".
                        dialog.filterIdValue =
                            selectedIds.substring(0, selectedIds.length - 1)
                        dialog.returnSelection(
                            dialog.filterIdValue,
                            selectedNames.substring(0, selectedNames.length - 1)
                        )
                    } else {
                        // When no region matches, an empty id and an empty name are returned.
                        dialog.returnSelection("", "")
                    }
                }
            }

            1 -> {
                dialog.binding.inputField.setText("")
                dialog.binding.imageView.visibility = View.GONE
            }

            2 -> {
                dialog.adapter?.run {
                    selectedIds.clear()
                    // Reports the now-empty selection through the adapter's cityInterface before
                    // the list is redrawn.
                    cityInterface.multiSelectValues(selectedIds)
                    notifyDataSetChanged()
                }
            }

            3 -> dialog.dismiss()

            else -> {
                // Tag 0 (not all selected) turns the toggle on. The adapter then gets 1 to select
                // all, or 0 otherwise.
                val switchState =
                    dialog.binding.itemBinding.toggleLayout!!.tag == 0
                dialog.setToggleState(switchState)
                dialog.adapter?.updateSelection(if (switchState) 1 else 0)
            }

        }
    }

    companion object {
        private const val MODE_DEFAULT = 0
    }
}
