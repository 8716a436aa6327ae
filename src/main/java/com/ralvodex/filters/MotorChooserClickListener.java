/*
 * Handles the clear and done buttons of MotorChooser. Code 0 empties the search field and hides
 * its clear button. Any other code walks the chooser's categories, keeps those whose catId the
 * adapter's selectedIds marks true, and finishes with comma-joined ids and names. With none
 * selected it shows a select-one toast and the screen stays open.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.SubCategory;
import com.ralvodex.mzadyemen.R;

public final class MotorChooserClickListener implements View.OnClickListener {
    public final int type;
    public final MotorChooser chooser;

    public MotorChooserClickListener(MotorChooser motorChooser, int type) {
        this.type = type;
        this.chooser = motorChooser;
    }

    @Override
    public final void onClick(View view) {
        MotorChooser motorChooser = this.chooser;
        switch (this.type) {
            case 0:
                motorChooser.searchEdit.setText("");
                motorChooser.clearButton.setVisibility(View.GONE);
                return;
            default:
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                int index = 0;
                while (true) {
                    // Reached once, after the last item; with at least one selection both builders
                    // end in a comma that substring removes, so "12,15," becomes "12,15".
                    if (index >= motorChooser.categories.size()) {
                        if (ids.toString().isEmpty()) {
                            Toast.makeText(motorChooser, "" + motorChooser.getString(R.string.select_one), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        motorChooser.finishWithResult(ids.substring(0, ids.length() - 1), names.substring(0, names.length() - 1));
                        return;
                    }
                    SubCategory subCategory = (SubCategory) motorChooser.categories.get(index);
                    if (motorChooser.adapter.selectedIds.get(subCategory.getCatId())) {
                        ids.append(subCategory.getCatId() + ",");
                        names.append(subCategory.getCatName() + ",");
                    }
                    index++;
                }
        }
    }
}
