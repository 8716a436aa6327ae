/*
 * Receives the category tree loaded for MapViewActivity and finds the activity's current category
 * in it. It fills two horizontal pickers: one with that category's subcategories, behind a leading
 * entry with id -1, and one with its advertise types. Each picker's selection is restored from the
 * activity's subCategoryId and categoryTypeId, and map ads are refreshed if the map exists and
 * shouldRefresh is set. A failed fetch, a JSON error or an empty category list leaves the activity
 * unchanged.
 */
package com.ralvodex.mzadyemen.activities;

import android.text.TextUtils;

import app.ui.adapters.CategoryTypeAdapter;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.SubCategory;
import com.ralvodex.models.callback.DataLoadFromPrefAPI;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryPrefLoadCallback implements DataLoadFromPrefAPI {
    public final MapViewActivity activity;

    public CategoryPrefLoadCallback(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrefFetchFailed() {
    }

    @Override
    public void onPrefFetchSuccess(JSONObject response) {
        // The response is turned back into a string and parsed into a fresh JSONObject, which is
        // why the parse sits inside the JSONException handler.
        String json = response.toString();
        int defaultValue = MapViewActivity.DEFAULT_VALUE;
        MapViewActivity mapViewActivity = this.activity;
        mapViewActivity.getClass();
        ArrayList<Category> categories = new ArrayList<>();
        try {
            // If parsing fails or yields no category, nothing is loaded.
            // categories.get(categoryIndex) below needs at least one entry.
            categories = CategoryJsonParser.parseCategories(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (categories.isEmpty()) {
            return;
        }
        String categoryId = mapViewActivity.categoryId;
        int typePosition = 0;
        int categoryIndex = 0;
        // a non-numeric id keeps the first category, an unmatched one ends on the last
        findCategory:
        {
            int parsedId;
            try {
                parsedId = Integer.parseInt(categoryId);
            } catch (Exception e) {
                break findCategory;
            }
            // Starts at -1 so the first increment gives index 0. For ids [3, 7, 9], categoryId "7"
            // stops at index 1, while "5" runs the whole loop and leaves index 2.
            categoryIndex = -1;
            for (Category category : categories) {
                categoryIndex++;
                if (category.getCatId() == parsedId) {
                    break;
                }
            }
        }
        // The list is changed in place: the id -1 entry is inserted at position 0 of the
        // category's own subcategory list, so every real subcategory moves one position down.
        ArrayList<SubCategory> subCategoryList = (ArrayList<SubCategory>) categories.get(categoryIndex).getSubCategoryList();
        String string = mapViewActivity.getString(2132082902);
        SubCategory subCategory = new SubCategory();
        subCategory.setCatId(-1);
        subCategory.setCatName(string);
        subCategoryList.add(0, subCategory);
        // Advertise types are copied in only when the activity's list exists and is still empty. A
        // list filled by an earlier load keeps its contents even if a different category was found
        // this time.
        if (mapViewActivity.categoryTypes != null && mapViewActivity.categoryTypes.isEmpty()) {
            mapViewActivity.categoryTypes.addAll(categories.get(categoryIndex).getCategoryAdvertiseTypes());
        }
        // A type id of "-1" is replaced by the first advertise type's id, so when any types exist
        // the type picker starts on a real one.
        if (!TextUtils.isEmpty(mapViewActivity.categoryTypeId) && mapViewActivity.categoryTypeId.equals("-1") && mapViewActivity.categoryTypes != null && !mapViewActivity.categoryTypes.isEmpty()) {
            mapViewActivity.categoryTypeId = ((CategoryAdvertiseType) mapViewActivity.categoryTypes.get(0)).getCategoryAdvertiseTypeId();
        }
        mapViewActivity.typeAdapter = new CategoryTypeAdapter(subCategoryList, mapViewActivity);
        String subCategoryId = mapViewActivity.subCategoryId;
        // Linear search comparing subCategoryId case-insensitively with each catId in decimal
        // form. For example, "-1" matches the inserted entry at position 0. No match gives -1, and
        // the scroll below is then skipped.
        Iterator subCategoryIterator = subCategoryList.iterator();
        int subCategoryPosition = 0;
        while (true) {
            if (subCategoryIterator.hasNext()) {
                if (subCategoryId.equalsIgnoreCase("" + ((SubCategory) subCategoryIterator.next()).getCatId())) {
                    break;
                }
                subCategoryPosition++;
            } else {
                subCategoryPosition = -1;
                break;
            }
        }
        mapViewActivity.typeAdapter.selectedPosition = subCategoryPosition;
        mapViewActivity.subCategoryRecycler.setAdapter(mapViewActivity.typeAdapter);
        int selectedPosition = mapViewActivity.typeAdapter.selectedPosition;
        if (selectedPosition != -1) {
            mapViewActivity.subCategoryRecycler.scrollToPosition(selectedPosition);
        }
        // The names cross over: typeAdapter holds subcategories and goes to subCategoryRecycler,
        // while subCategoryAdapter holds advertise types and goes to categoryRecycler.
        mapViewActivity.subCategoryAdapter = new CategoryTypeAdapter(mapViewActivity, mapViewActivity.categoryTypes);
        Iterator typeIterator = mapViewActivity.categoryTypes.iterator();
        String categoryTypeId = mapViewActivity.categoryTypeId;
        int index = 0;
        // Unlike the subcategory search, no match here leaves typePosition at 0, so the first type
        // is selected and scrolled to.
        while (typeIterator.hasNext()) {
            if (categoryTypeId.equalsIgnoreCase("" + ((CategoryAdvertiseType) typeIterator.next()).getCategoryAdvertiseTypeId())) {
                typePosition = index;
                break;
            }
            index++;
        }
        mapViewActivity.subCategoryAdapter.selectedPosition = typePosition;
        mapViewActivity.categoryRecycler.setAdapter(mapViewActivity.subCategoryAdapter);
        mapViewActivity.categoryRecycler.scrollToPosition(mapViewActivity.subCategoryAdapter.selectedPosition);
        // Ads are reloaded only once the map is available and shouldRefresh is set.
        if (mapViewActivity.googleMap != null && mapViewActivity.shouldRefresh) {
            mapViewActivity.refreshMapAds();
        }
    }
}
