/*
 * Holds the views of a screen whose root is a ConstraintLayout, which contains a FrameLayout and
 * an included layout wrapped in LayoutBinding, tagged with an int kind. inflate is the only
 * factory here. It looks up the FrameLayout first and the included view second, and throws a
 * NullPointerException naming the first id it could not find. getRoot returns the ConstraintLayout
 * whatever the kind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

import app.binding.LayoutBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final LayoutBinding includedBinding;

    public ConstraintFrameBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, LayoutBinding includedBinding, int kind) {
        this.kind = kind;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.includedBinding = includedBinding;
    }

    /**
     * Inflates the bid watchlist screen (kind 1) with no parent: the fragment holder and the
     * included toolbar, which LayoutBinding.bind binds. Both are required.
     */
    public static ConstraintFrameBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bid_watchlist_activity, null, false);
        // id is overwritten before each lookup, so on failure the throw below names the view that
        // was actually missing rather than the first id tried.
        int id = R.id.fragment_holder;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.watchlist_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ConstraintFrameBinding((ConstraintLayout) rootView, frameLayout, LayoutBinding.bind(toolbar), 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Both branches return the same view, so kind has no effect on which view is the root.
        switch (kind) {
            case 0:
                return constraintLayout;
            default:
                return constraintLayout;
        }
    }
}
