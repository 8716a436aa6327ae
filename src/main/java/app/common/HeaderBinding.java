package app.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A root plus two views; kind tells which layout filled it. The banner-about screen builds it as
 * kind 12: first is the toolbar's ToolbarContentBinding (toolbar), second the description text.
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

    public Object getToolbar() {
        return first;
    }

    public Object getDescription() {
        return second;
    }
}
