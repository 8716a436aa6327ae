/*
 * Handles three buttons of PropertySubCategoriesChooser, picked by the type code: 0 clears the
 * search field and hides its clear button, 1 closes the screen, and any other code submits the
 * selection. Submitting passes categoryId to updateCategoryName and uses the result as an index
 * into categories. It then gathers the sub-categories that the adapter marks selected into
 * comma-joined ids and names. The outcome is one of three: finish with the selection, finish with
 * an empty id and the hint when filterError is empty, or show a select-one toast.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.SubCategory;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;

public final class PropertySubCategoriesClickListener implements View.OnClickListener {
    public final int type;
    public final PropertySubCategoriesChooser chooser;

    public PropertySubCategoriesClickListener(PropertySubCategoriesChooser propertySubCategoriesChooser, int type) {
        this.type = type;
        this.chooser = propertySubCategoriesChooser;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        PropertySubCategoriesChooser propertySubCategoriesChooser = this.chooser;
        switch (this.type) {
            case 0:
                propertySubCategoriesChooser.searchEdit.setText("");
                propertySubCategoriesChooser.clearButton.setVisibility(View.GONE);
                return;
            case 1:
                propertySubCategoriesChooser.finish();
                return;
            default:
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                while (true) {
                    // The category lookup is repeated on each loop test and each item fetch, so
                    // updateCategoryName runs twice per sub-category; its result must be a valid
                    // index into categories or get throws.
                    if (index < ((Category) propertySubCategoriesChooser.categories.get(propertySubCategoriesChooser.updateCategoryName(propertySubCategoriesChooser.categoryId))).getSubCategoryList().size()) {
                        SubCategory subCategory = (SubCategory) ((Category) propertySubCategoriesChooser.categories.get(propertySubCategoriesChooser.updateCategoryName(propertySubCategoriesChooser.categoryId))).getSubCategoryList().get(index);
                        if (propertySubCategoriesChooser.adapter.selectedIds.get(subCategory.getCatId())) {
                            ids.append(subCategory.getCatId() + ",");
                            names.append(subCategory.getCatName() + ",");
                        }
                        index++;
                    } else if (!ids.toString().isEmpty()) {
                        // Drops the trailing comma, so "5,8," becomes "5,8"; the value is kept in
                        // filterIdValue and returned.
                        propertySubCategoriesChooser.filterIdValue = ids.substring(0, ids.length() - 1);
                        propertySubCategoriesChooser.finishWithResult(propertySubCategoriesChooser.filterIdValue, names.substring(0, names.length() - 1));
                        return;
                    } else if (propertySubCategoriesChooser.filterError.isEmpty()) {
                        propertySubCategoriesChooser.finishWithResult("", propertySubCategoriesChooser.filterHint);
                        return;
                    } else {
                        Toast.makeText(propertySubCategoriesChooser, "" + propertySubCategoriesChooser.getString(R.string.select_one), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }
}
