/*
 * Shows an ad-payment confirmation as a borderless, transparent-window activity styled like a
 * dialog. The title, message and submit-button text all come from intent extras, and the cancel
 * and submit buttons each get an AdsPayClickListener bound to this activity.
 */
package com.ralvodex.mzadyemen.dialogs;

import dialog.listeners.AdsPayClickListener;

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

public class AdsPayConfirmationDialog extends BaseActivity {

    public TextView mTitle, mMessage, mCancel, mSubmit;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that the locale chosen by LocaleHelper applies to the
        // resources this screen loads.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtilityFacade.applyTheme(this);
        // The window feature has to be requested before setContentView, or Android throws once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the rounded shape of the dialog layout show instead
        // of a full-screen panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_confirm_ads_pay);

        mTitle = findViewById(R.id.txtTitle);
        mMessage = findViewById(R.id.txtMessage);
        mCancel = findViewById(R.id.cancelButton);
        mSubmit = findViewById(R.id.txtSubmit);

        // Cancel and submit share one listener class and are told apart by the int passed in (0
        // and 1).
        mCancel.setOnClickListener(new AdsPayClickListener(this, 0));
        mSubmit.setOnClickListener(new AdsPayClickListener(this, 1));

        // A missing extra yields null, and TextView.setText(null) shows empty text rather than
        // failing.
        String title = getIntent().getStringExtra("Title");
        mTitle.setText(title);
        String btnSubmit = getIntent().getStringExtra("btnSubmit");
        mSubmit.setText(btnSubmit);
        String Message = getIntent().getStringExtra("Message");
        mMessage.setText(Message);
    }

}
