/*
 * Shares one set of untyped Object fields among seven view-based constructors and one non-view
 * use. layoutVariant, fixed by whichever constructor ran, says what each field holds. The inflate
 * overloads pick a layout, look up each child and call the constructor whose parameter types
 * match, which sets the variant. Variant 7 instead holds a ChipsLayoutManager and the sources it
 * needs, and buildInitial and buildNext assemble Layouter instances from those fields. Both
 * builders cast the fields to variant 7 types, so they only work on a variant 7 object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutBinding;
import app.tsms.auth.ScanRequest;
import app.views.HeaderBinding;
import bridge.ResultSink;
import d0.ChipsRowCache;
import chips.ChipsItemFactory;
import gravity.GravitySource;
import layouter.ItemRange;
import layouter.Layouter;
import layouter.LayouterSource;
import placer.PlacerSource;
import support.SinkWrapper;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.utils.CustomInputTextLayout;

import java.util.ArrayList;

public final class ChipsFilterBinding implements ViewBinding {
	// Several layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	/**
	 * Holds the root view in variants 0 to 6, a LinearLayout only in variant 4, and the
	 * ChipsLayoutManager in variant 7.
	 */
	public final Object layoutManager;
	public final Object contentView;
	public final Object listView;
	public final Object actionView;
	public final Object footerView;
	public final Object loadingBar;
	public final Object headerView;
	public final Object badgeView;
	public final Object actionButton;

	@Override
	public View getRoot(){
		switch(layoutVariant) {
			// Each case casts layoutManager to the root type its constructor accepted; variant 4
			// is the only LinearLayout root.
			case 0: return (ConstraintLayout) layoutManager;
			case 1: return (ConstraintLayout) layoutManager;
			case 2: return (ConstraintLayout) layoutManager;
			case 3: return (ConstraintLayout) layoutManager;
			case 4: return (LinearLayout) layoutManager;
			case 5: return (ConstraintLayout) layoutManager;
			default: return (ConstraintLayout) layoutManager;
		}
	}
	
	/**
	 * Inflates the account overview (variant 0) with no parent; any other variant is the form of
	 * inflate(LayoutInflater). Every child lookup is required.
	 */
	public static ChipsFilterBinding inflate(LayoutInflater inflater, int variant) {
		// Variants 2 and 6 go to their own builders, and every value other than 0 falls through to
		// the no-argument inflate, which builds variant 1. Passing 3, 4 or 5 therefore does not
		// give those layouts.
		if (variant == 2) {
			return inflateBankDetails(inflater);
		}
		if (variant == 6) {
			return inflateReceiptUpload(inflater);
		}
		if (variant != 0) {
			return inflate(inflater);
		}
		View root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.activity_account_overview, null, false);
		// The argument order follows the variant 0 constructor. contentView gets the buy limit
		// button, headerView the help text and listView the package list. footerView, badgeView
		// and actionView get the statistics, banners and auto renew texts, and actionButton gets
		// the toolbar binding.
		return new ChipsFilterBinding((ConstraintLayout) root,
				ChipsFilterBinding.<CustomCardButton>require(root, com.ralvodex.mzadyemen.R.id.btn_account_overview_buy_limit),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.tv_account_overview_help),
				ChipsFilterBinding.<ProgressBar>require(root, com.ralvodex.mzadyemen.R.id.pb_account_overview),
				ChipsFilterBinding.<RecyclerView>require(root, com.ralvodex.mzadyemen.R.id.rv_account_overview_packages),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.tv_account_overview_statistics),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.tv_account_overview_banners),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.tv_account_overview_auto_renew),
				HeaderBinding.bind(ChipsFilterBinding.<View>require(root, com.ralvodex.mzadyemen.R.id.account_overview_toolbar)));
	}

	/**
	 * The bank details form (variant 2): the save button in headerView, the holder name, mobile
	 * number, bank name, account number and IBAN fields in contentView, footerView, badgeView,
	 * actionView and loadingBar, the loading overlay in listView and the toolbar in actionButton.
	 */
	private static ChipsFilterBinding inflateBankDetails(LayoutInflater inflater) {
		// The root cast throws ClassCastException if the layout root is not a ConstraintLayout;
		// after that the lookups stop at the first missing id in argument order.
		View root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.bank_detail_activity, null, false);
		return new ChipsFilterBinding((ConstraintLayout) root,
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_save),
				ChipsFilterBinding.<CustomInputTextLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_holder_name),
				ChipsFilterBinding.<CustomInputTextLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_mobile),
				ChipsFilterBinding.<CustomInputTextLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_bank_name),
				ChipsFilterBinding.<CustomInputTextLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_account_number),
				ChipsFilterBinding.<CustomInputTextLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_iban),
				ChipsFilterBinding.<RelativeLayout>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_loading),
				LayoutBinding.bind(ChipsFilterBinding.<View>require(root, com.ralvodex.mzadyemen.R.id.bank_detail_toolbar)));
	}

	/**
	 * The receipt upload screen (variant 6): the camera and album options in contentView and
	 * footerView, the upload button in headerView, the preview card and image in badgeView and
	 * actionView, the options container in listView and the toolbar in actionButton.
	 */
	private static ChipsFilterBinding inflateReceiptUpload(LayoutInflater inflater) {
		// The leading LinearLayout, LinearLayout and CustomTextView types are what select the
		// variant 6 constructor over the other ConstraintLayout ones.
		View root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.receipt_upload_activity, null, false);
		return new ChipsFilterBinding((ConstraintLayout) root,
				ChipsFilterBinding.<LinearLayout>require(root, com.ralvodex.mzadyemen.R.id.receipt_camera),
				ChipsFilterBinding.<LinearLayout>require(root, com.ralvodex.mzadyemen.R.id.receipt_album),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.receipt_upload_button),
				ChipsFilterBinding.<CardView>require(root, com.ralvodex.mzadyemen.R.id.receipt_preview_card),
				ChipsFilterBinding.<ImageView>require(root, com.ralvodex.mzadyemen.R.id.receipt_preview_image),
				ChipsFilterBinding.<ProgressBar>require(root, com.ralvodex.mzadyemen.R.id.receipt_loading),
				ChipsFilterBinding.<NestedScrollView>require(root, com.ralvodex.mzadyemen.R.id.receipt_options),
				LayoutBinding.bind(ChipsFilterBinding.<View>require(root, com.ralvodex.mzadyemen.R.id.receipt_toolbar)));
	}

	/**
	 * Inflates a promotion plan row (item_promote_package, variant 4), attached to parent only when
	 * attachToParent is set: the radio icon in contentView and the plan type, category, dates,
	 * ad count, position and period texts in footerView, actionView, headerView, listView,
	 * badgeView, actionButton and loadingBar, as PromotePackageAdapter fills them.
	 */
	public static ChipsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating against parent with attachToRoot false still gives the root layout params
		// generated by that parent; the addView below attaches it only on request.
		View root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.item_promote_package, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// The LinearLayout root selects the variant 4 constructor.
		return new ChipsFilterBinding((LinearLayout) root,
				ChipsFilterBinding.<ImageView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_radio),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_from),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_type),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_ads_count),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_category),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_period),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_to),
				ChipsFilterBinding.<CustomTextView>require(root, com.ralvodex.mzadyemen.R.id.promote_package_position));
	}

	private static <T extends View> T require(View rootView, int id) {
		// Null means no descendant has the id; the exception below names it.
		T view = ViewBindings.findChildViewById(rootView, id);
		if (view == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		return view;
	}

	/**
	 * Builds variant 1 from a layout given only as a numeric resource id. Each lookup first writes
	 * its id into resourceId. When a lookup returns null, the nested ifs fall through to the
	 * throw, and the message names exactly the view that was missing.
	 */
	public static ChipsFilterBinding inflate(LayoutInflater inflater) {
		int resourceId;
		View rootView = inflater.inflate(2131623993, null, false);
		resourceId = 2131427769;
		CardView contentView = ViewBindings.findChildViewById(rootView, 2131427769);
		if (contentView != null) {
			resourceId = 2131428528;
			ImageView headerView = ViewBindings.findChildViewById(rootView, 2131428528);
			if (headerView != null) {
				resourceId = 2131428901;
				RecyclerView listView = ViewBindings.findChildViewById(rootView, 2131428901);
				if (listView != null) {
					resourceId = 2131428902;
					View footerInclude = ViewBindings.findChildViewById(rootView, 2131428902);
					if (footerInclude != null) {
						// The included view becomes a ToolbarContentBinding, which is stored in
						// footerView.
						ToolbarContentBinding footerBinding = ToolbarContentBinding.bind(footerInclude);
						// The root is cast only after the first four lookups succeed.
						ConstraintLayout rootLayout = (ConstraintLayout) rootView;
						resourceId = 2131429305;
						ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, 2131429305);
						if (loadingBar != null) {
							resourceId = 2131429346;
							RelativeLayout badgeView = ViewBindings.findChildViewById(rootView, 2131429346);
							if (badgeView != null) {
								resourceId = 2131429528;
								CustomCardEditText actionView = ViewBindings.findChildViewById(rootView, 2131429528);
								if (actionView != null) {
									resourceId = 2131429564;
									Button actionButton = ViewBindings.findChildViewById(rootView, 2131429564);
									if (actionButton != null) {
										// The argument types CardView, ImageView, RecyclerView and
										// ToolbarContentBinding select the variant 1 constructor.
										return new ChipsFilterBinding(rootLayout, contentView, headerView, listView, footerBinding, loadingBar, badgeView, actionView, actionButton);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; resourceId still holds that lookup's id.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resourceId)));
	}
	
	/**
	 * Variant 3 is a ConstraintLayout form. listView is a LayoutBinding, contentView a
	 * CustomEditText and loadingBar a ProgressBar, and the remaining slots are text views.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, CustomTextView headerView, CustomEditText contentView, ProgressBar loadingBar, LayoutBinding listView, CustomTextView footerView, CustomTextView badgeView, CustomTextView actionView, CustomTextView actionButton) {
		this.layoutVariant = 3;
		this.layoutManager = rootLayout;
		this.headerView = headerView;
		this.contentView = contentView;
		this.loadingBar = loadingBar;
		this.listView = listView;
		this.footerView = footerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 4 is the promotion plan row with a LinearLayout root, built by the three-argument
	 * inflate.
	 */
	public ChipsFilterBinding(LinearLayout rootLayout, ImageView contentView, CustomTextView headerView, CustomTextView footerView, CustomTextView badgeView, CustomTextView actionView, CustomTextView loadingBar, CustomTextView listView, CustomTextView actionButton) {
		this.layoutVariant = 4;
		this.layoutManager = rootLayout;
		this.contentView = contentView;
		this.headerView = headerView;
		this.footerView = footerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.loadingBar = loadingBar;
		this.listView = listView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 2 is the bank details form built by inflateBankDetails. Its five
	 * CustomInputTextLayout parameters are what tell it apart from the other ConstraintLayout
	 * constructors.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, CustomTextView headerView, CustomInputTextLayout contentView, CustomInputTextLayout footerView, CustomInputTextLayout badgeView, CustomInputTextLayout actionView, CustomInputTextLayout loadingBar, RelativeLayout listView, LayoutBinding actionButton) {
		this.layoutVariant = 2;
		this.layoutManager = rootLayout;
		this.headerView = headerView;
		this.contentView = contentView;
		this.footerView = footerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.loadingBar = loadingBar;
		this.listView = listView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 0 is the account overview built by inflate(inflater, 0); actionButton here is a
	 * HeaderBinding.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, CustomCardButton contentView, CustomTextView headerView, ProgressBar loadingBar, RecyclerView listView, CustomTextView footerView, CustomTextView badgeView, CustomTextView actionView, HeaderBinding actionButton) {
		this.layoutVariant = 0;
		this.layoutManager = rootLayout;
		this.contentView = contentView;
		this.headerView = headerView;
		this.loadingBar = loadingBar;
		this.listView = listView;
		this.footerView = footerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 6 is the receipt upload screen built by inflateReceiptUpload.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, LinearLayout contentView, LinearLayout footerView, CustomTextView headerView, CardView badgeView, ImageView actionView, ProgressBar loadingBar, NestedScrollView listView, LayoutBinding actionButton) {
		this.layoutVariant = 6;
		this.layoutManager = rootLayout;
		this.contentView = contentView;
		this.footerView = footerView;
		this.headerView = headerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.loadingBar = loadingBar;
		this.listView = listView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 1 is built by inflate(LayoutInflater). Here footerView is a ToolbarContentBinding
	 * and actionView is a CustomCardEditText.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, CardView contentView, ImageView headerView, RecyclerView listView, ToolbarContentBinding footerView, ProgressBar loadingBar, RelativeLayout badgeView, CustomCardEditText actionView, Button actionButton) {
		this.layoutVariant = 1;
		this.layoutManager = rootLayout;
		this.contentView = contentView;
		this.headerView = headerView;
		this.listView = listView;
		this.footerView = footerView;
		this.loadingBar = loadingBar;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.actionButton = actionButton;
	}
	/**
	 * Variant 5 is a ConstraintLayout screen whose listView is a RelativeLayout and whose
	 * actionButton is a LayoutBinding. footerView is the last of its parameters.
	 */
	public ChipsFilterBinding(ConstraintLayout rootLayout, LinearLayout contentView, CustomTextView headerView, LinearLayout badgeView, LinearLayout actionView, RelativeLayout listView, ProgressBar loadingBar, LayoutBinding actionButton, CustomTextView footerView) {
		this.layoutVariant = 5;
		this.layoutManager = rootLayout;
		this.contentView = contentView;
		this.headerView = headerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.listView = listView;
		this.loadingBar = loadingBar;
		this.actionButton = actionButton;
		this.footerView = footerView;
	}
	// Variant 7 reuses the fields to build layouters for a ChipsLayoutManager; headerView holds the listener list.
	public ChipsFilterBinding(ChipsLayoutManager layoutManager, LayouterSource actionButton, LayoutBinding footerView, PlacerSource badgeView, GravitySource actionView, ScanRequest loadingBar, ResultSink listView) {
		this.layoutVariant = 7;
		// The listener list starts empty. Anything added to it is copied into each builder made by
		// buildInitial or buildNext afterwards, but not into builders made earlier.
		this.headerView = new ArrayList<>();
		this.actionButton = actionButton;
		// contentView is read from the manager once, here, and handed to every builder as
		// rowCache. The values put into viewCache and managerState are instead read from the
		// manager again on each build.
		this.contentView = layoutManager.j;
		this.layoutManager = layoutManager;
		this.footerView = footerView;
		this.badgeView = badgeView;
		this.actionView = actionView;
		this.loadingBar = loadingBar;
		this.listView = listView;
	}
	/**
	 * Assembles the first Layouter. It uses the initial forms of builder, bounds, placer and
	 * gravity, the reverse criteria from footerView and the stored result sink as is. Only a
	 * variant 7 object can call it; on other variants the casts throw ClassCastException.
	 */
	public Layouter buildInitial(ChipsItemFactory itemStateDescriptor) {
		var chipsLayoutBuilder = ((LayouterSource) actionButton).initialBuilder();
		chipsLayoutBuilder.layoutManager = (ChipsLayoutManager) layoutManager;
		chipsLayoutBuilder.viewCache = ((ChipsLayoutManager) layoutManager).a_3;
		chipsLayoutBuilder.managerState = ((ChipsLayoutManager) layoutManager).e;
		chipsLayoutBuilder.rowCache = (ChipsRowCache) contentView;
		chipsLayoutBuilder.scanRequest = (ScanRequest) loadingBar;
		// Copies the listeners present now; later additions to headerView do not reach this
		// builder.
		chipsLayoutBuilder.listeners.addAll((ArrayList) headerView);
		// Only the bounds depend on the passed descriptor; everything else comes from fields set
		// at construction or read from the manager.
		chipsLayoutBuilder.bounds = ((LayouterSource) actionButton).initialBounds(itemStateDescriptor);
		chipsLayoutBuilder.criteria = ((LayoutBinding) footerView).buildReverse();
		chipsLayoutBuilder.placer = ((PlacerSource) badgeView).initialPlacer();
		chipsLayoutBuilder.resultSink = (ResultSink) listView;
		chipsLayoutBuilder.gravity = ((GravitySource) actionView).initialGravity();
		// getItemCount is read at build time, so the range reflects the item count at that moment;
		// the second argument is 0 here and 1 in buildNext.
		chipsLayoutBuilder.range = new ItemRange(((ChipsLayoutManager) layoutManager).getItemCount(), 0);
		return chipsLayoutBuilder.build();
	}
	/**
	 * Mirrors buildInitial with the next forms of builder, bounds, placer and gravity and the
	 * forward criteria. It differs in wrapping the result sink and in passing 1 instead of 0 to
	 * ItemRange.
	 */
	public Layouter buildNext(ChipsItemFactory itemStateDescriptor) {
		var chipsLayoutBuilder = ((LayouterSource) actionButton).nextBuilder();
		chipsLayoutBuilder.layoutManager = (ChipsLayoutManager) layoutManager;
		chipsLayoutBuilder.viewCache = ((ChipsLayoutManager) layoutManager).a_3;
		chipsLayoutBuilder.managerState = ((ChipsLayoutManager) layoutManager).e;
		chipsLayoutBuilder.rowCache = (ChipsRowCache) contentView;
		chipsLayoutBuilder.scanRequest = (ScanRequest) loadingBar;
		chipsLayoutBuilder.listeners.addAll((ArrayList) headerView);
		chipsLayoutBuilder.bounds = ((LayouterSource) actionButton).nextBounds(itemStateDescriptor);
		chipsLayoutBuilder.criteria = ((LayoutBinding) footerView).buildForward();
		chipsLayoutBuilder.placer = ((PlacerSource) badgeView).nextPlacer();
		
		var chipsLayoutManager = ((ChipsLayoutManager) layoutManager);
		// A fresh SinkWrapper is made on every call. It is built with 1, pointed at the stored
		// sink and enabled before the builder gets it, whereas buildInitial hands over the sink
		// itself.
		SinkWrapper sinkWrapper = new SinkWrapper(1);
		ResultSink resultSink = (ResultSink) listView;
		sinkWrapper.sink = resultSink;
		sinkWrapper.enabled = true;
		chipsLayoutBuilder.resultSink = sinkWrapper;
		chipsLayoutBuilder.gravity = ((GravitySource) actionView).nextGravity();
		// Same item count read as in buildInitial, but with 1 as the second argument.
		chipsLayoutBuilder.range = new ItemRange(chipsLayoutManager.getItemCount(), 1);
		return chipsLayoutBuilder.build();
	}
}
