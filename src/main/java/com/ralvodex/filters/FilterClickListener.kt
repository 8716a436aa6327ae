/*
 * Turns a tap on a filter button into the chooser dialog that fits the tapped filter, using the
 * `FilterItem` at a fixed position in the chooser's sorted list. The constructor fixes the chooser
 * activity, the position and the level code, and `onClick` reads all further state from the
 * chooser: the item's list types, `isAddAdvertise`, `categoryId`, the stored values from
 * `indexValueFor`, and the button chain held in view tags. Known list types build a `Bundle` of
 * string keys and show a dialog fragment on the chooser's support fragment manager. Each dialog
 * gets a `FilterBundleHandler` or `FilterChooserCallback` built with the chooser and an int that
 * is distinct within each handler class. Other list types are passed to the chooser's own
 * `openFilter`, `openSecondLevel` or `openThirdLevel`.
 */
package com.ralvodex.filters

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.filter.SecondLevelFilterDialog
import app.filter.ThirdLevelFilterDialog
import app.filter.CategoryFilterSheet
import app.filter.AdvertiseTypeFilterSheet
import app.filter.CityChooserDialog
import app.filter.FilterDialog
import app.filter.FilterDialogFragment
import app.filter.RegionChooserDialog
import app.filter.SubCategoryDialog
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.gson.Gson
import com.ralvodex.models.FilterItem
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.InfoWarningActivity
import com.ralvodex.utils.CustomButton

/**
 * Opens the chooser dialog for the filter at `position` in `chooser.sortFilterItems`. `action` picks the
 * level that was tapped: 0 for the first level, 1 for the second, 2 for the third, and any other
 * value for a filter with a single list. The listener expects `chooser.sortFilterItems` to be non-null,
 * `position` to be in range, and `view` to be a non-null CustomButton; otherwise the `!!` or the
 * cast throws.
 */
