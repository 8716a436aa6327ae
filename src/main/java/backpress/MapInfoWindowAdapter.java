package backpress;

import android.text.TextUtils;

import app.ui.adapters.CategoryTypeAdapter;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.SubCategory;
import com.ralvodex.models.callback.DataLoadFromPrefAPI;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity;
import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Huawei map screen's presenter, the counterpart of CategoryPrefLoadCallback on the Google map
 * screen. As the categories callback it fills the sub-category and listing-type strips and selects
 * the entries matching the screen's current ids; the cluster manager also holds it as its
 * infoWindowAdapter, which lets marker taps through.
 */
public final class MapInfoWindowAdapter implements DataLoadFromPrefAPI {
    public final HMSMapViewActivity activity;

    public MapInfoWindowAdapter(HMSMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrefFetchFailed() {
    }

    @Override
    public void onPrefFetchSuccess(JSONObject response) {
        HMSMapViewActivity mapActivity = this.activity;
        ArrayList<Category> categories = new ArrayList<>();
        try {
            categories = CategoryJsonParser.parseCategories(new JSONObject(response.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (categories.isEmpty()) return;

        // The screen's category, or the first one when its id is not a number or not found.
        int categoryIndex = 0;
        try {
            int parsedId = Integer.parseInt(mapActivity.categoryId);
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCatId() == parsedId) {
                    categoryIndex = i;
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        // An "all" entry with id -1 heads the sub-categories.
        ArrayList<SubCategory> subCategoryList = new ArrayList<>();
        if (categories.get(categoryIndex).getSubCategoryList() != null) {
            subCategoryList.addAll(categories.get(categoryIndex).getSubCategoryList());
        }
        SubCategory all = new SubCategory();
        all.setCatId(-1);
        all.setCatName(mapActivity.getString(2132082902));
        subCategoryList.add(0, all);

        // The types are filled once; a "-1" type id becomes the first type's id.
        if (mapActivity.categoryTypes == null) {
            mapActivity.categoryTypes = new ArrayList<>();
        }
        if (mapActivity.categoryTypes.isEmpty() && categories.get(categoryIndex).getCategoryAdvertiseTypes() != null) {
            mapActivity.categoryTypes.addAll(categories.get(categoryIndex).getCategoryAdvertiseTypes());
        }
        if (!TextUtils.isEmpty(mapActivity.categoryTypeId) && mapActivity.categoryTypeId.equals("-1")
                && !mapActivity.categoryTypes.isEmpty()) {
            mapActivity.categoryTypeId = ((CategoryAdvertiseType) mapActivity.categoryTypes.get(0)).getCategoryAdvertiseTypeId();
        }

        // Sub-categories strip: the entry matching subCategoryId ("-1" is the "all" entry).
        mapActivity.subCategoryAdapter = new CategoryTypeAdapter(subCategoryList, mapActivity);
        int subCategoryPosition = -1;
        for (int i = 0; i < subCategoryList.size(); i++) {
            if (String.valueOf(mapActivity.subCategoryId).equalsIgnoreCase("" + subCategoryList.get(i).getCatId())) {
                subCategoryPosition = i;
                break;
            }
        }
        mapActivity.subCategoryAdapter.selectedPosition = subCategoryPosition;
        mapActivity.subCategoryList.setAdapter(mapActivity.subCategoryAdapter);
        if (subCategoryPosition != -1) {
            mapActivity.subCategoryList.scrollToPosition(subCategoryPosition);
        }

        // Listing-type strip: the entry matching categoryTypeId, else the first.
        mapActivity.typeAdapter = new CategoryTypeAdapter(mapActivity, mapActivity.categoryTypes);
        int typePosition = 0;
        for (int i = 0; i < mapActivity.categoryTypes.size(); i++) {
            if (String.valueOf(mapActivity.categoryTypeId).equalsIgnoreCase(
                    "" + ((CategoryAdvertiseType) mapActivity.categoryTypes.get(i)).getCategoryAdvertiseTypeId())) {
                typePosition = i;
                break;
            }
        }
        mapActivity.typeAdapter.selectedPosition = typePosition;
        mapActivity.typeList.setAdapter(mapActivity.typeAdapter);
        mapActivity.typeList.scrollToPosition(typePosition);

        // With the map ready and the first load done, the ads follow the restored selection.
        if (mapActivity.map != null && !mapActivity.isFirstLoad) {
            mapActivity.loadMapAds();
        }
    }
}
