package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldetro.pro.models.Group;
import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

/**
 * Base binding for one placeholder row. The 0 passed to the superclass means this binding
 * registers no observed fields of its own.
 */
public abstract class ContactPlaceholderBinding extends ViewDataBinding {
  
  public Group mGroup;
  
  public final BeldeTroAvatar avatar;
  
  public ContactPlaceholderBinding(DataBindingComponent _bindingComponent, View _root, BeldeTroAvatar avatar) {
    super((Object) _bindingComponent, _root, 0);
    this.avatar = avatar;
  }

  /**
   * Maps the views of an inflated placeholder row by their binding tags, for the mapper outside
   * this class (ViewDataBinding keeps mapBindings protected).
   */
  public static Object[] mapViews(DataBindingComponent bindingComponent, View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
  }

  /** Ties this binding to its root view (ViewDataBinding keeps setRootTag protected). */
  public void attachRoot(View root) {
    setRootTag(root);
  }
}
