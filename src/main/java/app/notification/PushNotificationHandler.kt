/*
 * Turns push-message payloads into Android notifications, and turns a notification's extras Bundle
 * back into a navigation intent. One shared instance from getInstance holds per-message fields.
 * handleMessage and handleGoogleMessage call reset, fill those fields from the payload map through
 * parseNotificationType, parseTabInfo and parseJsonPayload, then call showNotification.
 * showNotification builds the target intent, a PendingIntent and a NotificationCompat builder on
 * channel 1001, and hands them to an ImageDownloadTask for posting. openFromBundle reads the same
 * keys from a Bundle and starts the intent from an activity. Because the fields are shared, every
 * entry point resets them before parsing.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import channels.NotificationChannels
import app.config.DebugConfig
import com.beldetro.pro.uikit.comkit.SupportedClass
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.firebase.UnsupportedDataException
import com.ralvodex.utils.AppUtility
import org.json.JSONObject

/**
 * Per-message state lives in mutable fields rather than in parameters, so a second message
 * overwrites the first; reset restores the defaults listed in getInstance.
 */
class PushNotificationHandler {
    var productId: String? = ""
    var categoryId: String? = ""
    var shopTabId: String? = ""
    var categoryName: String? = ""
    var imageUrl = ""
    var subcategoryId: String? = ""
    var tabId: String? = ""
    var isMap: String? = ""
    var body: String? = ""
    var title: String? = ""
    var userNumber: String? = ""
    /**
     * Kept as a numeric string and converted with toLong when the intent is built; empty input is
     * normalised to "0" before that.
     */
    var userId = "0"
    var isSimpleView = 0
    /**
     * Derived from productId and categoryId in showNotification; neither Int field is passed on to
     * the intent builder.
     */
    var productIdInt = 0
    var categoryIdInt = 0
    var intent: Intent? = null
    var notificationType = 0
    var notId: String? = "0"
    var adStatus: String? = ""

