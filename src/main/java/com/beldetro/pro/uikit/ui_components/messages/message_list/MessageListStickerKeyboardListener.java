/*
 * One object serves as both the sticker click listener and the keyboard visibility listener for a
 * message list. Each callback is relayed to the matching static handler on
 * MzadBeldeTroMessageList, together with the list it was built for. The only state is that list
 * reference, so one instance can be registered for both events.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.listener.StickerClickListener;
import com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.model.Sticker;
import com.beldetro.pro.uikit.ui_resources.utils.keyboard_utils.KeyboardVisibilityListener;

public final class MessageListStickerKeyboardListener implements StickerClickListener, KeyboardVisibilityListener {
  public final MzadBeldeTroMessageList messageList;

  public MessageListStickerKeyboardListener(MzadBeldeTroMessageList mzadBeldeTroMessageList) {
    this.messageList = mzadBeldeTroMessageList;
  }

  @Override // com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.listener.StickerClickListener
  public void onClickListener(Sticker sticker) {
    MzadBeldeTroMessageList.handleStickerClicked(this.messageList, sticker);
  }

  @Override // com.beldetro.pro.uikit.ui_resources.utils.keyboard_utils.KeyboardVisibilityListener
  public void onKeyboardVisibilityChanged(boolean visible) {
    MzadBeldeTroMessageList.handleKeyboardVisibilityChanged(this.messageList, visible);
  }
}
