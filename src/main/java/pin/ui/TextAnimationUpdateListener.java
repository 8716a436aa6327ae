/*
 * Applies each animator frame to the edit text's animatedTextPaint: kind 0 sets the text size from
 * a Float and invalidates, and any other kind sets alpha from an Integer.
 */
package pin.ui;

import android.animation.ValueAnimator;

import com.pin.PinEntryEditText;

public final class TextAnimationUpdateListener
    implements ValueAnimator.AnimatorUpdateListener {
  public final PinEntryEditText editText;
  public final int kind;

  public TextAnimationUpdateListener(PinEntryEditText paramPinEntryEditText, int paramInt) {
    this.kind = paramInt;
    this.editText = paramPinEntryEditText;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    switch (this.kind) {
      default:
        // Needs an Integer-valued animator such as ofInt; there is no invalidate here, so the new
        // alpha appears at the next redraw.
        this.editText.animatedTextPaint.setAlpha((Integer) paramValueAnimator.getAnimatedValue());
        return;
      case 0:
        PinEntryEditText localPinEntryEditText = this.editText;
        localPinEntryEditText.animatedTextPaint.setTextSize(((Float) paramValueAnimator.getAnimatedValue()).floatValue());
        localPinEntryEditText.invalidate();
    }
  }
}
