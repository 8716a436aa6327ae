/*
 * Base adapter that tracks selected positions in a SparseBooleanArray filled by subclasses.
 */
package app.ui.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class SelectableAdapter extends RecyclerView.Adapter {

    public final SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Returns the keys in the array's ascending key order. Only keys are read, so an entry stored
     * with false is still listed.
     */
    public final ArrayList getSelectedIds() {
        ArrayList items = new ArrayList(selectedItems.size());
        for (int index = 0; index < selectedItems.size(); ++index) {
            items.add(selectedItems.keyAt(index));
        }
        return items;
    }
}
