/*
 * Shows a title and message in a borderless, transparent-window activity and can offer a WhatsApp
 * action. Title, message, an enable flag and a number come from intent extras; the WhatsApp button
 * is visible only when the flag equals "1". Cancel and close use OpenWhatsAppClickListener with
 * codes 0 and 1, and the WhatsApp button uses MultiClickListener. Phone numbers in the message are
 * marked up but are not tappable.
 */
package com.ralvodex.mzadyemen.dialogs;

import dialog.listeners.OpenWhatsAppClickListener;
import dialog.listeners.MultiClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class OpenWhatsAppDialog extends BaseActivity {

    /**
     * Set back to true on every resume; nothing in this class sets it to false.
     */
    public boolean canShow = true;
    public TextView titleView, messageView, cancelButton, whatsAppButton;
    public ImageView closeButton;
    public String title, message;
    /**
     * Defaulting to "" keeps isWhatsAppEnabled.equals from failing when the extra is absent.
     */
    public String isWhatsAppEnabled = "", whatsAppNumber = "";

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
        setContentView(R.layout.dialog_whatsapp);

        titleView = findViewById(R.id.titleView);
        messageView = findViewById(R.id.messageText);
        cancelButton = findViewById(R.id.cancelButton);
        whatsAppButton = findViewById(R.id.whatsAppButton);
        closeButton = findViewById(R.id.closeButton);

        cancelButton.setOnClickListener(new OpenWhatsAppClickListener(this,0));
        // MultiClickListener gets code 0 and this activity twice, once as its context and once as
        // the dialog it acts for.
        whatsAppButton.setOnClickListener(new MultiClickListener(0,this, OpenWhatsAppDialog.this));
        closeButton.setOnClickListener(new OpenWhatsAppClickListener(this,1));

        RelativeLayout main_lay = findViewById(R.id.main_lay);
        boolean isNightMode = LocaleHelper.isNightMode(OpenWhatsAppDialog.this);
        if (isNightMode)
            main_lay.setBackgroundResource(R.drawable.bg_dialog_night);
        else
            main_lay.setBackgroundResource(R.drawable.bg_dialog);

        title = getIntent().getStringExtra("title_dialog");
        message = getIntent().getStringExtra("msg_dialog");

        if (getIntent().hasExtra("IS_WHATSAPP"))
            isWhatsAppEnabled = getIntent().getStringExtra("IS_WHATSAPP");
        if (getIntent().hasExtra("WHATSAPP_NUMBER"))
            whatsAppNumber = getIntent().getStringExtra("WHATSAPP_NUMBER");
        // Only the exact string "1" shows the button: "1" makes it visible, while "", "0" or
        // "true" hide it with GONE, which also frees its space in the layout.
        if (isWhatsAppEnabled.equals("1"))
            whatsAppButton.setVisibility(View.VISIBLE);
        else
            whatsAppButton.setVisibility(View.GONE);

        titleView.setText(title);
        messageView.setText(message);
        // With links marked not clickable, Linkify.addLinks still styles the phone numbers but
        // installs no link movement method, so tapping a number does not open the dialer.
        messageView.setLinksClickable(false);
        Linkify.addLinks(messageView, Linkify.PHONE_NUMBERS);
    }


    @Override
    public void onResume() {
        super.onResume();

        canShow = true;
    }
}
