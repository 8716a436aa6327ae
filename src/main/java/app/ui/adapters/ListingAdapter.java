/*
 * RecyclerView adapter for a mixed list of users and ads. getItemViewType tags User items as
 * TYPE_USER and everything else as TYPE_AD. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder picks its branch by holder class, treating every non-user item as a
 * Product. items must be non-null for counting, and activity and mode must be non-null before a
 * user row binds; disabled and hidden switch parts of the user header.
 */
package app.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickHandler;
import app.view.ViewInflater;

import com.beldetro.pro.uikit.User;
import com.ralvodex.models.Product;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.ImagePickerCallback;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class ListingAdapter extends RecyclerView.Adapter {

    public static final int TYPE_AD = 0;
    public static final int TYPE_USER = 1;

    public FragmentActivity activity;
    /**
     * Holds User and Product objects; any element that is not a User is cast to Product when bound
     * and throws ClassCastException otherwise.
     */
    public ArrayList items;
    /**
     * Compared with "1" to choose the empty label over follow_all; it must not be null when a user
     * row binds.
     */
    public String mode;
    public ImagePickerCallback fragment;
    /**
     * When true, the second loader is hidden and the action layout enabled; when false, the loader
     * shows and the layout is disabled.
     */
    public boolean disabled;
    public boolean hidden;
    public String followLabel;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof User ? TYPE_USER : TYPE_AD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdSummaryHolder) {
            AdSummaryHolder adHolder = (AdSummaryHolder) holder;
            Object item = items.get(position);
            Product product = (Product) item;
            int LEFT_PIXEL = (int) SharedData.pxFromDp(7f);
            int RIGHT_PIXEL = (int) SharedData.pxFromDp(7f);
            // Check form direction
            boolean isRTL = androidx.navigation.a.y("ar");
            // Alternates 7dp side padding by parity. When the check returns false, even positions
            // get left padding and odd ones right; when it returns true, the parity flips, so
            // position 1 gets the left padding.
            boolean isLeftPaddingAll = position % 2 == (isRTL ? 1 : 0);
            if (isLeftPaddingAll) {
                adHolder.layoutThree.setPadding(LEFT_PIXEL, 0, 0, 0);
            } else {
                adHolder.layoutThree.setPadding(0, 0, RIGHT_PIXEL, 0);
            }
            adHolder.titleText.setText(product.getProductName());
            // The combined price and currency string is shown in dateText, while priceText
            // receives the comment count.
            String price = androidx.compose.foundation.layout.i.s(product.getProductPrice(), " ",
                    com.bumptech.glide.c.c(product.getCurrencyId()));
            adHolder.dateText.setText(price);
            adHolder.priceText.setText(product.getCommentCount());
            adHolder.progress.setVisibility(View.VISIBLE);
            int userResource = AppUtility.getThemeIconResource(2, false);
            int userResourceDark = AppUtility.getThemeIconResource(2, true);
            // On a 3G connection, the low-size main image is loaded instead of the full one, with
            // the same placeholder pair and progress bar.
            if (AppUtility.is3gConnection()) {
                AppUtility.loadImage(product.getProductMainImageNewSizeLow(), adHolder.image, userResourceDark, userResource, adHolder.progress);
            } else {
                AppUtility.loadImage(product.getProductMainImageNewSize(), adHolder.image, userResourceDark, userResource, adHolder.progress);
            }
            // Flag "1" shows the video badge and "2" the 360 badge, compared case-insensitively;
            // empty or other values hide it, so a recycled holder drops an old badge.
            if (!TextUtils.isEmpty(product.getIsMainVideo()) && product.getIsMainVideo().equalsIgnoreCase("1")) {
                adHolder.badge.setVisibility(View.VISIBLE);
                adHolder.badge.setImageResource(R.drawable.ic_video_capture);
            } else if (!TextUtils.isEmpty(product.getIsMainVideo()) && product.getIsMainVideo().equalsIgnoreCase("2")) {
                adHolder.badge.setVisibility(View.VISIBLE);
                adHolder.badge.setImageResource(R.drawable.ic_360_view);
            } else {
                adHolder.badge.setVisibility(View.GONE);
            }
            // Both tier layouts are hidden first so a recycled holder drops the previous item's
            // state; a star ad then wins over a silver one.
            adHolder.layoutTwo.setVisibility(View.GONE);
            adHolder.layoutOne.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(product.getIsStarAd()) && product.getIsStarAd().equalsIgnoreCase("1")) {
                adHolder.layoutTwo.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(product.getIsSilverAd()) && product.getIsSilverAd().equalsIgnoreCase("1")) {
                adHolder.layoutOne.setVisibility(View.VISIBLE);
            }
            adHolder.itemView.setOnClickListener(new ClickHandler(this, position, 7));
        } else if (holder instanceof UserHeaderViewHolder) {
            UserHeaderViewHolder userHolder = (UserHeaderViewHolder) holder;
            User user = (User) items.get(position);
            boolean isRtl = false;
            // Fills an empty company flag with "1" on the item itself, so it shows the members
            // label; only "0" counts as personal.
            if (TextUtils.isEmpty(user.getIsCompnany())) {
                user.setIsCompnany("1");
            }
            if (user.getIsCompnany().equalsIgnoreCase("0")) {
                isRtl = true;
                userHolder.icon.setVisibility(View.VISIBLE);
                String label = activity.getString(R.string.personal);
                userHolder.title.setText(label);
            } else {
                userHolder.icon.setVisibility(View.GONE);
                String label = activity.getString(R.string.members);
                userHolder.title.setText(label);
            }
            // The flag set for personal accounts selects the icon resource used both as the
            // fallback and as the placeholder.
            int userResource = AppUtility.getIconResource(activity, isRtl);
            if (AppUtility.isNoAvatar(user.getUserPhoto())) {
                userHolder.image.setImageResource(userResource);
                userHolder.loader.setVisibility(View.GONE);
            } else {
                AppUtility.loadImageWithPlaceholder(user.getUserPhoto(), userHolder.image, userResource, userHolder.loader);
            }
            userHolder.subtitle.setText(user.getUserName());
            String userJoinDate = user.getUserNumberOfAds();
            // An empty ad count leaves the price view's previous text in place.
            if (!TextUtils.isEmpty(userJoinDate)) {
                userHolder.price.setText(userJoinDate);
            }
            userHolder.detailOne.setText(user.getUserShortDescription());
            String userPhone = user.getUserCountryCode() + user.getUserNumber();
            userHolder.detailTwo.setText(userPhone);
            // Each clickable view gets its own listener index, 0 to 6, tying it back to this
            // adapter.
            userHolder.detailTwo.setOnClickListener(new UserActionClickListener(this, 0));
            userHolder.detailThree.setOnClickListener(new UserActionClickListener(this, 1));
            userHolder.detailFour.setText(user.getFollowing());
            userHolder.detailFive.setText(followLabel);
            if (!hidden) {
                userHolder.actionLayout.setVisibility(View.VISIBLE);
            } else {
                userHolder.actionLayout.setVisibility(View.GONE);
            }
            userHolder.actionLayout.setOnClickListener(new UserActionClickListener(this, 2));
            if (mode.equalsIgnoreCase("1")) {
                userHolder.detailSix.setText(activity.getString(R.string.empty));
            } else {
                userHolder.detailSix.setText(activity.getString(R.string.follow_all));
            }
            userHolder.leftLayout.setOnClickListener(new UserActionClickListener(this, 3));
            userHolder.rightLayout.setOnClickListener(new UserActionClickListener(this, 4));
            userHolder.detailSeven.setOnClickListener(new UserActionClickListener(this, 5));
            userHolder.detailEight.setOnClickListener(new UserActionClickListener(this, 6));
            if (disabled) {
                userHolder.secondLoader.setVisibility(View.GONE);
                userHolder.actionLayout.setEnabled(true);
            } else {
                userHolder.secondLoader.setVisibility(View.VISIBLE);
                userHolder.actionLayout.setEnabled(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Any view type other than TYPE_USER yields an ad summary holder.
        if (viewType == TYPE_USER) {
            view = ViewInflater.b(parent, R.layout.item_user, null, false);
            viewHolder = new UserHeaderViewHolder(view);
        } else {
            view = ViewInflater.b(parent, R.layout.list_summary_listing_main_user, null, false);
            viewHolder = new AdSummaryHolder(view);
        }
        return viewHolder;
    }
}
