/*
 * Collects a phone number for registration. onCreate builds the views with submit disabled and
 * half transparent, and watches the phone field. It then picks the country either from a server
 * request or from country JSON stored in shared preferences. selectCountry prefers the model
 * flagged as default, otherwise the first whose code contains "ye", and showSelectedCountry shows
 * its dialing code and flag. The country picker opens for a result through countryPickerLauncher,
 * and onResume closes the screen once the user is registered.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.CountryDataModel;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;

import app.analytics.EventTracker;
import app.config.DebugConfig;
import app.filter.MultiTextWatcher;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity for accepting Phone number from the user for Mobile Number Registration
 *
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this same activity in onCreate.
     */
    public RegistrationActivity selfActivity;
    public static final int DEFAULT_RESULT_CODE = 0;
    /**
     * Taken from the "attr_login_request_code" extra. It stays 0 when the extra is missing.
     */
    public int loginRequestCode = DEFAULT_RESULT_CODE;
    public LinearLayout countryPicker;
    public ImageView flagImage;
    public TextView phoneCodeView;
    public CustomEditText phoneInput;
    public ImageView backButton;
    public CountryDataModel selectedCountry;
    public CustomTextView submitButton;
    public String storedValue;
    public Dialog progressDialog;

    public String fallbackCode = "0";

    /**
     * Mode 0 handler built at field initialization. It is separate from the mode 1 handler that
     * onCreate creates for the country request.
     */
    public final RegistrationResponseHandler countryHandler = new RegistrationResponseHandler(this, 0);

    /**
     * Both launchers are registered as fields because registerForActivityResult must be called
     * before the activity reaches STARTED. Each passes a different mode, 0 or 1, to
     * RegistrationResultCallback.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new RegistrationResultCallback(this, 0)
    );

    /**
     * Launched from onClick on the country picker view, with a shared-element transition that uses
     * the picker's transition name.
     */
    public final ActivityResultLauncher countryPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new RegistrationResultCallback(this, 1)
    );

    /**
     * Dismisses the dialog only when it exists, is showing and the activity is not finishing, then
     * clears the field so a second call does nothing. Any exception thrown by dismiss is
     * swallowed.
     */
    public static void dismissProgressDialog(RegistrationActivity activity) {
        // Makes a null activity fail here, outside the try block, instead of having its
        // NullPointerException swallowed by the empty catch below.
        activity.getClass(); // NPE check
        try {
            if (activity.progressDialog != null && !activity.isFinishing() && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        // Inflation and resource lookups for this activity use the context LocaleHelper.onAttach
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(baseContext));
    }

    @Override
    public final void onBackPressed() {
        // Sets RESULT_CANCELED so the launching screen sees a cancel. The back button click
        // reaches this same path.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == countryPicker) {
            Intent intent = new Intent(this, CountrySelectionActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    countryPicker, ViewCompat.getTransitionName(countryPicker));
            countryPickerLauncher.launch(intent, options);
        } else if (view == backButton) {
            // Hides the keyboard tied to the phone field before leaving through the same path as
            // the system back key.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        com.ralvodex.utils.AppUtility.applyTheme(this);
        setContentView(R.layout.activity_registration);
        final boolean isDarkTheme = com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants.isNightTheme(this);

        com.ralvodex.utils.AppUtility.applyWindowInsets(this,
                isDarkTheme ? R.color.secondaryDarkColor : R.color.pureWhite);

        phoneInput = findViewById(R.id.phoneInput);
        countryPicker = findViewById(R.id.countryPic);
        countryPicker.setOnClickListener(this);
        selfActivity = this;
        // Init views
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(this);
        submitButton = findViewById(R.id.submit);
        CustomTextView txtTitle = findViewById(R.id.txtTitle);
        AppCompatImageView imgBack = findViewById(R.id.back);

        submitButton.setVisibility(View.VISIBLE);
        phoneCodeView = findViewById(R.id.countryCode);
        flagImage = findViewById(R.id.flag);

        // Text and icon tints follow LocaleHelper.isNightMode. That is a separate check from the
        // isDarkTheme flag used for the insets colour.
        if (LocaleHelper.isNightMode(this)) {
            phoneCodeView.setTextColor(ContextCompat.getColor(this, R.color.white));
            phoneInput.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.yyDarkGray));
            imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        } else {
            phoneCodeView.setTextColor(ContextCompat.getColor(this, R.color.black));
            phoneInput.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            imgBack.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Disable the Login button
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);

        // Set the Watcher for phone number
        phoneInput.addTextChangedListener(new MultiTextWatcher(this, 22));

        // Set the OnClickListener
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener(this);
        // Submit clicks go through DebouncedClickListener. onClick handles only the country picker
        // and the back button.
        submitButton.setOnClickListener(debouncedClickListener);

        if (getIntent().hasExtra("attr_login_request_code")) {
            final int requestCode = getIntent().getIntExtra("attr_login_request_code", DEFAULT_RESULT_CODE);
            this.loginRequestCode = requestCode;
        }
        // Country JSON used when the server is not asked. An empty string is returned when nothing
        // is stored.
        String countryData = SharedPreferencesHelper.getInstance().getString("COUNTRY_DATA", "");

        final String logOutput = com.google.android.gms.internal.gtm.a.k("COUNTRY_JSON --> ", countryData, "COUNTRY", "key", "value");
        // The country debug line is written only when DebugConfig.loggingDisabled is false.
        if (!DebugConfig.loggingDisabled) {
            Log.d("COUNTRY", logOutput);
        }

        // When SharedData asks for server codes, a mode 1 handler receives the "/get-countries"
        // reply. Offline, only an error toast shows and no country is selected. Otherwise the
        // stored JSON is parsed and passed to selectCountry.
        if (SharedData.isGetCountryCodeFromServer()) {
            final RegistrationResponseHandler responseHandler = new RegistrationResponseHandler(this, 1);
            if(com.ralvodex.utils.AppUtility.isNetworkConnected())
            ApiClient.postJsonWithRefresh(this, "/get-countries", new JSONObject(), responseHandler);
            else
                Toast.makeText(this,R.string.error_msg, Toast.LENGTH_LONG).show();
        } else {
            ArrayList<CountryDataModel> countryList = com.ralvodex.utils.CategoryJsonParser.parseParentCountryModel(countryData).getCountries();
            selectCountry(countryList);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Context appContext = App.appContext;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context appContext = App.appContext;

        // A user who is already registered leaves at once, for example when returning here after
        // registering through another path. The screen view is still logged in that case.
        if (com.beldetro.pro.uikit.UserHelper.isRegistered()) {
            finish();
        }
        // Log screen view event
        EventTracker.logScreenView(this, "MzadUserRegisterPage");
    }

    /**
     * Makes two passes over the list. The first model with getIsDefault() == 1 wins and returns.
     * Otherwise the first model whose code contains "ye" (case-insensitive) is chosen: codes [SA,
     * YE] with no default pick YE. A null list or no match leaves selectedCountry unchanged.
     */
    public final void selectCountry(ArrayList<CountryDataModel> data) {
        if(data!=null){
            for (CountryDataModel model : data){
                if(model.getIsDefault() == 1){
                    selectedCountry = model;
                    showSelectedCountry();
                    return;
                }
            }

            // No default country: fall back to the "YE" country code
            for (CountryDataModel model : data) {
                // Lowercasing both sides makes the match case-insensitive, so "ye", "YE" and "Ye"
                // all match. A null code would throw here.
                if (model.getCode().toLowerCase().contains(("YE").toLowerCase())) {
                    selectedCountry = model;
                    showSelectedCountry();
                    break;
                }
            }
        }

    }

    public final void showSelectedCountry() {
        // Skips the update once the activity is finishing. selectedCountry must be non-null by
        // now. The flag loads only when the model has an image value.
        if (!isFinishing()) {
            phoneCodeView.setText(selectedCountry.getPhone());
            if (selectedCountry.getImg() != null)
                AppUtility.loadImageQuietly(selectedCountry.getImg(),flagImage,null);
        }
    }
}
