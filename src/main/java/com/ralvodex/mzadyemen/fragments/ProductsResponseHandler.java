/*
 * Handles JSON responses for the product list of CategoryProductListFragment. The index picks one
 * of two modes, and both share the fragment's products list, its two adapters, pageNumber,
 * retryCount, isLoading and isEndReached. Index 0 only appends a page, sometimes led by an extra
 * placeholder row, and marks the end when a page comes back empty. Any other index loads by
 * pageNumber, replacing the list on page 1 and appending otherwise. When that mode gets an empty
 * page over a non-empty list, it can post a fresh page-1 request through the fragment's
 * refreshCallback.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Product;
import com.ralvodex.models.ProductsLayoutViewType;
import com.ralvodex.models.ServerResultProduct;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.AppUtility;

import helpers.ViewInflater;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class ProductsResponseHandler extends JsonHttpResponseHandler {

    /**
     * Selects the mode in every callback: 0 is the append mode, any other value is the page-load
     * mode.
     */
    public final int index;

    public final CategoryProductListFragment fragment;

    public ProductsResponseHandler(CategoryProductListFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    private final void noOp() {}

    /**
     * Before a page load, the lists are swapped for the spinner only when nothing is shown yet, so
     * refreshing a filled list keeps it on screen. The append mode changes nothing here.
     */
    @Override
    public final void onStart() {
        switch (index) {
            case 0:
                break;

            default:
                if (fragment.products.isEmpty()) {
                    fragment.productsRecyclerView.setVisibility(View.GONE);
                    fragment.companyRecyclerView.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
        }

    }

    @Override
    public final void onSuccess(int i, Header[] httpHeaders, JSONObject jSONObject) {
        switch (index) {
            case 0:

                String TAG = "jsonResponseJSON";
                String ACC_ID = "";
                ViewInflater.logJson(ACC_ID, jSONObject, TAG, "key", "value");

                // A null product list from the parser is treated as an empty page.
                ServerResultProduct res = CategoryJsonParser.parseServerResultProduct(jSONObject, false);
                List<Product> products = new ArrayList<>();
                if (res.getProducts() != null){
                    products = res.getProducts();
                }

                if (!products.isEmpty()) {
                    fragment.headerLayout.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);

                    // The placeholder is added only while the list size still equals retryCount.
                    // The page-load mode stores the current size there before re-requesting. For
                    // example, with retryCount 30 and 30 items, the placeholder lands at position
                    // 30, ahead of the new page.
                    if(fragment.products.size() == fragment.retryCount ){
                        List<Product> uiProducts = new ArrayList<>();
                        Product admobProduct = new Product();
                        admobProduct.setId(0);
                        admobProduct.setIsAd("111");
                        uiProducts.add(admobProduct);
                        fragment.products.addAll(uiProducts);
                        // The placeholder is the last element, so its index is size - 1, and both
                        // adapters are notified of that single insertion.
                        fragment.productAdapter.notifyItemInserted(fragment.products.size() - 1);
                        fragment.companyAdapter.notifyItemInserted(fragment.products.size() - 1);
                    }
                    // Captured before addAll so the range covers only the new items. For example,
                    // 31 items plus a 20-item page notifies positions 31 to 50.
                    int positionStart = fragment.products.size();
                    fragment.products.addAll(products);
                    // Only the RecyclerView that matches the current layout type is made visible.
                    if(fragment.layoutViewType.equals(ProductsLayoutViewType.COMPANY)){
                        fragment.companyRecyclerView.setVisibility(View.VISIBLE);
                    }else{
                        fragment.productsRecyclerView.setVisibility(View.VISIBLE);
                    }
                    fragment.productAdapter.notifyItemRangeInserted(positionStart, products.size());
                    fragment.companyAdapter.notifyItemRangeInserted(positionStart, products.size());
                } else {
                    // An empty page marks the end of the data.
                    fragment.isEndReached = true;
                }
                fragment.progressBar.setVisibility(View.GONE);
                // Runs even when the page was empty, with an empty list.
                CategoryProductListFragment.preloadProductImages(fragment, products);
                break;

            default:

                ServerResultProduct res2 = CategoryJsonParser.parseServerResultProduct(jSONObject, false);
                List<Product> products2 = new ArrayList<>();
                if (res2.getProducts() != null){
                    products2 = res2.getProducts();
                }
                // Page 1 replaces the list, so the old items are cleared before the new ones are
                // added.
                if (fragment.pageNumber == 1) {
                    fragment.products.clear();
                    fragment.productAdapter.notifyDataSetChanged();

                }

                if (!products2.isEmpty()) {
                    int positionStart = fragment.products.size();
                    fragment.products.addAll(products2);
                    // After a page-1 rebuild the whole data set is reported as changed; later
                    // pages report only the appended range.
                    if (fragment.pageNumber == 1) {
                        fragment.productAdapter.notifyDataSetChanged();
                        fragment.companyAdapter.notifyDataSetChanged();

                    } else {
                        fragment.productAdapter.notifyItemRangeInserted(positionStart, products2.size());
                        fragment.companyAdapter.notifyItemRangeInserted(positionStart, products2.size());
                    }

                    CategoryProductListFragment.preloadProductImages(fragment, products2);
                    fragment.headerLayout.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);

                    // The list is shown only if the product adapter reports at least one row.
                    if (fragment.productAdapter.getItemCount() > 0) {
                        if(fragment.layoutViewType.equals(ProductsLayoutViewType.COMPANY)){
                            fragment.companyRecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            fragment.productsRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }


                }else {
                    // An empty result on an empty list shows the header in place of the empty view
                    // and stops paging.
                    if (fragment.products.isEmpty()) {
                        fragment.headerLayout.setVisibility(View.VISIBLE);
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.isEndReached = true;

                    } else {
                        // A re-request happens only when no load is running and fromSource is "1".
                        // isLoading is set before sending, so a second empty response cannot start
                        // another request through this branch.
                        if (!fragment.isLoading) {
                            if (fragment.fromSource.equalsIgnoreCase("1")) {
                                // retryCount keeps the current size so the append mode can tell
                                // that the list has not grown since.
                                fragment.retryCount = fragment.products.size();
                                fragment.isLoading = true;
                                fragment.pageNumber = 1;
                                if (AppUtility.isNetworkConnected()) {


                                    String url = "/get-category-data";
                                    Product selectedProduct = new Product();

                                    // Take the first item of the list
                                    if (!fragment.products.isEmpty()) {
                                        // The first product supplies categoryAdvertiseTypeId for
                                        // the request.
                                        selectedProduct = (Product) fragment.products.get(0);
                                    }

                                    JSONObject o = new JSONObject();
                                    // Any exception while filling the object is ignored, and the
                                    // request still goes out with whatever keys were added before
                                    // the failure.
                                    try {
                                        // The request starts from the filter parameters only when
                                        // the activity reports changed filters; otherwise it
                                        // starts empty.
                                        if(((ProductListTabActivity) fragment.activity).filtersChanged){
                                            o = fragment.buildFilterParams();
                                        }

                                        // The size bits of screenLayout choose the ad resolution:
                                        // LARGE and XLARGE send "large", and every other size
                                        // sends "medium".
                                        int screenLayout = fragment.getResources().getConfiguration().screenLayout;
                                        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                                                || (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                                            // Large or xlarge tablet
                                            o.put("advertiseResolution", "large");
                                        } else {
                                            // Not a tablet or smaller screen size
                                            o.put("advertiseResolution", "medium");
                                        }

                                        // lastupdatetime is always sent as 0, and each request
                                        // asks for 50 items per page.
                                        long lastUpdateTimeTmp = 0;
                                        o.put("countOfRow", SharedData.number_columns);
                                        o.put("isAdsSupported", true);
                                        o.put("numberperpage", 50);
                                        o.put("lastupdatetime", lastUpdateTimeTmp);
                                        o.put("page", fragment.pageNumber);
                                        o.put("starAds", 1);
                                        o.put("productId", ((ProductListTabActivity) fragment.activity).categoryId);
                                        o.put("isNewUpdate", fragment.newUpdateFlag);
                                        o.put("searchStr", "");
                                        o.put("productsLang", UserHelper.getStoredUser().getCurrentUserProductsLanguage());
                                        // sortBy is sent only for a sub-category id other than
                                        // "0".
                                        if(!Objects.equals(((ProductListTabActivity) fragment.activity).getSubCategoryIdOrDefault(), "0")){
                                            o.put("sortBy", ((ProductListTabActivity) fragment.activity).getSubCategoryIdOrDefault());

                                        }
                                        // orderBy is left out when the activity holds no filter
                                        // array.
                                        if(((ProductListTabActivity) fragment.activity).filterJsonArray != null) {
                                            o.put("orderBy", ((ProductListTabActivity) fragment.activity).filterJsonArray);
                                        }
                                        o.put("categoryAdvertiseTypeId", selectedProduct.getCategoryAdvertiseTypeId());

                                    } catch (Exception e) {
                                    }

                                    // A showroom host switches the request to the showroom
                                    // endpoint.
                                    if (fragment.activity instanceof ProductListTabActivity && ((ProductListTabActivity) fragment.activity).fromShowroom) {
                                        url = "/get-showroom-data";
                                    }

                                    // Connectivity is checked again just before sending; without
                                    // it, a timeout toast is shown instead.
                                    if (AppUtility.isNetworkConnected()) {
                                        ApiClient.postJsonWithRefresh(fragment.activity,  url, o, fragment.refreshCallback);
                                    } else {
                                        Toast.makeText(fragment.activity, R.string.ServerTimeoutMsg, Toast.LENGTH_LONG).show();
                                    }

                                }
                            }

                        }
                    }

                }

                // The spinner is hidden on every page-load response. Page 1 also asks the host's
                // notification helper for a count refresh, and that includes right after a
                // re-request, which sets pageNumber to 1.
                fragment.progressBar.setVisibility(View.GONE);
                if (fragment.pageNumber == 1) {
                    if (fragment.activity != null) {
                        ((ProductListTabActivity) fragment.activity).notificationHelper.requestRefresh(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT");

                    }
                }
        }


    }

    /**
     * Both modes call the parent handler and hide the spinner. When the fragment still has an
     * activity, they also post a runnable to its UI thread. The only difference is the number
     * passed to that runnable.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        switch (index) {
            case 0:
                super.onFailure(statusCode, headers, responseString, throwable);
                fragment.progressBar.setVisibility(View.GONE);

                if (fragment.activity != null)
                    fragment.activity.runOnUiThread(new com.google.firebase.installations.b(this, 14));
                break;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
                fragment.progressBar.setVisibility(View.GONE);

                if (fragment.activity != null)
                    fragment.activity.runOnUiThread(new com.google.firebase.installations.b(this, 15));
        }

    }
}
