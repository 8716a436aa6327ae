/*
 * Form for registering a company with a name, phone number, email and optional details. The three
 * required fields report their edits to this activity as a TextWatcher, and onTextChanged enables
 * the submit button only while all three hold text. On submit, onClick reads the fields again,
 * checks them in a fixed order and shows the first failing message as a toast. When every check
 * passes, it posts the values as JSON to /create-company, and a JsonResponseHandler bound to this
 * activity handles the reply. The toolbar also offers back navigation and a bell that opens the
 * notification screen.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.filter.JsonResponseHandler;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.notification.NotificationActivity;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;

import org.json.JSONObject;

public class CompanyRegisterActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    public final static int defaultId = 0;
    public CustomCardEditText nameInput;
    public CustomCardEditText detailsInput;
    public CustomCardEditText numberInput;
    public CustomCardEditText emailInput;
    public CustomCardButton submitButton;
    public ImageView backButton;
    public TextView titleView;
    public FrameLayout notificationButton;
    public ProgressBar progressBar;
    public String companyName;
    public String companyNumber;
    public String companyEmail;
    public String companyDetails;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View v) {

        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            companyName = nameInput.getText();
            companyNumber = numberInput.getText();
            companyEmail = emailInput.getText();
            companyDetails = detailsInput.getText();
            // Checks run in order and stop at the first failure: empty name, empty number, empty
            // email, an email that does not match the Android address pattern, then the number's
            // length. Details may be empty.
            if (companyName.isEmpty()) {
                Toast.makeText(CompanyRegisterActivity.this, "" + getString(R.string.empty_company_name_message), Toast.LENGTH_SHORT).show();

            } else if (companyNumber.isEmpty()) {
                Toast.makeText(CompanyRegisterActivity.this, "" + getString(R.string.empty_company_phone_message), Toast.LENGTH_SHORT).show();
            } else if (companyEmail.isEmpty()) {
                Toast.makeText(CompanyRegisterActivity.this, "" + getString(R.string.empty_email_message), Toast.LENGTH_SHORT).show();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(companyEmail).matches()) {
                Toast.makeText(CompanyRegisterActivity.this, "" + getString(R.string.invalid_email_pattern), Toast.LENGTH_SHORT).show();
            } else if (companyNumber.length() != 8) {
                Toast.makeText(CompanyRegisterActivity.this, "" + getString(R.string.phone_number_length), Toast.LENGTH_SHORT).show();
            } else {
                // Code 13 is passed to the handler together with this activity.
                JsonResponseHandler handler = new JsonResponseHandler(this, 13);
                JSONObject object = new JSONObject();
                try {
                    object.put("companyName", companyName);
                    object.put("companyNumber", companyNumber);
                    object.put("companyEmail", companyEmail);
                    object.put("companyDetails", companyDetails);
                } catch (Exception e) {
                }
                ApiClient.post(this, "/create-company", object, handler);
            }

        } else if (v == notificationButton) {
            startActivity(new Intent(this, NotificationActivity.class));

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_company_register);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.darkPrimaryColor : R.color.purple_200);

        progressBar = findViewById(R.id.loading_bar);
        nameInput = findViewById(R.id.company_name_input);
        numberInput = findViewById(R.id.company_number_input);
        emailInput = findViewById(R.id.company_email_input);
        detailsInput = findViewById(R.id.company_details_input);
        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        // The details field gets no watcher because it does not take part in enabling submit.
        nameInput.addTextWatcher(this);
        numberInput.addTextWatcher(this);
        emailInput.addTextWatcher(this);
        // titleView is bound to the notification count view.
        titleView = findViewById(R.id.notification_count);
        notificationButton = findViewById(R.id.notification_button);
        notificationButton.setOnClickListener(this);
        TextView appTitle = findViewById(R.id.custom_home_app_title);
        appTitle.setVisibility(View.VISIBLE);
        appTitle.setText(R.string.land_area);

    }

    @Override
    public final void onResume() {
        super.onResume();
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        // Posts the stored notification count to the UI thread, using "0" when none was saved.
        runOnUiThread(new com.google.firebase.perf.metrics.b(10, this, notificationCount));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state follows the three required fields on every keystroke, and a disabled
        // button is dimmed to 30% opacity. Length and email format are checked only on submit.
        if (!nameInput.getText().isEmpty() && !numberInput.getText().isEmpty() && !emailInput.getText().isEmpty()) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.3f);
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
