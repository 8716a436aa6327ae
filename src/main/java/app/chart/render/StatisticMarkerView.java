package app.chart.render;

import Q1.g_2;

import Y1.c;

import android.widget.TextView;

import com.ralvodex.mzadyemen.activities.AdsStatisticActivity;

public final class StatisticMarkerView extends g_2 {

    public TextView valueLabel;

    public AdsStatisticActivity activity;

    public StatisticMarkerView(AdsStatisticActivity activity) {
        super(activity);
    }

    @Override
    public c getOffset() {
        // This uses integer division, so a 41-pixel-wide marker gets an x offset of -20. The y
        // offset is the full height.
        return new c(-(getWidth() / 2), -this.getHeight());
    }


}
