/*
 * Routes a click to an adapter handler picked by an action code fixed at construction. Code 0
 * calls the message adapter's message-click handler, and any other value calls the shared-media
 * adapter's media-click handler. Flag, message and clicked view are passed through unchanged.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.uikit.ui_components.shared.beldetroSharedMedia.adapter.BeldeTroSharedMediaAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {
  public final int action;
  /**
   * Held as a plain adapter; onClick casts it to the type the action selects, so a mismatch throws
   * ClassCastException.
   */
  public final RecyclerView.Adapter adapter;
  public final boolean flag;
  public final BaseMessage message;

  public AdapterItemClickListener(RecyclerView.Adapter adapter, boolean flag, BaseMessage baseMessage, int action) {
    this.action = action;
    this.adapter = adapter;
    this.flag = flag;
    this.message = baseMessage;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        MzadBeldeTroMessageAdapter.onMessageClicked((MzadBeldeTroMessageAdapter) this.adapter, this.flag, this.message, view);
        return;
      default:
        BeldeTroSharedMediaAdapter.onMediaClicked((BeldeTroSharedMediaAdapter) this.adapter, this.flag, this.message, view);
        return;
    }
  }
}
