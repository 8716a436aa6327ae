/*
 * Handles the clear and done buttons of the furnished-option chooser, picked by the type code.
 * Code 0 clears the search text and hides the clear button. Any other code collects each
 * FilterItem in the static FurnishedChooser.customValues list whose id the adapter marks selected,
 * and joins their ids and English names into comma-separated strings. It then finishes with that
 * selection; with nothing selected it finishes with an empty id and the hint when filterError is
 * empty, and otherwise shows a select-one toast and stays open.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.FilterItem;
import com.ralvodex.mzadyemen.R;

public final class FurnishedChooserClickListener implements View.OnClickListener {
    public final int type;
    public final FurnishedChooser chooser;

    public FurnishedChooserClickListener(FurnishedChooser furnishedChooser, int type) {
        this.type = type;
        this.chooser = furnishedChooser;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        FurnishedChooser furnishedChooser = this.chooser;
        switch (this.type) {
            case 0:
                furnishedChooser.searchEditText.setText("");
                // The clear button stays hidden until the field has text again.
                furnishedChooser.clearButton.setVisibility(View.GONE);
                return;
            default:
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                while (true) {
                    if (index < FurnishedChooser.customValues.size()) {
                        FilterItem filterItem = (FilterItem) FurnishedChooser.customValues.get(index);
                        // Ids are held as strings but selectedIds is keyed by int, so each id must
                        // parse as an integer or NumberFormatException is thrown.
                        if (furnishedChooser.adapter.selectedIds.get(Integer.parseInt(filterItem.getFilterListValuesId()))) {
                            ids.append(filterItem.getFilterListValuesId() + ",");
                            names.append(filterItem.getFilterListValuesNameEnglish() + ",");
                        }
                        index++;
                    } else if (!ids.toString().isEmpty()) {
                        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and become
                        // "3,7". The value is stored on the chooser as well as passed to
                        // finishWithSelection.
                        furnishedChooser.filterIdValue = ids.substring(0, ids.length() - 1);
                        furnishedChooser.finishWithSelection(furnishedChooser.filterIdValue, names.substring(0, names.length() - 1));
                        return;
                    } else if (furnishedChooser.filterError.isEmpty()) {
                        furnishedChooser.finishWithSelection("", furnishedChooser.filterHint);
                        return;
                    } else {
                        Toast.makeText(furnishedChooser, "" + furnishedChooser.getString(R.string.select_one), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }
}
