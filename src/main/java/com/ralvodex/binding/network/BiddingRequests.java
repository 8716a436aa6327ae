/*
 * Builds JSON request bodies for bidding endpoints and posts them through
 * ApiClient.postJsonWithRefresh, passing along the calling activity and the caller's response
 * handler. Every method returns void, so results reach the caller only through that handler. Each
 * call fills its own fresh JSONObject, so the only shared value is the checkout URL constant.
 */
package com.ralvodex.binding.network;

import android.app.Activity;

import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.DebugConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

public abstract class BiddingRequests {


    /**
     * Fixed once when the class is initialized: it holds the production host when
     * DebugConfig.isProduction is true and the sandbox host otherwise.
     */
    public static final String LANNOTIX_CHECKOUT_URL = DebugConfig.isProduction ?
            "https://checkout.lannotix.com" :
            "https://sbcheckout.lannotix.com";

    /**
     * Paging goes out as "page" and "numberperpage". With literal keys and string or int values,
     * the catch is not expected to run; if it did, only a stack trace is printed and the partly
     * filled body is still posted.
     */
    public static void getLotBidsHistory(BaseActivity activity, String lotId, int page,
                                         int perPage, JsonHttpResponseHandler responseHandler) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("lotId", lotId);
            jsonParams.put("page", page);
            jsonParams.put("numberperpage", perPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postJsonWithRefresh(activity, "/bidding/lot-bids-history", jsonParams, responseHandler);
    }

    /**
     * The parameters come in the order perPage, then page, which is the reverse of
     * getLotBidsHistory, although the body keys are the same.
     */
    public static void getQuestions(BaseActivity activity, String lotId, int perPage, int page,
                                    JsonHttpResponseHandler handler) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("lotId", lotId);
            jsonParams.put("numberperpage", perPage);
            jsonParams.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postJsonWithRefresh(activity, "/bidding/get-questions", jsonParams, handler);
    }

    public static void askQuestion(Activity activity, String lotId, String question, JsonHttpResponseHandler handler) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("lotId", lotId);
            jsonParams.put("question", question);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postJsonWithRefresh(activity, "/bidding/ask-question", jsonParams, handler);
    }

    /**
     * Asks for both banner types in one request, with the body {"type":["Profile","Bidding"]}.
     */
    public static void getBanners(Activity activity, JsonHttpResponseHandler handler) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray types = new JSONArray();
            types.put("Profile");
            types.put("Bidding");

            jsonParams.put("type", types);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postJsonWithRefresh(activity, "/get-banners-by-types", jsonParams, handler);
    }
}
