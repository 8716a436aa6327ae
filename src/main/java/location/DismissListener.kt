package location

import android.app.Dialog
import android.view.View

/** A dialog button that closes its dialog (kind 0: the edit-and-submit notice, 2: cancel). */
class DismissListener(@JvmField val dialog: Dialog, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
