package com.beldetro.pro.uikit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of activity_beldetro_forward_message, the forward-message screen. No code
 * reads views or sets variables of this layout, so the binding adds nothing to ViewDataBinding.
 */
public abstract class ActivityBeldetroForwardMessageBinding extends ViewDataBinding {

  protected ActivityBeldetroForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
