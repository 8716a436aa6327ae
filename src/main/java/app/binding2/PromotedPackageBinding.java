/*
 * Gives typed access to the views of the promoted package purchase screen under a ConstraintLayout
 * root. Unlike the other view bindings here, it has no bind or inflate method and its constructor
 * is public. The caller supplies the root and forty-three views, and each is stored in the field
 * of the same name without any lookup or check. getRoot then returns the root that was passed in.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.ralvodex.custom.CustomTextView;

/**
 * Binding of activity_promoted_package_purchase: the featured/category position choice, the
 * banner, single-plan and package-plan tabs with their plan containers, the quantity seek bar, the
 * price summary and the pay button. PromotedPackagePurchaseActivity looks the views up itself and
 * passes them in this order.
 */
public final class PromotedPackageBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ConstraintLayout, so callers get that root
     * type without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout categoryOptionsLayout;
    /**
     * Declared as a plain TextView, while the screen's other text fields use CustomTextView. A
     * caller must pass a view of the matching type for each position.
     */
    @NonNull
    public final TextView categoryOptionsLabel;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout bannerPlansContainer;
    @NonNull
    public final LinearLayout quantityLayout;
    @NonNull
    public final CustomTextView quantityLabel;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final ImageView featuredPositionRadio;
    @NonNull
    public final CustomTextView positionInfoText;
    @NonNull
    public final ImageView positionIndicator;
    @NonNull
    public final ImageView categoryPositionRadio;
    @NonNull
    public final ImageView bannerTabRadio;
    @NonNull
    public final ImageView singlePlanTabRadio;
    @NonNull
    public final ImageView packagePlanTabRadio;
    @NonNull
    public final LinearLayout linFeaturedPosition;
    @NonNull
    public final LinearLayout linBanner;
    @NonNull
    public final LinearLayout linSinglePlan;
    @NonNull
    public final LinearLayout linPackagePlan;
    @NonNull
    public final LinearLayout linCategoryPosition;
    @NonNull
    public final LinearLayout categoryPlansContainer;
    @NonNull
    public final CustomTextView durationTitle;
    @NonNull
    public final CustomTextView quantityTitle;
    @NonNull
    public final CustomTextView postCommentBtn;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout loadingLayout;
    /**
     * Declared as AppCompatSeekBar, so the caller must pass that class or a subclass; a plain
     * SeekBar does not satisfy the parameter type.
     */
    @NonNull
    public final AppCompatSeekBar quantitySeekBar;
    @NonNull
    public final LinearLayout quantitySelectorLayout;
    @NonNull
    public final CustomTextView detailsLink;
    /**
     * Typed as ShopCustomCardButton, from a different package than the CustomTextView fields, so
     * two view libraries must both be present for this class to load.
     */
    @NonNull
    public final ShopCustomCardButton payButton;
    @NonNull
    public final CustomTextView adCountText;
    @NonNull
    public final CustomTextView adCountLabel;
    @NonNull
    public final CustomTextView planDescriptionText;
    @NonNull
    public final CustomTextView durationSummaryText;
    @NonNull
    public final CustomTextView termsText;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView emptyMessageText;
    @NonNull
    public final CustomTextView totalPriceText;
    @NonNull
    public final CustomTextView durationValueText;
    @NonNull
    public final CustomTextView durationLabel;
    @NonNull
    public final CustomTextView planTitleText;
    @NonNull
    public final CustomTextView selectPlanTitle;
    @NonNull
    public final CustomTextView pricePerMonthText;
    @NonNull
    public final CustomTextView currencyText;

    /**
     * Twenty parameters are CustomTextView, ten are LinearLayout and seven are ImageView. Swapping
     * two arguments of the same type still compiles and silently stores each view under the
     * other's name, so the argument order must match this list exactly.
     */
    public PromotedPackageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout categoryOptionsLayout,
            @NonNull TextView categoryOptionsLabel,
            @NonNull ImageView backButton,
            @NonNull LinearLayout bannerPlansContainer,
            @NonNull LinearLayout quantityLayout,
            @NonNull CustomTextView quantityLabel,
            @NonNull LinearLayout durationLayout,
            @NonNull ImageView featuredPositionRadio,
            @NonNull CustomTextView positionInfoText,
            @NonNull ImageView positionIndicator,
            @NonNull ImageView categoryPositionRadio,
            @NonNull ImageView bannerTabRadio,
            @NonNull ImageView singlePlanTabRadio,
            @NonNull ImageView packagePlanTabRadio,
            @NonNull LinearLayout linFeaturedPosition,
            @NonNull LinearLayout linBanner,
            @NonNull LinearLayout linSinglePlan,
            @NonNull LinearLayout linPackagePlan,
            @NonNull LinearLayout linCategoryPosition,
            @NonNull LinearLayout categoryPlansContainer,
            @NonNull CustomTextView durationTitle,
            @NonNull CustomTextView quantityTitle,
            @NonNull CustomTextView postCommentBtn,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout loadingLayout,
            @NonNull AppCompatSeekBar quantitySeekBar,
            @NonNull LinearLayout quantitySelectorLayout,
            @NonNull CustomTextView detailsLink,
            @NonNull ShopCustomCardButton payButton,
            @NonNull CustomTextView adCountText,
            @NonNull CustomTextView adCountLabel,
            @NonNull CustomTextView planDescriptionText,
            @NonNull CustomTextView durationSummaryText,
            @NonNull CustomTextView termsText,
            @NonNull CustomTextView toolbarTitle,
            @NonNull CustomTextView emptyMessageText,
            @NonNull CustomTextView totalPriceText,
            @NonNull CustomTextView durationValueText,
            @NonNull CustomTextView durationLabel,
            @NonNull CustomTextView planTitleText,
            @NonNull CustomTextView selectPlanTitle,
            @NonNull CustomTextView pricePerMonthText,
            @NonNull CustomTextView currencyText) {
        // No argument is checked here, because @NonNull is only an annotation. A null passed in is
        // stored as is and fails only when a caller first uses that field.
        this.rootView = rootView;
        this.categoryOptionsLayout = categoryOptionsLayout;
        this.categoryOptionsLabel = categoryOptionsLabel;
        this.backButton = backButton;
        this.bannerPlansContainer = bannerPlansContainer;
        this.quantityLayout = quantityLayout;
        this.quantityLabel = quantityLabel;
        this.durationLayout = durationLayout;
        this.featuredPositionRadio = featuredPositionRadio;
        this.positionInfoText = positionInfoText;
        this.positionIndicator = positionIndicator;
        this.categoryPositionRadio = categoryPositionRadio;
        this.bannerTabRadio = bannerTabRadio;
        this.singlePlanTabRadio = singlePlanTabRadio;
        this.packagePlanTabRadio = packagePlanTabRadio;
        this.linFeaturedPosition = linFeaturedPosition;
        this.linBanner = linBanner;
        this.linSinglePlan = linSinglePlan;
        this.linPackagePlan = linPackagePlan;
        this.linCategoryPosition = linCategoryPosition;
        this.categoryPlansContainer = categoryPlansContainer;
        this.durationTitle = durationTitle;
        this.quantityTitle = quantityTitle;
        this.postCommentBtn = postCommentBtn;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.quantitySeekBar = quantitySeekBar;
        this.quantitySelectorLayout = quantitySelectorLayout;
        this.detailsLink = detailsLink;
        this.payButton = payButton;
        this.adCountText = adCountText;
        this.adCountLabel = adCountLabel;
        this.planDescriptionText = planDescriptionText;
        this.durationSummaryText = durationSummaryText;
        this.termsText = termsText;
        this.toolbarTitle = toolbarTitle;
        this.emptyMessageText = emptyMessageText;
        this.totalPriceText = totalPriceText;
        this.durationValueText = durationValueText;
        this.durationLabel = durationLabel;
        this.planTitleText = planTitleText;
        this.selectPlanTitle = selectPlanTitle;
        this.pricePerMonthText = pricePerMonthText;
        this.currencyText = currencyText;
    }

    /**
     * Returns the root given to the constructor, so every call yields the same instance.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
