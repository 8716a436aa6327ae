/*
 * Builds the filter picker sheet binding: inflate(inflater, parent) forwards to inflate(inflater,
 * parent, false), which inflates filter_sheet_layout and hands the root to bind. bind looks up
 * each child by id in a fixed order and throws on the first one missing. It also wraps the
 * included "select all" row in a kind 22 HeaderBinding. The private constructor stores each view
 * once, and some views a second time under an alias field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.HeaderBinding;

import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

/**
 * The filter picker sheet (filter_sheet_layout) with typed views: the same layout and lookups as
 * EditFormBinding.inflate (its variant 2), for the app.filter sheets and dialogs. The bottom
 * buttons (CustomCardButton views, kept as their RelativeLayout base) are read under two names
 * each: cardButton / btnSearch confirms the choice and
 * contentLayout / tvReset clears it. itemBinding / header is the "select all" row, and imageView /
 * clearButton the icon that empties the search field.
 */
public final class FilterSheetBinding implements ViewBinding {
    /**
     * rootLayout and filterLayout hold the same root view.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout cardButton;
    @NonNull
    public final RelativeLayout btnSearch;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView clearButton;
    /**
     * Holds the iv_cancel view.
     */
    @NonNull
    public final AppCompatImageView logoView;
    @NonNull
    public final HeaderBinding itemBinding;
    @NonNull
    public final HeaderBinding header;
    /**
     * Holds the list_view RecyclerView, whatever its name.
     */
    @NonNull
    public final RecyclerView hintText;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * Holds the more_layout view.
     */
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final RelativeLayout filterLayout;
    @NonNull
    public final CustomCardEditText inputField;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout tvReset;
    @NonNull
    public final CustomTextView titleText;
    /**
     * The up_layout view, kept as a plain View.
     */
    @NonNull
    public final View footerBinding;

    /**
     * Private, so bind is the only way in. Each alias pair points at one view instance, so a
     * change made through either name shows on the same view.
     */
    private FilterSheetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardButton,
            @NonNull ImageView imageView, @NonNull AppCompatImageView logoView, @NonNull HeaderBinding itemBinding,
            @NonNull RecyclerView hintText, @NonNull ProgressBar loadingBar, @NonNull RelativeLayout listContainer,
            @NonNull CustomCardEditText inputField, @NonNull RelativeLayout contentLayout,
            @NonNull CustomTextView titleText, @NonNull View footerBinding) {
        this.rootLayout = rootView;
        this.filterLayout = rootView;
        this.cardButton = cardButton;
        this.btnSearch = cardButton;
        this.imageView = imageView;
        this.clearButton = imageView;
        this.logoView = logoView;
        this.itemBinding = itemBinding;
        this.header = itemBinding;
        this.hintText = hintText;
        this.loadingBar = loadingBar;
        this.listContainer = listContainer;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.tvReset = contentLayout;
        this.titleText = titleText;
        this.footerBinding = footerBinding;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the root as the return value while parent still supplies its layout
        // params. With true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.filter_sheet_layout, parent, false);
        if (attachToParent && parent != null) {
            // The root is added by hand only when asked and a parent exists; with a null parent
            // the flag is ignored.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is required; the first missing one is named in the exception. */
    @NonNull
    public static FilterSheetBinding bind(@NonNull View rootView) {
        // Holds btn_clear, stored as cardButton and btnSearch.
        RelativeLayout cardButton = require(rootView, R.id.btn_clear);
        ImageView imageView = require(rootView, R.id.iv_back);
        AppCompatImageView logoView = require(rootView, R.id.iv_cancel);
        View headerLayout = require(rootView, R.id.header_layout);
        // The included "select all" row: the row itself and its icon.
        require(headerLayout, R.id.header_title_text);
        AppCompatImageView headerIcon = require(headerLayout, R.id.selected_image);
        // The included row's top view must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        LinearLayout headerRoot = (LinearLayout) headerLayout;
        // The row is both the root and the first view, and the icon is the second, which
        // getSelectAllLayout and getSelectAllIcon read back.
        HeaderBinding selectAll = new HeaderBinding(headerRoot, 22, headerRoot, headerIcon);
        RecyclerView listView = require(rootView, R.id.list_view);
        ProgressBar loadingBar = require(rootView, R.id.progress_bar);
        RelativeLayout moreLayout = require(rootView, R.id.more_layout);
        CustomCardEditText searchField = require(rootView, R.id.search_card_edit);
        // toolbar_action_text becomes contentLayout and tvReset.
        RelativeLayout resetButton = require(rootView, R.id.toolbar_action_text);
        CustomTextView title = require(rootView, R.id.sheet_title);
        View upLayout = require(rootView, R.id.up_layout);
        // The cast needs the layout's top view to be a RelativeLayout.
        return new FilterSheetBinding((RelativeLayout) rootView, cardButton, imageView, logoView, selectAll,
                listView, loadingBar, moreLayout, searchField, resetButton, title, upLayout);
    }

    /**
     * Lookups inside the included row pass headerLayout as parent, so only that subtree is
     * searched.
     */
    private static <T extends View> T require(View parent, int id) {
        T view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }
}
