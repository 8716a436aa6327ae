/*
 * A text row framed by optional start and end icons. The constructor inflates
 * mzad_cusom_card_iconified_textview into this layout, finds the text view, both icons and the
 * icon container, then applies the CustomCardIconifiedTextView styleable and recycles it. The
 * container always gets a background, corner_draw_on_strock_primary by default, and each icon is
 * shown only when its resource id is nonzero. Public methods set or read the text and hint,
 * replace the background or end icon, toggle focusability and show an error on the text view.
 */
package com.ralvodex.custom;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.ralvodex.R;

public class CustomCardIconifiedTextView extends RelativeLayout {

    public final CustomTextView textView;
    public final ImageView startIconView, endIconView;
    public final LinearLayout iconContainer;
    public final View rootView;

    public CustomCardIconifiedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(context).inflate(R.layout.mzad_cusom_card_iconified_textview, this, true);

        // Initialize views
        textView = rootView.findViewById(R.id.tv_iconified_text);
        startIconView = rootView.findViewById(R.id.start_icon);
        endIconView = rootView.findViewById(R.id.end_icon);
        iconContainer = rootView.findViewById(R.id.icon_container);


        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AutoScrollStyleable.CustomCardIconifiedTextView);
        final String hint = typedArray.getString(6);
        final String text = typedArray.getString(10); // Get the text attribute
        // As in the edit-text card, -1 for maxLength or inputType means leave unchanged.
        final int maxLength = typedArray.getInt(1, -1);
        final int inputType = typedArray.getInt(2, -1);
        final int imeOptions = typedArray.getInt(3, EditorInfo.IME_ACTION_NEXT);
        final boolean enabled = typedArray.getBoolean(5, true);
        final int iconStartResId = typedArray.getResourceId(8, 0);
        final int iconEndResId = typedArray.getResourceId(7, 0);
        final int gravity = typedArray.getResourceId(0, 0);
        final int minTextViewHeight = typedArray.getDimensionPixelSize(9, textView.getMinHeight());
        // Unlike the icons, the background is always set, falling back to
        // corner_draw_on_strock_primary.
        final int editTextBackgroundResId = typedArray.getResourceId(4, R.drawable.corner_draw_on_strock_primary);

        // Apply editTextBackgroundResId attribute
        iconContainer.setBackgroundResource(editTextBackgroundResId);
        if (iconStartResId != 0) {
            startIconView.setImageResource(iconStartResId);
            startIconView.setVisibility(VISIBLE);
        } else {
            startIconView.setVisibility(GONE);
        }

        if (iconEndResId != 0) {
            endIconView.setImageResource(iconEndResId);
            endIconView.setVisibility(VISIBLE);
        } else {
            endIconView.setVisibility(GONE);
        }

        // A zero value leaves the text view's layout gravity in place.
        if (gravity != 0) {

            textView.setGravity(gravity);

        }

        if (maxLength != -1) {
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Only focusability changes here; clicks and appearance stay as they are.
        setEnable(enabled);
        if (!TextUtils.isEmpty(hint)) {
            textView.setHint(hint);
        }
        // A null or empty text attribute leaves any text the layout already holds.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text); // Set the text
        }

        if (inputType != -1) {
            textView.setInputType(inputType);
        }
        // Always applied, so with no attribute the action is IME_ACTION_NEXT.
        textView.setImeOptions(imeOptions);

        textView.setMinHeight(minTextViewHeight); // Set minimum height based on attribute


        typedArray.recycle();
    }


    public String getText() {
        return textView.getText().toString();
    }

    public void setText(final String text) {
        textView.setText(text);
    }

    public void setHintText(final String text) {
        textView.setHint(text);
    }

    // Set the container background
    public void setCustomBackground(final int backgroundResId) {
        iconContainer.setBackgroundResource(backgroundResId);
    }

    public void setEnable(final boolean enable) {

        textView.setFocusable(enable);

    }
    /**
     * Always makes the end icon visible, even if the constructor hid it for lack of an attribute.
     */
    public void setIconEnd(@DrawableRes int iconEndResId) {
        endIconView.setImageResource(iconEndResId);
        endIconView.setVisibility(VISIBLE);
    }


    public void setError(final String string) {
        textView.setError(string);
    }
}
