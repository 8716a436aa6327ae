package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.HeaderBinding;
import app.binding.LayoutBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.widgets.SquareImageView;

/**
 * Three card layouts share one type, and each constructor fixes variant to 0, 1 or 2. The same
 * field holds a different type per variant, so check variant before casting a field.
 */
public final class CardGridBinding2 implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;

    public final View primaryButton;
    public final CustomTextView titleText;

    public final View detailCard;
    public final View footerView;

    /**
     * Holds an AppCompatImageView in variant 0, a HeaderBinding in variant 1 and a RecyclerView in
     * variant 2.
     */
    public final Object avatarImage;

    /**
     * Holds an AppCompatImageView in variant 0, a CustomTextView in variant 1 and a LayoutBinding
     * in variant 2.
     */
    public final Object sideImage;

    public final CustomTextView subtitleText;
    public final CustomTextView priceText;
    public final CustomTextView ratingText;

    public final CustomTextView countText;
    public final View statusView;

    public CardGridBinding2(@NonNull ConstraintLayout rootView, @NonNull CustomCardButton actionButton, @NonNull CustomTextView primaryText, @NonNull CustomTextView secondaryText, @NonNull CardView container, @NonNull CustomTextView priceText, @NonNull CardView statusLayout, @NonNull AppCompatImageView checkImage, @NonNull AppCompatImageView coverImage, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.primaryButton = actionButton;
        this.titleText = primaryText;
        this.detailCard = container;
        this.priceText = priceText;
        this.footerView = statusLayout;
        this.avatarImage = checkImage;
        this.sideImage = coverImage;
        this.ratingText = secondaryText2;
        this.countText = statusDateText;
        this.statusView = sortText;
        this.subtitleText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // All variants share a ConstraintLayout root, so every case returns rootLayout without a
        // cast.
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public CardGridBinding2(@NonNull ConstraintLayout rootView, @NonNull ShopCustomCardButton actionButton, @NonNull CustomTextView primaryText, @NonNull LinearLayout container, @NonNull ProgressBar statusLayout, @NonNull HeaderBinding productView, @NonNull CustomTextView secondaryText, @NonNull CustomTextView priceText, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText, @NonNull CustomTextView appCompatImageView1) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.primaryButton = actionButton;
        this.titleText = primaryText;
        this.detailCard = container;
        this.footerView = statusLayout;
        this.avatarImage = productView;
        this.subtitleText = secondaryText;
        this.priceText = priceText;
        this.ratingText = secondaryText2;
        this.countText = statusDateText;
        this.statusView = sortText;
        this.sideImage = appCompatImageView1;
    }

    /**
     * Arguments map by position, not by name. primaryText goes to statusView, secondaryText to
     * titleText, and each later text view shifts one field down.
     */
    public CardGridBinding2(@NonNull ConstraintLayout rootView, @NonNull SquareImageView actionButton, @NonNull LinearLayout primaryText, @NonNull ProgressBar container, @NonNull ProgressBar statusLayout, @NonNull RecyclerView productView, @NonNull LayoutBinding sellerView, @NonNull CustomTextView secondaryText, @NonNull CustomTextView priceText, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText) {
        this.variant = 2;
        this.rootLayout = rootView;
        this.primaryButton = actionButton;
        this.statusView = primaryText;
        this.detailCard = container;
        this.footerView = statusLayout;
        this.avatarImage = productView;
        this.sideImage = sellerView;
        this.titleText = secondaryText;
        this.subtitleText = priceText;
        this.priceText = secondaryText2;
        this.ratingText = statusDateText;
        this.countText = sortText;
    }

}
