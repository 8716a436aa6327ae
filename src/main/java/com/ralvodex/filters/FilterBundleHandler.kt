/*
 * Applies the result of a filter picker, carried as an Intent under "key_intent" in a Bundle, to a
 * FilterChooserNew, and the constructor's kind decides which branch of onBundle runs. Kinds 0 to 3
 * read the chosen id and name, record them through setFilterValue, drop the filter's own error id
 * and refresh selectedFilterButton. The button text is formatted through FilterFormatter when a
 * selectedFilterItem exists and the name is non-empty, and is otherwise set to the raw name. Kind
 * 0 also resets the dependent second and third levels, kind 1 shows or hides the third level, and
 * any other kind hands the intent to handleFilterIntent.
 */
package com.ralvodex.filters

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.filter.EventBundleListener
import app.filter.ExtraBundleListener
import app.filter.NotifyBundleListener
import app.filter.UpdateBundleListener
import app.filter.YieldBundleListener
import app.share.FilterFormatter

/**
 * Each instance serves one kind, fixed at construction, and the single onBundle is its only member
 * for all the listener interfaces listed here.
 */
class FilterBundleHandler(@JvmField val chooser: FilterChooserNew, @JvmField val kind: Int) :
    EventBundleListener, ExtraBundleListener, YieldBundleListener, NotifyBundleListener,
    UpdateBundleListener {
    override fun onBundle(bundle: Bundle) {
        when (kind) {

            // Kind 0 is a top-level choice with a dependent second level and, when available, a
            // third level.
            0 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    // A missing is_third_level_filter_available extra counts as false, so the
                    // third level is then left untouched.
                    val isThirdAvailable = intent.getBooleanExtra("is_third_level_filter_available", false)
                    val choosedMotorId: String? = intent.getStringExtra("choosed_motor_id")
                    val choosedMotorName: String? = intent.getStringExtra("choosed_motor_name")
                    intent.getStringExtra("choosed_motor_name")

                    // Once a value is chosen, the filter no longer needs its error id in the
                    // chooser's error list.
                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))

                    // requireNonNull throws a NullPointerException when the intent has no
                    // filter_id, so every caller must send one.
                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))
                    // A missing choosed_motor_id becomes the text "null" through the string
                    // template, while a missing choosed_motor_name throws at the !!.
                    chooser.setFilterValue(getFilterId.toString(), "$choosedMotorId",
                        choosedMotorName!!
                    )


                    val ss = java.util.Objects.requireNonNull(intent.getStringExtra("second_id"))

                    // The lower levels belonged to the previous top-level choice, so their stored
                    // id and name are reset to empty strings; the third is reset only when it is
                    // available.
                    chooser.setFilterValue(ss.toString(), "", "")
                    if (isThirdAvailable) {
                        val tt = java.util.Objects.requireNonNull(intent.getStringExtra("third_id"))

                        chooser.setFilterValue(tt.toString(), "", "")
                    }
                    // For example, with a selectedFilterItem and the name "Diesel", the item
                    // records "Diesel" and the button shows the formatted text; an empty name or
                    // no item puts the raw name on the button.
                    if (chooser.selectedFilterItem != null && choosedMotorName.toString().length > 0) {

                        chooser.selectedFilterItem?.setSelectedFilterItems(choosedMotorName.toString())
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")


                    }else{
                        chooser.selectedFilterButton?.text = choosedMotorName
                    }


                    // The second level button is emptied and given the second_hint text; a missing
                    // extra sets a null hint.
                    if (chooser.secondLevelButton != null) {
                        chooser.secondLevelButton?.text = ""


                        chooser.secondLevelButton?.hintText = intent.getStringExtra("second_hint")

                    }
                    // The third button is reset only when third_hint is present and the level is
                    // available.
                    if (chooser.thirdLevelButton != null && intent.hasExtra("third_hint")) {
                        if (isThirdAvailable) {

                            chooser.thirdLevelButton?.text = ""

                            chooser.thirdLevelButton?.hintText = intent.getStringExtra("third_hint")

                        }
                    }
                    // The emptied lower levels get their error ids back, and the contains check
                    // keeps each id in the list at most once; a missing second_error or
                    // third_error throws at the !! unless the list already holds that value.
                    val secondError = intent.getStringExtra("second_error")
                    val thirdError = intent.getStringExtra("third_error")

                    if (!chooser.addedErrorFilterIds.contains(secondError)) {
                        chooser.addedErrorFilterIds.add(secondError!!)

                    }
                    if (!chooser.addedErrorFilterIds.contains(thirdError)) {
                        chooser.addedErrorFilterIds.add(thirdError!!)

                    }

                }
            }

            // Kind 1 is a model choice, and attr_has_children decides whether the third level is
            // shown or hidden.
            1 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val isThirdAvailable = intent.getBooleanExtra("is_third_level_filter_available", false)
                    val hasChildren = intent.getBooleanExtra("attr_has_children", false)
                    // Without choosed_model_name, requireNonNull throws before anything is
                    // changed.
                    val choosedModelName = java.util.Objects.requireNonNull(intent.getStringExtra("choosed_model_name"))

                    // The model id is read from choosed_furnished_id, and a missing one is stored
                    // as the text "null".
                    val choosedModelId = intent.getStringExtra("choosed_furnished_id")

                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))

                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))
                    chooser.setFilterValue(getFilterId.toString(), "$choosedModelId", choosedModelName)

                    if (chooser.selectedFilterItem != null && choosedModelName.toString().length > 0) {

                        chooser.selectedFilterItem?.setSelectedFilterItems(choosedModelName.toString())
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")


                    }else{
                        chooser.selectedFilterButton?.text = choosedModelName
                    }


                    if (isThirdAvailable) {
                        // TODO this is putting the third_id always empty
                        val tt = java.util.Objects.requireNonNull(intent.getStringExtra("third_id"))
                        chooser.setFilterValue(tt.toString(), "", "")
                        val thirdError = intent.getStringExtra("third_error")

                        // Visibility is changed only when the third button exists and the intent
                        // carries third_hint.
                        if (chooser.thirdLevelButton != null && intent.hasExtra("third_hint")) {
                            if(hasChildren){
                                // The key is the button tag plus "_hide", for example "model_hide"
                                // for tag "model", and removing it undoes the marker the else
                                // branch writes.
                                if(chooser.hiddenFieldsJson.has("${chooser.thirdLevelButton!!.getTag()}_hide")){
                                    chooser.hiddenFieldsJson.remove("${chooser.thirdLevelButton!!.getTag()}_hide")
                                }

                                chooser.thirdLevelButton?.text = ""
                                chooser.thirdLevelButton?.hintText = intent.getStringExtra("third_hint")
                                chooser.thirdLevelButton!!.visibility = View.VISIBLE
                                // The label sits directly before the third level button in its parent
                                val parentGroup = chooser.thirdLevelButton!!.parent as ViewGroup
                                // The button must not be its parent's first child: at index 0,
                                // getChildAt(-1) returns null and the non-null View declaration
                                // throws.
                                val placeholderText: View = parentGroup.getChildAt(parentGroup.indexOfChild(chooser.thirdLevelButton) - 1)

                                placeholderText.visibility = View.VISIBLE
                                // The shown third level is required again, so its error id is
                                // added once, and a missing third_error throws at the !! unless
                                // the list already holds that value.
                                if (!chooser.addedErrorFilterIds.contains(thirdError)) {
                                    chooser.addedErrorFilterIds.add(thirdError!!)

                                }
                            }
                            else{
                                // Records the hidden third level in hiddenFieldsJson under tag +
                                // "_hide" with the value "0", then hides the button and its label.
                                chooser.hiddenFieldsJson.put("${chooser.thirdLevelButton!!.getTag()}_hide", "0")
                                chooser.thirdLevelButton!!.visibility = View.GONE
                                val parentGroup = chooser.thirdLevelButton!!.parent as ViewGroup
                                val placeholderText: View = parentGroup.getChildAt(parentGroup.indexOfChild(chooser.thirdLevelButton) - 1)

                                placeholderText.visibility = View.GONE
                                // Remove the error from the list if it exists
                                chooser.addedErrorFilterIds.remove(thirdError)
                            }

                        }
                    }
                }
            }

            // Kind 2 stores a model choice without touching any lower level, and
            // choosed_model_name must be present or the !! throws.
            2 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {

                    val choosedModelName = intent.getStringExtra("choosed_model_name")

                    val choosedModelId = intent.getStringExtra("choosed_furnished_id")

                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))

                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))
                    chooser.setFilterValue(getFilterId.toString(), "$choosedModelId", choosedModelName!!)

                    if (chooser.selectedFilterItem != null && choosedModelName.toString().length > 0) {

                        chooser.selectedFilterItem?.setSelectedFilterItems(choosedModelName.toString())
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")


                    }else{
                        chooser.selectedFilterButton?.text = choosedModelName
                    }
                }
            }

            // Kind 3 stores a city choice and then clears any error shown on the button.
            3 -> {
                val intent: Intent? = bundle.getParcelable("key_intent")
                if (intent != null) {
                    val choosedCityId = intent.getStringExtra("choosed_city_id")
                    val choosedCityName = java.util.Objects.requireNonNull(intent.getStringExtra("choosed_city_name"))

                    chooser.addedErrorFilterIds.remove(intent.getStringExtra("filter_error"))

                    val getFilterId = java.util.Objects.requireNonNull(intent.getStringExtra("filter_id"))
                    chooser.setFilterValue(getFilterId.toString(), "$choosedCityId",
                        choosedCityName.toString()
                    )

                    if (chooser.selectedFilterItem != null && choosedCityName.toString().length > 0) {

                        chooser.selectedFilterItem?.setSelectedFilterItems(choosedCityName.toString())
                        chooser.selectedFilterButton?.text = FilterFormatter.formatFilterItem(chooser.selectedFilterItem!!, chooser, false, "")


                    }else{
                        chooser.selectedFilterButton?.text = choosedCityName
                    }

                    chooser.selectedFilterButton?.error = null
                }
            }

            else -> {
            // Every kind other than 0 to 3 leaves all handling to handleFilterIntent.
            val filterIntent: Intent? = bundle.getParcelable("key_intent")
            if (filterIntent != null) {
               chooser.handleFilterIntent(filterIntent)
            }
        } }
    }
}