class FilterClickListener(private val chooser: FilterChooserNew, private val position: Int, private val action: Int) :
    View.OnClickListener {
    /**
     * Every branch first stores the tapped button in `chooser.selectedFilterButton`, so later
     * reads in the same branch, such as `getHintText()` on it, see this tap's button. Then it
     * switches on the list type of the tapped level. Nothing is returned; the results come back
     * later through the handler object set on the dialog.
     */
    override fun onClick(view: View?) {
        val requestCode = FilterChooserNew.REQUEST_CODE
        when (action) {
            0 -> {
                // The cast throws if the view is null or not a CustomButton, so the listener may
                // be set only on CustomButton views.
                val button = view as CustomButton
                chooser.selectedFilterButton = button
                // Buttons form a chain through view tags: the first-level button's tag holds its
                // second-level button, and that button's tag holds the third-level button. The
                // second-level link is read only when `filterSecondLevelId` is non-empty;
                // otherwise `secondLevelButton` is cleared to null.
                chooser.secondLevelButton = if (chooser.sortFilterItems!![position].filterSecondLevelId.length > 0) button.tag as CustomButton else null
                val hasThirdLevel = chooser.hasThirdLevel(chooser.sortFilterItems!![position])
                // The third-level button is read from the tag of the second-level button just
                // resolved, not from the tapped button.
                chooser.thirdLevelButton = if (hasThirdLevel) chooser.secondLevelButton?.tag as CustomButton else null
                val openedListType = chooser.sortFilterItems!![position].filterListType
                // Subcategory and motor lists open the full multi-level dialog, so the bundle
                // carries the first-level, second-level and, if present, third-level ids, names,
                // hints and error messages together.
                if (openedListType == chooser.subcategoriesKey || openedListType == chooser.motorListKey) {
                    val dialog = FilterDialogFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putInt("category_id", chooser.categoryId)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_name", chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    bundle.putString("second_hint", chooser.sortFilterItems!![position].filterSecondLevelHintEnglish)
                    bundle.putString("second_id", chooser.sortFilterItems!![position].filterSecondLevelId)
                    bundle.putString("second_name", chooser.sortFilterItems!![position].filterSecondLevelName)
                    bundle.putString("second_error", chooser.sortFilterItems!![position].filterSecondLevelErrorMsg)
                    // The same `hasThirdLevel` result is written as a flag and decides whether the
                    // four `third_*` keys are put at all. When it is false those keys are absent
                    // from the bundle rather than empty.
                    bundle.putBoolean("is_third_level_filter_available", chooser.hasThirdLevel(chooser.sortFilterItems!![position]))
                    if (chooser.hasThirdLevel(chooser.sortFilterItems!![position])) {
                        bundle.putString("third_id", chooser.sortFilterItems!![position].filterThirdLevelId)
                        bundle.putString("third_name", chooser.sortFilterItems!![position].filterThirdLevelName)
                        bundle.putString("third_error", chooser.sortFilterItems!![position].filterThirdLevelErrorMsg)
                        bundle.putString("third_hint", chooser.sortFilterItems!![position].filterThirdLevelHintEnglish)
                    }
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    // `filter_id_value` is the value the chooser currently holds for this filter
                    // id, as `indexValueFor` returns it.
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filterSecondLevelListType", chooser.sortFilterItems!![position].filterListType)
                    dialog.setArguments(bundle)
                    // Results from this dialog go to a `FilterBundleHandler` with code 0.
                    dialog.listener = FilterBundleHandler(chooser, 0)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (openedListType == chooser.cityKey) {
                    val dialog = CityChooserDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("second_hint", chooser.sortFilterItems!![position].filterSecondLevelHintEnglish)
                    bundle.putString("second_id", chooser.sortFilterItems!![position].filterSecondLevelId)
                    // While adding an advertisement the dialog title is the English hint; while
                    // searching it is the English title.
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.sortFilterItems!![position].filterHintEnglish else chooser.sortFilterItems!![position].filterTitleEnglish)
                    // `second_name` is the tapped button's hint text, taken from
                    // `selectedFilterButton`, which was set to this button a few lines earlier.
                    bundle.putString("second_name", chooser.selectedFilterButton?.getHintText())
                    bundle.putString("second_error", chooser.sortFilterItems!![position].filterSecondLevelErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putBoolean("is_third_level_filter_available", chooser.hasThirdLevel(chooser.sortFilterItems!![position]))
                    if (chooser.hasThirdLevel(chooser.sortFilterItems!![position])) {
                        bundle.putString("third_id", chooser.sortFilterItems!![position].filterThirdLevelId)
                        bundle.putString("third_name", chooser.sortFilterItems!![position].filterThirdLevelName)
                        bundle.putString("third_error", chooser.sortFilterItems!![position].filterThirdLevelErrorMsg)
                        bundle.putString("third_hint", chooser.sortFilterItems!![position].filterThirdLevelHintEnglish)
                    }
                    dialog.setArguments(bundle)
                    // The city dialog opened from the first level reports through a
                    // `FilterChooserCallback` with code 1, not a bundle handler.
                    dialog.listener = FilterChooserCallback(chooser, 1)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (openedListType == chooser.customKey) {
                    chooser.openFilter(position)
                } else {
                    chooser.openFilter(position)
                }
            }

            1 -> {
                val button = view as CustomButton
                chooser.selectedFilterButton = button
                // For a second-level tap the third-level button is this button's own tag, one step
                // down the tag chain.
                chooser.thirdLevelButton = if (chooser.hasThirdLevel(chooser.sortFilterItems!![position])) button
                    .tag as CustomButton else null
                // Despite its name, this value is the second-level list type of the item.
                val thirdLevelList = chooser.sortFilterItems!![position].filterSecondLevelListType
                // While adding an advertisement, the region dialog only opens when the first level
                // already has a value; otherwise the first level's error message is shown. When
                // searching, an empty city index is sent as "-1".
                if (thirdLevelList == chooser.regionKey) {
                    // Example: adding an advertisement with no first-level value leaves `index`
                    // empty, so its length is 0 and the warning screen opens. When searching with
                    // no value, `index` becomes "-1", its length is 1, and the region dialog
                    // opens.
                    var index = chooser.indexValueFor(chooser.sortFilterItems!![position].filterId)
                    if (TextUtils.isEmpty(index) && !chooser.isAddAdvertise) index = "-1"
                    if (index!!.length > 0) {
                        val dialog = RegionChooserDialog()
                        val bundle = Bundle()
                        // The first-level value is passed as a String under this key.
                        bundle.putString("index_of_choosed_city_in_array", index)
                        bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                        // Every key from here on describes the second level: its error message,
                        // its id, and below that its stored value.
                        bundle.putString("filter_error", chooser.sortFilterItems!![position].filterSecondLevelErrorMsg)
                        bundle.putString("filter_id", chooser.sortFilterItems!![position].filterSecondLevelId)
                        // While adding, the title is the tapped button's hint text; while
                        // searching it is the English second-level title.
                        bundle.putString("filter_name", if (chooser.isAddAdvertise) button.getHintText() else chooser.sortFilterItems!![position].filterSecondLevelTitleEnglish)
                        bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterSecondLevelId))
                        bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                        dialog.setArguments(bundle)
                        // Region results go to a `FilterChooserCallback` with code 0.
                        dialog.resultListener = FilterChooserCallback(chooser, 0)
                        dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                    } else {
                        // The warning screen is another Activity, started with the note title and
                        // the first-level error message.
                        val dialog = Intent(chooser, InfoWarningActivity::class.java)
                        dialog.putExtra("title_dialog", chooser.getString(R.string.note))
                        dialog.putExtra("msg_dialog", chooser.sortFilterItems!![position].filterErrorMsg)
                        chooser.startActivity(dialog)
                    }
                } else if (thirdLevelList == chooser.subsubCategoriesKey || thirdLevelList == chooser.modelListKey) {
                    // Same gate as the region branch: the sub-subcategory or model dialog needs a
                    // first-level value while adding, and gets "-1" in its place while searching.
                    var secondLevelIndex = chooser.indexValueFor(chooser.sortFilterItems!![position].filterId)
                    if (TextUtils.isEmpty(secondLevelIndex) && !chooser.isAddAdvertise) secondLevelIndex =
                        "-1"
                    if (secondLevelIndex!!.length > 0) {
                        val dialog = SecondLevelFilterDialog()
                        val bundle = Bundle()
                        // The first-level value is passed under this key so the dialog can work
                        // from the chosen first-level entry.
                        bundle.putString("index_of_choosed_subcategory_in_array", secondLevelIndex)
                        bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                        bundle.putInt("category_id", chooser.categoryId)
                        bundle.putString("filter_error", chooser.sortFilterItems!![position].filterSecondLevelErrorMsg)
                        bundle.putString("filter_id", chooser.sortFilterItems!![position].filterSecondLevelId)
                        bundle.putString("filter_name", chooser.sortFilterItems!![position].filterSecondLevelTitleEnglish)
                        // `filter_hint` here is the hint text currently on the tapped button, not
                        // the item's stored hint.
                        bundle.putString("filter_hint", button.getHintText())
                        bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterSecondLevelId))
                        bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                        // Unlike the first-level dialog, this key carries the second-level list
                        // type.
                        bundle.putString("filterSecondLevelListType", chooser.sortFilterItems!![position].filterSecondLevelListType)
                        // Third-level keys are added only when `hasThirdLevel` is true, the same
                        // way as in the first-level branch.
                        bundle.putBoolean("is_third_level_filter_available", chooser.hasThirdLevel(chooser.sortFilterItems!![position]))
                        if (chooser.hasThirdLevel(chooser.sortFilterItems!![position])) {
                            bundle.putString("third_id", chooser.sortFilterItems!![position].filterThirdLevelId)
                            bundle.putString("third_name", chooser.sortFilterItems!![position].filterThirdLevelName)
                            bundle.putString("third_error", chooser.sortFilterItems!![position].filterThirdLevelErrorMsg)
                            bundle.putString("third_hint", chooser.sortFilterItems!![position].filterThirdLevelHintEnglish)
                        }
                        dialog.setArguments(bundle)
                        // Results come back through a `FilterBundleHandler` with code 1.
                        dialog.listener = FilterBundleHandler(chooser, 1)
                        dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                    } else {
                        // The warning shows the first-level error message, since the first level
                        // is the value that is missing.
                        val dialog = Intent(chooser, InfoWarningActivity::class.java)
                        dialog.putExtra("title_dialog", chooser.getString(R.string.note))
                        dialog.putExtra("msg_dialog", chooser.sortFilterItems!![position].filterErrorMsg)
                        chooser.startActivity(dialog)
                    }
                } else if (thirdLevelList == chooser.customKey) {
                    chooser.openSecondLevel(position, button)
                } else {
                    chooser.openSecondLevel(position, button)
                }
            }

            2 -> {
                val button = view as CustomButton
                // A third-level tap sets no second-level or third-level button; those links were
                // set by the earlier taps.
                chooser.selectedFilterButton = button
                val thirdLevelFilterType = chooser.sortFilterItems!![position].filterThirdLevelListTypes
                if (thirdLevelFilterType == chooser.subsubsubCategoriesKey || thirdLevelFilterType == chooser.subModelListKey) {
                    // Both the first-level and second-level values are needed. Example while
                    // searching with both empty: each becomes "-1", both lengths are 1, and the
                    // dialog opens. While adding with a first-level value but an empty second
                    // level, the second check fails and the warning opens.
                    var index = chooser.indexValueFor(chooser.sortFilterItems!![position].filterId)
                    var secondLevelIndex = chooser.indexValueFor(chooser.sortFilterItems!![position].filterSecondLevelId)
                    if (TextUtils.isEmpty(index) && !chooser.isAddAdvertise) index = "-1"
                    if (TextUtils.isEmpty(secondLevelIndex) && !chooser.isAddAdvertise) secondLevelIndex =
                        "-1"
                    // The `&&` stops early, so `secondLevelIndex!!` is evaluated only when `index`
                    // is non-empty.
                    if (index!!.length > 0 && secondLevelIndex!!.length > 0) {
                        val dialog = ThirdLevelFilterDialog()
                        val bundle = Bundle()
                        // The two parent selections are passed separately under level-1 and
                        // level-2 keys.
                        bundle.putString("selected_index_filter_level1", index)
                        bundle.putString("selected_index_filter_level2", secondLevelIndex)
                        bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                        bundle.putInt("category_id", chooser.categoryId)
                        bundle.putString("filter_error", chooser.sortFilterItems!![position].filterThirdLevelErrorMsg)
                        bundle.putString("filter_id", chooser.sortFilterItems!![position].filterThirdLevelId)
                        // The title for this level comes from the third-level English hint.
                        bundle.putString("filter_name", chooser.sortFilterItems!![position].filterThirdLevelHintEnglish)
                        bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                        bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterThirdLevelId))
                        // A fixed false flag for this dialog only; it is not taken from the item.
                        bundle.putBoolean("applyCornerRadius", false)
                        bundle.putString("filterThirdLevelListType", chooser.sortFilterItems!![position].filterThirdLevelListTypes)
                        dialog.setArguments(bundle)
                        // Results come back through a `FilterBundleHandler` with code 2.
                        dialog.resultCallback = FilterBundleHandler(chooser, 2)
                        dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                    } else {
                        val intent = Intent(chooser, InfoWarningActivity::class.java)
                        intent.putExtra("title_dialog", chooser.getString(R.string.note))
                        // This warning uses the second-level error message, although it is shown
                        // whether the first or the second value is missing.
                        intent.putExtra("msg_dialog", chooser.sortFilterItems!![position].filterSecondLevelErrorMsg)
                        chooser.startActivity(intent)
                    }
                } else if (thirdLevelFilterType == chooser.customKey) {
                    chooser.openThirdLevel(position, button)
                } else {
                    chooser.openThirdLevel(position, button)
                }
            }

            else -> {
                // Any action other than 0, 1 or 2 is treated as a filter with a single list; only
                // `filterListType` is used.
                chooser.selectedFilterButton = view as CustomButton
                val listType = chooser.sortFilterItems!![position].filterListType
                // The category sheet gets the item's id, its error and hint, its stored value and
                // whether multiple selection is allowed, and it reports through a
                // `FilterChooserCallback` with code 2.
                if (listType == chooser.categoriesKey) {
                    val dialog = CategoryFilterSheet()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putInt("category_id", chooser.categoryId)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    bundle.putString("filter_name", chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    dialog.resultListener = FilterChooserCallback(chooser, 2)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (listType == chooser.adTypeKey) {
                    // The advertisement type sheet is the only dialog here that gets no
                    // `isAddAdvertise` flag, although that flag still picks its title.
                    val dialog = AdvertiseTypeFilterSheet()
                    val bundle = Bundle()
                    bundle.putInt("category_id", chooser.categoryId)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    // While adding, the title is the tapped button's hint text;
                    // `selectedFilterButton` was set in this branch, so it is this button.
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.selectedFilterButton?.getHintText() else chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    // Selection results go to a `FilterChooserCallback` with code 3.
                    dialog.selectionListener = FilterChooserCallback(chooser, 3)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (listType == chooser.subcategoriesKey) {
                    val dialog = SubCategoryDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putInt("category_id", chooser.categoryId)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.selectedFilterButton?.getHintText() else chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    // Subcategory results go to a `FilterChooserCallback` with code 4.
                    dialog.resultCallback = FilterChooserCallback(chooser, 4)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (listType == chooser.customKey) {
                    val customValuesList: MutableList<String> = ArrayList()
                    // The item list for a custom filter is not put in the bundle. It is converted
                    // to JSON with Gson and written to shared preferences under `custom_values`
                    // before the dialog is created, and each tap overwrites the previous value.
                    val items: MutableList<FilterItem?> = chooser.sortFilterItems!![position].getFilterItems()
                    val list = Gson().toJson(items)

                    SharedPreferencesHelper.getInstance().setString("custom_values", list)
                    val dialog = FilterDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.selectedFilterButton?.getHintText() else chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    // Custom list results go to a `FilterChooserCallback` with code 5.
                    dialog.resultListener = FilterChooserCallback(chooser, 5)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (listType == chooser.cityKey) {
                    // When the city is a single-list filter it gets only first-level keys, and it
                    // reports through a `FilterBundleHandler` with code 3, unlike the first-level
                    // city branch.
                    val dialog = CityChooserDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.selectedFilterButton?.getHintText() else chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    dialog.listener = FilterBundleHandler(chooser, 3)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                } else if (listType == chooser.regionKey) {
                    // A single-list region has no parent city, so the city index is fixed at 0 and
                    // put as an Int. If `listType` matches none of the keys in this branch, the
                    // tap only updates `selectedFilterButton`.
                    val dialog = RegionChooserDialog()
                    val bundle = Bundle()
                    bundle.putInt("index_of_choosed_city_in_array", 0)
                    bundle.putBoolean("isAddAdvertise", chooser.isAddAdvertise)
                    bundle.putString("filter_error", chooser.sortFilterItems!![position].filterErrorMsg)
                    bundle.putString("filter_id", chooser.sortFilterItems!![position].filterId)
                    // While adding, the title is the item's `filterName` rather than a hint; while
                    // searching it is the English title.
                    bundle.putString("filter_name", if (chooser.isAddAdvertise) chooser.sortFilterItems!![position].filterName else chooser.sortFilterItems!![position].filterTitleEnglish)
                    bundle.putString("filter_id_value", chooser.indexValueFor(chooser.sortFilterItems!![position].filterId))
                    bundle.putString("filter_multiple", chooser.sortFilterItems!![position].multiple)
                    bundle.putString("filter_hint", chooser.sortFilterItems!![position].filterHintEnglish)
                    dialog.setArguments(bundle)
                    // Region results from this path go to a `FilterBundleHandler` with code 4.
                    dialog.resultListener = FilterBundleHandler(chooser, 4)
                    dialog.show(chooser.getSupportFragmentManager(), dialog.getTag())
                }
            }
        }
    }
}
