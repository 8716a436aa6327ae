/*
 * Handles three kinds of click on the showrooms screen, picked by action: 0 closes the screen, 1
 * empties the search box and hides the keyboard, and any other value opens NotificationActivity.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import app.binding.LayoutBinding
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.AppUtility

class ShowroomsClickListener(
    @JvmField val activity: ShowroomsActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.action) {
            0 -> activity.finish()
            // The same autocomplete view from the badge layout is cleared and then used to hide
            // the keyboard.
            1 -> {
                ((activity.binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView).setText("")
                AppUtility.hideKeyboard(
                    activity,
                    ((activity.binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView)
                )
            }

            else -> activity.startActivity(
                Intent(
                    activity.applicationContext,
                    NotificationActivity::class.java
                )
            )
        }
    }
}
