/*
 * Routes the callbacks of one asynchronous JSON request to one of many screens, chosen by a
 * numeric handler type fixed at construction, and casts the untyped target to the class that type
 * expects. onStart shows the screen's loading indicator, onSuccess hands the parsed JSONObject to
 * one private handle method per type, and onFailure hides the indicator and resets the target's
 * loading flags. The handle methods parse through CategoryJsonParser or ResponseParser, write
 * results into the target's lists, adapters and views, and clear most of what onStart set. The
 * paged screens read the target's page counter: page 1 replaces content and later pages append. A
 * target whose class does not match the handler type throws ClassCastException at the first
 * callback that casts it.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.other.ShopCustomEditText
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.binding.deposit.BankDetailActivity
import com.ralvodex.binding.deposit.ReceiptUploadActivity
import com.ralvodex.binding.deposit.ReceptSuccessActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomCardIconifiedTextView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Companies
import com.ralvodex.models.CompanyCategories
import com.ralvodex.models.CompanyCategory
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.models.UploadListener
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.CustomButton
import com.ralvodex.utils.ProductUploader
import com.ralvodex.mzadyemen.fragments.AdFilterFragment
import com.ralvodex.mzadyemen.fragments.BannerGoalFragment
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.mzadyemen.fragments.CommentsFragment
import com.ralvodex.mzadyemen.fragments.CompanyFragment
import com.ralvodex.mzadyemen.fragments.FilterClickListener
import com.ralvodex.mzadyemen.fragments.FilterFormTextWatcher
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.fragments.BaseFragment
import app.ui.adapters.CompanyCategoryAdapter
import app.ui.adapters.FeatureAdPagerAdapter
import app.analytics.EventTracker
import app.binding2.ListFormBinding
import app.config.DebugConfig
import app.dialogs.AppRateUtils
import enums.StatusMapper
import app.bid.BidQuestionListHandler
import headers.HeaderBinding
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import app.adapters.ClickDispatcher
import logging.ResponseLogger
import app.binding.LayoutBinding

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

// Handles JSON responses for several screens; the handler type selects the screen
class ApiResponseHandler(val target: Any, val handlerType: Int) : JsonHttpResponseHandler() {

    /**
     * Values for handlerType, from 0 to 13. onStart and onFailure match them one by one, but
     * onSuccess sends TYPE_UPLOAD_RECEIPT and any value outside this set to the receipt handler.
     */
    companion object {
        const val TYPE_COMPANIES = 0
        const val TYPE_SORTED_FILTERS = 1
        const val TYPE_BANNER_PLANS = 2
        const val TYPE_PRODUCT_BY_ID = 3
        const val TYPE_REPOST_AD = 4
        const val TYPE_COMPANY_CATEGORIES = 5
        const val TYPE_REPOST_PRODUCT = 6
        const val TYPE_GET_FOLLOWERS = 7
        const val TYPE_PRODUCT_LIST = 8
        const val TYPE_LIKED_ADS = 9
        const val TYPE_UPLOAD = 10
        const val TYPE_BID_QUESTION = 11
        const val TYPE_BANK_DEPOSIT = 12
        const val TYPE_UPLOAD_RECEIPT = 13
    }

    private fun reset() {
    }

    /**
     * The types listed here, apart from TYPE_REPOST_PRODUCT, show their loading state. Only the
     * companies, sorted filters, company categories, followers and liked-ads branches call
     * super.onStart, along with the else branch, which takes product-by-id, repost-ad and
     * bid-question handlers.
     */
    override fun onStart() {
        when (handlerType) {
            TYPE_COMPANIES -> {
                super.onStart()
                val activity = target as ShowroomsActivity
                // The progress bar appears only for the first page. When a later page loads, the
                // rows already shown stay on screen without the full-size spinner.
                if (activity.page == 1) (activity.binding.container as ProgressBar).visibility = View.VISIBLE
            }
            TYPE_SORTED_FILTERS -> {
                super.onStart()
                val frag = target as AdFilterFragment
                frag.progressBar!!.visibility = View.VISIBLE
            }
            TYPE_BANNER_PLANS -> {
                val frag = target as BannerPlansFragment
                // isLoading is cleared in onFailure, and in handleBannerPlans when the parsed
                // status is 0.
                frag.isLoading = true
                (frag.binding.quaternary as ProgressBar).visibility = View.VISIBLE
            }
            TYPE_COMPANY_CATEGORIES -> {
                super.onStart()
                val frag = target as CompanyFragment
                frag.loading.visibility = View.VISIBLE
            }
            // Does nothing at all, not even the base onStart call.
            TYPE_REPOST_PRODUCT -> {}
            TYPE_GET_FOLLOWERS -> {
                super.onStart()
                val frag = target as CommentsFragment
                frag.isLoading = true
                // The spinner shows only while the fragment has no comments yet, which is the
                // first load. Paging requests run without it.
                if (frag.comments.size == 0) frag.progressBar.visibility = View.VISIBLE
            }
            TYPE_PRODUCT_LIST -> {
                val frag = target as UserFavoritesFragment
                // Shown only when the favourites list is still empty, as with the comments
                // screens.
                if (frag.items.isEmpty()) frag.progressBar.visibility = View.VISIBLE
            }
            TYPE_LIKED_ADS -> {
                super.onStart()
                val frag = target as ProfileCommentsFragment
                frag.loading = true
                if (frag.comments.isEmpty()) frag.progressBar.visibility = View.VISIBLE
            }
            TYPE_UPLOAD -> {
                val uploader = target as ProductUploader
                (uploader.uploadListener as UploadListener).onUploadStart()
            }
            TYPE_BANK_DEPOSIT -> {
                val activity = target as BankDetailActivity
                // Uses the activity's static helper, not a direct view reference.
                // handleBankDepositResponse and onFailure call the same helper with false.
                BankDetailActivity.setLoadingVisible(activity, true)
            }
            TYPE_UPLOAD_RECEIPT -> {
                val activity = target as ReceiptUploadActivity
                (activity.binding.loadingBar as ProgressBar).visibility = View.VISIBLE
            }
            else -> super.onStart()
        }
    }

    /**
     * No branch calls super.onSuccess, so all handling is the private handle methods below. A
     * TYPE_UPLOAD_RECEIPT handler reaches its method only through the else branch.
     */
    override fun onSuccess(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        when (handlerType) {
            TYPE_COMPANIES -> handleCompanies(statusCode, headers, response)
            TYPE_SORTED_FILTERS -> handleSortedFilters(statusCode, headers, response)
            TYPE_BANNER_PLANS -> handleBannerPlans(statusCode, headers, response)
            TYPE_PRODUCT_BY_ID -> handleProductById(statusCode, headers, response)
            TYPE_REPOST_AD -> handleRepostAd(statusCode, headers, response)
            TYPE_COMPANY_CATEGORIES -> handleCompanyCategories(statusCode, headers, response)
            TYPE_REPOST_PRODUCT -> handleRepostProduct(statusCode, headers, response)
            TYPE_GET_FOLLOWERS -> handleGetFollowers(statusCode, headers, response)
            TYPE_PRODUCT_LIST -> handleProductList(statusCode, headers, response)
            TYPE_LIKED_ADS -> handleLikedAds(statusCode, headers, response)
            TYPE_UPLOAD -> handleUploadResponse(statusCode, headers, response)
            TYPE_BID_QUESTION -> handleBidQuestionResponse(statusCode, headers, response)
            TYPE_BANK_DEPOSIT -> handleBankDepositResponse(statusCode, headers, response)
            else -> handleUploadReceiptResponse(statusCode, headers, response)
        }
    }

    /**
     * TYPE_REPOST_AD and TYPE_REPOST_PRODUCT have no branch here, so they get
     * only the base failure handling and no view is touched.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        // Apart from the banner-plans and receipt-free repost types, every branch calls
        // super.onFailure first. It then undoes the visual state its onStart counterpart set.
        // TYPE_BANNER_PLANS skips the base call but also stops the pull-to-refresh spinner.
        when (handlerType) {
            TYPE_COMPANIES -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ShowroomsActivity
                (activity.binding.container as ProgressBar).visibility = View.GONE
            }
            TYPE_SORTED_FILTERS -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val frag = target as AdFilterFragment
                frag.progressBar!!.visibility = View.GONE
            }
            TYPE_BANNER_PLANS -> {
                val frag = target as BannerPlansFragment
                (frag.binding.quaternary as ProgressBar).visibility = View.GONE
                (frag.binding.quinary as SwipeRefreshLayout).isRefreshing = false
                frag.isLoading = false
            }
            TYPE_PRODUCT_BY_ID -> super.onFailure(statusCode, headers, responseString, throwable)
            TYPE_COMPANY_CATEGORIES -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val frag = target as CompanyFragment
                frag.loading.visibility = View.GONE
            }
            TYPE_GET_FOLLOWERS -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val frag = target as CommentsFragment
                frag.progressBar.visibility = View.GONE
                frag.isLoading = false
            }
            TYPE_PRODUCT_LIST -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val frag = target as UserFavoritesFragment
                frag.progressBar.visibility = View.GONE
                // requesting is the flag the success path also clears, so either outcome lets the
                // fragment issue its next request.
                frag.requesting = false
                // The safe call skips posting when hostActivity is null, so a detached fragment
                // only gets its flags reset.
                frag.hostActivity?.runOnUiThread(com.google.firebase.installations.b(this, 20))
            }
            TYPE_LIKED_ADS -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val frag = target as ProfileCommentsFragment
                frag.progressBar.visibility = View.GONE
                frag.loading = false
            }
            TYPE_UPLOAD -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                // Any exception from the cast or from the listener's onUploadFailed is caught and
                // dropped here, so the failure callback itself never throws for uploads.
                try {
                    val uploader = target as ProductUploader
                    (uploader.uploadListener as UploadListener).onUploadFailed()
                } catch (e: Exception) {}
            }
            TYPE_BID_QUESTION -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as BidProductQuestionActivity
                (activity.binding.badge as ProgressBar).visibility = View.GONE
            }
            TYPE_BANK_DEPOSIT -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as BankDetailActivity
                BankDetailActivity.setLoadingVisible(activity, false)
            }
            TYPE_UPLOAD_RECEIPT -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ReceiptUploadActivity
                (activity.binding.loadingBar as ProgressBar).visibility = View.GONE
            }
            else -> super.onFailure(statusCode, headers, responseString, throwable)
        }
    }

    // --- COMPANIES ---
    private fun handleCompanies(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        // The first-page spinner from onStart is hidden before anything else, whether or not the
        // parse yields items.
        val activity = target as ShowroomsActivity
        (activity.binding.container as ProgressBar).visibility = View.GONE
        // The parsed list is a fresh list that may gain the synthetic entry below. Only then is it
        // appended to the activity's showrooms.
        val companyArrayList = CategoryJsonParser.parseCompanies(response)
        // A first page replaces the content. The old rows are cleared and the adapter is told
        // immediately, so the insert notification below starts from an empty list.
        if (activity.page == 1) {
            activity.showrooms.clear()
            activity.adapter?.notifyDataSetChanged()
        }
        // The search field lives inside the badge binding. Its text decides whether the "show all"
        // row applies.
        val searchText = ((activity.binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView).text
        // The synthetic "show all" row is prepended only on an unfiltered first page when
        // showAllShowrooms is set. It uses id "-1" and empty counts and banner, and the click
        // handling can tell it apart by that id.
        if (searchText.isEmpty() && activity.showAllShowrooms && activity.page == 1) {
            val allShowrooms = Companies()
            allShowrooms.id = "-1"
            allShowrooms.name = activity.getString(R.string.show_all_showrooms)
            allShowrooms.numberOfAds = ""
            allShowrooms.numberOfViews = ""
            allShowrooms.companyBanner = ""
            companyArrayList.add(0, allShowrooms)
        }
        // Read before the append so it marks where the new rows begin. For example, 20 rows in the
        // adapter and 10 parsed companies give notifyItemRangeInserted(20, 10). The synthetic row,
        // when added, is counted in the 10.
        val lastItemIndex = activity.adapter!!.itemList.size
        activity.showrooms.addAll(companyArrayList)
        // Emptiness is checked on the whole accumulated list, not on this page. A later empty page
        // therefore keeps the list visible and only shows the empty label when nothing was ever
        // loaded.
        if (activity.showrooms.isEmpty()) {
            (activity.binding.image as RecyclerView).visibility = View.GONE
            (activity.binding.label as CustomTextView).visibility = View.VISIBLE
        } else {
            (activity.binding.image as RecyclerView).visibility = View.VISIBLE
            (activity.binding.label as CustomTextView).visibility = View.GONE
            activity.adapter?.notifyItemRangeInserted(lastItemIndex, companyArrayList.size)
        }
        ((activity.binding.caption as LayoutBinding).second as FrameLayout).setOnClickListener(ShowroomsClickListener(activity, 2))
        // Called with false on every successful response, after the list and empty state are
        // settled.
        activity.updateSearchIndicators(false)
    }

    // --- SORTED FILTERS ---
    private fun handleSortedFilters(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val fragment = target as AdFilterFragment
        // The spinner is hidden and the submit button shown before the activity check. Both change
        // even when the host is finishing.
        fragment.progressBar!!.visibility = View.GONE
        fragment.submitButton!!.visibility = View.VISIBLE
        val activity = fragment.hostActivity
        // Stops before touching the container when the fragment has no host or the host is
        // finishing. No filter views are built in that case.
        if (activity == null || activity.isFinishing) return

        // The container is emptied first, so a repeated response rebuilds the form instead of
        // stacking a second copy of every filter.
        if (fragment.container != null) fragment.container!!.removeAllViews()
        val currentLanguage = Locale.getDefault().language
        // The flag passed to the parser is true only when the default locale's language code is
        // exactly "en". The parsed groups replace pendingItems.
        fragment.pendingItems = CategoryJsonParser.parseSortByFilters(response, currentLanguage == "en")
        // filterItems is overwritten for each group, so after the loop it holds only the last
        // group's items. index counts within the current group and is what the click listeners and
        // text watchers receive.
        for (pendingItem in fragment.pendingItems!!) {
            fragment.filterItems = pendingItem.sortByFilterItems
            for ((index, sortByFilterItem) in fragment.filterItems!!.withIndex()) {
                // When optional equals "0", the title gets a trailing "*" and an empty saved value
                // adds that filter's error message. Any other value adds neither.
                var astrick = ""
                if (sortByFilterItem.optional == "0") astrick = "*"
                // filterType picks the layout. "0" gives up to three chained buttons, "1" a single
                // button, "2" a card with two inputs, "3" a text field, "4" a number field, and
                // "5" an iconified location entry. Any other value adds nothing to the container.
                when (sortByFilterItem.filterType) {
                    "0" -> {
                        val twoFiltersHeader = HeaderBinding.inflate(fragment.layoutInflater)
                        val title = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterTitleEnglish, astrick)
                        (twoFiltersHeader.txt as CustomTextView).setText(title)
                        val hint = sortByFilterItem.filterHintEnglish
                        val mainFilterButton = twoFiltersHeader.btn as CustomButton
                        mainFilterButton.setHintText(hint)
                        val filterID = sortByFilterItem.filterId
                        // The button shows the value already saved for this filter id. For
                        // example, a saved "Sana'a" appears instead of the hint.
                        mainFilterButton.setText(fragment.getSavedValue(filterID))
                        // The third argument tells FilterClickListener which slot was tapped. It
                        // is 0 here, 1 for the second level, 2 for the third level and 3 for type
                        // "1" buttons.
                        mainFilterButton.setOnClickListener(FilterClickListener(fragment, index, 0))
                        if (fragment.container != null) fragment.container!!.addView(twoFiltersHeader.root as LinearLayout)
                        var subFilterButton: CustomButton? = null
                        // A second-level button is built only when the filter declares a
                        // second-level id.
                        if (sortByFilterItem.filterSecondLevelId.isNotEmpty()) {
                            val secondLevelHeader = HeaderBinding.inflate(fragment.layoutInflater)
                            subFilterButton = secondLevelHeader.btn as CustomButton
                            // Buttons are chained through tags: the main button's tag holds the
                            // second-level button, and below, the second's tag holds the third.
                            // With no second level, subFilterButton is null and the third button
                            // is not linked.
                            mainFilterButton.setTag(subFilterButton)
                            val subTitle = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterSecondLevelTitleEnglish, astrick)
                            (secondLevelHeader.txt as CustomTextView).setText(subTitle)
                            subFilterButton.setHintText(sortByFilterItem.filterSecondLevelHintEnglish)
                            val subFilterID = sortByFilterItem.filterSecondLevelId
                            subFilterButton.setText(fragment.getSavedValue(subFilterID))
                            subFilterButton.setOnClickListener(FilterClickListener(fragment, index, 1))
                            if (fragment.container != null) fragment.container!!.addView(secondLevelHeader.root as LinearLayout)
                        }
                        // The error checks read saved values for both the first and the second
                        // level ids. They add a message for each empty one while optional is "0".
                        val optional = (sortByFilterItem.optional == "0")
                        if (optional) {
                            if (fragment.getSavedValue(sortByFilterItem.filterId).isEmpty()) {
                                fragment.addErrorMessage(sortByFilterItem.filterErrorMsg)
                            }
                            if (fragment.getSavedValue(sortByFilterItem.filterSecondLevelId).isEmpty()) {
                                fragment.addErrorMessage(sortByFilterItem.filterSecondLevelErrorMsg)
                            }
                        }
                        // A third level is built only when hasThirdLevel accepts the item and
                        // filterJson has no "<thirdLevelId>_hide" key. For example, a key like
                        // "42_hide" suppresses third level 42 entirely, including its error
                        // message.
                        if (AdFilterFragment.hasThirdLevel(sortByFilterItem)) {
                            val isItemHidden = fragment.filterJson.has(sortByFilterItem.filterThirdLevelId + "_hide")
                            if (!isItemHidden) {
                                if (fragment.getSavedValue(sortByFilterItem.filterThirdLevelId).isEmpty() && optional) {
                                    fragment.addErrorMessage(sortByFilterItem.filterThirdLevelErrorMsg)
                                }
                                val thirdLevelHeader = HeaderBinding.inflate(fragment.layoutInflater)
                                val thirdLevelFilterButton = thirdLevelHeader.btn as CustomButton
                                subFilterButton?.tag = thirdLevelFilterButton
                                // Only in EditFilterActivity, the third level's error views are
                                // hidden when filterJson lacks that id or holds an empty string
                                // for it.
                                if (fragment.hostActivity is EditFilterActivity) {
                                    if (fragment.filterJson.has(sortByFilterItem.filterThirdLevelId)) {
                                        val subValue = fragment.filterJson.getString(sortByFilterItem.filterThirdLevelId)
                                        if (subValue.isEmpty()) {
                                            fragment.hideErrorViews(index, thirdLevelHeader)
                                        }
                                    } else {
                                        fragment.hideErrorViews(index, thirdLevelHeader)
                                    }
                                }
                                val thirdLevelTitle = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterThirdLevelTitleEnglish, astrick)
                                (thirdLevelHeader.txt as CustomTextView).setText(thirdLevelTitle)
                                val thirdLevelHint = sortByFilterItem.filterThirdLevelHintEnglish
                                thirdLevelFilterButton.setHintText(thirdLevelHint)
                                val thirdLevelFilterID = sortByFilterItem.filterThirdLevelId
                                thirdLevelFilterButton.setText(fragment.getSavedValue(thirdLevelFilterID))
                                // Code 2 marks the third level for FilterClickListener.
                                thirdLevelFilterButton.setOnClickListener(FilterClickListener(fragment, index, 2))
                                if (fragment.container != null) fragment.container!!.addView(thirdLevelHeader.root as LinearLayout)
                            }
                        }
                    }
                    "1" -> {
                        val button_header = HeaderBinding.inflate(fragment.layoutInflater)
                        val title = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterTitleEnglish, astrick)
                        (button_header.txt as CustomTextView).setText(title)
                        val hint = sortByFilterItem.filterHintEnglish
                        val filterButton = button_header.btn as CustomButton
                        filterButton.setText(hint)
                        filterButton.setHintText(sortByFilterItem.filterHintEnglish)
                        val filterID = sortByFilterItem.filterId
                        val savedValue = fragment.getSavedValue(filterID)
                        filterButton.setText(savedValue)
                        filterButton.setOnClickListener(FilterClickListener(fragment, index, 3))
                        if (fragment.container != null) fragment.container!!.addView(button_header.root as LinearLayout)
                        // The error is added after the view is in the container. It is added only
                        // for an empty saved value with optional "0".
                        if (savedValue.isEmpty()) {
                            val isOptional = (sortByFilterItem.optional == "0")
                            if (isOptional) fragment.addErrorMessage(sortByFilterItem.filterErrorMsg)
                        }
                    }
                    "2" -> {
                        // Type "2" uses a card with two free inputs rather than buttons, and the
                        // inputs report through text watchers, not click listeners.
                        val twoFiltersHeader = ListFormBinding.inflate(fragment.layoutInflater)
                        val cardTitle = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterTitleEnglish, astrick)
                        (twoFiltersHeader.titleText as CustomTextView).setText(cardTitle)
                        val mainFilterHint = sortByFilterItem.filterHintEnglish
                        val mainFilterButton = twoFiltersHeader.primaryInput as CustomCardEditText
                        mainFilterButton.setHint(mainFilterHint)
                        val subFilterHint = sortByFilterItem.filterSecondLevelHintEnglish
                        val subFilterButton = twoFiltersHeader.secondaryInput as CustomCardEditText
                        subFilterButton.setHint(subFilterHint)
                        val filterDescription = sortByFilterItem.filterSubtitle
                        val cardDescription = twoFiltersHeader.subtitleText as CustomTextView
                        // filterSubtitle must not be null here, or the non-null assertion throws.
                        // An empty subtitle hides the description view.
                        if (filterDescription!!.isNotEmpty()) {
                            cardDescription.visibility = View.VISIBLE
                            cardDescription.setText(filterDescription)
                        } else {
                            cardDescription.visibility = View.GONE
                        }
                        // Watcher codes 0 and 1 tell FilterFormTextWatcher which of the two inputs
                        // changed.
                        mainFilterButton.addTextWatcher(FilterFormTextWatcher(fragment, index, 0))
                        subFilterButton.addTextWatcher(FilterFormTextWatcher(fragment, index, 1))
                        // For filterAge "new", in any letter case, both inputs come from one JSON
                        // array string stored under mainFilter. For example, ["100","500"] fills
                        // 100 and 500. A malformed or one-element value throws JSONException,
                        // which is printed and skipped, and any input already set keeps its text.
                        if (sortByFilterItem.filterAge.equals("new", ignoreCase = true)) {
                            val mainFilter = sortByFilterItem.mainFilter
                            val filterValue = fragment.getFilterValue(mainFilter)
                            try {
                                val jsonArray = JSONArray(filterValue)
                                mainFilterButton.setText(jsonArray.getString(0))
                                subFilterButton.setText(jsonArray.getString(1))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else {
                            // Older filters keep the two values under separate ids, the filter id
                            // and the second-level id.
                            val mainFilterID = sortByFilterItem.filterId
                            mainFilterButton.setText(fragment.getSavedValue(mainFilterID))
                            val subFilterID = sortByFilterItem.filterSecondLevelId
                            subFilterButton.setText(fragment.getSavedValue(subFilterID))
                        }
                        if (fragment.container != null) fragment.container!!.addView(twoFiltersHeader.root as LinearLayout)
                    }
                    "3" -> {
                        // The error message is stored as the title view's tag. The type "4" field
                        // puts it on the input itself.
                        val textFieldLayout = LayoutBinding.inflate(fragment.layoutInflater)
                        val title = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterTitleEnglish, astrick)
                        val titleView = textFieldLayout.third as CustomTextView
                        titleView.setText(title)
                        val hint = sortByFilterItem.filterHintEnglish
                        val textField = textFieldLayout.first as CustomCardEditText
                        textField.setHint(hint)
                        val fieldType = sortByFilterItem.filterTextFieldType
                        // The field type string is handed to the input, which decides how entry is
                        // constrained.
                        textField.setFilterValue(fieldType)
                        val filterErrorMsg = sortByFilterItem.filterErrorMsg
                        titleView.setTag(filterErrorMsg)
                        // Code 2 identifies a text field to FilterFormTextWatcher. Number fields
                        // use 3.
                        textField.addTextWatcher(FilterFormTextWatcher(fragment, index, 2))
                        val filterID = sortByFilterItem.filterId
                        val savedValue = fragment.getSavedValue(filterID)
                        if (savedValue.isEmpty()) {
                            val isOptional = (sortByFilterItem.optional == "0")
                            if (isOptional) fragment.addErrorMessage(sortByFilterItem.filterErrorMsg)
                        }
                        // The input is filled only when a value was saved, so an empty one keeps
                        // showing its hint.
                        if (savedValue != "") textField.setText(savedValue)
                        if (fragment.container != null) fragment.container!!.addView(textFieldLayout.root as LinearLayout)
                    }
                    "4" -> {
                        val numberFieldLayout = LayoutBinding.inflate(fragment.layoutInflater)
                        val filterErrorMsg = sortByFilterItem.filterErrorMsg
                        val numberField = numberFieldLayout.first as CustomCardEditText
                        numberField.setTag(filterErrorMsg)
                        val isOptional = sortByFilterItem.optional == "0"
                        val title = androidx.compose.foundation.layout.i.r(sortByFilterItem.filterTitleEnglish, astrick)
                        (numberFieldLayout.third as CustomTextView).setText(title)
                        val hint = sortByFilterItem.filterHintEnglish
                        numberField.setHint(hint)
                        val fieldType = sortByFilterItem.filterTextFieldType
                        numberField.setFilterValue(fieldType)
                        // Required number fields, with optional "0", are collected in
                        // visibleFilters. The error message carried in the field's tag travels
                        // with them.
                        if (sortByFilterItem.optional == "0") fragment.visibleFilters.add(numberField)
                        numberField.addTextWatcher(FilterFormTextWatcher(fragment, index, 3))
                        val filterDescription = sortByFilterItem.filterSubtitle
                        val descriptionView = numberFieldLayout.second as CustomTextView
                        if (filterDescription!!.isNotEmpty()) {
                            descriptionView.visibility = View.VISIBLE
                            descriptionView.setText(filterDescription)
                        } else {
                            descriptionView.visibility = View.GONE
                        }
                        val filterID = sortByFilterItem.filterId
                        val savedValue = fragment.getSavedValue(filterID)
                        if (savedValue.isEmpty()) {
                            if (isOptional) fragment.addErrorMessage(sortByFilterItem.filterErrorMsg)
                        }
                        // Either branch sets the text. An empty saved value writes "" explicitly.
                        if (!savedValue.equals("", ignoreCase = true)) {
                            numberField.setText(savedValue)
                        } else {
                            numberField.setText("")
                        }
                        if (fragment.container != null) fragment.container!!.addView(numberFieldLayout.root as LinearLayout)
                    }
                    "5" -> {
                        // Type "5" uses the iconified header. The title's tag holds the iconified
                        // view, so code that has the title can reach the value view.
                        val appCompatLayoutLargeIconfied = HeaderBinding.inflateIconified(fragment.layoutInflater)
                        val txtString1 = appCompatLayoutLargeIconfied.txt as CustomTextView
                        val appCompatTextIconified = appCompatLayoutLargeIconfied.btn as CustomCardIconifiedTextView
                        txtString1.tag = appCompatTextIconified
                        // The background drawable follows the fragment's nightMode flag.
                        if (fragment.nightMode) {
                            appCompatTextIconified.setCustomBackground(R.drawable.category_ad_background_night_mode)
                        } else {
                            appCompatTextIconified.setCustomBackground(R.drawable.category_ad_background)
                        }
                        txtString1.text = "${sortByFilterItem.filterTitleEnglish}$astrick"
                        // The uikit ItemClickListener receives the whole header binding and index
                        // with code 2.
                        appCompatTextIconified.setOnClickListener(com.beldetro.pro.uikit.ui_components.messages.message_list.ItemClickListener(fragment, appCompatLayoutLargeIconfied, index, 2))
                        val filterID = sortByFilterItem.filterId
                        val latitude = sortByFilterItem.filterLatitude
                        val longitude = sortByFilterItem.filterLongitude
                        var locationString = ""
                        var property = Property()
                        // Scans fragment.properties for the first Property whose filterId matches,
                        // ignoring case. That match registers the location filter from the
                        // filter's and the property's coordinates, and its value becomes the
                        // displayed text. The loop then stops. Every element is cast to Property,
                        // so any other type throws.
                        for (allProperties in fragment.properties) {
                            property = allProperties as Property
                            if (filterID.equals(property.filterId, ignoreCase = true)) {
                                val categories = property.selectedIdValue
                                val locationLatitude = property.latitude
                                val locationLongitude = property.longitude
                                fragment.putLocationFilter(filterID, categories, latitude, locationLatitude, longitude, locationLongitude, property.value)
                                locationString = property.value
                                break
                            }
                        }
                        appCompatTextIconified.setHintText(sortByFilterItem.filterHintEnglish)
                        // With no matching property, the view keeps its hint. The error is added
                        // only when optional is "0".
                        if (locationString.isNotEmpty()) {
                            appCompatTextIconified.setText(locationString)
                        } else {
                            val isOptional = sortByFilterItem.optional == "0"
                            if (isOptional) fragment.addErrorMessage(sortByFilterItem.filterErrorMsg)
                        }
                        if (fragment.container != null) fragment.container!!.addView(appCompatLayoutLargeIconfied.root as LinearLayout)
                    }
                }
            }
        }
    }

    // --- BANNER PLANS ---
    private fun handleBannerPlans(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        // Both the spinner and the pull-to-refresh indicator are stopped before parsing. Every
        // success ends these whatever the parsed status.
        val fragment = target as BannerPlansFragment
        (fragment.binding.quaternary as ProgressBar).visibility = View.GONE
        (fragment.binding.quinary as SwipeRefreshLayout).isRefreshing = false
        val debugLog = "BANNER_JSON_RESPONSE :$response"
        val banners = CategoryJsonParser.parseBannerPlan(response)
        // Status 0 fills the list. Status 1 shows the empty view. A null result or any other
        // status changes neither the list nor the empty view.
        if (banners != null && banners.status == 0) {
            // A short page ends paging. For example, with perPage 10, a reply of 7 banners sets
            // isLastPage, while exactly 10 leaves it for the next request to decide.
            if (banners.data.size < fragment.perPage) fragment.isLastPage = true
            if (fragment.page == 1) {
                fragment.banners3.clear()
                fragment.adapter?.notifyDataSetChanged()
            }
            // Every new item starts collapsed, and its planType follows the fragment's display
            // value: "1" purchased, "2" active, anything else expired.
            for (i in banners.data.indices) {
                banners.data[i].isShow = false
                banners.data[i].planType = if (fragment.display == "1") "purchased" else if (fragment.display == "2") "active" else "expired"
            }
            // Taken before addAll, so it is the first index of the new rows.
            val curSize = fragment.banners3.size
            fragment.banners3.addAll(banners.data)
            if (fragment.banners3.isEmpty()) {
                (fragment.binding.secondary as RecyclerView).visibility = View.GONE
                (fragment.binding.tertiary as RelativeLayout).visibility = View.VISIBLE
            } else {
                // Page 1 was cleared above, so it gets a full refresh. Later pages notify only the
                // inserted range, for example (30, 10) for a fourth page of 10.
                if (fragment.page == 1) fragment.adapter?.notifyDataSetChanged()
                else fragment.adapter?.notifyItemRangeInserted(curSize, banners.data.size)
                (fragment.binding.secondary as RecyclerView).visibility = View.VISIBLE
                (fragment.binding.tertiary as RelativeLayout).visibility = View.GONE
            }
            fragment.isLoading = false
        } else if (banners?.status == 1) {
            (fragment.binding.secondary as RecyclerView).visibility = View.GONE
            (fragment.binding.tertiary as RelativeLayout).visibility = View.VISIBLE
        }
    }

    // --- PRODUCT BY ID ---
    private fun handleProductById(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val logMessage = response.toString()
        // The product is parsed before the target is cast. A deleted product returns without
        // touching the fragment.
        val product = CategoryJsonParser.parseProduct(response)
        if (!product.isDeleted) {
            val fragment = target as BannerGoalFragment
            // The product is stored on the fragment before showProductDetails is called, so that
            // method can read it.
            fragment.product = product
            fragment.showProductDetails()
        }
    }

    // --- REPOST AD ---
    private fun handleRepostAd(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val fragment = target as CategoriesHomeFragment
        // Nothing is parsed unless the fragment is still added and its host exists and is not
        // destroyed. This avoids writing user state from a screen being torn down.
        if (fragment.isAdded) {
            val activity = fragment.hostActivity
            if (activity != null && !activity.isDestroyed) {
                ResponseLogger.buildMessage("jsonresponseFrgmnt::", response, "logdata", "key", "value")
                val serverResultProduct = CategoryJsonParser.parseServerResultProduct(response, true)
                // The user is rebuilt and saved only when the parsed result has a lastUpdateTime.
                // Otherwise the stored user is left as it was.
                if (serverResultProduct.lastUpdateTime != null) {
                    val user = User()
                    user.userName = serverResultProduct.userName
                    user.setIsAgent(serverResultProduct.isAgent)
                    user.userCountryCode = serverResultProduct.userCountry
                    user.userPhoto = serverResultProduct.userPhoto
                    user.userNumber = serverResultProduct.userNumber
                    user.userId = serverResultProduct.userId
                    user.email = serverResultProduct.userEmail
                    user.userNumberOfAds = serverResultProduct.userNumberofAds
                    user.userShortDescription = serverResultProduct.userShortDescription
                    user.setIsCompnany(serverResultProduct.isCompany)
                    user.latitude = serverResultProduct.latitude
                    user.longitude = serverResultProduct.longitide
                    user.locationName = serverResultProduct.locationName
                    user.userProfileUrl = serverResultProduct.userProfileUrl
                    user.setIsFollowed(serverResultProduct.isFollowed)
                    user.followers = serverResultProduct.followers
                    user.following = serverResultProduct.following
                    user.repostDaysMustPass = serverResultProduct.repostDaysMustPass
                    user.setIsAgent(serverResultProduct.isAgent)
                    // setRepostInfo receives both the parsed result and the new User before the
                    // user is saved.
                    BaseFragment.setRepostInfo(serverResultProduct, user, fragment.hostActivity)
                    UserHelper.saveUser(user)
                    // The stored user is marked loaded only after saveUser, so readers of that
                    // flag find the new user in place.
                    UserHelper.setUserLoad(true)
                }
            }
        }
    }

    // --- COMPANY CATEGORIES ---
    private fun handleCompanyCategories(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val fragment = target as CompanyFragment
        // The spinner is hidden first, so it disappears even if both JSON arrays are missing.
        fragment.loading.visibility = View.GONE
        val companyCategories = CompanyCategories()
        try {
            // Both arrays are read before either is parsed. If "companiesFeatureAds" is missing,
            // nothing is parsed. If only "categories" is missing, the exception comes before
            // either assignment. In both cases the CompanyCategories object keeps whatever it
            // started with.
            val jsonArray = response.getJSONArray("companiesFeatureAds")
            val categories = response.getJSONArray("categories")
            companyCategories.featureAds = CategoryJsonParser.parseFeatureAds(jsonArray)
            companyCategories.companyCategory = CategoryJsonParser.parseCompanyCategories(categories)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val activity = fragment.activity
        val categories: ArrayList<CompanyCategory> = companyCategories.companyCategory
        // A new category adapter is attached on every response. It holds the fragment so the rows
        // can call back into it.
        val companyCategoryAdapter = CompanyCategoryAdapter()
        companyCategoryAdapter.categories = categories
        companyCategoryAdapter.categoryFragment = fragment
        fragment.companiesRecyclerView.adapter = companyCategoryAdapter
        val activity1 = fragment.activity
        val featureAdList = companyCategories.featureAds
        val featureAdPagerAdapter = FeatureAdPagerAdapter()
        // The pager starts with an empty list, which is replaced only when feature ads were
        // parsed.
        featureAdPagerAdapter.featureAds = ArrayList<Any?>()
        featureAdPagerAdapter.activity = activity1
        if (featureAdList != null) featureAdPagerAdapter.featureAds = featureAdList
        if (androidx.navigation.a.y("ar")) {
            // Collections.reverse reorders the adapter's list in place. That list is the same
            // object as featureAdList when one was parsed.
            Collections.reverse(featureAdPagerAdapter.featureAds)
        }
        featureAdPagerAdapter.fragment = fragment
        val featureHeight = SharedData.getCompanyFetureHeight(fragment.activity)
        // The height comes from SharedData.
        (fragment.featuredPager.parent as View).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, featureHeight)
        fragment.featuredPager.adapter = featureAdPagerAdapter
        // The indicator is bound after the adapter is set, so it reads the final page count.
        fragment.circlePageIndicator.setViewPager(fragment.featuredPager)
        // With an Arabic default locale, the pager is asked for an index equal to the list size.
        // ViewPager clamps that to the last page, so 5 ads open on index 4.
        if (Locale.getDefault().language == "ar") {
            fragment.featuredPager.currentItem = featureAdPagerAdapter.featureAds.size
        }
    }

    // --- REPOST PRODUCT ---
    private fun handleRepostProduct(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        ResponseLogger.buildMessage(":", response, "jsonresponseFrgmntRef::", "key", "value")
        // The same isAdded and host checks as handleRepostAd guard the parse.
        val fragment = target as ProfileFragment
        if (fragment.isAdded) {
            val activity = fragment.hostActivity
            if (activity != null && !activity.isDestroyed) {
                val serverResultProduct = CategoryJsonParser.parseServerResultProduct(response, true)
                // Status 1 only shows finalMessage as a toast. Any other status rebuilds the
                // stored user, saves it and refreshes the fragment's user views with false.
                if (serverResultProduct.status == 1) {
                    Toast.makeText(fragment.hostActivity, serverResultProduct.finalMessage, Toast.LENGTH_SHORT).show()
                } else {
                    val user = User()
                    user.userName = serverResultProduct.userName
                    user.setIsAgent(serverResultProduct.isAgent)
                    user.userCountryCode = serverResultProduct.userCountry
                    user.userPhoto = serverResultProduct.userPhoto
                    user.userNumber = serverResultProduct.userNumber
                    user.userId = serverResultProduct.userId
                    user.email = serverResultProduct.userEmail
                    user.userNumberOfAds = serverResultProduct.userNumberofAds
                    user.userShortDescription = serverResultProduct.userShortDescription
                    user.setIsCompnany(serverResultProduct.isCompany)
                    user.latitude = serverResultProduct.latitude
                    user.longitude = serverResultProduct.longitide
                    user.locationName = serverResultProduct.locationName
                    user.userProfileUrl = serverResultProduct.userProfileUrl
                    user.setIsFollowed(serverResultProduct.isFollowed)
                    user.followers = serverResultProduct.followers
                    user.following = serverResultProduct.following
                    user.repostDaysMustPass = serverResultProduct.repostDaysMustPass
                    BaseFragment.setRepostInfo(serverResultProduct, user, fragment.hostActivity)
                    UserHelper.saveUser(user)
                    UserHelper.setUserLoad(true)
                    // refreshUser runs after saveUser and setUserLoad, so it sees the saved user.
                    fragment.refreshUser(false)
                }
            }
        }
    }

    // --- GET FOLLOWERS/COMMENTS ---
    private fun handleGetFollowers(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val fragment = target as CommentsFragment
        // Hides the spinner onStart showed for the first load.
        fragment.progressBar.visibility = View.GONE
        val debugLog = "PROFILE_COMMENT --> $response"
        val comments = CategoryJsonParser.parseProfileComments(response)
        // An empty page marks the end of paging, whatever page it is.
        if (comments.size == 0) fragment.isLastPage = true
        // Only page 1 switches between the list and the empty layout. Without a search query,
        // updateTitle runs. With one, the title reads no_items_found.
        if (fragment.page == 1) {
            if (comments.size == 0) {
                if (TextUtils.isEmpty(fragment.searchQuery)) fragment.updateTitle()
                else fragment.titleText.setText(R.string.no_items_found)
                fragment.recyclerView.visibility = View.GONE
                fragment.emptyLayout.visibility = View.VISIBLE
            } else {
                fragment.recyclerView.visibility = View.VISIBLE
                fragment.emptyLayout.visibility = View.GONE
            }
        }
        // New comments go into both the fragment's list and the adapter's own list. Page 1
        // replaces the adapter's list, and later pages append to it. For example, 20 shown plus 10
        // new notifies insertion at (20, 10). The range is notified only if the list actually
        // grew.
        if (comments.size > 0) {
            fragment.comments.addAll(comments)
            if (fragment.page == 1) {
                val adapter = fragment.commentAdapter
                val commAdapterDataList = adapter.comments
                commAdapterDataList.clear()
                commAdapterDataList.addAll(comments)
                adapter.notifyDataSetChanged()
            } else {
                val adapter = fragment.commentAdapter
                val commAdapterDataList = adapter.comments
                val curSize = commAdapterDataList.size
                commAdapterDataList.addAll(comments)
                if (curSize < commAdapterDataList.size) {
                    adapter.notifyItemRangeInserted(curSize, comments.size)
                }
            }
        }
        // Cleared on every success, including an empty page, so the fragment can request again.
        fragment.isLoading = false
    }

    // --- PRODUCT LIST (Favorites) ---
    private fun handleProductList(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        // The favourites arrive as the products of a parsed server result.
        val result = CategoryJsonParser.parseServerResultProduct(response, true)
        val products = result.products
        val count = products.size
        val fragment = target as UserFavoritesFragment
        // Fewer than 50 products, for example 30, sets loading to true. A count of 50 or more
        // leaves it unchanged.
        if (count < 50) fragment.loading = true
        if (fragment.page == 1) {
            // On page 1 only, the fragment's adsLoader is dispatched with the
            // "REQUEST_REFRESH_NOTIFICIATION_COUNT" key before the list is handled.
            fragment.adsLoader.dispatch(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
            // The empty text depends on the search query: no_items_found when searching,
            // txtNoFavorites otherwise.
            if (products.isEmpty()) {
                fragment.emptyLayout.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.GONE
                if (TextUtils.isEmpty(fragment.searchQuery))
                    fragment.emptyText.setText(R.string.txtNoFavorites)
                else
                    fragment.emptyText.setText(R.string.no_items_found)
            } else {
                fragment.emptyLayout.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
            }
        }
        if (!products.isEmpty()) {
            // The adapter's count before the append gives the start of the inserted range. Page 1
            // gets a full refresh instead.
            val lastSize = fragment.adapter.itemCount
            fragment.items.addAll(products)
            if (fragment.page == 1) fragment.adapter.notifyDataSetChanged()
            else fragment.adapter.notifyItemRangeInserted(lastSize, products.size)
        }
        // requesting is cleared and the spinner hidden on every success, even when no products
        // came back.
        fragment.requesting = false
        fragment.progressBar.visibility = View.GONE
    }

    // --- LIKED ADS ---
    private fun handleLikedAds(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val fragment = target as ProfileCommentsFragment
        fragment.progressBar.visibility = View.GONE
        // The raw response is logged only while DebugConfig allows logging.
        if (!DebugConfig.loggingDisabled) Log.d("", "PROFILE_LIKE_ADS --> $response")
        val comments = CategoryJsonParser.parseProfileComments(response)
        // An empty page sets allLoaded, whatever page it is.
        if (comments.size == 0) fragment.allLoaded = true
        // Mirrors handleGetFollowers. Page 1 with no items shows the empty layout, with
        // updateEmptyText when not searching and no_items_found when searching.
        if (fragment.page == 1) {
            if (comments.size == 0) {
                if (TextUtils.isEmpty(fragment.searchQuery)) fragment.updateEmptyText()
                else fragment.emptyText.setText(R.string.no_items_found)
                fragment.recycler_view.visibility = View.GONE
                fragment.emptyLayout.visibility = View.VISIBLE
            } else {
                fragment.recycler_view.visibility = View.VISIBLE
                fragment.emptyLayout.visibility = View.GONE
            }
        }
        // Appends to the fragment's list and to the adapter's list. The adapter's list is replaced
        // on page 1 and appended to on later pages, and insertion is notified only when it grew.
        if (comments.size > 0) {
            fragment.comments.addAll(comments)
            if (fragment.page == 1) {
                val adapter = fragment.adapter
                val commAdapterDataList = adapter.comments
                commAdapterDataList.clear()
                commAdapterDataList.addAll(comments)
                adapter.notifyDataSetChanged()
            } else {
                val adapter = fragment.adapter
                val commAdapterDataList = adapter.comments
                val curSize = commAdapterDataList.size
                commAdapterDataList.addAll(comments)
                if (curSize < commAdapterDataList.size) {
                    adapter.notifyItemRangeInserted(curSize, comments.size)
                }
            }
        }
        // Released on every success so the next page can be requested.
        fragment.loading = false
    }

    // --- UPLOAD ---
    private fun handleUploadResponse(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val logMessage = ResponseLogger.buildMessage("jsonresponseAdd:", response, "logdata", "key", "value")
        // The built message is logged only while DebugConfig allows logging.
        if (!DebugConfig.loggingDisabled) Log.d("logdata", logMessage)
        // The parsed status holds the status code, product id, messages and the WhatsApp fields
        // used below.
        val status = CategoryJsonParser.parseStatusDetails(response)
        // Server status 0..5 maps to result types 1..6
        val statusType = StatusMapper.ordinals(6)[status.status]
        val uploader = target as ProductUploader
        when (statusType) {
            // Type 1 means the product record was accepted. The returned product id is kept as
            // uploadTag, progress is reported as 25, the attachment upload starts, and then an
            // analytics event is sent.
            1 -> {
                val progressLog = "UPLOAD_PROGRESS" + uploader.progress
                if (!DebugConfig.loggingDisabled) Log.d("UPLOAD", progressLog)
                val productID = status.productId
                uploader.uploadTag = productID
                uploader.progress = 25
                (uploader.uploadListener as UploadListener).onUploadProgress(25, productID)
                val productId = uploader.uploadTag
                val productAttachments = ArrayList<String>()
                // Collects every attachment URL, but only the one at attachmentIndex is uploaded
                // here. The product must have more attachments than attachmentIndex, or the index
                // throws.
                for (i in uploader.product.productAttachments.indices) {
                    val imageUrl: String = uploader.product.productAttachments[i].attachmentUrl
                    productAttachments.add(imageUrl)
                }
                val path = productAttachments[uploader.attachmentIndex]
                uploader.uploadAttachment(uploader.attachmentIndex, productId, path)
                // A product whose id is 0 counts as new and sends event 9. An existing product
                // sends event 10.
                val isNew = (uploader.product.id == 0)
                val productId1 = "" + status.productId
                val productName = uploader.product.productName
                val categoryId = "" + uploader.product.categoryId
                val categoryName = uploader.product.categoryName
                val subCategoryId = "" + uploader.product.subcategoryId
                val subCategoryName = uploader.product.productSubCategoryName
                val autoRenew = uploader.product.autoRenew
                val bundle = Bundle()
                // Each value is added only when non-empty. The numeric ids are prefixed with "" so
                // they are never empty, while names can be skipped. autoRenew is always added as a
                // string.
                if (!TextUtils.isEmpty(productId1)) bundle.putString("product_id", productId1)
                if (!TextUtils.isEmpty(productName)) bundle.putString("product_name", productName)
                if (!TextUtils.isEmpty(categoryId)) bundle.putString("mzad_category_id", categoryId)
                if (!TextUtils.isEmpty(categoryName)) bundle.putString("mzad_category_name", categoryName)
                if (!TextUtils.isEmpty(subCategoryId)) bundle.putString("mzad_subcategory_id", subCategoryId)
                if (!TextUtils.isEmpty(subCategoryName)) bundle.putString("mzad_subcategory_name", subCategoryName)
                bundle.putString("mzad_auto_renew", autoRenew.toString())
                val events_type = if (isNew) 9 else 10
                EventTracker.sendEvent(uploader.activity, bundle, events_type)
            }
            // Type 2 tells the listener the upload finished, then picks a message dialog. The
            // message defaults to upload_failed and is replaced by finalMessage when present.
            2 -> {
                (uploader.uploadListener as UploadListener).onUploadFinish()
                var message = uploader.activity.getString(R.string.upload_failed)
                var whatsActive = ""
                var whatsNumber = ""
                try {
                    if (!TextUtils.isEmpty(status.finalMessage)) {
                        message = status.finalMessage
                        // With WhatsApp data, the dialog gets the WhatsApp flag and, when given,
                        // its number.
                        if (!TextUtils.isEmpty(status.whats_app)) {
                            whatsActive = status.whats_app
                            if (!TextUtils.isEmpty(status.whats_app_number)) whatsNumber = status.whats_app_number
                            with(ProductUploader) { uploader.showWhatsAppDialog(message, whatsActive, whatsNumber) }
                        } else {
                            val errorType = status.error_type
                            // error_type "1" reports a duplicate through onAlreadyAdded with
                            // statusMsg. Any other error type shows the dialog with empty WhatsApp
                            // values.
                            when (errorType) {
                                "1" -> (uploader.uploadListener as UploadListener).onAlreadyAdded(status.statusMsg)
                                else -> with(ProductUploader) { uploader.showWhatsAppDialog(message, whatsActive, whatsNumber) }
                            }
                        }
                    } else {
                        // Without finalMessage, the response's own "message" field is shown, or
                        // something_went_wrong when it is absent.
                        val message2 = response.optString("message", uploader.activity.getString(R.string.something_went_wrong))
                        with(ProductUploader) { uploader.showConfirmationDialog(message2) }
                    }
                } catch (e: Exception) {
                    // Any exception while choosing the dialog falls back to a toast of the message
                    // chosen so far.
                    Toast.makeText(uploader.activity, "$message", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            // Type 4 reports a blocked user. Type 6 asks for company registration. Every other
            // type, such as 3 or 5, goes to onUploadFailed.
            4 -> (uploader.uploadListener as UploadListener).onUserBlocked()
            6 -> (uploader.uploadListener as UploadListener).onRegisterCompany()
            else -> (uploader.uploadListener as UploadListener).onUploadFailed()
        }
    }

    // --- BID QUESTION ---
    private fun handleBidQuestionResponse(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val activity = target as BidProductQuestionActivity
        (activity.binding.badge as ProgressBar).visibility = View.GONE
        val log = ">$response"
        Log.e("log_log", log)
        val responseResult = ResponseParser.parseResponseObject(response)
        // Status 0 clears the question input, resets paging to page 1 with hasMore true, and
        // reloads the question list through a new BidQuestionListHandler. It then shows the
        // confirmation dialog. Any other status only shows the server message as a toast.
        if (responseResult.status == 0) {
            (activity.binding.image as ShopCustomEditText).setText("")
            activity.currentPage = 1
            activity.hasMore = true
            val productId = activity.productId.toString()
            val page = activity.currentPage
            val responseHandler = BidQuestionListHandler(activity)
            // The reload uses the activity's PAGE_SIZE and the just-reset page, so the new
            // question appears from the top of the list.
            BiddingRequests.getQuestions(activity, productId, activity.PAGE_SIZE, page, responseHandler)
            AppRateUtils.showRateDialog(activity,
                activity.getString(R.string.question_submitted_title),
                activity.getString(R.string.question_submitted_message),
                activity.getString(R.string.dialog_ok),
                ClickDispatcher(17))
        } else {
            val message = responseResult.message
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    // --- BANK DEPOSIT ---
    private fun handleBankDepositResponse(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val activity = target as BankDetailActivity
        // The parser must return a model here, or the non-null assertion throws. Its status is
        // compared as a string.
        val commonStringModel = CategoryJsonParser.parseCommonStringModel(response)!!
        // Only the string "0" counts as success. The activity then returns RESULT_OK to its caller
        // and finishes.
        val isSuccess = commonStringModel.status == "0"
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            val statusMsg = commonStringModel.statusMsg.toString()
            Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show()
        }
        // The loading view is hidden on both paths, after finish() on success.
        BankDetailActivity.setLoadingVisible(activity, false)
    }

    // --- UPLOAD RECEIPT ---
    private fun handleUploadReceiptResponse(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        val activity = target as ReceiptUploadActivity
        (activity.binding.loadingBar as ProgressBar).visibility = View.GONE
        val common = CategoryJsonParser.parseCommonMessageModel(response)!!
        // Here the status is numeric, unlike the bank-deposit handler. A 0 logs a bank-deposit
        // payment event with the stored user's name and the activity's amount, then opens the
        // success screen through documentLauncher so the activity receives its result.
        if (common.status == 0) {
            EventTracker.logBidPayment(activity, UserHelper.getStoredUser().userName, activity.amount, "1", "Bank Deposit")
            val newIntent = Intent(activity, ReceptSuccessActivity::class.java)
            activity.documentLauncher.launch(newIntent)
        } else {
            // On any nonzero status, the server message is shown as a toast and the activity stays
            // open.
            val statusMsg = common.message
            Toast.makeText(activity, statusMsg.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
