package app.bidding

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.EventTracker
import app.callbacks.HomeNotificationRegistry
import app.config.DebugConfig
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.eltavik.ecomm.CustomLannotixActivity
import com.eltavik.ecomm.model.FullCategoryBanner
import com.google.gson.Gson
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.activity.BidRefundActivity
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.models.Product
import com.ralvodex.models.SharedData
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AdHighlightActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.SplashScreenActivity
import com.ralvodex.mzadyemen.activities.UserProductsActivity
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogRepost
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import org.json.JSONException
import org.json.JSONObject
import payment.PayfortRequestBuilder
import java.util.Locale

/**
 * One response handler shared by many requests; [kind] says which request it answers and so what
 * [target], [arg] and [extra] are:
 *
 *  1 the notification count of a HomeNotificationRegistry (arg: the action string),
 *  2 deleting an ad from AdHighlightActivity (arg: the Product),
 *  3 the ad being edited in AddEditAdvertiseActivity (extra: true to return it to the caller),
 *  4 the logout of a BaseActivity (extra: the activity to restart from),
 *  5 the motors and models list for a DataLoadFromPrefAPI (arg: the activity),
 *  6 the banners for a com.ralvodex.utils.ResponseCallback (arg: the activity),
 *  7 saving the user's new name from ProductDetailsActivity (extra: the User),
 *  8 the profile of a commenter from ProductDetailsActivity (arg: the phone number),
 *  9 the sort options of ProductListTabActivity (extra: the sort button),
 * 10 the category list for a showrooms deep link on the home screen (arg: the category id),
 * 11 the home categories of CategoriesHomeFragment,
 * 13 reposting an ad from MyAdsFragment (extra: the Product),
 * 14 the full-screen banners (target: the preferences, arg: the splash callback or null),
 * 15, 16, 19 saving a profile change (target: the User, arg: the activity),
 * 17 a refund request from BidRefundActivity (arg: the amount),
 * 18 the payment SDK token for PaymentActivity (arg: the payment method name).
 *
 * A target of another type than its kind expects fails with ClassCastException.
 */
class ResponseCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val extra: Any?
) : JsonHttpResponseHandler() {

    constructor(kind: Int, target: Any?, arg: Any?) : this(kind, target, arg, null)

    /** The home categories request of [fragment] (kind 11). */
    constructor(fragment: CategoriesHomeFragment) : this(11, fragment, null, null)

    override fun onStart() {
        when (kind) {
            2 -> (target as AdHighlightActivity).binding.secondProgress.visibility = View.VISIBLE
            3 -> (target as AddEditAdvertiseActivity).progressBar.visibility = View.VISIBLE
            11 -> (target as CategoriesHomeFragment).progressBar.visibility = View.VISIBLE
            13 -> {
                val fragment = target as MyAdsFragment
                fragment.showProgressDialog(fragment.getString(R.string.update_product) + "...")
            }
            17 -> ((target as BidRefundActivity).binding.url as View).visibility = View.VISIBLE
            else -> super.onStart()
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        when (kind) {
            1 -> {
                val registry = target as HomeNotificationRegistry
                val result = CategoryJsonParser.parseNotifications(response)
                // The badge of every screen reads this value when it resumes.
                SharedPreferencesHelper.getInstance().setString("PREFERENCE_NOTIFCATION_COUNT", result.notificationCount)
                registry.deliver(arg as String?, result)
            }
            2 -> onAdDeleted(response)
            3 -> onEditedAdLoaded(response)
            4 -> restartAfterLogout()
            5 -> {
                // Stored first, so anything the callback reads from the preferences already sees
                // this answer.
                UserHelper.saveLastUpdateTimeForModelListValue(SharedData.currentlastUpdateTimeForMotorList)
                SharedPreferencesHelper.getInstance().setString("MotorsAndModelData", response.toString())
                SharedPreferencesHelper.getInstance().setString("MotorsAndModelCurrentLanguage", Locale.getDefault().language)
                (target as DataLoadFromPrefAPI).onPrefFetchSuccess(response)
            }
            6 -> {
                // Only a status 0 answer replaces the shared banner list; the callback hears of
                // every answer.
                if (arg != null) {
                    val main = ResponseParser.parseResponseMain(response.toString())
                    if (main != null && main.status == 0) {
                        BaseFragment.banners = CategoryJsonParser.parseBannerList(response)
                    }
                }
                (target as com.ralvodex.utils.ResponseCallback).onResponse(response)
            }
            7, 15, 16, 19 -> onProfileSaved(response)
            8 -> onCommenterLoaded(response)
            9 -> {
                val activity = target as ProductListTabActivity
                // Cached with its language; showSortCategoryDialog reuses it while both match.
                SharedPreferencesHelper.getInstance().setString("SortByFilterData", response.toString())
                SharedPreferencesHelper.getInstance().setString("SortByFilterLanguage", Locale.getDefault().language)
                activity.showSortPicker(extra as View?, response)
            }
            10 -> {
                val activity = target as QatarAuctionHomeTabActivityNew
                SharedPreferencesHelper.getInstance().setString("Categories", response.toString())
                try {
                    val categories = CategoryJsonParser.parse(response)
                    for (category in categories) {
                        if (category.catId.toString().equals(arg as String?, ignoreCase = true)) {
                            activity.openShowroomCategory(category, categories)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> CategoriesHomeFragment.handleCategoriesResponse(target as CategoriesHomeFragment, response, false)
            13 -> onRepostDone(response)
            14 -> {
                try {
                    val banners = Gson().fromJson(response.toString(), FullCategoryBanner::class.java)
                    // Only a good answer replaces the cached banners that showFullScreenBanner
                    // reads.
                    if (banners != null && banners.status == 0) {
                        (target as SharedPreferencesHelper).setString("FULL_BANNER_DATA", response.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                continueSplash()
            }
            17 -> onRefundRequested(response)
            18 -> onPaymentTokenReceived(response)
            else -> super.onSuccess(statusCode, headers, response)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        when (kind) {
            1 -> (target as HomeNotificationRegistry).deliver(arg as String?, null)
            2 -> {
                val activity = target as AdHighlightActivity
                activity.binding.secondProgress.visibility = View.GONE
                activity.isBusy = false
                Toast.makeText(activity, R.string.connection_failed, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val activity = target as AddEditAdvertiseActivity
                activity.progressBar.visibility = View.GONE
                Toast.makeText(activity, R.string.connection_failed, Toast.LENGTH_SHORT).show()
            }
            4 -> restartAfterLogout()
            5 -> (target as DataLoadFromPrefAPI).onPrefFetchFailed()
            6 -> (target as com.ralvodex.utils.ResponseCallback).onError(responseString)
            7, 8, 15, 16, 19 -> {
                val activity = (if (kind == 7 || kind == 8) target else arg) as Activity
                Toast.makeText(activity, R.string.connection_failed, Toast.LENGTH_SHORT).show()
            }
            11 -> (target as CategoriesHomeFragment).progressBar.visibility = View.GONE
            13 -> {
                val fragment = target as MyAdsFragment
                MyAdsFragment.notifyRefresh(fragment)
                fragment.activity.runOnUiThread {
                    Toast.makeText(fragment.activity, R.string.failed_to_update_status, Toast.LENGTH_LONG).show()
                }
            }
            // The splash goes on without banners.
            14 -> continueSplash()
            17 -> {
                val activity = target as BidRefundActivity
                (activity.binding.url as View).visibility = View.GONE
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            18 -> {
                val activity = target as PaymentActivity
                // The pay button works again, so the user can retry.
                activity.isBtnClickedEnable = true
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Kind 2: the answer to deleting [arg] from the highlight screen. */
    private fun onAdDeleted(response: JSONObject) {
        val activity = target as AdHighlightActivity
        val product = arg as Product
        activity.binding.secondProgress.visibility = View.GONE
        activity.isBusy = false
        try {
            // Status "0" is a deleted ad: the screen closes and tells its caller. Any other status
            // shows the server's message with a contact hint.
            if (response.getString("status") == "0") {
                EventTracker.logProductView(activity, product, 18)
                Toast.makeText(activity, R.string.product_delete_success, Toast.LENGTH_SHORT).show()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                val intent = Intent(activity, ConfirmationDialog::class.java)
                intent.putExtra("title_dialog", activity.getString(R.string.confirmation))
                intent.putExtra("msg_dialog", response.optString("message", activity.getString(R.string.contact_support)))
                intent.putExtra("BUTTON_TEXT", activity.getString(R.string.Ok))
                intent.putExtra("isContactAction", true)
                activity.startActivity(intent)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Kind 3: the ad opened for editing. With extra true (reloaded after an upload from My Ads) the
     * fresh ad goes back to the caller under "PRODUCT_DATA"; otherwise it fills the form.
     */
    private fun onEditedAdLoaded(response: JSONObject) {
        val activity = target as AddEditAdvertiseActivity
        activity.progressBar.visibility = View.GONE
        val product = CategoryJsonParser.parseProduct(response)
        activity.loadedProduct = product
        if (extra == true) {
            val data = Intent()
            data.putExtra("PRODUCT_DATA", product)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        } else {
            activity.populateFields()
        }
    }

    /**
     * Kind 4: the local session is already cleared when the logout request goes out, so whatever
     * the server answers the app starts again from the splash screen as a guest.
     */
    private fun restartAfterLogout() {
        val activity = (extra ?: target) as Activity
        if (activity.isFinishing) return
        val intent = Intent(activity, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }

    /** Kinds 7, 15, 16 and 19: the user is stored only once the server accepted the change. */
    private fun onProfileSaved(response: JSONObject) {
        val user = (if (kind == 7) extra else target) as User
        val activity = (if (kind == 7) target else arg) as Activity
        try {
            if (response.getInt("status") == 0) {
                UserHelper.saveUser(user)
            } else {
                val message = response.optString("message", response.optString("statusMsg"))
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Kind 8: opens the ads of the user whose profile was fetched. */
    private fun onCommenterLoaded(response: JSONObject) {
        val activity = target as ProductDetailsActivity
        val result = CategoryJsonParser.parseServerResultProduct(response, true)
        if (result.status == 1) {
            Toast.makeText(activity, result.finalMessage, Toast.LENGTH_SHORT).show()
            return
        }
        val user = User()
        user.userName = result.userName
        user.userCountryCode = result.userCountry
        // The number comes from the comment the user picked.
        user.userNumber = arg as String?
        user.userPhoto = result.userPhoto
        user.userShortDescription = result.userShortDescription
        user.userNumberOfAds = result.userNumberofAds
        user.userProfileUrl = result.userProfileUrl
        user.userId = result.userId
        val intent = Intent(activity, UserProductsActivity::class.java)
        intent.putExtra("USER", user)
        intent.putExtra("USER_ID", user.userId)
        activity.userProductsLauncher.launch(intent)
    }

    /**
     * Kind 13: status 0 reposted the ad, 1 offers the WhatsApp contact, 2 offers repost packages
     * (error_type "1") or asks to confirm a paid repost (error_type "2").
     */
    private fun onRepostDone(response: JSONObject) {
        val fragment = target as MyAdsFragment
        val product = extra as Product
        val details = CategoryJsonParser.parseStatusDetails(response)
        when (details.status) {
            0 -> {
                Toast.makeText(fragment.activity, "" + details.message, Toast.LENGTH_LONG).show()
                EventTracker.logProductView(fragment.activity, product, 56)
            }
            1 -> if (!TextUtils.isEmpty(details.message)) {
                AppUtility.openWhatsAppDialog(fragment.activity, details.message, details.whats_app, details.whats_app_number)
            }
            2 -> when (details.error_type) {
                "1" -> AppUtility.openRepostBoostDialog(
                    fragment.activity,
                    details.statusMsg,
                    fragment.getString(R.string.msg_boost_ads),
                    fragment.getString(R.string.reject),
                    "REPOST"
                )
                "2" -> {
                    val intent = Intent(fragment.activity, ConfirmationDialogRepost::class.java)
                    intent.putExtra("MESSAGE", details.statusMsg)
                    fragment.userResultLauncher.launch(intent)
                }
                else -> AppUtility.openWhatsAppDialog(fragment.activity, details.message, "", "")
            }
            else -> Toast.makeText(fragment.activity, R.string.failed_to_update_status, Toast.LENGTH_LONG).show()
        }
        MyAdsFragment.notifyRefresh(fragment)
    }

    /** Kind 14: hands control back to the splash screen, when it is the one waiting. */
    private fun continueSplash() {
        @Suppress("UNCHECKED_CAST")
        val callback = arg as ActivityResultCallback<Any?>?
        callback?.onActivityResult(ActivityResult(Activity.RESULT_OK, null))
    }

    /** Kind 17: a sent refund request reloads the list; a refused one shows why. */
    private fun onRefundRequested(response: JSONObject) {
        val activity = target as BidRefundActivity
        (activity.binding.url as View).visibility = View.GONE
        val result = ResponseParser.parseResponseMain(response.toString())
        if (result != null && result.status == 0) {
            if (!TextUtils.isEmpty(result.message)) {
                Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
            }
            (activity.binding.payload as EditText).setText("")
            activity.loadRefundRequests()
        } else {
            Toast.makeText(activity, result?.message ?: activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Kind 18: with the SDK token the payment screen of the payment SDK opens through the launcher
     * of the chosen method, which reports a cancelled attempt back to the server. The wallet
     * ("-4") pays the amount; every other method first authorizes the card with 1 QAR.
     */
    private fun onPaymentTokenReceived(response: JSONObject) {
        val activity = target as PaymentActivity
        val methodName = arg as String? ?: ""
        if (ResponseParser.parseStatusResult(response).a != 0) {
            activity.isBtnClickedEnable = true
            val message = response.optString("message")
            if (!TextUtils.isEmpty(message)) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val sdkToken = response.getString("sdk_token")
            val card = activity.cardModel
            val isWallet = card != null && card.card_number == "-4"
            val requestMap: Map<String, Any> = PayfortRequestBuilder.buildRequestMap(
                activity,
                activity.transactionId,
                if (isWallet) activity.amount else "1",
                sdkToken,
                if (isWallet) "PURCHASE" else "AUTHORIZATION",
                card?.token ?: ""
            )
            val fortRequest = FortRequest()
            fortRequest.setRequestMap(requestMap)
            fortRequest.setShowResponsePage(false)
            val intent = Intent(activity, CustomLannotixActivity::class.java)
            intent.putExtra("fortRequest", fortRequest)
            intent.putExtra("env", activity.lannotixUrl)
            val launcher = when {
                methodName == activity.getString(R.string.pay_with_bank_transfer) -> activity.bankLauncher
                methodName.isNotEmpty() -> activity.cardLauncher
                else -> activity.walletLauncher
            }
            launcher.launch(intent)
        } catch (e: Exception) {
            activity.isBtnClickedEnable = true
            if (!DebugConfig.logsDisabled) Log.d("lannotix", "" + e.message)
        }
    }
}
