/*
 * Receives activity results for RegistrationActivity, with their meaning set by the mode given at
 * construction. A successful mode 0 result saves the registration state, registers for push and
 * requests a notification count refresh. It then finishes the activity with RESULT_OK. Other modes
 * read a picked country from the result and display it again, and a non-OK result in any mode
 * changes nothing.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.HomeNotificationRegistry;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.CountryDataModel;
import com.ralvodex.models.PushNotificationManager;

/**
 * Activity-result callbacks of {@code RegistrationActivity}: mode 0 completes a successful
 * registration, any other mode takes over the country returned by the picker.
 */
public final class RegistrationResultCallback implements ActivityResultCallback {
    public final int mode;
    public final RegistrationActivity activity;

    public RegistrationResultCallback(RegistrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        RegistrationActivity registration = activity;
        int mode = this.mode;
        ActivityResult activityResult = (ActivityResult) result;
        switch (mode) {
            case 0:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    UserHelper.setRegistered(true);
                    // selectedCountry must already be set here, because its phone code is saved as
                    // the user's country code.
                    UserHelper.saveUserCountryCode(registration.selectedCountry.getPhone());
                    // This re-saves the number that UserHelper already holds.
                    UserHelper.saveUserNumber(UserHelper.getUserNumber());
                    new PushNotificationManager(registration).registerPushNotification();
                    // Posts a notification-count refresh request through HomeNotificationRegistry
                    // with the arguments 1 and 0.
                    new HomeNotificationRegistry(registration).post(1, 0, "REQUEST_REFRESH_NOTIFICIATION_COUNT");
                    // A nonzero login request code is sent back under attr_login_request_code,
                    // while zero sends a bare RESULT_OK with no data.
                    if (registration.loginRequestCode != 0) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("attr_login_request_code", registration.loginRequestCode);
                        registration.setResult(Activity.RESULT_OK, returnIntent);
                    } else {
                        registration.setResult(Activity.RESULT_OK);
                    }

                    // finish is called after setResult, so the result set above is the one
                    // delivered to the caller.
                    registration.finish();
                }
                break;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // Only a result that carries a country extra replaces selectedCountry;
                    // otherwise the current choice stays.
                    if (data != null && data.getExtras().containsKey("country")) {
                        registration.selectedCountry = (CountryDataModel) data.getSerializableExtra("country");
                        registration.showSelectedCountry();
                    }
                }
                break;
        }
    }
}
