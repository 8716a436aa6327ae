package com.beldetro.pro.uikit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of fragment_beldetro_user_profile, the user profile screen. No code reads
 * views or sets variables of this layout, so the binding adds nothing to ViewDataBinding.
 */
public abstract class FragmentBeldetroUserProfileBinding extends ViewDataBinding {

  protected FragmentBeldetroUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
