/*
 * Relays a web dialog's result to its host fragment. Kind 0 passes the bundle and error to
 * onWebDialogComplete. Any other kind finishes the host activity with RESULT_OK and the bundle as
 * extras.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.FacebookException

class ResultForwarder (@JvmField val owner: WebDialogHostFragment, @JvmField val kind: Int) : WebDialogCompleteListener {

    override fun onResult(bundle: Bundle?, error: FacebookException?) {
        when (kind) {
            0-> owner.onWebDialogComplete(bundle, error)
            else -> {
                // When the fragment has no activity, nothing happens. The error is ignored on this
                // path, and a null bundle becomes empty extras.
                val targetFragment: Fragment = owner
                val activity = targetFragment.activity
                activity?.let {
                    val resultIntent = Intent().apply {
                        putExtras(bundle ?: Bundle())
                    }
                    it.setResult(Activity.RESULT_OK, resultIntent)
                    it.finish()
                }
            }
        }
    }

}
