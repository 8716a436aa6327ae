/*
 * Holds the views of the auto-bid card so screen code can reach them by field instead of looking
 * them up. Each view is passed to the constructor once, and the constructor copies some references
 * into several fields, so different names lead to one object. getRoot hands back the outer
 * LinearLayout, which is also kept under a second name.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.refund.LayoutViewBinding;

import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;

/**
 * Binding of the auto-bid card included in the bid details screen (ShopLayoutBinding.bindCard
 * builds it). The bid screen's code reads some views under a second name; those names are fields
 * holding the same view: editText and amountInput are the amount field, toggleIcon the auto-bid
 * toggle, creditLayout the included offline/credit panel, loadingLayout the progress row, and
 * submitButton and confirmButton the auto-bid action text.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Set to the same object as rootView, so changing its visibility or layout affects the whole
     * card that getRoot returns.
     */
    @NonNull
    public final LinearLayout autoBidSheetLayout;
    @NonNull
    public final ImageView autoBidInfoIcon;
    @NonNull
    public final LinearLayout autoBidPanel;
    @NonNull
    public final CustomEditText autoBidAmountInput;
    /**
     * editText, amountInput and autoBidAmountInput point to one input, so text set or read through
     * any of them is the same text.
     */
    @NonNull
    public final CustomEditText editText;
    @NonNull
    public final CustomEditText amountInput;
    @NonNull
    public final ImageView autoBidToggle;
    @NonNull
    public final ImageView toggleIcon;
    /**
     * Holds a nested binding rather than a view; its own views are reached through this object,
     * and creditLayout leads to the same binding.
     */
    @NonNull
    public final LayoutViewBinding offlineBidLayout;
    @NonNull
    public final LayoutViewBinding creditLayout;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final CustomTextView autoBidActionText;
    @NonNull
    public final CustomTextView submitButton;
    @NonNull
    public final CustomTextView confirmButton;
    @NonNull
    public final CustomTextView autoBidDescriptionText;
    @NonNull
    public final CustomTextView autoBidHelpLink;
    @NonNull
    public final CustomTextView autoBidTermsLink;
    @NonNull
    public final CustomTextView currentPriceValueText;
    @NonNull
    public final CustomTextView timeLeftText;
    @NonNull
    public final CustomTextView tvAutoBidIntro;

    /**
     * Takes 15 arguments for 23 fields; the other 8 fields are copies of these references. Several
     * parameters share a type, such as the eight CustomTextView ones, so swapping two of them
     * still compiles and silently binds the wrong view.
     */
    public CardBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoBidInfoIcon,
            @NonNull LinearLayout autoBidPanel, @NonNull CustomEditText autoBidAmountInput,
            @NonNull ImageView autoBidToggle, @NonNull LayoutViewBinding offlineBidLayout,
            @NonNull LinearLayout inputLayout, @NonNull LinearLayout progressLayout,
            @NonNull CustomTextView autoBidActionText, @NonNull CustomTextView autoBidDescriptionText,
            @NonNull CustomTextView autoBidHelpLink, @NonNull CustomTextView autoBidTermsLink,
            @NonNull CustomTextView currentPriceValueText, @NonNull CustomTextView timeLeftText,
            @NonNull CustomTextView tvAutoBidIntro) {
        this.rootView = rootView;
        // The root gets a second name here, so the card's outer layout is reachable both as a
        // field and through getRoot.
        this.autoBidSheetLayout = rootView;
        this.autoBidInfoIcon = autoBidInfoIcon;
        this.autoBidPanel = autoBidPanel;
        this.autoBidAmountInput = autoBidAmountInput;
        this.editText = autoBidAmountInput;
        this.amountInput = autoBidAmountInput;
        this.autoBidToggle = autoBidToggle;
        this.toggleIcon = autoBidToggle;
        this.offlineBidLayout = offlineBidLayout;
        this.creditLayout = offlineBidLayout;
        this.inputLayout = inputLayout;
        this.progressLayout = progressLayout;
        this.loadingLayout = progressLayout;
        this.autoBidActionText = autoBidActionText;
        this.submitButton = autoBidActionText;
        this.confirmButton = autoBidActionText;
        this.autoBidDescriptionText = autoBidDescriptionText;
        this.autoBidHelpLink = autoBidHelpLink;
        this.autoBidTermsLink = autoBidTermsLink;
        this.currentPriceValueText = currentPriceValueText;
        this.timeLeftText = timeLeftText;
        this.tvAutoBidIntro = tvAutoBidIntro;
    }

    /**
     * Returns the same object that autoBidSheetLayout holds.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
