/*
 * Handles the server's answer to a bulk notification action on the notification screen. The
 * loading bar shows from the start until an answer arrives. A status of 0 updates the shown list
 * in place and refreshes the badge, and any server message is toasted.
 */
package app.callbacks

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.dispatch.ActionRunnable
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Answers of the notification screen's "all" actions: kind 0 deleted all notifications, kind 1
 * marked them all read. A failure shows the no-connection toast through ActionRunnable (10), which
 * reads [context].
 */
class MessageHolder(@JvmField val activity: NotificationActivity, @JvmField val kind: Int) : JsonHttpResponseHandler() {

    @JvmField
    val context: Context = activity

    override fun onStart() {
        super.onStart()
        activity.loadingBar?.visibility = View.VISIBLE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        activity.loadingBar?.visibility = View.GONE
        val details = CategoryJsonParser.parseStatusDetails(response)
        // Status 0 counts as success; any other status leaves the list as it is.
        if (details.status == 0) {
            val notifications = activity.notifications
            when (kind) {
                0 -> {
                    // Kind 0 empties the list, shows the empty state and turns off loading more
                    // pages.
                    notifications?.clear()
                    activity.emptyLayout?.visibility = View.VISIBLE
                    activity.setLoadMoreEnabled(false)
                }
                else -> notifications?.forEach { it?.isRead = 0 }
            }
            // Redraws every row after either change.
            activity.adapter?.notifyDataSetChanged()
            // The badge follows the new state.
            activity.presenter?.sendRequest(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
        }
        // Shown whatever the status, so a refusal's message still reaches the user.
        if (!TextUtils.isEmpty(details.message)) {
            Toast.makeText(activity, details.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.loadingBar?.visibility = View.GONE
        activity.runOnUiThread(ActionRunnable(this, 10))
    }
}
