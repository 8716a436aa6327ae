/*
 * Receives activity results for MyAdsFragment and continues the flow that launched the activity,
 * chosen by the action code fixed at construction. It uses state the fragment stored before
 * launching: pendingProduct, pendingDeleteProduct and itemCount. Every branch acts only on
 * RESULT_OK. The outcomes are: opening the promoted-package picker through refreshLauncher,
 * editing the pending ad, reloading the list, sending a delete request whose response goes to a
 * JsonResponseHandler, or swapping an updated product into the list and adapter.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.activities.PromotedPackageSelectActivity;

public final class ProductResultCallback implements ActivityResultCallback {
    public final MyAdsFragment host;

    /**
     * Branch selector: 0 edit, 1 reload, 2 promote, 3 delete, and any other value replaces an
     * updated product.
     */
    public final int action;

    public ProductResultCallback(MyAdsFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object value) {
        MyAdsFragment self = this.host;
        switch (this.action) {
            case 2: {
                ActivityResult result = (ActivityResult)value;
                
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            return;
                        }

                        Product pendingProduct = self.pendingProduct;
                        if (pendingProduct == null) {
                            return;
                        }
                        // The package picker opens only when the pending product's
                        // pending-featured flag is exactly "0"; any other value stops here.
                        if (!pendingProduct.getIsPendingFeatured().equals("0")) {
                            return;
                        }

                        Product ad = self.pendingProduct;
                        Intent intent = new Intent(self.activity, PromotedPackageSelectActivity.class);
                        // Both ids become String extras by concatenating them with an empty
                        // string.
                        intent.putExtra("CAT_ID", ad.getCategoryId() + "");
                        intent.putExtra("PRODUCT_ID", ad.getId() + "");
                        self.refreshLauncher.launch(intent);
                    
                break;
            }
            case 0: {
                ActivityResult aResult = (ActivityResult)value;
                
                        if (aResult.getResultCode() == Activity.RESULT_OK) {
                            // Requires pendingProduct to be set before the launch. The fragment's
                            // itemCount is passed as the position argument.
                            self.onEditAdvPressed(self.itemCount, self.pendingProduct, self.pendingProduct.getProductLanguageParam(), self.pendingProduct.getIsAd());
                        }
                    
                break;
            }
            case 1: {
                ActivityResult reloadResult = (ActivityResult)value;
                if (reloadResult.getResultCode() == Activity.RESULT_OK) {
                    self.reloadProducts();
                }
                break;
            }
            case 3: {
                ActivityResult result = (ActivityResult)value;
                
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // A missing position extra defaults to 0, the first row.
                                int deletePosition = data.getIntExtra("position", 0);
                                Product product = self.pendingDeleteProduct;
                                // The flag is set as soon as an OK result with data arrives, even
                                // if no product is pending deletion.
                                self.notificationsLoaded = true;
                                if (product != null) {
                                    com.ralvodex.utils.ApiRequests.deleteProduct(
                                            self.activity,
                                            product.getId() + "",
                                            new app.callbacks.JsonResponseHandler(self, deletePosition, product, 1)
                                    );
                                }
                            }
                        }
                    
                break;
            }
            default: {
                ActivityResult result1 = (ActivityResult)value;
                
                        if (result1.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result1.getData();
                            if (data != null) {
                                try {
                                    Product refreshedProduct = data.getParcelableExtra("PRODUCT_DATA");
                                    if (refreshedProduct != null) {
                                        // The search matches on id and replaces only the first
                                        // match. The existing entry's isAdsCategory value is
                                        // copied onto the returned object before it takes that
                                        // slot, and the adapter redraws just that index. For
                                        // example, if the id matches the entry at index 4, index 4
                                        // is replaced and notifyItemChanged(4) runs.
                                        for (int i = 0; i < self.products.size(); i++) {
                                            if (refreshedProduct.getId() == ((Product) self.products.get(i)).getId()) {
                                                refreshedProduct.setIsAdsCategory(((Product) self.products.get(i)).getIsAdsCategory());
                                                self.products.set(i, refreshedProduct);
                                                MyAdsFragment.productAdapter.notifyItemChanged(i);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore parsing errors
                                }
                            }
                        }
                    
                break;
            }
        }
    }
}
