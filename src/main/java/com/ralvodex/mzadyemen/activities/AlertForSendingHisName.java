/*
 * Shows a dialog-styled activity with a header, a name field, a description and a close button.
 * onCreate removes the title bar, applies the platform dialog theme with a transparent window
 * background, then picks the description text from the launch extras. Header and close clicks go
 * to AlertNameClickListener with modes 0 and 1.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class AlertForSendingHisName extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public CustomTextView headerText, descriptionText;
    public CustomEditText nameInput;
    public ImageButton closeButton;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtility.applyTheme(this);
        // 1 is Window.FEATURE_NO_TITLE, and like any window feature it has to be requested before
        // setContentView.
        supportRequestWindowFeature(1);
        getTheme().applyStyle(android.R.style.Theme_Dialog, true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_name);
        headerText = (CustomTextView) findViewById(R.id.lable);
        nameInput = findViewById(R.id.firstname);
        closeButton = findViewById(R.id.ad_close);
        descriptionText = (CustomTextView) findViewById(R.id.lable_desc);
        headerText.setOnClickListener(new AlertNameClickListener(this, 0));

        closeButton.setOnClickListener(new AlertNameClickListener(this, 1));
        // FROM_CHAT true picks the chat text and false the save text; without the extra the
        // layout's own text stays.
        if (getIntent().hasExtra("FROM_CHAT")) {
            boolean bundle = getIntent().getExtras().getBoolean("FROM_CHAT");
            if (bundle) {
                descriptionText.setText(getString(R.string.lable_desc_chat));
            } else {
                descriptionText.setText(getString(R.string.lable_desc_save));
            }
        }
        // Applied last, so a DESC extra replaces either text chosen above.
        if (getIntent().hasExtra("DESC")) {
            String description = getIntent().getExtras().getString("DESC");
            descriptionText.setText(description);
        }
    }
}
