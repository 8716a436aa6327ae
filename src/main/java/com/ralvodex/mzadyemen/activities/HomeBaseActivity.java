package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.beldetro.pro.uikit.LocaleHelper;
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.category.CategoryInfo;
import app.connectivity.MultiActionReceiver;

/**
 * This abstract class holds the layout shared by the activities that look like the home screen:
 * it wraps the activity content into the side drawer layout and sets up the toolbar views.
 */
public abstract class HomeBaseActivity extends BaseActivity {
    public CustomTextView titleText;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    /**
     * Static, so it holds the back button of whichever instance ran setContentView last.
     */
    public static ImageView backButton;
    public CategoryInfo settingsHelper;
    public DrawerLayout drawerLayout;
    public CardView searchCard;
    public ShopCustomAutoCompleteTextView searchInput;
    public ImageView logoImage;
    public final MultiActionReceiver menuHandler = new MultiActionReceiver(this, 6);
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler(this, 10));
    public ImageView cartButton, searchButton;
    public FrameLayout notificationContainer;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 601 shows the toast; every other result is ignored
        // here.
        if (requestCode == 601 && resultCode == RESULT_OK) {
            Toast.makeText(this, getString(2132084831), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws IllegalStateException when no configuration is set, so onDestroy aborts rather
        // than skipping the cleanup.
        // Removes every cached bitmap from memory, then deletes the files of the disk cache.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Inflates the given layout into the content view of the side drawer layout and sets up the toolbar
     *
     * @param layoutResID the layout of the activity content
     */
    @Override
    public final void setContentView(int layoutResID) {
        // The activity layout goes inside content_view of the side drawer layout, so every
        // subclass gets the drawer and toolbar around its own content.
        View constraintLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_side_drawer, null);
        FrameLayout frameLayout = constraintLayout.findViewById(R.id.content_view);
        getLayoutInflater().inflate(layoutResID, frameLayout, true);
        // The drawer and toolbar lookups below only find their views after this combined view is
        // set.
        super.setContentView(constraintLayout);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerLayout.addDrawerListener(new HomeDrawerListener(this));
        toolbar = findViewById(R.id.home_toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        backButton = toolbar.findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new HomeBaseClickListener(this, 0));
        titleText = toolbar.findViewById(R.id.toolbar_title_text);
        searchCard = toolbar.findViewById(R.id.search_card);
        searchInput = toolbar.findViewById(R.id.search_input);
        cartButton = toolbar.findViewById(R.id.cart_button);
        logoImage = toolbar.findViewById(R.id.logo_image);
        searchButton = toolbar.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new HomeBaseClickListener(this, 1));
        notificationContainer = toolbar.findViewById(R.id.notification_container);
        notificationContainer.setOnClickListener(new HomeBaseClickListener(this, 2));
        // The default title and up arrow are turned off; the custom back button and title views in
        // the toolbar take their place.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * No options menu is inflated here
     *
     * @param menu the options menu
     *
     * @return true
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu enabled even though nothing is inflated.
        return true;
    }
}
