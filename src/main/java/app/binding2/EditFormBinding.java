/*
 * Holds the views of one of three layouts in a single binding, with variant recording which one: 0
 * for the ads-limit package summary, 1 for the wallet screen and 2 for the layout that
 * inflate(LayoutInflater, ViewGroup) builds. Each variant has its own constructor. The same field
 * holds different widget types from one variant to the next, so most fields are typed View or
 * Object and callers must read variant before casting them. The inflate methods look up every
 * required child after inflating and throw NullPointerException naming the first missing id.
 * getRoot casts the shared root back to that variant's layout type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.HeaderBinding;
import com.ralvodex.mzadyemen.R;
import app.binding.LayoutBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;

public final class EditFormBinding implements ViewBinding {
    /**
     * Set only by the constructors, to 0, 1 or 2. getRoot and any caller that casts a field rely
     * on it; getRoot treats any value other than 0 and 1 as a RelativeLayout root.
     */
    public final int variant;

    /**
     * Holds a ConstraintLayout in variants 0 and 1 and a RelativeLayout in variant 2; getRoot
     * performs the matching cast.
     */
    public final ViewGroup rootLayout;
    public final View cardButton;
    public final View imageView;

    /**
     * Object because variant 2 stores a HeaderBinding here while variants 0 and 1 store a
     * CustomTextView.
     */
    public final Object itemBinding;

    public final View listContainer;
    public final View logoView;
    public final View hintText;

    /**
     * ProgressBar in every variant, so it can be used without checking variant.
     */
    public final ProgressBar loadingBar;
    public final ViewGroup contentLayout;
    /**
     * CustomTextView in all variants, although in the wallet form it holds the
     * wallet_charge_button view.
     */
    public final CustomTextView titleText;

    /**
     * HeaderBinding in variant 0, LayoutBinding in variant 1 and a plain View in variant 2, so
     * callers must cast it according to variant.
     */
    public final Object footerBinding;
    public final View filterLayout;

    public final View inputField;

    /**
     * Variant 2 constructor, used by inflate(LayoutInflater, ViewGroup). Its parameter types and
     * order differ from the other two constructors, which keeps the three overloads distinct.
     * Arguments are stored without any checks.
     */
    public EditFormBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardButton cardButton, @NonNull ImageView imageView, @NonNull AppCompatImageView logoView, @NonNull HeaderBinding itemBinding, @NonNull RecyclerView hintText, @NonNull ProgressBar loadingBar, @NonNull RelativeLayout listContainer, @NonNull RelativeLayout filterLayout, @NonNull CustomCardEditText inputField, @NonNull CustomCardButton contentLayout, @NonNull CustomTextView titleText, @NonNull View footerBinding) {
        this.variant = 2;
        this.rootLayout = rootView;
        this.cardButton = cardButton;
        this.imageView = imageView;
        this.logoView = logoView;
        this.itemBinding = itemBinding;
        this.hintText = hintText;
        this.loadingBar = loadingBar;
        this.listContainer = listContainer;
        this.filterLayout = filterLayout;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerBinding = footerBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Each cast only narrows the static type. A root stored under a variant whose case expects
        // a different type throws ClassCastException here.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
                return (ConstraintLayout) rootLayout;
            default:
                return (RelativeLayout) rootLayout;
        }
    }

    /**
     * Wallet-form constructor (variant 1), called by inflate(LayoutInflater). That method passes
     * the charge button as titleText, the amount input as cardButton, the history list as
     * contentLayout and the toolbar binding as footerBinding.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView titleText, @NonNull CustomEditText cardButton, @NonNull ProgressBar loadingBar, @NonNull RecyclerView contentLayout, @NonNull LayoutBinding footerBinding, @NonNull CustomTextView imageView, @NonNull CustomTextView logoView, @NonNull CustomTextView itemBinding, @NonNull CustomTextView hintText, @NonNull CustomTextView listContainer, @NonNull CustomTextView filterLayout, @NonNull CustomTextView inputField) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.cardButton = cardButton;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.footerBinding = footerBinding;
        this.imageView = imageView;
        this.logoView = logoView;
        this.itemBinding = itemBinding;
        this.hintText = hintText;
        this.listContainer = listContainer;
        this.filterLayout = filterLayout;
        this.inputField = inputField;
    }

    /**
     * Ads-limit summary constructor (variant 0). inflate(LayoutInflater, int) passes the buy
     * button as cardButton and the LinearLayout description block as contentLayout.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull ShopCustomCardButton cardButton, @NonNull CustomTextView titleText, @NonNull LinearLayout contentLayout, @NonNull ProgressBar loadingBar, @NonNull HeaderBinding footerBinding, @NonNull CustomTextView imageView, @NonNull CustomTextView logoView, @NonNull CustomTextView itemBinding, @NonNull CustomTextView hintText, @NonNull CustomTextView listContainer, @NonNull CustomTextView filterLayout, @NonNull CustomTextView inputField) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.cardButton = cardButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.footerBinding = footerBinding;
        this.imageView = imageView;
        this.logoView = logoView;
        this.itemBinding = itemBinding;
        this.hintText = hintText;
        this.listContainer = listContainer;
        this.filterLayout = filterLayout;
        this.inputField = inputField;
    }

    /**
     * Inflates the wallet screen (variant 1) with no parent. Every child lookup is required; the
     * included toolbar is bound by LayoutBinding.bind and becomes footerBinding.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a parent, and false leaves it
        // unattached, so the caller must place getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_wallet, null, false);
        // id always holds the id of the lookup in progress, so a break leaves it naming the first
        // missing view. For example, if wallet_loading is absent, the message ends with that id's
        // name from getResourceName, in package:type/entry form.
        int id = R.id.wallet_charge_button;
        missingId: {
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.wallet_amount_input;
            CustomEditText cardButton = ViewBindings.findChildViewById(rootView, id);
            if (cardButton == null) break missingId;
            id = R.id.wallet_loading;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) break missingId;
            id = R.id.wallet_history_list;
            RecyclerView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.wallet_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The toolbar is an included layout, so it is wrapped by LayoutBinding.bind once its
            // presence is checked. Because bind runs before the later lookups, any failure inside
            // it surfaces before a later missing view would.
            LayoutBinding footerBinding = LayoutBinding.bind(toolbar);
            id = R.id.wallet_history_title;
            CustomTextView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;
            id = R.id.wallet_available_credit;
            CustomTextView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) break missingId;
            id = R.id.wallet_blocked_credit;
            CustomTextView itemBinding = ViewBindings.findChildViewById(rootView, id);
            if (itemBinding == null) break missingId;
            id = R.id.wallet_hold_percent;
            CustomTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missingId;
            id = R.id.wallet_web_subtitle;
            CustomTextView listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) break missingId;
            id = R.id.wallet_total_credit;
            CustomTextView filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) break missingId;
            id = R.id.wallet_currency;
            CustomTextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) break missingId;
            // The cast expects activity_wallet's root to be a ConstraintLayout, which matches
            // getRoot's case 1.
            return new EditFormBinding((ConstraintLayout) rootView, titleText, cardButton, loadingBar, contentLayout,
                    footerBinding, imageView, logoView, itemBinding, hintText, listContainer, filterLayout, inputField);
        }
        // Reached only through a break, because the labeled block otherwise exits with its return.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the ads-limit package summary (variant 0) with no parent; any other variant is the
     * wallet form of inflate(LayoutInflater). Every child lookup is required.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, int variant) {
        // Only 0 selects the summary. Every other value, including 2, returns the wallet form, so
        // a variant 2 binding comes only from inflate(LayoutInflater, ViewGroup).
        if (variant != 0) {
            return inflate(inflater);
        }
        View root = inflater.inflate(R.layout.activity_ads_limit_summary, null, false);
        // Java evaluates these arguments left to right, so the require calls run in this order and
        // the first missing view in the list is the one reported. HeaderBinding.bind runs only
        // after its toolbar view has been found.
        return new EditFormBinding((ConstraintLayout) root,
                EditFormBinding.<ShopCustomCardButton>require(root, R.id.btn_ads_limit_buy),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_help),
                EditFormBinding.<LinearLayout>require(root, R.id.layout_ads_limit_description),
                EditFormBinding.<ProgressBar>require(root, R.id.pb_ads_limit),
                HeaderBinding.bind(EditFormBinding.<View>require(root, R.id.ads_limit_summary_toolbar)),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_allowance),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_days),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_description_label),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_description),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_name),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_price),
                EditFormBinding.<CustomTextView>require(root, R.id.tv_ads_limit_total));
    }

    /**
     * Shared lookup for the summary path. It throws with the same message format as the
     * labeled-block lookups, and the type argument at each call decides the static type returned.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Unlike the other overloads, this one passes parent so the root receives its
        // LayoutParams. attachToRoot is still false, so the caller must add the view itself.
        View rootView = inflater.inflate(2131624118, parent, false);
        int id;
        missingId: {
            id = 2131427695;
            CustomCardButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131428528;
            ImageView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = 2131428530;
            AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = 2131428681;
            LinearLayoutCompat downLayout = ViewBindings.findChildViewById(rootView, id);
            if (downLayout == null) {
                break missingId;
            }

            id = 2131428659;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The included header is bound in place; a view missing inside it is reported against the header.
            int headerId = 2131427791;
            // A break to missingHeaderId reports headerId. The outer lookups after the header is
            // bound break to missingId instead, which jumps past the header throw and reports id,
            // so a missing RecyclerView is reported under its own id.
            missingHeaderId: {
                CustomTextView headerText = ViewBindings.findChildViewById(headerLayout, headerId);
                if (headerText == null) {
                    break missingHeaderId;
                }
                // This cast expects the included header's root to be a LinearLayout. It runs only
                // after the first header child has been found.
                LinearLayout headerRoot = (LinearLayout) headerLayout;
                headerId = 2131429573;
                AppCompatImageView headerIcon = ViewBindings.findChildViewById(headerLayout, headerId);
                if (headerIcon == null) {
                    break missingHeaderId;
                }
                HeaderBinding headerLayout_ = new HeaderBinding(headerRoot, 22, headerRoot, headerIcon);

                id = 2131428781;
                LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                if (listLayout == null) {
                    break missingId;
                }

                id = 2131428901;
                RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView == null) {
                    break missingId;
                }

                id = 2131429303;
                ProgressBar load = ViewBindings.findChildViewById(rootView, id);
                if (load == null) {
                    break missingId;
                }

                id = 2131429345;
                RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
                if (moreLayout == null) {
                    break missingId;
                }

                // The root is cast partway through the sequence. A root that is not a
                // RelativeLayout throws ClassCastException here, before the remaining lookups run.
                RelativeLayout rootView_ = (RelativeLayout) rootView;
                id = 2131429528;
                CustomCardEditText searchButton = ViewBindings.findChildViewById(rootView, id);
                if (searchButton == null) {
                    break missingId;
                }

                id = 2131429968;
                CustomCardButton send = ViewBindings.findChildViewById(rootView, id);
                if (send == null) {
                    break missingId;
                }

                id = 2131429977;
                CustomTextView sendLayout = ViewBindings.findChildViewById(rootView, id);
                if (sendLayout == null) {
                    break missingId;
                }

                id = 2131429982;
                CustomTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title == null) {
                    break missingId;
                }

                id = 2131430233;
                View upLayout = ViewBindings.findChildViewById(rootView, id);
                if (upLayout == null) {
                    break missingId;
                }

                // The list view is stored as hintText, the progress bar as loadingBar and the
                // more-layout as listContainer. The root is passed both as rootLayout and as
                // filterLayout.
                return new EditFormBinding(rootView_, button, camera, cancel, headerLayout_, listView, load, moreLayout, rootView_, searchButton, send, title, upLayout);
            }
            // Names the missing child inside the header, not the header itself.
            String missingHeaderId = headerLayout.getResources().getResourceName(headerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderId));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
