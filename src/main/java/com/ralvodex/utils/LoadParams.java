/*
 * Holds, in final fields, the inputs of one HTTP request: context, URL, request parameters, the
 * JSON response handler and an integer mode, all set once in the constructor.
 */
package com.ralvodex.utils;

import android.content.Context;

public final class LoadParams {
    public final int mode;
    public final Context context;
    public final String url;
    public final Object params;
    public final com.loopj.android.http.JsonHttpResponseHandler callback;

    public LoadParams(Context context, String url, Object params, final com.loopj.android.http.JsonHttpResponseHandler callback, int mode) {

        this.mode = mode;
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;

    }
}
