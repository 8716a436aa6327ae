/*
 * A card-style compound button. The constructor inflates custom_card_button into this layout,
 * finds the title, subtitle, footer, icon, background layout and card, and configures them in one
 * pass from the CustomCardButton styleable before recycling it. XML supplies margins, width mode,
 * elevation, background, texts, title color, gravity, padding and size; the public setters change
 * the same views later. The currency and language methods switch the background between solid
 * primary and solid white drawables, using the night variants when LocaleHelper.isNightMode is
 * true. setBackgroundEnable and setBtnHeight change the look and height of the background layout.
 */
package com.ralvodex.custom;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.R;
import com.ralvodex.models.SharedData;

import java.util.Locale;

public class CustomCardButton extends RelativeLayout {

    /**
     * inflate with attachToRoot true returns this view itself. So the findViewById calls below
     * search the children that were just inflated into it.
     */
    public final View rootView;
    public final CustomTextView titleText, footerText, subtitleText;
    public final ImageView imageIcon;
    public final RelativeLayout backgroundLayout;
    public final CardView cardView;
    /**
     * Kept for color lookups and for the night-mode checks in the setters.
     */
    public final Context context;

    public CustomCardButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflate the layout
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_card_button, this, true);

        // Initialize views
        titleText = rootView.findViewById(R.id.titleText);
        footerText = rootView.findViewById(R.id.footerText);
        subtitleText = rootView.findViewById(R.id.subtitleText);
        imageIcon = rootView.findViewById(R.id.imageIcon);
        backgroundLayout = rootView.findViewById(R.id.rl);
        cardView = rootView.findViewById(R.id.card_view);

        // Read custom attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AutoScrollStyleable.CustomCardButton);
        // A missing icon resource gives -1. The icon is then GONE, so it takes no space and the
        // text can use the full row.
        final int iconResId = typedArray.getResourceId(1, -1);
        if (iconResId != -1) {
            imageIcon.setImageResource(iconResId);
            imageIcon.setVisibility(VISIBLE);
        } else {
            imageIcon.setVisibility(GONE);
        }

        // With no background attribute, the card uses corner_draw_on_strock_primary.
        final int backgroundResId = typedArray.getResourceId(0, R.drawable.corner_draw_on_strock_primary);
        final int marginStart = typedArray.getDimensionPixelSize(13, 0);
        final int marginEnd = typedArray.getDimensionPixelSize(14, 0);
        final int marginTop = typedArray.getDimensionPixelSize(15, 0);
        final int marginBottom = typedArray.getDimensionPixelSize(12, 0);
        final int cardElevation = typedArray.getDimensionPixelSize(9, 0);
        // Defaults to true, so the card fills the parent's width unless XML sets this to false.
        final boolean isMatchParent = typedArray.getBoolean(10, true);
        // A nonzero edges value overrides all four individual margins. For example, edges 8px with
        // marginStart 16px gives 8px on every side; edges 0 keeps each margin as read.
        final int edges = typedArray.getDimensionPixelSize(11, 0);

        // Use 'edges' if it's defined, otherwise fallback to individual margins
        final int left = (edges != 0) ? edges : marginStart;
        final int right = (edges != 0) ? edges : marginEnd;
        final int top = (edges != 0) ? edges : marginTop;
        final int bottom = (edges != 0) ? edges : marginBottom;

        // Create appropriate MarginLayoutParams based on the isMatchParent flag
        final ViewGroup.MarginLayoutParams layoutParams;
        // These params are applied to cardView, not to this layout. Height is always WRAP_CONTENT,
        // and only the width follows the flag.
        if (isMatchParent) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // Set margins
        layoutParams.setMargins(left, top, right, bottom);

        // When the default locale's language is "ar", left and right are swapped to mirror the
        // layout. For example, start 16 and end 4 become left 4 and right 16. This check uses
        // Locale.getDefault(), not LocaleHelper.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            layoutParams.setMargins(right, top, left, bottom);
        } else {
            layoutParams.setMargins(left, top, right, bottom);
        }
        // Apply layout params to CardView
        cardView.setLayoutParams(layoutParams);

        // Elevation is set only when positive. Otherwise the card keeps the elevation from its
        // layout.
        if (cardElevation > 0)
            cardView.setElevation(cardElevation);

        backgroundLayout.setBackgroundResource(backgroundResId);

        // Set title text and subtitle text
        titleText.setText(typedArray.getString(3));
        // The subtitle is shown only when its string is non-empty. A null or "" value makes it
        // GONE, so it leaves no gap.
        if (!TextUtils.isEmpty(typedArray.getString(2))) {
            subtitleText.setText(typedArray.getString(2));
            subtitleText.setVisibility(VISIBLE);
        } else {
            subtitleText.setVisibility(GONE);
        }
        // The footer follows the same rule: it becomes visible only with non-empty text.
        if (!TextUtils.isEmpty(typedArray.getString(8))) {
            footerText.setText(typedArray.getString(8));
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
        // Apply textColor attribute
        final int textColorResId = typedArray.getResourceId(4, R.color.white);
        // The color attribute is a resource id, white by default, resolved through ContextCompat.
        // Only the title is colored; the subtitle and footer keep their layout colors.
        titleText.setTextColor(ContextCompat.getColor(context, textColorResId));

        // Apply gravity attribute
        final int gravity = typedArray.getInt(5, Gravity.NO_GRAVITY);
        // NO_GRAVITY acts as the "unset" marker, so the title keeps its layout gravity unless XML
        // gives one.
        if (gravity != Gravity.NO_GRAVITY) {
            titleText.setGravity(gravity);
        }

        int textPadding = typedArray.getDimensionPixelSize(6, 0);
        // A nonzero padding is applied to all four sides of the title, subtitle and footer alike.
        if (textPadding != 0) {
            titleText.setPadding(textPadding, textPadding, textPadding, textPadding);
            subtitleText.setPadding(textPadding, textPadding, textPadding, textPadding);
            footerText.setPadding(textPadding, textPadding, textPadding, textPadding);
        }
        // Apply textSize attribute
        final int textSize = typedArray.getDimensionPixelSize(7, 0);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time as sp.
        if (textSize != 0.0f) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); // Use pixels for text size
        }

        // Recycled after the last read; the TypedArray must not be touched after this point.
        typedArray.recycle();
    }

    public void setText(final String text) {
        titleText.setText(text);
    }

    /**
     * The one-argument TextView.setTextSize uses sp units, unlike the constructor, which sets the
     * size in pixels.
     */
    public void setTextSize(final float size) {
        titleText.setTextSize(size);
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    public void setTextColor(@ColorInt final int color) {
        titleText.setTextColor(color);
    }

    // Show or hide the icon
    public void setImageEnable(final boolean enable) {
        imageIcon.setVisibility(enable ? VISIBLE : GONE);
    }

    // Method for enabling or disabling the background resource based on currency state
    public void setImageEnableForCurrency(final boolean enable) {
        // Enabled gives the solid primary background with white title text. Disabled gives solid
        // white with secondaryHeadingColor text. In both cases the icon is hidden, the title is
        // forced to one line, and it gets fixed raw-pixel padding of 3 and 5.
        boolean isNightMode = LocaleHelper.isNightMode(context);
        // Set background based on current theme
        if (enable) {
            backgroundLayout.setBackgroundResource(isNightMode ? R.drawable.corner_draw_on_solid_primary_night : R.drawable.corner_draw_on_solid_primary);
        } else {
            backgroundLayout.setBackgroundResource(isNightMode ? R.drawable.corner_draw_on_solid_white_night : R.drawable.corner_draw_on_solid_white);
        }
        imageIcon.setVisibility(GONE);
        titleText.setPadding(3, 5, 3, 5);
        titleText.setSingleLine(true);
        if (enable)
            titleText.setTextColor(getResources().getColor(R.color.white));
        else
            titleText.setTextColor(getResources().getColor(R.color.secondaryHeadingColor));
    }

    // Method for enabling or disabling the background resource based on language state
    public void setImageEnableForLanguage(final boolean enable) {
        // Uses the same background choice as the currency variant, but the icon stays visible when
        // enabled. Title color, padding and line mode are left unchanged.
        boolean isNightMode = LocaleHelper.isNightMode(context);
        // Set background based on current theme
        if (enable) {
            backgroundLayout.setBackgroundResource(isNightMode ? R.drawable.corner_draw_on_solid_primary_night : R.drawable.corner_draw_on_solid_primary);
        } else {
            backgroundLayout.setBackgroundResource(isNightMode ? R.drawable.corner_draw_on_solid_white_night : R.drawable.corner_draw_on_solid_white);
        }
        imageIcon.setVisibility(enable ? VISIBLE : GONE);

    }

    // Method to enable or disable the background resource
    public void setBackgroundEnable(final boolean enable) {
        // Always resets the background to corner_draw_on_strock_secondary, replacing any earlier
        // one. Disabled halves the alpha to 0.5 and stops the card from taking interaction.
        backgroundLayout.setBackgroundResource(R.drawable.corner_draw_on_strock_secondary); // Default background
        backgroundLayout.setAlpha(enable ? 1f : 0.5f); // Change alpha based on enable state
        cardView.setEnabled(enable); // Enable or disable CardView interactions
    }

    // Method to set the height of the button
    public void setBtnHeight(final float heightInDp) {
        // Convert dp to pixels
        final int heightInPixels = (int) SharedData.pxFromDp(heightInDp);

        // Get the layout parameters of the background layout
        final ViewGroup.LayoutParams params = backgroundLayout.getLayoutParams();

        // Set the new height
        params.height = heightInPixels;

        // Request layout update to apply the changes
        backgroundLayout.requestLayout();

        // Center the content vertically
        backgroundLayout.setGravity(Gravity.CENTER_VERTICAL);

    }

    // Method to set text using resource ID
    public void setText(@StringRes final int resId) {
        // Resource-id overload. An int argument resolves here, while a String goes to the other
        // setText.
        titleText.setText(resId);
    }
}
