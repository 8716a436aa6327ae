package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

/**
 * Binding of the layout-ar copy of group_list_shimmer_contact_placeholder. The right-to-left copy
 * holds the same tagged views and no expressions, so it binds as the left-to-right one does.
 */
public class GroupListShimmerContactPlaceholderRtlBinding extends GroupListShimmerContactPlaceholderBinding {

  public static final SparseIntArray sViewsWithIds = null;

  public GroupListShimmerContactPlaceholderRtlBinding(DataBindingComponent bindingComponent, View root, BeldeTroAvatar avatar) {
    super(bindingComponent, root, avatar);
  }
}
