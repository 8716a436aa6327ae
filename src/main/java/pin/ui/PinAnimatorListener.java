/*
 * Runs the owner's follow-up work when an animation ends, chosen by kind: kinds 0 and 1 hand the
 * owning PinEntryEditText's current text to its pinTextListener, and any other kind makes the
 * owning SplashScreenActivity run checkUserSession. Cancel, repeat and start do nothing for any
 * kind.
 */
package pin.ui;

import android.animation.Animator;
import android.view.KeyEvent;

import com.ralvodex.mzadyemen.activities.SplashScreenActivity;
import com.pin.PinEntryEditText;

public final class PinAnimatorListener implements Animator.AnimatorListener {
  /**
   * Must be a PinEntryEditText for kinds 0 and 1 and a SplashScreenActivity otherwise, or the cast
   * at animation end throws ClassCastException.
   */
  public final KeyEvent.Callback owner;
  public final int kind;

  public PinAnimatorListener(KeyEvent.Callback paramCallback, int paramInt) {
    this.kind = paramInt;
    this.owner = paramCallback;
  }

  @Override
  public final void onAnimationCancel(Animator paramAnimator) {
    switch (this.kind) {
      default:
        return;
      case 0:
      case 1:
    }
  }

  @Override
  public final void onAnimationEnd(Animator paramAnimator) {
    switch (this.kind) {
      default:
        ((SplashScreenActivity) this.owner).checkUserSession();
        return;
      case 0:
      case 1:
        PinEntryEditText localPinEntryEditText = (PinEntryEditText) this.owner;
        localPinEntryEditText.pinTextListener.onTextChanged(localPinEntryEditText.getText());
        return;
    }
  }

  @Override
  public final void onAnimationRepeat(Animator paramAnimator) {
    switch (this.kind) {
      default:
        return;
      case 0:
      case 1:
    }
  }

  @Override
  public final void onAnimationStart(Animator paramAnimator) {
    switch (this.kind) {
      default:
        return;
      case 0:
      case 1:
    }
  }
}
