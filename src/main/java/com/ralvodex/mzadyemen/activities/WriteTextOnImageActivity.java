/*
 * Presents a dialog-like screen for typing a short text. It has no title bar and a transparent
 * window, and it reads a character limit from the intent. That limit appears in the title and is
 * enforced on the input with a length filter. The rounded background follows night mode.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.widget.LinearLayout;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class WriteTextOnImageActivity extends BaseActivity {

    public CustomEditText textInput;
    public CustomTextView counterLabel;

    /**
     * The maximum input length, from the "character_limit" extra, or 15 when that extra is absent.
     */
    public int characterLimit;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because window features must be
        // requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       AppUtility.applyTheme(this);
        setContentView(R.layout.activity_write_text_on_camera);

        Intent intent = getIntent();
        characterLimit = intent.getIntExtra("character_limit",15);
        counterLabel = findViewById(R.id.counter);
        CustomTextView title = findViewById(R.id.title);
        title.setText(getString(R.string.latin_only_and_max_character, String.valueOf(characterLimit)));

        textInput = findViewById(R.id.text_input);
        // With the default of 15, the filter drops any characters typed or pasted beyond the
        // fifteenth.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(characterLimit);
        textInput.setFilters(new InputFilter[] { filter });

        LinearLayout rootLayout = findViewById(R.id.root_layout);
        // Night mode picks the dark rounded drawable, otherwise the white one.
        int layout_background_resource = LocaleHelper.isNightMode(this) ? R.drawable.drawable_radius_10_image_background_dark : R.drawable.drawable_radius_10_white;
        rootLayout.setBackgroundResource(layout_background_resource);

        counterLabel.setOnClickListener(new ActivityClickListener(this,20));
    }
}
