/*
 * Abstract data-binding base for a layout that holds a RecyclerView; the constructor hands the
 * component and root view to ViewDataBinding and keeps the RecyclerView.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListDataBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Not set in this class, so it stays null until assigned.
     */
    public ObservableList mBindingData;

    public ListDataBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        // one observed local field
        super((Object) bindingComponent, view, 1);
        this.recyclerView = recyclerView;
    }
}
