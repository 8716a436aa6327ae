package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ralvodex.models.MapClusterItem;

import map.cluster.MarkerStyle;

/**
 * Builds a price label bitmap for a marker, inflating a fresh view on every call.
 */
public final class MarkerIconFactory {
    public static final int[] priceSteps = {10, 20, 50, 100, 500, 1000, 5000, 10000, 20000};
    public boolean highlighted = false;
    public final Context context;
    public final SparseArray iconCache;
    public final MarkerStyle style;

    public MarkerIconFactory(Context context, boolean highlighted) {
        this.iconCache = new SparseArray();
        context.getClass();
        this.context = context;
        this.highlighted = highlighted;
        MarkerStyle baseStyle = new MarkerStyle();
        ContextCompat.getColor(context, 2131099858);
        baseStyle.textColor = ContextCompat.getColor(context, 2131099860);
        baseStyle.backgroundColor = ContextCompat.getColor(context, 2131099859);
        baseStyle.padding = context.getResources().getDimensionPixelSize(2131166045);
        baseStyle.textSize = context.getResources().getDimensionPixelSize(2131166046);
        // Copies the four style fields into the style the icons use.
        MarkerStyle markerStyle = new MarkerStyle();
        markerStyle.textColor = baseStyle.textColor;
        markerStyle.backgroundColor = baseStyle.backgroundColor;
        markerStyle.padding = baseStyle.padding;
        markerStyle.textSize = baseStyle.textSize;
        this.style = markerStyle;
    }

    /**
     * Selected icons use the same text colour whether or not highlighted is set. highlighted picks
     * the other backgrounds.
     */
    public final BitmapDescriptor createIcon(MapClusterItem mapClusterItem, boolean selected) {
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(2131624380, null);
        textView.setTextColor(this.style.textColor);
        // Unit 0 is pixels, which matches getDimensionPixelSize.
        textView.setTextSize(0, this.style.textSize);
        textView.setText(mapClusterItem.getPrice());
        if (!selected) {
            if (!this.highlighted) {
                textView.setBackgroundResource(2131231436);
                textView.setTextColor(Color.parseColor("#595959"));
            } else {
                textView.setBackgroundResource(2131231867);
                // -1 is opaque white.
                textView.setTextColor(-1);
            }
        } else {
            if (!this.highlighted) {
                textView.setBackgroundResource(2131231435);
                textView.setTextColor(Color.parseColor("#B81F68"));
            } else {
                textView.setBackgroundResource(2131231434);
                textView.setTextColor(Color.parseColor("#B81F68"));
            }
        }
        // A spec of 0 is UNSPECIFIED, so the label takes its natural size. layout is needed before
        // draw renders anything.
        textView.measure(0, 0);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
