/*
 * Click handler shared by two controls of AddEditAdvertiseActivity, with mode choosing the action.
 * Mode 0 opens ChooseCategory with only the advertisable categories. Any other mode opens
 * EditFilterActivity for the chosen category, or a warning screen when no category is set. Both
 * screens are started through the activity's result launchers, so their results go to whatever
 * callbacks those launchers were registered with.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

import com.ralvodex.models.Product;
import com.ralvodex.models.categoryProjects.Category;

import java.util.ArrayList;

public final class CategoryFilterClickListener implements View.OnClickListener {
    /**
     * 0 selects the category picker; every other value selects the filter editor.
     */
    public final int mode;
    public final AddEditAdvertiseActivity activity;

    public CategoryFilterClickListener(AddEditAdvertiseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddEditAdvertiseActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                Product product = AddEditAdvertiseActivity.pendingProduct;
                activity.getClass();
                // Keeps each category whose isAd flag is anything but "0", compared
                // case-insensitively. A category flagged "1" is kept and one flagged "0" is
                // dropped.
                ArrayList adCategories = new ArrayList();
                for (int i = 0; i < activity.formState.categories.size(); i++) {
                    if (!((Category) activity.formState.categories.get(i)).getIsAd().equalsIgnoreCase("0")) {
                        adCategories.add((Category) activity.formState.categories.get(i));
                    }
                }
                // The filtered list goes to ChooseCategory through a static field set before the
                // launch. The current category id travels as the CAT_ID extra.
                ChooseCategory.categories = adCategories;
                Intent intent = new Intent(activity, ChooseCategory.class);
                intent.putExtra("CAT_ID", activity.categoryId);
                activity.pickMultipleImagesLauncher.launch(intent);
                return;
            default:
                // With categoryId at -1, the filter editor is not opened and a warning activity is
                // started instead.
                if (activity.categoryId == -1) {
                    Intent warningIntent = new Intent(activity, InfoWarningActivity.class);
                    warningIntent.putExtra("title_dialog", activity.getString(2132085039));
                    warningIntent.putExtra("msg_dialog", activity.getString(2132083385));
                    activity.startActivity(warningIntent);
                    return;
                }
                // The filter editor receives the category id, the initial properties JSON under
                // the key filte_json, and the current property list as parcelables.
                Intent filterIntent = new Intent(activity.getApplication(), EditFilterActivity.class);
                filterIntent.putExtra("isAddAdvertise", true);
                filterIntent.putExtra("category_id", activity.categoryId);
                filterIntent.putExtra("filte_json", activity.initialProperties);
                filterIntent.putParcelableArrayListExtra("propertyList", activity.properties);
                activity.cameraLauncher.launch(filterIntent);
                return;
        }
    }
}
