/*
 * Replaces the progress drawable with two layers: a translucent white rounded track and a white
 * rounded fill wrapped in a horizontal ClipDrawable, so the fill is revealed from the start edge
 * as progress rises.
 */
package com.eltavik.ecomm.other.horizontalProgress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar whose track and filled part have rounded ends (the banner countdown of
 * the full-screen banner screen).
 */
public class RoundedHorizontalProgressBar extends ProgressBar {
    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        // 100dp in pixels, e.g. 300px at density 3; GradientDrawable caps a radius at half the
        // shorter side, so the ends become half-circles.
        float radius = 100f * getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(radius);
        track.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        GradientDrawable fill = new GradientDrawable();
        fill.setCornerRadius(radius);
        fill.setColor(Color.WHITE);
        LayerDrawable layers = new LayerDrawable(new Drawable[] {
                track, new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL)});
        // ProgressBar finds layers by these ids and sets the progress layer's level, e.g. progress
        // 30 of 100 gives level 3000, which shows 30% of the fill.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        setProgressDrawable(layers);
    }
}
