/*
 * Binds one of two unrelated layouts into a shared set of generic slots, and kind records which
 * one. Kind 0 is a LinearLayout-rooted form whose views the caller passes in; kind 1 is the
 * RelativeLayout-rooted filter sheet that inflate builds. The kind-0 constructor fills every slot
 * and also the named alias fields, while the kind-1 constructor fills the slots only. A slot holds
 * different views depending on kind, so readers must check kind before casting a slot, and getRoot
 * uses kind to pick the root. inflate resolves each child through require, which turns a missing
 * id into a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

import app.refund.LayoutViewBinding;

public final class FilterFormBinding implements ViewBinding {
    // 0: layout rooted at a LinearLayout, 1: layout rooted at a RelativeLayout
    public final int kind;
    public final LinearLayout linearLayout1;
    public final View view1;
    public final LinearLayout linearLayout2;
    public final View view2;
    public final View view3;
    public final View view4;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    /**
     * Typed Object because it holds a LayoutViewBinding for kind 0 and a CustomCardEditText (the
     * filter text input) for kind 1.
     */
    public final Object itemBinding;
    /**
     * For kind 0 this is the lnbottomForm LinearLayout; for kind 1 it is the root RelativeLayout,
     * which getRoot casts back.
     */
    public final ViewGroup viewGroup;
    public final CustomTextView textView1;
    public final CustomTextView textView2;
    public final CustomTextView textView3;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    /*
     * The bid details screen reads the kind-0 form (its bid sheet) under these names; each holds
     * the same view as the slot noted in the constructor. They stay null for kind 1.
     */
    public LinearLayout bottomSheetLayout, bidPanel, bidToggleView, progressLayout;
    public CustomEditText bidAmountInput;
    public LayoutViewBinding bidStatusLayout;
    public ImageView toggleArrow, toggleIcon, infoButton;
    public CustomTextView bidActionButton, currentPriceText, timeText, toggleText, termsLink, termsButton,
            tvAutoBidIntro, backIcon;

    /**
     * Kind-0 constructor: each argument is stored twice, once in a generic slot and once in its
     * alias, so both names refer to the same view. No argument is checked for null.
     */
    public FilterFormBinding(LinearLayout root, ImageView crossImage, LinearLayout lnMain, CustomEditText search, ImageView filterImage, ImageView mainImage, LinearLayout lnCatsForm, LinearLayout filterContainer, final LayoutViewBinding itemBinding, LinearLayout lnbottomForm, CustomTextView localMain, CustomTextView county, CustomTextView section, CustomTextView cats, CustomTextView viewCat, CustomTextView Prices, CustomTextView sort, CustomTextView area) {
        this.kind = 0;
        this.linearLayout1 = root;
        this.view1 = crossImage;
        this.linearLayout2 = lnMain;
        this.view2 = search;
        this.view3 = filterImage;
        this.view4 = mainImage;
        this.linearLayout3 = lnCatsForm;
        this.linearLayout4 = filterContainer;
        this.itemBinding = itemBinding;
        this.viewGroup = lnbottomForm;
        this.textView1 = localMain;
        this.textView2 = county;
        this.textView3 = section;
        this.view5 = cats;
        this.view6 = viewCat;
        this.view7 = Prices;
        this.view8 = sort;
        this.view9 = area;
        this.bottomSheetLayout = root;
        this.toggleArrow = crossImage;
        this.bidAmountInput = search;
        this.toggleIcon = filterImage;
        this.infoButton = mainImage;
        this.bidPanel = lnCatsForm;
        this.bidToggleView = filterContainer;
        this.bidStatusLayout = itemBinding;
        this.progressLayout = lnbottomForm;
        this.bidActionButton = localMain;
        this.currentPriceText = county;
        this.timeText = section;
        this.toggleText = cats;
        this.termsLink = viewCat;
        this.termsButton = Prices;
        this.tvAutoBidIntro = sort;
        this.backIcon = area;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.linearLayout1;
            default:
                // kind is only ever set to 0 or 1 by the constructors, so this branch runs only
                // for kind 1. There viewGroup holds the RelativeLayout root, so the cast succeeds.
                return (RelativeLayout) this.viewGroup;
        }
    }

    /**
     * Kind-1 constructor: the slot order differs from the argument order, and the alias fields are
     * never assigned.
     */
    public FilterFormBinding(RelativeLayout rootView, CustomCardButton btnClearF, RangeSlider rangeSlider, CustomCardEditText etMaxResultF,
                             CustomCardEditText etMinResultF, CustomCardEditText search, CustomCardEditText editText,
                             RecyclerView pageRecycler, AppCompatImageView crossImage, LinearLayout btnResultForm,
                             LinearLayout btnFormTitleF, LinearLayout clearResultLn, LinearLayout seekBarLready, CustomTextView burger,
                             CustomCardButton resultButton, CustomTextView regionTitleForm, CustomTextView prefixSearch, View viewLine3) {
        this.kind = 1;
        this.viewGroup = rootView;
        this.view1 = btnClearF;
        this.view3 = rangeSlider;
        // With the arguments inflate passes, the third one (filter_form_range_from) lands in view4
        // and the fourth one (filter_form_range_to) lands in view2.
        this.view4 = etMaxResultF;
        this.view2 = etMinResultF;
        // In this kind itemBinding receives the text input view, not a binding object.
        this.itemBinding = search;
        this.view5 = editText;
        this.view6 = pageRecycler;
        this.view7 = crossImage;
        this.linearLayout1 = btnResultForm;
        this.linearLayout2 = btnFormTitleF;
        this.linearLayout3 = clearResultLn;
        this.linearLayout4 = seekBarLready;
        this.textView1 = burger;
        this.view8 = resultButton;
        this.textView2 = regionTitleForm;
        this.textView3 = prefixSearch;
        this.view9 = viewLine3;
    }

    /**
     * Inflates the filter sheet layout (filter_form_sheet) and binds it as kind 1.
     */
    public static FilterFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then adding by hand keeps root as the inflated
        // layout rather than the parent. parent must be non-null when attachToParent is true, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.filter_form_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        // Java evaluates the arguments left to right, so if several views are missing, the first
        // one in this list is the one reported.
        return new FilterFormBinding((RelativeLayout) root,
                FilterFormBinding.<CustomCardButton>require(root, R.id.filter_form_apply),
                FilterFormBinding.<RangeSlider>require(root, R.id.filter_form_range_slider),
                FilterFormBinding.<CustomCardEditText>require(root, R.id.filter_form_range_from),
                FilterFormBinding.<CustomCardEditText>require(root, R.id.filter_form_range_to),
                FilterFormBinding.<CustomCardEditText>require(root, R.id.filter_form_text_input),
                FilterFormBinding.<CustomCardEditText>require(root, R.id.filter_form_tagged_input),
                FilterFormBinding.<RecyclerView>require(root, R.id.filter_form_currency_list),
                FilterFormBinding.<AppCompatImageView>require(root, R.id.filter_form_close),
                FilterFormBinding.<LinearLayout>require(root, R.id.filter_form_range_layout),
                FilterFormBinding.<LinearLayout>require(root, R.id.filter_form_text_layout),
                FilterFormBinding.<LinearLayout>require(root, R.id.filter_form_tagged_layout),
                FilterFormBinding.<LinearLayout>require(root, R.id.filter_form_currency_layout),
                FilterFormBinding.<CustomTextView>require(root, R.id.filter_form_currency_title),
                FilterFormBinding.<CustomCardButton>require(root, R.id.filter_form_reset),
                FilterFormBinding.<CustomTextView>require(root, R.id.filter_form_subtitle),
                FilterFormBinding.<CustomTextView>require(root, R.id.filter_form_title),
                FilterFormBinding.<View>require(root, R.id.filter_form_line));
    }

    /**
     * Looks up id below rootView and returns it as the type the caller asks for. A null result
     * becomes a NullPointerException carrying the resource name of id; for example, the name of
     * filter_form_apply is reported when the apply button is absent.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
