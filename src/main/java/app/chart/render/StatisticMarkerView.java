/*
 * Shifts the marker left by half its width and up by its full height, so it sits centred above the
 * touched point. Integer division makes a width of 101 give -50.
 */
package app.chart.render;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.utils.MPPointF;

import android.widget.TextView;

import com.ralvodex.mzadyemen.activities.AdsStatisticActivity;

public final class StatisticMarkerView extends MarkerView {

    public TextView valueLabel;

    public AdsStatisticActivity activity;

    public StatisticMarkerView(AdsStatisticActivity activity) {
        super(activity);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -this.getHeight());
    }


}
