/*
 * Gives typed access to the views of two payment screens in one class. Variant 0 is a screen with
 * a BarChart, text views and a toolbar binding, and variant 1 is the payment SDK card form that
 * inflate builds. inflate looks up each child in a fixed order inside a labeled block and leaves
 * the block at the first null, so the exception can name that id. It then passes the views to the
 * variant 1 constructor and sets progressContainer afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.HeaderBinding;

import com.eltavik.ecomm.other.ShopCustomEditText;
import com.eltavik.ecomm.other.ShopCustomTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.lannotix.fortpaymentsdk.views.CardCvvView;
import com.lannotix.fortpaymentsdk.views.CardExpiryView;
import com.lannotix.fortpaymentsdk.views.CardHolderNameView;
import com.lannotix.fortpaymentsdk.views.FortCardNumberView;
import com.lannotix.fortpaymentsdk.views.LannotixPayButton;

/**
 * Fields are typed View, TextView or ViewGroup so both layouts fit; for example, amountText is a
 * CustomTextView in variant 0 and a LannotixPayButton in variant 1. Check layoutVariant before
 * casting to a narrower type.
 */
public final class PaymentFormBinding implements ViewBinding {
	// Two layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	public final ConstraintLayout rootView;
	/**
	 * A CustomTextView in variant 0 and the toolbar's HeaderBinding in variant 1.
	 */
	public final Object holder;
	public final AppCompatTextView titleView;
	public final View addressLayout;
	public final TextView amountText;
	public final View cardNameView;
	/**
	 * In variant 1, cardNumberText, currencyText and totalText hold the stored card number, code
	 * and expiry inputs, in that order.
	 */
	public final TextView cardNumberText;
	public final View cvvView;
	public final TextView currencyText;
	public final View emailLayout;
	public final View expiryView;
	/**
	 * The HeaderBinding of variant 0 and the holder name ToggleButton of variant 1.
	 */
	public final Object toggleButton;
	public final View numberView;
	public final View payButtonView;
	public final View phoneLayout;
	public final TextView totalText;
	/**
	 * A BarChart in variant 0 and the holder name LinearLayout in variant 1.
	 */
	public final ViewGroup containerView;
	/** Variant 1: the overlay shown while a payment runs (set by inflate); null in variant 0. */
	public View progressContainer;

	@Override
	public View getRoot(){
		// Both variants keep their root in rootView, so the result does not depend on the variant.
		switch(layoutVariant) {
			case 0: return rootView;
			default: return rootView;
		}
	}
	
	/**
	 * Variant 0; progressContainer stays null.
	 */
	public PaymentFormBinding(ConstraintLayout rootView, CustomTextView titleView, CustomTextView holder, BarChart containerView, CustomTextView amountText, CustomTextView cardNameView, CustomTextView cvvView, CustomTextView expiryView, CustomTextView cardNumberText, CustomTextView numberView, CustomTextView currencyText, CustomTextView totalText, CustomTextView emailLayout, CustomTextView phoneLayout, CustomTextView addressLayout, HeaderBinding toggleButton, CustomTextView payButtonView) {
		this.layoutVariant = 0;
		this.rootView = rootView;
		this.titleView = titleView;
		this.holder = holder;
		this.containerView = containerView;
		this.amountText = amountText;
		this.cardNameView = cardNameView;
		this.cvvView = cvvView;
		this.expiryView = expiryView;
		this.cardNumberText = cardNumberText;
		this.numberView = numberView;
		this.currencyText = currencyText;
		this.totalText = totalText;
		this.emailLayout = emailLayout;
		this.phoneLayout = phoneLayout;
		this.addressLayout = addressLayout;
		this.toggleButton = toggleButton;
		this.payButtonView = payButtonView;
	}
	/**
	 * Variant 1; inflate sets progressContainer once this returns.
	 */
	public PaymentFormBinding(ConstraintLayout rootView, ShopCustomTextView titleView, HeaderBinding holder, LannotixPayButton amountText, CardHolderNameView cardNameView, CardCvvView cvvView, CardExpiryView expiryView, ShopCustomEditText cardNumberText, FortCardNumberView numberView, ShopCustomEditText currencyText, ShopCustomEditText totalText, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout addressLayout, RelativeLayout payButtonView, LinearLayout containerView, ToggleButton toggleButton) {
		this.layoutVariant = 1;
		this.rootView = rootView;
		this.titleView = titleView;
		this.holder = holder;
		this.amountText = amountText;
		this.cardNameView = cardNameView;
		this.cvvView = cvvView;
		this.expiryView = expiryView;
		this.cardNumberText = cardNumberText;
		this.numberView = numberView;
		this.currencyText = currencyText;
		this.totalText = totalText;
		this.emailLayout = emailLayout;
		this.phoneLayout = phoneLayout;
		this.addressLayout = addressLayout;
		this.payButtonView = payButtonView;
		this.containerView = containerView;
		this.toggleButton = toggleButton;
	}

