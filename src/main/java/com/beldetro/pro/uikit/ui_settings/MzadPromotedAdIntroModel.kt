/*
 * Holds mutable English and Arabic string pairs for gold, silver, banner and banner tab, with
 * every field defaulting to empty.
 */
package com.beldetro.pro.uikit.ui_settings

data class MzadPromotedAdIntroModel(
    var gold_en: String = "",
    var gold_ar: String = "",
    var silver_en: String = "",
    var silver_ar: String = "",
    var banner_en: String = "",
    var banner_ar: String = "",
    var banner_en_tab: String = "",
    var banner_ar_tab: String = "",
)
