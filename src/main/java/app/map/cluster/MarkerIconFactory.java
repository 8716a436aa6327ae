/*
 * Renders a marker's price label into a bitmap for use as a map marker icon. The constructor reads
 * the text colour, background colour, padding and text size from resources into a MarkerStyle.
 * createIcon inflates a TextView and applies that style. It then picks one of four backgrounds
 * from the selected argument and the highlighted flag. Finally it measures, lays out and draws the
 * view into a bitmap. Each call builds a new view and a new bitmap.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ralvodex.models.MapClusterItem;

import map.cluster.MarkerStyle;
import com.ralvodex.mzadyemen.R;

public final class MarkerIconFactory {
    public static final int[] priceSteps = {10, 20, 50, 100, 500, 1000, 5000, 10000, 20000};
    /**
     * Selects the highlighted set of backgrounds for every icon this factory makes.
     */
    public boolean highlighted = false;
    public final Context context;
    public final SparseArray iconCache;
    public final MarkerStyle style;

    public MarkerIconFactory(Context context, boolean highlighted) {
        this.iconCache = new SparseArray();
        context.getClass();
        this.context = context;
        this.highlighted = highlighted;
        // Values are gathered in one style and then copied field by field into the style the
        // factory keeps.
        MarkerStyle baseStyle = new MarkerStyle();
        ContextCompat.getColor(context, R.color.marker_cluster_stroke);
        baseStyle.textColor = ContextCompat.getColor(context, R.color.marker_cluster_text);
        baseStyle.backgroundColor = ContextCompat.getColor(context, R.color.marker_cluster_background);
        baseStyle.padding = context.getResources().getDimensionPixelSize(R.dimen.marker_padding);
        baseStyle.textSize = context.getResources().getDimensionPixelSize(R.dimen.marker_text_size);
        MarkerStyle markerStyle = new MarkerStyle();
        markerStyle.textColor = baseStyle.textColor;
        markerStyle.backgroundColor = baseStyle.backgroundColor;
        markerStyle.padding = baseStyle.padding;
        markerStyle.textSize = baseStyle.textSize;
        this.style = markerStyle;
    }

    public final BitmapDescriptor createIcon(MapClusterItem mapClusterItem, boolean selected) {
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.marker_cluster_text, null);
        textView.setTextColor(this.style.textColor);
        // Pixels, which matches getDimensionPixelSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.style.textSize);
        textView.setText(mapClusterItem.getPrice());
        // Four combinations: unselected plain uses #595959 text on the default background,
        // unselected highlighted uses white text on the highlighted one, and both selected forms
        // use #B81F68 text on their own backgrounds; every branch overrides the style's text
        // colour.
        if (!selected) {
            if (!this.highlighted) {
                textView.setBackgroundResource(R.drawable.marker_bg_default);
                textView.setTextColor(Color.parseColor("#595959"));
            } else {
                textView.setBackgroundResource(R.drawable.marker_bg_highlighted);
                textView.setTextColor(Color.WHITE);
            }
        } else {
            if (!this.highlighted) {
                textView.setBackgroundResource(R.drawable.marker_bg_selected);
                textView.setTextColor(Color.parseColor("#B81F68"));
            } else {
                textView.setBackgroundResource(R.drawable.marker_bg_selected_highlighted);
                textView.setTextColor(Color.parseColor("#B81F68"));
            }
        }
        // Zero specs are MeasureSpec.UNSPECIFIED in both directions, so the view takes its natural
        // size for the text and padding.
        textView.measure(0, 0);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // The bitmap matches the measured size exactly; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The view is never attached to a window, so it is laid out and drawn by hand here.
        textView.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
