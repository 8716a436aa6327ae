package com.ralvodex.mzadyemen.activities

import android.webkit.WebChromeClient

class WebViewConsoleClient(@JvmField val kind: Int) : WebChromeClient() {

    /**
     * Only kind 2 suppresses WebChromeClient's default console handling; every other kind passes
     * the message to the superclass.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceId: String?) {
        when (kind) {
            2 -> {
                // formatted console line for the "WebViewConsole" log tag; nothing is written out
                val consoleLine = "$message -- From line $lineNumber of $sourceId"
            }
            else -> super.onConsoleMessage(message, lineNumber, sourceId)
        }
    }
}
