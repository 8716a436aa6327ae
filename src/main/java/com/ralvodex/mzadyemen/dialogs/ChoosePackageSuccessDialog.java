/*
 * Shows a success message after a package is chosen, as a borderless, transparent-window activity.
 * The text comes from the MESSAGE extra, the panel background follows night mode, and the OK
 * button hands its click to a ClickDispatcher built with this activity and code 6.
 */
package com.ralvodex.mzadyemen.dialogs;

import app.dispatch.ClickDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class ChoosePackageSuccessDialog extends BaseActivity {

    /**
     * Starts as "", but the intent value replaces it in onCreate and may be null when the extra is
     * absent.
     */
    public String message = "";
    public TextView okButton;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtilityFacade.applyTheme(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_confirm_choose_package_success);
        message = getIntent().getStringExtra("MESSAGE");
        okButton = findViewById(R.id.okButton);

        RelativeLayout main_lay = findViewById(R.id.main_lay);
        // Picks the night or day panel drawable from LocaleHelper's night-mode flag, because the
        // transparent window leaves that panel as the only visible background.
        boolean isNightMode = LocaleHelper.isNightMode(ChoosePackageSuccessDialog.this);
        if (isNightMode)
            main_lay.setBackgroundResource(R.drawable.bg_dialog_night);
        else
            main_lay.setBackgroundResource(R.drawable.bg_dialog);

        CustomTextView messageText = findViewById(R.id.titleTv);
        messageText.setText(message);

        // ClickDispatcher receives this activity and the fixed code 6 and decides what the tap
        // does.
        okButton.setOnClickListener(new ClickDispatcher(this, 6));
    }

}
