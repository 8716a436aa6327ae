package com.beldetro.pro.uikit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of beldetro_conversation_list_row, a conversation list row. No code reads
 * views or sets variables of this layout, so the binding adds nothing to ViewDataBinding.
 */
public abstract class BeldetroConversationListRowBinding extends ViewDataBinding {

  protected BeldetroConversationListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
