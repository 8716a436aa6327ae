package app.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the showrooms search bar: its root and the search input (a
 * ShopCustomAutoCompleteTextView), which MultiTextWatcher reads to pick the search delay.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final View searchInput;

    public SearchBarBinding(@NonNull ViewGroup rootView, @NonNull View searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
