package com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.listener;

import com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.model.Sticker;

/**
 * Told when a sticker is tapped in the sticker keyboard.
 */
public interface StickerClickListener {
    void onClickListener(Sticker sticker);
}
