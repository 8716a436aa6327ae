/*
 * Shows the user's favourites by hosting UserFavoritesFragment in a themed, edge-to-edge screen
 * that has a back button and no search button. onCreate builds the layout and installs the
 * fragment, then half a second later hands that fragment to a UiActionRunnable of type 5 on the
 * main thread. onResume logs a screen view each time the screen returns to the foreground.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.EventTracker;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment;
import com.ralvodex.utils.AppUtility;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener {

    public FavoriteActivity selfRef;
    public ImageView backButton;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context means every resource this activity loads goes through the
        // context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View v) {
        // The check is by identity, so only the back button closes the screen and other views
        // routed here are ignored.
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(2131624015);
        // The insets background uses the night colour or the day colour, depending on the current
        // theme.
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.night_background : R.color.colorBackground);
        this.selfRef = this;
        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.appTitle)).setText(getString(R.string.my_ad_status_favorite));
        UserFavoritesFragment userFavoritesFragment = new UserFavoritesFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.frame_container, userFavoritesFragment);
        beginTransaction.commit();
        // commit only schedules the transaction, so the runnable is posted 500 ms later rather
        // than run at once, by which time the fragment has normally been attached.
        new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(userFavoritesFragment, 5), 500L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logScreenView(this, "MzadUserFavouritesPage");
    }
}
