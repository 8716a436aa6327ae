/*
 * Holds integer shop and classified values, each defaulting to zero.
 */
package com.beldetro.pro.uikit.ui_settings

data class MzadOutSideCountryModel(var shop: Int = 0, var classified: Int = 0) {}
