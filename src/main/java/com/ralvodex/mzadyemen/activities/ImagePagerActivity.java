package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.swipeback.SwipeBackLayout;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

import app.ui.adapters.AttachmentPagerAdapter;
import media.VideoPlayerManager;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;
import cn.jzvd.Jzvd;

/**
 * This activity shows the attachments of a product in a horizontal viewPager
 * with a page indicator that shows which page the user is currently on
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {
    public int position;
    public LinearLayout backLayout;
    /**
     * Static, so viewPager and pageIndicator point at the views of the latest initLayout call
     * across instances.
     */
    public static ViewPager viewPager;
    public static ScrollingPagerIndicator pageIndicator;

    @Override
    public final void attachBaseContext(Context base) {
        // attach base context with the stored app language instead of application default
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        Bundle extras = getIntent().getExtras();
        // Falls back to page 0 when there are no extras or no POSITION key.
        position = extras != null ? extras.getInt("POSITION", 0) : 0;

        // When the activity is recreated, the position saved in the state replaces the one from the intent
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }
        initLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout and pager and reopens the page stored in position.
        initLayout();
    }

    @Override
    final public void onSaveInstanceState(Bundle outState) {
        // Saves the page shown in the pager, so a restore reopens the page last shown.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    public final void initLayout() {
        // Initialize the activity layout
        setContentView(R.layout.activity_pager);
        AppUtility.applyWindowInsets(this, 2131100029);
        backLayout = findViewById(R.id.button_image_pager_back);

        // Clicking on the backLayout Element will get the user back to the previous activity
        backLayout.setOnClickListener(this);
        pageIndicator = findViewById(R.id.circle_image_pager_indicator);
        RelativeLayout progressHolder = findViewById(R.id.progrb_image_pager);
        LinearLayout overlayLayout = findViewById(R.id.book_image_pager_layout);
        SwipeBackLayout swipeBackLayout = findViewById(R.id.swipe_back_layout);
        swipeBackLayout.setDirectionMode(4);
        ArrayList attachmentsData = getIntent().getParcelableArrayListExtra("PRODUCT_OBJECT");
        viewPager = findViewById(R.id.image_pager_enlarge);
        AttachmentPagerAdapter attachmentAdapter = new AttachmentPagerAdapter(getSupportFragmentManager(), 1);
        // Attachments are set before the adapter is attached so the pager reads them when it first
        // lays out.
        attachmentAdapter.attachments = attachmentsData;
        viewPager.setAdapter(attachmentAdapter);

        pageIndicator.attachToPager(viewPager, new ViewPagerAttacher());

        // Show the page at the current position
        viewPager.setCurrentItem(position);
        // ViewPager raises a limit below 1 to 1, so one page on each side is still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ImagePagerPageListener(this));

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }


    /**
     * The back button is clickable for going to the previous Activity
     *
     * @param v The current clicked view
     */
    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
            // Release only runs when a current session exists.
            if (Jzvd.CURRENT_JZVD != null) {
                VideoPlayerManager.getInstance().release();
            }
        }
    }

    /**
     * Points the shared views at this screen again, so a pager opened over it and released in
     * onDestroy does not leave them null while this one still builds pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndicator = findViewById(R.id.circle_image_pager_indicator);
        viewPager = findViewById(R.id.image_pager_enlarge);
    }

    @Override
    public void onDestroy() {
        if (pageIndicator == findViewById(R.id.circle_image_pager_indicator)) {
            pageIndicator = null;
        }
        if (viewPager == findViewById(R.id.image_pager_enlarge)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Stop the video playback
        Intent videoIntent = new Intent("stopVideoPlay");
        sendBroadcast(videoIntent);
        super.onBackPressed();
    }
}
