package com.pin;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alimuzaffar.lib.pin.PinEntryEditText.OnPinEnteredListener;

import pin.ui.PinTextListener;

/**
 * The PIN field the layouts name as com.pin.PinEntryEditText: the pinentryedittext library's view
 * (drawing, animation, max length), whose "pin entered" callback is a PinTextListener.
 */
public class PinEntryEditText extends com.alimuzaffar.lib.pin.PinEntryEditText {
    /** Told the full field text once the last character is entered. */
    public PinTextListener pinTextListener;
    /** The paint of the character being animated in (the library's last-char paint). */
    public Paint animatedTextPaint;
    /** The per-character baseline the bottom-up animation moves (the library's char bottoms). */
    public float[] charAnimationValues;
    /** The caller's click listener, run after a tap moves the cursor to the end. */
    public View.OnClickListener q;

    public PinEntryEditText(Context context) {
        super(context);
        animatedTextPaint = mLastCharPaint;
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        animatedTextPaint = mLastCharPaint;
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animatedTextPaint = mLastCharPaint;
    }

    public void setOnPinEnteredListener(PinTextListener listener) {
        this.pinTextListener = listener;
        OnPinEnteredListener forward = null;
        if (listener != null) {
            forward = listener::onTextChanged;
        }
        super.setOnPinEnteredListener(forward);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        charAnimationValues = mCharBottom;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.q = l;
        super.setOnClickListener(l);
    }
}
