package com.ralvodex.mzadyemen.fragments

import com.google.android.material.slider.RangeSlider

class PriceRangeChangeListener(
    val fragment: FilterBottomSheetFragment
) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // Get the current min and max values.
        val min = slider.values[0]
        val max = slider.values[1]
        fragment.binding.minPriceInput.setText(min.toInt().toString() + "")
        fragment.binding.maxPriceInput.setText(max.toInt().toString() + "")
    }

}
