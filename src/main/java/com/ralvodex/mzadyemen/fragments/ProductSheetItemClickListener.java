/*
 * Handles a choice from a product action sheet for one row of a UserFavoritesFragment, with the
 * row position and the action type fixed when the listener is built. Type 0 opens the product
 * details, and type 1 asks for deletion through ConfirmationDialog, launched with the fragment's
 * deleteLauncher. Any other type starts a report through the first owner that matches: a
 * ProfileFragment parent, a MyProductsActivity or a FavoriteActivity. Type 0 and the report path
 * act only on ADS items. Type 1 pairs with UserFavoritesResultCallback, which uses the stored
 * product and the returned position after the dialog closes.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.MyProductListItemEnum;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.FavoriteActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.ReportActivityNew;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

public final class ProductSheetItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final int type;
    public final UserFavoritesFragment fragment;
    public final int position;

    @Override
    public final void onClick(int i) {
        // position indexes fragment.items, and the entry there must be a Product or the casts
        // below throw ClassCastException.
        int i2 = this.position;
        UserFavoritesFragment userFavoritesFragment = this.fragment;
        switch (this.type) {
            case 0:
                // Items whose type is not ADS get no action.
                if (((Product) userFavoritesFragment.items.get(i2)).getItemType() == MyProductListItemEnum.ADS) {
                    Product product = (Product) userFavoritesFragment.items.get(i2);
                    if (AppUtility.isNetworkConnected()) {
                        // Request code 111 and the flag false are passed to
                        // AppUtility.openProductDetails; without a network connection, a long
                        // toast shows instead.
                        AppUtility.openProductDetails(userFavoritesFragment.activity.getApplicationContext(), userFavoritesFragment.activity, product, product.getId(), i2, 111, false);
                    } else {
                        Toast.makeText(App.appContext, R.string.no_interent_conection, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                return;
            case 1:
                // Stored under "position" so UserFavoritesResultCallback can read it back with
                // getIntExtra, defaulting to 0.
                Integer itemPosition = Integer.valueOf(i2);
                Product product = (Product) userFavoritesFragment.items.get(i2);
                if (!AppUtility.isNetworkConnected()) {
                    Toast.makeText(userFavoritesFragment.activity, R.string.no_interent_conection, Toast.LENGTH_LONG).show();
                    return;
                }
                // Stored on the fragment before launch because the deletion callback deletes
                // fragment.product, not a product carried back in the result intent.
                userFavoritesFragment.product = product;
                Intent intent = new Intent(userFavoritesFragment.activity, ConfirmationDialog.class);
                intent.putExtra("title_dialog", userFavoritesFragment.getString(R.string.deletion_confirmation));
                intent.putExtra("msg_dialog", userFavoritesFragment.getString(R.string.item_deletion_confirmation_message, product.getProductName()));
                intent.putExtra("position", itemPosition);
                userFavoritesFragment.deleteLauncher.launch(intent);
                return;
            default:
                if (((Product) userFavoritesFragment.items.get(i2)).getItemType() == MyProductListItemEnum.ADS) {
                    Product product2 = (Product) userFavoritesFragment.items.get(i2);
                    // A ProfileFragment parent takes precedence over the activity checks; any
                    // other host leaves the report undone.
                    if (userFavoritesFragment.getParentFragment() instanceof ProfileFragment) {
                        ((ProfileFragment) userFavoritesFragment.getParentFragment()).reportProduct(product2.getId(), product2);
                        return;
                    }
                    Activity activity2 = userFavoritesFragment.activity;
                    if (activity2 instanceof MyProductsActivity) {
                        ((MyProductsActivity) activity2).reportProduct(product2.getId(), product2);
                        return;
                    } else if (activity2 instanceof FavoriteActivity) {
                        FavoriteActivity favoriteActivity = (FavoriteActivity) activity2;
                        int id = product2.getId();
                        // Only this branch checks the network here; the other two pass the product
                        // id and product straight to reportProduct.
                        if (!AppUtility.isNetworkConnected()) {
                            Toast.makeText(favoriteActivity.selfRef, R.string.no_interent_conection, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent2 = new Intent(favoriteActivity.selfRef, ReportActivityNew.class);
                        intent2.putExtra("PRODUCT_ID", id);
                        intent2.putExtra("PRODUCT_DETAILS", product2);
                        // The report screen gets the product id, the full product and REPORT_TYPE
                        // 3.
                        intent2.putExtra("REPORT_TYPE", 3);
                        favoriteActivity.startActivity(intent2);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Argument order is position then type, unlike UserFavoritesResultCallback, which takes only
     * the fragment and type.
     */
    public ProductSheetItemClickListener(UserFavoritesFragment userFavoritesFragment, int i, int i2) {
        this.type = i2;
        this.fragment = userFavoritesFragment;
        this.position = i;
    }
}
