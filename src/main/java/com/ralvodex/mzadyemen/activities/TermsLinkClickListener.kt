/*
 * Opens TermsActivity when a link is tapped: linkIndex 0 sends DATA_MSG "classified" with one
 * title string, and any other index sends "policy" with another. Because it implements (View) ->
 * Unit, an instance can be passed wherever a click lambda is expected.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View

class TermsLinkClickListener(
   val activity: PromotedPackagePurchaseActivity,
   val linkIndex: Int
) : (View) -> Unit {
   override fun invoke(view: View) {
      if (linkIndex == 0) {
         activity.startActivity(
            Intent(
               activity,
               TermsActivity::class.java
            ).putExtra("DATA_MSG", "classified").putExtra(
               "title_dialog",
               activity.getString(2132085157)
            )
         )
      } else {
         activity.startActivity(
            Intent(
               activity,
               TermsActivity::class.java
            ).putExtra("DATA_MSG", "policy").putExtra("title_dialog", activity.getString(2132085510))
         )
      }
   }
}
