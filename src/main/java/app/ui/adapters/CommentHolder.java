/*
 * Holds one row of ProfileCommentAdapter: a product image with its progress bar, product name,
 * comment text, like layout and delete icon. onClick compares the clicked view with the delete
 * icon. For the delete icon it passes the layout position to the adapter's clickHandler.t. For any
 * other view it opens the product details for that comment's product, through the fragment held in
 * clickHandler.target.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.ProfileComment;
import com.ralvodex.mzadyemen.fragments.CommentsFragment;
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.widgets.SquareImageView;

public final class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProfileCommentAdapter adapter;
    public final SquareImageView productImage;
    public final CustomTextView productNameText;
    public final CustomTextView commentText;
    public final ProgressBar progressBar;
    public final ImageView deleteIcon;
    public final LinearLayout likeLayout;

    public CommentHolder(ProfileCommentAdapter profileCommentAdapter, View view) {
        super(view);
        this.adapter = profileCommentAdapter;
        this.productImage = (SquareImageView) view.findViewById(2131430202);
        this.productNameText = (CustomTextView) view.findViewById(2131429037);
        this.commentText = (CustomTextView) view.findViewById(2131427884);
        this.progressBar = (ProgressBar) view.findViewById(2131430205);
        this.deleteIcon = (ImageView) view.findViewById(2131428996);
        this.likeLayout = (LinearLayout) view.findViewById(2131428828);
        // The row and the delete icon each get their own ClickHandler, built with this holder and
        // 4.
        view.setOnClickListener(new ClickHandler(this, 4));
        this.deleteIcon.setOnClickListener(new ClickHandler(this, 4));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.deleteIcon;
        ProfileCommentAdapter profileCommentAdapter = this.adapter;
        // An identity check, so only that exact view takes the delete branch.
        if (view == imageView) {
            profileCommentAdapter.clickHandler.t(getLayoutPosition());
        } else {
            com.huawei.location.c handler = profileCommentAdapter.clickHandler;
            String productId = ((ProfileComment) profileCommentAdapter.comments.get(getLayoutPosition())).getProductId();
            // handler.mode selects the fragment type held in target: 20 means CommentsFragment,
            // and every other value means ProfileCommentsFragment. The target must match, or the
            // cast throws.
            switch (handler.mode) {
                case 20:
                    CommentsFragment commentsFragment = (CommentsFragment) handler.target;
                    // An empty product id becomes 0 and any other id is parsed, so "57" opens
                    // product 57; a non-numeric id throws NumberFormatException. The other
                    // arguments are fixed: null, -1, 111 and false.
                    AppUtility.openProductDetails(commentsFragment.activity, commentsFragment.activity, null, productId.isEmpty() ? 0 : Integer.parseInt(productId), -1, 111, false);
                    break;
                default:
                    ProfileCommentsFragment profileCommentsFragment = (ProfileCommentsFragment) handler.target;
                    AppUtility.openProductDetails(profileCommentsFragment.activity, profileCommentsFragment.activity, null, productId.isEmpty() ? 0 : Integer.parseInt(productId), -1, 111, false);
                    break;
            }
        }
    }
}
