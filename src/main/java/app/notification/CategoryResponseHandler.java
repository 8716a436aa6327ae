/*
 * Handles a JSON HTTP success according to the category type chosen at construction: types 1 and 3
 * log the response, type 2 and any unmatched type persist it as a string preference, and type 0
 * does nothing.
 */
package app.notification;

import com.beldetro.pro.uikit.SharedPreferencesHelper;

import helpers.ViewInflater;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public final class CategoryResponseHandler extends JsonHttpResponseHandler {
    public final int categoryType;

    public CategoryResponseHandler(int categoryType) {
        this.categoryType = categoryType;
    }

    private final void handleResponse(int statusCode, Header[] headers, JSONObject response) {
    }

    @Override // http.JsonResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        switch (categoryType) {
            case 0:
                break;
            case 1:
                ViewInflater.logResponse("suc:", response, "video_upload_del", "key", "value");
                break;
            case 2:
                // The whole JSON body is saved as text, overwriting any earlier value under that
                // key.
                String categories = response.toString();
                SharedPreferencesHelper.getInstance().setString("YemenPlanCategories", categories);
                break;
            case 3:
                ViewInflater.logResponse("suc:", response, "video_upload_del", "key", "value");
                break;
            default:
                // Any type outside 0 to 3 stores to the general categories key instead.
                SharedPreferencesHelper.getInstance().setString("Categories", response.toString());
                break;
        }
    }
}
