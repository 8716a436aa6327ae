package dialogs

import android.content.DialogInterface

/** The cancel button of a bid dialog (kind 1: the offline bid notice); it only closes the dialog. */
class BidDialogCancelListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
