/*
 * Routes results of screens launched from the home tab activity back into that activity, and also
 * reacts when the home tooltip balloon is dismissed. Each instance is built with a fixed action
 * code, and onActivityResult switches on it, so one class serves several result launchers. Every
 * branch does nothing unless the result code is RESULT_OK. Any action code not listed, such as 1
 * or 2, falls to the else branch, which opens MyProductsActivity. Most branches only call back
 * into the activity: reset the home view, switch tabs, open screens, or update the stored user or
 * locale.
 */
package com.ralvodex.mzadyemen.activities

import app.ui.adapters.FragmentTabAdapter
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import app.filter.JsonResponseHandler
import io.intercom.android.sdk.Intercom
import com.skydoves.balloon.OnBalloonDismissListener

/**
 * activity is the target of every branch. action never changes after construction, so each
 * launcher needs its own instance.
 */
class HomeTabResultCallback(val activity: com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew, val action: Int) :
    ActivityResultCallback<ActivityResult>, OnBalloonDismissListener {

    override fun onBalloonDismiss() {
        // The tooltip flag is saved first, and only then is the activity's update helper started.
        SharedPreferencesHelper.getInstance().setBoolean("IS_OPEN_TOOLTIP", true)
        activity.initAppUpdateHelper()
    }

    override fun onActivityResult(result: ActivityResult) {

        when (action) {
            0 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    activity.resetHomeView()
                }
            }


            3 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    // Switches to the ads tab by simulating a click before the refresh broadcast
                    // is sent.
                    activity.adsTab.performClick()
                    val käFragment: FragmentTabAdapter? = activity.pagerAdapter
                    // Adapter, fragment list and the static homePager must all be non-null and the
                    // list non-empty before it is indexed by homePager's current item.
                    if (käFragment != null && käFragment.fragments != null && QatarAuctionHomeTabActivityNew.homePager != null) {
                        if (käFragment.fragments!!.size > 0) {
                            // currentItem must be a valid index into fragments, or this lookup
                            // throws.
                            val fragment: Fragment = käFragment.fragments!![QatarAuctionHomeTabActivityNew.homePager!!.currentItem] as Fragment
                            activity.sendRefreshMyAdsBroadcast("")
                        }
                    }
                }
            }

            4 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    var requestCode = -1
                    // The login screen reports which request started it in
                    // attr_login_request_code, defaulting to 0 when absent. For example, a value
                    // equal to activity.accountRequestCode opens AccountOverviewActivity. A null
                    // data intent skips the whole block.
                    result!!.data?.let { intent ->
                        requestCode = intent.getIntExtra("attr_login_request_code", 0)

                        if (requestCode == activity.myAdsRequestCode) {
                            activity.openMyAds()
                        } else if (requestCode == activity.accountRequestCode) {
                            val intentForProfile = Intent(activity, AccountOverviewActivity::class.java)
                            activity.startActivity(intentForProfile)
                        } else if (requestCode == activity.editProfileRequestCode) {
                            val moveToEditProfile = Intent(activity, EditProfileActivity::class.java)
                            // The stored user is passed under the USER extra for the edit screen.
                            moveToEditProfile.putExtra("USER", UserHelper.getStoredUser())
                            activity.startActivity(moveToEditProfile)
                        } else if (requestCode == activity.adsLimitRequestCode) {
                            activity.startActivity(Intent(activity, AdsLimitPkgListActivity::class.java))
                        } else if (requestCode == activity.repostRequestCode) {
                            activity.startActivity(Intent(activity, RepostPackageListActivity::class.java))
                        } else if (requestCode == activity.featureCategoryRequestCode) {
                            activity.startActivity(Intent(activity, PromotedAdsCategoryListActivity::class.java))
                        } else if (requestCode == activity.featureAdRequestCode) {
                            activity.openPromotedPackagePurchase()
                        } else if (requestCode == 105) {
                            activity.openFeatureAdsCategories()
                        }
                    }
                }
            }

            5 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    // Confirms with a toast, hides the loading view, then goes straight into the
                    // add-advertise flow.
                    Toast.makeText(activity, activity.getString(R.string.delete_ads_successfully), Toast.LENGTH_SHORT).show()
                    activity.dismissLoadingOnMainThread()
                    AppUtility.startAddAdvertise(activity)
                }
            }

            6 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    activity.openSupportChat()
                }
            }

            7 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    // The USER_NAME extra overwrites the stored user's name, which is saved
                    // locally and synced to Intercom before the profile update request is sent. If
                    // no stored user exists, the `!!` throws.
                    result!!.data?.let { intent ->
                        val userName = intent.getStringExtra("USER_NAME")
                        val userObject = UserHelper.getStoredUser()
                        userObject!!.userName = userName
                        UserHelper.saveUser(userObject)
                        AppUtility.updateIntercomUser()
                        Intercom.client().present()
                        ApiRequests.updateUserProfile(
                            activity,
                            userObject,
                            userObject!!.userPhoto,
                            JsonResponseHandler(userObject, 27)
                        )
                    }
                }
            }

            8 -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    result?.data?.let { intent ->
                        val defaultLanguage = intent.getStringExtra("DEFAULT_LANG")
                        // FROM_MORE defaults to false when the extra is missing.
                        val isFromMore = intent.getBooleanExtra("FROM_MORE", false)

                        // The loading container is shown here, and the rest of the switch is
                        // posted below.
                        activity.loadingContainer!!.visibility=View.VISIBLE

                        val lang = ">$defaultLanguage"

                        // The locale and the push re-registration flag are applied immediately.
                        // Only the step built with isFromMore runs after a 100 ms delay on a
                        // Handler bound to the current thread's looper.
                        LocaleHelper.setLocale(activity, defaultLanguage)
                        SharedPreferencesHelper.getInstance().setBoolean("call_push_register", true)
                        AppUtility.updateIntercomUser()
                        Handler().postDelayed(com.google.firebase.perf.metrics.b(14, activity,isFromMore), 100)
                    }
                }
            }

            else -> {
                // Fallback for any other action code.
                if (result!!.resultCode == Activity.RESULT_OK) {
                    activity.startActivity(Intent(activity, MyProductsActivity::class.java))
                }
            }
        }
    }
}
