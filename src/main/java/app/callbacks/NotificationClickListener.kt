package app.callbacks

import android.view.View
import com.ralvodex.mzadyemen.notification.NotificationActivity

/** Clicks of the notification screen: kind 0 closes it, kind 1 marks every notification read. */
class NotificationClickListener(@JvmField val activity: NotificationActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.readAllNotification(0)
        }
    }
}
