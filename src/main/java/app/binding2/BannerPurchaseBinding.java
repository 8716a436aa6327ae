/*
 * Inflates the banner purchase item layout and keeps typed references to its views, each found by
 * id under the inflated root. The static inflate method looks up 47 views in a fixed order and
 * passes them positionally to the constructor, together with the root and a trailing null; the
 * constructor's parameter order matches the field order. Field names do not follow the layout ids,
 * so the getters below expose each field again under the name of the id it was found by. Any
 * missing view makes find throw before a binding object exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class BannerPurchaseBinding implements ViewBinding {

    /**
     * The inflated root, cast to RelativeLayout; inflate fails with ClassCastException if the
     * layout's root is another type.
     */
    public final RelativeLayout rootLayout;
    public final ShapeableImageView avatarImage;
    public final CustomTextView nameText;
    public final CustomTextView statusText;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;
    public final CustomTextView labelFive;
    public final CustomTextView labelSix;
    public final CustomTextView labelSeven;
    public final LinearLayout rowThree;
    public final CustomTextView valueOne;
    public final CustomTextView valueTwo;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final CustomTextView textOne;
    public final CustomTextView textTwo;
    public final CustomTextView textThree;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final CustomTextView textFour;
    public final CustomTextView textFive;
    public final CustomTextView textSix;
    public final ShapeableImageView imageTwo;
    public final CustomTextView textSeven;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final ShapeableImageView imageThree;
    public final CustomTextView textEight;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final CustomTextView textNine;
    public final CustomTextView textTen;
    public final CustomTextView textEleven;
    /**
     * Found by reject_ll but typed only as View, so LinearLayout calls on it need a cast.
     */
    public final View dividerView;
    public final LinearLayout rowThirteen;
    public final ImageView iconOne;
    public final CustomTextView textTwelve;
    public final CustomTextView textThirteen;
    public final CustomTextView textFourteen;
    public final CustomTextView textFifteen;
    public final ImageView iconTwo;
    /**
     * Found by toggle_details_ll and typed as plain View, like dividerView.
     */
    public final View separatorView;
    public final ImageView iconThree;
    /**
     * inflate always passes null here and no getter returns it, so this field is null on every
     * binding built by inflate.
     */
    public final CustomTextView textSixteen;

    /**
     * Purely positional: 49 arguments, many sharing a type. Swapping two CustomTextView or
     * LinearLayout arguments still compiles, but it wires the wrong view to a field and to its
     * getter, so keep the argument list in inflate in step with this one.
     */
    public BannerPurchaseBinding(final RelativeLayout rootLayout, final ShapeableImageView avatarImage, final CustomTextView nameText, final CustomTextView statusText, final LinearLayout rowOne, final LinearLayout rowTwo, final CustomTextView labelOne, final CustomTextView labelTwo, final CustomTextView labelThree, final CustomTextView labelFour, final CustomTextView labelFive, final CustomTextView labelSix, final CustomTextView labelSeven, final LinearLayout rowThree, final CustomTextView valueOne, final CustomTextView valueTwo, final LinearLayout rowFour, final LinearLayout rowFive, final LinearLayout rowSix, final CustomTextView textOne, final CustomTextView textTwo, final CustomTextView textThree, final LinearLayout rowSeven, final LinearLayout rowEight, final CustomTextView textFour, final CustomTextView textFive, final CustomTextView textSix, final ShapeableImageView imageTwo, final CustomTextView textSeven, final LinearLayout rowNine, final LinearLayout rowTen, final ShapeableImageView imageThree, final CustomTextView textEight, final LinearLayout rowEleven, final LinearLayout rowTwelve, final CustomTextView textNine, final CustomTextView textTen, final CustomTextView textEleven, final View dividerView, final LinearLayout rowThirteen, final ImageView iconOne, final CustomTextView textTwelve, final CustomTextView textThirteen, final CustomTextView textFourteen, final CustomTextView textFifteen, final ImageView iconTwo, final View separatorView, final ImageView iconThree, final CustomTextView textSixteen) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.rowThree = rowThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.imageTwo = imageTwo;
        this.textSeven = textSeven;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.imageThree = imageThree;
        this.textEight = textEight;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.dividerView = dividerView;
        this.rowThirteen = rowThirteen;
        this.iconOne = iconOne;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.iconTwo = iconTwo;
        this.separatorView = separatorView;
        this.iconThree = iconThree;
        this.textSixteen = textSixteen;
    }

    @Override
    public View getRoot() {
        // The same RelativeLayout that inflate created and, when asked, added to the parent.
        return this.rootLayout;
    }

    /**
     * Inflates item_banner_purchase (attached to parent only when attachToParent is set) and binds
     * its views by id. textSixteen has no view in that layout and stays null.
     */
    public static BannerPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, because inflating with attach set would return the parent
        // rather than the layout's own root; parent still supplies the root's layout params.
        View rootView = inflater.inflate(R.layout.item_banner_purchase, parent, false);
        // When attaching, parent must be non-null or addView throws; with attachToParent false,
        // parent may be null.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Arguments are evaluated left to right, so the first missing id in this list is the one
        // reported. For example, if accepted_banner_image is present but status_background_view is
        // absent, the exception names status_background_view and no binding is created.
        return new BannerPurchaseBinding(
                (RelativeLayout) rootView,
                (ShapeableImageView) find(rootView, R.id.accepted_banner_image),
                (CustomTextView) find(rootView, R.id.status_background_view),
                (CustomTextView) find(rootView, R.id.change_banner_button),
                (LinearLayout) find(rootView, R.id.active_plan_ll),
                (LinearLayout) find(rootView, R.id.active_plan_more_ll),
                (CustomTextView) find(rootView, R.id.app_banner_text),
                (CustomTextView) find(rootView, R.id.tablet_banner_text),
                (CustomTextView) find(rootView, R.id.web_banner_text),
                (CustomTextView) find(rootView, R.id.web_square_banner_text),
                (CustomTextView) find(rootView, R.id.banner_desc),
                (CustomTextView) find(rootView, R.id.expand_text),
                (CustomTextView) find(rootView, R.id.plan_title_text),
                (LinearLayout) find(rootView, R.id.edit_banner_ll),
                (CustomTextView) find(rootView, R.id.plan_action_text),
                (CustomTextView) find(rootView, R.id.purchased_action_button),
                (LinearLayout) find(rootView, R.id.edit_status_ll),
                (LinearLayout) find(rootView, R.id.expire_banner_info_ll),
                (LinearLayout) find(rootView, R.id.expire_banner_ll),
                (CustomTextView) find(rootView, R.id.active_views_text),
                (CustomTextView) find(rootView, R.id.active_clicks_text),
                (CustomTextView) find(rootView, R.id.active_from_text),
                (LinearLayout) find(rootView, R.id.expire_no_banner_ll),
                (LinearLayout) find(rootView, R.id.expire_plan_ll),
                (CustomTextView) find(rootView, R.id.active_to_text),
                (CustomTextView) find(rootView, R.id.active_total_text),
                (CustomTextView) find(rootView, R.id.active_till_text),
                (ShapeableImageView) find(rootView, R.id.active_banner_image),
                (CustomTextView) find(rootView, R.id.expire_views_text),
                (LinearLayout) find(rootView, R.id.expire_plan_more_ll),
                (LinearLayout) find(rootView, R.id.full_detail_view_ll),
                (ShapeableImageView) find(rootView, R.id.expire_banner_image),
                (CustomTextView) find(rootView, R.id.expire_clicks_text),
                (LinearLayout) find(rootView, R.id.pending_approval_ll),
                (LinearLayout) find(rootView, R.id.pending_review_ll),
                (CustomTextView) find(rootView, R.id.expire_from_text),
                (CustomTextView) find(rootView, R.id.expire_to_text),
                (CustomTextView) find(rootView, R.id.expire_total_text),
                (View) find(rootView, R.id.reject_ll),
                (LinearLayout) find(rootView, R.id.purchased_plan_ll),
                (ImageView) find(rootView, R.id.expand_arrow_image),
                (CustomTextView) find(rootView, R.id.expired_till_text),
                (CustomTextView) find(rootView, R.id.reject_reason_text),
                (CustomTextView) find(rootView, R.id.status_title_text),
                (CustomTextView) find(rootView, R.id.status_label_text),
                (ImageView) find(rootView, R.id.status_image),
                (View) find(rootView, R.id.toggle_details_ll),
                (ImageView) find(rootView, R.id.result_status_image),
                null);
    }

    /** The view with this id under root; a missing one throws like the generated bindings do. */
    private static View find(View root, int id) {
        // Searches the views below root, not root itself, and yields null when the id is absent.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message identifies the missing view by name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    // The adapter reads the views under the names of their layout ids.

    public ShapeableImageView getAcceptedBannerImage() {
        // Field names and ids differ: the view found by accepted_banner_image is stored in
        // avatarImage, and this getter reaches it under the id's name.
        return avatarImage;
    }

    public CustomTextView getStatusBackgroundView() {
        // status_background_view was cast to CustomTextView and stored as nameText, so this
        // returns a text view despite the id's wording.
        return nameText;
    }

    public CustomTextView getChangeBannerButton() {
        return statusText;
    }

    public LinearLayout getActivePlanLL() {
        // The first LinearLayout lookup in inflate. The rowN fields take the LinearLayouts in
        // lookup order, so rowOne is active_plan_ll and rowTwo is active_plan_more_ll.
        return rowOne;
    }

    public LinearLayout getActivePlanMoreLL() {
        return rowTwo;
    }

    public CustomTextView getAppBannerText() {
        return labelOne;
    }

    public CustomTextView getTabletBannerText() {
        return labelTwo;
    }

    public CustomTextView getWebBannerText() {
        return labelThree;
    }

    public CustomTextView getWebSquareBannerText() {
        return labelFour;
    }

    public CustomTextView getBannerDesc() {
        return labelFive;
    }

    public CustomTextView getExpandText() {
        return labelSix;
    }

    public CustomTextView getPlanTitleText() {
        return labelSeven;
    }

    public LinearLayout getEditBannerLL() {
        return rowThree;
    }

    public CustomTextView getPlanActionText() {
        // plan_action_text and purchased_action_button are the two views held in value-named
        // fields, valueOne and valueTwo.
        return valueOne;
    }

    public CustomTextView getPurchasedActionButton() {
        return valueTwo;
    }

    public LinearLayout getEditStatusLL() {
        return rowFour;
    }

    public LinearLayout getExpireBannerInfoLL() {
        return rowFive;
    }

    public LinearLayout getExpireBannerLL() {
        return rowSix;
    }

    public CustomTextView getActiveViewsText() {
        return textOne;
    }

    public CustomTextView getActiveClicksText() {
        return textTwo;
    }

    public CustomTextView getActiveFromText() {
        return textThree;
    }

    public LinearLayout getExpireNoBannerLL() {
        return rowSeven;
    }

    public LinearLayout getExpirePlanLL() {
        return rowEight;
    }

    public CustomTextView getActiveToText() {
        return textFour;
    }

    public CustomTextView getActiveTotalText() {
        return textFive;
    }

    public CustomTextView getActiveTillText() {
        return textSix;
    }

    public ShapeableImageView getActiveBannerImage() {
        // active_banner_image is stored in imageTwo. The first image lookup went to avatarImage,
        // so no field is named imageOne.
        return imageTwo;
    }

    public CustomTextView getExpireViewsText() {
        return textSeven;
    }

    public LinearLayout getExpirePlanMoreLL() {
        return rowNine;
    }

    public LinearLayout getFullDetailViewLL() {
        return rowTen;
    }

    public ShapeableImageView getExpireBannerImage() {
        return imageThree;
    }

    public CustomTextView getExpireClicksText() {
        return textEight;
    }

    public LinearLayout getPendingApprovalLL() {
        return rowEleven;
    }

    public LinearLayout getPendingReviewLL() {
        return rowTwelve;
    }

    public CustomTextView getExpireFromText() {
        return textNine;
    }

    public CustomTextView getExpireToText() {
        return textTen;
    }

    public CustomTextView getExpireTotalText() {
        return textEleven;
    }

    public View getRejectLL() {
        // Returns a plain View for reject_ll even though the name ends in LL, because the lookup
        // typed it as View.
        return dividerView;
    }

    public LinearLayout getPurchasedPlanLL() {
        return rowThirteen;
    }

    public ImageView getExpandArrowImage() {
        // expand_arrow_image is held in iconOne, the first of the three ImageView fields.
        return iconOne;
    }

    public CustomTextView getExpiredTillText() {
        return textTwelve;
    }

    public CustomTextView getRejectReasonText() {
        return textThirteen;
    }

    public CustomTextView getStatusTitleText() {
        return textFourteen;
    }

    public CustomTextView getStatusLabelText() {
        return textFifteen;
    }

    public ImageView getStatusImage() {
        return iconTwo;
    }

    public View getToggleDetailsLL() {
        // toggle_details_ll is, like reject_ll, typed only as View and stored in separatorView.
        return separatorView;
    }

    public ImageView getResultStatusImage() {
        // Matches the last lookup in inflate. textSixteen, which follows it in the constructor,
        // has no getter because it is never found by id.
        return iconThree;
    }
}
