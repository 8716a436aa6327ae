/*
 * Binds three screen layouts into one ViewBinding type, and inflate(LayoutInflater, int) picks the
 * layout: variant 1 builds its views through require, variant 2 delegates to
 * inflate(LayoutInflater), variant 0 walks a nested chain of lookups, and any other value throws
 * IllegalArgumentException before anything is inflated. Each path looks children up in a fixed
 * order and stops at the first missing one, naming its resource in a NullPointerException. One of
 * the three constructors sets every final field once, so a caller that casts a field must know
 * which layout filled it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.HeaderBinding;
import app.binding.LayoutBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.widgets.SquareImageView;

/**
 * Three card layouts share one type, and each constructor fixes variant to 0, 1 or 2. The same
 * field holds a different type per variant, so check variant before casting a field.
 */
public final class CardScreensBinding implements ViewBinding {
    /**
     * Set to 0, 1 or 2 by the constructor that ran; nothing else assigns it.
     */
    public final int variant;
    public final ConstraintLayout rootLayout;

    /**
     * Typed as View so it can hold the variant 0 CustomCardButton, the variant 1
     * ShopCustomCardButton and the variant 2 SquareImageView lot image.
     */
    public final View primaryButton;
    /**
     * Holds tv_connection_title in variant 0, tv_repost_help in variant 1 and the lot name in
     * variant 2.
     */
    public final CustomTextView titleText;

    /**
     * A CardView (card_connection_3g) in variant 0, a LinearLayout (layout_repost_description) in
     * variant 1 and the image ProgressBar in variant 2.
     */
    public final View detailCard;
    /**
     * A CardView (card_connection_fast) in variant 0, a ProgressBar in variants 1 and 2.
     */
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

    /**
     * Text views by variant: subtitleText is tv_connection_fast_title, tv_repost_duration or the
     * lot price; priceText is tv_connection_3g_title, tv_repost_period or the bids count;
     * ratingText is tv_connection_3g_desc, tv_repost_description or the bidders count.
     */
    public final CustomTextView subtitleText;
    public final CustomTextView priceText;
    public final CustomTextView ratingText;

    /**
     * countText is tv_connection_fast_desc, tv_repost_name or the status message, in variants 0, 1
     * and 2.
     */
    public final CustomTextView countText;
    /**
     * A CustomTextView (tv_connection_hint, tv_repost_price) in variants 0 and 1, but the status
     * LinearLayout in variant 2.
     */
    public final View statusView;

