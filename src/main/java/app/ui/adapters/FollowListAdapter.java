/*
 * Shows a list of users with follow, unfollow or block buttons, choosing the buttons from the list
 * type and each user's following flag. Taps are handled in FollowViewHolder, which reads follows
 * and calls back into listener. The follows, listener, listType and activity fields are assigned
 * from outside and must be set before rows are bound. activity also drives the night mode check
 * for the placeholder.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.Follows;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class FollowListAdapter extends RecyclerView.Adapter {
    public ArrayList follows;
    public ListOfFollowActivity listener;
    public String listType;
    public ListOfFollowActivity activity;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_follow, null);
        return new FollowViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder tempHolder = (FollowViewHolder) holder;
        final Follows f = (Follows) follows.get(position);
        tempHolder.nameText.setText(f.getUserName());

        // In the block list only the block button is shown, and the following flag is ignored.
        if (listType.equals("is_do_block")) {
            tempHolder.followLayout.setVisibility(View.GONE);
            tempHolder.unfollowLayout.setVisibility(View.GONE);
            tempHolder.blockLayout.setVisibility(View.VISIBLE);
        } else {

            tempHolder.followLayout.setVisibility(View.VISIBLE);
            tempHolder.unfollowLayout.setVisibility(View.VISIBLE);
            tempHolder.blockLayout.setVisibility(View.GONE);

            // Flag "1" keeps only unfollow, "2" hides both follow buttons, and any other value
            // keeps only follow. listType and the flag are called with equals, so each must be
            // non-null.
            if (f.getIsUserFollowing().equals("1")) {
                tempHolder.followLayout.setVisibility(View.GONE);
            } else if (f.getIsUserFollowing().equals("2")) {
                tempHolder.followLayout.setVisibility(View.GONE);
                tempHolder.unfollowLayout.setVisibility(View.GONE);

            } else {
                tempHolder.unfollowLayout.setVisibility(View.GONE);
            }
        }

        // The placeholder follows the theme: night mode picks the dark follow icon, otherwise the
        // white one.
        int drawableId = (LocaleHelper.isNightMode(activity)) ? R.drawable.ic_green_follow_me_dark : R.drawable.ic_green_follow_me_white;
        // followProgress is shown and passed to the loader along with the avatar view.
        tempHolder.followProgress.setVisibility(View.VISIBLE);
        AppUtility.loadImageWithPlaceholder(f.getUserAvatar(), tempHolder.avatar, drawableId, tempHolder.followProgress);

    }

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return follows.size();
    }
}
