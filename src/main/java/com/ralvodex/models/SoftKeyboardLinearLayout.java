/*
 * A LinearLayout that reports soft-keyboard visibility during layout. On each measure pass it
 * compares its previous measured height with the height the parent now offers, then calls the
 * listener's onShown or onHidden. The listener may be set at any time, and nothing is reported
 * while it is null.
 */
package com.ralvodex.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SoftKeyboardLinearLayout extends LinearLayout {
    private OnSoftKeyboardListener onSoftKeyboardListener;

    public interface OnSoftKeyboardListener {
        void onHidden();

        void onShown();
    }

    public SoftKeyboardLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (this.onSoftKeyboardListener != null) {
            // getMeasuredHeight still holds the previous pass's result, because super.onMeasure
            // runs afterwards. For example, a previous height of 1800 against an offered 1100
            // means the space shrank, so onShown fires. Equal or larger offers call onHidden. The
            // first pass compares against 0, and each re-measure calls the listener again.
            if (getMeasuredHeight() > View.MeasureSpec.getSize(i2)) {
                this.onSoftKeyboardListener.onShown();
            } else {
                this.onSoftKeyboardListener.onHidden();
            }
        }
        super.onMeasure(i, i2);
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
        this.onSoftKeyboardListener = onSoftKeyboardListener;
    }
}
