/*
 * Lists map ads as rows. Each LocationAdItem's price, title, city, date and status fill text
 * views, and its image loads at low resolution on a 3G connection and at full resolution
 * otherwise. Tapping a row hands the item and position to CategoryClickListener, which opens
 * product details through mapActivityDelegate. Callers set items, activity and
 * mapActivityDelegate, and items and activity must be set before binding.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.map.cluster.LocationAdItem;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.MapListActivity;
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.Locale;

public final class MapListAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    /**
     * Read by CategoryClickListener on each click to reach the hosting MapListActivity.
     */
    public MultiCallbackHandler mapActivityDelegate;
    public MapListActivity activity;


    public final int getItemCount() {
        return items.size();
    }

    public final long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapListViewHolder holder2;
        LocationAdItem LocationAdItem;
        String info;
        String imageUrlToLoad;

        holder2 = (MapListViewHolder) holder;
        Locale.getDefault().getLanguage().equals("ar");
        LocationAdItem = (LocationAdItem) this.items.get(position);
        // The price is inserted into the currency string resource through String.format, so that
        // resource must contain a matching placeholder.
        info = String.format(this.activity.getResources().getString(R.string.currency), LocationAdItem.price);
        holder2.priceText.setText(info);
        info = LocationAdItem.title;
        holder2.nameText.setText(info);
        info = LocationAdItem.city;
        holder2.cityText.setText(info);
        info = LocationAdItem.date;
        holder2.dateText.setText(info);
        info = LocationAdItem.status;
        holder2.statusText.setText(info);
        ProgressBar progressBar = holder2.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        if (AppUtility.is3gConnection()) {
            imageUrlToLoad = LocationAdItem.imageUrlLow;
        } else {
            imageUrlToLoad = LocationAdItem.imageUrl;
        }
        AppUtility.loadImageQuietly(imageUrlToLoad, holder2.imageView, progressBar);
        // A new listener is created on each bind; it captures the current position and item and
        // replaces any listener left on a recycled row.
        holder2.rootView.setOnClickListener(new CategoryClickListener(this, position, LocationAdItem));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters from the layout file are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_list_product_item, null);
        MapListViewHolder holder = new MapListViewHolder(view);
        holder.nameText = view.findViewById(R.id.name);
        holder.priceText = view.findViewById(R.id.course);
        holder.cityText = view.findViewById(R.id.city);
        holder.dateText = view.findViewById(R.id.date);
        holder.statusText = view.findViewById(R.id.status);
        holder.progressBar = view.findViewById(R.id.activity);
        holder.imageView = view.findViewById(R.id.image);
        ImageView videoIcon = view.findViewById(R.id.video_icon);
        holder.leftFrame = view.findViewById(R.id.left_overlay_container);
        holder.rightFrame = view.findViewById(R.id.right_overlay_container);
        // rootView is the whole row and serves as the click target that is set during binding.
        holder.rootView = view;
        return holder;
    }
}
