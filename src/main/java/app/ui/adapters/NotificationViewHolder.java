/*
 * Holds the views of one notification row and handles both kinds of tap on it, since one listener
 * serves the row and its delete button. A row tap passes the notification at the holder's current
 * adapter position to the activity's clickNotification. A delete tap is debounced through the
 * activity's last request time. It then opens an action sheet whose three items carry
 * NotificationSheetListener action codes 0, 1 and 2 for that position.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.models.Notification;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.notification.NotificationActivity;

public final class NotificationViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final NotificationAdapter adapter;

    // Views
    public final LinearLayout container;
    public final TextView titleView;
    public final ShapeableImageView imageView;
    public final ProgressBar progressBar;
    public final ImageView deleteButton;
    public final ImageView videoIcon;
    public final TextView timeView;
    /**
     * Shown or hidden by NotificationAdapter according to each notification's read flag.
     */
    public final ImageView readIndicator;

    public NotificationViewHolder(NotificationAdapter notificationAdapter, View view) {
        super(view);
        this.adapter = notificationAdapter;
        this.titleView = view.findViewById(R.id.name);
        this.imageView = view.findViewById(R.id.image);

        this.timeView = view.findViewById(R.id.time);
        this.progressBar = view.findViewById(R.id.activity);
        this.deleteButton = view.findViewById(R.id.delete_button);

        this.container = view.findViewById(R.id.rl_contract_container);
        this.readIndicator = view.findViewById(R.id.read_notification_view);
        this.videoIcon = view.findViewById(R.id.video_icon);

        // Both views share this listener, and onClick tells them apart by comparing the clicked
        // view with deleteButton.
        this.deleteButton.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        boolean isDeleteClick = view == this.deleteButton;
        NotificationAdapter adapter = this.adapter;
        // The absolute position is read at click time rather than stored at bind time, so it
        // reflects any moves since binding.
        int adapterPos = getAbsoluteAdapterPosition();

        if (!isDeleteClick) {
            NotificationActivity notificationActivity = adapter.listener;
            Object notification = adapter.notifications.get(adapterPos);
            notificationActivity.clickNotification(
                    (Notification) notification,
                    adapterPos);
            return;
        }

        // Prevent multiple clicks on delete button
        NotificationActivity notifActivity = adapter.activity;
        Boolean tooSoon;
        // Taps less than 1000 ms after the last accepted one are ignored, and the timestamp is not
        // updated. Example: with the last tap accepted at 5000, a tap at 5600 gives 600 and is
        // dropped. A tap at 6100 gives 1100, is accepted and stores 6100.
        if (SystemClock.elapsedRealtime() - notifActivity.getLastRequestTime() < 1000L) {
            tooSoon = Boolean.TRUE;
        } else {
            notifActivity.setLastRequestTime(SystemClock.elapsedRealtime());
            tooSoon = Boolean.FALSE;
        }
        if (tooSoon) {
            return;
        }

        // Building the action sheet
        Context context = adapter.activity;
        // The sheet is cancelable and closes on outside touches. Its items are added in action
        // order 0, 1, 2.
        new ActionSheetDialog((Context) context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)

                        .addSheetItem(
                                context.getString(R.string.title_to_dialog),
                                new NotificationSheetListener(adapter, adapterPos, 0)
                        )
                        .addSheetItem(
                                context.getString(R.string.play_notification),
                                new NotificationSheetListener(adapter, adapterPos, 1)
                        )
                        .addSheetItem(
                                context.getString(R.string.top_notifications),
                                new NotificationSheetListener(adapter, adapterPos, 2)
                        )

                .updateCancelButton(context.getString(R.string.cancel))
                .show();
    }
}
