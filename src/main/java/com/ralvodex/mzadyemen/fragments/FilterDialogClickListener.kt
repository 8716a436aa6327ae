/*
 * Handles the buttons of a filter bottom sheet, and type chooses the action. Type 0 reads the
 * price bounds, resets the currency when both are empty, reports the filter through filterListener
 * and dismisses; type 1 only dismisses; any other type marks the currency argument consumed and
 * rebinds the range, text or tagged filter view for filter types "2", "3" and "4".
 */
package com.ralvodex.mzadyemen.fragments

import android.view.View

class FilterDialogClickListener(
    val context: FilterBottomSheetFragment,
    val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                var priceFrom = ""
                var priceTo = ""
                if (context.filterJson.has("priceFrom")
                    || context.filterJson.has("priceTo")
                ) {
                    // JSONObject.getString throws JSONException for an absent key, so this branch
                    // expects priceFrom and priceTo to be stored together.
                    priceFrom = context.filterJson.getString("priceFrom")
                    priceTo = context.filterJson.getString("priceTo")
                } else if (context.filterJson.has("price")) {
                    // The price array form gives the bounds by position: [100, 500] yields "100"
                    // and "500", while [100] leaves priceTo empty.
                    val priceRange = context.filterJson.getJSONArray("price")
                    if (priceRange.length() > 0) priceFrom = priceRange.get(0).toString()
                    if (priceRange.length() > 1) priceTo = priceRange.get(1).toString()
                }
                if (priceFrom.isEmpty() && priceTo.isEmpty()) {
                    context.selectedCurrencyId = -1
                    context.selectedCurrencyIndex = 0
                    context.selectedCurrencyName = ""
                }
                if (context.filterListener != null) {
                    val properties = context.propertyList
                    val currencyId: Int = context.selectedCurrencyId
                    val currencyName: String = context.selectedCurrencyName
                    val filterJson: String = context.filterJson.toString()
                    context.filterListener!!.onUpdateFilterValue(
                        filterJson,
                        properties,
                        context.filterItem.filterId,
                        currencyId,
                        currencyName
                    )
                }
                // The sheet closes whether or not a listener was set.
                context.dismiss()
            }
            1 -> context.dismiss()
            else -> {
                context.currencyArgConsumed = true
                if (context.filterItem.filterType == "2") {
                    context.bindRangeFilter(true)
                } else if (context.filterItem.filterType == "3") {
                    context.bindTextFilter(true)
                } else if (context.filterItem.filterType == "4") {
                    context.bindTaggedFilter(true)
                }
            }
        }
    }
}
