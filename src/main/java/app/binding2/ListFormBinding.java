/*
 * Shares untyped Object fields among six view layouts, told apart by layoutVariant, plus an empty
 * variant 6. inflate(inflater, variant) builds variant 2 or 5 itself and hands every other value
 * to inflate(inflater), which builds variant 4. The three-argument inflate builds the variant 3
 * row. Each path looks up children until the first missing one throws a NullPointerException
 * naming its id, then calls the constructor whose parameter types fit, and that constructor fixes
 * the variant.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.HeaderBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.eltavik.ecomm.other.horizontalProgress.RoundedHorizontalProgressBar;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class ListFormBinding implements ViewBinding {
	// Several layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	/**
	 * The fields are not final, so they can be assigned after construction; the empty variant 6
	 * leaves them all null.
	 */
	public Object rootView;
	public Object primaryInput;
	public Object secondaryInput;
	public Object titleText;
	public Object formLayout;
	public Object itemList;
	public Object subtitleText;
	public Object footerText;

	@Override
	public View getRoot(){
		// Variants 3 and 4 have LinearLayout roots and the rest have ConstraintLayout roots. In
		// variant 6 rootView is null, so getRoot returns null unless the field was set.
		switch(layoutVariant) {
			case 0: return (ConstraintLayout) rootView;
			case 1: return (ConstraintLayout) rootView;
			case 2: return (ConstraintLayout) rootView;
			case 3: return (LinearLayout) rootView;
			case 4: return (LinearLayout) rootView;
			default: return (ConstraintLayout) rootView;
		}
	}
	
	/**
	 * Inflates the layout of the given variant with no parent: 2 is the banner plan purchase
	 * success screen, 5 the report screen, and any other value the variant 4 form of
	 * inflate(LayoutInflater). Every child lookup is required.
	 */
	public static ListFormBinding inflate(LayoutInflater inflater, int variant) {
		// Passing 3, 4 or any other value except 2 and 5 yields variant 4; the variant 3 row comes
		// only from the three-argument inflate.
		if (variant == 2) {
			View rootView = inflater.inflate(R.layout.activity_banner_purchase_success, null, false);
			// The field names do not follow this layout. primaryInput, secondaryInput, formLayout
			// and itemList hold the review, status, edit tip and general tip texts, and footerText
			// holds a ShopCustomCardButton.
			return new ListFormBinding((ConstraintLayout) rootView,
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_banner_success_title),
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_banner_success_review),
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_banner_success_status),
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_banner_success_edit_tip),
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_banner_success_general_tip),
					ListFormBinding.<CustomTextView>require(rootView, R.id.subtitle_text),
					ListFormBinding.<ShopCustomCardButton>require(rootView, R.id.footer_text));
		}
		if (variant == 5) {
			View rootView = inflater.inflate(R.layout.activity_report_new, null, false);
			// Maps to the variant 5 constructor. primaryInput is the submit button, secondaryInput
			// the report text and itemList the reasons list. formLayout is the progress bar,
			// subtitleText the ScrollView and footerText the toolbar binding.
			return new ListFormBinding((ConstraintLayout) rootView,
					ListFormBinding.<CustomCardButton>require(rootView, R.id.btn_report_submit),
					ListFormBinding.<CustomCardEditText>require(rootView, R.id.et_report_text),
					ListFormBinding.<RecyclerView>require(rootView, R.id.rv_report_reasons),
					ListFormBinding.<ProgressBar>require(rootView, R.id.pb_report),
					ListFormBinding.<CustomTextView>require(rootView, R.id.tv_report_title),
					ListFormBinding.<ScrollView>require(rootView, R.id.sv_report_content),
					HeaderBinding.bind(ListFormBinding.<View>require(rootView, R.id.report_toolbar)));
		}
		return inflate(inflater);
	}

	/**
	 * Inflates an expired package row of PackagesAdapter (item_expired_package, variant 3),
	 * attached to parent only when attachToParent is set: the arrow in primaryInput, the details
	 * panel in secondaryInput, and the name, ad count, used, remaining and expiry texts in
	 * titleText, formLayout, itemList, subtitleText and footerText.
	 */
	public static ListFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching still gives the root that parent's layout
		// params; addView below attaches it only on request.
		View rootView = inflater.inflate(R.layout.item_expired_package, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		// The LinearLayout root and ImageView first child select the variant 3 constructor.
		return new ListFormBinding((LinearLayout) rootView,
				ListFormBinding.<ImageView>require(rootView, R.id.expired_package_arrow),
				ListFormBinding.<LinearLayoutCompat>require(rootView, R.id.expired_package_details),
				ListFormBinding.<CustomTextView>require(rootView, R.id.expired_package_name),
				ListFormBinding.<CustomTextView>require(rootView, R.id.expired_package_count),
				ListFormBinding.<CustomTextView>require(rootView, R.id.expired_package_used),
				ListFormBinding.<CustomTextView>require(rootView, R.id.expired_package_remaining),
				ListFormBinding.<CustomTextView>require(rootView, R.id.expired_package_expiry));
	}

	private static <T extends View> T require(View rootView, int id) {
		// Null means no descendant has the id, and it is turned into the exception below.
		T view = ViewBindings.findChildViewById(rootView, id);
		if (view == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		return view;
	}

	/**
	 * Builds variant 4 from a layout given only as a numeric id. resourceId is set before each
	 * lookup, so when one returns null the nested ifs unwind to the throw with that id. For
	 * example, if only the third view is missing, the message names the third id.
	 */
	public static ListFormBinding inflate(LayoutInflater inflater) {
		int resourceId;
		View rootView = inflater.inflate(2131624353, null, false);
		resourceId = 2131428081;
		CustomCardEditText primaryInput = ViewBindings.findChildViewById(rootView, 2131428081);
		if (primaryInput != null) {
			resourceId = 2131428082;
			CustomCardEditText secondaryInput = ViewBindings.findChildViewById(rootView, 2131428082);
			if (secondaryInput != null) {
				resourceId = 2131428848;
				LinearLayout formLayout = ViewBindings.findChildViewById(rootView, 2131428848);
				if (formLayout != null) {
					resourceId = 2131429482;
					RecyclerView itemList = ViewBindings.findChildViewById(rootView, 2131429482);
					if (itemList != null) {
						resourceId = 2131429881;
						CustomTextView titleText = ViewBindings.findChildViewById(rootView, 2131429881);
						if (titleText != null) {
							resourceId = 2131429903;
							CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131429903);
							if (subtitleText != null) {
								resourceId = 2131429904;
								CustomTextView footerText = ViewBindings.findChildViewById(rootView, 2131429904);
								if (footerText != null) {
									// Arguments follow the variant 4 constructor's order, in which
									// formLayout and itemList come before titleText.
									return new ListFormBinding((LinearLayout) rootView, primaryInput, secondaryInput, formLayout, itemList, titleText, subtitleText, footerText);
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resourceId)));
	}
	
	/**
	 * Variant 2 is the banner purchase success screen. Every slot is a text view except
	 * footerText, which is a ShopCustomCardButton.
	 */
	public ListFormBinding(ConstraintLayout rootView, CustomTextView titleText, CustomTextView primaryInput, CustomTextView secondaryInput, CustomTextView formLayout, CustomTextView itemList, CustomTextView subtitleText, ShopCustomCardButton footerText) {
		this.layoutVariant = 2;
		this.rootView = rootView;
		this.titleText = titleText;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.formLayout = formLayout;
		this.itemList = itemList;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}
	/**
	 * Variant 0 is a ConstraintLayout holding ImageViews, a ProgressBar in formLayout, a
	 * RelativeLayout in itemList and a RoundedHorizontalProgressBar in subtitleText.
	 * secondaryInput is its last parameter.
	 */
	public ListFormBinding(ConstraintLayout rootView, ImageView primaryInput, ProgressBar formLayout, RelativeLayout itemList, CustomTextView titleText, RoundedHorizontalProgressBar subtitleText, TextView footerText, ImageView secondaryInput) {
		this.layoutVariant = 0;
		this.rootView = rootView;
		this.primaryInput = primaryInput;
		this.formLayout = formLayout;
		this.itemList = itemList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
		this.secondaryInput = secondaryInput;
	}
	/**
	 * Variant 4, built by inflate(LayoutInflater).
	 */
	public ListFormBinding(LinearLayout rootView, CustomCardEditText primaryInput, CustomCardEditText secondaryInput, LinearLayout formLayout, RecyclerView itemList, CustomTextView titleText, CustomTextView subtitleText, CustomTextView footerText) {
		this.layoutVariant = 4;
		this.rootView = rootView;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.formLayout = formLayout;
		this.itemList = itemList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}
	/**
	 * Variant 5, the report screen built by inflate(inflater, 5).
	 */
	public ListFormBinding(ConstraintLayout rootView, CustomCardButton primaryInput, CustomCardEditText secondaryInput, RecyclerView itemList, ProgressBar formLayout, CustomTextView titleText, ScrollView subtitleText, HeaderBinding footerText) {
		this.layoutVariant = 5;
		this.rootView = rootView;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.itemList = itemList;
		this.formLayout = formLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}
	/**
	 * Variant 1 takes titleText first, a RecyclerView in secondaryInput and a HeaderBinding in
	 * subtitleText.
	 */
	public ListFormBinding(ConstraintLayout rootView, CustomTextView titleText, ShopCustomCardButton primaryInput, RelativeLayout itemList, ProgressBar formLayout, RecyclerView secondaryInput, HeaderBinding subtitleText, CustomTextView footerText) {
		this.layoutVariant = 1;
		this.rootView = rootView;
		this.titleText = titleText;
		this.primaryInput = primaryInput;
		this.itemList = itemList;
		this.formLayout = formLayout;
		this.secondaryInput = secondaryInput;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}
	/**
	 * Variant 3, the expired package row built by the three-argument inflate.
	 */
	public ListFormBinding(LinearLayout rootView, ImageView primaryInput, LinearLayoutCompat secondaryInput, CustomTextView titleText, CustomTextView formLayout, CustomTextView itemList, CustomTextView subtitleText, CustomTextView footerText) {
		this.layoutVariant = 3;
		this.rootView = rootView;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.titleText = titleText;
		this.formLayout = formLayout;
		this.itemList = itemList;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}
	/**
	 * Variant 6 sets no views, so every Object field stays null until it is assigned.
	 */
	public ListFormBinding() {
		this.layoutVariant = 6;
	}
}
