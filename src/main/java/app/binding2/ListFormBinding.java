package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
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

/**
 * One binding type serves several layouts. Each constructor fixes layoutVariant, and the same
 * field holds a different view type per variant, so check layoutVariant before casting a field.
 */
public final class ListFormBinding implements ViewBinding {
	// Several layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	/**
	 * Fields are plain Object and not final, so they can be reassigned after construction. The
	 * casts in getRoot rely on rootView still matching the variant.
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
		// Variants 3 and 4 have a LinearLayout root and the rest a ConstraintLayout. A root of the
		// other type throws ClassCastException here. For variant 6, rootView is null and the cast
		// returns null.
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
	 * Inflates with no parent and always yields variant 4. Every child lookup is required.
	 */
	public static ListFormBinding inflate(LayoutInflater inflater) {
		int resourceId;
		View rootView = inflater.inflate(2131624353, null, false);
		// resourceId is set before each lookup, so when the chain stops, the exception names the
		// first missing view rather than the last one tried.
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
									// The root is cast to LinearLayout because variant 4's
									// constructor takes that type.
									return new ListFormBinding((LinearLayout) rootView, primaryInput, secondaryInput, formLayout, itemList, titleText, subtitleText, footerText);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. The message carries the resource name resolved
		// from resourceId.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resourceId)));
	}
	
	/**
	 * Parameter order differs from field order and between constructors, and most parameters here
	 * share one type, so a swapped argument still compiles.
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
	 * Leaves every view field null, so getRoot returns null.
	 */
	public ListFormBinding() {
		this.layoutVariant = 6;
	}
}
