package app.views;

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
 * filled it. The two views sit in first and second, and the getters below are the names the
 * callers give them for each kind:
 * <ul>
 * <li>19, the category tabs fragment: first is the ViewPager, second the SlidingTabLayout.</li>
 * <li>13, the banner-submitted screen: first is the continue button, second the close image.</li>
 * <li>14, the bidding screen: first is the fragment container, second the toolbar's
 * ToolbarContentBinding.</li>
 * <li>10, the toolbar header included in many screens (built by {@link #bind}): first is the back
 * button, second the title text.</li>
 * </ul>
 * The views.HeaderBinding, views.ToolbarViews, common.ToolbarBinding and toolbar.ToolbarBinding
 * names of the Kotlin callers are aliases of this class.
 */
public final class HeaderBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object first;
    public final Object second;

    public HeaderBinding(ViewGroup rootView, int kind, Object first, Object second) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public Object getViewPager() {
        return first;
    }

    public Object getTabLayout() {
        return second;
    }

    public Object getBackButton() {
        return first;
    }

    public Object getTarget() {
        return first;
    }

    public Object getActionButton() {
        return first;
    }

    public Object getTitleText() {
        return second;
    }

    public Object getContentView() {
        return second;
    }

    public Object getToolbar() {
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
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new HeaderBinding((ViewGroup) rootView, 10, backButton, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
