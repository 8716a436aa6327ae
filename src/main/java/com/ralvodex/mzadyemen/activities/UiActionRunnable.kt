/*
 * Runs one of several small UI actions on a target object, with actionId picking both the action
 * and the type the target is cast to. The actions show error or no-connection toasts, send refresh
 * broadcasts, reload a list or filters, switch the product details bottom banner on or off from an
 * ad setting, or restart the showroom search at page 1.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.utils.AdConfigKey
import app.filter.JsonResponseHandler

/**
 * target must match the type that actionId casts it to; a mismatched pair throws
 * ClassCastException when run.
 */
class UiActionRunnable(val target: Any, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                val activity = target as AdHighlightActivity
                Toast.makeText(activity, R.string.sorry_an_error_occurred, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            1 -> {
                val activity = target as AddEditAdvertiseActivity
                // The message is built from a format string filled with
                // AppConstants.email_us_number.
                Toast.makeText(
                    activity.selfActivity,
                    activity.getString(R.string.sorry_an_error_occurred1, AppConstants.email_us_number),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            2 -> {
                val addAdSuccessActivity = target as AddEditAdvertiseSuccessActivity
                // Sends an Intent with the "MY_ADS_PAGE" action on the local broadcast manager, so
                // only receivers in this app registered for that action get it.
                LocalBroadcastManager.getInstance(addAdSuccessActivity)
                    .sendBroadcast(Intent("MY_ADS_PAGE"))
                return
            }

            3 -> {
                val activity = target as BannerSelectAdActivity
                Toast.makeText(activity, R.string.noConnection, Toast.LENGTH_LONG).show()
                return
            }

            4 -> {
                val activity = target as EditFilterActivity
                activity.addEditAd3ChooseSubCategory.loadFilters()
                return
            }

            5 -> {
                val favoritesFragment = target as UserFavoritesFragment
                favoritesFragment.reload()
                return
            }

            6 -> {
                // The toast's context comes from the handler's own target, which must be an
                // ImageGridActivity.
                val jsonResponseHandler = target as JsonResponseHandler
                Toast.makeText(
                    jsonResponseHandler.target as ImageGridActivity,
                    R.string.noConnection,
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            7 -> {
                val activity = target as MyProductsActivity
                activity.broadcastSearchText("")
                return
            }

            8 -> {
                val activity = target as ProductDetailsActivity
                val appLinkManager = SharedPreferencesHelper.getInstance()
                // The bottom banner is shown and loaded only when the stored value is "1",
                // compared ignoring case. A missing value defaults to the empty string and hides
                // the banner.
                val enabledMPU =
                    appLinkManager.getAppAdsId(AdConfigKey.AD_BANNER_MPU_ENABLED.key, "")
                if (enabledMPU.equals("1", ignoreCase = true)) {
                    activity.findViewById<View>(R.id.layoutBottomBanner)
                        .setVisibility(View.VISIBLE)
                    activity.loadBannerAd(0)
                } else {
                    activity.findViewById<View>(R.id.layoutBottomBanner)
                        .setVisibility(View.GONE)
                }
                return
            }

            9 -> {
                // The target is the details callback, and the UI changes are made on the activity
                // it holds.
                val productDetailsResponseHandler = target as ProductDetailsCallback
                val activity = productDetailsResponseHandler.activity
                // Passes the related-items progress view and the activity to toggleVisibility,
                // then makes the favorite layout visible again before the error toast.
                ProductDetailsActivity.toggleVisibility(activity.relatedProgress, activity)
                activity.favoriteLayout.visibility = View.VISIBLE
                Toast.makeText(activity, R.string.sorry_an_error_occurred, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            10 -> {
                val listener = target as HomeTabPageListener
                listener.activity.sendRefreshMyAdsBroadcast("")
                return
            }

            else -> {
                // Every actionId not matched above lands here, so the target must be a
                // ShowroomsActivity.
                val activity = target as ShowroomsActivity
                // The page is reset to 1 before fetching, so the fetch starts again from the first
                // page.
                activity.page = 1
                activity.fetchShowrooms()
                activity.updateSearchIndicators(true)
                return
            }
        }
    }
}
