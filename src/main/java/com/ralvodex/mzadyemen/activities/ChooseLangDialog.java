/*
 * Shows choices for two separate languages. One is the interface language, "ar" or "en", through
 * englishOption and arabicOption. The other is the product-listing language, "ar", "en" or "aren",
 * through arButton, enButton and arenButton. onCreate picks a full or an initial layout by the
 * BACK_BUTTON extra, highlights the stored choices and attaches one ChooseLangClickListener per
 * control. Each listener is told apart by a mode from 0 to 7 and is given this activity, whose
 * public fields hold the current choices. isForeground records whether an instance is between
 * onStart and onStop.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;

import app.analytics.EventTracker;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class ChooseLangDialog extends BaseActivity {


    public CustomCardButton englishOption, arabicOption, enButton, arButton, confirmButton, arenButton;
    public TextView subtitle;
    public static boolean isForeground;
    /**
     * Product-listing choice; "aren" is also the fallback for unknown or unreadable stored values.
     */
    public String selectedLanguage = "aren";
    public String currentLanguage = "en";
    /**
     * Set once in onCreate to the interface language found on entry, while currentLanguage is
     * public and can be reassigned afterwards.
     */
    public String initialLanguage = "en";
    public Boolean showBackButton = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onBackPressed() {
        // Back works only when the screen was opened with BACK_BUTTON, and then returns result 2.
        // Otherwise super is never called, so the back key does nothing here.
        if (showBackButton){
            setResult(2,new Intent());
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        supportRequestWindowFeature(1);
        // The night theme uses a literal color id and the day theme white; the initial layout
        // replaces either with editTextValue.
        int windowColor = UIKitConstants.isNightTheme(this)?2131100010:R.color.white;
        showBackButton = getIntent().getBooleanExtra("BACK_BUTTON", false);
        if (showBackButton){
            AppUtility.applyTheme(this);
            setContentView(R.layout.activity_language);
        } else {
            AppUtility.applyTheme(this);
            setContentView(R.layout.activity_language_init);
            windowColor = R.color.editTextValue;
        }
        AppUtility.applyWindowInsets(this,windowColor);

        findViewById(R.id.txtSearchTitle).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.txtSearchTitle)).setText(R.string.language_option_app_title);
        englishOption = findViewById(R.id.btnEn);
        arabicOption = findViewById(R.id.btnAr);
        confirmButton = findViewById(R.id.btnConfirm);
        arenButton = findViewById(R.id.option2);
        enButton = findViewById(R.id.option1);
        arButton = findViewById(R.id.btnArEn);
        ImageView backButton = findViewById(R.id.settings_arrow);
        RelativeLayout settingsBack = findViewById(R.id.relative_toolbar_settingsBack);
        CustomTextView txtTitle = findViewById(R.id.txtTitle);
        CustomTextView selectLangTitle = findViewById(R.id.selectLang);
        // All seven labels get one color: green at night, lightForeground by day.
        if(LocaleHelper.isNightMode(this)){
            txtTitle.setTextColor(ContextCompat.getColor(this,R.color.green));
            selectLangTitle.setTextColor(ContextCompat.getColor(this,R.color.green));
            englishOption.setTextColor(ContextCompat.getColor(this,R.color.green));
            arabicOption.setTextColor(ContextCompat.getColor(this,R.color.green));
            enButton.setTextColor(ContextCompat.getColor(this,R.color.green));
            arButton.setTextColor(ContextCompat.getColor(this,R.color.green));
            arenButton.setTextColor(ContextCompat.getColor(this,R.color.green));
        } else {
            txtTitle.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            selectLangTitle.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            englishOption.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            arabicOption.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            enButton.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            arButton.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
            arenButton.setTextColor(ContextCompat.getColor(this,R.color.lightForeground));
        }

        subtitle = findViewById(R.id.Subtitle);
        FrameLayout subtitleNav = findViewById(R.id.subtitle_nav);
        subtitleNav.setOnClickListener(new ChooseLangClickListener(this, 0));
        // Without BACK_BUTTON the back row is INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if(showBackButton){
            settingsBack.setVisibility(View.VISIBLE);
        }
        else {
            settingsBack.setVisibility(View.INVISIBLE);
        }
        // All three product options start unselected, so the switch below leaves exactly one
        // highlighted. If the stored user cannot be read, the catch sets "aren" but highlights
        // none.
        arenButton.setImageEnable(false);
        enButton.setImageEnable(false);
        arButton.setImageEnable(false);
        try {
            selectedLanguage = UserHelper.getStoredUser().getUserProductsLanguage();
            // A null value from the stored user makes this String switch throw
            // NullPointerException, which the catch below handles like any other failure.
            switch (selectedLanguage) {
                case "ar":
                    arButton.setImageEnable(true);
                    break;
                case "en":
                    enButton.setImageEnable(true);
                    break;
                case "aren":
                    arenButton.setImageEnable(true);
                    break;
                default:
                    selectedLanguage = "aren";
                    arenButton.setImageEnable(true);
                    break;
            }
        } catch (Exception e) {
            selectedLanguage = "aren";
        }
        // Any language other than "ar" is treated as English; for example, "fr" highlights
        // englishOption and sets "en".
        String currentLang = LocaleHelper.getLanguage(this);
        if (currentLang.equals("ar")){
            arabicOption.setImageEnable(true);
            englishOption.setImageEnable(false);
            currentLanguage = "ar";
        } else {
            englishOption.setImageEnable(true);
            arabicOption.setImageEnable(false);
            currentLanguage = "en";
        }
        initialLanguage = currentLanguage;
        backButton.setOnClickListener(new ChooseLangClickListener(this, 1));
        arenButton.setOnClickListener(new ChooseLangClickListener(this, 2));
        enButton.setOnClickListener(new ChooseLangClickListener(this, 3));
        arButton.setOnClickListener(new ChooseLangClickListener(this, 4));
        englishOption.setOnClickListener(new ChooseLangClickListener(this, 5));
        arabicOption.setOnClickListener(new ChooseLangClickListener(this, 6));
        confirmButton.setOnClickListener(new ChooseLangClickListener(this, 7));
        // Writes the normalized choice back on every creation, so an unknown stored value such as
        // "de" is saved as "aren".
        UserHelper.saveUserProductsLanguage(selectedLanguage);
    }
    /**
     * Marks one of three options as chosen by highlighting the first argument and clearing the
     * other two; the argument order decides which.
     */
    public static void selectOnly(CustomCardButton one, CustomCardButton two, CustomCardButton three) {
        one.setImageEnable(true);
        two.setImageEnable(false);
        three.setImageEnable(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read as a string, with "0" when the preference is missing, and pushed to the view on
        // each resume.
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        updateNotificationCount(notificationCount);
        EventTracker.logScreenView(this, "LanguageSelectionPage");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Static, so it reflects the last instance to start or stop, not this one in particular.
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public final void updateNotificationCount(String notificationCount) {
        // runOnUiThread runs the update at once when already on the UI thread and otherwise posts
        // it there, so callers may be on any thread.
        runOnUiThread(new com.google.firebase.perf.metrics.b(8, this, notificationCount));
    }
}
