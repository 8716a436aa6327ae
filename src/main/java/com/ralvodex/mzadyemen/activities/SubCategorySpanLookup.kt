/*
 * Gives a GridLayoutManager the span width of each item, based on the view type reported by
 * ChooseSubCategoryNew's adapter.
 */
package com.ralvodex.mzadyemen.activities

import androidx.recyclerview.widget.GridLayoutManager

internal class SubCategorySpanLookup(
    private val chooseSubCategory: ChooseSubCategoryNew,
    private val wide: Boolean,
    private val defaultSpan: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanGroupIndex(position: Int, spanCount: Int): Int = position % spanCount
    override fun getSpanSize(position: Int): Int {
        val adapter = chooseSubCategory.adapter!!
        return when (adapter.getItemViewType(position)) {
            // Type 31 takes 4 spans when wide and 2 otherwise; type 41 takes 5 or 3; all other
            // types use defaultSpan.
            31 -> if (wide) 4 else 2
            41 -> if (wide) 5 else 3
            else -> defaultSpan
        }
    }
}
