/*
 * Turns the server answers for registration and for the country list into actions on
 * RegistrationActivity, reading and writing its fields directly (progressDialog, selectedCountry,
 * storedValue, fallbackCode, resultLauncher). In mode 0, onStart stores a loading dialog in
 * activity.progressDialog, and both onSuccess and onFailure remove it through
 * RegistrationActivity.dismissProgressDialog, so the dialog is in place before any answer arrives.
 * The country mode shows no dialog. On success it caches the raw answer before passing the
 * countries to the activity. Every failure, in either mode, ends in the same generic error toast.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Toast;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvodex.models.ParentCountryModel;
import com.ralvodex.models.RegistrationModel;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.CategoryJsonParser;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Response handler of {@code RegistrationActivity}. Mode 0 handles /register-user: on status 0 it
 * opens ActivationActivity (extras "country", "NUMBER", "isNewNumber") through resultLauncher,
 * otherwise it shows the server message. Any other mode handles /get-countries and selects the
 * default country.
 */
public final class RegistrationResponseHandler extends JsonHttpResponseHandler {
    public final int mode;
    public final RegistrationActivity activity;

    public RegistrationResponseHandler(RegistrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isFinishing check keeps the dialog off a closing activity. The dialog is stored on
        // the activity before show() so that either answer path can dismiss it.
        if (mode == 0 && !activity.isFinishing()) {
            Dialog dialog = new Dialog(activity, R.style.TransparentProgressDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_loading_dialog);
            dialog.setCancelable(false);
            activity.progressDialog = dialog;
            dialog.show();
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        RegistrationActivity activity = this.activity;
        if (mode == 0) {
            // Dismissing comes first, so the loading dialog is gone whether this answer opens
            // activation or shows a toast.
            RegistrationActivity.dismissProgressDialog(activity);
            RegistrationModel model = CategoryJsonParser.parseRegistrationModel(response);
            if (model.getStatus() == 0) {
                Intent intent = new Intent(activity, ActivationActivity.class);
                intent.putExtra("country", activity.selectedCountry);
                intent.putExtra("NUMBER", activity.storedValue);
                // The server's register-new value is used when it is present; a null value falls
                // back to the activity's fallbackCode.
                intent.putExtra("isNewNumber",
                        model.getRegisterNew() != null ? model.getRegisterNew() : activity.fallbackCode);
                activity.resultLauncher.launch(intent);
            } else {
                // A non-empty message is preferred. A null or empty one falls back to statusMsg,
                // so an error status still shows some text.
                String message = model.getMessage() != null && !model.getMessage().isEmpty()
                        ? model.getMessage() : model.getStatusMsg();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            ParentCountryModel countryModel = CategoryJsonParser.parseParentCountryModel(response.toString());
            // An answer that cannot be parsed ends here with no toast and no cache write.
            if (countryModel == null) {
                return;
            }
            if (countryModel.getStatus() == 1) {
                Toast.makeText(activity, countryModel.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // Only a status other than 1 reaches this branch, so an error answer is never
                // cached under "COUNTRY_DATA". The cache is written before selectCountry runs.
                SharedPreferencesHelper.getInstance().setString("COUNTRY_DATA", response.toString());
                activity.selectCountry(countryModel.getCountries());
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        if (mode == 0) {
            RegistrationActivity.dismissProgressDialog(activity);
        }
        // Shown in both modes, after the mode-0 dialog has been dismissed.
        Toast.makeText(activity, R.string.error_msg, Toast.LENGTH_LONG).show();
    }
}
