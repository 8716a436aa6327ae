package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.views.HeaderBinding;

import com.eltavik.ecomm.other.ShopCustomEditText;
import com.eltavik.ecomm.other.ShopCustomTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvodex.custom.CustomTextView;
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
	 * holder and toggleButton are Object because their types share nothing across variants. holder
	 * is a CustomTextView or a HeaderBinding, and toggleButton is a HeaderBinding or a
	 * ToggleButton.
	 */
	public final Object holder;
	public final AppCompatTextView titleView;
	public final View addressLayout;
	public final TextView amountText;
	public final View cardNameView;
	public final TextView cardNumberText;
	public final View cvvView;
	public final TextView currencyText;
	public final View emailLayout;
	public final View expiryView;
	public final Object toggleButton;
	public final View numberView;
	public final View payButtonView;
	public final View phoneLayout;
	public final TextView totalText;
	public final ViewGroup containerView;

	@Override
	public View getRoot(){
		switch(layoutVariant) {
			case 0: return rootView;
			default: return rootView;
		}
	}
	
	/**
	 * Variant 0 is the chart layout, with containerView a BarChart. The card-entry fields hold
	 * plain text views here despite their names.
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
	 * Variant 1 holds the payment SDK's card views, and containerView is a LinearLayout here.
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
}
