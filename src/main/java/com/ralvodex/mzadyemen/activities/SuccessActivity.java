/*
 * Shows a success confirmation. Its icon, message and button label come from the optional intent
 * extras "ICON", "SUCCESS_STR" and "BUTTON_STR", and any extra left out keeps what the layout
 * defines. Clicks on the action button go to ActivityClickListener with mode 17.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public class SuccessActivity extends BaseActivity {
    public CustomTextView messageView;
    public ImageView iconView;

    /**
     * Default for getIntExtra, returned when the "ICON" key holds something other than an int.
     */
    public static final int NO_ICON = 0;

    public CustomCardButton actionButton;

    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(LocaleHelper.onAttach(baseContext));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        com.ralvodex.utils.AppUtility.applyTheme(this);
        setContentView(R.layout.activity_on_success);
        final boolean isDarkTheme = com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants.isNightTheme(this);

        com.ralvodex.utils.AppUtility.applyWindowInsets(this,
                isDarkTheme ? R.color.darkContainerSurface : R.color.white);
        actionButton = findViewById(R.id.action_btn);
        messageView = findViewById(R.id.message);
        iconView = findViewById(R.id.icon_img);


        actionButton.setOnClickListener(new ActivityClickListener(this, 17));



        // Each extra is checked with hasExtra first, so a missing key never overwrites the
        // layout's content.
        if (getIntent().hasExtra("ICON")) {
            final int imageId = getIntent().getIntExtra("ICON", NO_ICON);
            iconView.setImageResource(imageId);
        }

        if (getIntent().hasExtra("SUCCESS_STR")) {
            final String message = getIntent().getStringExtra("SUCCESS_STR");
            messageView.setText(message);
        }

        if (getIntent().hasExtra("BUTTON_STR")) {
            final String buttonStr = getIntent().getStringExtra("BUTTON_STR");
            actionButton.setText(buttonStr);
        }


    }
}
