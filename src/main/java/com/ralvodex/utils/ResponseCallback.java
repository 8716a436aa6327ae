/*
 * Receives a result either as a parsed JSONObject or as a raw error string.
 */
package com.ralvodex.utils;

import org.json.JSONObject;

public interface ResponseCallback {

    void onResponse(JSONObject obj);
    void onError(String errorResponse);
}
