/*
 * Shares one binding type across many layouts, told apart by variant. Those built here are a view
 * bound in place (9), a toolbar (11), a package row (7), a row inflated under a parent (6), a
 * payment screen (4) and a dialog (5); getRoot knows variants 0 to 11. Four constructors differ
 * only in parameter types and order, so the argument casts in each factory decide which overload
 * runs and therefore which field receives which view. The fields are typed View or Object because
 * their widget type changes with the layout. getRoot casts root according to variant, so the
 * variant passed at construction must match the root's real type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView;
import com.eltavik.ecomm.other.ShopCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class ToolbarContentBinding implements ViewBinding {
    /**
     * Chooses getRoot's cast. It is also the only record of which layout the loosely typed fields
     * came from.
     */
    public final int variant;

    /**
     * Typed View because roots here are ConstraintLayout, LinearLayout, RelativeLayout, Toolbar or
     * whatever view bind receives.
     */
    @androidx.annotation.NonNull
    public final View root;
    public final View label;
    public final View container;
    /**
     * image, badge and caption are Object: variant 4 stores a LayoutBinding in caption, and the
     * constructors that take Object accept nullable values for these fields.
     */
    public final Object image;

    public final Object badge;

    public final Object caption;

    /**
     * The only overload with a plain View root, used by bind for a root of any type; image must be
     * an ImageView.
     */
    public ToolbarContentBinding(@androidx.annotation.NonNull View rootView, @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull ViewGroup container, @androidx.annotation.NonNull CustomTextView label, @androidx.annotation.NonNull View badge, @androidx.annotation.NonNull View caption, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.image = image;
        this.container = container;
        this.label = label;
        this.badge = badge;
        this.caption = caption;
    }

    /**
     * Chosen when the second argument is a plain View and the third a CustomTextView, as in both
     * row inflaters.
     */
    public ToolbarContentBinding(@androidx.annotation.NonNull ViewGroup rootView, @androidx.annotation.NonNull View image, @androidx.annotation.NonNull CustomTextView label, @androidx.annotation.NonNull View container, @androidx.annotation.Nullable Object badge, @androidx.annotation.Nullable Object caption, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.image = image;
        this.label = label;
        this.container = container;
        this.badge = badge;
        this.caption = caption;
    }

    /**
     * Chosen when the second argument is a CustomTextView and the third a TextView, as in the
     * dialog inflater.
     */
    public ToolbarContentBinding(@androidx.annotation.NonNull ViewGroup rootView, @androidx.annotation.NonNull CustomTextView label, @androidx.annotation.NonNull TextView image, @androidx.annotation.NonNull View container, @androidx.annotation.NonNull View badge, @androidx.annotation.Nullable Object caption, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.label = label;
        this.image = image;
        this.container = container;
        this.badge = badge;
        this.caption = caption;
    }

    /**
     * The only overload whose second parameter is Object, which the payment inflater forces with
     * an explicit cast.
     */
    public ToolbarContentBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.Nullable Object image, @androidx.annotation.NonNull ViewGroup container, @androidx.annotation.NonNull View badge, @androidx.annotation.NonNull View label, @androidx.annotation.Nullable Object caption, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.image = image;
        this.container = container;
        this.badge = badge;
        this.label = label;
        this.caption = caption;
    }

    @androidx.annotation.NonNull
    @Override
    public final View getRoot() {
        // Variants 0 to 5 expect a ConstraintLayout, 6 to 8 a LinearLayout and 10 a
        // RelativeLayout; 11 and any other value expect a Toolbar. Variant 9 returns root uncast,
        // which lets bind work without knowing the root's type. A variant that does not match the
        // root throws ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (LinearLayout) root;
            case 7:
                return (LinearLayout) root;
            case 8:
                return (LinearLayout) root;
            case 9:
                return root;
            case 10:
                return (RelativeLayout) root;
            case 11:
                return (Toolbar) root;
            default:
                return (Toolbar) root;
        }
    }

    @androidx.annotation.NonNull
    public static ToolbarContentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Nothing is inflated here: rootView comes from the caller, which keeps ownership of it.
        // id tracks the current lookup, so if buttonText is missing the message names its id
        // rather than an earlier one.
        int id;
        missingId: {
            id = 2131427572;
            ImageView bobbleIcon = ViewBindings.findChildViewById(rootView, id);
            if (bobbleIcon == null) {
                break missingId;
            }

            id = 2131427577;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = 2131427579;
            CustomTextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = 2131427842;
            ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
            if (discountIcon == null) {
                break missingId;
            }

            id = 2131430084;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Uses the View-root overload: bobbleIcon becomes image, buttonLayout container,
            // buttonText label, discountIcon badge and title caption. Variant 9 keeps getRoot from
            // casting.
            return new ToolbarContentBinding(rootView, bobbleIcon, buttonLayout, buttonText, discountIcon, title, 9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ToolbarContentBinding bindToolbar(@androidx.annotation.NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a Toolbar throws
        // ClassCastException instead of the missing-view message.
        Toolbar toolbar = (Toolbar) rootView;
        int id;
        missingId: {
            // All sixteen lookups below must succeed before the binding is built, and they are
            // checked in the order written.
            id = 2131427457;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131427554;
            ShopCustomAutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = 2131427891;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = 2131428049;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = 2131428604;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = 2131428795;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = 2131429102;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131429103;
            CustomTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131429104;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131429202;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131429399;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131429532;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = 2131429527;
            CardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = 2131429547;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = 2131429791;
            ShopCustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131430201;
            ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            // Variant 11 makes getRoot cast root back to Toolbar, the same type this method cast
            // it to on entry.
            return new ToolbarContentBinding(toolbar, titleText, searchField, actionIcon, badgeFrame, searchCard, 11);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates an active package row of PackagesAdapter (item_user_package, variant 7), attached to
     * parent only when attachToParent is set: the name in label, and the ad count, used, remaining
     * and expiry texts in container, image, badge and caption.
     */
    @androidx.annotation.NonNull
    public static ToolbarContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is set: parent still supplies
        // LayoutParams, and the addView below does the attaching. A null parent with
        // attachToParent set fails at addView with NullPointerException.
        View rootView = inflater.inflate(com.ralvodex.mzadyemen.R.layout.item_user_package, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The ids are ordered name, count, used, remaining, expiry. The loop checks them in that
        // order and throws on the first missing one, so a missing used text is reported even if
        // the expiry text is also missing.
        int[] ids = {com.ralvodex.mzadyemen.R.id.user_package_name, com.ralvodex.mzadyemen.R.id.user_package_count,
                com.ralvodex.mzadyemen.R.id.user_package_used, com.ralvodex.mzadyemen.R.id.user_package_remaining,
                com.ralvodex.mzadyemen.R.id.user_package_expiry};
        CustomTextView[] texts = new CustomTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (texts[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The (View) cast on the used text makes the (ViewGroup, View, CustomTextView, ...)
        // constructor the one that applies, so the used text goes to image and the name to label.
        return new ToolbarContentBinding((LinearLayout) rootView, (View) texts[2], texts[0], texts[1], texts[3], texts[4], 7);
    }

    @androidx.annotation.NonNull
    public static ToolbarContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent) {
        // parent only supplies LayoutParams; the root is not attached to it.
        View rootView = inflater.inflate(2131624140, parent, false);
        int id;
        missingId: {
            id = 2131428382;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = 2131428383;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131429036;
            CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131429195;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131429388;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The root is cast partway through the sequence. A root that is not a LinearLayout
            // throws ClassCastException before the remaining three lookups run.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = 2131429573;
            ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
            if (selectedImage == null) {
                break missingId;
            }

            id = 2131429766;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = 2131430188;
            ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
            if (trailingImage == null) {
                break missingId;
            }

            // Resolves to the (ViewGroup, View, CustomTextView, ...) overload: headerImage becomes
            // image, nameText label, progressBar container, selectedImage badge and trailingImage
            // caption. Variant 6 matches the LinearLayout cast in getRoot.
            return new ToolbarContentBinding(rootLayout, headerImage, nameText, progressBar, selectedImage, trailingImage, 6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the screen of the given variant with no parent: 4 is the bid payment screen
     * (bid_payment_activity): the add-card button in image, the loading overlay in container, the
     * card list in badge, the pay button in label and the toolbar (bound by LayoutBinding.bind) in
     * caption. Any other variant is the form of inflate(LayoutInflater).
     */
    @androidx.annotation.NonNull
    public static ToolbarContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, int variant) {
        // Only 4 selects the payment screen. Every other value, including 6 or 7, returns the
        // dialog of variant 5.
        if (variant != 4) {
            return inflate(inflater);
        }
        View rootView = inflater.inflate(R.layout.bid_payment_activity, null, false);
        // The toolbar is listed first, so a missing toolbar is reported ahead of the others.
        // views[i] keeps the index of ids[i] for the constructor call below.
        int[] ids = {R.id.payment_toolbar, R.id.payment_add_card, R.id.payment_loading, R.id.payment_cards,
                R.id.payment_pay};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The (Object) casts leave the ConstraintLayout constructor as the only one that applies.
        // LayoutBinding.bind runs last, after all five views are known to exist.
        return new ToolbarContentBinding((ConstraintLayout) rootView, (Object) views[1], (ViewGroup) views[2], views[3],
                views[4], (Object) app.binding.LayoutBinding.bind(views[0]), 4);
    }

    /**
     * Inflates the repost/boost offer dialog (dialog_open_repost_boost) with no parent: variant 5.
     * badge is the title, container the message, label the button that opens the offer, image the
     * second button and caption the panel behind them.
     */
    @androidx.annotation.NonNull
    public static ToolbarContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_open_repost_boost, null, false);
        int id;
        missingId: {
            // The lookup order (panel, title, message, open button, second button) differs from
            // the argument order, and the first view missing in lookup order is the one reported.
            id = R.id.repost_boost_panel;
            LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = R.id.repost_boost_title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.repost_boost_message;
            CustomTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.repost_boost_open_button;
            CustomTextView openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            id = R.id.repost_boost_second_button;
            CustomTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // The (TextView) cast rules out the overloads that need a CustomTextView or a
            // ViewGroup in third position, leaving the label-first constructor. Variant 5 makes
            // getRoot cast root to ConstraintLayout, matching the cast here.
            return new ToolbarContentBinding((ConstraintLayout) rootView, openButton, (TextView) secondButton, message, title, panel, 5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
