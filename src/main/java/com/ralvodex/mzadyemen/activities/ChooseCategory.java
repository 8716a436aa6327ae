/*
 * Lists categories in a ListView and marks the one whose id came in the CAT_ID extra. The list is
 * not read from the intent but from the static categories field. Back and item clicks go to
 * ActivityClickListener with mode 4 and to CategoryItemClickListener, both built with this
 * activity.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;

import app.ui.adapters.CategoryAdapter;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.CrashHandler;

import java.util.ArrayList;

public class ChooseCategory extends BaseActivity {
    public ListView listView;
    public static ArrayList categories;
    public int categoryId;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_search);
        AppUtility.applyWindowInsets(this,UIKitConstants.isNightTheme(this)?R.color.filterZon:R.color.editTxtBackgroundColor);
        // -1 when CAT_ID is absent, the same value the adapter's selectedCatId starts with.
        categoryId = getIntent().getIntExtra("CAT_ID", -1);
        initNotificationData();
        ((CustomTextView) findViewById(R.id.txtSearchTitle)).setText(R.string.filter_category);
        listView = findViewById(R.id.countries_list);
        ImageView backImage = findViewById(R.id.settings_arrow);
        backImage.setOnClickListener(new ActivityClickListener(this, 4));
        CategoryAdapter catAdapter = new CategoryAdapter();
        // This -1 is overwritten three lines below, so the selection always ends up as categoryId.
        catAdapter.selectedCatId = -1;
        catAdapter.inflater = LayoutInflater.from(this);
        // The adapter shares the static list, so it shows whatever categories holds at the moment
        // onCreate runs.
        catAdapter.categories = categories;
        catAdapter.selectedCatId = categoryId;
        listView.setAdapter(catAdapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 0));
    }

}