	/**
	 * Inflates the payment SDK card form (activity_custom_lannotix) with no parent: variant 1. The
	 * stored-card inputs sit in emailLayout, phoneLayout and addressLayout (shown only for a stored
	 * card), and the holder name in containerView behind toggleButton.
	 */
	public static PaymentFormBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_custom_lannotix, null, false);
		int id;
		// Each step writes the id into id before the lookup. break missingId jumps to the throw
		// with that id still set, so the message names the first missing view.
		missingId: {
			id = R.id.amount_title;
			ShopCustomTextView titleView = ViewBindings.findChildViewById(root, id);
			if (titleView == null) break missingId;
			id = R.id.toolbar;
			View toolbar = ViewBindings.findChildViewById(root, id);
			// The toolbar stays a plain View here and is bound by HeaderBinding.bind only after
			// every lookup has passed.
			if (toolbar == null) break missingId;
			id = R.id.pay_button;
			LannotixPayButton payButton = ViewBindings.findChildViewById(root, id);
			if (payButton == null) break missingId;
			id = R.id.card_holder_name_view;
			CardHolderNameView nameView = ViewBindings.findChildViewById(root, id);
			if (nameView == null) break missingId;
			id = R.id.card_cvv_view;
			CardCvvView cvvView = ViewBindings.findChildViewById(root, id);
			if (cvvView == null) break missingId;
			id = R.id.card_expiry_view;
			CardExpiryView expiryView = ViewBindings.findChildViewById(root, id);
			if (expiryView == null) break missingId;
			id = R.id.stored_card_number;
			ShopCustomEditText cardNumberText = ViewBindings.findChildViewById(root, id);
			if (cardNumberText == null) break missingId;
			id = R.id.card_number_view;
			FortCardNumberView numberView = ViewBindings.findChildViewById(root, id);
			if (numberView == null) break missingId;
			id = R.id.stored_card_code;
			ShopCustomEditText codeText = ViewBindings.findChildViewById(root, id);
			if (codeText == null) break missingId;
			id = R.id.stored_card_expiry;
			ShopCustomEditText expiryText = ViewBindings.findChildViewById(root, id);
			if (expiryText == null) break missingId;
			id = R.id.stored_card_number_layout;
			TextInputLayout numberLayout = ViewBindings.findChildViewById(root, id);
			if (numberLayout == null) break missingId;
			id = R.id.stored_card_expiry_layout;
			TextInputLayout expiryLayout = ViewBindings.findChildViewById(root, id);
			if (expiryLayout == null) break missingId;
			id = R.id.stored_card_code_layout;
			TextInputLayout codeLayout = ViewBindings.findChildViewById(root, id);
			if (codeLayout == null) break missingId;
			id = R.id.pay_button_layout;
			RelativeLayout payButtonView = ViewBindings.findChildViewById(root, id);
			if (payButtonView == null) break missingId;
			id = R.id.holder_name_container;
			LinearLayout container = ViewBindings.findChildViewById(root, id);
			if (container == null) break missingId;
			id = R.id.holder_name_toggle;
			ToggleButton toggle = ViewBindings.findChildViewById(root, id);
			if (toggle == null) break missingId;
			id = R.id.progress_container;
			// The progress overlay is required like the other views, even though it is stored
			// after construction.
			View progress = ViewBindings.findChildViewById(root, id);
			if (progress == null) break missingId;
			// codeText lands in currencyText and expiryText lands in totalText. The three
			// TextInputLayouts follow in number, expiry, code order.
			PaymentFormBinding binding = new PaymentFormBinding((ConstraintLayout) root, titleView,
					HeaderBinding.bind(toolbar), payButton, nameView, cvvView, expiryView, cardNumberText,
					numberView, codeText, expiryText, numberLayout, expiryLayout, codeLayout, payButtonView,
					container, toggle);
			// Assigned here because neither constructor has a parameter for it.
			binding.progressContainer = progress;
			return binding;
		}
		// Reached only through break missingId, with id holding the lookup that returned null.
		throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
	}
}
