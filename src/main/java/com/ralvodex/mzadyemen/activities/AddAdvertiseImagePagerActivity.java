/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launch extras, starting at a
 * chosen position and closed by a close control or a swipe-back gesture. onCreate builds an
 * AttachmentsPagerAdapter over the URL list, links the page indicator to the pager, and after
 * recreation restores the page that onSaveInstanceState stored. The pager and indicator live in
 * static fields, so all instances share one pair of references. onResume re-points them at the
 * visible instance, and onDestroy clears them only while they still belong to the instance being
 * destroyed.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.AttachmentsPagerAdapter;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.swipeback.SwipeBackLayout;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

public class AddAdvertiseImagePagerActivity extends BaseActivity implements View.OnClickListener {
    public String thumbUrl;
    public LinearLayout backLayout;

    public static ScrollingPagerIndicator pagerIndicator;
    public static ViewPager viewPager;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View view2) {
        if(view2==backLayout){
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_addadvertiseimagepager);
        AppUtility.applyBaseWindowInsets(this,R.color.mainBackgroundColor2);

        SwipeBackLayout swipeBackLayout = findViewById(R.id.slidelayout);
        swipeBackLayout.setDirectionMode(4);
        backLayout = findViewById(R.id.llImagesClose);
        backLayout.setOnClickListener(this);
        pagerIndicator = findViewById(R.id.indicator);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            // If IMAGES is missing, the list is null and size() below throws, which the catch
            // turns into the error toast and finish.
            ArrayList<String> imageUrlsList = bundle.getStringArrayList("IMAGES");
            // POSITION defaults to 0, the first image.
            int position = bundle.getInt("POSITION", 0);
            thumbUrl = bundle.getString("thumb");

            if (savedInstanceState != null) { // Activity is re-created
                // Set the current displayed page to the one before re-creation
                position = savedInstanceState.getInt("STATE_POSITION");
            }
            viewPager = findViewById(R.id.viewPager);
            viewPager.setAdapter(new AttachmentsPagerAdapter(this, getSupportFragmentManager(), (ArrayList) imageUrlsList));

            pagerIndicator.attachToPager(viewPager, new ViewPagerAttacher());
            // The limit is raised to the list size before setCurrentItem and lowered right after.
            // ViewPager treats any limit under 1 as 1, so afterwards only the pages next to the
            // current one are kept.
            viewPager.setOffscreenPageLimit(imageUrlsList.size());
            viewPager.setCurrentItem(position);
            viewPager.setOffscreenPageLimit(0);
            // Thread policy is per thread: from here on the main thread runs with every StrictMode
            // check lifted, even after this screen closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e) {
            Toast.makeText(AddAdvertiseImagePagerActivity.this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Store current position
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    /**
     * Points the shared views at this screen again, so a second instance released in onDestroy
     * does not leave them null while this one still builds pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        pagerIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void onDestroy() {
        // These are identity checks. If a newer instance has already re-pointed the static fields
        // in its onResume, they are left as they are.
        if (pagerIndicator == findViewById(R.id.indicator)) {
            pagerIndicator = null;
        }
        if (viewPager == findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        super.onDestroy();
    }
}
