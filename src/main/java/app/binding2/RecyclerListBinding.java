/*
 * Holds an action button, a header layout, a progress bar, a list and a HeaderBinding under a
 * ConstraintLayout root. No inflate or bind method builds it, so the caller supplies every view
 * through the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.HeaderBinding;

import com.ralvodex.custom.CustomCardButton;

public final class RecyclerListBinding implements ViewBinding {
    /**
     * Stored exactly as given; getRoot returns rootLayout for any value.
     */
    public final int variant;
    public final ConstraintLayout rootLayout;

    public final CustomCardButton actionButton;

    public final ProgressBar loadingBar;
    public final RecyclerView listView;
    public final RelativeLayout headerLayout;
    /**
     * Binding of an included header, kept as a binding so that its own child views stay reachable.
     */
    public final HeaderBinding itemBinding;

    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull CustomCardButton actionButton, @NonNull RelativeLayout headerLayout, @NonNull ProgressBar loadingBar, @NonNull RecyclerView listView, @NonNull HeaderBinding itemBinding, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.loadingBar = loadingBar;
        this.listView = listView;
        this.itemBinding = itemBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
