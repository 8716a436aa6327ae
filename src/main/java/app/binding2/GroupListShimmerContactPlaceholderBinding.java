package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.beldetro.pro.models.Group;
import com.beldetro.pro.uikit.BR;
import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

/**
 * Binding of group_list_shimmer_contact_placeholder, one shimmer row of the conversation and user
 * lists. Every view of the layout is found by its binding tag, so no view is listed by id, and no
 * expression reads the group variable: binding only clears the dirty flags.
 * com.jalnerio.www.DataBinderMapperImpl maps the views and builds it.
 */
public class GroupListShimmerContactPlaceholderBinding extends ContactPlaceholderBinding {

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 asks for a full rebind.
   */
  public long mDirtyFlags = -1L;

  public GroupListShimmerContactPlaceholderBinding(DataBindingComponent bindingComponent, View root, BeldeTroAvatar avatar) {
    super(bindingComponent, root, avatar);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only the group variable; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.group) {
      this.mGroup = (Group) variable;
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
