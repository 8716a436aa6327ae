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
        j5.g_2 configuration = (j5.g_2) j5.e.g().b_2;
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        i5.a memoryCache = configuration.i;
        // Remove the cached bitmaps one by one, then clear the disk cache
        while (true) {
            // Each pass removes one entry under the lock and loops again; only once the map is
            // empty does it clear the files and return.
            synchronized (memoryCache) {
                // A negative counter, or an empty map with a non-zero counter, means the size
                // bookkeeping is out of step and aborts with an exception.
                if (memoryCache.c < 0 || ((LinkedHashMap) memoryCache.d_2).isEmpty() && memoryCache.c != 0) {
                    throw new IllegalStateException(i5.a.class.getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }
                if (memoryCache.c > -1 && !((LinkedHashMap) memoryCache.d_2).isEmpty()) {
                    // Takes the first entry in the map's iteration order.
                    Map.Entry entry = (Map.Entry) ((LinkedHashMap) memoryCache.d_2).entrySet().iterator().next();
                    if (entry != null) {
                        String key = (String) entry.getKey();
                        Bitmap value = (Bitmap) entry.getValue();
                        ((LinkedHashMap) memoryCache.d_2).remove(key);
                        int size = memoryCache.c;
                        int rowBytes = value.getRowBytes();
                        // The counter drops by height times row bytes, e.g. 100 rows of 400 bytes
                        // subtract 40000.
                        memoryCache.c = size - value.getHeight() * rowBytes;
                        continue;
                    }
                }
            }
            j5.g_2 diskConfiguration = (j5.g_2) j5.e.g().b_2;
            if (diskConfiguration == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            // Delete all cache directory files
            File[] files = diskConfiguration.j.a.listFiles();
            // listFiles returns null when the directory is missing or unreadable, so the loop is
            // skipped then; only direct entries are deleted.
            if (files != null) {
                for (File f : files)
                    f.delete();
            }
            return;
        }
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
        FrameLayout frameLayout = (FrameLayout) constraintLayout.findViewById(R.id.content_view);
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
