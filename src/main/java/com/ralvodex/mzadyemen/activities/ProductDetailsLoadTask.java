/*
 * Runs ProductDetailsInSimple.setupImagePager from doInBackground and prints the stack trace of
 * any exception instead of letting it escape. It returns an empty string, which onPostExecute
 * casts back to String.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;

import com.ralvodex.utils.BackgroundTask;

public final class ProductDetailsLoadTask extends BackgroundTask {
    public final ProductDetailsInSimple activity;

    public ProductDetailsLoadTask(ProductDetailsInSimple detailsInSimple) {
        activity = detailsInSimple;
    }
    @Override
    public final Object doInBackground(Object params) {
        Log.e("imagepagerBg", ">");
        try {
            ProductDetailsInSimple.setupImagePager(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    @Override
    public final void onPostExecute(Object result) {
        String result1 = (String) result;
    }
}
