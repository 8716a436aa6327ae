/*
 * Binds Notification objects to rows. Each row gets its title and time text, a read indicator and
 * title opacity chosen from the read flag and registration, a video icon, and a product image
 * picked by connection speed with a night-mode placeholder. Each row's container is tagged with
 * its position. The activity and listener fields are both NotificationActivity references, which
 * view holders and sheet listeners reach through this adapter to handle taps, reads and deletes.
 */
package app.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewInflater;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Notification;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.notification.NotificationActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Holds the most recently bound item. Binding sets it before the title-opacity check reads it,
     * so that check sees the current item.
     */
    public Notification lastNotification;
    public NotificationActivity activity;
    public NotificationActivity listener;
    public ArrayList notifications;


    public final int getItemCount() {
        return this.notifications.size();
    }

    public final long getItemId(int position) {
        return position;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder billViewHolder = (NotificationViewHolder) holder;
        Notification item = (Notification) this.notifications.get(position);

        // Title
        String title = item.getNotificationInfo();
        billViewHolder.titleView.setText(title);

        // Time
        String time = item.getNotificationTime();
        billViewHolder.timeView.setText(time);

        // Flag for later comparison
        this.lastNotification = item;
        /********************************* Title alpha *********************************/
        Object readStyle = View.GONE;
        // The indicator is VISIBLE only for read notifications when the user is registered;
        // otherwise it is GONE.
        if (item.getIsRead() == 1 && UserHelper.isRegistered()) {
            readStyle = View.VISIBLE;
        }
        // Indicator
        billViewHolder.readIndicator.setVisibility((int) readStyle);

        // Title
        if (this.lastNotification.getIsRead() == 1 && UserHelper.isRegistered()) {
            // Example: a read notification for a registered user gets full opacity 1.0. An unread
            // one, or any notification for an unregistered user, is dimmed to 0.5.
            readStyle = 1.0F;
        } else {
            readStyle = 0.5F;
        }
        billViewHolder.titleView.setAlpha((float) readStyle);

        /*************************************** Video ***************************************/
        boolean hasVideo = !TextUtils.isEmpty(item.getIsMainVideo());
        // TextUtils.isEmpty treats null and "" alike, so equalsIgnoreCase only runs on a non-empty
        // value. Only "1" shows the icon.
        if (hasVideo && item.getIsMainVideo().equalsIgnoreCase("1")) {
            billViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            billViewHolder.videoIcon.setVisibility(View.GONE);
        }

        /*************************************** Image ***************************************/
        ProgressBar progressBar = billViewHolder.progressBar;
        progressBar.setVisibility(View.VISIBLE);

        String picture;
        // On a 3G connection the low-size image URL is used; otherwise the normal-size one is
        // used.
        if (AppUtility.is3gConnection()) {
            picture = item.getProductMainImageNewSizeLow();
        } else {
            picture = item.getProductMainImageNewSize();
        }
        Object icon = AppUtility.getNightIconResource();
        AppUtility.loadImageWithPlaceholder(
                picture,
                billViewHolder.imageView,
                (int) icon,
                progressBar);

        // The container is tagged with its position on every bind, so recycled rows carry the
        // current index.
        billViewHolder.container.setTag(position);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.send_notfication_adapter, parent, false);
        // The holder receives this adapter so its click handling can reach the list and the
        // activity.
        return new NotificationViewHolder(this, view);
    }
}
