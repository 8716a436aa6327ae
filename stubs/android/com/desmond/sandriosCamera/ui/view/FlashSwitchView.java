// Stand-in for ui.view.FlashSwitchView of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the flash mode toggle. Fields keep the short names the app's
// click handler uses: a is the flash state (0, 1 or 2), b the activity it reports to.
package com.desmond.sandriosCamera.ui.view;

import android.content.Context;
import android.widget.ImageButton;

public class FlashSwitchView extends ImageButton {
    /** The flash state: 0, 1 or 2. */
    public int a = 2;
    /** The activity told about a change, or null. */
    public Object b;

    public FlashSwitchView(Context context) {
        super(context);
    }

    /** Refreshes the view for the current flash state. */
    public void a() {
        setImageLevel(a);
        invalidate();
    }
}
