/*
 * Lists a user's comments or likes on products, with one CommentHolder per entry in comments.
 * filterType sets the row layout: "LIKE" hides the comment text and shows the like layout, and any
 * other value shows the comment text instead. clickHandler is stored for CommentHolder, which uses
 * it when a row or its delete icon is tapped.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import com.ralvodex.models.ProfileComment;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class ProfileCommentAdapter extends RecyclerView.Adapter {
    public final com.huawei.location.c clickHandler;
    public final String filterType;
    /**
     * Starts empty and is public, so it is filled from outside; getItemCount and onBindViewHolder
     * read it directly, and RecyclerView must be notified after each change.
     */
    public final ArrayList comments = new ArrayList();

    public ProfileCommentAdapter(Activity activity, String str, com.huawei.location.c handler) {
        this.clickHandler = handler;
        this.filterType = str;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.comments.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // The item id equals the position, so ids shift when entries are inserted or removed.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Each position has its own view type, so RecyclerView reuses a holder only for the row at
        // the same position instead of recycling it across positions.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentHolder commentHolder = (CommentHolder) viewHolder;
        ArrayList arrayList = this.comments;
        // Positions past the end of comments are skipped, leaving the holder as it was.
        if (i < arrayList.size()) {
            ProfileComment profileComment = (ProfileComment) arrayList.get(i);
            if (filterType.equals("LIKE")) {
                commentHolder.commentText.setVisibility(View.GONE);
                commentHolder.likeLayout.setVisibility(View.VISIBLE);
                commentHolder.productNameText.setText(profileComment.getProductName());
            } else {
                commentHolder.commentText.setVisibility(View.VISIBLE);
                commentHolder.likeLayout.setVisibility(View.GONE);
                commentHolder.commentText.setText(profileComment.getComment());
                commentHolder.productNameText.setText(profileComment.getProductName());
            }
            int themeIconResource = AppUtility.getThemeIconResource(1, true);
            // On a connection that AppUtility reports as 3G, the URL from getProductImageLow is
            // loaded, otherwise the one from getProductImage; both loads use the same theme
            // placeholder and the row's progress bar.
            if (AppUtility.is3gConnection()) {
                AppUtility.loadImageWithPlaceholder(profileComment.getProductImageLow(), commentHolder.productImage, themeIconResource, commentHolder.progressBar);
            } else {
                AppUtility.loadImageWithPlaceholder(profileComment.getProductImage(), commentHolder.productImage, themeIconResource, commentHolder.progressBar);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommentHolder(this, ViewInflater.inflate(viewGroup, 2131624545, viewGroup, false));
    }
}
