/*
 * Binds one of two layouts behind a single type. Variant 0 is a ConstraintLayout screen with a
 * view pager, a sliding tab strip, a progress bar and an included layout bound through
 * LayoutBinding, built by inflate. Variant 1 is a CardView of text views that callers construct
 * themselves. The same field can hold a RelativeLayout in one variant and a CustomTextView in the
 * other, so most fields are typed View or Object and must be cast according to variant. getRoot
 * casts the shared root field back to ConstraintLayout or CardView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.LayoutBinding;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.widgets.SlidingTabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    public final int variant;
    /**
     * Holds the ConstraintLayout root in variant 0 and the CardView root in variant 1.
     */
    public final ViewGroup cardContainer;

    /**
     * captionView and contentLayout are the only child fields whose type is the same in both
     * variants.
     */
    public final CustomTextView captionView;
    public final View searchBar;
    public final View detailPanel;
    public final View tabStrip;
    public final View iconView;

    public final LinearLayout contentLayout;

    public final View pager;
    public final View progressBar;
    public final View tabLayout;

    /**
     * A LayoutBinding in variant 0 and a CustomTextView in variant 1, hence Object.
     */
    public final Object tabBinding;

    /**
     * Variant 0 constructor, used by inflate. Its parameter order follows that method's lookups
     * rather than the order of the fields.
     */
    public TabbedPagerBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull RelativeLayout searchBar, @androidx.annotation.NonNull FrameLayout tabStrip, @androidx.annotation.NonNull AppCompatImageView iconView, @androidx.annotation.NonNull LinearLayout contentLayout, @androidx.annotation.NonNull RelativeLayout detailPanel, @androidx.annotation.NonNull ViewPager pager, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull SlidingTabLayout tabLayout, @androidx.annotation.NonNull LayoutBinding tabBinding, @androidx.annotation.NonNull CustomTextView captionView) {
        this.variant = 0;
        this.cardContainer = rootView;
        this.searchBar = searchBar;
        this.tabStrip = tabStrip;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.detailPanel = detailPanel;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tabBinding = tabBinding;
        this.captionView = captionView;
    }

    /**
     * Variant 1 constructor. Every child except contentLayout is a CustomTextView, and no method
     * in this class calls it.
     */
    public TabbedPagerBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull CustomTextView captionView, @androidx.annotation.NonNull LinearLayout contentLayout, @androidx.annotation.NonNull CustomTextView searchBar, @androidx.annotation.NonNull CustomTextView detailPanel, @androidx.annotation.NonNull CustomTextView tabStrip, @androidx.annotation.NonNull CustomTextView iconView, @androidx.annotation.NonNull CustomTextView pager, @androidx.annotation.NonNull CustomTextView progressBar, @androidx.annotation.NonNull CustomTextView tabLayout, @androidx.annotation.NonNull CustomTextView tabBinding) {
        this.variant = 1;
        this.cardContainer = rootView;
        this.captionView = captionView;
        this.contentLayout = contentLayout;
        this.searchBar = searchBar;
        this.detailPanel = detailPanel;
        this.tabStrip = tabStrip;
        this.iconView = iconView;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tabBinding = tabBinding;
    }

    @androidx.annotation.NonNull
    @Override
    public final View getRoot() {
        // Any non-zero variant is cast to CardView, so a ConstraintLayout root stored under
        // variant 1 would throw ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) cardContainer;
            default:
                return (CardView) cardContainer;
        }
    }

    @androidx.annotation.NonNull
    public static TabbedPagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root gets no parent LayoutParams and the
        // caller must add it.
        View rootView = inflater.inflate(2131624028, null, false);
        int id;
        // id names the view currently being looked up, so any break leaves it pointing at the
        // first missing child for the message below.
        missingId: {
            id = 2131427704;
            CustomCardButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = 2131428088;
            RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = 2131428263;
            FrameLayout buttonLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout1 == null) {
                break missingId;
            }

            id = 2131428600;
            AppCompatImageView buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout2 == null) {
                break missingId;
            }

            id = 2131428710;
            LinearLayout buttonLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout4 == null) {
                break missingId;
            }

            // The root is cast partway through the sequence. A root that is not a ConstraintLayout
            // fails here with ClassCastException, before the lookups that follow.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;
            id = 2131428908;
            RelativeLayout enter = ViewBindings.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }

            id = 2131429160;
            ViewPager graph = ViewBindings.findChildViewById(rootView, id);
            if (graph == null) {
                break missingId;
            }

            id = 2131429308;
            ProgressBar load = ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = 2131429410;
            RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = 2131429613;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131429818;
            View tabViewCircle = ViewBindings.findChildViewById(rootView, id);
            if (tabViewCircle == null) {
                break missingId;
            }
            // This child is an included layout, so LayoutBinding.bind wraps it as soon as it is
            // found, before the last text view is checked.
            LayoutBinding tabBinding = LayoutBinding.bind(tabViewCircle);

            id = 2131430069;
            CustomTextView tabViewLabelText = ViewBindings.findChildViewById(rootView, id);
            if (tabViewLabelText == null) {
                break missingId;
            }

            // Maps the lookups onto constructor order: the two RelativeLayouts become searchBar
            // and detailPanel, the FrameLayout becomes tabStrip, the ViewPager becomes pager and
            // the last text view becomes captionView.
            return new TabbedPagerBinding(rootView_, buttonLayout, buttonLayout1, buttonLayout2, buttonLayout4, enter, graph, load, tabLayout, tabBinding, tabViewLabelText);
        }
        // Reached only through a break. getResourceName returns the missing id in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
