/*
 * Asks the user to confirm account deletion in a borderless, transparent-window activity. It can
 * also run in a banner mode: when the bannerDelDialog extra holds non-empty text, that text
 * replaces the message, the first button reads OK, and both texts turn white. Three controls get
 * DeleteAccountClickListener instances with codes 0, 1 and 2, and the panel background follows
 * night mode.
 */
package com.ralvodex.mzadyemen.dialogs;

import dialog.listeners.DeleteAccountClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class ConfirmationDialogDeleteAccount extends BaseActivity {
    public static final int initialValue = 0;
    public TextView confirmButton, cancelButton;
    public CustomTextView messageText;
    public ImageView closeButton;
    public String bannerMessage;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtilityFacade.applyTheme(ConfirmationDialogDeleteAccount.this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.delete_account_dialog);
        // Reads the banner only when the extra exists; otherwise bannerMessage stays null and the
        // layout's own message is kept.
        if (getIntent().hasExtra("bannerDelDialog")) {
            bannerMessage = getIntent().getStringExtra("bannerDelDialog");

        }
        confirmButton = findViewById(R.id.cancelButton);
        messageText = findViewById(R.id.messageText);
        closeButton = findViewById(R.id.closeButton);
        cancelButton = findViewById(R.id.confirmButton);
        RelativeLayout main_lay = findViewById(R.id.main_lay);
        boolean isNightMode = LocaleHelper.isNightMode(ConfirmationDialogDeleteAccount.this);
        if (isNightMode)
            main_lay.setBackgroundResource(R.drawable.bg_dialog_night);
        else
            main_lay.setBackgroundResource(R.drawable.bg_dialog);
        // TextUtils.isEmpty covers both null and "", so an extra that is present but empty still
        // leaves the normal delete prompt in place.
        if (!TextUtils.isEmpty(bannerMessage)) {
            messageText.setText(bannerMessage);
            confirmButton.setText(getString(R.string.ok));
            // White text is set only in banner mode; in normal mode the colours come from the
            // layout.
            messageText.setTextColor(getResources().getColor(R.color.white));
            confirmButton.setTextColor(getResources().getColor(R.color.white));
        }
        // The same listener class serves all three controls, and the int (0, 1 or 2) tells them
        // apart.
        cancelButton.setOnClickListener(new DeleteAccountClickListener(ConfirmationDialogDeleteAccount.this, 0));
        confirmButton.setOnClickListener(new DeleteAccountClickListener(ConfirmationDialogDeleteAccount.this, 1));
        closeButton.setOnClickListener(new DeleteAccountClickListener(ConfirmationDialogDeleteAccount.this, 2));
    }
}
