package app.banner

import androidx.activity.OnBackPressedCallback

/**
 * Swallows the back key while enabled: the full-screen banner closes only through its skip button
 * or its timer.
 */
class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
