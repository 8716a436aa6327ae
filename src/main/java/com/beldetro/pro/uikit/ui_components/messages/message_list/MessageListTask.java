/*
 * Runnable that runs one of three message-list tasks chosen by an action code fixed at
 * construction. Code 0 runs the primary task, 1 the secondary, and any other value the tertiary,
 * each given the stored list.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

public final class MessageListTask implements Runnable {
  public final int action;
  public final MzadBeldeTroMessageList messageList;

  public MessageListTask(MzadBeldeTroMessageList mzadBeldeTroMessageList, int action) {
    this.action = action;
    this.messageList = mzadBeldeTroMessageList;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.action) {
      case 0:
        MzadBeldeTroMessageList.runPrimaryTask(this.messageList);
        return;
      case 1:
        MzadBeldeTroMessageList.runSecondaryTask(this.messageList);
        return;
      default:
        MzadBeldeTroMessageList.runTertiaryTask(this.messageList);
        return;
    }
  }
}
