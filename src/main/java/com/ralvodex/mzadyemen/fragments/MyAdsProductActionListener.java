/*
 * Handles a tap in a product's action sheet by dispatching on the action code fixed at
 * construction to an operation of the host MyAdsFragment on the product at the stored position.
 * The fragment's products list is read when the tap happens, so the position must still index a
 * Product then. Delete, refresh and edit run only for items whose type is ADS. Share first checks
 * connectivity and then routes to whichever parent fragment or activity hosts the list. Opening
 * the product (action 2) needs no type check.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.MyProductListItemEnum;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.activities.AutoRenewAdListingActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.utils.AppUtility;

public final class MyAdsProductActionListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final MyAdsFragment host;
    public final int position;

    /**
     * Selects the branch in onClick: 0 delete, 1 share, 2 open, 3 refresh, and any other value
     * edit.
     */
    public final int action;

    public MyAdsProductActionListener(MyAdsFragment host, int position, int action) {
        this.action = action;
        this.host = host;
        this.position = position;
    }

    /**
     * The sheet's which index is ignored; the outcome depends only on the action and position
     * captured when the listener was built.
     */
    @Override
    public final void onClick(int which) {
        int pos = this.position;
        MyAdsFragment self = this.host;
        switch (this.action) {
            case 0: {
                if (((Product)self.products.get(pos)).getItemType() == MyProductListItemEnum.ADS) {
                    Product ad = (Product)self.products.get(pos);
                    self.onDeleteAdvPressed(pos, ad, ad.getProductName());
                }
                break;
            }
            case 1: {
                Product p = (Product)self.products.get(pos);
                
                        if (AppUtility.isNetworkConnected()) {
                            // The first matching host wins, in this order: ProfileFragment parent,
                            // UserProfileFragment parent, MyProductsActivity,
                            // AutoRenewAdListingActivity. If none matches, the tap does nothing.
                            if (self.getParentFragment() instanceof ProfileFragment) {
                                ((ProfileFragment) self.getParentFragment()).shareProduct(p);
                            } else if (self.getParentFragment() instanceof UserProfileFragment) {
                                ((UserProfileFragment) self.getParentFragment()).shareProduct(p);
                            } else if (self.getActivity() instanceof MyProductsActivity) {
                                ((MyProductsActivity) self.getActivity()).shareProduct(p);
                            } else if (self.getActivity() instanceof AutoRenewAdListingActivity) {
                                ((AutoRenewAdListingActivity) self.getActivity()).shareProduct(p);
                            }
                        } else {
                            // Without a network connection a long toast is shown instead and no
                            // share is attempted.
                            Toast.makeText(self.activity, 2132084152, Toast.LENGTH_LONG).show();
                        }
                    
                break;
            }
            case 2: {
                self.openProductAt(pos);
                break;
            }
            case 3: {
                if (((Product)self.products.get(pos)).getItemType() == MyProductListItemEnum.ADS) {
                    Product ad = (Product)self.products.get(pos);
                    // The last argument tells the fragment whether the ad's expiry time has
                    // already passed.
                    self.onRefreshAdvPressed(pos, ad, ad.getProductLanguageParam(), AppUtility.isExpired(ad.getExpiredAt()));
                }
                break;
            }
            // Every code outside 0 to 3 lands here, so an unknown code edits the ad.
            default: {
                if (((Product)self.products.get(pos)).getItemType() == MyProductListItemEnum.ADS) {
                    Product ad = (Product)self.products.get(pos);
                    self.onEditAdvPressed(pos, ad, ad.getProductLanguageParam(), ad.getIsAd());
                }
                break;
            }
        }
    }
}
