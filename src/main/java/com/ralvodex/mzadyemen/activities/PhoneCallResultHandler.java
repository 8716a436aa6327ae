/*
 * Handles activity results for ProductDetailsInSimple, with one instance per registered launcher
 * and the action number deciding how the untyped result is cast and used. Actions 0 and 1 receive
 * an ActivityResult and act only on RESULT_OK. Any other action receives a map of permission names
 * to grant flags.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;

import java.util.Map;

public final class PhoneCallResultHandler implements ActivityResultCallback {
    public final ProductDetailsInSimple activity;
    public final int action;

    public PhoneCallResultHandler(ProductDetailsInSimple activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ProductDetailsInSimple activity = this.activity;
        switch (action) {
            case 0:
                ActivityResult callPhoneResult = (ActivityResult) result;
                if (callPhoneResult.getResultCode() == Activity.RESULT_OK) {
                    // Without the telephony feature the number is shown in a message dialog
                    // instead of being dialled. The number is the country code followed by the
                    // user number, so "1" and "5550100" give "15550100".
                    if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        activity.showMessageDialog(activity.getString(R.string.telephony_feature_may_not_exist) + activity.product.getUserCountryCode() + activity.product.getUserNumber());
                    } else {
                        activity.callPhone(activity.product.getUserCountryCode() + activity.product.getUserNumber());
                    }
                }
                break;
            case 1:
                ActivityResult numberPickerResult = (ActivityResult) result;
                if (numberPickerResult.getResultCode() == Activity.RESULT_OK) {
                    Toast.makeText(activity.activity, activity.getString(R.string.phone_number_link_success), Toast.LENGTH_SHORT).show();
                    // The number comes from the stored user and is copied onto activity.user,
                    // which is first filled from the stored user if it is still null.
                    String phoneNumber = UserHelper.getStoredUser().getUserNumber();
                    if (activity.user == null) {
                        activity.user = UserHelper.getStoredUser();
                    }
                    activity.user.setUserNumber(phoneNumber);
                }
                break;
            default:
                Map<String, Boolean> permissions = (Map<String, Boolean>) result;

                // Each granted entry calls pendingCallNumber and each denied entry shows the
                // denial toast, so a map with one entry produces exactly one outcome.
                for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                    boolean granted = entry.getValue();
                    if (granted) {
                        activity.callPhone(activity.pendingCallNumber);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.phone_access_denied), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
