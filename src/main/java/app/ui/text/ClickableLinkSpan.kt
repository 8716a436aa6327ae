/*
 * A ClickableSpan that cancels the view's pending input events, then runs the supplied action;
 * drawing keeps the default link style.
 */
package app.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val clickAction: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        clickAction(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }
}
