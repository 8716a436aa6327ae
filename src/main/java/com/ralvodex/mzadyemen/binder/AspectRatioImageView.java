/*
 * An ImageView that sizes itself from one side and a ratio, both read from XML attributes.
 */
package com.ralvodex.mzadyemen.binder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import attrs.AutoScrollStyleable;

import relatedproducts.Dimension;

public class AspectRatioImageView extends ImageView {


    public float aspectRatio;
    public Dimension aspectMode;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable holds the ratio and index 1 the ordinal of a Dimension value;
        // an ordinal outside Dimension.values() throws.
        TypedArray a = context.obtainStyledAttributes(attrs, AutoScrollStyleable.ATTRS);

        if (a != null) {
            aspectRatio = a.getFloat(0, 0);
            aspectMode = Dimension.values()[a.getInt(1, 0)];
        }


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A ratio of 0, which is also the default, keeps normal ImageView measuring.
        if (aspectRatio != 0) {
            int width;
            int height;
            // Width-driven: a 300 px width with ratio 1.5 gives a height of 300 / 1.5 = 200, and
            // both sides are forced to EXACTLY.
            if (aspectMode == Dimension.WIDTH) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                width = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                height = (int) ((float) size / aspectRatio);
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                // Any other mode is height-driven: a height of 400 with ratio 0.75 gives a width
                // of 300, with the fraction truncated by the int cast.
                int size = MeasureSpec.getSize(heightMeasureSpec);
                height = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                width = (int) ((float) size * aspectRatio);
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(width, height);

        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
