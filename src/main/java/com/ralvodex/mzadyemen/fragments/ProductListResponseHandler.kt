/*
 * Receives the JSON responses of requests made for MyAdsFragment, and type chooses what a response
 * means. Type 0 stores the response as the plan-categories string in shared preferences and
 * reloads the products. For type 1, onStart marks the fragment as requesting and onFailure shows
 * the error list. On success, any non-zero type rebuilds the saved user from the response,
 * broadcasts a profile refresh and appends the page of products to the fragment's list and
 * adapter, or replaces them when fragment.page is 1, and then clears isRequesting.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.mzadyemen.activities.AutoRenewAdListingActivity
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class ProductListResponseHandler(fragment: MyAdsFragment, type: Int) : JsonHttpResponseHandler() {
    val type: Int
    val fragment: MyAdsFragment

    init {
        this.fragment = fragment
        this.type = type
    }

    override fun onStart() {
        when (type) {
            1 -> {
                fragment.isRequesting = true
                // The spinner is shown only while the list is still empty, so loading further
                // pages keeps the existing items visible.
                if (fragment.products.isEmpty()) fragment.progressBar.visibility = View.VISIBLE
            }
            else -> super.onStart()
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        when (type) {
            1 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                fragment.progressBar.visibility = View.GONE
                val activity: Activity? = fragment.mActivity
                // The error list is filled on the UI thread, and this is skipped when the fragment
                // has no activity.
                if (activity != null) activity.runOnUiThread(Runnable {
                    fragment.polulateErrorList()
                })
            }
            else -> super.onFailure(statusCode, headers, responseString, throwable)
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject) {
        when (type) {
            0 -> {
                SharedPreferencesHelper.getInstance()
                    .setString("YemenPlanCategories", response.toString())
                fragment.reloadProducts()
            }
            else -> {
                // Responses that arrive after the fragment is detached or its activity is
                // destroyed are dropped, and these returns leave isRequesting unchanged.
                if (!fragment.isAdded) return
                val activity: Activity = fragment.mActivity ?: return
                if (activity.isDestroyed) return
                Log.d("jsonresponseFrgmnt:", "key" + ":" + "value" + response)
                val serverResultProduct = CategoryJsonParser.parseServerResultProduct(response, true)
                val repostDaysMustPass: String = serverResultProduct.repostDaysMustPass

                // A new User is filled field by field from the parsed response, so any field not
                // copied here keeps the default from the User constructor.
                val user = User()
                user.userName = serverResultProduct.userName
                user.isAgent = serverResultProduct.isAgent
                user.userCountryCode = serverResultProduct.userCountry
                user.userPhoto = serverResultProduct.userPhoto
                user.userNumber = serverResultProduct.userNumber
                user.userId = serverResultProduct.userId
                user.email = serverResultProduct.userEmail
                user.userNumberOfAds = serverResultProduct.userNumberofAds
                user.userShortDescription = serverResultProduct.userShortDescription
                user.isCompnany = serverResultProduct.isCompany
                user.latitude = serverResultProduct.latitude
                user.longitude = serverResultProduct.longitide
                user.locationName = serverResultProduct.locationName
                user.userProfileUrl = serverResultProduct.userProfileUrl
                user.isFollowed = serverResultProduct.isFollowed
                user.followers = serverResultProduct.followers
                user.following = serverResultProduct.following
                user.repostDaysMustPass = serverResultProduct.repostDaysMustPass
                BaseFragment.setRepostInfo(serverResultProduct, user, activity)


                // The user is saved and marked as loaded only when the response carried a phone
                // number.
                if (!TextUtils.isEmpty(user.userNumber)) {
                    UserHelper.saveUser(user)
                    UserHelper.setUserLoad(true)
                }

                val intent = Intent("refreshMyAds")
                intent.putExtra("refreshUserProfileData", true)
                // The broadcast goes through LocalBroadcastManager, so only receivers in this
                // process that are registered for "refreshMyAds" get it.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)

                fragment.progressBar.visibility = View.GONE
                val products = serverResultProduct.products
                val serverItems = products.size
                if (serverItems < 50) fragment.hasMoreItems = true

                // Page 1 is a full reload: it requests a notification count refresh, then either
                // hides the list behind the empty layout or clears and rebuilds it.
                if (fragment.page == 1) {
                    fragment.popupManager.onAction(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
                    if (products.isEmpty()) {
                        fragment.recyclerView.visibility = View.GONE
                        MyAdsFragment.setHeaderState(0)
                        fragment.emptyLayout.visibility = View.VISIBLE
                    } else {
                        fragment.recyclerView.visibility = View.VISIBLE
                        fragment.emptyLayout.visibility = View.GONE
                        val productAdapter = MyAdsFragment.productAdapter
                        if (fragment.products != null && productAdapter != null) {
                            // The removed range is the adapter's item count at this moment, so 30
                            // items give (0, 30), and fragment.products is cleared next so the new
                            // page replaces the list instead of extending it.
                            productAdapter.notifyItemRangeRemoved(
                                0,
                                productAdapter.products.size
                            )
                            fragment.products.clear()
                        }

                        fragment.setupAdapter()
                        // Check if we're in AutoRenewAdListingActivity
                        if (activity is AutoRenewAdListingActivity) {
                            MyAdsFragment.setHeaderState(0)
                        } else {
                            MyAdsFragment.setHeaderState(1)
                        }
                    }
                    // isRefreshing ends up true only when page 1 returned items.
                    fragment.isRefreshing = !products.isEmpty()
                }
                if (!products.isEmpty()) {
                    // Only the first product of page 1 is checked, and it is passed on only when
                    // the host activity is an AutoRenewAdListingActivity.
                    if (fragment.page == 1 && products[0].autoRenewType > 0) {
                        val activity = fragment.mActivity
                        if (activity is AutoRenewAdListingActivity) {
                            activity.populateData(products[0])
                        }
                    }
                    // The insert start is read before addAll: if the adapter holds 20 items and 10
                    // arrive, notifyItemRangeInserted(20, 10) is sent.
                    val beginPosition = MyAdsFragment.productAdapter!!.products.size
                    fragment.products.addAll(products)
                    MyAdsFragment.productAdapter!!.notifyItemRangeInserted(
                        beginPosition,
                        products.size
                    )
                }
                fragment.isRequesting = false
            }
        }
    }
}
