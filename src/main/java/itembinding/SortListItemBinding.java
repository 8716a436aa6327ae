package itembinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a tag filter row of the filter screen. tagsTv is the label whose tag holds the
 * filter's error message; FilterTagWatcher uses it as the key of the tags still left empty.
 */
public final class SortListItemBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final View tagsTv;

    public SortListItemBinding(@NonNull ViewGroup rootView, @NonNull View tagsTv) {
        this.rootView = rootView;
        this.tagsTv = tagsTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