    /**
     * Assigned in showNotification before its first use there, so reading it before any
     * notification has been shown throws UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManager
    fun showNotification(jsonObject: JSONObject) {
        // With an empty body nothing is built or shown; in the message handlers body comes from
        // the payload's data key.
        if (TextUtils.isEmpty(body)) {
            return
        }

        // Looper.prepare throws if the thread already has a Looper, so it runs only when myLooper
        // returns null.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // A non-numeric productId or categoryId throws NumberFormatException here. Called from
        // handleMessage, that surfaces as UnsupportedDataException.
        productIdInt = if (productId != "") {
            // Example: productId "42" gives 42; an empty string gives 0 without parsing.
            productId!!.toInt()
        } else {
            0
        }

        categoryIdInt = if (categoryId != "") {
            categoryId!!.toInt()
        } else {
            0
        }

        notificationManager =
            App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // userId.toLong() throws on a non-numeric id; from handleGoogleMessage, which has no
        // catch, such exceptions reach its caller unchanged.
        intent = AppUtility.buildNotificationIntent(
            App.appContext,
            body,
            userId.toLong(),
            notificationType,
            categoryId,
            categoryName,
            subcategoryId,
            tabId,
            isMap,
            productId,
            shopTabId,
            isSimpleView,
            notId,
            true,
            adStatus
        )
        if (!DebugConfig.logDisabled) Log.d(
            TAG,
            "notificationType :" + notificationType + " isAppRunning=" + App.initialized
        )
        // The extra holds the inverse of App.initialized, which the log line above labels
        // isAppRunning; App.initialized must be non-null here.
        intent!!.putExtra("IS_FROM_PUSH", !App.initialized!!)
        // Uses the shared requestCode from the companion object; this handler only reads it, never
        // changes it.
        val pendingIntent = PendingIntent.getActivity(
            App.appContext,
            requestCode,
            intent,
            SupportedClass.returnPendingIntentFlagOneShot()
        )
        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // A missing title falls back to the app name, so the notification always has a content
        // title.
        title =
            if (TextUtils.isEmpty(title)) App.appContext
                .getString(R.string.app_name) else title

        // The channel is registered before the builder names the same id "1001"; on Android O and
        // later a notification on an unregistered channel is not shown.
        createChannel(
            notificationManager,
            "1001",
            "jalnerio"
        )

        val notificationBuilder = NotificationCompat.Builder(
            App.appContext,
            "1001"
        )
            .setSmallIcon(R.drawable.ic_app_notification)
            .setColor(ContextCompat.getColor(App.appContext, R.color.colorPrimary))
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setVibrate(longArrayOf(500, 500, 500, 500, 500))
            .setContentText(body)

        // Nothing is posted here: the builder, pending intent and payload go to
        // FcmNotificationBuilder, which becomes the callback of the image download started below
        // with imageUrl, possibly empty.
        val fcmNotificationBuilder = FcmNotificationBuilder(
            this,
            notificationBuilder,
            pendingIntent,
            jsonObject
        )

        val imageDownload = ImageDownloadTask()
        imageDownload.callback = fcmNotificationBuilder
        imageDownload.context = App.appContext
        imageDownload.execute(imageUrl)
    }

    /**
     * Any failure while parsing or displaying, including number parsing in showNotification, is
     * rethrown as UnsupportedDataException.
     */
    @Throws(UnsupportedDataException::class)
    fun handleMessage(
        title: String?,
        message: String?,
        imageURL: String?,
        customData: Map<String, String>,
    ) {
        // reset runs before the try, so fields from an earlier message never leak into this one
        // even when parsing fails.
        reset()
        try {
            this.body = message
            this.title = title

            // An empty map leaves every field at its reset value and shows nothing.
            if (customData.isNotEmpty()) {
                // The map holds only strings, so every JSON value here is a String, including
                // notificationType.
                val jsonNotiFirebase = JSONObject(customData)
                if (!DebugConfig.logDisabled) Log.d("logdata", "jsonNotiFirebase:$jsonNotiFirebase")


                // This replaces the message argument; a payload without a data key leaves body
                // empty, and showNotification then returns early.
                body = try {
                    jsonNotiFirebase.optString("data", "")
                } catch (e: Exception) {
                    ""
                }

                // getString throws when the key is missing, so a missing userNumber becomes "".
                userNumber = try {
                    jsonNotiFirebase.getString("userNumber")
                } catch (e: Exception) {
                    ""
                }

                val result = try {
                    jsonNotiFirebase.optString("userId", "0")
                } catch (e: Exception) {
                    "0"
                }
                // Example: userId "" or absent gives "0", so the later toLong never sees an empty
                // string.
                userId = if (!TextUtils.isEmpty(result)) result else "0"

                try {
                    productId = jsonNotiFirebase.getString("productId")
                } catch (e: Exception) {
                }

                // Order matters: parseTabInfo overwrites categoryId, and parseJsonPayload then
                // overwrites productId and categoryId again whenever notificationType is present.
                parseNotificationType(jsonNotiFirebase)
                parseTabInfo(jsonNotiFirebase)

                if (jsonNotiFirebase.has("notificationType")) {
                    parseJsonPayload(jsonNotiFirebase)
                }

                if (jsonNotiFirebase.has("imageURL")) {
                    this.imageUrl = jsonNotiFirebase.optString("imageURL" , "")
                }
                // A non-empty imageURL argument wins over the payload's imageURL key.
                if (!TextUtils.isEmpty(imageURL)) {
                    this.imageUrl = imageURL!!
                }
                notId = jsonNotiFirebase.optString("notId", "0")

                if (jsonNotiFirebase.has("adStatus")) {
                    this.adStatus = jsonNotiFirebase.optString("adStatus" , "")
                }


                showNotification(jsonNotiFirebase)
            } else {
                if (!DebugConfig.logDisabled) Log.d(TAG, "Line 119")
            }
        } catch (e: Exception) {
            if (!DebugConfig.logDisabled) Log.d(TAG, e.localizedMessage)
            throw UnsupportedDataException()
        }
    }


