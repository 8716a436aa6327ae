/*
 * Routes clicks in a SecondLevelFilterDialog by an action code fixed at construction: reset,
 * close, clear the search, finish with the selection, or, for any other code, flip select-all. It
 * reads and writes the owner's adapter selection, its binding and the toggle tag, where a tag of 1
 * means all is chosen.
 */
package app.filter

import android.view.View
import com.ralvodex.client.R

class SecondLevelFilterClickListener(val owner: SecondLevelFilterDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {

            // Clears every selected id, reports the now empty set through cityInterface and
            // redraws the list.
            0 -> {
                if (owner.adapter != null) {
                    owner.adapter!!.selectedIds.clear()
                    owner.adapter!!.cityInterface.multiSelectValues(owner.adapter!!.selectedIds)
                    owner.adapter!!.notifyDataSetChanged()
                }
            }

            1 -> {
                owner.dismiss()
            }

            2 -> {
                    owner.binding.inputField.setText("")
                    owner.binding.imageView.visibility = View.GONE
            }

            3 -> {
                // A tag of 1 returns the -1 id with the localized all label instead of a list.
                if(owner.binding.itemBinding.toggleLayout.tag == 1)
                    owner.finishWithSelection("-1",owner.getString(R.string.all_text_data))
                else{
                    val categoriesNameResult = StringBuilder()
                    val categoriesIdsResult = StringBuilder()
                    // Walks displayedCategories in order, so ids that are selected but not
                    // displayed are left out; ids 5 and 9 give "5,9," before the trailing comma is
                    // trimmed.
                    for (i in 0 until owner.displayedCategories.size) {
                        val catt = owner.displayedCategories[i]
                        if (owner.adapter!!.selectedIds.contains(catt.catId.toString())) {
                            categoriesIdsResult.append(catt.catId).append(",")
                            categoriesNameResult.append(catt.catName).append(",")
                        }
                    }

                    var choosedFurnishedId = ""
                    var choosedFurnishedName = ""
                    if (categoriesIdsResult.toString().isNotEmpty()) {
                        choosedFurnishedId = categoriesIdsResult.substring(0, categoriesIdsResult.length - 1)
                        owner.filterIdValue =choosedFurnishedId
                        choosedFurnishedName = categoriesNameResult.substring(0, categoriesNameResult.length - 1)
                        owner.finishWithSelection(choosedFurnishedId,choosedFurnishedName)
                    } else {
                        owner.finishWithSelection(choosedFurnishedId,choosedFurnishedName)
                    }
                }

            }

            else -> {
                // A tag of 0 means all is not yet selected, so this click turns select-all on, and
                // the reverse.
                val isSelectAll = owner.binding.itemBinding.toggleLayout.tag == 0
                owner.updateSelectAllIcon(isSelectAll)
                if (owner.adapter != null) {
                    owner.adapter!!.updateSelection(if(isSelectAll) 1 else 0)
                }
            }
        }
    }


}
