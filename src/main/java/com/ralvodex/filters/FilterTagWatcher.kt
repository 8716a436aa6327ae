/*
 * Keeps a chooser's filter value in step with one text field as the user types. Each change stores
 * the text for the item at position and marks that field's tag as in error while the text is
 * empty.
 */
package com.ralvodex.filters

import android.text.Editable
import android.text.TextWatcher
import itembinding.LayoutFilterTextFieldBinding

class FilterTagWatcher(
    private val chooser: FilterChooserNew,
    private val position: Int,
    private val holder: LayoutFilterTextFieldBinding
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * The full text is passed as both the value and its display text. The item is looked up again
     * on every change, so sortFilterItems must still hold position.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        chooser.setFilterValue(
            chooser.sortFilterItems!![position].filterId,
            charSequence.toString(), charSequence.toString()
        )

        // The error key is the tag string of tagsTv. An empty field adds it and any non-empty text
        // removes it.
        if (charSequence.isNotEmpty()) {
            chooser.addedErrorFilterIds.remove(holder.tagsTv.tag.toString())
        } else {
            chooser.addedErrorFilterIds.add(holder.tagsTv.tag.toString())
        }

    }
}
