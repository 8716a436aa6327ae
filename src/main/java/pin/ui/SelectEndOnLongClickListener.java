/*
 * Moves the cursor of a PinEntryEditText to the end of its text on long press.
 */
package pin.ui;

import android.view.View;

import com.pin.PinEntryEditText;

public final class SelectEndOnLongClickListener
    implements View.OnLongClickListener {
  public final PinEntryEditText editText;

  public SelectEndOnLongClickListener(PinEntryEditText paramPinEntryEditText) {
    this.editText = paramPinEntryEditText;
  }

  @Override
  public final boolean onLongClick(View paramView) {
    PinEntryEditText localPinEntryEditText = this.editText;
    localPinEntryEditText.setSelection(localPinEntryEditText.getText().length());
    // Returning true consumes the long click, so the view's own long-press handling is skipped.
    return true;
  }
}
