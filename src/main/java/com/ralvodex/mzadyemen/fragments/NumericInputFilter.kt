/*
 * Rejects typed or pasted text containing anything but digits, with commas also allowed when
 * inputType is "price". It shows a validation error on the edit text when it rejects input.
 */
package com.ralvodex.mzadyemen.fragments

import android.text.InputFilter
import android.text.Spanned
import com.ralvodex.custom.CustomEditText
import com.ralvodex.mzadyemen.R

class NumericInputFilter(
    val owner: FilterBottomSheetFragment,
    val inputType: String,
    val editText: CustomEditText
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning "" drops the whole inserted chunk and returning null keeps it unchanged. For
        // example, pasting "12a" into a price field fails at 'a', sets the error, and inserts
        // nothing.
        var i = start
        while (i < end) {
            val c = source[i].toString()
            if (!c.matches((if (inputType == "price") "[0-9,]+" else "[0-9]+").toRegex())) {
                editText.setError(owner.getString(R.string.validation_numbers_only))
                return ""
            }
            i++
        }
        return null
    }
}
