/*
 * Builds analytics events for product, bid, user, banner, search and screen actions, and sends
 * each one through sendEvent to Firebase Analytics, the Facebook app events logger and, when a
 * feature flag allows, Intercom. Each log method puts only its non-empty arguments into a new
 * Bundle under fixed keys, then passes a numeric event id that is fixed, picked by a boolean or
 * Int flag, or given by the caller. sendEvent does nothing unless DebugConfig.isEnabled. When
 * enabled, it adds the registered user's number and turns the id into an event name. Firebase then
 * gets the full bundle, the Facebook logger gets a copy without the number, and Intercom gets a
 * map with numeric strings turned into numbers. Exceptions in the Facebook and Intercom steps are
 * swallowed, so a failure there does not stop the later step.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.config.DebugConfig
import app.share.FeatureFlags
import com.facebook.appevents.InternalAppEventsLogger
import com.beldetro.pro.uikit.UserHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import com.ralvodex.mzadyemen.activities.SearchActivity
import com.ralvodex.mzadyemen.activities.UserProductsActivity
import io.intercom.android.sdk.Intercom

object EventTracker {
    @JvmStatic
    fun sendEvent(context: Context?, bundle: Bundle, eventId: Int) {
        // All sending sits behind this flag, so with it off every log method builds its bundle and
        // then drops it.
        if (DebugConfig.isEnabled) {
            // Writes into the caller's bundle, so the number also reaches Firebase and the
            // Intercom map; the two parts are joined as text, e.g. code "44" and number "700" give
            // "44700".
            if (UserHelper.isRegistered()) bundle.putString(
                "user_number",
                UserHelper.getUserCountryCode() + UserHelper.getUserNumber()
            )
            // the numeric event id is mapped to its event name
            val eventName = com.google.android.gms.internal.gtm.a.a(eventId)
            // send to Firebase Analytics
            FirebaseAnalytics.getInstance(context!!).logEvent(eventName, bundle)
            // Stays null unless the Intercom flag is on, which gates the second block below.
            var intercom: Intercom? = null
            try {
                // A failure while building or using this logger is ignored, and the Intercom step
                // still runs.
                val client = InternalAppEventsLogger(context, null)
                // this logger gets a copy without the user's number
                val params = Bundle()
                // Works on a copy so that removing the number leaves the original bundle intact
                // for the Intercom conversion below.
                params.putAll(bundle)
                if (params.containsKey("user_number")) params.remove("user_number")
                client.logEvent(eventName, params)
            } catch (e: Exception) {
            }

            // Filled only from bundle entries with non-null values; it is the payload handed to
            // Intercom.
            val converted = hashMapOf<String, Any>()
            val stringParamKeys = EventFilters.stringParamKeys
            // A screen_view whose screen_name is in the ignored set skips the loop, so Intercom
            // receives the event name with an empty map.
            if (!(eventName == "screen_view" && EventFilters.ignoredScreens.contains(bundle.getString("screen_name")))) {
                // numeric strings become numbers unless the key must stay a string
                bundle.keySet().forEach { key ->
                    var value = bundle.get(key)
                    // Null values are left out of the map entirely rather than stored as null.
                    if (value != null) {
                        value = when {
                            value is String -> {
                                // Only the number tests use the trimmed text. A key in
                                // stringParamKeys keeps the untrimmed original, and so does any
                                // string that matches neither pattern.
                                val raw = value.trim()
                                when {
                                    key in stringParamKeys -> value.toString()
                                    // For example, " 42 " becomes 42L, "-7" becomes -7L, "3.50"
                                    // becomes 3.5, and "1e5" or ".5" stay strings. A digit run
                                    // beyond the Long range still matches, and toLong then throws
                                    // from inside this loop.
                                    raw.matches(Regex("^-?\\d+$")) -> raw.toLong()
                                    raw.matches(Regex("^-?\\d+\\.\\d+$")) -> raw.toDouble()
                                    else -> value
                                }
                            }
                            // Widens Int to Long and Float to Double, so Intercom sees the same
                            // number types as converted strings; other types such as Boolean pass
                            // through unchanged.
                            value is Int -> value.toLong()
                            value is Float -> value.toDouble()
                            else -> value
                        }
                        converted[key] = value
                    }
                }
            }

            try {
                // Intercom.client() is called only when the flag is on, and any exception it or
                // logEvent throws is swallowed.
                if (FeatureFlags.intercomEnabled) {
                    intercom = Intercom.client()
                }
                if (intercom != null) {
                    Intercom.client().logEvent(eventName, converted)
                }
            } catch (e: Exception) {
            }

        }
    }

    @JvmStatic
    fun logProductRenewal(Context: Activity?, productId: String?, productName: String?, catId: String?, catName: String?, subCatId: String?, subCatName: String?, AutoRenew: Int) {
        // The ids and names are added only when non-empty, but mzad_auto_renew is always set, e.g.
        // "1" or "0".
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(productId)) paramsHashMap.putString("product_id", productId)
        if (!TextUtils.isEmpty(productName)) paramsHashMap.putString("product_name", productName)
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("mzad_category_id", catId)
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("mzad_category_name", catName)
        if (!TextUtils.isEmpty(subCatId)) paramsHashMap.putString("mzad_subcategory_id", subCatId)
        if (!TextUtils.isEmpty(subCatName)) paramsHashMap.putString("mzad_subcategory_name", subCatName)
        paramsHashMap.putString("mzad_auto_renew", AutoRenew.toString())
        // Only AutoRenew == 1 selects 66; any other value, including 2 or -1, keeps 67.
        var eventId = 67

        if (AutoRenew == 1)
            eventId = 66
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logUserBlockChange(Context: Activity?, userId: String?, BlockUser: Boolean) {
        // With an empty or null userId the bundle stays empty, but the event is still sent.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userId)) {
            if (BlockUser) paramsHashMap.putString("blocked_user", userId)
            else paramsHashMap.putString("unblocked_user", userId)
        }
        // true sends 64 with blocked_user, false sends 65 with unblocked_user.
        var eventId = 65

        if (BlockUser)
            eventId = 64
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logProductView(
        Context: Activity?,
        productBean: Product?,
        eventId: Int
    ) {
        // A null product is replaced by a default Product, so the event still goes out with
        // whatever fields that default carries.
        val paramsHashMap = Bundle()
        (if (productBean == null) Product() else productBean).apply {
            // product_id is added only for a positive id, so 0 and negative ids are omitted.
            if (id > 0)
                paramsHashMap.putString("product_id", "" + id)
            if (!TextUtils.isEmpty(productName)) paramsHashMap.putString("product_name", productName)
            // The id is turned into text before the check, so this string is never empty and the
            // key is always set, e.g. "0" or "null".
            if (!TextUtils.isEmpty("" + categoryId)) paramsHashMap.putString("mzad_category_id", "" + categoryId)
            if (!TextUtils.isEmpty(categoryName)) paramsHashMap.putString("mzad_category_name", categoryName)
            // Built the same way as the category id above, so mzad_subcategory_id is likewise
            // always present.
            if (!TextUtils.isEmpty("" + subcategoryId)) paramsHashMap.putString("mzad_subcategory_id", subcategoryId.toString() + "")
            if (!TextUtils.isEmpty(productSubCategoryName)) paramsHashMap.putString("mzad_subcategory_name", productSubCategoryName)
        }
        sendEvent(Context, paramsHashMap, eventId)
    }


    @JvmStatic
    fun logUserFollowChange(Context: Activity?, userId: String?, FollowUser: Boolean) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userId)) {
            if (FollowUser) paramsHashMap.putString("followed_user", userId)
            else paramsHashMap.putString("unfollowed_user", userId)
        }
        // true sends 62 with followed_user, false sends 63 with unfollowed_user; an empty userId
        // leaves the bundle empty.
        var eventId = 63

        if (FollowUser)
            eventId = 62
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logBidPayment(Context: Activity?, userName: String?, credit: String?, PaymentStatus: String?, PaymentMode: String?) {
        // Always sent as event 43. The payment status goes under the camel-case key paymentStatus,
        // unlike the snake_case keys beside it.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("bid_user_name", userName)
        if (!TextUtils.isEmpty(credit)) paramsHashMap.putString("bid_credit_amount", credit)
        if (!TextUtils.isEmpty(PaymentMode)) paramsHashMap.putString("bid_credit_payment_mode", PaymentMode)
        if (!TextUtils.isEmpty(PaymentStatus)) paramsHashMap.putString("paymentStatus", PaymentStatus)
        sendEvent(Context, paramsHashMap, 43)
    }

    /**
     * The user opened the add-card screen from payment. No screen is passed, so the application
     * is the context. The event has no name in the id table, so it is sent as "event_44".
     */
    @JvmStatic
    fun logIAPAddCard(userName: String?) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("bid_user_name", userName)
        // Uses the application instance as the context, so sendEvent's non-null requirement falls
        // on App.instance.
        sendEvent(com.ralvodex.mzadyemen.App.instance, paramsHashMap, 44)
    }

    @JvmStatic
    fun logBannerClick(context: Context?, categoryId: String?, address: String?, bannerId: String?, bannerUrl: String?, redirectUrl: String?, deepLink: String?, classToShow: Int) {
        // Keys follow the argument order: address goes under product_id, bannerId under
        // target_category_id, bannerUrl under banner_id, redirectUrl under position, and deepLink
        // under click_type.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(categoryId)) paramsHashMap.putString("category_id", categoryId)
        if (!TextUtils.isEmpty(address)) paramsHashMap.putString("product_id", address)
        if (!TextUtils.isEmpty(bannerId)) paramsHashMap.putString("target_category_id", bannerId)
        if (!TextUtils.isEmpty(bannerUrl)) paramsHashMap.putString("banner_id", bannerUrl)
        if (!TextUtils.isEmpty(redirectUrl)) paramsHashMap.putString("position", redirectUrl)
        if (!TextUtils.isEmpty(deepLink)) paramsHashMap.putString("click_type", deepLink)
        // classToShow is used as the event id.
        sendEvent(context, paramsHashMap, classToShow)
    }

    @JvmStatic
    fun logCategorySelected(
        Context: Activity?,
        catId: String?,
        catName: String?
    ) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("mzad_category_id", catId)
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("mzad_category_name", catName)
        // Always sent as event 4.
        sendEvent(Context, paramsHashMap, 4)
    }

    @JvmStatic
    fun logProductPosted(Context: BaseActivity?, productId: String?, productName: String?, catId: String?, catName: String?, subCatId: String?, subCatName: String?, adType: String?) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(productId)) paramsHashMap.putString("product_id", productId)
        if (!TextUtils.isEmpty(productName)) paramsHashMap.putString("product_name", productName)
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("mzad_category_id", catId)
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("mzad_category_name", catName)
        if (!TextUtils.isEmpty(subCatId)) paramsHashMap.putString("mzad_subcategory_id", subCatId)
        if (!TextUtils.isEmpty(subCatName)) paramsHashMap.putString("mzad_subcategory_name", subCatName)
        if (!TextUtils.isEmpty(adType)) paramsHashMap.putString("mzad_ad_type", adType)
        // Always sent as event 6; adType is the one key here that logProductRenewal does not send.
        sendEvent(Context, paramsHashMap, 6)
    }

    @JvmStatic
    fun logUserProductsView(
        Context: UserProductsActivity,
        userNumber: String?,
        userName: String?
    ) {
        // Takes a non-null UserProductsActivity and always sends event 14.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userNumber)) paramsHashMap.putString("owner_number", userNumber)
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("owner_name", userName)
        sendEvent(Context, paramsHashMap, 14)
    }

    @JvmStatic
    fun logContactSeller(Context: ProductDetailsActivity, userNumber: String?, productId: String?, productName: String?, contactVia: String?) {
        // Always sends event 11; contactVia is recorded as given.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userNumber)) paramsHashMap.putString("owner_number", userNumber)
        if (!TextUtils.isEmpty(productId)) paramsHashMap.putString("product_id", productId)
        if (!TextUtils.isEmpty(productName)) paramsHashMap.putString("product_name", productName)
        if (!TextUtils.isEmpty(contactVia)) paramsHashMap.putString("contact_via", contactVia)
        sendEvent(Context, paramsHashMap, 11)
    }

    @JvmStatic
    fun logBidDetails(Context: BidDetailsActivity, userName: String?, lotId: String?, catName: String?, catId: String?, eventId: Int) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("bid_user_name", userName)
        if (!TextUtils.isEmpty(lotId)) paramsHashMap.putString("bid_lot_id", lotId)
        // Tests the empty literal, so bid_amount is never added here; logBidPlaced is the method
        // that carries an amount.
        if (!TextUtils.isEmpty("")) paramsHashMap.putString("bid_amount", "")
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("bid_category_name", catName)
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("bid_category_id", catId)
        // The caller picks the event id, so one method serves several bid detail events.
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logBidPlaced(Context: Activity?, userName: String?, lotId: String?, bidAmount: String?, catName: String?, catId: String?, eventId: Int) {
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("bid_user_name", userName)
        if (!TextUtils.isEmpty(lotId)) paramsHashMap.putString("bid_lot_id", lotId)
        // bid_amount is sent as a string; in the Intercom map it becomes a Long or Double if it
        // looks numeric.
        if (!TextUtils.isEmpty(bidAmount)) paramsHashMap.putString("bid_amount", bidAmount)
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("bid_category_name", catName)
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("bid_category_id", catId)
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logScreenView(Context: Activity?, screenName: String?) {
        // The whole send is inside this try, so a null context or a failure in the Firebase call
        // is swallowed instead of reaching the screen.
        try {
            val paramsHashMap = Bundle()
            // screenName is stored even when null or empty, under both keys, and the event id is
            // always 21.
            paramsHashMap.putString("screen_name", screenName)
            paramsHashMap.putString("screen_class", screenName)
            sendEvent(Context, paramsHashMap, 21)
        } catch (e: Exception) {
        }

    }

    /**
     * Same event as logScreenView: screen_view with screenName under both screen_name and
     * screen_class.
     */
    @JvmStatic
    fun logScreen(context: Activity?, screenName: String?) {
        // Only forwards, so it gets the same exception swallowing as logScreenView.
        logScreenView(context, screenName)
    }

    @JvmStatic
    fun logBidAction(Context: Activity?, userName: String?, lotId: String?, catName: String?, catId: String?, eventId: Int) {
        // Same keys as logBidDetails except bid_amount, with the id again chosen by the caller.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(userName)) paramsHashMap.putString("bid_user_name", userName)
        if (!TextUtils.isEmpty(lotId)) paramsHashMap.putString("bid_lot_id", lotId)
        if (!TextUtils.isEmpty(catName)) paramsHashMap.putString("bid_category_name", catName)
        if (!TextUtils.isEmpty(catId)) paramsHashMap.putString("bid_category_id", catId)
        sendEvent(Context, paramsHashMap, eventId)
    }

    @JvmStatic
    fun logSearch(Context: SearchActivity, text: String?, categoryId: String?, categoryName: String?, subCategoryId: String?, subCategoryName: String?, eventId: Int) {
        // Requires a non-null SearchActivity; empty search text is left out, so a category-only
        // search sends only the category keys.
        val paramsHashMap = Bundle()
        if (!TextUtils.isEmpty(text)) paramsHashMap.putString("search_string", text)
        if (!TextUtils.isEmpty(categoryId)) paramsHashMap.putString("mzad_category_id", categoryId)
        if (!TextUtils.isEmpty(categoryName)) paramsHashMap.putString("mzad_category_name", categoryName)
        if (!TextUtils.isEmpty(subCategoryId)) paramsHashMap.putString("mzad_subcategory_id", subCategoryId)
        if (!TextUtils.isEmpty(subCategoryName)) paramsHashMap.putString("mzad_subcategory_name", subCategoryName)
        sendEvent(Context, paramsHashMap, eventId)
    }

}
