/*
 * Handles the clear and done buttons of SubSubSubCategoriesChooser. Code 0 empties the search
 * field and hides the clear button. Any other code scans filteredList, collects the categories
 * whose catId the adapter marks selected, stores the comma-joined ids in filterIdValue and
 * finishes with ids and names. With no selection it shows a select-one toast and stays open, since
 * this chooser has no optional-selection path.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;

public final class SubSubSubCategoriesClickListener implements View.OnClickListener {
    public final int type;
    public final SubSubSubCategoriesChooser chooser;

    public SubSubSubCategoriesClickListener(SubSubSubCategoriesChooser subSubSubCategoriesChooser, int type) {
        this.type = type;
        this.chooser = subSubSubCategoriesChooser;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        SubSubSubCategoriesChooser subSubSubCategoriesChooser = this.chooser;
        switch (this.type) {
            case 0:
                subSubSubCategoriesChooser.searchEdit.setText("");
                subSubSubCategoriesChooser.clearButton.setVisibility(View.GONE);
                return;
            default:
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                while (true) {
                    // Only items in filteredList are scanned, so a selected id absent from that
                    // list is not returned.
                    if (index < subSubSubCategoriesChooser.filteredList.size()) {
                        Category category = (Category) subSubSubCategoriesChooser.filteredList.get(index);
                        if (subSubSubCategoriesChooser.adapter.selectedIds.get(category.getCatId())) {
                            ids.append(category.getCatId() + ",");
                            names.append(category.getCatName() + ",");
                        }
                        index++;
                    } else if (!ids.toString().isEmpty()) {
                        // Selections 4 and 9 build "4,9,", which is trimmed to "4,9".
                        subSubSubCategoriesChooser.filterIdValue = ids.substring(0, ids.length() - 1);
                        subSubSubCategoriesChooser.finishWithResult(subSubSubCategoriesChooser.filterIdValue, names.substring(0, names.length() - 1));
                        return;
                    } else {
                        Toast.makeText(subSubSubCategoriesChooser, "" + subSubSubCategoriesChooser.getString(R.string.select_one), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }
}
