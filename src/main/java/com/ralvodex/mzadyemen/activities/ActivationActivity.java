/*
 * Lets a user enter an activation PIN for a phone number the caller supplies, with a back arrow, a
 * secondary button and a reusable message dialog. onCreate reads the country, number and
 * new-number flag from the launching intent. It then hands PIN completion to a
 * MultiCallbackHandler and the secondary button to a DebouncedClickListener, each built with this
 * activity. The main-thread MessageHandler is built the same way, and the public fields are the
 * state these objects can reach through that reference.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import app.analytics.EventTracker;
import app.dispatch.MessageHandler;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.CountryDataModel;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.CrashHandler;
import com.pin.PinEntryEditText;

public class ActivationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero, reused as the handler message code, the dialog window argument, the back-arrow result
     * code (equal to RESULT_CANCELED) and a listener mode.
     */
    public static final int DEFAULT_VALUE = 0;
    public CountryDataModel country;
    public ImageView backButton, placeholderImage;
    public PinEntryEditText pinEntry;
    public ActivationActivity self;
    public String number;
    /**
     * Starts as "0", but onCreate overwrites it with the extra, which is null when the intent has
     * no isNewNumber.
     */
    public String isNewNumber = "0";
    public Dialog dialog;
    /**
     * Bound to the main looper, so every message it receives is handled on the UI thread.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 7);
    public final ActivationResponseHandler activationListener = new ActivationResponseHandler(this, 0);

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context appContext = App.appContext;
        EventTracker.logScreenView(this, "MzadUserNoActivation");
    }

    /**
     * Queues message 0 instead of working inline, so the handler runs it after the current
     * main-thread task returns.
     */
    public final void scheduleRefresh() {
        handler.sendEmptyMessage(DEFAULT_VALUE);
    }

    /**
     * Builds the dialog only on the first call and keeps it in dialog; later calls just replace
     * the message text and show it again.
     */
    public final void showMessageDialog(String str) {
        View inflate;
        if (this.dialog == null) {
            inflate = LayoutInflater.from(this).inflate(R.layout.alert, null);
            Dialog dialog2 = new Dialog(this, R.style.CustomFullHeightDialog);
            this.dialog = dialog2;
            // The feature must be requested before setContentView.
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key and outside taps cannot dismiss it, so it closes only through code that
            // holds dialog.
            this.dialog.setCancelable(false);
            this.dialog.setContentView(inflate);
            androidx.appcompat.graphics.drawable.a.x(this.dialog.getWindow(), DEFAULT_VALUE);
        }
        ((MaterialTextView) this.dialog.findViewById(R.id.message)).setText(str);
        this.dialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            setResult(DEFAULT_VALUE);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_active_account_for_notification);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.mainBackgroundColorDark : R.color.mainBackgroundColor);
        // getSerializableExtra and getStringExtra return null for a key the intent lacks.
        this.country = (CountryDataModel) getIntent().getSerializableExtra("country");
        this.number = getIntent().getStringExtra("NUMBER");
        this.isNewNumber = getIntent().getStringExtra("isNewNumber");
        this.self = this;
        this.backButton = (ImageView) findViewById(R.id.settings_arrow);
        this.backButton.setOnClickListener(this);
        this.placeholderImage = (ImageView) findViewById(R.id.placeholder_image);
        // The image takes no layout space.
        this.placeholderImage.setVisibility(View.GONE);
        findViewById(R.id.btn_DontHave).setOnClickListener(new DebouncedClickListener(this));
        PinEntryEditText pinEntryEditText = findViewById(R.id.txt_activationPin);
        this.pinEntry = pinEntryEditText;
        // findViewById returns null when the layout has no view with that id, so the PIN listener
        // is attached only if the view exists.
        if (pinEntryEditText != null) {
            pinEntryEditText.setOnPinEnteredListener(new MultiCallbackHandler(this, DEFAULT_VALUE));
        }
        // Replaces the default uncaught-exception handler for every thread in the process, not
        // only this screen, until something else sets one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, DEFAULT_VALUE));
    }

    @Override
    public final void onPause() {
        super.onPause();
        Context appContext = App.appContext;
    }
}
