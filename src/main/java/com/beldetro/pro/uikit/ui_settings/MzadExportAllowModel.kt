/*
 * Mutable data class pairing one English and one Arabic text.
 */
package com.beldetro.pro.uikit.ui_settings

data class MzadExportAllowModel(
    var en: String = "",
    var ar: String = ""
) {
}
