/*
 * Screen that hosts the company list fragment under a toolbar with a back button and a
 * notification bell. onCreate builds the themed, edge-to-edge layout, wires both buttons to the
 * single onClick, and places the fragment in its container. onResume then reads the stored
 * notification count and hands it to updateNotificationCount, so the badge is refreshed each time
 * the screen comes back to the foreground.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.CompanyFragment;
import com.ralvodex.mzadyemen.notification.NotificationActivity;
import com.ralvodex.utils.AppUtility;

public class CompaniesActivity extends BaseActivity implements View.OnClickListener {

    public final static int startPage = 0;
    public ImageView backButton;
    public FrameLayout notificationButton;
    public TextView notificationCountView;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View v) {

        // Clicks are told apart by comparing the view with the stored button references, which
        // onCreate must have assigned first.
        if (v == backButton) {

            finish();
        }else if(v == notificationButton){
            startActivity(new Intent(this, NotificationActivity.class));

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_companies);
        // The status and navigation bar color follows the night theme.
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.darkPrimaryColor : R.color.purple_200);
        backButton = findViewById(R.id.backButton);
        notificationButton = findViewById(R.id.notification_button);
        notificationCountView = findViewById(R.id.notification_count);
        TextView appTitle = findViewById(R.id.custom_home_app_title);
        backButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
        appTitle.setText(getString(R.string.companies));


        CompanyFragment companiesFragment = new CompanyFragment();
        // Replace rather than add keeps only the new fragment in the container, and
        // commitAllowingStateLoss lets the commit go ahead even if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.categories_container, companiesFragment, "CompanyGuideFragment").commitAllowingStateLoss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count is stored as text, with "0" as the default when nothing has been saved yet.
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        updateNotificationCount(notificationCount);
    }

    @Override
    public final void updateNotificationCount(String notificationCount) {
        // Posts the update to the UI thread, so this method may be called from any thread.
        runOnUiThread(new com.google.firebase.perf.metrics.b(9, this, notificationCount));
    }
}
