/*
 * Opens the product details of a map-list ad when its row is tapped. It uses the activity behind
 * the adapter's delegate and the row position fixed when the listener was built.
 */
package app.ui.adapters;

import android.view.View;

import app.map.cluster.LocationAdItem;
import com.ralvodex.mzadyemen.activities.MapListActivity;
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler;
import com.ralvodex.utils.AppUtility;

public final class CategoryClickListener implements View.OnClickListener {

    // Fields
    public final MapListAdapter adapter;
    public final int position;
    public final LocationAdItem item;

    public CategoryClickListener(MapListAdapter adapter2, int i, LocationAdItem LocationAdItem) {
        this.adapter = adapter2;
        this.position = i;
        this.item = LocationAdItem;
    }

    public final void onClick(View view) {
        MultiCallbackHandler multiCallbackHandler = this.adapter.mapActivityDelegate;
        LocationAdItem LocationAdItem = this.item;
        // The delegate's host must be a MapListActivity, or this cast throws.
        MapListActivity mapListActivity = (MapListActivity) multiCallbackHandler.host;
        int parseInt;
        try {
            // A non-numeric or null id, such as "abc", falls back to 0 instead of throwing.
            parseInt = Integer.parseInt(LocationAdItem.id);
        } catch (NumberFormatException e) {
            parseInt = 0;
        }
        AppUtility.openProductDetails(mapListActivity.getApplicationContext(), mapListActivity, null, parseInt, this.position, 111, false);
    }
}
