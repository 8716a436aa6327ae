package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * Layout inflation helpers that R8 split out of the adapters' onCreateViewHolder ("outlined").
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Checks that parent is not null (name is the parameter name reported if it is), then
     * inflates layout with parent's context into root.
     */
    public static View inflateChecked(ViewGroup parent, String name, int layout, ViewGroup root, boolean attachToRoot) {
        Objects.requireNonNull(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Inflates layout with parent's context into root.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
