/*
 * Explains that a category needs a paid package and offers a WhatsApp contact, in a borderless,
 * transparent-window activity. A serialized CheckPackagesModel from the intent chooses the
 * WhatsApp number, the button label and the HTML message body, and the title is built from the
 * CAT_NAME extra. Close goes to ClickHandler with code 2, and the WhatsApp button goes to
 * MultiClickListener with code 1.
 */
package com.ralvodex.mzadyemen.dialogs;

import app.chat.ClickHandler;

import dialog.listeners.MultiClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.CheckPackagesModel;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class PaidAdConfirmationDialog extends BaseActivity {

    public TextView messageView, closeButton, whatsAppButton;
    public CheckPackagesModel packageModel = null;
    public String message, whatsAppNumber;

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
        setContentView(R.layout.dialog_confirm_paid_ad);

        // The model is used without a null check below, so callers must always put a
        // CheckPackagesModel extra.
        packageModel = (CheckPackagesModel) getIntent().getSerializableExtra("CheckPackagesModel");

        TextView titleView = findViewById(R.id.titleView);
        // CAT_NAME fills the placeholder in the titleOfPackages format string.
        titleView.setText(getString(R.string.titleOfPackages, getIntent().getStringExtra("CAT_NAME")));

        messageView = findViewById(R.id.messageText);
        closeButton = findViewById(R.id.cancelButton);
        whatsAppButton = findViewById(R.id.txtSubmit);

        // The null check comes first so that comparing the boxed value with 1 cannot fail on
        // unboxing; only a value of 1 switches to the upgrade label and the model's own number.
        if (packageModel.getWhatsApp() != null && packageModel.getWhatsApp() == 1) {
            whatsAppButton.setText(getString(R.string.whatsapp_package_upgrade));
            whatsAppNumber = packageModel.getWhatsAppNumber();
        } else {
            // Any other case keeps the layout's button text and falls back to the shared
            // package-support number from AppConstants.
            whatsAppNumber = AppConstants.package_support_whatsapp;
        }

        message = packageModel.getMessage();

        closeButton.setOnClickListener(new ClickHandler(this,2));
        // Code 1 here, while OpenWhatsAppDialog passes 0, lets MultiClickListener tell which
        // screen's WhatsApp button fired.
        whatsAppButton.setOnClickListener(new MultiClickListener(1,this,PaidAdConfirmationDialog.this));

        RelativeLayout main_lay = findViewById(R.id.main_lay);

        // The message is parsed as HTML, so tags in it render as styling; a null or empty message
        // leaves the layout's default text.
        if (!TextUtils.isEmpty(message))
            messageView.setText(Html.fromHtml(message));
    }
}
