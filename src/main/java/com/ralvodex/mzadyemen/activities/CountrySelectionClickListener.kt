/*
 * Routes clicks in CountrySelectionActivity by the type fixed at construction. Type 0 goes back,
 * and type 1 clears the search field, resets the list and scrolls it to the top. Any other type
 * confirms the choice: with no selectedCountry it only shows a toast, and otherwise it returns the
 * country under "country" with RESULT_OK and finishes with the transition.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.custom.CustomEditText
import com.ralvodex.mzadyemen.R

class CountrySelectionClickListener(
    val activity: CountrySelectionActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                val binding1 = activity.binding
                (binding1.container as CustomEditText).setText("")
                activity.resetList()
                (activity.binding.caption as RecyclerView).scrollToPosition(0)
            }

            else -> {
                if (activity.selectedCountry == null) {
                    Toast.makeText(activity, R.string.select_country, Toast.LENGTH_SHORT).show()
                } else {
                    val returnIntent = Intent()
                    // selectedCountry is read into a local so that it can be smart-cast to
                    // non-null for putExtra.
                    val country = activity.selectedCountry
                    if (country != null) returnIntent.putExtra("country", country)
                    activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
                    activity.supportFinishAfterTransition()
                }
            }
        }
    }
}
