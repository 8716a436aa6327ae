/*
 * Shows the confirmation screen after an advertisement is added or edited, with controls to close,
 * post another, go home or promote. onClick picks the action by comparing the clicked view with
 * the stored controls. The promote path forwards this screen's launch extras to
 * PromotedPackageSelectActivity through packageLauncher, whose result goes to a
 * MultiCallbackHandler built with mode 2. Every call to finish plays the same slide-out animation,
 * and back presses go to a BackPressCallback.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.EventTracker;
import backpress.BackPressCallback;

import com.beldetro.pro.uikit.LocaleHelper;
import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.ralvodex.custom.CustomIconifiedButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.Objects;

public class AddEditAdvertiseSuccessActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView closeImage;
    public TextView titleText;
    public CustomIconifiedButton doneButton, homeButton;
    public ShopCustomCardButton promoteButton;
    /**
     * Registered in a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher packageLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler(this,2));

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after every finish call, so each exit from this screen uses the same slide
        // animation.
        overridePendingTransition(R.anim.left_right, R.anim.to_right);
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage || view == titleText) {
            finish();
            // finish does not stop this method. The runnable still fires 500 ms later on the main
            // thread, while this screen is already finishing.
            new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(this,2), 500);
            return;
        }
        if (view == doneButton) {
            finish();
           AppUtility.startAddAdvertise(this);
            return;
        }
        if (view == homeButton) {
            // The caller receives RESULT_OK with an empty intent.
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }
        if (view == promoteButton) {
            Intent intent = new Intent(this, PromotedPackageSelectActivity.class);
            Bundle extras = getIntent().getExtras();
            // Throws before anything is launched if this screen was started without extras,
            // because they are copied into the next screen's intent.
            Objects.requireNonNull(extras);
            intent.putExtras(extras);
            packageLauncher.launch(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_adsuccess);
        AppUtility.applyWindowInsets(this,2131099897);
        closeImage = findViewById(R.id.ad_close);
        doneButton = findViewById(R.id.done);
        homeButton = findViewById(R.id.home);
        closeImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        promoteButton = findViewById(R.id.promotion);
        promoteButton.setOnClickListener(this);
        titleText = findViewById(R.id.addAdvertiseSuccess);
        titleText.setOnClickListener(this);
        if (getIntent().hasExtra("CAT_ID")) {
            getIntent().getStringExtra("CAT_ID");
        }
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this,2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logScreenView(this, "MzadAddAdvSuccessPage");
    }
}
