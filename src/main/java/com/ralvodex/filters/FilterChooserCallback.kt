/*
 * Receives picker results for a FilterChooserNew as an Intent under "key_intent" in a Bundle, as
 * an activity result or as a currency choice. The kind given to the constructor picks the onBundle
 * branch. Kind 0 goes to handleFilterIntent, and kinds 5, 6, 7 and any unlisted value go to
 * handleFilterSelection. Kinds 1 to 4 write the chosen id and name with setFilterValue, drop the
 * filter's error id and refresh selectedFilterButton. onActivityResult stores a picked location
 * with its coordinates, and onCurrencySelected records the currency id.
 */
package com.ralvodex.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.filter.BundleCallback
import app.filter.JobBundleListener
import app.filter.NotifyBundleListener
import app.filter.OptionsBundleListener
import app.filter.StateBundleListener
import app.filter.UpdateBundleListener
import app.share.FilterFormatter
import app.ui.adapters.CurrencySelectionListener
import com.ralvodex.models.Currency

/**
 * Only onBundle depends on kind, while onCurrencySelected and onActivityResult act the same for
 * every instance.
 */
class FilterChooserCallback(@JvmField val chooser: FilterChooserNew, @JvmField val kind: Int) :
    UpdateBundleListener, NotifyBundleListener, JobBundleListener, BundleCallback, OptionsBundleListener,
    StateBundleListener, ActivityResultCallback<ActivityResult>, CurrencySelectionListener {
    override fun onBundle(bundle: Bundle) {
        when (kind) {
            0 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    chooser.handleFilterIntent(intent)
                }
            }
            // Kind 1 is a city choice with dependent levels: the second level is always reset, and
            // the third is reset only when is_third_level_filter_available is true.
            1 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val isThirdAvailable = intent.getBooleanExtra("is_third_level_filter_available", false)
                    val choosedCityId = intent.getStringExtra("choosed_city_id")
                    val choosedCityName = java.util.Objects.requireNonNull(intent.getStringExtra("choosed_city_name"))
                    // Once chosen, the filter's own error id is no longer needed;
                    // choosed_city_name and filter_id must be present or requireNonNull throws.
                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))
                    val cityId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))

                    chooser.setFilterValue(cityId!!, "$choosedCityId", choosedCityName)

                    val ss = java.util.Objects.requireNonNull(intent.getStringExtra("second_id"))
                    // The second level's stored id and name are emptied because they belonged to
                    // the previous city, and second_id must be present.
                    chooser.setFilterValue(ss!!, "", "")
                    if (isThirdAvailable) {
                        val tt = java.util.Objects.requireNonNull(intent.getStringExtra("third_id"))
                        chooser.setFilterValue(tt!!, "", "")
                    }
                    // With a selectedFilterItem and a name such as "Lyon", the item records it and
                    // the button shows FilterFormatter's text; an empty name or no item puts the
                    // raw name on the button.
                    if (chooser.selectedFilterItem != null && choosedCityName.length > 0) {
                            chooser.selectedFilterItem?.setSelectedFilterItems(choosedCityName)
                       chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")
                    }else{
                        chooser.selectedFilterButton?.text = choosedCityName
                    }
                    // The lower buttons are emptied and given the hints from the intent; the third
                    // is reset only when third_hint is present and the level is available.
                    if (chooser.secondLevelButton != null) {
                        chooser.secondLevelButton?.text = ""
                        
                       chooser.secondLevelButton?.hintText = intent.getStringExtra("second_hint")
                    }
                    if (chooser.thirdLevelButton != null && intent.hasExtra("third_hint")) {
                        if (isThirdAvailable) {
                           chooser.thirdLevelButton?.text = ""
                            
                           chooser.thirdLevelButton?.hintText = intent.getStringExtra("third_hint")
                        }
                    }

                    // Only the second level's error id is added back, at most once, and a missing
                    // second_error throws at the !! unless the list already holds that value.
                    val secondErrorItem = intent.getStringExtra("second_error")

                    if (!chooser.addedErrorFilterIds.contains(secondErrorItem)) {
                        chooser.addedErrorFilterIds.add(secondErrorItem!!)
                    }

                }
            }
            // Kind 2 is a property subcategory choice, and filter_id with both subcategory extras
            // must be present or the !! throws.
            2 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val choosedPropertySubCategoryId = intent.getStringExtra("choosed_property_subcategory_id")
                    val choosedPropertySubCategoryName = intent.getStringExtra("choosed_property_subcategory_name")
                    val getFilterId = intent.getStringExtra("filter_id")

                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))

                    chooser.setFilterValue(getFilterId!!, choosedPropertySubCategoryId!!, choosedPropertySubCategoryName!!)

                    // The id string must parse as an integer, so "12" gives 12 while a value such
                    // as "abc" throws a NumberFormatException after setFilterValue has already
                    // run.
                    chooser.propertySubcategoryId = choosedPropertySubCategoryId.toString().toInt()
                    if (chooser.selectedFilterItem != null && choosedPropertySubCategoryName.toString().length > 0) {
                        chooser.selectedFilterItem?.setSelectedFilterItems(choosedPropertySubCategoryName.toString())
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")

                    }else{
                        chooser.selectedFilterButton?.text = choosedPropertySubCategoryName
                    }

                    // This is called last, after propertySubcategoryId and the button text have
                    // been updated.
                    chooser.onPropertySubcategoryChosen()
                }
            }
            // Kind 3 stores a category advertise type, and its name and filter_id must be present
            // or requireNonNull throws.
            3 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val categoryAdvertiseTypeId = intent.getStringExtra("choosed_category_advertise_type_id")
                    val categoryAdvertiseTypeName = java.util.Objects.requireNonNull(intent.getStringExtra("choosed_category_advertise_type_name"))
                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))
                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))

                    chooser.setFilterValue(getFilterId, "$categoryAdvertiseTypeId", categoryAdvertiseTypeName)

                    if (chooser.selectedFilterItem != null && categoryAdvertiseTypeName.length > 0) {
                        chooser.selectedFilterItem?.setSelectedFilterItems(categoryAdvertiseTypeName)
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")
                    }else{
                        chooser.selectedFilterButton?.text = categoryAdvertiseTypeName
                    }

                }
            }
            // Kind 4 takes a name from choosed_property_subcategory_name, which must be present or
            // the !! throws, and clears the button error in both branches.
            4 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val categoryAdvertiseTypeName = intent.getStringExtra("choosed_property_subcategory_name")
                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))
                    val propertySubCategoryId = intent.getStringExtra("choosed_property_subcategory_id")
                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))

                    // A missing choosed_property_subcategory_id is stored as the text "null" by
                    // the string concatenation.
                    chooser.setFilterValue(getFilterId, "" + propertySubCategoryId, categoryAdvertiseTypeName!!)


                     if (chooser.selectedFilterItem != null && categoryAdvertiseTypeName.length > 0) {
                         chooser.selectedFilterItem?.setSelectedFilterItems(categoryAdvertiseTypeName)
                           chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")
                         chooser.selectedFilterButton?.error = null
                    }
                    else{
                         chooser.selectedFilterButton?.text = categoryAdvertiseTypeName
                         chooser.selectedFilterButton?.error = null
                     }
                }
            }
            // Kinds 5, 6 and 7 and the else branch all pass the intent to handleFilterSelection
            // unchanged.
            5 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    chooser.handleFilterSelection(intent)
                }
            }
            6 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    chooser.handleFilterSelection(intent)
                }
            }
            7 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    chooser.handleFilterSelection(intent)
                }
            }
            else -> {
                val filterIntent: Intent? = bundle.getParcelable("key_intent")
                if (filterIntent != null) {
                    chooser.handleFilterSelection(filterIntent)
                }
            }
        }
    }


    /**
     * Only the currency id is kept on the chooser, and the rest of the Currency object is not
     * stored.
     */
    override fun onCurrencySelected(currency: Currency) {
        chooser.currencyId = currency.id
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the chooser unchanged; a RESULT_OK
     * without data throws at the !!.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result!!.resultCode == Activity.RESULT_OK) {
            val intent = result.data


            // location, latitude, longitude, filter_id, filter_id_latitude and filter_id_longitude
            // must all be present, or a !! or requireNonNull throws.
            val location = intent!!.getStringExtra("location")
            // address holds the latitude extra and address2 holds the longitude extra.
            val address = intent!!.getStringExtra("latitude")

            val address2 = intent!!.getStringExtra("longitude")

            chooser.addedErrorFilterIds.remove(intent!!.getStringExtra("filter_error"))
            val getFilterId = java.util.Objects.requireNonNull(intent!!.getStringExtra("filter_id"))


            // Passes filter_id with the location, filter_id_latitude with the latitude and
            // filter_id_longitude with the longitude, and passes location again as the last
            // argument.
            chooser.putLocationProperty(getFilterId, location!!, java.util.Objects.requireNonNull(intent.getStringExtra("filter_id_latitude")), address!!,
                java.util.Objects.requireNonNull(intent.getStringExtra("filter_id_longitude")), address2!!, location)
            chooser.locationView?.text = location
        }
    }
}
