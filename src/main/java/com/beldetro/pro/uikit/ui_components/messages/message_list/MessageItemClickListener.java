/*
 * Forwards a click on a message view to the message adapter, with the handler picked by an action
 * code fixed at construction. Code 0 calls the action-click handler, and every other value, such
 * as 1 or -1, falls to the item-click handler.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.view.View;

import com.beldetro.pro.models.BaseMessage;

public final class MessageItemClickListener implements View.OnClickListener {
  public final int action;
  public final MzadBeldeTroMessageAdapter adapter;
  public final BaseMessage message;

  public MessageItemClickListener(MzadBeldeTroMessageAdapter mzadBeldeTroMessageAdapter, BaseMessage baseMessage, int action) {
    this.action = action;
    this.adapter = mzadBeldeTroMessageAdapter;
    this.message = baseMessage;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        MzadBeldeTroMessageAdapter.onMessageActionClicked(this.adapter, this.message, view);
        return;
      default:
        MzadBeldeTroMessageAdapter.onMessageItemClicked(this.adapter, this.message, view);
        return;
    }
  }
}
