package app.dispatch

import com.ralvodex.utils.AppUtility

/**
 * Small UI steps posted without a screen to act on; kind picks the step. 9 closes the shared
 * loading dialog of AppUtility. Kinds 6 (a details request starting), 7 (the product screen's
 * keyboard shown) and 8 (the home screen resumed) only mark that moment and change nothing.
 */
class ActivityRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val dialog = AppUtility.loadingDialog
                if (dialog != null && dialog.isShowing) dialog.dismiss()
            }
        }
    }
}
