/*
 * Handles the JSON HTTP responses for ProductDetailsInSimple and picks its behaviour from the mode
 * fixed at construction. Mode 0 updates viewCount. Mode 1 shows and hides the inquiry spinner and
 * toasts the server message. Mode 2 hides the content behind the loading spinner, then parses the
 * body into the activity's product, binds it and builds the image pager. A failure in mode 1 or 2
 * shows an error toast and finishes the activity.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.CategoryJsonParser;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailsResponseHandler extends JsonHttpResponseHandler {
    public final ProductDetailsInSimple detailsActivity;
    // 0: view count, 1: send inquiry, 2: product details
    public final int mode;

    public ProductDetailsResponseHandler(ProductDetailsInSimple detailsInSimple, int mode) {
        detailsActivity = detailsInSimple;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        // Mode 0 and any unlisted mode fall to default and run only the base behaviour. Mode 1
        // shows the inquiry spinner. Mode 2 shows the loading spinner and hides the scroll view
        // until the details arrive.
        switch (mode) {
            default:
                super.onStart();
                break;
            case 1:
                detailsActivity.inquiryProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                detailsActivity.loadingProgress.setVisibility(View.VISIBLE);
                detailsActivity.scrollView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        switch (mode) {
            default:
                super.onSuccess(statusCode, headers, response);
                break;
            case 2:
                super.onSuccess(statusCode, headers, response);
                if (response.equalsIgnoreCase("null")) {
                    detailsActivity.titleCounter.setVisibility(View.VISIBLE);
                    detailsActivity.loadingProgress.setVisibility(View.GONE);
                } else {
                    detailsActivity.titleCounter.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // Modes 1 and 2 treat a failed request as fatal for the screen: each hides its own
        // spinner, shows R.string.error_msg and finishes the activity. Mode 0 only defers to the
        // base handler.
        switch (mode) {
            default:
                super.onFailure(statusCode, headers, errorResponse, throwable);
                break;
            case 1:
                super.onFailure(statusCode, headers, errorResponse, throwable);
                detailsActivity.inquiryProgress.setVisibility(View.GONE);
                Toast.makeText(detailsActivity.activity, R.string.error_msg, Toast.LENGTH_LONG).show();
                detailsActivity.finish();
                break;
            case 2:
                super.onFailure(statusCode, headers, errorResponse, throwable);
                detailsActivity.loadingProgress.setVisibility(View.GONE);
                Toast.makeText(detailsActivity.activity, R.string.error_msg, Toast.LENGTH_LONG).show();
                detailsActivity.finish();
                break;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject body) {
        switch (mode) {
            case 0:
                Log.d("onSuccess", "successcalled");
                try {
                    // The view count is read from the product already held by the activity, not
                    // from the response body. A non-numeric value such as "" is caught and leaves
                    // viewCount unchanged.
                    detailsActivity.viewCount = Integer.parseInt(detailsActivity.product.getnumberOfViews());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Log.e("send inquiry", "" + body);
                detailsActivity.inquiryProgress.setVisibility(View.GONE);
                try {
                    // A body without a "message" key makes getString throw, and the catch absorbs
                    // it. The spinner is already hidden at that point, but no toast appears.
                    Toast.makeText(detailsActivity, body.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Log.e("detail_response", "" + body);
                try {
                    // Mode 2 and any mode above 2 come here. An absent or empty "message" counts
                    // as success and the body is parsed as a product. A non-empty message is shown
                    // in the counter view instead.
                    String message = "";
                    if (body.has("message")) {
                        message = body.getString("message");
                    }
                    boolean emptyMessage = message.isEmpty();
                    if (emptyMessage) {
                        detailsActivity.product = CategoryJsonParser.parseProduct(body);
                        detailsActivity.bindProduct();
                        ProductDetailsInSimple.setupImagePager(detailsActivity);
                        detailsActivity.titleCounter.setVisibility(View.GONE);
                    } else {
                        detailsActivity.titleCounter.setVisibility(View.VISIBLE);
                        detailsActivity.titleCounter.setText(message);
                    }

                    // Both branches reach these lines, so the scroll view reappears even when only
                    // a message is shown. A JSONException anywhere in the try block skips them and
                    // leaves the spinner visible and the content hidden.
                    detailsActivity.loadingProgress.setVisibility(View.GONE);
                    detailsActivity.scrollView.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
