/*
 * Turns a tap on one button of the ad filter form into the right chooser screen for that filter
 * level. Each listener is tied to one filter item, looked up by position in the fragment's
 * filterItems list, and to a listener type that picks the level: 0 for the first level, 1 for the
 * second, 2 for the third, and any other value for a set of single-level pickers. Every branch
 * first stores the tapped button, and for type 0 the buttons linked through view tags, on the
 * fragment, and only then starts anything. A chooser is built as an Intent with the item's ids,
 * hints, error messages and the current selection from getSelectedIdValue, and is launched through
 * one of the fragment's result launchers with a slide-up animation. Second- and third-level
 * choosers open only when their parent levels already hold a selection; otherwise a warning screen
 * is shown.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.gson.Gson
import com.ralvodex.filters.AdvTypeChooser
import com.ralvodex.filters.CityChooserNew
import com.ralvodex.filters.FurnishedChooser
import com.ralvodex.filters.ModelChooser
import com.ralvodex.filters.MotorChooser
import com.ralvodex.filters.PropertySubCategoriesChooser
import com.ralvodex.filters.RegionChooserNew
import com.ralvodex.filters.SubSubSubCategoriesChooser
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.InfoWarningActivity
import com.ralvodex.utils.CustomButton

/**
 * One instance serves one button. position must be a valid index into fragment.filterItems, and
 * filterItems must be non-null whenever a tap arrives, or the !! reads throw. The listener keeps a
 * strong reference to the fragment, so it lives as long as the view that holds it.
 */