    /**
     * Variant 0, the connection screen: the two check images fill avatarImage and sideImage, and
     * the two cards fill detailCard and footerView.
     */
    public CardScreensBinding(@NonNull ConstraintLayout rootView, @NonNull CustomCardButton actionButton, @NonNull CustomTextView primaryText, @NonNull CustomTextView secondaryText, @NonNull CardView container, @NonNull CustomTextView priceText, @NonNull CardView statusLayout, @NonNull AppCompatImageView checkImage, @NonNull AppCompatImageView coverImage, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText) {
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

    /**
     * Variant 1, the repost summary: the bound toolbar HeaderBinding fills avatarImage and the
     * last text view (tv_repost_total) fills sideImage.
     */
    public CardScreensBinding(@NonNull ConstraintLayout rootView, @NonNull ShopCustomCardButton actionButton, @NonNull CustomTextView primaryText, @NonNull LinearLayout container, @NonNull ProgressBar statusLayout, @NonNull HeaderBinding productView, @NonNull CustomTextView secondaryText, @NonNull CustomTextView priceText, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText, @NonNull CustomTextView appCompatImageView1) {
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
    public CardScreensBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView actionButton, @NonNull LinearLayout primaryText, @NonNull ProgressBar container, @NonNull ProgressBar statusLayout, @NonNull RecyclerView productView, @NonNull LayoutBinding sellerView, @NonNull CustomTextView secondaryText, @NonNull CustomTextView priceText, @NonNull CustomTextView secondaryText2, @NonNull CustomTextView statusDateText, @NonNull CustomTextView sortText) {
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

    /**
     * Inflates the bid history screen (variant 2) with no parent. The lot image goes to
     * primaryButton, the status layout to statusView, the image and list loaders to detailCard and
     * footerView, the bid list to avatarImage and the included toolbar (bound by
     * LayoutBinding.bind) to sideImage; the texts are the lot name, price, bids count, bidders
     * count and status message, in that order. Every child lookup is required.
     */
    @NonNull
    public static CardScreensBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns the inflated root itself, so rootView is
        // the layout's top view.
        View rootView = inflater.inflate(R.layout.bid_history_activity, null, false);
        // id is reassigned before each lookup, so on a miss it still names the view just tried; if
        // bid_history_lot_name is absent, id equals that resource and the exception names it.
        int id = R.id.bid_history_lot_image;
        // A labeled block: each failed check breaks past the return straight to the throw below.
        missingId: {
            SquareImageView lotImage = ViewBindings.findChildViewById(rootView, id);
            if (lotImage == null) break missingId;
            id = R.id.bid_history_status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) break missingId;
            id = R.id.bid_history_image_progress;
            ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
            if (imageProgress == null) break missingId;
            id = R.id.bid_history_loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.bid_history_list;
            RecyclerView bidList = ViewBindings.findChildViewById(rootView, id);
            if (bidList == null) break missingId;
            id = R.id.bid_history_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The toolbar's own children are looked up by LayoutBinding.bind, not here.
            LayoutBinding toolbarBinding = LayoutBinding.bind(toolbar);
            id = R.id.bid_history_lot_name;
            CustomTextView lotName = ViewBindings.findChildViewById(rootView, id);
            if (lotName == null) break missingId;
            id = R.id.bid_history_lot_price;
            CustomTextView lotPrice = ViewBindings.findChildViewById(rootView, id);
            if (lotPrice == null) break missingId;
            id = R.id.bid_history_bids_count;
            CustomTextView bidsCount = ViewBindings.findChildViewById(rootView, id);
            if (bidsCount == null) break missingId;
            id = R.id.bid_history_bidders_count;
            CustomTextView biddersCount = ViewBindings.findChildViewById(rootView, id);
            if (biddersCount == null) break missingId;
            id = R.id.bid_history_status_text;
            CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            // The cast needs the layout's top view to be a ConstraintLayout; any other root type
            // fails with ClassCastException.
            return new CardScreensBinding((ConstraintLayout) rootView, lotImage, statusLayout, imageProgress, loading,
                    bidList, toolbarBinding, lotName, lotPrice, bidsCount, biddersCount, statusText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the layout of the given variant with no parent. Variant 0 is the connection
     * preference screen, variant 1 the repost package summary and variant 2 the bid history of
     * inflate(LayoutInflater). Every child lookup is required.
     */
    @NonNull
    public static CardScreensBinding inflate(@NonNull LayoutInflater inflater, int variant) {
        // Java evaluates the arguments left to right, so the first require call that misses throws
        // and later views are never looked up.
        if (variant == 1) {
            View root = inflater.inflate(R.layout.activity_summary_repost, null, false);
            return new CardScreensBinding((ConstraintLayout) root,
                    CardScreensBinding.<ShopCustomCardButton>require(root, R.id.btn_repost_buy),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_help),
                    CardScreensBinding.<LinearLayout>require(root, R.id.layout_repost_description),
                    CardScreensBinding.<ProgressBar>require(root, R.id.pb_repost),
                    HeaderBinding.bind(CardScreensBinding.<View>require(root, R.id.summary_repost_toolbar)),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_duration),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_period),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_description),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_name),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_price),
                    CardScreensBinding.<CustomTextView>require(root, R.id.tv_repost_total));
        }
        // Variant 2 delegates to inflate(LayoutInflater), so both entry points build the same
        // binding.
        if (variant == 2) {
            return inflate(inflater);
        }
        // Any value other than 0, 1 or 2, such as 3 or -1, fails here without inflating a layout.
        if (variant != 0) {
            throw new IllegalArgumentException("No layout for CardScreensBinding variant " + variant);
        }
        // Variant 0 uses nested null checks instead of a labeled block, but id is tracked the same
        // way for the message.
        View rootView = inflater.inflate(R.layout.activity_select_connection, null, false);
        int id = R.id.btn_confirm_connection;
        CustomCardButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.tv_connection_title;
            CustomTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = R.id.tv_connection_fast_title;
                CustomTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    id = R.id.card_connection_3g;
                    CardView container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.tv_connection_3g_title;
                        CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            id = R.id.card_connection_fast;
                            CardView statusLayout = ViewBindings.findChildViewById(rootView, id);
                            if (statusLayout != null) {
                                id = R.id.iv_connection_3g_check;
                                AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
                                if (checkImage != null) {
                                    id = R.id.iv_connection_fast_check;
                                    AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                                    if (coverImage != null) {
                                        id = R.id.tv_connection_3g_desc;
                                        CustomTextView secondaryText2 = ViewBindings.findChildViewById(rootView, id);
                                        if (secondaryText2 != null) {
                                            id = R.id.tv_connection_fast_desc;
                                            CustomTextView statusDateText = ViewBindings.findChildViewById(rootView, id);
                                            if (statusDateText != null) {
                                                id = R.id.tv_connection_hint;
                                                CustomTextView sortText = ViewBindings.findChildViewById(rootView, id);
                                                if (sortText != null) {
                                                    // Arguments are passed in the order the variant 0
                                                    // constructor declares them, not in field order.
                                                    return new CardScreensBinding((ConstraintLayout) rootView, actionButton, primaryText, secondaryText, container, priceText, statusLayout, checkImage, coverImage, secondaryText2, statusDateText, sortText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some nested check failed, with id holding the resource of the view
        // that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * T is fixed by the explicit type argument at each call site. The cast to T is unchecked, so a
     * view of another type fails with ClassCastException where the result is used, not here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

}
