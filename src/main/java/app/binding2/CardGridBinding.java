/*
 * Binds the ad highlight screen. inflate builds the layout without a parent and fetches twenty-one
 * child views plus the toolbar through require. It passes them to the constructor, whose parameter
 * order differs from the field order, and wraps the toolbar in a HeaderBinding. The first missing
 * id stops the build with a NullPointerException naming it, and getRoot returns the root
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.HeaderBinding;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.widgets.SquareImageView;

public final class CardGridBinding implements ViewBinding {
	public final ConstraintLayout rootLayout;
	/**
	 * Bound to card_ad_banner.
	 */
	public final CardView headerCard;
	/**
	 * firstLinear is layout_ad_edit and secondLinear is layout_ad_update; thirdLinear below is
	 * layout_ad_share.
	 */
	public final LinearLayout firstLinear;
	public final LinearLayout secondLinear;
	/**
	 * firstCard is card_ad_status, secondCard card_ad_promote, thirdCard card_ad_promote_package,
	 * fourthCard card_ad_repost and fifthCard card_ad_preview.
	 */
	public final CardView firstCard;
	public final CardView secondCard;
	public final LinearLayout thirdLinear;
	public final CardView thirdCard;
	/**
	 * The my ads button, btn_ad_my_ads.
	 */
	public final CustomCardButton actionButton;
	public final CardView fourthCard;
	public final ScrollView scrollView;
	public final CardView fifthCard;
	public final HeaderBinding bindingHolder;
	/**
	 * footerOneText, footerTwoText and footerThreeText hold tv_ad_status, tv_ad_price and
	 * tv_ad_name, in that order.
	 */
	public final CustomTextView footerOneText;
	public final CustomTextView footerTwoText;
	public final CustomTextView footerThreeText;
	/**
	 * firstRelative is layout_ad_preview and secondRelative is layout_ad_no_connection.
	 */
	public final RelativeLayout firstRelative;
	public final RelativeLayout secondRelative;
	/**
	 * titleText is tv_ad_description and subtitleText is tv_ad_support; squareImage between them
	 * is iv_ad_image.
	 */
	public final CustomTextView titleText;
	public final SquareImageView squareImage;
	public final CustomTextView subtitleText;
	/**
	 * firstProgress is pb_ad_image and secondProgress is pb_ad_loading.
	 */
	public final ProgressBar firstProgress;
	public final ProgressBar secondProgress;

	@Override
	public View getRoot(){
		return rootLayout;
	}
	
	/**
	 * Parameters follow the lookup order used by inflate, not the field order; for example
	 * titleText comes right after fourthCard and bindingHolder sits between secondProgress and the
	 * footer texts. Adding a view means keeping both lists in step, or same-typed views will land
	 * in the wrong field.
	 */
	public CardGridBinding(ConstraintLayout rootLayout, CardView headerCard, LinearLayout firstLinear, LinearLayout secondLinear, CardView firstCard, CardView secondCard, LinearLayout thirdLinear, CardView thirdCard, CustomCardButton actionButton, CardView fourthCard, CustomTextView titleText, SquareImageView squareImage, CustomTextView subtitleText, RelativeLayout firstRelative, ScrollView scrollView, RelativeLayout secondRelative, ProgressBar firstProgress, CardView fifthCard, ProgressBar secondProgress, HeaderBinding bindingHolder, CustomTextView footerOneText, CustomTextView footerTwoText, CustomTextView footerThreeText) {
		this.rootLayout = rootLayout;
		this.headerCard = headerCard;
		this.firstLinear = firstLinear;
		this.secondLinear = secondLinear;
		this.firstCard = firstCard;
		this.secondCard = secondCard;
		this.thirdLinear = thirdLinear;
		this.thirdCard = thirdCard;
		this.actionButton = actionButton;
		this.fourthCard = fourthCard;
		this.titleText = titleText;
		this.squareImage = squareImage;
		this.subtitleText = subtitleText;
		this.firstRelative = firstRelative;
		this.scrollView = scrollView;
		this.secondRelative = secondRelative;
		this.firstProgress = firstProgress;
		this.fifthCard = fifthCard;
		this.secondProgress = secondProgress;
		this.bindingHolder = bindingHolder;
		this.footerOneText = footerOneText;
		this.footerTwoText = footerTwoText;
		this.footerThreeText = footerThreeText;
	}

	/**
	 * Inflates the ad highlight screen with no parent. Every child lookup is required; a missing
	 * one throws NullPointerException naming its id.
	 */
	public static CardGridBinding inflate(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.activity_ad_highlight, null, false);
		// Arguments evaluate left to right, so the exception names the first missing id in this
		// list. ad_highlight_toolbar is looked up as a plain View and only then bound by
		// HeaderBinding.
		return new CardGridBinding((ConstraintLayout) rootView,
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_banner),
				CardGridBinding.<LinearLayout>require(rootView, R.id.layout_ad_edit),
				CardGridBinding.<LinearLayout>require(rootView, R.id.layout_ad_update),
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_status),
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_promote),
				CardGridBinding.<LinearLayout>require(rootView, R.id.layout_ad_share),
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_promote_package),
				CardGridBinding.<CustomCardButton>require(rootView, R.id.btn_ad_my_ads),
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_repost),
				CardGridBinding.<CustomTextView>require(rootView, R.id.tv_ad_description),
				CardGridBinding.<SquareImageView>require(rootView, R.id.iv_ad_image),
				CardGridBinding.<CustomTextView>require(rootView, R.id.tv_ad_support),
				CardGridBinding.<RelativeLayout>require(rootView, R.id.layout_ad_preview),
				CardGridBinding.<ScrollView>require(rootView, R.id.ad_highlight_scroll),
				CardGridBinding.<RelativeLayout>require(rootView, R.id.layout_ad_no_connection),
				CardGridBinding.<ProgressBar>require(rootView, R.id.pb_ad_image),
				CardGridBinding.<CardView>require(rootView, R.id.card_ad_preview),
				CardGridBinding.<ProgressBar>require(rootView, R.id.pb_ad_loading),
				HeaderBinding.bind(CardGridBinding.<View>require(rootView, R.id.ad_highlight_toolbar)),
				CardGridBinding.<CustomTextView>require(rootView, R.id.tv_ad_status),
				CardGridBinding.<CustomTextView>require(rootView, R.id.tv_ad_price),
				CardGridBinding.<CustomTextView>require(rootView, R.id.tv_ad_name));
	}

	private static <T extends View> T require(View rootView, int id) {
		// Returns null when no descendant carries the id; the check below turns that into an
		// exception carrying the resource name.
		T view = ViewBindings.findChildViewById(rootView, id);
		if (view == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		return view;
	}

}
