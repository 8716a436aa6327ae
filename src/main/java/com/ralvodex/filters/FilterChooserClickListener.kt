/*
 * Handles the footer actions of the filter screen, with one listener per control and the behaviour
 * chosen by actionType. Apply checks the FilterChooserNew state (filterJson, properties and the
 * currency selection) and returns it as the result. Reset empties that state and has the activity
 * rebuild its filters. Any other type closes the screen without setting a result, which Android
 * reports as RESULT_CANCELED.
 */
package com.ralvodex.filters

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.SharedData

import org.json.JSONObject

/**
 * FilterChooserClickListener - Handles filter screen actions
 */
class FilterChooserClickListener(
    private val filterActivity: FilterChooserNew,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> { // Apply filters
                var currencyName = ""
                try {
                    var priceFrom = ""
                    var priceTo = ""
                    
                    // The price is read in one of two forms: separate priceFrom and priceTo keys,
                    // or a price array, where [100, 500] gives "100" and "500" and [100] gives
                    // priceTo "". If only one of the two keys exists, getString throws, the catch
                    // logs it and the currency fields keep their values.
                    if (filterActivity.filterJson.has("priceFrom") || filterActivity.filterJson.has("priceTo")) {
                        priceFrom = filterActivity.filterJson.getString("priceFrom")
                        priceTo = filterActivity.filterJson.getString("priceTo")
                    } else if (filterActivity.filterJson.has("price")) {
                        val priceJson = filterActivity.filterJson.getJSONArray("price")
                        priceFrom = if (priceJson.length() > 0) priceJson.get(0).toString() else ""
                        priceTo = if (priceJson.length() > 1) priceJson.get(1).toString() else ""
                    }

                    // With neither bound set, the currency id becomes -1 and the selected index 0.
                    if (priceFrom.isEmpty() && priceTo.isEmpty()) {
                        filterActivity.currencyId = -1
                        filterActivity.selectedCurrencyIndex = 0
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "requiredFieldsVerification: ${e.message}")
                }
                
                if (filterActivity.currencyAdapter != null) {
                    // Uses nameAr only for the language "ar" in any letter case, nameEn otherwise;
                    // without a currency adapter the name stays "".
                    val isArabic = LocaleHelper.getLanguage(filterActivity).equals("ar", ignoreCase = true)
                    currencyName = if (isArabic) {
                        filterActivity.currencyList[filterActivity.currencyAdapter!!.selectedPosition].nameAr
                    } else {
                        filterActivity.currencyList[filterActivity.currencyAdapter!!.selectedPosition].nameEn
                    }
                }

                var filterErrorStr = ""
                val size = filterActivity.properties.size
                // Joins the non-empty filterError of each property with newlines, so "A" and "B"
                // become "A\nB". An empty string means no property reported an error.
                for (i in 0 until size) {
                    if (filterActivity.properties[i].filterError.isNotEmpty()) {
                        filterErrorStr += (if (filterErrorStr.isEmpty()) "" else "\n") + 
                                         filterActivity.properties[i].filterError
                    }
                }

                SharedData.showToastMessageError(filterActivity.application, filterErrorStr)
                
                // The screen closes only when no errors were collected; otherwise it stays open.
                if (filterErrorStr.isEmpty()) {
                    val returnIntent = Intent().apply {
                        // The keys, including the spelling filte_json, must match what the caller
                        // reads.
                        putExtra("filte_json", filterActivity.filterJson.toString())
                        putParcelableArrayListExtra("propertyList", filterActivity.properties)
                        putExtra("checkHasFilter", filterActivity.hiddenFieldsJson.toString())
                        putExtra("filter_currency_id", filterActivity.currencyId)
                        putExtra("filter_currency_name", currencyName)
                    }
                    filterActivity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
                    filterActivity.finish()
                }
            }
            1 -> { // Reset filters
                // State is emptied before restoreLocalFilters, so the rebuild starts from empty
                // JSON objects and an empty property list. The view removal is skipped when
                // filtersContainer is null.
                filterActivity.properties.clear()
                filterActivity.filterJson = JSONObject()
                filterActivity.hiddenFieldsJson = JSONObject()
                filterActivity.filtersContainer?.removeAllViews()
                filterActivity.restoreLocalFilters()
            }
            else -> { // Close / Cancel
                filterActivity.finish()
            }
        }
    }
}
