package com.beldetro.pro.uikit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of mzad_beldetro_user_list_row, the app's user list row. No code reads views
 * or sets variables of this layout, so the binding adds nothing to ViewDataBinding.
 */
public abstract class MzadBeldetroUserListRowBinding extends ViewDataBinding {

  protected MzadBeldetroUserListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
