/*
 * Receives the outcome of the category load for SubSubSubCategoriesChooser. On success both type
 * codes pass the JSON to the static applyCategoryResponse, so they act alike there. On failure the
 * work is passed to runOnUiThread, built with code 10 for type 0 and code 11 for other types.
 */
package com.ralvodex.filters;

import com.ralvodex.models.callback.DataLoadFromPrefAPI;

import org.json.JSONObject;

public final class SubSubSubCategoriesPrefCallback implements DataLoadFromPrefAPI {
    /**
     * Changes only the code used on the failure path; success ignores it.
     */
    public final int type;
    public final SubSubSubCategoriesChooser chooser;

    public SubSubSubCategoriesPrefCallback(SubSubSubCategoriesChooser subSubSubCategoriesChooser, int type) {
        this.type = type;
        this.chooser = subSubSubCategoriesChooser;
    }

    @Override
    public final void onPrefFetchFailed() {
        switch (this.type) {
            case 0:
                this.chooser.runOnUiThread(new com.google.firebase.installations.b(this, 10));
                return;
            default:
                this.chooser.runOnUiThread(new com.google.firebase.installations.b(this, 11));
                return;
        }
    }

    @Override
    public final void onPrefFetchSuccess(JSONObject jSONObject) {
        switch (this.type) {
            case 0:
                SubSubSubCategoriesChooser.applyCategoryResponse(this.chooser, jSONObject);
                return;
            default:
                SubSubSubCategoriesChooser.applyCategoryResponse(this.chooser, jSONObject);
                return;
        }
    }
}
