/*
 * Handles a tap on one action-sheet item for a notification row, with the action code and row
 * position fixed when the sheet is built. The tapped index passed to onClick is ignored. The
 * stored action alone decides whether to mark the notification read, ask to delete it, or stop it,
 * each through the adapter's listener.
 */
package app.ui.adapters;

import android.content.Context;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.models.Notification;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;

public final class NotificationSheetListener implements ActionSheetDialog.OnSheetItemClickListener {


    public final int action; // 0 -> read, 1 -> delete, other -> stop
    public final NotificationAdapter owner;
    /**
     * Adapter position captured when the sheet was built; it indexes notifications when the action
     * runs.
     */
    public final int position;

    public NotificationSheetListener(NotificationAdapter notificationAdapter, int i, int action) {
        this.action = action;
        this.owner = notificationAdapter;
        this.position = i;
    }

    /**
     * Case 0 and the default case look up the notification at the stored position. Case 1 passes
     * only the position, together with an alert title and a delete message from the adapter's
     * activity, and false.
     */
    public final void onClick(int which) {
        switch(this.action) {
            case 0: {// read
                NotificationAdapter notificationAdapter = this.owner;
                ArrayList arrayList = notificationAdapter.notifications;
                int position = this.position;

                Notification notification = (Notification) arrayList.get(position);
                notificationAdapter.listener.readNotification(notification, position, true);
                return;
            }
            case 1: {// delete
                NotificationAdapter notificationAdapter = this.owner;
                Context context = notificationAdapter.activity;
                String string2 = context.getString(R.string.alert);
                String string3 = context.getString(R.string.delete_notification);
                notificationAdapter.listener.deleteNotification(string2, string3, this.position, false);
                return;
            }
            default: {// stop
                NotificationAdapter notificationAdapter = this.owner;
                ArrayList arrayList = notificationAdapter.notifications;
                int position = this.position;

                Notification notification = (Notification) arrayList.get(position);
                notificationAdapter.listener.doStopNotification(notification, position);
            }
        }
    }


}
