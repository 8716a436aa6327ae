package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

/**
 * One binding type for several small layouts, each a root plus two views; kind tells which layout
 * filled it. The getters are the names the callers give the two views:
 * <ul>
 * <li>22, the "select all" row of the filter sheets (EditFormBinding, FilterSheetBinding): first
 * is the row (toggleLayout, selectAllLayout, toggleContainer), second its icon (toggleIcon,
 * selectAllIcon, iconView, headerIcon).</li>
 * <li>15, the promoted-ads info screen: first is the fragment frame, second the header binding
 * (titleView).</li>
 * <li>10, the toolbar header built by {@link #bind}: first is the back button, second the title
 * (titleView).</li>
 * </ul>
 * The common.HeaderBinding and app.header.HeaderBinding names of the Kotlin callers are aliases of
 * this class.
 */
public final class HeaderBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object first;
    public final Object second;
    /**
     * The second view under the name the conversations screen reads it by (a field, read from
     * Java).
     */
    public final Object headerIcon;

    public HeaderBinding(ViewGroup rootView, int kind, Object first, Object second) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.headerIcon = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public View getToggleLayout() {
        return (View) first;
    }

    public ImageView getToggleIcon() {
        return (ImageView) second;
    }

    /** The "select all" row under the names the category and city sheets read it by. */
    public View getSelectAllLayout() {
        return (View) first;
    }

    public View getToggleContainer() {
        return (View) first;
    }

    /** The "select all" icon under the names the category and region sheets read it by. */
    public ImageView getSelectAllIcon() {
        return (ImageView) second;
    }

    public ImageView getIconView() {
        return (ImageView) second;
    }

    public Object getBackButton() {
        return first;
    }

    public Object getTitleView() {
        return second;
    }

    /**
     * Binds an included toolbar header (layout_toolbar): the back_button image and the tv_title
     * text.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                return new HeaderBinding((ViewGroup) rootView, 10, backButton, titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
