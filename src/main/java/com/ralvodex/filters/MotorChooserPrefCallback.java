/*
 * Receives the outcome of the category load for MotorChooser. On success, type 0 logs the response
 * and applies it directly, while other types hide the progress bar first and catch any exception
 * from applyCategoryResponse, showing an internet-connection toast instead. On failure each type
 * hands work to runOnUiThread with its own code, 6 or 7, and the non-zero type also hides the
 * progress bar.
 */
package com.ralvodex.filters;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.callback.DataLoadFromPrefAPI;
import com.ralvodex.mzadyemen.R;

import org.json.JSONObject;

public final class MotorChooserPrefCallback implements DataLoadFromPrefAPI {
    public final int type;
    public final MotorChooser chooser;

    public MotorChooserPrefCallback(MotorChooser motorChooser, int type) {
        this.type = type;
        this.chooser = motorChooser;
    }

    @Override
    public final void onPrefFetchFailed() {
        switch (this.type) {
            case 0:
                this.chooser.runOnUiThread(new com.google.firebase.installations.b(this, 6));
                return;
            default:
                MotorChooser motorChooser = this.chooser;
                motorChooser.runOnUiThread(new com.google.firebase.installations.b(this, 7));
                motorChooser.progressBar.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onPrefFetchSuccess(JSONObject jSONObject) {
        MotorChooser motorChooser = this.chooser;
        switch (this.type) {
            case 0:
                // Type 0 does not catch exceptions from applyCategoryResponse, so a bad response
                // throws out of onPrefFetchSuccess.
                logging.ResponseLogger.log("Motor_chooser --> ", jSONObject, "MOTOR_CHOOSER", "key", "value");
                MotorChooser.applyCategoryResponse(motorChooser, jSONObject);
                return;
            default:
                motorChooser.progressBar.setVisibility(View.GONE);
                try {
                    MotorChooser.applyCategoryResponse(motorChooser, jSONObject);
                    return;
                } catch (Exception e) {
                    Toast.makeText(motorChooser, R.string.internet_connection, Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }
}
