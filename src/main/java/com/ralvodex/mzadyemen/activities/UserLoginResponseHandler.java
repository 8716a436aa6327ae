/*
 * Completes login after the token step by turning the profile reply into a stored User and closing
 * the activation screen. A reply without a last-update time only schedules a refresh and returns.
 * Otherwise the handler saves the user, marks it loaded, sets RESULT_OK, hides the keyboard and
 * signs the user in to Intercom. It also adds a listener for the Firebase messaging token, tags
 * Crashlytics with the phone number and sends an analytics event before finishing.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralvodex.models.ServerResultProduct;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.CategoryJsonParser;

import app.analytics.EventTracker;
import chips.ChipsOrderPolicy;
import app.config.DebugConfig;
import logging.LogFormatter;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import org.json.JSONObject;

public final class UserLoginResponseHandler extends JsonHttpResponseHandler {
    public final ActivationActivity activity;

    public UserLoginResponseHandler(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String logMessage = LogFormatter.format("jsonresponseFrgmnt::", response, "logdata", "key", "value");
        if (!DebugConfig.loggingDisabled) Log.d("logdata", logMessage);
        ServerResultProduct serverResultProduct = CategoryJsonParser.parseServerResultProduct(response, true);
        String date = serverResultProduct.getLastUpdateTime();

        ActivationActivity activity = this.activity;

        // The last-update time serves as the check for a usable profile; when it is null nothing
        // is saved and the activity stays open.
        if (date == null) {
            activity.scheduleRefresh();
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

        // Without a repost package, the repost name and end fields hold the maintenance and
        // service-stopped strings instead of package data.
        if (serverResultProduct.getRepostPackage() != null) {
            user.setRepostEndAt(serverResultProduct.getRepostPackage().getEndAt());
            user.setRepostName(serverResultProduct.getRepostPackage().getName());
        } else {
            user.setRepostName(activity.getString(R.string.maintenance));
            user.setRepostEndAt(activity.getString(R.string.the_service_stops_until_further_notice));
        }

        UserHelper.saveUser(user);
        UserHelper.setUserLoad(true);
        // RESULT_OK is set before finish() below, so the calling screen receives a successful
        // result.
        activity.setResult(Activity.RESULT_OK);

        // The keyboard is hidden only when the PIN field exists.
        if (activity.pinEntry != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.pinEntry.getWindowToken(), 0);
        }

        // The Intercom user id is the stored user id prefixed with "mzad_", so id 42 becomes
        // "mzad_42". The phone attribute joins country code and number, so "44" and "123" give
        // "44123".
        String identifiedUserId = "mzad_" + UserHelper.getStoredUser().getUserId();
        Registration reg = Registration.create().withUserId(identifiedUserId);
        User user1 = UserHelper.getStoredUser();
        UserAttributes.Builder builder = new UserAttributes.Builder()
                .withName(user1.getUserName())
                .withPhone(user1.getUserCountryCode() + user1.getUserNumber());
        // Email is added to the Intercom attributes only when it is non-empty.
        if (!TextUtils.isEmpty(user1.getEmail())) {
            builder.withEmail(user1.getEmail());
        }
        reg.withUserAttributes(builder.build());

        Intercom.client().loginIdentifiedUser(reg, new ChipsOrderPolicy(17));
        Application application = activity.getApplication();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener) new com.google.firebase.crashlytics.internal.common.CallbackDispatcher(application, 16));

        if (!TextUtils.isEmpty(user.getUserNumber())) {
            // The Crashlytics user id is "user" followed by the number, set only when a number
            // exists.
            FirebaseCrashlytics.getInstance().setUserId("user" + user.getUserNumber());
        }

        // isNewNumber equal to "1" selects event 35. Anything else, including null or empty,
        // selects event 36.
        boolean isNewRegister = !TextUtils.isEmpty(activity.isNewNumber) && activity.isNewNumber.equals("1");
        Bundle bundle = new Bundle();
        EventTracker.sendEvent(activity, bundle, isNewRegister ? 35 : 36);
        activity.scheduleRefresh();
        activity.scheduleRefresh();
        activity.finish();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        String logMessage = com.google.android.gms.internal.gtm.a.k("<", response, "RESPONSE_Er", "key", "value");
        if (!DebugConfig.loggingDisabled) Log.d("RESPONSE_Er", logMessage);
        ActivationActivity activity = this.activity;
        // Every string failure ends the same way whatever the status code: a refresh is scheduled,
        // a no-connection toast is shown and the PIN field is cleared.
        activity.scheduleRefresh();
        Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        activity.pinEntry.setText(null);
    }
}
