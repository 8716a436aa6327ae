package app.callbacks

import android.content.Context
import android.os.Build
import app.bidding.ResponseCallback
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.utils.ApiClient
import org.json.JSONObject

/**
 * Requests the user's notifications ("/get-user-notifications") and hands each answer to the
 * screens registered with it: [listener], the screen that shows the badge, and [activity], the
 * screen that asked for the list itself. The shared instance from [getInstance] is used by the
 * screens; a service or a finished registration makes its own one for a single count refresh.
 */
class HomeNotificationRegistry(context: Context) {

    /** The context requests are sent with; the shared instance keeps the last one it was given. */
    @JvmField
    var context: Context = context

    @JvmField
    var listener: NotificationListener? = null

    @JvmField
    var activity: NotificationListener? = null

    /** The badge screen, under the name ProductListTabActivity uses. */
    var notificationListener: NotificationListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Asks for one page of notifications. [action] comes back with the answer, so a screen can
     * tell a count refresh ("REQUEST_REFRESH_NOTIFICIATION_COUNT", page 1 of 1) from a page of
     * the list.
     */
    fun requestNotifications(page: Int, perPage: Int, action: String?) {
        val body = JSONObject()
        try {
            body.put("numberPerPage", perPage)
            body.put("page", page)
            body.put("userDeviceLanguage", UserHelper.getStoredUser()?.userLanguage ?: LocaleHelper.getLanguage(context))
            body.put("userDeviceModel", Build.MODEL)
            body.put("userDeviceType", "ANDROID")
            body.put("userIpAddress", "")
        } catch (e: Exception) {
        }
        ApiClient.postRequest(context, "/get-user-notifications", body, ResponseCallback(1, this, action))
    }

    // The callers name the same request differently.
    fun post(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)
    fun sendRequest(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)
    fun update(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)
    fun dispatch(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)
    fun requestRefresh(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)
    fun onAction(page: Int, perPage: Int, action: String?) = requestNotifications(page, perPage, action)

    /**
     * Passes an answer to the list screen and to the badge screen (once when they are the same).
     * A failed request delivers null.
     */
    fun deliver(action: String?, result: ServerResultNotification?) {
        val list = activity
        list?.onNotificationReceived(action, result)
        val badge = listener
        if (badge != null && badge !== list) {
            badge.onNotificationReceived(action, result)
        }
    }

    companion object {
        private var instance: HomeNotificationRegistry? = null

        /** The shared registry; it sends from the context given last. */
        @JvmStatic
        fun getInstance(context: Context?): HomeNotificationRegistry {
            val registry = instance ?: HomeNotificationRegistry(context!!).also { instance = it }
            if (context != null) registry.context = context
            return registry
        }

        @JvmStatic
        fun getRegistry(context: Context?): HomeNotificationRegistry = getInstance(context)
    }
}
