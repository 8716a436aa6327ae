package com.beldetro.pro.uikit.ui_resources.utils.keyboard_utils;

/**
 * Told when the soft keyboard opens (true) or closes (false).
 */
public interface KeyboardVisibilityListener {
    void onKeyboardVisibilityChanged(boolean visible);
}
