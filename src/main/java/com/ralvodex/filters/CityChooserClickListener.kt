/*
 * Handles clicks on the city chooser screen. Each control gets its own listener, and the
 * actionType passed at construction picks what happens. It reads and writes the shared state of
 * CityChooserNew: its binding views, the cities list, the adapter's selectedIds and filterIdValue.
 * The screen ends either through setResult and finish, or through the activity's
 * finishWithSelection.
 */
package com.ralvodex.filters

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.mzadyemen.R

class CityChooserClickListener(
    private val activity: CityChooserNew,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            // Clears the search text and hides the header icon that triggered this.
            0 -> {
                (activity.binding.actionView as CustomCardEditText).setText("")
                (activity.binding.headerView as ImageView).visibility = View.GONE
            }
            // Both 1 and 2 close with no selection; DEFAULT_CODE is 0, the same value as
            // Activity.RESULT_CANCELED.
            1, 2 -> {
                activity.setResult(CityChooserNew.DEFAULT_CODE)
                activity.finish()
            }
            else -> {
                // منطق تأكيد الاختيار المتعدد
                val choosedCityId = StringBuilder()
                val choosedCityName = StringBuilder()

                // Cities are visited in list order, not in the order they were tapped. If cities 3
                // and 7 are selected and listed in that order, the id builder ends as "3,7," and
                // the trailing comma is cut below.
                for (i in activity.cities.indices) {
                    val city = activity.cities[i]
                    if (activity.cityIdFilter.selectedIds.contains(city.cityId)) {
                        choosedCityId.append(city.cityId + ",")
                        choosedCityName.append(city.cityName + ",")
                    }
                }

                val currentSelectedIds = choosedCityId.toString()
                if (currentSelectedIds.isNotEmpty()) {
                    // إذا تم اختيار مدن، ننهي الشاشة ونعود للفلاتر بالآيدي والنص
                    activity.filterIdValue = choosedCityId.substring(0, choosedCityId.length - 1)
                    activity.finishWithSelection(
                        activity.filterIdValue,
                        choosedCityName.substring(0, choosedCityName.length - 1)
                    )
                } else {
                    // إذا لم يتم اختيار شيء، نعود بالتلميح ما لم يكن الاختيار إلزامياً
                    if (activity.filterError!!.isEmpty()) {
                        // Reached only when filterError is an empty string, which makes the choice
                        // optional: an empty id is returned with the hint as the name. A null
                        // filterError makes the !! above throw.
                        activity.finishWithSelection("", activity.filterHint)
                    } else {
                        // A non-empty filterError makes a choice required, so the screen stays
                        // open.
                        Toast.makeText(
                            activity,
                            "" + activity.getString(R.string.select_one),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
