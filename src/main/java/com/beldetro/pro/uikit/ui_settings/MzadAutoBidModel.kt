/*
 * Mutable data class pairing English and Arabic intro text values.
 */
package com.beldetro.pro.uikit.ui_settings

data class MzadAutoBidModel(
    var intro_en: String = "",
    var intro_ar: String = ""
) {

}
