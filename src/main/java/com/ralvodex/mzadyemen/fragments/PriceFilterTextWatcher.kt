/*
 * Formats a price range field with thousands separators and records the value as plain digits.
 * onTextChanged strips commas and stores the number, then afterTextChanged rewrites the field in
 * US grouping. lastText, together with detaching the watcher during the rewrite, keeps that
 * rewrite from being handled as a new edit. Mode 0 writes to view4 and, for items that are not
 * "new", saves under filterId; any other mode writes to view2 and saves under filterSecondLevelId.
 */
package com.ralvodex.mzadyemen.fragments

import android.text.Editable
import android.text.TextWatcher
import com.ralvodex.custom.CustomCardEditText
import java.text.NumberFormat
import java.util.Locale

class PriceFilterTextWatcher(private val filterFragment: FilterBottomSheetFragment, private val mode: Int) : TextWatcher
    {
        // Text the watcher last wrote; an edit equal to it is skipped as the watcher's own
        // rewrite.
        private var lastText = ""

        override fun afterTextChanged(editable: Editable)
        {
            when (mode)
            {
                0 ->
                {
                    // Non-price filters keep their text exactly as typed.
                    if (!filterFragment.filterItem.mainFilter.equals("price"))
                        return

                    if (editable.toString() != lastText)
                    {
                        val priceUserInput = filterFragment.binding.view4 as CustomCardEditText

                        // Detached so that setText below does not re-enter this watcher; it is
                        // added back after the caret is set.
                        priceUserInput.editText.removeTextChangedListener(this)

                        val v = editable.toString().replace(",", "")
                        // Example: "1234567" and "12,34,567" both parse to 1234567 and show as
                        // "1,234,567"; empty, non-numeric or out-of-Long-range text shows as "0".
                        val value = v.toLongOrNull() ?: 0L
                        val formattedString = NumberFormat.getInstance(Locale.US).format(value)
                        lastText = formattedString

                        priceUserInput.setText(formattedString)
                        // The caret goes to the smaller of the two lengths, which is the end of
                        // the text, and never past it.
                        priceUserInput.setSelection(if (formattedString.length > priceUserInput.text.length) priceUserInput.text.length else formattedString.length)
                        priceUserInput.addTextWatcher(this)
                    }
                }
                else ->
                {
                    if (!filterFragment.filterItem.mainFilter.equals("price"))
                        return

                    if (editable.toString() != lastText)
                    {
                        val priceUserInput = filterFragment.binding.view2 as CustomCardEditText

                        priceUserInput.editText.removeTextChangedListener(this)

                        val v = editable.toString().replace(",", "")
                        val value = v.toLongOrNull() ?: 0L
                        val formattedString = NumberFormat.getInstance(Locale.US).format(value)
                        lastText = formattedString

                        priceUserInput.setText(formattedString)
                        priceUserInput.setSelection(if (formattedString.length > priceUserInput.text.length) priceUserInput.text.length else formattedString.length)
                        priceUserInput.addTextWatcher(this)
                    }
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int)
        {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int)
        {
            when (mode)
            {
                0 ->
                {
                    // Commas left by the last rewrite are removed, so only digits are stored.
                    val text = charSequence.toString().replace(",", "")

                    // Items whose filterAge is "new" (in any case) only store the value in range
                    // slot 0; other items save it under filterId and then validate it against
                    // filterSecondLevelId.
                    if (filterFragment.filterItem.filterAge.equals("new", ignoreCase = true)) FilterBottomSheetFragment.storeRangeValues(filterFragment, filterFragment.filterItem.filterTitleEnglish, filterFragment.filterItem.mainFilter, text, 0)
                    else
                    {
                        filterFragment.saveFilter(filterFragment.filterItem.filterId, text, text)
                        FilterBottomSheetFragment.validateRangeFilter(filterFragment, filterFragment.filterItem.filterTitleEnglish, filterFragment.filterItem.filterSecondLevelId, text, true)
                    }
                }
                else ->
                {
                    val text = charSequence.toString().replace(",", "")
                    // Mirror of mode 0: the value is saved under filterSecondLevelId and validated
                    // against filterId with the flag false, and "new" items use slot 1.
                    if (filterFragment.filterItem.filterAge.equals("new", ignoreCase = true)) FilterBottomSheetFragment.storeRangeValues(filterFragment, filterFragment.filterItem.filterTitleEnglish, filterFragment.filterItem.mainFilter, text, 1)
                    else
                    {
                        filterFragment.saveFilter(filterFragment.filterItem.filterSecondLevelId, text, text)
                        FilterBottomSheetFragment.validateRangeFilter(filterFragment, filterFragment.filterItem.filterTitleEnglish, filterFragment.filterItem.filterId, text, false)
                    }
                }
            }
        }
    }
