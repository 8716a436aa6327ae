/*
 * A tab or list-chip button with a title, a hidden offer-count badge and a rounded background,
 * inflated into itself. The constructor sizes the title and card from styleable attributes read by
 * index, converting fixed unit counts to pixels with the screen's horizontal dpi divided by 160.
 * Afterwards, setTabSelection switches between the selected and unselected looks, and
 * setBackgroundEnable switches between enabled and disabled.
 */
package com.eltavik.ecomm.other;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.ralvodex.mzadyemen.R;

public class ShopCustomCardListButton extends RelativeLayout {
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final Context context;
    /**
     * Holds the view with id main_content_layout, while contentLayout holds
     * relative_clickable_layout; the background methods style contentLayout.
     */
    public final RelativeLayout clickableLayout;
    public final ShopCustomTextView offerCountText;
    public final View rootView;
    public final ShopCustomTextView titleText;

    public ShopCustomCardListButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_shop_custom_card_list_button, this, true);
        this.titleText = this.rootView.findViewById(R.id.tv_button_title);
        this.contentLayout = this.rootView.findViewById(R.id.relative_clickable_layout);
        this.clickableLayout = this.rootView.findViewById(R.id.main_content_layout);
        this.offerCountText = this.rootView.findViewById(R.id.tv_offer_count);
        this.cardView = this.rootView.findViewById(R.id.cardView);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AutoScrollStyleable.shopCustomCardListButton);
        // Index 3 is the background drawable for contentLayout, bg_card_button by default.
        int resourceId = obtainStyledAttributes.getResourceId(3, R.drawable.bg_card_button);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A fixed width (index 2) wins and keeps the current height; a height (index 1) applies
        // only when no width is set.
        if (dimensionPixelSize != 0) {
            this.titleText.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, this.titleText.getLayoutParams().height));
        } else if (dimensionPixelSize2 != 0) {
            // 15 units of side padding: with an xdpi of 320 this is round(2 × 15) = 30px.
            int round = Math.round((getResources().getDisplayMetrics().xdpi / 160.0f) * 15.0f);
            this.titleText.getLayoutParams().height = dimensionPixelSize2;
            this.titleText.setPadding(round, 0, round, 0);
        }
        // 6 units of margin on every side, so 12px at an xdpi of 320.
        int round2 = Math.round((getResources().getDisplayMetrics().xdpi / 160.0f) * 6.0f);
        layoutParams.setMargins(round2, round2, round2, round2);
        this.cardView.setLayoutParams(layoutParams);
        this.contentLayout.setBackgroundResource(resourceId);
        // A transparent card lets only the drawable on contentLayout show.
        this.cardView.setBackgroundResource(android.R.color.transparent);
        int resourceId2 = obtainStyledAttributes.getResourceId(5, R.color.white);
        this.titleText.setText(obtainStyledAttributes.getString(4));
        this.titleText.setTextColor(ContextCompat.getColor(getContext(), resourceId2));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        // 0 means no size attribute, so the layout's text size stays.
        if (dimensionPixelSize3 != 0) {
            // Pixels, matching getDimensionPixelSize, which has already converted the value.
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize3);
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Sets clicks on the inner layout and updates the enabled look to match.
     */
    public void setClickEnable(boolean z) {
        this.clickableLayout.setClickable(z);
        setBackgroundEnable(z);
    }

    /**
     * Always resets to the selected drawable, replacing any custom one set by
     * setBackgroundDrawable, then dims it to half opacity when disabled.
     */
    public void setBackgroundEnable(boolean z) {
        this.contentLayout.setBackgroundResource(R.drawable.bg_card_button_selected);
        this.contentLayout.setAlpha(z ? 1.0f : 0.5f);
        this.cardView.setEnabled(z);
    }

    public void setBackgroundDrawable(int i) {
        this.contentLayout.setBackgroundResource(i);
    }

    /**
     * Shows the badge; nothing in this class hides it again.
     */
    public void setOfferCount(String str) {
        this.offerCountText.setVisibility(View.VISIBLE);
        this.offerCountText.setText(str);
    }

    public void setText(String str) {
        this.titleText.setText(str);
    }

    public void setText(int i) {
        this.titleText.setText(i);
    }

    /**
     * Selected gives white text, the selected drawable and an elevation of 3 units; unselected
     * gives the selected-title colour, a flat list background and no elevation. With an xdpi of
     * 320, selected rounds to 6px.
     */
    public void setTabSelection(boolean z) {
        int i = 3;
        if (!z) {
            i = 0;
        }
        Context context = this.context;
        if (!z) {
            this.titleText.setTextColor(ContextCompat.getColor(context, R.color.card_selected_title));
            this.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_card_list_selected));
        } else {
            this.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            this.contentLayout.setBackgroundResource(R.drawable.bg_card_button_selected);
        }
        this.cardView.setCardElevation((float) Math.round(getResources().getDisplayMetrics().xdpi / 160.0f * i));
    }
}