class FilterClickListener(val fragment: AdFilterFragment, val position: Int, val listenerType: Int) : View.OnClickListener {
    /**
     * Every branch casts v to CustomButton, so this listener must only be attached to CustomButton
     * views.
     */
    override fun onClick(v: View) {
        val currentIndex = position
        val filterFragmentInstance = fragment

        // Only 0, 1 and 2 have their own branches; every other listenerType value falls through to
        // the final branch.
        when (listenerType) {
            0 -> {
                // Ignore taps that arrive within a second of the previous one
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: if the last accepted tap was at 5000 ms, a tap at 5600 ms gives 600 <
                // 1000 and returns, while a tap at 6100 ms goes through. timestamp lives on the
                // fragment, so the window is shared by all type-0 listeners of that fragment. The
                // other listener types never read or update it.
                if (elapsedRealtime - filterFragmentInstance.timestamp < 1000) return
                filterFragmentInstance.timestamp = SystemClock.elapsedRealtime()
                // For type 0, secondaryButton is the first-level button itself. The other branches
                // overwrite it with their own button, so it always holds the button tapped last.
                filterFragmentInstance.secondaryButton = v as CustomButton
                // The first-level button's tag carries the linked second-level button. It is taken
                // only when the item has a non-empty second-level id and the tag is set; otherwise
                // filterButton is cleared to null. A non-null tag of another type would make the
                // cast throw.
                filterFragmentInstance.filterButton = if (filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId.length > 0 && v.tag != null) {
                    v.tag as CustomButton
                } else null
                // The third-level button hangs off the second-level button's tag. If filterButton
                // is null, the safe call makes the condition false, so toggleButton becomes null.
                filterFragmentInstance.toggleButton = if (AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex]) && filterFragmentInstance.filterButton?.tag != null) {
                    filterFragmentInstance.filterButton?.tag as CustomButton
                } else null

                // Only the first-level list type is checked here. Second- and third-level types
                // matter only to the other listener types.
                val parentType = filterFragmentInstance.filterItems!![currentIndex].filterListType
                val intent: Intent
                val options: ActivityOptionsCompat

                // The when branches are tried in order, and each test is an equality check against
                // the fragment's key fields. If two keys held the same value, the earlier branch
                // would win. Any type that matches none of them, including customKey, goes to
                // openFirstLevelChooser.
                when (parentType) {
                    // Motor and subcategory lists share one chooser. It receives the first-level
                    // data and also the ids, names, hints and error texts of the second level, and
                    // of the third level when there is one.
                    filterFragmentInstance.motorListKey, filterFragmentInstance.subcategoriesKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, MotorChooser::class.java)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("category_id", filterFragmentInstance.activityValue)
                        intent.putExtra("is_optional", filterFragmentInstance.filterItems!![currentIndex].optional)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("second_hint", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelHintEnglish)
                        intent.putExtra("third_hint", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelHintEnglish)
                        intent.putExtra("second_id", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId)
                        intent.putExtra("second_name", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelName)
                        intent.putExtra("second_error", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        // The current selection for the first-level filter id is passed along, so
                        // an already chosen value reaches the chooser.
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("applyCornerRadius", true)
                        // Despite the key name, this extra carries the item's first-level
                        // filterListType, which is whichever of the two keys matched above.
                        intent.putExtra("filterSecondLevelListType", filterFragmentInstance.filterItems!![currentIndex].filterListType)
                        intent.putExtra("filter_name", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        // The flag is sent in every case, but the third-level extras below are
                        // added only when hasThirdLevel is true.
                        intent.putExtra("is_third_level_filter_available", AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex]))
                        if (AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex])) {
                            intent.putExtra("third_id", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelId)
                            intent.putExtra("third_name", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelName)
                            intent.putExtra("third_error", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelErrorMsg)
                            // third_hint was already put above with the same value. putExtra
                            // replaces an existing key, so the extra stays the same.
                            intent.putExtra("third_hint", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelHintEnglish)
                        }
                        // Every chooser launched in this listener uses the same slide-up enter and
                        // exit animation pair.
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // The result of this chooser comes back through resultLauncher9. Each
                        // chooser class here has its own launcher, except the region chooser,
                        // which uses resultLauncher6 from two branches.
                        filterFragmentInstance.resultLauncher9.launch(intent, options)
                    }
                    // The city chooser gets the same kind of first- and third-level metadata, but
                    // no category id.
                    filterFragmentInstance.citiesKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, CityChooserNew::class.java)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("is_optional", filterFragmentInstance.filterItems!![currentIndex].optional)
                        intent.putExtra("second_hint", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelHintEnglish)
                        intent.putExtra("second_id", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId)
                        // The second-level name and the filter name both come from the hint text
                        // of the button tapped just now, not from the item's stored names.
                        intent.putExtra("second_name", filterFragmentInstance.secondaryButton?.getHintText())
                        intent.putExtra("second_error", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("applyCornerRadius", true)
                        intent.putExtra("is_third_level_filter_available", AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex]))
                        if (AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex])) {
                            intent.putExtra("third_id", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelId)
                            intent.putExtra("third_name", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelName)
                            intent.putExtra("third_error", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelErrorMsg)
                            intent.putExtra("third_hint", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelHintEnglish)
                        }
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        filterFragmentInstance.resultLauncher5.launch(intent, options)
                    }
                    // A custom list and an unknown list type are handled the same way, by the
                    // fragment's generic first-level chooser for this item.
                    filterFragmentInstance.customKey -> filterFragmentInstance.openFirstLevelChooser(currentIndex)
                    else -> filterFragmentInstance.openFirstLevelChooser(currentIndex)
                }
            }

            // Type 1 handles a tap on a second-level button. It has no debounce, and it leaves
            // filterButton as the previous type-0 tap set it.
            1 -> {
                filterFragmentInstance.secondaryButton = v as CustomButton
                // When the item has a third level, the second-level button's tag must hold a
                // CustomButton. If the tag is null or of another type, the cast throws instead of
                // yielding null.
                filterFragmentInstance.toggleButton = if (AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex])) {
                    filterFragmentInstance.secondaryButton?.tag as CustomButton
                } else {
                    null
                }

                // The branch is chosen by the second-level list type, so the first-level type
                // plays no part here.
                val secondLevelListType = filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelListType
                val intent: Intent
                val options: ActivityOptionsCompat

                when (secondLevelListType) {
                    filterFragmentInstance.regionsKey -> {
                        // A region can only be chosen after a city: the selection stored under the
                        // first-level filterId must be non-empty. If it is empty, the warning
                        // screen opens instead of the chooser.
                        val cities = filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId)
                        if (cities.isNotEmpty()) {
                            intent = Intent(filterFragmentInstance.hostContext, RegionChooserNew::class.java)
                            // The first-level city selection itself is handed to the region
                            // chooser as its parent value.
                            intent.putExtra("index_of_choosed_city_in_array", cities)
                            intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                            // From here on, the error text, filter id and current value all belong
                            // to the second level, because the region chooser edits that level.
                            intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelErrorMsg)
                            intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId)
                            intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                            intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId))
                            intent.putExtra("applyCornerRadius", true)
                            options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                            // Region results come back through resultLauncher6. The top-level
                            // region branch at the end of this listener uses the same launcher.
                            filterFragmentInstance.resultLauncher6.launch(intent, options)
                        } else {
                            // The warning is started with plain startActivity, so it returns no
                            // result to the fragment and no chooser is opened. It shows the item's
                            // first-level error message, which points at the missing parent
                            // choice.
                            intent = Intent(filterFragmentInstance.hostContext, InfoWarningActivity::class.java)
                            intent.putExtra("title_dialog", filterFragmentInstance.getString(R.string.warning))
                            intent.putExtra("msg_dialog", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                            filterFragmentInstance.startActivity(intent)
                        }
                    }
                    // Model lists and sub-subcategory lists share ModelChooser. Like regions, they
                    // need a first-level selection to exist.
                    filterFragmentInstance.modelListKey, filterFragmentInstance.subsubcategoriesKey -> {
                        val subCategory = filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId)
                        if (subCategory.isNotEmpty()) {
                            intent = Intent(filterFragmentInstance.hostContext, ModelChooser::class.java)
                            // The chosen first-level value is passed as the parent subcategory.
                            // Category id and the optional flag are sent too, unlike the region
                            // chooser.
                            intent.putExtra("index_of_choosed_subcategory_in_array", subCategory)
                            intent.putExtra("is_optional", filterFragmentInstance.filterItems!![currentIndex].optional)
                            intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                            intent.putExtra("category_id", filterFragmentInstance.activityValue)
                            intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelErrorMsg)
                            intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId)
                            intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                            intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId))
                            intent.putExtra("applyCornerRadius", true)
                            // The second-level list type is forwarded, so the chooser receives
                            // whichever of the two matching keys applied.
                            intent.putExtra("filterSecondLevelListType", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelListType)
                            intent.putExtra("is_third_level_filter_available", AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex]))
                            // Third-level metadata is added only when the item has a third level,
                            // in the same way as in the type-0 branch.
                            if (AdFilterFragment.hasThirdLevel(filterFragmentInstance.filterItems!![currentIndex])) {
                                intent.putExtra("third_id", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelId)
                                intent.putExtra("third_name", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelName)
                                intent.putExtra("third_error", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelErrorMsg)
                                intent.putExtra("third_hint", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelHintEnglish)
                            }
                            options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                            // Model chooser results come back through resultLauncher4.
                            filterFragmentInstance.resultLauncher4.launch(intent, options)
                        } else {
                            // Same warning path as for regions: there is no launcher, and the
                            // message is the first-level error.
                            intent = Intent(filterFragmentInstance.hostContext, InfoWarningActivity::class.java)
                            intent.putExtra("title_dialog", filterFragmentInstance.getString(R.string.warning))
                            intent.putExtra("msg_dialog", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                            filterFragmentInstance.startActivity(intent)
                        }
                    }
                    // Custom and unknown second-level types both go to the fragment's generic
                    // second-level chooser. The tapped view is passed along.
                    filterFragmentInstance.customKey -> filterFragmentInstance.openSecondLevelChooser(currentIndex, v)
                    else -> filterFragmentInstance.openSecondLevelChooser(currentIndex, v)
                }
            }

            // Type 2 handles a tap on a third-level button. It has no debounce and only replaces
            // secondaryButton, so filterButton and toggleButton keep their earlier values.
            2 -> {
                filterFragmentInstance.secondaryButton = v as CustomButton
                // The field read here is filterThirdLevelListTypes, the third-level list type of
                // the item.
                val thirdLevelListType = filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelListTypes
                val intent: Intent
                val options: ActivityOptionsCompat

                when (thirdLevelListType) {
                    filterFragmentInstance.subModelListKey, filterFragmentInstance.subsubsubcategoriesKey -> {
                        val selected1 = filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId)
                        val selected2 = filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelId)

                        // Both parent levels must hold a selection. Example: the first level is
                        // chosen but the second is empty, so selected2.isNotEmpty() is false and
                        // the warning opens instead of the chooser.
                        if (selected1.isNotEmpty() && selected2.isNotEmpty()) {
                            intent = Intent(filterFragmentInstance.hostContext, SubSubSubCategoriesChooser::class.java)
                            // Both parent selections are passed, one under the level-1 key and one
                            // under the level-2 key, so the chooser gets the full path.
                            intent.putExtra("selected_index_filter_level1", selected1)
                            intent.putExtra("selected_index_filter_level2", selected2)
                            intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                            intent.putExtra("category_id", filterFragmentInstance.activityValue)
                            // The error text, filter id and current value come from the third
                            // level, the level this chooser edits.
                            intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelErrorMsg)
                            intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelId)
                            intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                            intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelId))
                            intent.putExtra("applyCornerRadius", true)
                            intent.putExtra("filterThirdLevelListType", filterFragmentInstance.filterItems!![currentIndex].filterThirdLevelListTypes)
                            options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                            // Third-level chooser results come back through resultLauncher1.
                            filterFragmentInstance.resultLauncher1.launch(intent, options)
                        } else {
                            intent = Intent(filterFragmentInstance.hostContext, InfoWarningActivity::class.java)
                            intent.putExtra("title_dialog", filterFragmentInstance.getString(R.string.warning))
                            // Whichever parent level is missing, the warning always shows the
                            // second-level error message.
                            intent.putExtra("msg_dialog", filterFragmentInstance.filterItems!![currentIndex].filterSecondLevelErrorMsg)
                            filterFragmentInstance.startActivity(intent)
                        }
                    }
                    // Custom and unknown third-level types go to the fragment's generic
                    // third-level chooser, together with the tapped view.
                    filterFragmentInstance.customKey -> filterFragmentInstance.openThirdLevelChooser(currentIndex, v)
                    else -> filterFragmentInstance.openThirdLevelChooser(currentIndex, v)
                }
            }

            else -> {
                // This branch handles any other listener type and treats the item as a
                // single-level filter. It has no debounce, and it changes neither filterButton nor
                // toggleButton.
                filterFragmentInstance.secondaryButton = v as CustomButton
                val parentType = filterFragmentInstance.filterItems!![currentIndex].filterListType
                val intent: Intent
                val options: ActivityOptionsCompat

                // This when has no else. A list type that matches none of the five keys only
                // updates secondaryButton, and nothing opens.
                when (parentType) {
                    filterFragmentInstance.subcategoriesKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, PropertySubCategoriesChooser::class.java)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("category_id", filterFragmentInstance.activityValue)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        // secondaryButton was assigned two lines above, so the !! here reads the
                        // button that was just tapped.
                        intent.putExtra("filter_name", filterFragmentInstance.secondaryButton!!.getHintText())
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        // Unlike the leveled branches, every chooser in this group receives the
                        // multiple flag and the English hint of the item.
                        intent.putExtra("filter_multiple", filterFragmentInstance.filterItems!![currentIndex].multiple)
                        intent.putExtra("filter_hint", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        intent.putExtra("applyCornerRadius", true)
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // Property subcategory results come back through resultLauncher7.
                        filterFragmentInstance.resultLauncher7.launch(intent, options)
                    }
                    filterFragmentInstance.adTypeKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, AdvTypeChooser::class.java)
                        intent.putExtra("category_id", filterFragmentInstance.activityValue)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("filter_multiple", filterFragmentInstance.filterItems!![currentIndex].multiple)
                        intent.putExtra("filter_hint", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        intent.putExtra("applyCornerRadius", true)
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // Ad-type results come back through resultLauncher2. This chooser is the
                        // only one in the group that gets no isAddAdvertise extra.
                        filterFragmentInstance.resultLauncher2.launch(intent, options)
                    }
                    filterFragmentInstance.citiesKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, CityChooserNew::class.java)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("filter_multiple", filterFragmentInstance.filterItems!![currentIndex].multiple)
                        intent.putExtra("filter_hint", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        intent.putExtra("applyCornerRadius", true)
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // A city chooser opened from here reports through resultLauncher3, not
                        // through resultLauncher5 like the type-0 city branch. It also gets no
                        // second- or third-level extras.
                        filterFragmentInstance.resultLauncher3.launch(intent, options)
                    }
                    filterFragmentInstance.customKey -> {
                        val keys = ArrayList<String>()
                        // The item's nested option list travels through shared preferences instead
                        // of the intent. It is serialized to JSON and written under
                        // "custom_values" before the launch.
                        val filterItemsList = filterFragmentInstance.filterItems!![currentIndex].filterItems
                        val temp1 = Gson().toJson(filterItemsList)
                        // This write replaces the previous value each time, so the stored list
                        // always belongs to the custom filter opened last.
                        SharedPreferencesHelper.getInstance().setString("custom_values", temp1)

                        intent = Intent(filterFragmentInstance.hostContext, FurnishedChooser::class.java)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        intent.putExtra("filter_name", filterFragmentInstance.secondaryButton?.getHintText())
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("filter_multiple", filterFragmentInstance.filterItems!![currentIndex].multiple)
                        intent.putExtra("filter_hint", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        intent.putExtra("applyCornerRadius", true)
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // Custom option results come back through resultLauncher8.
                        filterFragmentInstance.resultLauncher8.launch(intent, options)
                    }
                    // Here the region chooser opens as a top-level filter. There is no check for a
                    // prior city selection, and the constant 0 is sent as the parent city value.
                    filterFragmentInstance.regionsKey -> {
                        intent = Intent(filterFragmentInstance.hostContext, RegionChooserNew::class.java)
                        intent.putExtra("index_of_choosed_city_in_array", 0)
                        intent.putExtra("is_optional", filterFragmentInstance.filterItems!![currentIndex].optional)
                        intent.putExtra("isAddAdvertise", filterFragmentInstance.isAddMode)
                        intent.putExtra("filter_error", filterFragmentInstance.filterItems!![currentIndex].filterErrorMsg)
                        intent.putExtra("filter_id", filterFragmentInstance.filterItems!![currentIndex].filterId)
                        // This branch takes filter_name from the item's stored filterName. The
                        // other branches in this group use the tapped button's hint text.
                        intent.putExtra("filter_name", filterFragmentInstance.filterItems!![currentIndex].filterName)
                        intent.putExtra("filter_id_value", filterFragmentInstance.getSelectedIdValue(filterFragmentInstance.filterItems!![currentIndex].filterId))
                        intent.putExtra("filter_multiple", filterFragmentInstance.filterItems!![currentIndex].multiple)
                        intent.putExtra("filter_hint", filterFragmentInstance.filterItems!![currentIndex].filterHintEnglish)
                        intent.putExtra("applyCornerRadius", true)
                        options = ActivityOptionsCompat.makeCustomAnimation(filterFragmentInstance.requireActivity(), R.anim.fragment_slide_in_up, R.anim.fragment_slide_out_up)
                        // Results share resultLauncher6 with the second-level region branch. That
                        // launcher therefore receives region results from both entry points.
                        filterFragmentInstance.resultLauncher6.launch(intent, options)
                    }
                }
            }
        }
    }
}
