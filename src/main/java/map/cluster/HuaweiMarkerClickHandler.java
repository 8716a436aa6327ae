package map.cluster;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.mzadyemen.activities.MapListActivity;
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.map.cluster.LocationAdItem;

/**
 * The Huawei map's cluster markers (the counterpart of the Google map's MarkerClickHandler): it
 * keeps the marker of each shown cluster (tagMap) and handles marker taps. A group zooms the map
 * in one level on the group, or past zoom 15 opens its ads as a list; a single ad is shown in the screen's
 * bottom sheet and its marker gets the selected icon. Taps do nothing until the screen has set
 * infoWindowAdapter (the screen's map presenter).
 */
public final class HuaweiMarkerClickHandler implements HuaweiMap.OnMarkerClickListener {

    public final ArrayList clusterItems = new ArrayList();
    public final HashMap<Cluster, ClusterMarker> tagMap = new HashMap<>();
    public final HuaweiMap map;
    public final HuaweiMarkerIconFactory iconFactory;
    /**
     * The icon factory again, under the name the map screen reads.
     */
    public final HuaweiMarkerIconFactory iconGenerator;
    public final Context context;
    public Object infoWindowAdapter;

    public HuaweiMarkerClickHandler(Context context, HuaweiMap map, boolean highlighted) {
        this.context = context;
        this.map = map;
        map.setOnMarkerClickListener(this);
        this.iconFactory = new HuaweiMarkerIconFactory(context, highlighted);
        this.iconGenerator = iconFactory;
    }

    /**
     * Animates the marker to latLng; removeOnEnd removes it on arrival.
     */
    public static void animateMarker(Marker marker, LatLng latLng, boolean removeOnEnd) {
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, "position", new LatLngEvaluator(0), latLng);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new MarkerAnimatorListener(0, marker, removeOnEnd));
        animator.start();
    }

    /**
     * The first cluster whose grid cell holds the point, or null.
     */
    public static Cluster findCluster(ArrayList clusters, double latitude, double longitude) {
        for (Object object : clusters) {
            Cluster cluster = (Cluster) object;
            if (latitude <= cluster.north && latitude >= cluster.south
                    && longitude >= cluster.west && longitude <= cluster.east) {
                return cluster;
            }
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!(marker.getTag() instanceof Cluster) || infoWindowAdapter == null
                || !(context instanceof HMSMapViewActivity)) {
            return true;
        }
        HMSMapViewActivity activity = (HMSMapViewActivity) context;
        List items = ((Cluster) marker.getTag()).items;
        if (items.size() > 1) {
            float zoom = map.getCameraPosition().zoom;
            if (zoom > 15.0f) {
                ArrayList<LocationAdItem> locationItems = new ArrayList<>();
                for (Object item : items) {
                    locationItems.add(((HMSMapClusterItem) item).getLocationItem());
                }
                Intent intent = new Intent(activity, MapListActivity.class);
                intent.putParcelableArrayListExtra("MAP_ITEM_LIST", locationItems);
                activity.startActivity(intent);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom + 1.0f));
            }
            return true;
        }
        HMSMapClusterItem item = (HMSMapClusterItem) items.get(0);
        LocationAdItem locationItem = item.getLocationItem();
        // The previous selection gets its normal icon back before the tapped marker is selected.
        activity.refreshSelectedMarkerIcon();
        activity.selectedMarker = marker;
        activity.hasPendingLoad = true;
        activity.countBadge = locationItem;
        if (activity.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            activity.closeSheetButton.setVisibility(View.VISIBLE);
        }
        marker.setIcon(iconFactory.createIcon(item, true));
        TextView titleView = activity.findViewById(2131429814);
        TextView descriptionView = activity.findViewById(2131427981);
        TextView priceView = activity.findViewById(2131429275);
        TextView dateView = activity.findViewById(2131427877);
        ProgressBar progressBar = activity.findViewById(2131429178);
        ImageView imageView = activity.findViewById(2131428378);
        View statusLayout = activity.findViewById(2131428210);
        if (statusLayout != null) statusLayout.setVisibility(View.GONE);
        if (priceView != null) priceView.setText(String.format(activity.getResources().getString(2132084757), locationItem.price));
        if (titleView != null) titleView.setText(locationItem.title);
        if (descriptionView != null) descriptionView.setText(locationItem.description);
        if (dateView != null) dateView.setText(locationItem.date);
        if (imageView != null && !TextUtils.isEmpty(locationItem.imageUrl)) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            AppUtility.loadImageQuietly(locationItem.imageUrl, imageView, progressBar);
        }
        return true;
    }
}
