package com.beldetro.pro.uikit.ui_components.messages.message_actions.listener;

import android.content.DialogInterface;

/**
 * Told when the message actions dialog closes.
 */
public interface MessageActionCloseListener {
    void handleDialogClose(DialogInterface dialog);
}
