package app.dispatch

import android.os.Bundle
import com.facebook.FacebookException

/** Told the result of a web dialog: its values on success, else the error. */
interface WebDialogCompleteListener {
    fun onResult(bundle: Bundle?, error: FacebookException?)
}
