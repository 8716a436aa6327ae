package map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.ralvodex.models.HMSMapClusterItem;

/**
 * Marker icons of the Huawei map: the price label of a single ad (createIcon) and, drawn by
 * ClusterMarkerTask, the round count icon of a group, cached per rounded count in iconCache. The
 * look is the same as the Google map's (MarkerIconFactory).
 */
public final class HuaweiMarkerIconFactory {

    /**
     * Counts a group icon is rounded down to ("50+"); a count at or below the first is shown exactly.
     */
    public static final int[] priceSteps = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000};

    public final Context context;
    public final boolean highlighted;
    public final SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
    public final ClusterIconStyle style;

    public HuaweiMarkerIconFactory(Context context, boolean highlighted) {
        this.context = context;
        this.highlighted = highlighted;
        ClusterIconStyle markerStyle = new ClusterIconStyle();
        markerStyle.textColor = ContextCompat.getColor(context, 2131099860);
        markerStyle.backgroundColor = ContextCompat.getColor(context, 2131099859);
        markerStyle.padding = context.getResources().getDimensionPixelSize(2131166045);
        markerStyle.textSize = context.getResources().getDimensionPixelSize(2131166046);
        this.style = markerStyle;
    }

    /**
     * The price label of one ad; selected draws the selected background.
     */
    public BitmapDescriptor createIcon(HMSMapClusterItem item, boolean selected) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(2131624380, null);
        textView.setTextSize(0, style.textSize);
        textView.setText(item.getPrice());
        if (!selected) {
            if (!highlighted) {
                textView.setBackgroundResource(2131231436);
                textView.setTextColor(Color.parseColor("#595959"));
            } else {
                textView.setBackgroundResource(2131231867);
                textView.setTextColor(Color.WHITE);
            }
        } else {
            textView.setBackgroundResource(highlighted ? 2131231434 : 2131231435);
            textView.setTextColor(Color.parseColor("#B81F68"));
        }
        textView.measure(0, 0);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
