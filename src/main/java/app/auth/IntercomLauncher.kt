package app.auth

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.share.FeatureFlags
import io.intercom.android.sdk.Intercom

/**
 * Opens the Intercom messenger (the support chat) from a click or a posted action. A subclass
 * that shows its own dialog supplies [buildContentView]; BidDialogClickListener rebuilds that
 * content and puts the saved [currentState] back.
 */
abstract class IntercomLauncher {

    /** The dialog this launcher shows its content in, once shown. */
    @JvmField
    var dialog: Dialog? = null

    /** The content state saved when the dialog last went away, or null. */
    @JvmField
    var currentState: Bundle? = null

    /** Builds the dialog content; restoring tells whether saved state will be applied next. */
    abstract fun buildContentView(restoring: Boolean): View

    /** Restores the dialog's view state saved in [state]. */
    open fun applyState(state: Bundle) {
        dialog?.onRestoreInstanceState(state)
    }

    /** Opens the messenger, when Intercom is enabled for this build. */
    fun launch() {
        if (FeatureFlags.intercomEnabled) {
            Intercom.client().present()
        }
    }

    /** A click on the launcher opens the messenger. */
    fun handleClick() {
        launch()
    }
}
