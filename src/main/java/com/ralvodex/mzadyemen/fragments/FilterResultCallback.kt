/*
 * Applies the result that a picker screen hands back to an AdFilterFragment, so the fragment's
 * filter selections and labels stay in step with what the user chose. Each instance is bound to
 * one fragment and one caseIndex, and onActivityResult uses that index to pick which extras to
 * read. Every branch does nothing unless the result is RESULT_OK. The chosen id and name go into
 * putFilter, the matching pending error is removed, and the fragment's buttons are relabelled. The
 * cascading branches also blank the dependent second and third level filters and may queue their
 * error messages again, so these callbacks write directly into the fragment's shared fields.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * One callback object serves a single picker kind; caseIndex is fixed at construction, so the
 * launcher registered with it always routes its results to the same branch.
 */
class FilterResultCallback constructor(
    val fragment: AdFilterFragment,
    val caseIndex: Int
) : ActivityResultCallback<ActivityResult> {
    /**
     * Extras read with !! must be present in the returned Intent, or this method throws a
     * NullPointerException.
     */
    override fun onActivityResult(result: ActivityResult) {
        val filterFragment = fragment
        // caseIndex selects which picker screen's result is being handled
        when (caseIndex) {
            // Location picker: stores the place name together with its coordinates, each under its
            // own filter id taken from the result.
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val location = intent?.getStringExtra("location")
                val latitude = intent?.getStringExtra("latitude")
                val longitude = intent?.getStringExtra("longitude")
                // Removes the entry for this filter from the fragment's pending error messages,
                // since a value has now been chosen.
                filterFragment.errorMessages.remove(intent?.getStringExtra("filter_error"))
                // Three id/value pairs are passed (location, latitude, longitude), followed by the
                // location string again as the display text.
                filterFragment.putLocationFilter(
                    intent?.getStringExtra("filter_id")!!,
                    location!!,
                    intent!!.getStringExtra("filter_id_latitude")!!,
                    latitude!!,
                    intent.getStringExtra("filter_id_longitude")!!,
                    longitude!!,
                    location
                )
                // headerView is nullable, so the label is only updated when the view exists.
                filterFragment.headerView?.text = location
            }

            // Generic single-choice picker; the chosen name becomes both the filter's display text
            // and the button label.
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val choosedFurnishedId = intent!!.getStringExtra("choosed_furnished_id")
                val choosedModelName = intent.getStringExtra("choosed_model_name")
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))
                // String concatenation makes a missing id the text "null" rather than throwing,
                // unlike the name, which uses !!.
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!,
                    "" + choosedFurnishedId,
                    choosedModelName!!
                )
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.setText(choosedModelName)
                }
            }

            // Category advertise type: the id and name are kept in lastValue and previousValue on
            // the fragment, so they remain available after this callback returns.
            2 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                filterFragment.lastValue = intent!!.getStringExtra("choosed_category_advertise_type_id")!!
                filterFragment.previousValue = intent.getStringExtra("choosed_category_advertise_type_name")!!
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!,
                    "" + filterFragment.lastValue,
                    filterFragment.previousValue
                )
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.setText(filterFragment.previousValue)
                }
            }

            // City picker: the name goes into draftText3 and the id into the filter value, with
            // the fragment field used for both the filter and the label.
            3 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                filterFragment.draftText3 = intent!!.getStringExtra("choosed_city_name")!!
                val choosedCityId = intent.getStringExtra("choosed_city_id")
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!, "" + choosedCityId, filterFragment.draftText3
                )
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.draftText3
                    // Clears any validation error shown on the button once a city is chosen.
                    filterFragment.secondaryButton!!.error = null
                }
            }

            // Model picker whose choice may open a third level filter, depending on flags sent
            // back by the picker.
            4 -> if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Both boolean flags default to false, so a picker that omits them never touches
                // the third level.
                val hasThirdId = data!!.getBooleanExtra("is_third_level_filter_available", false)
                val hasChildren = data.getBooleanExtra("attr_has_children", false)
                val choosedModelId = data.getStringExtra("choosed_furnished_id")
                val isOptional = data.getStringExtra("is_optional")
                filterFragment.draftText4 = data.getStringExtra("choosed_model_name")!!
                filterFragment.errorMessages.remove(data.getStringExtra("filter_error"))
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.draftText4
                }
                // The button label is set before the filter is recorded; both use draftText4.
                filterFragment.putFilter(
                    data.getStringExtra("filter_id")!!,
                    "" + choosedModelId, filterFragment.draftText4
                )
                // A new model choice invalidates any earlier third level selection, so that filter
                // is reset to an empty value and label first.
                if (hasThirdId) {
                    val thirdId = data.getStringExtra("third_id")
                    filterFragment.putFilter(thirdId!!, "", "")
                    val thirdError = data.getStringExtra("third_error")
                    // The third level is shown or hidden only when toggleButton exists and the
                    // picker sent a third_hint.
                    if (filterFragment.toggleButton != null && data.hasExtra("third_hint")) {
                        // attr_has_children decides visibility. Example: true shows the third
                        // filter with the new hint, false hides it and drops its error.
                        if (hasChildren) {
                            filterFragment.setHidden(thirdId, false)
                            filterFragment.toggleButton!!.setHintText(data.getStringExtra("third_hint"))
                            filterFragment.setButtonVisible(true)
                            // Kotlin's nullable equals is false for a null is_optional, so the
                            // error is queued only when the extra is exactly "0".
                            if (isOptional.equals("0", ignoreCase = false)) {
                                filterFragment.addErrorMessage(thirdError!!)
                            }
                        } else {
                            filterFragment.setHidden(thirdId, true)
                            filterFragment.setButtonVisible(false)
                            filterFragment.errorMessages.remove(thirdError)
                        }
                    }
                }
            }

            // City picker that drives a two-level cascade: choosing a city resets the second level
            // and, when offered, the third level.
            5 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val CityId = intent!!.getStringExtra("choosed_city_id")
                filterFragment.draftText3 = intent.getStringExtra("choosed_city_name")!!
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))

                val isOptional = intent.getStringExtra("is_optional")
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!, "" + CityId, filterFragment.draftText3
                )
                // The second level filter is cleared because its earlier choice may not belong to
                // the new city; second_id is required here.
                val secondId = intent.getStringExtra("second_id")
                filterFragment.putFilter(secondId!!, "", "")
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.draftText3
                }
                // Empties the second button's text and shows the hint sent by the picker so the
                // user is prompted to choose again.
                if (filterFragment.filterButton != null) {
                    filterFragment.filterButton!!.text = ""
                    filterFragment.filterButton!!.setHintText(intent.getStringExtra("second_hint"))
                }
                // The third level is unhidden, cleared and shown whenever a third_hint is present;
                // this branch has no attr_has_children check.
                if (filterFragment.toggleButton != null && intent.hasExtra("third_hint")) {
                    val thirdId = intent.getStringExtra("third_id")
                    filterFragment.toggleButton!!.setText("")
                    filterFragment.toggleButton!!.setHintText(intent.getStringExtra("third_hint"))
                    filterFragment.setHidden(thirdId!!, false)
                    filterFragment.putFilter(thirdId, "", "")
                    filterFragment.setButtonVisible(true)
                }
                val secondError = intent.getStringExtra("second_error")
                val thirdError = intent.getStringExtra("third_error")
                // When is_optional is "0", both the second and third errors are queued, so both
                // extras must then be present or !! throws.
                if (isOptional.equals("0", ignoreCase = false)) {
                    filterFragment.addErrorMessage(secondError!!)
                }
                if (isOptional.equals("0", ignoreCase = false)) {
                    filterFragment.addErrorMessage(thirdError!!)
                }
            }

            // Region picker; mirrors the model branch, but reads region keys and records the
            // filter before removing the pending error.
            6 -> if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val hasThirdId = data!!.getBooleanExtra("is_third_level_filter_available", false)
                val hasChildren = data.getBooleanExtra("attr_has_children", false)
                val choosedRegionId = data.getStringExtra("choosed_region_id")
                filterFragment.draftText4 = data.getStringExtra("choosed_region_name")!!
                val isOptional = data.getStringExtra("is_optional")
                filterFragment.putFilter(
                    data.getStringExtra("filter_id")!!,
                    "" + choosedRegionId, filterFragment.draftText4
                )
                filterFragment.errorMessages.remove(data.getStringExtra("filter_error"))
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.draftText4
                }
                // Same third level reset and show/hide rule as the model branch, driven by the
                // region result.
                if (hasThirdId) {
                    val thirdId = data.getStringExtra("third_id")
                    filterFragment.putFilter(thirdId!!, "", "")
                    val thirdError = data.getStringExtra("third_error")
                    if (filterFragment.toggleButton != null && data.hasExtra("third_hint")) {
                        if (hasChildren) {
                            filterFragment.setHidden(thirdId, false)
                            filterFragment.toggleButton?.setHintText(data.getStringExtra("third_hint"))
                            filterFragment.setButtonVisible(true)
                            if (isOptional.equals("0", ignoreCase = false)) {
                                filterFragment.addErrorMessage(thirdError!!)
                            }
                        } else {
                            filterFragment.setHidden(thirdId, true)
                            filterFragment.setButtonVisible(false)
                            filterFragment.errorMessages.remove(thirdError)
                        }
                    }
                }
            }

            // Property subcategory picker; currentCategory is nullable, so the filter call asserts
            // it with !! after it is read.
            7 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val choosedPropertySubcategoryId =
                    intent!!.getStringExtra("choosed_property_subcategory_id")
                filterFragment.currentCategory = intent.getStringExtra("choosed_property_subcategory_name")
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!,
                    "" + choosedPropertySubcategoryId,
                    filterFragment.currentCategory!!
                )
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.currentCategory
                    // Choosing a subcategory clears the button's error indicator as well as the
                    // pending message.
                    filterFragment.secondaryButton!!.error = null
                }
            }

            // Furnished-style picker: the same name extra fills both draftText1 (the filter label)
            // and draftText2 (the button text).
            8 -> if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val id = intent!!.getStringExtra("choosed_furnished_id")
                filterFragment.draftText1 = intent.getStringExtra("choosed_furnished_name")!!
                filterFragment.draftText2 = intent.getStringExtra("choosed_furnished_name")!!
                filterFragment.errorMessages.remove(intent.getStringExtra("filter_error"))
                filterFragment.putFilter(
                    intent.getStringExtra("filter_id")!!, "" + id, filterFragment.draftText1
                )
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.text = filterFragment.draftText2
                }
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {

                // Any caseIndex outside 0 to 8, including negative values, lands here; it handles
                // a motor picker that resets both dependent levels.
                val intent = result.data
                val choosedMotorId = intent?.getStringExtra("choosed_motor_id")
                val choosedMotorName = intent?.getStringExtra("choosed_motor_name")
                val isOptional = intent?.getStringExtra("is_optional")
                filterFragment.currentCategory = intent?.getStringExtra("choosed_motor_name")
                filterFragment.errorMessages.remove(intent?.getStringExtra("filter_error"))

                // Unlike the other branches, the id is asserted with !! instead of concatenated,
                // so a missing choosed_motor_id throws here.
                filterFragment.putFilter(
                    intent?.getStringExtra("filter_id")!!,
                    choosedMotorId!!,
                    choosedMotorName!!
                )
                // The second level is cleared to an empty value and label whenever a new motor is
                // chosen.
                val secondId = intent!!.getStringExtra("second_id")!!
                filterFragment.putFilter(secondId, "", "")
                if (filterFragment.secondaryButton != null) {
                    filterFragment.secondaryButton!!.setText(choosedMotorName)
                }
                // Both dependent buttons are emptied and given fresh hints without checking for
                // third_hint, so a missing hint is passed through as null.
                if (filterFragment.filterButton != null) {
                    filterFragment.filterButton!!.setText("")
                    if (filterFragment.filterButton != null) filterFragment.filterButton!!.setHintText(intent.getStringExtra("second_hint"))
                }
                if (filterFragment.toggleButton != null) {
                    filterFragment.toggleButton!!.setText("")
                    if (filterFragment.toggleButton != null) filterFragment.toggleButton!!.setHintText(intent.getStringExtra("third_hint"))
                }

                val secondError = intent.getStringExtra("second_error")
                val thirdError = intent.getStringExtra("third_error")
                // With is_optional equal to "0" both second and third errors are added; any other
                // value, or none, adds neither.
                if (isOptional.equals("0", ignoreCase = false)) {
                    filterFragment.addErrorMessage(secondError!!)
                }
                if (isOptional.equals("0", ignoreCase = false)) {
                    filterFragment.addErrorMessage(thirdError!!)
                }
            }
        }
    }
}
