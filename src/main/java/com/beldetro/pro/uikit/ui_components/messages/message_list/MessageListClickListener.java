/*
 * Dispatches clicks to one of three message-list handlers by an action code set at construction.
 * Code 0 goes to the primary handler, 1 to the secondary, and any other value to the tertiary;
 * each receives the stored list and the clicked view.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.view.View;

public final class MessageListClickListener implements View.OnClickListener {
  public final int action;
  public final MzadBeldeTroMessageList messageList;

  public MessageListClickListener(MzadBeldeTroMessageList mzadBeldeTroMessageList, int action) {
    this.action = action;
    this.messageList = mzadBeldeTroMessageList;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        MzadBeldeTroMessageList.onPrimaryClick(this.messageList, view);
        return;
      case 1:
        MzadBeldeTroMessageList.onSecondaryClick(this.messageList, view);
        return;
      default:
        MzadBeldeTroMessageList.onTertiaryClick(this.messageList, view);
        return;
    }
  }
}
