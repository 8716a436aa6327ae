/*
 * Routes the callbacks of one JSON HTTP request to one of three screens, chosen by the mode given
 * at construction: mode 0 drives AdHighlightActivity, mode 1 drives CompanyListActivity, and any
 * other value drives ProductDetailsActivity. Each callback casts the activity to the type for its
 * mode, so the mode and the activity must agree or a ClassCastException follows. onStart shows the
 * loading state, the JSONObject onSuccess parses and binds the result, and onFailure restores the
 * layout. The refresh flag is shared across these callbacks and separates a user-triggered reload
 * from a first or paged load.
 */
package com.ralvodex.mzadyemen.activities

import app.ui.adapters.CompaniesAdapter
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.c
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.Comment
import com.ralvodex.models.Product
import com.ralvodex.models.ServerResultComment
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import app.dispatch.ActivityRunnable
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import logging.DebugLog
import org.json.JSONException
import org.json.JSONObject
import app.time.TimeUtils
import java.util.ArrayList

/**
 * refresh is mutable because the product-details branch sets it to false after handling a response
 * or a failure, so later requests through the same handler count as normal loads.
 */
class ActivityResponseHandler(
    val activity: BaseActivity,
    var refresh: Boolean,
    val mode: Int
) : JsonHttpResponseHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        when (mode) {
            MODE_AD_HIGHLIGHT -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                
                (activity as AdHighlightActivity).apply {
                    // A failed highlight load shows the second relative layout and hides the
                    // scroll view, the first layout and the secondary progress bar.
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
                    binding.secondRelative.setVisibility(View.VISIBLE)
                    binding.scrollView.setVisibility(View.GONE)
                    binding.firstRelative.setVisibility(View.GONE)
                    binding.secondProgress.setVisibility(View.GONE)
                }
            }
            MODE_COMPANIES ->  {
                super.onFailure(statusCode, headers, responseString, throwable)
                (activity as CompanyListActivity).loadingBar?.visibility = View.GONE
                // Only a pull-to-refresh started the swipe indicator, so only then is it stopped.
                if (refresh) {
                    (activity as CompanyListActivity).swipeRefresh.isRefreshing = false
                }
            }
            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                // This repeats the toggleVisibility call that onStart made under the same
                // condition, so a non-refresh load calls it once when it starts and once when it
                // ends.
                if (!refresh) {
                    activity as ProductDetailsActivity
                    ProductDetailsActivity.toggleVisibility(activity.descriptionProgress, activity)
                }
                refresh = false
            }
        }
    }

    override fun onStart() {
        when (mode) {
            MODE_AD_HIGHLIGHT -> {
                // In this mode the work is posted through runOnUiThread, and super.onStart is not
                // called.
                val runnable: Runnable = ActivityRunnable(6)
                (activity as AdHighlightActivity).runOnUiThread(runnable)
            }
            MODE_COMPANIES -> {
                super.onStart()
                val companiesActivity = activity as CompanyListActivity

                companiesActivity.loadingBar?.let {
                    // The full-screen loading bar appears only for the first page of a non-refresh
                    // load; later pages and refreshes leave it hidden.
                    if (companiesActivity.page == 1 && !refresh) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                activity as ProductDetailsActivity
                if (!refresh) {
                    ProductDetailsActivity.toggleVisibility(activity.descriptionProgress, activity)
                }
                // The refresh-comments button stays hidden while the request runs; only the
                // success path can show it again.
                activity.refreshCommentsButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * String bodies add no screen updates in any mode; both branches pass the call to the base
     * handler.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String?) {
        when (mode) {
            MODE_AD_HIGHLIGHT -> {
                super.onSuccess(statusCode, headers, responseString)
            }

            else -> {
                super.onSuccess(statusCode, headers, responseString)
            }
        }
    }
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        when(mode) {
            MODE_AD_HIGHLIGHT -> {
                // parseProduct may return null; the product field is then set to null and only the
                // secondary progress bar is hidden.
                val product: Product? = CategoryJsonParser.parseProduct(response)

                (activity as AdHighlightActivity).apply {
                    this.product = product
                    binding.secondProgress.visibility = View.GONE
                    if (product != null) {
                        // On a first load, an ad that is deleted or not approved opens the product
                        // details screen and closes this one. During a refresh the same ad is
                        // displayed here instead.
                        if (!refresh && (product.isDeleted || !product.isAdApproved)) {
                            activity.openProductDetails()
                            activity.finish()
                        } else {
                            binding.secondRelative.visibility = View.GONE
                            binding.firstRelative.visibility = View.VISIBLE
                            binding.actionButton.visibility = View.VISIBLE
                            binding.firstProgress.visibility = View.VISIBLE
                            val placeHolder: Int = AppUtility.getThemeIconResource(1, true)
                            val error: Int = AppUtility.getThemeIconResource(1, false)
                            AppUtility.loadImage(product.productMainImageNewSize, binding.squareImage, placeHolder, error, binding.firstProgress)
                            binding.footerThreeText.text = product.productName
                            binding.titleText.text = product.productDescription
                            binding.footerTwoText.text =
                                String.format("%s %s", product.productPrice, c.c(product.currencyId))
                            // An unapproved ad hides firstCard and shows its ad_Status text in
                            // blue; an approved ad shows the time text computed from autoRenew and
                            // expiredAt.
                            if (!product.isAdApproved) {
                                binding.firstCard.visibility = View.GONE
                                binding.footerOneText.text = product.ad_Status
                                binding.footerOneText.setTextColor(Color.parseColor("#2D91FF"))
                            } else {
                                binding.footerOneText.text = TimeUtils.getTimeAgoText(activity, product.autoRenew, product.expiredAt)
                                binding.firstCard.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            MODE_COMPANIES -> {
                Log.e("jsonresponsetype: ", "" + response)
                val companiesActivity = activity as CompanyListActivity
                // This hides whichever indicator started the load: the swipe spinner for a
                // refresh, or the loading bar otherwise.
                if (refresh) {
                    companiesActivity.swipeRefresh.isRefreshing = false
                } else {
                    companiesActivity.loadingBar.visibility = View.GONE
                }

                // Each page's raw response is stored under the same "companies" key, so only the
                // most recent page is kept.
                SharedPreferencesHelper.getInstance()
                    .setString("companies", response.toString())
                val companies = CategoryJsonParser.parseCompanies(response)
                // The insertion start is read from the adapter before the new companies are
                // appended to the activity's list. For example, with 20 shown and 10 received,
                // positions 20 to 29 are reported as inserted.
                val position = companiesActivity.adapter.companies.size
                // An empty list before appending marks the first page. A new adapter is then built
                // on the activity's list and attached, instead of notifying the old adapter.
                val firstPage = companiesActivity.companies.size == 0
                companiesActivity.companies.addAll(companies)
                if (firstPage) {
                    companiesActivity.adapter = CompaniesAdapter(companiesActivity, companiesActivity.companies as ArrayList<com.ralvodex.models.Companies>, companiesActivity)
                    companiesActivity.resultsList.adapter = companiesActivity.adapter
                } else {
                    companiesActivity.adapter.notifyItemRangeInserted(position, companies.size)
                }
                // page advances on every success, even when the response held no companies.
                companiesActivity.page++

                if (companiesActivity.companies.size == 0) {
                    // titleView is shown only when no company has been loaded across all pages.
                    companiesActivity.titleView.visibility = View.VISIBLE
                } else {
                    companiesActivity.titleView.visibility = View.GONE
                }
            }
            else -> {
                DebugLog.logJson(">", response, "jsonResponseCom", "key", "value")
                activity as ProductDetailsActivity
                // Any successful comment response shows the extras, bottom and tags layouts and
                // starts the similar-products, user-ads and related-categories loads, before the
                // comments are parsed.
                activity.extrasLayout.setVisibility(View.VISIBLE)
                activity.bottomLayout.setVisibility(View.VISIBLE)
                activity.tagsLayout.setVisibility(View.VISIBLE)
                ProductDetailsActivity.loadSimilarProducts(activity)
                activity.loadRelatedUserAds()
                ProductDetailsActivity.loadRelatedCategories(activity)
                val comment = ServerResultComment()
                // A JSONException anywhere in this block stops parsing. comment.comments is
                // assigned only after the whole loop succeeds, while lastUpdateTime and
                // commentCount keep whatever was read before the error.
                try {
                    if (response.has("lastUpdateTime")) {
                        comment.lastUpdateTime = response.getString("lastUpdateTime")
                    }
                    if (response.has("commentsCount")) {
                        comment.commentCount = response.getString("commentsCount")
                    }
                    val comments: MutableList<Comment> =
                        ArrayList<Comment>()
                    // productComments is read with getJSONArray, so a missing array throws into
                    // the catch below.
                    val jsonArray = response.getJSONArray("productComments")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val comment1 = Comment()
                        // Every field here is read with getString and throws when it is absent,
                        // except two: userId, which optLong reads as 0, and whatsApp, which is set
                        // only when it is present.
                        comment1.commentId = jsonObject.getString("commentId")
                        comment1.userCountryCode = jsonObject.getString("userCountryCode")
                        comment1.setUserName(jsonObject.getString("userName"))
                        comment1.setUserNum(jsonObject.getString("userNumber"))
                        comment1.setUserId(jsonObject.optLong("userId"))
                        comment1.setText(jsonObject.getString("comment"))
                        comment1.setCommentDate(jsonObject.getString("commentTimeFormatted"))
                        comment1.setUserImageUrl(jsonObject.getString("userImageUrl"))
                        if (jsonObject.has("whatsApp")) {
                            comment1.setWhatsApp(jsonObject.getString("whatsApp"))
                        }
                        comments.add(comment1)
                    }
                    comment.comments = comments
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // commentsCount arrives as a string. "12" makes the label the companies string
                // followed by "(12)". A missing or non-numeric value makes parseInt throw
                // NumberFormatException, and the label then shows the companies string alone.
                try {
                    activity.commentCount = Integer.parseInt(comment.commentCount)
                    activity.companyText.text = activity.getString(R.string.companies) + "(" + activity.commentCount + ")"
                } catch (e: NumberFormatException) {
                    activity.companyText.text = activity.getString(R.string.companies)
                    e.printStackTrace()
                }

                activity.lastUpdateTime = comment.lastUpdateTime
                val receivedComments = comment.comments
                // page advances before the result is checked, so an empty response still moves on
                // to the next page.
                activity.page++
                if (receivedComments.size != 0) {
                    // A refresh replaces the held comments with the new ones; any other load
                    // appends them as the next page.
                    if (refresh) {
                        activity.comments = receivedComments
                    } else {
                        activity.comments.addAll(receivedComments)
                    }

                    ProductDetailsActivity.bindUserAds(activity)
                    activity.placeholderLayout.setVisibility(View.GONE)
                    activity.categoryText.setVisibility(View.GONE)
                    if (activity.commentsEnabled) {
                        activity.refreshCommentsButton!!.setVisibility(View.VISIBLE)
                    } else {
                        activity.refreshCommentsButton!!.visibility = View.GONE
                    }
                } else {
                    // An empty page turns further comment loading off.
                    activity.commentsEnabled = false
                    // A refresh that returns nothing clears the comments already shown and
                    // rebinds.
                    if (refresh) {
                        activity.comments.clear()
                        ProductDetailsActivity.bindUserAds(activity)
                    }
                    activity.refreshCommentsButton!!.visibility = View.GONE
                    // The layout depends on the comments already held. If earlier pages are
                    // loaded, their header stays visible; if none are, the placeholder shows.
                    if (activity.comments.size != 0) {
                        activity.companyText.visibility = View.VISIBLE
                        activity.placeholderLayout.visibility = View.GONE
                        activity.categoryText.visibility = View.VISIBLE
                    } else {
                        activity.companyText.visibility = View.GONE
                        activity.placeholderLayout.visibility = View.VISIBLE
                        activity.categoryText.visibility = View.GONE
                    }
                }

                // This completes the toggleVisibility pair started in onStart for non-refresh
                // loads.
                if (!refresh) {
                    ProductDetailsActivity.toggleVisibility(activity.descriptionProgress, activity)
                }
                // Fewer than 10 comments counts as the last page. The refresh-comments button is
                // hidden even if the branch above showed it; for example, 7 comments are bound but
                // the button stays hidden.
                if (receivedComments.size < 10) {
                    activity.refreshCommentsButton!!.visibility = View.GONE
                }
                refresh = false
            }
        }
    }

    /**
     * The mode constants are private, so callers must pass the raw values 0 or 1.
     */
    companion object {
        // Any other mode reports to ProductDetailsActivity
        private const val MODE_AD_HIGHLIGHT = 0
        private const val MODE_COMPANIES = 1
    }
}
