/*
 * Asks the user to confirm reposting an ad in a borderless, transparent-window activity. The
 * prompt text comes from the MESSAGE extra, and the two buttons are wired to RepostClickListener
 * instances with codes 0 and 1, which act on this activity.
 */
package com.ralvodex.mzadyemen.dialogs;

import dialog.listeners.RepostClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class ConfirmationDialogRepost extends BaseActivity {
    public static final int initialValue = 0;

    public TextView confirmButton, cancelButton, messageText;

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
        setContentView(R.layout.repost_confirmation_dialog);
        confirmButton = findViewById(R.id.cancelButton);
        cancelButton = findViewById(R.id.txtSubmit);
        messageText = findViewById(R.id.messageText);


        // A missing MESSAGE extra gives null, which leaves the message view empty.
        String message = getIntent().getStringExtra("MESSAGE");
        messageText.setText(message);


        // Code 0 goes to the view bound as cancelButton and code 1 to confirmButton; the listener
        // branches on these codes.
        cancelButton.setOnClickListener(new RepostClickListener(ConfirmationDialogRepost.this, 0));
        confirmButton.setOnClickListener(new RepostClickListener(ConfirmationDialogRepost.this, 1));

    }
}
