package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.views.HeaderBinding;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;

public final class ButtonRowBinding implements ViewBinding {
	// Two layouts share this binding; the variant tells which one the fields hold.
	public final int layoutVariant;
	public final ConstraintLayout rootView;
	public final CustomCardButton buttonView;
	public final AppCompatImageView imageView;
	public final CustomTextView titleText;
	public final LinearLayoutCompat listLayout;
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final HeaderBinding bindingHolder;
	public final CustomTextView subtitleText;

	@Override
	public View getRoot(){
		// Both branches return rootView, so the variant has no effect on the root. It only tells
		// callers which layout the other fields came from.
		switch(layoutVariant) {
			case 0: return rootView;
			default: return rootView;
		}
	}
	
	/**
	 * variant is stored as given and is not checked against any range.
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
}
