/*
 * One click listener class serves many controls on the bid details screen, and the integer action
 * id fixed at construction picks its behaviour. Every branch reads or drives state held by the
 * BidDetailsActivity passed in: its loaded bid detail, the pending bid and auto-bid responses, the
 * bid and auto-bid bottom sheets, and its result launchers. Work is handed to activity methods,
 * new screens started through intents, JavaScript run in the description web view, or a JSON post
 * whose reply goes to AutoBidCallback. Ids that match no branch fall to a default that re-enables
 * the bid panel.
 */
package app.bid

import app.analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.binding.activity.BidWebViewActivity
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.activity.ProductFAQListActivity
import com.ralvodex.custom.CustomEditText
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.WebviewURLActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import app.refund.LayoutViewBinding
import app.share.StorageIntentUtils

class BidDetailsClickListener(
    private val activity: BidDetailsActivity,
    private val actionId: Int,
) : View.OnClickListener {

    // Read on each use so that actions without views don't touch the binding
    private val binding get() = activity.binding

    override fun onClick(v: View) {
        when (actionId) {
            // Forwards the click to the shipping text, so that view's own listener does the work.
            14 -> binding.shippingText.performClick()
            15 -> {
                // Acts only when auto bid is off: it switches auto bid on, opens the auto-bid
                // sheet and closes the ordinary bid sheet.
                if (!activity.isAutoBid) {
                    activity.updateAutoBidToggle(true)
                    activity.setAutoBidEnabled(true)
                    activity.toggleAutoBidSheet(true)
                    activity.toggleBidSheet(false)
                }
            }
            0 -> activity.loadBidDetails(0)
            2 -> {
                // An expanded bid sheet is collapsed before leaving for payment; the null check
                // covers a sheet behaviour that was never set.
                if (activity.bidSheetBehavior != null && activity.bidSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.toggleBidSheet(false)
                }
                val intent = Intent(activity, PaymentActivity::class.java)
                val adBidResponse = activity.adBidResponse
                if (adBidResponse != null) {
                    // The amount to pay is the hold amount minus the current credit, formatted
                    // with English digits and at most two decimals, so a hold of 150 with a credit
                    // of 40.5 is sent as "109.5".
                    val amount = adBidResponse.data!!.hold_amount -
                        adBidResponse.data!!.credit
                    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                    val decimalFormat = DecimalFormat("#.##", symbols)
                    intent.putExtra("amount", decimalFormat.format(amount))
                }
                val autoBidResponse = activity.autoBidResponse
                // When both responses exist, this amount is written last and replaces the one
                // taken from the ordinary bid response.
                if (autoBidResponse != null) {
                    val amount = autoBidResponse.data!!.hold_amount -
                        autoBidResponse.data!!.credit
                    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                    val decimalFormat = DecimalFormat("#.##", symbols)
                    intent.putExtra("amount", decimalFormat.format(amount))
                }
                intent.putExtra("current_credit_amt", "0")
                intent.putExtra("about_debit_card", false)
                // Launched through the activity's launcher, so the payment result comes back to
                // the callback registered for it.
                activity.lotDetailsResultLauncher.launch(intent)
            }
            13 -> {
                activity.setAutoBidEnabled(true)
                activity.toggleAutoBidSheet(true)
            }
            17 -> activity.toggleAutoBidSheet(false)
            9 -> {
                // When the bid detail or its URL is null, toString yields the text "null", and
                // that text is what gets passed on.
                val liveVideoUrl = activity.bidDetail?.liveStreamUrl.toString() + ""
                val intent = Intent(activity, BidWebViewActivity::class.java).also {
                    it.putExtra("VIDEO_ID", liveVideoUrl)
                }
                activity.startActivity(intent)
            }
            8 -> {
                // Calls the page's pauseVideo function in the description web view, then hides the
                // header layout.
                binding.descriptionWebView.evaluateJavascript("pauseVideo()", null)
                binding.headerLayout.visibility = View.GONE
            }
            // Calls the page's changeVideoState function; the page script decides what that
            // toggles.
            7 -> binding.descriptionWebView.evaluateJavascript("changeVideoState()", null)
            3 -> activity.startActivity(
                Intent(activity, BidProductQuestionActivity::class.java)
                    .putExtra("productId", activity.lotId)
            )
            11 -> {
                // Nothing happens until the bid detail is loaded; an absent document URL is sent
                // as an empty string.
                if (activity.bidDetail != null) {
                    val intent = Intent(activity, WebviewURLActivity::class.java)
                    val videoId = activity.bidDetail?.lotDocUrl ?: ""
                    intent.putExtra("DATA_MSG", videoId)
                    activity.startActivity(intent)
                    val userName = activity.getCurrentUser().userName
                    val lotId: String = activity.bidDetail?.lotId.toString() + ""
                    val categoryName = activity.categoryName
                    val categoryId = activity.categoryId

                    // Log an analytics event for the brochure view
                    val bundle = Bundle()
                    // Each field goes into the bundle only when it is neither null nor empty, so
                    // blank values are left out of the event.
                    if (!TextUtils.isEmpty(userName)) bundle.putString(
                        "bid_user_name",
                        userName
                    )
                    if (!TextUtils.isEmpty(lotId)) bundle.putString(
                        "bid_lot_id",
                        lotId
                    )
                    if (!TextUtils.isEmpty(categoryName)) bundle.putString(
                        "bid_category_name",
                        categoryName
                    )
                    if (!TextUtils.isEmpty(categoryId)) bundle.putString(
                        "bid_category_id",
                        categoryId
                    )
                    EventTracker.sendEvent(
                        activity,
                        bundle,
                        49
                    )
                }
            }
            10 -> activity.startActivity(
                Intent(activity, ProductFAQListActivity::class.java)
                    .putExtra("faq_list", activity.faqList)
            )
            6 -> {
                // Builds a one-point list from the lot's coordinates; a null bid detail or
                // coordinate throws a NullPointerException here.
                val locationsList = ArrayList<LatLng>()
                locationsList.add(
                    LatLng(
                        activity.bidDetail?.latitude!!.toDouble(),
                        activity.bidDetail?.longitude!!.toDouble()
                    )
                )
                AppUtility.openMap(activity, locationsList, "")
            }
            1 -> {
                // Parses autoBidValue as a JSON object and reads intro_en when the app language is
                // "en", otherwise intro_ar; text that is not a JSON object makes the constructor
                // throw.
                val message =
                    JSONObject(activity.autoBidValue).optString(if (LocaleHelper.getLanguage(activity.applicationContext) == "en") "intro_en" else "intro_ar")
                StorageIntentUtils.openVideoInPager(activity, message)
            }
            16 -> {
                // The toggle icon's tag holds the current on state as a Boolean, and the new state
                // is its inverse, so a tag of true turns auto bid off; a null or non-Boolean tag
                // makes the cast throw.
                val shouldShowAutoBid =
                    (binding.cardBinding.toggleIcon as ImageView).tag as Boolean != true
                activity.setAutoBidEnabled(shouldShowAutoBid)
                // isAutoBid is read after the update, so when auto bid has just been switched off
                // the auto-bid sheet closes and ordinary bidding starts.
                if (!activity.isAutoBid) {
                    activity.toggleAutoBidSheet(false)
                    activity.startBidding()
                }
            }
            12 -> {
                // Request code 790 comes back through BidDetailsResultCallback action 1, which
                // calls openIntercom after a successful login.
                if (!UserHelper.isRegistered()) {
                    activity.openRegistration(790)
                    return
                }

                // Prompt for AD username
                val userName: String = activity.getCurrentUser().userName
                // When promptForUserName returns false, openIntercom is called at once; when it
                // returns true, nothing more happens in this branch.
                if (!AppUtility.promptForUserName(
                        activity,
                        activity.userNameLauncher,
                        userName,
                        activity.getString(R.string.ad_user_name_title)
                    )
                ) {
                    BidDetailsActivity.openIntercom()
                }
            }
            4 -> {
                // An empty question box does nothing.
                if (binding.etQuestion.text.toString().length > 0) {
                    if (!UserHelper.isRegistered()) {
                        // Request code 789 makes BidDetailsResultCallback call submitQuestion once
                        // login succeeds.
                        activity.openRegistration(789)
                        return
                    }
                    // The flag is cleared before submitting, so further clicks do not submit
                    // again; it is not set back to true in this listener.
                    if (activity.isBtnClickedEnable) {
                        activity.isBtnClickedEnable = false
                        activity.submitQuestion()
                    }
                }
            }
            5 -> {
                if (!UserHelper.isRegistered()) {
                    // Request code 788 makes BidDetailsResultCallback call openIntercom after
                    // login.
                    activity.openRegistration(788)
                    return
                }
                BidDetailsActivity.openIntercom()
            }
            18 -> {
                (binding.cardBinding.loadingLayout as LinearLayout).visibility = View.VISIBLE
                val lotId = activity.bidDetail?.lotId.toString() + ""
                val amount = activity.getAutoBidAmount()
                val status = activity.getAutoBidState()
                Log.d(BidDetailsActivity::class.simpleName, "BID_AMOUNT --> $amount")
                val callback = AutoBidCallback(activity, amount)
                val jsonObject = JSONObject()
                // A JSONException from put is only printed, so the request still goes out with
                // whatever fields were added.
                try {
                    jsonObject.put("lotId", lotId)
                    jsonObject.put("maxAmount", amount)
                    jsonObject.put("status", status)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Posts lotId, maxAmount and status to the auto-bid add-edit endpoint; the reply
                // goes to an AutoBidCallback built with the same amount.
                ApiClient.postJsonWithRefresh(
                    activity,
                    "/bidding/auto-bid-add-edit",
                    jsonObject,
                    callback
                )
            }
            19 -> {
                val amount = activity.getAutoBidAmount()
                // Raises the auto-bid amount by one minimum increment with no upper bound, so 1000
                // with an increment of 50 becomes "1050".
                val minInAmount: Double = activity.bidDetail?.minIncrementAmount!!
                val newAmount = amount + minInAmount
                val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                val decimalFormat = DecimalFormat("#.##", symbols)
                (binding.cardBinding.amountInput as CustomEditText).setText(decimalFormat.format(newAmount))
            }
            20 -> {
                val amount = activity.getAutoBidAmount()
                val minInAmount: Double? = activity.bidDetail?.minIncrementAmount
                val newAmount = amount - minInAmount!!
                // The floor is the start price plus one increment while there are no bids,
                // otherwise the highest bid plus one increment. With a highest bid of 500 and an
                // increment of 50, the floor is 550: stepping down from 600 to 550 is accepted,
                // but stepping from 580 to 530 shows the alert.
                val minAmount: Double = if (activity.bidDetail != null && activity.bidDetail?.bidsCount == 0) {
                    activity.bidDetail?.lotStartPrice!! + activity.bidDetail?.minIncrementAmount!!
                } else {
                    activity.bidDetail?.lotHighestBid!! + activity.bidDetail?.minIncrementAmount!!
                }
                if (newAmount >= minAmount) {
                    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                    val decimalFormat = DecimalFormat("#.##", symbols)
                    (binding.cardBinding.amountInput as CustomEditText).setText(decimalFormat.format(newAmount))
                } else {
                    // The alert uses US grouping, so a floor of 1050 is shown as "1,050".
                    val minAmountText = NumberFormat.getInstance(Locale.US).format(minAmount)
                    val message = activity.getString(R.string.enter_min_amount, minAmountText)
                    activity.showAlert(message, true)
                }
            }
            else -> {
                // Any unmatched action id re-enables the bid button, shows the bid panel and hides
                // the bid status layout.
                binding.detailsBinding.bidActionButton.isEnabled = true
                binding.detailsBinding.bidPanel.visibility = View.VISIBLE
                (binding.detailsBinding.bidStatusLayout.payload as LinearLayout).visibility = View.GONE
            }
        }
    }

}
