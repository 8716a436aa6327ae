/*
 * Applies filter choices to ProductListTabActivity, each arriving as an Intent inside a Bundle,
 * and handles category JSON fetched from preferences. The type fixed at construction picks the
 * branch. Most onBundle branches read a chosen id and name, store them with putFilterValue under
 * the intent's "filter_id", and then call applyFilterSelection on one of the activity's filter
 * items so that the list shows the choice. Some branches also clear dependent second or third
 * level values and open or hide the next level. On a successful fetch, type 7 rebuilds extraList
 * and categoryTypes before loadCategoryData, while the other types resolve a subcategory name.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.filter.ExtraBundleListener
import app.filter.NotifyBundleListener
import app.filter.StateBundleListener
import app.filter.UpdateBundleListener
import app.filter.YieldBundleListener
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

class ProductListCallback(val activity: ProductListTabActivity, val type: Int) :
    StateBundleListener,
    YieldBundleListener,
    NotifyBundleListener,
    UpdateBundleListener,
    DataLoadFromPrefAPI,
    ExtraBundleListener {

    private fun doNothing() {
    }

    /**
     * Types 0 to 6 and 10 to 12 have their own branches, and any other type, including 7 to 9,
     * falls to the generic branch at the end. Types 4 to 6 read the intent straight from the
     * "key_intent" parcelable, and the rest use getIntentFromBundle. In every branch a null intent
     * means nothing happens.
     */
    override fun onBundle(bundle: Bundle) {
        when (type) {
            0 -> {
                val data = activity.getIntentFromBundle(bundle)
                if (data != null) {
                    val currentTabIndex = activity.currentTabIndex
                    val idExtra = data.getStringExtra("choosed_furnished_id")
                    // A missing name or filter_id throws NullPointerException before anything is
                    // stored, while a missing id is passed on as null.
                    val nameExtra = data.getStringExtra("choosed_furnished_name")!!
                    data.getStringExtra("choosed_furnished_name")!!
                    val filterId = data.getStringExtra("filter_id")!!
                    // The order is store the value, apply it to otherFilterItem at the current
                    // tab, then hide that item's third level regardless of the choice.
                    activity.putFilterValue(filterId, idExtra, nameExtra)
                    activity.applyFilterSelection(
                        activity.otherFilterItem,
                        currentTabIndex,
                        idExtra,
                        nameExtra
                    )
                    activity.setThirdLevelVisibility(activity.otherFilterItem, false)
                }
            }

            1 -> {
                val intent = activity.getIntentFromBundle(bundle)
                if (intent != null) {
                    val choosedFurnishedId = intent.getStringExtra("choosed_furnished_id")
                    // This branch reads the name from "choosed_model_name" and targets
                    // furnishedItem at furnishedIndex. The string template turns a missing id into
                    // the text "null" rather than a null value.
                    val choosedModelName = intent.getStringExtra("choosed_model_name")

                    // 1. Update map value
                    activity.putFilterValue(
                        intent.getStringExtra("filter_id"),
                        "$choosedFurnishedId",
                        choosedModelName
                    )

                    // 2. Update the Adapter
                    activity.applyFilterSelection(
                        activity.furnishedItem,
                        activity.furnishedIndex,
                        choosedFurnishedId,
                        choosedModelName
                    )
                }
            }

            // Types 2 and 3 behave the same way: the whole intent goes to onFurnishedChosen.
            2 -> {
                val intent = activity.getIntentFromBundle(bundle)
                if (intent != null) {
                    activity.onFurnishedChosen(intent)
                }
            }

            3 -> {
                val intent = activity.getIntentFromBundle(bundle)
                if (intent != null) {
                    activity.onFurnishedChosen(intent)
                }
            }

            4 -> {
                // The furnished id and name are applied to subCategoryItem at subCategoryIndex,
                // which is the same target as types 5 and 6.
                val intent5 = bundle.getParcelable<Intent>("key_intent")
                if (intent5 != null) {
                    val choosedFurnishedId = intent5.getStringExtra("choosed_furnished_id")
                    val choosedModelName = intent5.getStringExtra("choosed_furnished_name")

                    // 1. Update map value
                    activity.putFilterValue(
                        intent5.getStringExtra("filter_id"),
                        "$choosedFurnishedId",
                        choosedModelName
                    )

                    // 2. Update the Adapter
                    activity.applyFilterSelection(
                        activity.subCategoryItem,
                        activity.subCategoryIndex,
                        choosedFurnishedId,
                        choosedModelName
                    )
                }
            }

            5 -> {
                // This branch is the same as type 4 but reads the city keys.
                val city = bundle.getParcelable<Intent>("key_intent")
                if (city != null) {
                    val choosedFurnishedId = city.getStringExtra("choosed_city_id")
                    val choosedFurnishedName = city.getStringExtra("choosed_city_name")

                    // 1. Update map value
                    activity.putFilterValue(
                        city.getStringExtra("filter_id"),
                        "$choosedFurnishedId",
                        choosedFurnishedName
                    )

                    // 2. Update the Adapter
                    activity.applyFilterSelection(
                        activity.subCategoryItem,
                        activity.subCategoryIndex,
                        choosedFurnishedId,
                        choosedFurnishedName
                    )
                }
            }

            6 -> {
                // This branch is the same as type 4 but reads the region keys.
                val region = bundle.getParcelable<Intent>("key_intent")
                if (region != null) {
                    val choosedFurnishedId = region.getStringExtra("choosed_region_id")
                    val choosedFurnishedName = region.getStringExtra("choosed_region_name")

                    // 1. Update map value
                    activity.putFilterValue(
                        region.getStringExtra("filter_id"),
                        "$choosedFurnishedId",
                        choosedFurnishedName
                    )

                    // 2. Update the Adapter
                    activity.applyFilterSelection(
                        activity.subCategoryItem,
                        activity.subCategoryIndex,
                        choosedFurnishedId,
                        choosedFurnishedName
                    )
                }
            }

            10 -> {
                val selectedValueIntent = activity.getIntentFromBundle(bundle)
                if (selectedValueIntent != null) {
                    // Choosing a city also clears the dependent levels by storing an empty id and
                    // name. For example, with second_id "B", third_id "C" and the flag true, the
                    // map gets the city under filter_id and then "" under both B and C. With the
                    // flag false, C is left as it was.
                    val isThirdLevelFilterAvailable =
                        selectedValueIntent.getBooleanExtra(
                            "is_third_level_filter_available", false
                        )
                    val filterId = selectedValueIntent.getStringExtra("filter_id")
                    val chooseCityId = selectedValueIntent.getStringExtra("choosed_city_id")
                    val choosedCityName = selectedValueIntent.getStringExtra("choosed_city_name")
                    // A missing city name throws IllegalArgumentException before anything is
                    // stored, while a missing city id is stored as an empty string.
                    val s =
                        requireNotNull(choosedCityName) { "CHOOSED_CITY_NAME_TAG is null" }
                    activity.putFilterValue(filterId, chooseCityId ?: "", s)
                    activity.putFilterValue(
                        selectedValueIntent.getStringExtra("second_id"),
                        "", ""
                    )
                    if (isThirdLevelFilterAvailable) {
                        activity.putFilterValue(
                            selectedValueIntent.getStringExtra("third_id"), "", ""
                        )
                    }

                    activity.applyFilterSelection(
                        activity.extraFilterItem,
                        activity.tabIndex,
                        chooseCityId,
                        choosedCityName
                    )
                    // After the city is applied to extraFilterItem at tabIndex, the second level
                    // of that same item is opened.
                    activity.expandSecondLevelItem(activity.extraFilterItem, activity.tabIndex)
                }
            }

            12 -> {
                val intent12 = activity.getIntentFromBundle(bundle)
                if (intent12 != null) {
                    // The region id is passed on as read, so it may be null, and the third level
                    // of otherFilterItem is then hidden.
                    val choosedFurnishedId = intent12.getStringExtra("choosed_region_id")
                    val choosedRegionName = intent12.getStringExtra("choosed_region_name")
                    activity.putFilterValue(
                        intent12.getStringExtra("filter_id"),
                        choosedFurnishedId, choosedRegionName
                    )
                    activity.applyFilterSelection(
                        activity.otherFilterItem,
                        activity.currentTabIndex,
                        choosedFurnishedId,
                        choosedRegionName
                    )
                    activity.setThirdLevelVisibility(activity.otherFilterItem, false)
                }
            }

            11 -> {
                val intent11 = activity.getIntentFromBundle(bundle)
                if (intent11 != null) {
                    val choosedFurnishedId = intent11.getStringExtra("choosed_furnished_id")
                    val choosedFurnishedName = intent11.getStringExtra("choosed_furnished_name")
                    // A missing name fails with IllegalArgumentException before any value is
                    // stored, while a missing id is stored as an empty string.
                    requireNotNull(choosedFurnishedName) { "CHOOSED_FURNISHED_NAME_TAG is null" }
                    requireNotNull(intent11.getStringExtra("choosed_furnished_name")) {
                        "CHOOSED_FURNISHED_NAME_TAG is null"
                    }
                    activity.putFilterValue(
                        intent11.getStringExtra("filter_id"),
                        choosedFurnishedId ?: "",
                        choosedFurnishedName
                    )
                    activity.applyFilterSelection(
                        activity.extraFilterItem,
                        activity.tabIndex,
                        choosedFurnishedId,
                        choosedFurnishedName
                    )
                    // As in type 10, the second level of extraFilterItem is opened after the
                    // choice is applied.
                    activity.expandSecondLevelItem(activity.extraFilterItem, activity.tabIndex)
                }
            }

            else -> {
                // The generic branch applies a model choice and keeps the "_hide" flag in
                // checkFilterJson in line with whether the chosen value has children.
                val data = activity.getIntentFromBundle(bundle)
                if (data != null) {
                    val orDefault =
                        data.getBooleanExtra("is_third_level_filter_available", false)
                    val hasChildren = data.getBooleanExtra("attr_has_children", false)
                    val choosedFurnishedId = data.getStringExtra("choosed_furnished_id")
                    val choosedFurnishedName = data.getStringExtra("choosed_model_name")
                    activity.putFilterValue(
                        data.getStringExtra("filter_id"),
                        choosedFurnishedId,
                        choosedFurnishedName
                    )


                    activity.putFilterValue(
                        data.getStringExtra("filter_id"),
                        choosedFurnishedId,
                        choosedFurnishedName
                    )
                    try {
                        // checkFilterJson is parsed, edited and written back as a whole string.
                        // For third_id "77", a choice with no children sets "77_hide" to "0", and
                        // a choice with children removes that key if it is present. Invalid JSON
                        // becomes a RuntimeException.
                        val `object` = JSONObject(activity.checkFilterJson)

                        if (!hasChildren) {
                            `object`.put(data.getStringExtra("third_id") + "_hide", "0")
                        } else {
                            if (`object`.has(data.getStringExtra("third_id") + "_hide"))
                                `object`.remove(data.getStringExtra("third_id") + "_hide")
                        }
                        activity.checkFilterJson = `object`.toString()
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }

                    // The third-level value is cleared only when a third level exists, and the
                    // third level of otherFilterItem is then shown exactly when the choice has
                    // children.
                    if (orDefault) {
                        activity.putFilterValue(data.getStringExtra("third_id"), "", "")
                    }

                    activity.applyFilterSelection(
                        activity.otherFilterItem,
                        activity.currentTabIndex,
                        choosedFurnishedId,
                        choosedFurnishedName
                    )
                    activity.setThirdLevelVisibility(activity.otherFilterItem, hasChildren)
                }
            }
        }
    }

    /**
     * Only type 7 reacts to a failed fetch, by hiding the footer progress bar.
     */
    override fun onPrefFetchFailed() {
        when (type) {
            7 -> activity.footerProgressBar.setVisibility(
                View.GONE
            )
        }
    }

    override fun onPrefFetchSuccess(json: JSONObject) {
        when (type) {
            7 -> {
                // The progress bar is hidden first, and then extraList is replaced by the parsed
                // categories before the search runs over it.
                activity.footerProgressBar.setVisibility(View.GONE)
                activity.extraList = CategoryJsonParser.parseCategories(json)
                val categoryIdBeforeUpdate = activity.categoryId

                // The counter is incremented before the id test, so a match at position k leaves
                // k. With no match in 5 entries it ends at 4, the last entry. An empty list leaves
                // -1, and categoryTypes is kept.
                var categoryIndex = -1
                for (category1 in activity.extraList) {
                    println("categoryIdddd:" + categoryIndex + "|" + category1.catId + "|" + categoryIdBeforeUpdate)
                    categoryIndex++
                    if (category1.catId == categoryIdBeforeUpdate) {
                        break
                    }
                }

                if (categoryIndex >= 0) {
                    activity.categoryTypes =
                        (activity.extraList.get(categoryIndex)).categoryAdvertiseTypes
                }
                // loadCategoryData runs after categoryTypes is set, whether or not the id was
                // found.
                activity.loadCategoryData()
            }

            else -> {
                // The other types find the activity's category by id and take the first
                // subcategory whose catId appears in the comma-separated subCategoryId, then pass
                // its name to setSubCategory.
                val responseWrapper = CategoryJsonParser.parseCategories(json)
                val categoryIndex = activity.findIndexByCategoryId(
                    activity.categoryId, responseWrapper
                )

                val subCatsString = activity.subCategoryId
                // findIndexByCategoryId must return a valid index, and both the subcategory list
                // and subCategoryId must be non-null. Otherwise get or !! throws.
                val categoryId = responseWrapper.get(categoryIndex).subCategoryList!!
                // Splitting "12,15," gives "12", "15" and "", and dropLastWhile removes the
                // trailing empty entry. The catIds are compared as strings against the two
                // remaining entries.
                val iDsList = Arrays.asList(
                    *subCatsString!!.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray())
                // When nothing matches, the name stays as the empty string.
                var subCategoryName: String? = ""
                for (subCategory in categoryId) {
                    if (iDsList.contains("" + subCategory.catId)) {
                        subCategoryName = subCategory.catName
                        break
                    }
                }

                activity.setSubCategory(activity.subCategoryId, subCategoryName)
            }
        }
    }
}
