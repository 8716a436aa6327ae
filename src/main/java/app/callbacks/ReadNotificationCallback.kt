package app.callbacks

import android.text.TextUtils
import android.widget.Toast
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.models.Notification
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Answer to marking one notification read. On success the row at [position] is redrawn as read
 * and the badge count is refreshed; the server's message is shown when the action came from the
 * row's menu ([isMenu]).
 */
class ReadNotificationCallback(
    @JvmField val activity: NotificationActivity,
    @JvmField val notification: Notification,
    @JvmField val position: Int,
    @JvmField val isMenu: Boolean
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        val details = CategoryJsonParser.parseStatusDetails(response)
        if (details.status == 0) {
            notification.isRead = 0
            activity.adapter?.notifyItemChanged(position)
            activity.presenter?.sendRequest(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
        }
        if (isMenu && !TextUtils.isEmpty(details.message)) {
            Toast.makeText(activity, details.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        if (isMenu) Toast.makeText(activity, R.string.err_server, Toast.LENGTH_SHORT).show()
    }
}
