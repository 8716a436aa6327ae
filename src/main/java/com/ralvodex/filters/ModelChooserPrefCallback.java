/*
 * Receives the outcome of a preference-backed data load for ModelChooser. On success both type
 * codes hand the JSON to ModelChooser.onCategoriesLoaded, so they act alike there. On failure the
 * work is passed to the chooser's runOnUiThread, built with code 4 for type 0 and code 5 for other
 * types.
 */
package com.ralvodex.filters;

import com.ralvodex.models.callback.DataLoadFromPrefAPI;

import org.json.JSONObject;

public final class ModelChooserPrefCallback implements DataLoadFromPrefAPI {
    public final int type;
    public final ModelChooser chooser;

    public ModelChooserPrefCallback(ModelChooser modelChooser, int type) {
        this.type = type;
        this.chooser = modelChooser;
    }

    @Override // com.ralvodex.models.callback.DataLoadFromPrefAPI
    public final void onPrefFetchFailed() {
        switch (this.type) {
            case 0:
                this.chooser.runOnUiThread(new com.google.firebase.installations.b(this, 4));
                return;
            default:
                this.chooser.runOnUiThread(new com.google.firebase.installations.b(this, 5));
                return;
        }
    }

    @Override // com.ralvodex.models.callback.DataLoadFromPrefAPI
    public void onPrefFetchSuccess(JSONObject jSONObject) {
        switch (this.type) {
            case 0:
                ModelChooser.onCategoriesLoaded(this.chooser, jSONObject);
                return;
            default:
                ModelChooser.onCategoriesLoaded(this.chooser, jSONObject);
                return;
        }
    }
}
