/*
 * Receives text; PinAnimatorListener passes the PIN field's text after animations end.
 */
package pin.ui;

public abstract interface PinTextListener {
  public abstract void onTextChanged(CharSequence paramCharSequence);
}
