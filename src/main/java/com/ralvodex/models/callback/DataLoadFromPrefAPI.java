package com.ralvodex.models.callback;

import org.json.JSONObject;

/**
 * Receives data that is read from the stored preferences when present, or else fetched from the
 * API: onPrefFetchSuccess gets the JSON from either source, onPrefFetchFailed is called when
 * neither gave any.
 */
public interface DataLoadFromPrefAPI {
    void onPrefFetchSuccess(JSONObject jsonObject);

    void onPrefFetchFailed();
}
