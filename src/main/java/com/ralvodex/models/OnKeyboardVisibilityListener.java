/*
 * Callback told whether something became visible (true) or hidden (false).
 */
package com.ralvodex.models;

public interface OnKeyboardVisibilityListener {
     void onVisibilityChanged(boolean visible);
}
