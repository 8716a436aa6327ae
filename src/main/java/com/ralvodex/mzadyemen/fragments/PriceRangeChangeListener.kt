/*
 * Copies both thumbs of a price RangeSlider into the two price text fields whenever either thumb
 * moves.
 */
package com.ralvodex.mzadyemen.fragments

import com.google.android.material.slider.RangeSlider
import com.ralvodex.custom.CustomCardEditText

class PriceRangeChangeListener(
    val fragment: FilterBottomSheetFragment
) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // Get the current min and max values.
        val min = slider.values[0]
        // The value argument is ignored and both thumbs are read, and toInt truncates, so 149.9
        // shows as "149".
        val max = slider.values[1]
        (fragment.binding.view4 as CustomCardEditText).setText(min.toInt().toString() + "")
        (fragment.binding.view2 as CustomCardEditText).setText(max.toInt().toString() + "")
    }

}
