/*
 * Handles the JSON response of a user-profile request for MyProductsActivity. The response is
 * logged unless logging is turned off in DebugConfig, then parsed into a ServerResultProduct. A
 * status of 1 is shown as a toast and processing stops. Any other status is copied field by field
 * into a new User, which is saved through UserHelper and marked as loaded before the activity
 * reloads the profile.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;
import android.widget.Toast;

import app.config.DebugConfig;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.ServerResultProduct;
import com.ralvodex.utils.CategoryJsonParser;
import helpers.ViewInflater;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public final class ProductUserLoader extends JsonHttpResponseHandler {
    public final MyProductsActivity activity;

    public ProductUserLoader(MyProductsActivity myProductsActivity) {
        this.activity = myProductsActivity;
    }

    @Override // http.JsonResponseHandler
    public final void onSuccess(int i6, Header[] httpHeaderArr, JSONObject jSONObject) {
        String jsonData = ViewInflater.formatJsonLog(":", jSONObject, "jsonresponseFrgmntRef::", "key", "value");
        if (!DebugConfig.logsDisabled) {
            Log.d("jsonresponseFrgmntRef::", jsonData);
        }
        ServerResultProduct serverResultProduct = CategoryJsonParser.parseServerResultProduct(jSONObject, true);
        MyProductsActivity myProductsActivity = this.activity;
        // Status 1 means the response carries a message rather than user data, so nothing is saved
        // and the profile is not reloaded.
        if (serverResultProduct.getStatus() == 1) {
            Toast.makeText(myProductsActivity.activity, serverResultProduct.getFinalMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        User user = new User();
        user.setUserName(serverResultProduct.getUserName());
        user.setIsAgent(serverResultProduct.getIsAgent());
        user.setUserCountryCode(serverResultProduct.getUserCountry());
        user.setUserPhoto(serverResultProduct.getUserPhoto());
        user.setUserNumber(serverResultProduct.getUserNumber());
        user.setUserId(serverResultProduct.getUserId());
        user.setEmail(serverResultProduct.getUserEmail());
        user.setUserNumberOfAds(serverResultProduct.getUserNumberofAds());
        user.setUserShortDescription(serverResultProduct.getUserShortDescription());
        user.setIsCompnany(serverResultProduct.getIsCompany());
        user.setLatitude(serverResultProduct.getLatitude());
        user.setLongitude(serverResultProduct.getLongitide());
        user.setLocationName(serverResultProduct.getLocationName());
        user.setUserProfileUrl(serverResultProduct.getUserProfileUrl());
        user.setIsFollowed(serverResultProduct.getIsFollowed());
        user.setFollowers(serverResultProduct.getFollowers());
        user.setFollowing(serverResultProduct.getFollowing());
        user.setRepostDaysMustPass(serverResultProduct.getRepostDaysMustPass());
        // Without a repost package, the repost name and end date fall back to fixed string
        // resources, so both fields always hold a value.
        if (serverResultProduct.getRepostPackage() != null) {
            user.setRepostEndAt(serverResultProduct.getRepostPackage().getEndAt());
            user.setRepostName(serverResultProduct.getRepostPackage().getName());
        } else {
            user.setRepostName(myProductsActivity.getString(2132085355));
            user.setRepostEndAt(myProductsActivity.getString(2132085441));
        }
        // The user is saved and flagged as loaded before loadUserProfile runs, so it runs after
        // the stored user has been updated.
        UserHelper.saveUser(user);
        UserHelper.setUserLoad(true);
        myProductsActivity.loadUserProfile(false);
    }

    @Override // http.JsonResponseHandler
    public final void onStart() {
    }
}
