/*
 * Activity base that inflates the subclass's layout, titles the screen with the subclass's simple
 * class name, and installs the common toolbar as the action bar.
 */
package com.ralvodex.base;

import android.os.Bundle;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;

public abstract class BaseToolBarActivity extends BaseActivity {


    public final String screenTitle = getClass().getSimpleName();

    public abstract int getLayoutResId();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        setTitle(screenTitle);
        // This has to come after setContentView, because the toolbar is looked up in that layout.
        setSupportActionBar(findViewById(R.id.common_toolbar));

    }

}
