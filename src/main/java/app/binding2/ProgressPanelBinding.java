/*
 * Binds the terms screen: a progress bar, a text view and an included toolbar, the last wrapped in
 * a LayoutBinding. inflate inflates the layout, checks each child in turn and builds the binding
 * with variant 0. The public constructor accepts any variant, and getRoot ignores it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutBinding;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class ProgressPanelBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingBar;

    public final CustomTextView messageText;

    /**
     * Binding of the included toolbar, created by LayoutBinding.bind rather than kept as a raw
     * view.
     */
    public final LayoutBinding contentBinding;

    public ProgressPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar, @NonNull CustomTextView messageText, @NonNull LayoutBinding contentBinding, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
        this.contentBinding = contentBinding;
    }

    /**
     * Inflates the terms screen (activity_terms) with no parent, as TermsActivity builds it: the
     * loader, the terms text and the toolbar header bound by LayoutBinding.bind. Variant 0.
     */
    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_terms, null, false);
        // id is reassigned before each lookup, so when a nested check fails the throw below names
        // the first missing view. For example, a missing terms_text is reported as terms_text, not
        // progress_loading.
        int id = R.id.progress_loading;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar != null) {
            id = R.id.terms_text;
            CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.toolbar;
                View header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    return new ProgressPanelBinding((ConstraintLayout) rootView, loadingBar, messageText,
                            LayoutBinding.bind(header), 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Both branches return the same ConstraintLayout, so variant has no effect on the root
        // returned.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
