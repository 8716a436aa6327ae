package app.dispatch

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.FacebookException
import com.facebook.internal.NativeProtocol

/**
 * A fragment that shows a web dialog for its activity and ends the activity with the dialog's
 * result.
 */
open class WebDialogHostFragment : Fragment() {

    /**
     * Sets the activity's result from the dialog's values (RESULT_OK) or error (RESULT_CANCELED)
     * and finishes it; a detached fragment does nothing.
     */
    open fun onWebDialogComplete(values: Bundle?, error: FacebookException?) {
        val fragmentActivity = activity ?: return
        val resultIntent = NativeProtocol.createProtocolResultIntent(fragmentActivity.intent, values, error)
        val resultCode = if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        fragmentActivity.setResult(resultCode, resultIntent)
        fragmentActivity.finish()
    }
}
