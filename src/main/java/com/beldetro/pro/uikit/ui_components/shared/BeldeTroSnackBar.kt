package com.beldetro.pro.uikit.ui_components.shared

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The chat kit's snack bar helper; its action button closes the bar. */
object BeldeTroSnackBar {

    /** The action click: closes the snack bar. */
    @JvmStatic
    fun a(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }
}
