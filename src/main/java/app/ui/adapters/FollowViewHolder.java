/*
 * Row holder for the follow list. It looks up the avatar, name, two progress bars and three action
 * layouts, and routes taps through onClick. onClick reads the Follows item at the holder's layout
 * position and dispatches to the adapter's listener according to which view was tapped.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.models.Follows;
import com.ralvodex.mzadyemen.R;

public final class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FollowListAdapter adapter;
    public final ShapeableImageView avatar;
    public final TextView nameText;
    public final ProgressBar avatarProgress;
    public final LinearLayout followLayout;
    public final LinearLayout unfollowLayout;
    public final LinearLayout blockLayout;

    public final ProgressBar followProgress;

    public FollowViewHolder(FollowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = itemView.findViewById(R.id.image);
        nameText = itemView.findViewById(R.id.publisher);


        avatarProgress = itemView.findViewById(R.id.progress);
        followProgress = itemView.findViewById(R.id.second_progress);


        blockLayout = itemView.findViewById(R.id.btn_block);
        // Every button and the row itself get a ClickHandler built with this holder and code 1.
        // The action is chosen in onClick by comparing the clicked view.
        blockLayout.setOnClickListener(new ClickHandler(this, 1));
        followLayout = itemView.findViewById(R.id.btn_follow);
        followLayout.setOnClickListener(new ClickHandler(this, 1));
        unfollowLayout = itemView.findViewById(R.id.btn_unfollow);
        unfollowLayout.setOnClickListener(new ClickHandler(this, 1));
        itemView.setOnClickListener(new ClickHandler(this, 1));
    }


    @Override
    public void onClick(View view) {
        // The item, and every callback below, uses the row's current layout position.
        final Follows f = (Follows) adapter.follows.get(getLayoutPosition());
        // Views are compared by identity. A tap on any view other than the three buttons, such as
        // the row itself, opens the user, passing the user id as a string. Each callback also
        // receives avatarProgress.
        if (followLayout == view) {
            adapter.listener.followClick(getLayoutPosition(), f, avatarProgress, followLayout);
        } else if (unfollowLayout == view) {
            adapter.listener.followClick(getLayoutPosition(), f, avatarProgress, unfollowLayout);
        } else if (blockLayout == view) {
            adapter.listener.blockClick(getLayoutPosition(), f, avatarProgress, blockLayout);
        } else {
            adapter.listener.onItemClick(String.valueOf(f.getUserId()), getLayoutPosition());
        }

    }
}
