/*
 * Serves as one callback object for several ProductListTabActivity events, with type choosing the
 * branch inside each interface method. onBundle takes an intent stored in a bundle under
 * "key_intent" and applies a sub-category or advertise-type choice. onBalloonDismiss records that
 * the map tooltip was seen. onActivityResult handles the filter screen for type 0 and the search
 * screen for any other type.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.adapters.SortByFilterAdapter;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.SortByFilterItem;

import java.util.ArrayList;
import java.util.Collection;

import app.filter.BundleCallback;
import app.filter.JobBundleListener;
import app.filter.OptionsBundleListener;

import org.json.JSONObject;

import com.skydoves.balloon.OnBalloonDismissListener;

public final class ProductListTabCallback implements ActivityResultCallback, OnBalloonDismissListener, JobBundleListener, BundleCallback, OptionsBundleListener {
    /**
     * onBundle reads 3, 4 and other values, onActivityResult reads 0 and other values, and
     * onBalloonDismiss ignores it.
     */
    public final int type;
    public final ProductListTabActivity activity;

    public ProductListTabCallback(ProductListTabActivity productListTabActivity, int i) {
        this.type = i;
        this.activity = productListTabActivity;
    }

    @Override
    public void onBundle(Bundle bundle) {
        ProductListTabActivity activity = this.activity;
        switch (type) {
            case 3: {
                // A bundle without "key_intent" is ignored.
                Intent intent = (Intent) bundle.getParcelable("key_intent");
                if (intent != null) {
                    activity.onPropertySubCategoryChosen(intent);
                }
                return;
            }
            case 4: {
                Intent intent = (Intent) bundle.getParcelable("key_intent");
                if (intent != null) {
                    String typeId = intent.getStringExtra("choosed_category_advertise_type_id");
                    String typeName = intent.getStringExtra("choosed_category_advertise_type_name");
                    // The type id is stored as a string, so a missing id becomes "null"; the same
                    // id and name then update the selection of the current sub-category at
                    // subCategoryIndex.
                    activity.putFilterValue(intent.getStringExtra("filter_id"), "" + typeId, typeName);
                    activity.applyFilterSelection(activity.subCategoryItem, activity.subCategoryIndex, typeId, typeName);
                }
                return;
            }
            default: {
                Intent intent = (Intent) bundle.getParcelable("key_intent");
                if (intent != null) {
                    activity.onPropertySubCategoryChosen(intent);
                }
                return;
            }
        }
    }

    @Override
    public void onBalloonDismiss() {
        // Once IS_MAP_TOOLTIP is true, ProductListUiRunnable no longer posts the tooltip.
        this.activity.preferences.edit().putBoolean("IS_MAP_TOOLTIP", true).apply();
    }

    @Override
    public void onActivityResult(Object obj) {
        ProductListTabActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (type) {
            case 0: {
                // A cancelled result leaves every filter field unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // A missing currency extra gives -1.
                        activity.currencyId = data.getIntExtra("filter_currency_id", -1);
                        activity.filterAdapter.searchText = data.getStringExtra("filter_currency_name");
                        activity.filterJson = data.getStringExtra("filte_json");
                        activity.checkFilterJson = data.getStringExtra("checkHasFilter");
                        // Properties are replaced only when the extra is present, so an absent
                        // list keeps the previous ones.
                        if (data.hasExtra("propertyList")) {
                            activity.properties = data.getParcelableArrayListExtra("propertyList");
                        }
                        try {
                            // A null filterJson makes contains throw, and the catch below then
                            // skips refreshFilters.
                            if (activity.filterJson.contains("productId")) {
                                // the returned filter belongs to another product: restore the locally stored filters
                                if (!new JSONObject(activity.filterJson).getString("productId").equals("" + activity.categoryId)) {
                                    // Filters are reset first, then the list saved under
                                    // "localFiltersData" is read back with Gson; an empty stored
                                    // value yields null from Gson and so an empty list.
                                    activity.resetFilters();
                                    String localFilters = SharedPreferencesHelper.getInstance().getString("localFiltersData", "");
                                    // The anonymous TypeToken keeps the generic
                                    // ArrayList<SortByFilterItem> type, which Gson needs to build
                                    // the list.
                                    TypeToken<ArrayList<SortByFilterItem>> token = new TypeToken<ArrayList<SortByFilterItem>>() {};
                                    ArrayList list = new ArrayList<>();
                                    Collection saved = (Collection) new Gson().fromJson(localFilters, token.getType());
                                    if (saved != null) {
                                        list.addAll(saved);
                                    }
                                    activity.setLocalFilters(list);
                                }
                            } else {
                                SortByFilterAdapter adapter = activity.filterAdapter;
                                // Without a productId in the JSON, every adapter row is redrawn so
                                // the new values show.
                                adapter.notifyItemRangeChanged(0, adapter.items.size());
                            }
                            // Runs after either branch; any exception, including a JSON parse
                            // error, is swallowed and skips it.
                            activity.refreshFilters();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            default: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.searchQuery = data.getStringExtra("searchStr");
                        // A missing sub_category_id becomes "0".
                        activity.subCategoryId = "" + data.getIntExtra("sub_category_id", 0);
                        if (data.hasExtra("sub_category_tab_id")) {
                            activity.subCategoryTabId = data.getIntExtra("sub_category_tab_id", 0);
                            // The tab id is used directly as the ViewPager page index.
                            activity.viewPager.setCurrentItem(activity.subCategoryTabId);
                        }
                        activity.appliedSearchText = activity.searchQuery;
                        activity.refreshSearch();
                    }
                } else {
                    activity.onSearchCancelled();
                }
                return;
            }
        }
    }
}
