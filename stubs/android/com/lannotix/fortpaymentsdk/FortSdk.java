// Stand-in for FortSdk of the Lannotix/Fort payment SDK (com.lannotix.fortpaymentsdk), which no
// package registry serves. Only what the app calls: getDeviceId.
package com.lannotix.fortpaymentsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class FortSdk {

    private FortSdk() {
    }

    /**
     * The id the payment gateway knows this device by: the system's ANDROID_ID, or, where the
     * system gives none, a random id made once and kept in this app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("fort_sdk", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
