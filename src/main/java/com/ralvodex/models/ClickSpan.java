/*
 * A clickable text span that passes clicks to a listener taking no arguments and draws its text in
 * a fixed color.
 */
package com.ralvodex.models;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    private OnClickListener mListener;
    private int color;

    public ClickSpan(OnClickListener listener, int color) {
        this.mListener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // A null listener turns the click into a no-op.
        if (mListener != null) mListener.onClick();
    }

    public interface OnClickListener {
        public void onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, and setting the color afterwards
        // replaces only the link color.
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
