package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.ApiRequests

/**
 * Results of the delete confirmations of the notification screen. Kind 0 confirmed deleting every
 * notification; kind 1 confirmed deleting one, whose list position the dialog returns as
 * "commentId". Anything but RESULT_OK is ignored.
 */
class DeleteResultCallback(@JvmField val activity: NotificationActivity, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            // "0" stands for all of the user's notifications.
            0 -> ApiRequests.deleteUserNotifications(activity, "0", MessageHolder(activity, 0))
            else -> {
                val position = result.data?.getStringExtra("commentId")?.toIntOrNull() ?: return
                val notification = activity.notifications?.getOrNull(position) ?: return
                ApiRequests.deleteUserNotifications(activity, "" + notification.id, ResponseHandler(activity, position, 0))
            }
        }
    }
}
