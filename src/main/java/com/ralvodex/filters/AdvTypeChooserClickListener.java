/*
 * Handles the two kinds of click in the advertise type chooser, chosen by the mode given to the
 * constructor. Mode 0 empties the search box and hides the clear button. Any other mode joins the
 * checked advertise types into comma-separated id and name strings and passes them to the
 * chooser's finishWithSelection. If nothing is checked, it either finishes with an empty id or
 * shows a toast.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;

public final class AdvTypeChooserClickListener implements View.OnClickListener {
    public final AdvTypeChooser chooser;

    /**
     * The same class serves more than one button: the caller passes the mode and the chooser that
     * owns the shared state.
     */
    public AdvTypeChooserClickListener(AdvTypeChooser advTypeChooser, int i) {
        this.mode = i;
        this.chooser = advTypeChooser;
    }

    // 0 clears the search text; any other value applies the checked advertise types
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {

            default:
                StringBuilder values = new StringBuilder();
                StringBuilder valueNames = new StringBuilder();

                for (int i = 0; i < this.chooser.advertiseTypes.size(); i++) {
                    CategoryAdvertiseType categoryAdvertiseType = (CategoryAdvertiseType) this.chooser.advertiseTypes.get(i);
                    // checkedStates is keyed by the type id parsed as an int, so a non-numeric id
                    // throws NumberFormatException here.
                    if (this.chooser.adapter.checkedStates.get(Integer.parseInt(categoryAdvertiseType.getCategoryAdvertiseTypeId()))) {
                        values.append(categoryAdvertiseType.getCategoryAdvertiseTypeId() + ",");
                        valueNames.append(categoryAdvertiseType.getCategoryAdvertiseTypeName() + ",");
                    }
                }
                // The trailing comma is cut off both strings; for example, checked ids 3 and 5
                // give "3,5," and then "3,5". With nothing checked and no filterError, the chooser
                // finishes with an empty id and filterHint as the name. With an error message set,
                // a toast asks for a selection and the chooser stays open.
                if (!values.toString().isEmpty()) {
                    this.chooser.filterIdValue = values.substring(0, values.length() - 1);
                    this.chooser.finishWithSelection(this.chooser.filterIdValue, valueNames.substring(0, valueNames.length() - 1));
                } else if (this.chooser.filterError.isEmpty()) {
                    AdvTypeChooser advTypeChooser = this.chooser;
                    advTypeChooser.finishWithSelection("", advTypeChooser.filterHint);
                } else {
                    Toast.makeText(this.chooser, "" + this.chooser.getString(R.string.select_one), Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                this.chooser.searchEditText.setText("");
                this.chooser.clearButton.setVisibility(View.GONE);
                return;
        }
    }
}
