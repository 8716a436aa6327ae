package app.ui.text

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.core.app.ActivityCompat
import app.auth.MultiCallbackAdapter

/**
 * The buttons of the home screen's notification-permission prompt: kind 0 closes the prompt and
 * asks for the permissions the [listener] holds (request code 50003), kind 1 only closes it.
 */
class DialogButtonListener(
    @JvmField val dialog: Dialog,
    @JvmField val listener: MultiCallbackAdapter,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val permissions = listener.payload as List<String>
            ActivityCompat.requestPermissions(listener.target as Activity, permissions.toTypedArray(), 50003)
        }
    }
}
