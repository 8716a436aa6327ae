/*
 * Activity base whose final onCreate runs BaseActivity's setup first, then finds the swipe-back
 * layout and sets its direction mode to 4.
 */
package com.ralvodex.base;

import android.os.Bundle;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.swipeback.SwipeBackLayout;

public abstract class BaseSwipeBackActivity  extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SwipeBackLayout mSwipeBackLayout;
        // The layout holding this id must already be in place when super.onCreate returns,
        // otherwise findViewById yields null.
        mSwipeBackLayout = findViewById(R.id.swipe_back_layout);
        mSwipeBackLayout.setDirectionMode(4);

    }

}
