package com.ralvodex.mzadyemen.activities;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects whether the virtual keyboard is currently visible on screen.
 * It works by comparing the root view height with the visible
 * display frame height. If the difference reaches the defined threshold
 * (in dp), it means the keyboard is visible.
 */

public final class ProductDetailsKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final View rootView;
  public final int thresholdDp;

  public final Rect visibleFrame;
  public final ProductDetailsActivity activity;
  /**
   * Starts false, so a first layout with the keyboard hidden does not call the activity.
   */
  public boolean keyboardVisible;

  public ProductDetailsKeyboardListener(View rootView, ProductDetailsActivity activity) {
    this.rootView = rootView;
    this.activity = activity;

    // how many dp the visible frame
    // must be smaller than the root view height to be considered a keyboard
    this.thresholdDp = 148;

    visibleFrame = new Rect();
  }

  @Override
  public final void onGlobalLayout() {

    // Converts dp to pixels
    final int thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp, rootView.getResources().getDisplayMetrics());

    // Get the visible rectangle of the app screen
    rootView.getWindowVisibleDisplayFrame(visibleFrame);

    // Get the total screen height
    final int rootHeight = rootView.getRootView().getHeight();

    // Height of the visible part of the screen
    final double visibleHeight = visibleFrame.bottom - visibleFrame.top;

    // Calculate the keyboard height by subtracting visible height from total height
    final double keyboardHeight = rootHeight - visibleHeight;

    // Only count it as a keyboard if the hidden area is large enough.
    final boolean newKeyboardVisible = keyboardHeight >= thresholdPx;

    // Ignore repeated signals and Update only when the keyboard changes state
    if (newKeyboardVisible == keyboardVisible) {
      return;
    }

    keyboardVisible = newKeyboardVisible;
    // Called only on a real change, never twice in a row with the same value.
    activity.onVisibilityChanged(keyboardVisible);
  }
}
