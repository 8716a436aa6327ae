/*
 * Runs the first-launch tutorial. onCreate chooses light or dark images, builds three
 * TutorialModel pages and connects them to a ViewPager with a circle indicator, a page-change
 * listener and a skip button. The static isShowing flag is true between onStart and onStop, so any
 * code can read whether the tutorial is currently started. finishOnboarding stores
 * IS_OPEN_BOARDING in shared preferences, returns RESULT_OK, closes the screen and sends an
 * analytics event that includes the device id.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.MarkerInterface;
import com.ralvodex.models.SharedData;
import com.ralvodex.models.TutorialModel;
import com.ralvodex.utils.AppUtility;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import app.analytics.EventTracker;

public class OnBoardingActivity extends BaseActivity implements MarkerInterface {
    /**
     * Tutorial-related variables.
     */
    public ArrayList tutorialItems;
    public TextView skipButton;
    public ViewPager viewPager;
    public ImageView backgroundImage;
    public CirclePageIndicator pageIndicator;

    /**
     * Static, so it is shared by all instances and reflects the latest onStart or onStop of any of
     * them.
     */
    public static boolean isShowing = false;

    public OnBoardingActivity() {
        this.tutorialItems = new ArrayList();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Apply theme using utility class
        AppUtility.applyTheme(this);
        setContentView(R.layout.intro_screen_layout);

        // Apply window insets using utility class with custom theme colors
        int lightColor = 2131101997;
        int darkColor = R.color.shadow;
        int colorToUse = UIKitConstants.isNightTheme(this) ? darkColor : lightColor;
        AppUtility.applyWindowInsets(this, colorToUse);

        // Initialize the background image
        backgroundImage = findViewById(R.id.bg);
        this.viewPager = findViewById(R.id.intro_screen_pagerView);
        // Keeps up to three pages alive on each side of the current one, which covers all three
        // tutorial pages.
        this.viewPager.setOffscreenPageLimit(3);

        this.skipButton = findViewById(R.id.skip_view);
        int image1, image2, image3;
        if(LocaleHelper.isNightMode(this)) {
            // In night mode the background is dimmed to 10% opacity and the dark variants of the
            // three images are used.
            backgroundImage.setAlpha(0.1f);
            image1 = R.drawable.fal_moving_pink_img_old_dark;
            image2 = R.drawable.fal_up_to_cash_img_old_dark;
            image3 = R.drawable.fal_three_easy_steps_img_old_dark;
        } else {
            backgroundImage.setAlpha(1f);
            image1 = R.drawable.fal_moving_pink_img_old;
            image2 = R.drawable.fal_up_to_cash_img_old;
            image3 = R.drawable.fal_three_easy_steps_img_old;
        }
        // Rebuilt here, which replaces the list made in the constructor; it holds the pages in
        // display order for TutorialPagerAdapter.
        this.tutorialItems = new ArrayList();

        // In this branch the pages are added in reverse and the pager starts at index 2, so
        // tuttorial_msg_1 is still the first page shown; the other branch adds them forward and
        // starts at 0.
        if (androidx.navigation.a.y("ar")) {
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_3), "", image3, false));
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_2), "", image2, false));
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_1), "", image1, false));
            this.viewPager.setAdapter(new TutorialPagerAdapter(this.getSupportFragmentManager(), this.tutorialItems));
            this.viewPager.setCurrentItem(2);
        } else {
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_1), "", image1, false));
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_2), "", image2, false));
            this.tutorialItems.add(new TutorialModel(this.getString(R.string.tuttorial_msg_3), "", image3, false));
            this.viewPager.setAdapter(new TutorialPagerAdapter(this.getSupportFragmentManager(), this.tutorialItems));
            this.viewPager.setCurrentItem(0);
        }

        this.pageIndicator = findViewById(R.id.intro_screen_indecator);
        this.pageIndicator.setDotPadding(5);
        this.pageIndicator.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new OnBoardingPageListener(this));
        // The skip click is passed to ActivityClickListener with action 11 and is not handled in
        // this class.
        this.skipButton.setOnClickListener(new ActivityClickListener(this, 11));
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logScreenView(this, "MzadTutorialPage");
    }

    @Override
    public final void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * Sets RESULT_OK before finish so the caller receives it. The analytics event after finish
     * still runs, because finish only schedules the close.
     */
    public final void finishOnboarding() {
        getSharedPreferences("com.jalnerio.www", MODE_PRIVATE)
                .edit().putBoolean("IS_OPEN_BOARDING", true).apply();
        this.setResult(RESULT_OK);
        this.finish();
        String deviceId = SharedData.getDeviceId(this);
        Bundle eventParams = new Bundle();
        eventParams.putInt("action_complete", 1);
        eventParams.putString("device_id", deviceId);
        EventTracker.sendEvent(this, eventParams, 34);
    }
}
