/*
 * Handles the splash screen's network replies, with type choosing among three kinds. Kind 0 stores
 * the user id from the reply and tells the activity the user is ready. Kind 1 stores a guest
 * access token and starts the delayed load. Any other kind caches the currency JSON and then loads
 * the full-screen banners.
 */
package com.ralvodex.mzadyemen.activities;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;

import logging.ResponseLogger;

import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.BannerLoader;

import org.json.JSONObject;

public final class SplashResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    public final int type;
    public final SplashScreenActivity splashActivity;

    public SplashResponseHandler(SplashScreenActivity splashActivity, int type) {
        this.type = type; this.splashActivity = splashActivity;
    }

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        SplashScreenActivity activity = splashActivity;
        switch (type) {
            case 0:
                // The id is parsed with the flag true, saved through UserHelper, then read back
                // from UserHelper and passed to onUserReady.
                UserHelper.saveUserId(CategoryJsonParser.parseServerResultProduct(response, true).getUserId());
                activity.onUserReady(UserHelper.getUserId());
                break;
            case 1:
                ResponseLogger.log(">", response, "RESPONSE_G", "key", "value");
                // The token must be saved before startDelayedLoad runs, since the splash flow
                // continues from there.
                UserHelper.saveGuestToken(CategoryJsonParser.parseToken(response).getAccess_token(), activity);
                activity.startDelayedLoad();
                break;
            default:
                String currencyJson = response.toString();
                com.google.android.gms.internal.gtm.a.k("CurrencyJson -->>", currencyJson, "Currency_Response", "key", "value");
                // The whole response is cached unparsed under the key "CurrencyJson".
                SharedPreferencesHelper.getInstance().setString("CurrencyJson", currencyJson);
                int defaultCode = SplashScreenActivity.defaultCode;
                // The banner load reports back through SplashPermissionCallback kind 3, which
                // takes the splash flow on from here.
                BannerLoader.loadFullScreenBanners(activity,
                        new SplashPermissionCallback(activity, 3));
                break;
        }
    }
}
