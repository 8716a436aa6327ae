/*
 * Handles a tap in an action sheet opened for one entry of a ProfileCommentsFragment's comments
 * list, chosen by position. Mode 0 opens that entry's product details when a network connection
 * exists, and otherwise shows a no-internet toast. Any other mode asks the parent ProfileFragment,
 * or else a MyProductsActivity host, to report the product.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.utils.AppUtility;

public final class CommentProductActionListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final int mode;
    public final ProfileCommentsFragment owner;
    public final int position;

    public CommentProductActionListener(ProfileCommentsFragment owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(int i) {
        ProfileCommentsFragment owner = this.owner;
        switch (mode) {
            case 0: {
                if (AppUtility.isNetworkConnected()) {
                    // getProductId is parsed with Integer.parseInt, so a non-numeric id throws
                    // NumberFormatException.
                    AppUtility.openProductDetails(owner.activity.getApplicationContext(), owner.activity, null, Integer.parseInt(owner.comments.get(this.position).getProductId()), this.position, 111, false);
                } else {
                    Toast.makeText(App.appContext, R.string.no_internet_message, Toast.LENGTH_LONG).show();
                }
            }
            break;
            default: {
                // The parent fragment is checked before the activity. With neither host type, the
                // tap does nothing.
                if (owner.getParentFragment() instanceof ProfileFragment) {
                    ((ProfileFragment) owner.getParentFragment()).reportProduct(Integer.parseInt(owner.comments.get(this.position).getProductId()), null);
                } else if (owner.activity instanceof MyProductsActivity) {
                    ((MyProductsActivity) owner.activity).reportProduct(Integer.parseInt(owner.comments.get(this.position).getProductId()), null);
                }
            }
            break;
        }
    }
}
