/*
 * Handles typing in one of the two fields of a range filter row and pushes each change to
 * FilterChooserNew. Each instance is tied to one row position and to one field through mode.
 * onTextChanged strips commas and stores the value, either through storeFilterValue or through
 * setFilterValue followed by updateRangeError. For price filters, afterTextChanged then rewrites
 * the field with US digit grouping. While it rewrites, the watcher detaches itself from the field
 * and reattaches afterwards.
 */
package com.ralvodex.filters

import android.text.Editable
import android.text.TextWatcher
import binding.LayoutFilterTwoFieldsBinding
import java.text.NumberFormat
import java.util.Locale

class FilterTextWatcher(
    private val chooser: FilterChooserNew,
    private val position: Int,
    private val binding: LayoutFilterTwoFieldsBinding,
    private val mode: Int // 0 = primary input, any other value = secondary input
) : TextWatcher {

    /**
     * This is the last formatted text written back. When a change leaves exactly this text, the
     * field is not formatted again.
     */
    private var lastText = ""

    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> {
                // Only price filters are formatted. The watcher is removed first so that setText
                // below does not call this watcher again.
                if (chooser.sortFilterItems!![position].mainFilter.equals("price") && editable.toString() != lastText) {
                    binding.primaryInput.editText.removeTextChangedListener(this)
                    val numberString = editable.toString().replace(",", "")
                    // Commas are stripped and the digits parsed. For example, "12,3456" becomes
                    // 123456 and is shown as "123,456". Empty, non-numeric, decimal or
                    // out-of-range text parses to null, so the field becomes "0".
                    val number = numberString.toLongOrNull() ?: 0L

                    // Format the number with commas as the user types
                    val formattedString = NumberFormat.getInstance(Locale.US).format(number)
                    lastText = formattedString

                    binding.primaryInput.setText(formattedString)

                    // Move the cursor to the end of the text
                    binding.primaryInput.setSelection(
                        if (formattedString.length > binding.primaryInput.text.length) {
                            binding.primaryInput.text.length
                        } else {
                            formattedString.length
                        }
                    )

                    // Reattaching lets the watcher see the user's next keystroke.
                    binding.primaryInput.addTextWatcher(this)
                }
            }

            else -> {
                // This branch does the same formatting as mode 0, but on secondaryInput.
                if (chooser.sortFilterItems!![position].mainFilter.equals("price") && editable.toString() != lastText) {
                    binding.secondaryInput.editText.removeTextChangedListener(this)
                    val numberString = editable.toString().replace(",", "")
                    val number = numberString.toLongOrNull() ?: 0L

                    // Format the number with commas as the user types
                    val formattedString = NumberFormat.getInstance(Locale.US).format(number)
                    lastText = formattedString

                    binding.secondaryInput.setText(formattedString)

                    // Move the cursor to the end of the text
                    binding.secondaryInput.setSelection(
                        if (formattedString.length > binding.secondaryInput.text.length) {
                            binding.secondaryInput.text.length
                        } else {
                            formattedString.length
                        }
                    )

                    binding.secondaryInput.addTextWatcher(this)
                }
            }
        }
    }

    /**
     * No work is done before a change in either mode.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // Commas are removed so the stored value is plain digits. For example, "1,500" is
                // stored as "1500".
                val value = charSequence.toString().replace(",", "")
                // Items whose filterAge is "new" in any letter case are stored by title and
                // mainFilter with index 0. Other items are stored under filterId, and
                // updateRangeError receives the other bound's filterSecondLevelId and true.
                if (chooser.sortFilterItems!![position].filterAge.equals("new", ignoreCase = true)) {
                    FilterChooserNew.storeFilterValue(chooser, 
                        chooser.sortFilterItems!![position].filterTitleEnglish,
                        chooser.sortFilterItems!![position].mainFilter,
                        value,
                        0
                    )
                } else {
                    chooser.setFilterValue(chooser.sortFilterItems!![position].filterId, value, value)
                    FilterChooserNew.updateRangeError(chooser, 
                        chooser.sortFilterItems!![position].filterSecondLevelId,
                        chooser.sortFilterItems!![position].filterTitleEnglish,
                        value,
                        true
                    )
                }
            }
            else -> {
                // This mirrors mode 0 for the second field. It stores with index 1, writes under
                // filterSecondLevelId, and passes filterId and false to updateRangeError.
                val value = charSequence.toString().replace(",", "")
                if (chooser.sortFilterItems!![position].filterAge.equals("new", ignoreCase = true)) {
                    FilterChooserNew.storeFilterValue(chooser, 
                        chooser.sortFilterItems!![position].filterTitleEnglish,
                        chooser.sortFilterItems!![position].mainFilter,
                        value,
                        1
                    )
                } else {
                    chooser.setFilterValue(chooser.sortFilterItems!![position].filterSecondLevelId, value, value)
                    FilterChooserNew.updateRangeError(chooser, 
                        chooser.sortFilterItems!![position].filterId,
                        chooser.sortFilterItems!![position].filterTitleEnglish,
                        value,
                        false
                    )
                }
            }
        }
    }
}
