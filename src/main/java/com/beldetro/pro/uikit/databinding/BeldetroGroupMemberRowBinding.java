package com.beldetro.pro.uikit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of beldetro_group_member_row, a group member row. No code reads views or sets
 * variables of this layout, so the binding adds nothing to ViewDataBinding.
 */
public abstract class BeldetroGroupMemberRowBinding extends ViewDataBinding {

  protected BeldetroGroupMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
