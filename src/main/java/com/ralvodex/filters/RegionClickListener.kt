/*
 * Handles clicks on the region chooser screen, with mode picking the action. Mode 0 clears the
 * search field and hides the header image. Modes 1 and 2 both finish with RESULT_CANCELED. Any
 * other mode collects the chosen regions into comma-joined id and name strings and hands them to
 * finishWithSelection.
 */
package com.ralvodex.filters

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.ralvodex.R
import com.ralvodex.custom.CustomCardEditText

class RegionClickListener(private val chooser: RegionChooserNew, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val editText = chooser.binding.actionView as CustomCardEditText
                editText.setText("")
                (chooser.binding.headerView as android.widget.ImageView).visibility = View.GONE
            }

            1 -> {
                chooser.setResult(Activity.RESULT_CANCELED)
                chooser.finish()
            }

            2 -> {
                chooser.setResult(Activity.RESULT_CANCELED)
                chooser.finish()
            }

            else -> {
                var regionValue = ""
                var regionName = StringBuilder()

                // A region is kept only when its regionId is in regionFilter.selectedIds. The
                // output therefore follows the order of selectedRegions.
                for (filter in chooser.selectedRegions!!) {
                    if (chooser.regionFilter!!.selectedIds.contains(filter.regionId)) {
                        regionValue += filter.regionId + ","
                        regionName.append(filter.regionName + ",")
                    }
                }

                // With nothing chosen, the screen finishes with an empty value and filterHint as
                // the label if filterError is empty. Otherwise it shows a warning toast and stays
                // open.
                if (regionValue.isEmpty()) {
                    if (chooser.filterError!!.isEmpty()) {
                        chooser.finishWithSelection("", chooser.filterHint)
                    } else {
                        Toast.makeText(
                            chooser,
                            "" + chooser.getString(R.string.please_choose_region_warn),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // The trailing comma is dropped from both strings. For example, ids "3" and
                    // "7" build "3,7," and become "3,7".
                    chooser.filterIdValue = regionValue.substring(0, regionValue.length - 1)
                    chooser.finishWithSelection(
                        chooser.filterIdValue,
                        regionName.substring(0, regionName.length - 1)
                    )
                }
            }
        }
    }
}
