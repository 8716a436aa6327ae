/*
 * Holds a mutable Int min and max, both defaulting to zero, with no ordering check between them.
 */
package com.beldetro.pro.uikit.ui_settings

data class MzadYearRangeFilterModel(
    var min:Int =0,
    var max:Int =0
)
