package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout inflation helper that R8 split out of the adapters' onCreateViewHolder ("outlined").
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Inflates layout with parent's context into root.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
