/*
 * Holds typed references to the views of the repost package list screen. The static inflate builds
 * the layout without a parent and looks up each child through require, which throws on the first
 * id it cannot find. It wraps the toolbar in a HeaderBinding and tags the result as variant 1.
 * getRoot then hands back the root ConstraintLayout whatever the variant.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.HeaderBinding;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class ButtonRowBinding implements ViewBinding {
	// Two layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	public final ConstraintLayout rootView;
	public final CustomCardButton buttonView;
	public final AppCompatImageView imageView;
	/**
	 * Holds the view with id helpText.
	 */
	public final CustomTextView titleText;
	public final LinearLayoutCompat listLayout;
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	/**
	 * The toolbar's own binding, built by HeaderBinding.bind from the included toolbar view after
	 * that view has been found.
	 */
	public final HeaderBinding bindingHolder;
	public final CustomTextView subtitleText;

	@Override
	public View getRoot(){
		// Every variant returns the same rootView, so the variant never changes what a caller
		// attaches to the window.
		switch(layoutVariant) {
			case 0: return rootView;
			default: return rootView;
		}
	}
	
	/**
	 * Stores the views exactly as given and does no lookup of its own, so callers outside inflate
	 * must pass non-null views themselves.
	 */
	public ButtonRowBinding(ConstraintLayout rootView, CustomCardButton buttonView, AppCompatImageView imageView, CustomTextView titleText, LinearLayoutCompat listLayout, ProgressBar progressBar, RecyclerView recyclerView, HeaderBinding bindingHolder, CustomTextView subtitleText, int variant) {
		this.layoutVariant = variant;
		this.rootView = rootView;
		this.buttonView = buttonView;
		this.imageView = imageView;
		this.titleText = titleText;
		this.listLayout = listLayout;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.bindingHolder = bindingHolder;
		this.subtitleText = subtitleText;
	}

	/**
	 * Inflates the repost package list (variant 1) with no parent. Every child lookup is
	 * required; the toolbar is bound by HeaderBinding.bind.
	 */
	public static ButtonRowBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_repost_package_list, null, false);
		// Arguments are evaluated left to right, so when several ids are missing the exception
		// names the first one in this list. The root cast throws ClassCastException if the
		// layout's root is not a ConstraintLayout.
		return new ButtonRowBinding((ConstraintLayout) root,
				ButtonRowBinding.<CustomCardButton>require(root, R.id.buttonView),
				ButtonRowBinding.<AppCompatImageView>require(root, R.id.imageView),
				ButtonRowBinding.<CustomTextView>require(root, R.id.helpText),
				ButtonRowBinding.<LinearLayoutCompat>require(root, R.id.listLayout),
				ButtonRowBinding.<ProgressBar>require(root, R.id.loadingProgress),
				ButtonRowBinding.<RecyclerView>require(root, R.id.recyclerView),
				HeaderBinding.bind(ButtonRowBinding.<View>require(root, R.id.toolbar)),
				ButtonRowBinding.<CustomTextView>require(root, R.id.subtitleText),
				1);
	}

	private static <T extends View> T require(View rootView, int id) {
		// findChildViewById returns null rather than throwing when no descendant carries the id,
		// which is why the null check below is needed.
		T view = ViewBindings.findChildViewById(rootView, id);
		if (view == null) {
			// getResourceName turns the numeric id into its package:type/name form, so the message
			// names the missing view instead of a bare number.
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		return view;
	}
}
