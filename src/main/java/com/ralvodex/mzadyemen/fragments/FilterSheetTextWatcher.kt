/*
 * Forwards every edit of a filter field to the bottom sheet: onTextChanged saves the current text
 * under the fragment's filterItem.filterId, passing it as both value arguments, while the other
 * two callbacks do nothing.
 */
package com.ralvodex.mzadyemen.fragments

import android.text.Editable
import android.text.TextWatcher

class FilterSheetTextWatcher(private val filterFragment: FilterBottomSheetFragment, private val mode: Int) : TextWatcher
{
    override fun afterTextChanged(editable: Editable)
    {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int)
    {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int)
    {
        filterFragment.saveFilter(filterFragment.filterItem.filterId, charSequence.toString(), charSequence.toString())
    }
}