    /**
     * optString yields "" for missing keys, so a payload with notificationType but no productId
     * clears the productId set earlier.
     */
    fun parseJsonPayload(jsonObject: JSONObject) {
        try {
            productId = jsonObject.optString("productId")
            categoryId = jsonObject.optString("categoryId")
            shopTabId = jsonObject.optString("shopTabId")
            categoryName = jsonObject.optString("categoryName")
            jsonObject.optBoolean("catelogHasChildren", true)
            parseNotificationType(jsonObject)
            notId = jsonObject.optString("notId", "0")
            if (jsonObject.has("adStatus")) {
                adStatus = jsonObject.optString("adStatus" , "")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The same parsing as handleMessage but without a title or an imageURL argument; an empty map
     * is rejected with UnsupportedDataException.
     */
    @Throws(UnsupportedDataException::class)
    fun handleGoogleMessage(customData: Map<String, String>) {
        reset()
        if (customData.isNotEmpty()) {
            val jsonNotiFirebase = JSONObject(customData)
            if (!DebugConfig.logDisabled) Log.d(
                "logdata",
                "jsonNotiGoogle::$jsonNotiFirebase"
            )

            // As in handleMessage, a missing data key leaves body empty and suppresses the
            // notification.
            this.body = try {
                jsonNotiFirebase.optString("data", "")
            } catch (e: Exception) {
                ""
            }

            this.userNumber = try {
                jsonNotiFirebase.getString("userNumber")
            } catch (e: Exception) {
                ""
            }

            val result = try {
                jsonNotiFirebase.optString("userId", "0")
            } catch (e: Exception) {
                "0"
            }
            this.userId = if (!TextUtils.isEmpty(result)) result else "0"

            try {
                this.productId = jsonNotiFirebase.getString("productId")
            } catch (e: Exception) {
            }

            parseNotificationType(jsonNotiFirebase)
            parseTabInfo(jsonNotiFirebase)

            if (jsonNotiFirebase.has("notificationType")) {
                parseJsonPayload(jsonNotiFirebase)
            }

            if (jsonNotiFirebase.has("imageURL")) {
                this.imageUrl = jsonNotiFirebase.optString("imageURL" , "")
            }
            notId = jsonNotiFirebase.optString("notId", "0")

            if (jsonNotiFirebase.has("adStatus")) {
                this.adStatus = jsonNotiFirebase.optString("adStatus" , "")
            }

            // Exceptions from showNotification, such as number parsing, are not wrapped here.
            showNotification(jsonNotiFirebase)
        } else {
            throw UnsupportedDataException()
        }
    }


    /**
     * Only keys present in the bundle override the reset defaults, and the intent is started
     * directly instead of posting a notification.
     */
    fun openFromBundle(bundle: Bundle , activity: BaseActivity) {
        if (!DebugConfig.logDisabled) Log.d("log_noti", ">$bundle")
        reset()
        if (bundle.containsKey("isSimpleView")) {
            // The value must be a numeric String; any other type fails the cast and stops the
            // method.
            val res = bundle["isSimpleView"] as String
            this.isSimpleView = (res.toInt())
        }
        if (bundle.containsKey("isMap")) {
            this.isMap = bundle["isMap"] as String?
        }
        if (bundle.containsKey("data")) {
            this.body =
                bundle["data"] as String?
        }

        if (bundle.containsKey("shopTabId")) {
            this.shopTabId = bundle.getString("shopTabId")
        }

        if (bundle.containsKey("categoryId")) {
            this.categoryId = bundle.getString("categoryId")
        }

        if (bundle.containsKey("productId")) {
            this.productId = bundle.getString("productId")
        }

        if (bundle.containsKey("tabId")) {
            this.tabId = bundle.getString("tabId")
        }

        if (bundle.containsKey("subcategoryId")) {
            this.subcategoryId = bundle.getString("subcategoryId")
        }

        if (bundle.containsKey("message")) {
            this.shopTabId = bundle.getString("message")
        }

        if (bundle.containsKey("userNumber")) {
            this.userNumber = bundle.getString("userNumber")
        }

        // getString may return null; both null and "" become "0" so toLong succeeds.
        if (bundle.containsKey("userId")) {
            this.userId = bundle.getString("userId") ?: ""
            if (TextUtils.isEmpty(userId)) {
                this.userId = "0"
            }
        }

        if (bundle.containsKey("categoryName")) {
            this.categoryName = bundle.getString("categoryName")
        }

        if (bundle.containsKey("catelogHasChildren")) {
            bundle.getBoolean("catelogHasChildren", true)
        }

        if (bundle.containsKey("notificationType")) {
            // A present but null notificationType fails the non-null assertion; a non-numeric one
            // fails toInt.
            this.notificationType = (bundle.getString("notificationType")!!.toInt())
        }

        if (bundle.containsKey("notId")) {
            this.notId = bundle.getString("notId")
        }

        if (bundle.containsKey("adStatus")) {
            this.adStatus = bundle.getString("adStatus" , "")
        }

        val intent = AppUtility.buildNotificationIntent(
            activity,
            body,
            userId.toLong(),
            notificationType,
            categoryId,
            categoryName,
            subcategoryId,
            tabId,
            isMap,
            productId,
            shopTabId,
            isSimpleView,
            notId,
            true,
            adStatus
        )
        // When no intent is built, nothing is started.
        if (intent != null) {
            intent.putExtra("IS_FROM_PUSH", true)
            activity.startActivity(intent)
        }
    }

    /**
     * tabId, subcategoryId and isMap are cleared first; getString then reads the keys in order and
     * stops at the first missing one. Example: a payload with categoryId and isSimpleView but no
     * tabId sets those two and leaves the other three as "".
     */
    fun parseTabInfo(jsonNotiFirebase: JSONObject) {
        tabId = ""
        this.subcategoryId = ""
        isMap = ""
        try {
            categoryId = jsonNotiFirebase.getString("categoryId")
            isSimpleView = jsonNotiFirebase.getString("isSimpleView").toInt()
            tabId = jsonNotiFirebase.getString("tabId")
            subcategoryId = jsonNotiFirebase.getString("subcategoryId")
            isMap = jsonNotiFirebase.getString("isMap")
        } catch (e: Exception) {
        }
    }

    /**
     * Accepts the type as an Int or a numeric String. Example: "3" gives 3, while any other type,
     * or a failed parse, leaves the previous value.
     */
    fun parseNotificationType(jsonNotiFirebase: JSONObject) {
        try {
            if (jsonNotiFirebase.has("notificationType")) {
                if (jsonNotiFirebase["notificationType"] is Int) {
                    notificationType = jsonNotiFirebase.optInt("notificationType", 0)
                } else if (jsonNotiFirebase["notificationType"] is String) {
                    notificationType =
                        jsonNotiFirebase.optString("notificationType", "0").toInt()
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Clears every per-message field.
     */
    fun reset() {
        productId = ""
        notId = "0"
        categoryId = ""
        shopTabId = ""
        categoryName = ""
        subcategoryId = ""
        tabId = ""
        isMap = ""
        body = ""
        title = ""
        userNumber = ""
        userId = "0"
        isSimpleView = 0
        productIdInt = 0
        imageUrl = ""
        categoryIdInt = 0
        notificationType = 0
        adStatus = ""
    }

    companion object {
        private const val TAG = "MessageHandler"

        /**
         * Holds the lazily created shared handler; getInstance fills it on first use.
         */
        @JvmField
        var instance: PushNotificationHandler? = null

        @JvmField
        var requestCode = 1


        @JvmStatic
        fun getInstance(): PushNotificationHandler {
            return run {
                instance
                    ?: PushNotificationHandler().apply {
                        productId = ""
                        categoryId = ""
                        shopTabId = ""
                        categoryName = ""
                        imageUrl = ""
                        subcategoryId = ""
                        tabId = ""
                        isMap = ""
                        body = ""
                        title = ""
                        userNumber = ""
                        userId = "0"
                        isSimpleView = 0
                        productIdInt = 0
                        categoryIdInt = 0
                        notificationType = 0
                        notId = "0"
                        adStatus = ""
                    }.also { instance = it }
            }
        }

        @JvmStatic
        fun createChannel(
            notificationManager: NotificationManager,
            channelId: String,
            channelName: String,
        ) {

            // Notification channels exist only from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannels.buildChannel(channelId , channelName)
                NotificationChannels.configureBadge(notificationChannel)
                NotificationChannels.configureLights(notificationChannel)
                NotificationChannels.configureVibration(notificationChannel)
                NotificationChannels.configureSound(notificationChannel)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
