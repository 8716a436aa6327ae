package com.ralvodex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.R;
import com.ralvodex.custom.CustomTextView;

/**
 * A picker button of the filter and ad forms: a bordered row with the chosen value and a
 * drop-down arrow at the end. While no value is chosen it shows its hint text instead; the hint
 * also names the field when the picker screen opens.
 */
public class CustomButton extends LinearLayout {

    public final TextView textView;
    public final ImageView endIcon;
    private String hintText;

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.corner_draw_on_strock_primary);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                context.getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);

        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textView.setTypeface(CustomTextView.getTypefaceByType(1, context));
        textView.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        endIcon = new ImageView(context);
        endIcon.setImageResource(LocaleHelper.isNightMode(context) ? R.drawable.motor_arrow_left_white : R.drawable.motor_arrow_left);
        addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The chosen value; an empty or null value shows the hint again.
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * The field's hint, shown while no value is chosen.
     */
    public void setHintText(String hint) {
        hintText = hint;
        textView.setHint(hint);
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * A validation message shown on the value text; null clears it.
     */
    public void setError(CharSequence error) {
        textView.setError(error);
    }

    public CharSequence getError() {
        return textView.getError();
    }
}
