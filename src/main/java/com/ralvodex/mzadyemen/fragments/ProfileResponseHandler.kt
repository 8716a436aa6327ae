/*
 * Handles the server's JSON replies for UserProductListFragment and writes results straight into
 * the fragment, its adapter and the host UserProductsActivity. For follow requests it sets the
 * adapter's disabled flag and redraws item 0, and on success it updates the follower count. For
 * profile loads it rebuilds the fragment's User, fills the toolbar and options button, and puts
 * the user as the header item at index 0 of fragment.ads. It then appends each page of products
 * after that header. The load path runs only while the fragment is still added to a live activity.
 */
package com.ralvodex.mzadyemen.fragments

import app.analytics.EventTracker
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.beldetro.pro.uikit.User
import com.ralvodex.mzadyemen.activities.UserProductsActivity
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

// Mode 0 handles the follow/unfollow request; any other mode handles loading the user's profile and products
class ProfileResponseHandler(val fragment: UserProductListFragment, val mode: Int) :
    com.loopj.android.http.JsonHttpResponseHandler() {
    /**
     * For a follow request this sets disabled to false at start, and onSuccess and onFailure set
     * it back to true. A load replaces the list with the spinner only when ads is empty, so later
     * pages keep the list visible.
     */
    override fun onStart() {
        when (mode) {
            0 -> {
                val followAdapter2 = fragment.adapter
                followAdapter2?.disabled = false
                followAdapter2?.notifyItemChanged(0)
            }
            else -> if (fragment.ads.size == 0) {
                fragment.recyclerView?.visibility = View.GONE
                fragment.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header?>, jsonResponse: JSONObject) {
        when (mode) {
            0 -> {
                val followAdapter2 = fragment.adapter
                followAdapter2?.disabled = true
                followAdapter2?.notifyItemChanged(0)
                if (CategoryJsonParser.parseStatusCode(jsonResponse).equals("0", ignoreCase = true)) {
                    // The follower count is parsed from the label text and moves by one in the
                    // direction of followMode. With label "10" and followMode "1" it becomes "11",
                    // and with any other mode it becomes "9".
                    var followers = fragment.adapter?.followLabel.toString().toInt()
                    followers = if (fragment.followMode == "1") followers + 1 else followers - 1
                    fragment.adapter?.followLabel = followers.toString()
                    EventTracker.logUserFollowChange(
                        fragment.activity,
                        fragment.user!!.userNumber,
                        fragment.followMode.equals("1", ignoreCase = true)
                    )
                    // The follow state is toggled only when the server returned status "0". The
                    // toast below is shown for any status.
                    fragment.toggleFollowStatus()
                }
                val message = CategoryJsonParser.parseStatusMsgText(jsonResponse)
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Everything after this calls requireActivity, which throws when the fragment is
                // detached, so the response is dropped in that case.
                if (!fragment.isAdded || fragment.hostActivity == null || fragment.hostActivity?.isDestroyed == true) {
                    return
                }
                Log.e("jsonresponseFrgmnt:", ":$jsonResponse")
                val categoryProducts = CategoryJsonParser
                    .parseServerResultProduct(jsonResponse, true)
                // lastId resets to 0 on every page and takes lastUpdateTime only when it is
                // non-empty. For example, "1700" gives 1700.
                fragment.lastId = 0
                if (!TextUtils.isEmpty(categoryProducts.lastUpdateTime)) {
                    fragment.lastId = categoryProducts.lastUpdateTime.toLong()
                }
                // A new User is built from each response, so the profile always reflects the
                // latest page rather than merging with earlier data.
                fragment.user = User()
                fragment.user!!.userName = categoryProducts.userName
                fragment.user?.isAgent = categoryProducts.isAgent
                fragment.user?.userCountryCode = categoryProducts.userCountry
                fragment.user?.userPhoto = categoryProducts.getUserPhoto()
                fragment.user?.userNumber = categoryProducts.getUserNumber()
                fragment.user?.userId = categoryProducts.getUserId()
                fragment.user?.email = categoryProducts.getUserEmail()
                fragment.user?.userNumberOfAds = categoryProducts.getUserNumberofAds()
                fragment.user?.userShortDescription = categoryProducts.getUserShortDescription()
                fragment.user?.isCompnany = categoryProducts.getIsCompany()
                fragment.user?.latitude = categoryProducts.getLatitude()
                fragment.user?.longitude = categoryProducts.getLongitide()
                fragment.user?.locationName = categoryProducts.getLocationName()
                fragment.user?.setUserProfileUrl(categoryProducts.getUserProfileUrl())
                fragment.user?.setIsFollowed(categoryProducts.getIsFollowed())
                fragment.user?.setIsUserBlocked(categoryProducts.getIsUserBlocked())
                fragment.user?.followers = categoryProducts.getFollowers()
                fragment.user?.following = categoryProducts.getFollowing()

                // set repost info
                fragment.user?.setRepostDaysMustPass(categoryProducts.getRepostDaysMustPass())
                BaseFragment.setRepostInfo(categoryProducts, fragment.user, fragment.hostActivity)
                fragment.searchQuery = categoryProducts.getUserProfileUrl()
                // The user becomes element 0 only on the first response, which keeps a single
                // header row at the position that notifyItemChanged(0) refreshes.
                if (fragment.ads.isEmpty()) {
                    fragment.ads.add(fragment.user!!)
                }
                // This is the same list object, not a copy, so addAll below changes
                // fragment.ads.
                val ready = fragment.ads
                (fragment.requireActivity() as UserProductsActivity).toolbarTitle!!.visibility = View.VISIBLE
                (fragment.requireActivity() as UserProductsActivity).toolbarTitle!!.text = fragment.user?.userName
                (fragment.requireActivity() as UserProductsActivity)
                    .userId = fragment.user!!.userId
                (fragment.requireActivity() as UserProductsActivity)
                    .user = fragment.user!!
                // track view user details
                val userNumber =
                    (fragment.requireActivity() as UserProductsActivity).user!!.userCountryCode +
                        (fragment.requireActivity() as UserProductsActivity).user!!.userNumber
                // userNumber joins country code and number as strings. For example, "1" and "234"
                // give "1234".
                val userName = (fragment.requireActivity() as UserProductsActivity).user!!.userName
                EventTracker.logUserProductsView(
                    fragment.requireActivity() as UserProductsActivity,
                    userNumber,
                    userName
                )
                // Missing or empty coordinates fall back to the fixed values 25.3 and 51.6.
                fragment.lat =
                    if (fragment.user!!.latitude != null && fragment.user!!.latitude.isNotEmpty()) fragment.user!!.latitude else "25.3"
                fragment.lng =
                    if (fragment.user!!.longitude != null && fragment.user!!.longitude.isNotEmpty()) fragment.user!!.longitude else "51.6"
                fragment.citySelected = fragment.user!!.locationName
                // followMode is taken from the server's isFollowed value, and a later follow
                // response (mode 0) compares it with "1" to decide the count direction.
                fragment.followMode = fragment.user!!.isFollowed
                fragment.toggleFollowStatus()
                // The options button is hidden only when isCompnany is exactly "0", ignoring case.
                // Any other value, including empty, shows it.
                if (fragment.user!!.isCompnany.equals("0", ignoreCase = true)) {
                    (fragment.requireActivity() as UserProductsActivity).optionsButton!!.visibility = View.GONE
                } else {
                    (fragment.requireActivity() as UserProductsActivity).optionsButton!!.visibility = View.VISIBLE
                }
                val followAdapter = fragment.adapter
                followAdapter?.followLabel = fragment.user!!.getFollowers()
                // The header's hidden flag follows isMyProduct, and the following
                // notifyItemChanged(0) redraws the header with the new label and flag.
                followAdapter?.hidden = fragment.isMyProduct
                followAdapter?.notifyItemChanged(0)
                val products = categoryProducts.getProducts()
                if (products.isEmpty()) {
                    // An empty product page sets isLoading to true, and nothing in this handler
                    // sets it back.
                    fragment.isLoading = true
                }
                // An empty first page shows loadMoreLayout and leaves ads holding only the header.
                // Any other page appends its products, including an empty later page, which
                // inserts nothing.
                if (fragment.pageIndex == 1 && products.isEmpty()) {
                    fragment.loadMoreLayout?.visibility = View.VISIBLE
                    fragment.recyclerView?.visibility = View.VISIBLE
                } else {
                    fragment.recyclerView?.visibility = View.VISIBLE
                    fragment.loadMoreLayout?.visibility = View.GONE
                    // The inserted range starts after the existing rows. For example, with the
                    // header plus 20 products and a new page of 20, this notifies 20 rows from
                    // position 21.
                    val prevCount = ready.size
                    ready.addAll(products)
                    fragment.adapter?.notifyItemRangeInserted(prevCount, ready.size - prevCount)
                }
                fragment.progressBar?.visibility = View.GONE
                // The notification-count refresh is requested only for the first page and only
                // when isFromUserProduct is false.
                if (fragment.pageIndex == 1 && !fragment.isFromUserProduct) {
                    fragment.locationHelper?.onAction(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
                }
            }
        }
    }

    /**
     * A failed follow request restores disabled to true, the same as a success. A failed load
     * hides the spinner and shows the error on the UI thread only while an activity is attached.
     */
    override fun onFailure(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header?>?, response: String?, throwable: Throwable?) {
        when (mode) {
            0 -> {
                val followAdapter = fragment.adapter
                followAdapter?.disabled = true
                followAdapter?.notifyItemChanged(0)
            }
            else -> {
                fragment.progressBar?.visibility = View.GONE
                if (fragment.activity != null) {
                    fragment.activity?.runOnUiThread { fragment.showLoadError() }
                }
            }
        }
    }
}
