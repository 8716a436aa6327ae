package app.ui.adapters

import android.view.View

/**
 * Tap on one page of the attachment pager: hands the tap to the adapter's item listener, which
 * opens the product the pager belongs to. position is the page index captured at bind time.
 */
class AttachmentClickListener(val adapter: AttachmentsAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener.invoke()
    }
}
