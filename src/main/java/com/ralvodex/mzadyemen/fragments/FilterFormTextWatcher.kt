/*
 * Routes each edit of a text field into the filter state of either an AdFilterFragment or a
 * FilterChooserNew, picking the behaviour from the branch code and the item from position in the
 * owner's filter list. Branches 0 and 1 either feed a range update or store the value and check it
 * against a paired field. Branch 3 stores the text directly. Branch 2 waits for afterTextChanged,
 * then stores the text and keeps a required-field error in step with it.
 */
package com.ralvodex.mzadyemen.fragments

import android.text.Editable
import android.text.TextWatcher
import com.ralvodex.filters.FilterChooserNew

/**
 * The owner must be an AdFilterFragment for branches 0 to 3 and a FilterChooserNew for any other
 * branch, or the cast throws ClassCastException on the first edit. Position must be a valid index,
 * and filterItems or sortFilterItems must be non-null, since the !! throws otherwise.
 */
class FilterFormTextWatcher(private val owner: Any, private val position: Int, private val branch: Int) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        when (branch) {
            0 -> {
                val fragment = owner as AdFilterFragment
                // The filterAge check ignores case, so "NEW" also takes the updateRange path. The
                // final argument 0 here pairs with 1 in branch 1.
                if (fragment.filterItems!![position].filterAge.equals("new", ignoreCase = true)) AdFilterFragment.updateRange(
                    fragment,
                    fragment.filterItems!![position].filterTitleEnglish,
                    fragment.filterItems!![position].mainFilter,
                    charSequence.toString(),
                    0
                ) else {
                    // The text goes in as both the second and third argument. validateLimit then
                    // gets the other id, filterSecondLevelId, along with true.
                    fragment.putFilter(
                        fragment.filterItems!![position].filterId,
                        charSequence.toString(),
                        charSequence.toString()
                    )
                    AdFilterFragment.validateLimit(
                        fragment,
                        fragment.filterItems!![position].filterSecondLevelId,
                        fragment.filterItems!![position].filterTitleEnglish,
                        charSequence.toString(),
                        true
                    )
                }
            }
            1 -> {
                val fragment = owner as AdFilterFragment
                if (fragment.filterItems!![position].filterAge.equals("new", ignoreCase = true)) AdFilterFragment.updateRange(
                    fragment,
                    fragment.filterItems!![position].filterTitleEnglish,
                    fragment.filterItems!![position].mainFilter,
                    charSequence.toString(),
                    1
                ) else {
                    // This mirrors branch 0 with the two ids swapped and false passed to
                    // validateLimit.
                    fragment.putFilter(
                        fragment.filterItems!![position].filterSecondLevelId,
                        charSequence.toString(),
                        charSequence.toString()
                    )
                    AdFilterFragment.validateLimit(
                        fragment,
                        fragment.filterItems!![position].filterId,
                        fragment.filterItems!![position].filterTitleEnglish,
                        charSequence.toString(),
                        false
                    )
                }
            }
            2 -> {
                // handled in afterTextChanged
            }
            3 -> {
                val fragment = owner as AdFilterFragment
                fragment.putFilter(
                    fragment.filterItems!![position].filterId,
                    charSequence.toString(),
                    charSequence.toString()
                )
            }
            else -> {
                // Any branch value other than 0 to 3, for example 4, ends up here.
                val filter = owner as FilterChooserNew
                filter.setFilterValue(
                    filter.sortFilterItems!![position].filterId,
                    charSequence.toString(),
                    charSequence.toString()
                )
            }
        }
    }

    /**
     * This is empty only because TextWatcher requires it.
     */
    override fun beforeTextChanged(charSequence: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
    override fun afterTextChanged(editable: Editable) {
        when (branch) {
            2 -> {
                val fragment = owner as AdFilterFragment
                fragment.putFilter(
                    fragment.filterItems!![position].filterId,
                    editable.toString(),
                    editable.toString()
                )
                // Only items whose optional is "0" touch errorMessages. Empty text adds the item's
                // message, and non-empty text removes it.
                if (editable.toString().isEmpty()) {
                    if (fragment.filterItems!![position].optional.equals("0")) fragment.addErrorMessage(
                        fragment.filterItems!![position].filterErrorMsg
                    )
                } else {
                    if (fragment.filterItems!![position].optional.equals("0")) fragment.errorMessages.remove(
                        fragment.filterItems!![position].filterErrorMsg
                    )
                }
            }
        }
    }
}
