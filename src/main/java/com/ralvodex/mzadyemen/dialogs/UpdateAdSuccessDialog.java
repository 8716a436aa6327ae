/*
 * Confirms that an ad was updated, in a borderless, transparent-window activity whose panel
 * background follows night mode. The OK and close controls each get an
 * UpdateAdSuccessClickListener with codes 0 and 1, which act on this activity.
 */
package com.ralvodex.mzadyemen.dialogs;

import dialog.listeners.UpdateAdSuccessClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

public class UpdateAdSuccessDialog extends BaseActivity {
    public static final int initialValue = 0;
    public ImageView closeButton;
    public CustomCardButton okButton;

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
        setContentView(R.layout.dialog_update_ad_success);

        closeButton = findViewById(R.id.closeButton);
        okButton = findViewById(R.id.confirmButton);

        RelativeLayout main_lay = findViewById(R.id.main_lay);
        // The night or day drawable is applied to main_lay because the window itself is
        // transparent.
        boolean isNightMode = LocaleHelper.isNightMode(UpdateAdSuccessDialog.this);
        if (isNightMode)
            main_lay.setBackgroundResource(R.drawable.bg_dialog_night);
        else
            main_lay.setBackgroundResource(R.drawable.bg_dialog);

        // One listener class serves both controls: code 0 for the OK card button and code 1 for
        // the close icon.
        okButton.setOnClickListener(new UpdateAdSuccessClickListener(this, 0));
        closeButton.setOnClickListener(new UpdateAdSuccessClickListener(this, 1));

    }
}
