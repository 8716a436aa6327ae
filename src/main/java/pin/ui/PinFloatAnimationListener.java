/*
 * Copies each animated Float into the edit text's charAnimationValues slot at index and
 * invalidates the view, so the next draw uses the new value.
 */
package pin.ui;

import android.animation.ValueAnimator;

import com.pin.PinEntryEditText;

public final class PinFloatAnimationListener
    implements ValueAnimator.AnimatorUpdateListener {
  public final PinEntryEditText editText;
  public final int index;

  public PinFloatAnimationListener(PinEntryEditText paramPinEntryEditText, int paramInt) {
    this.editText = paramPinEntryEditText;
    this.index = paramInt;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    // Needs a Float-valued animator such as ValueAnimator.ofFloat; other value types throw
    // ClassCastException.
    Float localFloat = (Float) paramValueAnimator.getAnimatedValue();
    PinEntryEditText localPinEntryEditText = this.editText;
    localPinEntryEditText.charAnimationValues[this.index] = localFloat;
    localPinEntryEditText.invalidate();
  }
}
