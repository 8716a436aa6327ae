/*
 * Builds request bodies for the app's server endpoints and hands each one to ApiClient, whose
 * replies go to the caller's JsonHttpResponseHandler. Most methods fill a JSONObject and post it
 * through postJsonWithRefresh. Three cases differ: uploadVideo and updateUserProfile build OkHttp
 * multipart forms, sendLocation and requestLannotixToken send name-value pairs as GET requests,
 * and deleteUserNotifications posts with a plain Context. Where connectivity is checked, a missing
 * network either shows a toast and never calls the handler, or calls onFailure with status 400 so
 * the handler still runs. Errors while filling a body are mostly caught and dropped, so a partly
 * filled body can still be sent.
 */
package com.ralvodex.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import cz.msebera.android.httpclient.message.BasicNameValuePair
import com.loopj.android.http.JsonHttpResponseHandler
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.models.CountryDataModel
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.notification.NotificationActivity
import config.AppConfig
import connectivity.NetworkUtils

import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ApiRequests {

    /**
     * Fetches the user's plans page by page.
     */
    fun fetchUserPlans(
        baseActivity: BaseActivity,
        categoryId: String,
        display: String,
        page: Int,
        numberPerPage: Int,
        responseCallback: JsonHttpResponseHandler
    ) {
        // Offline, only a toast appears and responseCallback is never called. Most methods below
        // follow this same pattern.
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("categoryId", categoryId)
                jsonObject.put("display", display)
                jsonObject.put("numberPerPage", numberPerPage)
                jsonObject.put("page", page)
            } catch (e: Exception) {
                // A failed put is only logged. The body is still posted with the keys that went in
                // before the failure.
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/user-plans",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun fetchUserAds(
        activity: Activity,
        advertiseStatus: Int,
        numberPerPage: Int,
        lastUpdateTime: Long,
        page: Int,
        currentUser: User,
        isNextPage: Boolean,
        categoryId: String?,
        searchText: String,
        notId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // Large and xlarge screen size buckets ask for large ad images. Small, normal and
                // undefined sizes fall through to medium.
                if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                    || (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                ) {
                    jsonObject.put("advertiseResolution", "large")
                } else {
                    jsonObject.put("advertiseResolution", "medium")
                }
                // A null categoryId leaves the key out of the body, because org.json's put with a
                // null value removes the mapping.
                jsonObject.put("categoryId", categoryId)
                jsonObject.put("searchStr", searchText)
                jsonObject.put("countOfRow", SharedData.number_columns)
                jsonObject.put("isAdsSupported", true)
                jsonObject.put("adStatus", advertiseStatus)
                // A next-page load re-fetches everything from the start as one big first page. For
                // example, page 3 with 20 per page sends numberPerPage 60 and page 1, as set just
                // below.
                jsonObject.put(
                    "numberPerPage",
                    if (isNextPage) page * numberPerPage else numberPerPage
                )
                jsonObject.put("lastUpdateTime", lastUpdateTime)
                jsonObject.put("page", if (isNextPage) 1 else page)
                // The numeric user id is sent as a string.
                jsonObject.put("userId", currentUser.userId.toString() + "")
                jsonObject.put("productsLang", currentUser.currentUserProductsLanguage)
                // An empty notId is left out of the body rather than sent as an empty value.
                if (!TextUtils.isEmpty(notId)) {
                    jsonObject.put("notId", notId)
                }
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/get-user",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun saveCard(
        mActivity: Activity,
        cardNumber: String?,
        formattedExpDate: String?,
        cardName: String?,
        cardToken: String,
        callBackListener: JsonHttpResponseHandler
    ) {
        // Unlike the toast-based methods, an offline call goes to callBackListener.onFailure with
        // status 400, no headers and the no-internet text. The caller's failure path therefore
        // runs even without a network.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            val jsonObject = JSONObject()
            try {

                jsonObject.put("token", cardToken)
                jsonObject.put("card_number", cardNumber)
                jsonObject.put("card_expiry_date", formattedExpDate)
                jsonObject.put("card_type", cardName)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                mActivity,
                "/api/save-card",
                jsonObject,
                callBackListener
            )
        } else callBackListener.onFailure(
            400,
            arrayOf(),
            mActivity.getString(R.string.no_internet_connection),
            Throwable(mActivity.getString(R.string.no_internet_connection))
        )
    }

    @JvmStatic
    fun uploadVideo(
        activity: Activity,
        path: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val imageMime = "video/mp4"
            var multipartBuilder: MultipartBody.Builder?
            multipartBuilder = try {
                // A path containing "http" anywhere counts as an already uploaded video and is
                // sent as a plain text field holding that string. Any other path is read as a
                // local file and sent as video/mp4 under its own file name.
                if (path.contains("http")) {
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                            "video",
                            path
                        )

                } else {
                    val file = File(path)
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                            "video",
                            file.name,
                            RequestBody.create(
                                imageMime.toMediaTypeOrNull(),
                                file
                            )
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while building the form yields null. The null leads to the
                // something-went-wrong toast below, and nothing is sent.
                null
            }
            if (multipartBuilder == null) {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            } else {
                ApiClient.postMultipartWithRefresh(
                    activity,
                    "/upload-video",
                    multipartBuilder.build(),
                    responseCallback
                )
            }
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun editBankDetails(
        activity: Activity?,
        bankHolder: String,
        bankIban: String,
        bankName: String,
        bankAccount: String,
        bankSwift: String,
        editOtpCode: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("holderName", bankHolder)
                jsonObject.put("bankIban", bankIban)
                jsonObject.put("bankName", bankName)
                jsonObject.put("accountNumber", bankAccount)
                jsonObject.put("bankSwift", bankSwift)
                // The OTP code is passed through unchanged alongside the bank fields; this method
                // does not check it.
                jsonObject.put("editOtpCode", editOtpCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/bidding/edit-bank-details",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun updateUserProfile(
        activity: Activity?,
        user: User,
        imagePath: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        // No connectivity check is made here; the form is built and posted whatever the network
        // state.
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        try {
            multipartBuilder.addFormDataPart(
                "userSmallDescription",
                user.userShortDescription
            )
            multipartBuilder.addFormDataPart(
                "userName",
                user.userName
            )
            multipartBuilder.addFormDataPart(
                "userEmail",
                user.email
            )
            multipartBuilder.addFormDataPart(
                "lang",
                user.latitude
            )
            multipartBuilder.addFormDataPart(
                "long",
                user.longitude
            )
            multipartBuilder.addFormDataPart(
                "locationName",
                user.locationName
            )
            // A path containing "http" keeps the existing photo by sending that string as a text
            // field. Any other path attaches the local file under its own name.
            if (imagePath.contains("http")) {
                multipartBuilder.addFormDataPart(
                    "userPhoto",
                    imagePath
                )
            } else {
                val file = File(imagePath)
                if (!AppConfig.isDisabled) Log.d("MIM_TYPE", file.toString() + ">" + file.absolutePath)
                multipartBuilder.addFormDataPart(
                    "userPhoto", file.name,
                    RequestBody.create(
                        getFileExtension(file.absolutePath).toMediaTypeOrNull(),
                        file
                    )
                )
            }
            // The extra params are added last, inside the same try. An exception in an earlier
            // field skips them, yet the form is still posted below.
            SharedData.addAdditionalParams(activity, multipartBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiClient.postMultipartWithRefresh(
            activity,
            "/update-user-profile",
            multipartBuilder.build(),
            responseCallback
        )

    }

    fun updateBanner(
        baseActivity: Activity?,
        bannerId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The body holds only the banner id.
                jsonObject.put("bannerId", bannerId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/update-banner",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun deleteProduct(
        baseActivity: Activity?,
        productId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // An exception here is dropped silently, and the request goes out with an empty
                // body.
                jsonObject.put("productId", productId)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/delete-product",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun registerUser(
        baseActivity: Activity?,
        country: CountryDataModel,
        phoneNumber: String,
        responseCallback: JsonHttpResponseHandler,
        isWhatsApp: Boolean
    ) {
        // No connectivity check is made, so the request is always handed to ApiClient. The name
        // and email go as empty strings.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userCountry", country.phone)
            jsonObject.put("userCountryId", country.id)
            jsonObject.put("userNumber", phoneNumber)
            jsonObject.put("userName", "")
            jsonObject.put("userEmail", "")
            // The token comes from the stored user, not from a parameter, so it is whatever
            // UserHelper last saved.
            jsonObject.put("userToken", UserHelper.getStoredUser().userToken)
            jsonObject.put("userDeviceId", SharedData.getDeviceId(baseActivity))
            jsonObject.put("isWhatsApp", isWhatsApp)
            // the logged copy leaves out the user token
            val logData = JSONObject(jsonObject.toString())
            logData.remove("userToken")
            if (!AppConfig.isDisabled) Log.d("SERVER_MANAGER", "J_DATA --> $logData")
        } catch (e: Exception) {
        }
        ApiClient.postJsonWithRefresh(
            baseActivity,
            "/register-user",
            jsonObject,
            responseCallback
        )
    }

    @JvmStatic
    fun switchAutoRenew(
        baseActivity: Activity?,
        productId: Int,
        autoRenew: Int,
        responseCallback: JsonHttpResponseHandler
    ) {
        // When the country is not allowed, the method returns before anything is sent and
        // responseCallback is never called. setAutoRenew below has the same behaviour, since it
        // delegates here.
        if (!AppUtility.isCountryAllowed()) return
        val jsonObject = JSONObject()
        try {
            jsonObject.put("productId", productId)
            jsonObject.put("autoRenew", autoRenew)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiClient.postJsonWithRefresh(
            baseActivity,
            "/switch-auto-renew",
            jsonObject,
            responseCallback
        )
    }

    @JvmStatic
    fun sendLocation(
        basActivity: BaseActivity?,
        latitude: String,
        longitude: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val requestParamList = ArrayList<BasicNameValuePair>()
            requestParamList.add(BasicNameValuePair("lat", latitude))
            requestParamList.add(BasicNameValuePair("long", longitude))
            val baseUrl = ApiClient.baseUrl
            val today = System.currentTimeMillis()
            val tokenExpirationTime = UserHelper.getExpireTime()
            val searchUrl = AppConfig.searchUrl
            // A stored expiry of 0 always sends at once. Otherwise, once
            // System.currentTimeMillis() exceeds the stored expiry, the request is wrapped in
            // LoadParams and routed through ApiClient.refreshToken instead. For example, expiry
            // 5000 with now 6000 takes the refresh path, while expiry 0 with the same time does
            // not.
            if (today > tokenExpirationTime && UserHelper.getExpireTime() != 0L) {
                ApiClient.refreshToken(
                    basActivity,
                    LoadParams(basActivity, searchUrl, requestParamList, responseCallback, 1),
                    false
                )
            } else {
                // The coordinates go as query parameters to AppConfig.searchUrl, not to a path
                // under the API routes used elsewhere.
                ApiClient.getWithQuery(
                    basActivity,
                    searchUrl,
                    requestParamList,
                    responseCallback
                )
            }
        } else {
            Toast.makeText(
                basActivity,
                basActivity?.getString(R.string.no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun fetchAdvFilters(
        baseActivity: Activity?,
        categoryId: String,
        action: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // An empty categoryId sends an empty JSON object.
                if (!TextUtils.isEmpty(categoryId)) {
                    jsonObject.put("categoryId", categoryId)
                }
            } catch (e: JSONException) {
            }
            // Only the exact string "add" selects the add endpoint; any other action, including
            // "Add", reads filters.
            ApiClient.postJsonWithRefresh(
                baseActivity,
                if (action == "add") "/add-adv-filters" else "/adv-filters",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun getCities(
        baseActivity: FragmentActivity?,
        responseCallback: JsonHttpResponseHandler
    ) {
        val jsonObject = JSONObject()
        try {
            // Only an Arabic default locale sends "ar". Every other language, for example "fr",
            // sends "en".
            if ("ar" == Locale.getDefault().language) {
                jsonObject.put("language", "ar")
            } else {
                jsonObject.put("language", "en")
            }
            jsonObject.put("isShowAllText", "true")
        } catch (e: Exception) {
            responseCallback.onFailure(404, null, e.message, null)
        }
        ApiClient.postJsonWithRefresh(
            baseActivity,
            "/get-cities",
            jsonObject,
            responseCallback
        )
    }

    /**
     * Decodes percent-escapes first, then returns the text after the last dot, lowercased with the
     * default locale. For example, "IMG%20001.JPG" gives "jpg", while "name." and "name" both give
     * "".
     */
    fun getFileExtension(filePath: String): String {
        val decodedPath = Uri.decode(filePath)
        val lastDotIndex = decodedPath.lastIndexOf('.')
        if (lastDotIndex != -1 && lastDotIndex < decodedPath.length - 1) {
            return decodedPath.substring(lastDotIndex + 1).lowercase(Locale.getDefault())
        }
        return ""
    }

    @JvmStatic
    fun requestLannotixToken(
        baseActivity: Activity?,
        reason: Int,
        amount: String,
        deviceId: String?,
        isCard: Boolean,
        paymentMethod: String,
        forBidding: String,
        responseCallback: JsonHttpResponseHandler,
    ) {

        // Offline, only a toast is shown here, not onFailure, even though the check is
        // NetworkUtils as in saveCard.
        if (NetworkUtils.isNetworkAvailable(baseActivity)) {

            val list = LinkedList<BasicNameValuePair>()

            try {
                // Every value goes as a string parameter; amount and reason are concatenated into
                // text. is_card is added only when isCard is true, and payment_method only when
                // non-empty, so the server sees those keys absent rather than false or blank.
                list.add(BasicNameValuePair("amount", "" + amount))
                list.add(BasicNameValuePair("device_id", deviceId))
                list.add(BasicNameValuePair("service_command", "SDK_TOKEN"))
                list.add(BasicNameValuePair("reason", "" + reason))
                if (isCard) {
                    list.add(BasicNameValuePair("is_card", "1"))
                }
                if (!TextUtils.isEmpty(paymentMethod)) {
                    list.add(BasicNameValuePair("payment_method", paymentMethod));
                }
                list.add(BasicNameValuePair("forBidding", forBidding))
            } catch (e: Exception) {
            }
            // Sent as a GET with the list as query parameters, through the refresh-aware ApiClient
            // path.
            ApiClient.getWithRefresh(
                baseActivity,
                "/api/lannotix",
                list,
                responseCallback
            )
        } else Toast.makeText(
            baseActivity,
            baseActivity?.getString(R.string.no_internet_connection),
            Toast.LENGTH_LONG
        ).show()
    }

    @JvmStatic
    fun getPlanCategories(
        baseActivity: FragmentActivity?,
        responseCallback: JsonHttpResponseHandler
    ) {
        val jsonObject = JSONObject()
        try {
            // Same ar/en language rule as getCities, with no connectivity check.
            if ("ar" == Locale.getDefault().language) {
                jsonObject.put("language", "ar")
            } else {
                jsonObject.put("language", "en")
            }
            jsonObject.put("isShowAllText", "true")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiClient.postJsonWithRefresh(
            baseActivity,
            "/get-plan-categories",
            jsonObject,
            responseCallback
        )
    }

    fun getUserCards(
        baseActivity: BaseActivity?,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (NetworkUtils.isNetworkAvailable(baseActivity)) {
            // The body is an empty JSON object; offline calls are reported through onFailure with
            // status 400.
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/api/get-user-cards",
                JSONObject(),
                responseCallback
            )
        } else responseCallback.onFailure(
            400,
            arrayOf(),
            baseActivity?.getString(R.string.no_internet_connection),
            Throwable(baseActivity?.getString(R.string.no_internet_connection))
        )
    }

    fun modifyAdsAction(
        baseActivity: BaseActivity?,
        action: String,
        selectAll: Boolean,
        idsToDelete: JSONArray,
        responseCallback: JsonHttpResponseHandler,
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // isAll and adIds travel together in one body. adStatus is fixed at 0 whatever the
                // action or selection.
                jsonObject.put("isAll", selectAll)
                jsonObject.put("adIds", idsToDelete)
                jsonObject.put("action", action)
                jsonObject.put("adStatus", 0)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/modify-ads-action",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun deleteFavorite(
        activity: Activity?,
        productId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // An exception here is dropped silently, and the request goes out with an empty
                // body.
                jsonObject.put("productId", productId)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/delete-favorite",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun renewProduct(
        activity: Activity,
        productId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The body holds only the product id; a failed put is just logged.
                jsonObject.put("productId", productId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/renew-product",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun repostProduct(
        activity: Activity,
        productId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("productId", productId)
                // The raw default language code is sent, for example "fr". It is not mapped to
                // ar/en as getCities does.
                jsonObject.put("language", Locale.getDefault().language)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/repost-product",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun blockUser(
        activity: Activity,
        userId: Long,
        userDeviceLanguage: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The id is sent as a string; the language value is passed through as given.
                jsonObject.put("userId", userId.toString() + "")
                jsonObject.put("userDeviceLanguage", userDeviceLanguage)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/block-user",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun getCategoriesAllProjects(
        activity: Activity?,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            // Posts an empty JSON object; the endpoint needs no parameters from this call.
            ApiClient.postJsonWithRefresh(
                activity,
                "/get-categories-all-projects",
                JSONObject(),
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun fetchUserActivity(
        activity: Activity,
        pageNumber: Int,
        activityType: String,
        keyword: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The search key is added only for a non-empty keyword. Page size is fixed at "50"
                // under the lowercase key numberperpage.
                if (keyword.isNotEmpty()) {
                    jsonObject.put("searchStr", keyword)
                }
                jsonObject.put("numberperpage", "50")
                jsonObject.put("page", pageNumber)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                if (activityType == "LIKE") "/user-liked-ads" else "/get-user-comments",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun getCompaniesUsers(
        activity: BaseActivity,
        lastUpdateTime: String,
        page: String,
        numberPerPage: String,
        categoryId: String,
        searchStr: String,
        responseCallback: JsonHttpResponseHandler
    ) {

        // No connectivity check is made; all paging values go as the strings the caller passed.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("lastUpdateTime", lastUpdateTime)
            jsonObject.put("page", page)
            jsonObject.put("numberPerPage", numberPerPage)
            jsonObject.put("categoryId", categoryId)
            jsonObject.put("searchStr", searchStr)
        } catch (e: Exception) {
        }
        ApiClient.postJsonWithRefresh(
            activity,
            "/get-companies-users",
            jsonObject,
            responseCallback
        )

    }

    @JvmStatic
    fun followUser(
        activity: FragmentActivity,
        userId: Long,
        follow: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        // As in switchAutoRenew, a disallowed country returns silently without calling
        // responseCallback.
        if (!AppUtility.isCountryAllowed()) return
        val jsonObject = JSONObject()
        try {
            jsonObject.put("follow", follow)
            // The id goes as a string through a string template.
            jsonObject.put("userId", "$userId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiClient.postJsonWithRefresh(
            activity,
            "/follow-user",
            jsonObject,
            responseCallback
        )
    }

    @JvmStatic
    fun fetchAdsInArea(
        activity: BaseActivity,
        latitude1: Double,
        longitude1: Double,
        latitude2: Double,
        longitude2: Double,
        filters: String,
        categoryId: String,
        subCategoryId: String,
        categoryAdType: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            var lat1 = latitude1
            var long1 = longitude1
            var lat2 = latitude2
            var long2 = longitude2
            // Corners may arrive in any order, so each axis is sorted into min and max. For
            // example, lat1 15.4 and lat2 12.8 become minLatitude 12.8 and maxLatitude 15.4.
            if (lat1 > lat2) {
                val temp = lat2
                lat2 = lat1
                lat1 = temp
            }
            if (long1 > long2) {
                val temp = long2
                long2 = long1
                long1 = temp
            }
            try {
                // filters must be a JSON object string. It becomes the body, and the bounds and
                // category keys replace any keys of the same name in it. If it fails to parse, the
                // exception is caught below, and neither a request nor a toast follows.
                val jsonObject = JSONObject(filters)
                // Bounds are sent as decimal strings built by concatenation.
                jsonObject.put("minLongitude", "" + long1)
                jsonObject.put("minLatitude", "" + lat1)
                jsonObject.put("maxLongitude", "" + long2)
                jsonObject.put("maxLatitude", "" + lat2)
                jsonObject.put("categoryId", categoryId)
                // A subcategory of "" or "0" is left out, so only the category filters the area.
                if (!TextUtils.isEmpty(subCategoryId) && subCategoryId != "0") {
                    jsonObject.put("subCategoryId", subCategoryId)
                }
                jsonObject.put("categoryAdType", categoryAdType)
                jsonObject.put("productsLang", UserHelper.getStoredUser().currentUserProductsLanguage)
                if (!AppConfig.isDisabled) Log.d("ServerManager", jsonObject.toString())
                ApiClient.postJsonWithRefresh(
                    activity,
                    "/get-location",
                    jsonObject,
                    responseCallback
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(
                activity,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun deleteUserNotifications(
        context: Context,
        notificationId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("notificationId", notificationId)
            } catch (e: Exception) {
            }
            // Takes a plain Context rather than an Activity, so it goes through ApiClient's
            // Context-based post.
            ApiClient.postContextWithRefresh(
                context,
                "/delete-user-notifications",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun readNotification(
        baseActivity: NotificationActivity,
        notificationId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The body holds only the notification id; errors here are dropped silently.
                jsonObject.put("notificationId", notificationId)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                baseActivity,
                "/mark-notifications-read",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(baseActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun getProductDetails(
        activity: Activity?,
        productId: Long,
        isAd: String,
        productsLang: String,
        isEditAdvertise: Boolean,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The product id goes as a number; the language is passed through as given.
                jsonObject.put("productId", productId)
                jsonObject.put("isAd", isAd)
                jsonObject.put("productsLang", productsLang)
                if (isEditAdvertise) jsonObject.put("isEditAdvertise", "0") else jsonObject.put(
                    "isEditAdvertise",
                    "1"
                )
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/get-product-details",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun unblockUser(activity: Activity?, userId: Long, responseCallback: JsonHttpResponseHandler) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The id is put as a number here, while blockUser sends it as a string.
                jsonObject.put("userId", userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/unblock-user",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun getVisitorUser(
        activity: Activity,
        user: User,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // Same screen-size rule as fetchUserAds: large and xlarge ask for large images.
                if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                    || (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                ) {
                    jsonObject.put("advertiseResolution", "large")
                } else {
                    jsonObject.put("advertiseResolution", "medium")
                }
                // Paging values are fixed strings here, so the same /get-user endpoint as
                // fetchUserAds gets a single first-page request.
                jsonObject.put("countOfRow", SharedData.number_columns)
                jsonObject.put("isAdsSupported", true)
                jsonObject.put("numberPerPage", "0")
                jsonObject.put("lastUpdateTime", "0")
                jsonObject.put("page", "1")
                // A userId of 0 switches identification to the stored phone number and country
                // code.
                if (user.userId != 0L) {
                    jsonObject.put("userId", user.userId.toString() + "")
                } else {
                    jsonObject.put("visitorNumber", user.userNumber)
                    jsonObject.put("visitorCountryCode", user.userCountryCode)
                }
                jsonObject.put(
                    "productsLang",
                    UserHelper.getStoredUser().currentUserProductsLanguage
                )
                // categoryId is sent explicitly as an empty string rather than left out.
                jsonObject.put("categoryId", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/get-user",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun fetchProductDetails(
        activity: Activity?,
        productId: Int,
        isAd: String?,
        productsLang: String,
        isEditAdvertise: Boolean,
        responseCallback: JsonHttpResponseHandler
    ) {
        // The Int id is widened to Long and a null isAd becomes "" before delegating.
        getProductDetails(activity, productId.toLong(), isAd ?: "", productsLang, isEditAdvertise, responseCallback)
    }

    fun fetchCategories(activity: Activity?, responseCallback: JsonHttpResponseHandler) {
        // Delegates unchanged, so the empty-body post and offline toast apply.
        getCategoriesAllProjects(activity, responseCallback)
    }

    fun setAutoRenew(baseActivity: Activity?, productId: Int, autoRenew: Int, responseCallback: JsonHttpResponseHandler) {
        // Delegates to switchAutoRenew, so the silent country check applies here too.
        switchAutoRenew(baseActivity, productId, autoRenew, responseCallback)
    }

    fun saveBankDetails(
        activity: Activity?,
        bankHolder: String,
        bankIban: String,
        bankName: String,
        bankAccount: String,
        bankSwift: String,
        editOtpCode: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        // Delegates unchanged to editBankDetails, offline toast included.
        editBankDetails(activity, bankHolder, bankIban, bankName, bankAccount, bankSwift, editOtpCode, responseCallback)
    }

    fun registerBannerClick(activity: Activity?, bannerId: String, responseCallback: JsonHttpResponseHandler) {
        // Sends the same /update-banner request as updateBanner, with no extra fields.
        updateBanner(activity, bannerId, responseCallback)
    }

    /**
     * Asks the server to delete an uploaded ad video that was not kept.
     */
    fun deleteVideo(
        activity: Activity?,
        videoId: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The body holds only the video id; errors here are dropped silently.
                jsonObject.put("videoId", videoId)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/delete-file-from-product",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Loads another user's profile header only ("numberPerPage" "0" asks for no ads).
     */
    @JvmStatic
    fun getUserProfile(
        activity: Activity?,
        userId: Long,
        productsLang: String,
        responseCallback: JsonHttpResponseHandler
    ) {
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The id goes as a string, and paging is fixed to page "1".
                jsonObject.put("userId", userId.toString())
                jsonObject.put("productsLang", productsLang)
                jsonObject.put("numberPerPage", "0")
                jsonObject.put("page", "1")
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                activity,
                "/get-user",
                jsonObject,
                responseCallback
            )
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The MIME type for the file name's extension ("" when unknown).
     */
    fun getMimeType(filePath: String): String = FileUtils.getMimeType(filePath)
}
