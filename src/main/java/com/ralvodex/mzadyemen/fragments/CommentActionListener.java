/*
 * Handles a tap on a comment's action sheet. The tapped sheet item id is ignored; the type given
 * at construction picks the action. Type 0 opens the commented product, and any other type reports
 * it.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.models.ProfileComment;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.utils.AppUtility;

/**
 * Keeps the fragment, the adapter position and the action type, so one instance serves exactly one
 * comment row.
 */
public final class CommentActionListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final int type;
    public final CommentsFragment fragment;

    public final int position;

    public CommentActionListener(CommentsFragment commentsFragment, int adapterPosition, int type) {
        this.type = type;
        this.fragment = commentsFragment;
        this.position = adapterPosition;
    }

    @Override
    public final void onClick(int id) {
        CommentsFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                int defaultType = CommentsFragment.DEFAULT_TYPE;
                // With no connection, a long toast is shown instead of opening the product
                // details.
                if (AppUtility.isNetworkConnected()) {
                    int idParts = Integer.parseInt(((ProfileComment) fragment.comments.get(this.position)).getProductId());
                    // Request code 111 and the row position are passed along with the product id.
                    AppUtility.openProductDetails(fragment.activity.getApplicationContext(), fragment.activity, null, idParts, this.position, 111, false);
                } else {
                    Toast.makeText(App.appContext, R.string.network_unavailable, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                int fallbackType = CommentsFragment.DEFAULT_TYPE;
                // A parent ProfileFragment takes priority over a MyProductsActivity host. If
                // neither matches, the tap does nothing.
                if (fragment.getParentFragment() instanceof ProfileFragment) {
                    ProfileFragment pfragment = (ProfileFragment) fragment.getParentFragment();
                    pfragment.reportProduct(Integer.parseInt(((ProfileComment) fragment.comments.get(this.position)).getProductId()), null);
                } else if (fragment.activity instanceof MyProductsActivity) {
                    MyProductsActivity mactivity = (MyProductsActivity) fragment.activity;
                    mactivity.reportProduct(Integer.parseInt(((ProfileComment) fragment.comments.get(this.position)).getProductId()), null);
                }
                break;
        }
    }
}
