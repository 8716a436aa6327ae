/*
 * A reusable card-shaped button inflated from a layout into itself, with a title, an optional icon
 * and a clickable background. The constructor reads every style from the shopCustomCardButton
 * styleable array by index and applies it once. The setters afterwards only restyle the child
 * views held in the public fields, so callers can mix them with direct access to those views.
 */
package com.eltavik.ecomm.other;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.dialogs.UiUtils;
import com.ralvodex.mzadyemen.R;

import java.util.Locale;

public class ShopCustomCardButton extends RelativeLayout {
    /**
     * Child views looked up once after inflation; they are public so screens can style them
     * directly.
     */
    public final CardView cardView;
    public final RelativeLayout clickableLayout;
    public final ImageView iconImage;
    /**
     * Inflating with attachToRoot true returns the root passed in, so this is this view itself.
     */
    public final View rootView;
    public final ShopCustomTextView titleText;

    public ShopCustomCardButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_shop_custom_card_button, this, true);
        this.titleText = this.rootView.findViewById(R.id.tv_button_title);
        this.iconImage = this.rootView.findViewById(R.id.iv_button_icon);
        RelativeLayout layout = this.rootView.findViewById(R.id.main_content_layout);
        this.clickableLayout = this.rootView.findViewById(R.id.relative_clickable_layout);
        this.cardView = this.rootView.findViewById(R.id.cardView);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AutoScrollStyleable.shopCustomCardButton);
        // Index 4 is the title colour, white by default; it also tints the icon when no separate
        // tint is given.
        int resourceId = obtainStyledAttributes.getResourceId(4, R.color.white);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        this.titleText.setTextColor(ContextCompat.getColor(getContext(), resourceId));
        // The -1 default marks an absent icon; the icon is then GONE, so it takes no space.
        int resourceId3 = obtainStyledAttributes.getResourceId(2, -1);
        if (resourceId3 != -1) {
            this.iconImage.setImageResource(resourceId3);
            // A tint at index 1 colours the icon and also raises the card to elevation 2;
            // otherwise the icon takes the title colour.
            if (resourceId2 != 0) {
                this.iconImage.setColorFilter(ContextCompat.getColor(getContext(), resourceId2), PorterDuff.Mode.SRC_ATOP);
                this.cardView.setCardElevation(2.0f);
                this.iconImage.setRotation(0.0f);
            } else {
                this.iconImage.setColorFilter(ContextCompat.getColor(getContext(), resourceId), PorterDuff.Mode.SRC_ATOP);
            }
            this.iconImage.setVisibility(View.VISIBLE);
        } else {
            this.iconImage.setVisibility(View.GONE);
        }
        int resourceId4 = obtainStyledAttributes.getResourceId(0, R.drawable.ic_card_button_default);
        // The per-side margins: index 8 left, 9 right, 10 top, 7 bottom, all 0 when unset.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(9, 0);
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(10, 0);
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(7, 0);
        boolean z = obtainStyledAttributes.getBoolean(5, true);
        int dimensionPixelSize5 = obtainStyledAttributes.getDimensionPixelSize(6, 0);
        LayoutParams layoutParams;
        // A nonzero uniform margin (index 6) replaces all four sides: a value of 8px gives 8,8,8,8
        // whatever the per-side values were.
        if (dimensionPixelSize5 != 0) {
            dimensionPixelSize4 = dimensionPixelSize5;
            dimensionPixelSize3 = dimensionPixelSize4;
            dimensionPixelSize = dimensionPixelSize4;
            dimensionPixelSize2 = dimensionPixelSize3;
        }
        // Index 5, true by default, makes the card fill the parent's width instead of wrapping its
        // content.
        if (z) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize3, dimensionPixelSize2, dimensionPixelSize4);
        // For Arabic the left and right margins swap to mirror the layout: left 4 and right 12
        // become left 12 and right 4.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            layoutParams.setMargins(dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize, dimensionPixelSize4);
        } else {
            layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize3, dimensionPixelSize2, dimensionPixelSize4);
        }
        this.cardView.setLayoutParams(layoutParams);
        this.clickableLayout.setBackgroundResource(resourceId4);
        this.titleText.setText(obtainStyledAttributes.getString(3));
        // Index 11 is an elevation in pixels; 0 leaves the card's current elevation.
        int dimensionPixelSize6 = obtainStyledAttributes.getDimensionPixelSize(11, 0);
        if (dimensionPixelSize6 != 0) {
            float f = (float) dimensionPixelSize6;
            this.cardView.setCardElevation(f);
            // View elevation and the outline shadow colour setters used here exist only from API
            // 28.
            if (Build.VERSION.SDK_INT >= 28) {
                this.cardView.setElevation(f);
                this.cardView.setOutlineSpotShadowColor(dimensionPixelSize6);
                this.cardView.setOutlineAmbientShadowColor(dimensionPixelSize6);
            }
        }
        // Recycled only after the last read, since a TypedArray must not be used once recycled.
        obtainStyledAttributes.recycle();
    }

    public CharSequence getText() {
        return this.titleText.getText();
    }

    /**
     * Adds a RelativeLayout rule verb such as CENTER_IN_PARENT to the title. Rules are never
     * removed, so repeated calls build up, and the title must sit in a RelativeLayout or the cast
     * fails.
     */
    public void setStaticGravity(int i) {
        LayoutParams layoutParams = (LayoutParams) this.titleText.getLayoutParams();
        layoutParams.addRule(i);
        this.titleText.setLayoutParams(layoutParams);
    }

    /**
     * Shows a disabled state at half opacity and disables this view; the card and the clickable
     * layout keep their own enabled state.
     */
    public void setBackgroundEnable(boolean z) {
        this.clickableLayout.setAlpha(z ? 1.0f : 0.5f);
        setEnabled(z);
    }

    public void setText(String str) {
        this.titleText.setText(str);
    }

    public void setText(int i) {
        this.titleText.setText(i);
    }

    /**
     * Changes only the background between the selected and the outlined drawable; text and enabled
     * state stay as they were.
     */
    public void setBackgroundEnable2(boolean z) {
        this.clickableLayout.setBackgroundResource(z ? R.drawable.bg_card_button_selected : R.drawable.rounded_card_button_stroke);
    }

    /**
     * Changes the whole selected state at once: background, white or muted title colour, the
     * default font again, and whether the card is enabled.
     */
    public void setBackgroundEnableSwitch(boolean z) {
        RelativeLayout relativeLayout = this.clickableLayout;
        relativeLayout.setBackgroundResource(z ? R.drawable.bg_card_button_selected : R.drawable.bg_card_button);
        ShopCustomTextView shopCustomTextView = this.titleText;
        Context context = getContext();
        int i = z ? R.color.white : R.color.card_button_text;
        shopCustomTextView.setTextColor(ContextCompat.getColor(context, i));
        this.titleText.setTypeface(UiUtils.loadFont(getContext()));
        this.cardView.setEnabled(z);
    }
}
