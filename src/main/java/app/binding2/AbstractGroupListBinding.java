/*
 * Base class for a data binding that shows a group list: the recycler view, shimmer layout, empty
 * layout and an ImageLoader are final and set once by the constructor. The observable list lives
 * in the mutable mGroupList field. Subclasses implement setGroupList to store that list and
 * schedule a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;

import com.beldetro.pro.uikit.ui_components.shared.beldetroGroups.MzadBeldeTroGroupsRecyclerview;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class AbstractGroupListBinding extends ViewDataBinding {

    /**
     * Written by a subclass's setGroupList and read back when that subclass runs its bindings;
     * null until a list is set.
     */
    public ObservableList mGroupList;

    public final ImageLoader contentBinding;

    public final LinearLayout emptyLayout;

    public final MzadBeldeTroGroupsRecyclerview groupsRecyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public AbstractGroupListBinding(final DataBindingComponent component, final View view, final MzadBeldeTroGroupsRecyclerview groupsRecyclerView, final ShimmerFrameLayout shimmerLayout, final LinearLayout emptyLayout, final ImageLoader contentBinding) {
        // The 1 is the number of local observable fields this binding tracks; the subclass
        // registers the group list in that single slot, index 0.
        super((Object) component, view, 1);
        this.groupsRecyclerView = groupsRecyclerView;
        this.shimmerLayout = shimmerLayout;
        this.emptyLayout = emptyLayout;
        this.contentBinding = contentBinding;
    }

    public abstract void setGroupList(final ObservableList groupList);

}
