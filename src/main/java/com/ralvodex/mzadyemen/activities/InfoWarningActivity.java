/*
 * Shows a small dialog-styled screen with a title, a message and a dismiss label, all taken from
 * the launching intent. onCreate applies the app theme and makes the window untitled and
 * transparent before inflating the layout, so only the rounded panel is visible. The close icon,
 * the dismiss button and the back key all end the same way. When the intent marked the launch as
 * coming from a push, the home tab activity is started first, and then this screen finishes.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class InfoWarningActivity extends BaseActivity {


    /**
     * A missing title or message extra leaves these null, and setText then shows empty text.
     */
    public String title, dismissMessage;
    public String message;

    public boolean isFromPush;
    public TextView titleView, dismissButton, messageView;

    /**
     * Wraps the base context through LocaleHelper, so this screen's resources follow its locale
     * setting.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtility.applyTheme(this);
        // This must run before setContentView, because window features cannot be requested once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.info_warning_dialog_fragment);

        titleView = findViewById(R.id.title_dialog);
        messageView = findViewById(R.id.msg_dialog);
        dismissButton = findViewById(R.id.dismiss_dialog_button);

        AppCompatImageView topCloseImage = findViewById(R.id.dismiss_dialog);
        topCloseImage.setVisibility(View.VISIBLE);
        dismissButton.setOnClickListener(v -> {
            if (isFromPush) {
                startActivity(new Intent(this, QatarAuctionHomeTabActivityNew.class));
            }
            finish();
        });
        topCloseImage.setOnClickListener(v -> {
            if (isFromPush) {
                startActivity(new Intent(this, QatarAuctionHomeTabActivityNew.class));
            }
            finish();
        });
        RelativeLayout mainLayout = findViewById(R.id.main_layout);

        // Picks the dark or the light rounded background to match night mode.
        int background = LocaleHelper.isNightMode(this)
                ? R.drawable.round_corner_black
                : R.drawable.round_corner_white;
        mainLayout.setBackgroundResource(background);
        title = getIntent().getStringExtra("title_dialog");
        message = getIntent().getStringExtra("msg_dialog");
        // Without a dismiss extra, the button shows the ok string.
        if (getIntent().hasExtra("dismiss_msg_dialog"))
            dismissMessage = getIntent().getStringExtra("dismiss_msg_dialog");
        else dismissMessage = getString(R.string.ok);
        // isFromPush stays false unless the extra is present.
        if (getIntent().hasExtra("IS_FROM_PUSH"))
            isFromPush = getIntent().getBooleanExtra("IS_FROM_PUSH", false);

        titleView.setText(title);
        messageView.setText(message);
        dismissButton.setText(dismissMessage);
    }

    @Override
    public final void onBackPressed() {
        if (isFromPush) {
            startActivity(new Intent(this, QatarAuctionHomeTabActivityNew.class));
        }
        finish();
    }
}
