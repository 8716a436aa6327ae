/*
 * Lists the ad items passed in the MAP_ITEM_LIST extra in a vertical RecyclerView through a
 * MapListAdapter, which reports item actions to MultiCallbackHandler kind 13. When a screen
 * returns with request code 111, the like and comment counts it sends back are written into the
 * matching item, and the list is redrawn.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.MapListAdapter;
import app.analytics.EventTracker;
import app.map.cluster.LocationAdItem;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public class MapListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public MapListAdapter adapter;
    public ArrayList<LocationAdItem> mapItems = new ArrayList();
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable Edge-to-Edge display
        EdgeToEdge.enable(this);

        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_map_list);

        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.dark_background);
        } else {
            AppUtility.applyWindowInsets(this, R.color.background);
        }

        // Without the extra, mapItems stays the empty list created at its declaration.
        if (getIntent().hasExtra("MAP_ITEM_LIST")) {
            mapItems = getIntent().getParcelableArrayListExtra("MAP_ITEM_LIST");
        }
        findViewById(R.id.txt_title_comment).setVisibility(View.GONE);

        backButton = findViewById(R.id.back_icon);
        backButton.setOnClickListener(this);

        RecyclerView gridList = findViewById(R.id.grid_list);
        Context context = getApplicationContext();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        gridList.setLayoutManager(llm);

        MultiCallbackHandler itemCallback = new MultiCallbackHandler(this, 13);
        MapListAdapter adapter = new MapListAdapter();
        new ArrayList<>();
        adapter.activity = this;
        // The adapter shares this list instance, so the changes made in onActivityResult show once
        // notifyDataSetChanged runs.
        adapter.items = mapItems;
        adapter.mapActivityDelegate = itemCallback;
        this.adapter = adapter;
        gridList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // -1 marks a count that the result did not include; the item is updated only if at
            // least one count came back.
            int likeCount = data.getExtras().getInt("like_count", -1);
            int commentCount = data.getExtras().getInt("comment_count", -1);
            if (likeCount != -1 || commentCount != -1) {
                // Defaults to 0 when index_position is absent, so the first item would be updated.
                int position = data.getExtras().getInt("index_position", INITIAL_VALUE);
                LocationAdItem clusterItem = mapItems.get(position);

                // Update the counts
                if (likeCount != -1)
                    clusterItem.likeCount = likeCount + "";

                if (commentCount != -1)
                    clusterItem.commentCount = commentCount + "";

                // Store the updated item and refresh the list
                mapItems.set(position, clusterItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logScreenView(this, "AdvertiseClusterListPage");
    }
}
