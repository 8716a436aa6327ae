/*
 * Routes every text-change callback from many search fields, filter sheets, choosers and screens
 * into one TextWatcher, choosing the behaviour by the integer mode given at construction. Most
 * modes hand the typed text to a new AdapterFilter over the target's adapter and show a clear
 * control only while text is present. Some modes instead restart a delayed search on the target's
 * Handler, or toggle a submit button. Mode 9 filters categories and sub-categories itself. The
 * watcher keeps no state of its own and reads everything it needs from the target on each call.
 */
package app.filter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.AdapterFilter
import app.binding.LayoutBinding
import app.category.CategoryInfo
import app.search.SearchBarBinding
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomEditText
import com.ralvodex.filters.AdvTypeChooser
import com.ralvodex.filters.CityChooserNew
import com.ralvodex.filters.FurnishedChooser
import com.ralvodex.filters.ModelChooser
import com.ralvodex.filters.MotorChooser
import com.ralvodex.filters.PropertySubCategoriesChooser
import com.ralvodex.filters.RegionChooserNew
import com.ralvodex.filters.SubSubSubCategoriesChooser
import com.ralvodex.models.CategoryItem
import com.ralvodex.models.FilteredItem
import com.ralvodex.models.ReasonModel
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.activities.BannerSelectAdActivity
import com.ralvodex.mzadyemen.activities.CountrySelectionActivity
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.mzadyemen.activities.ReportActivityNew
import com.ralvodex.mzadyemen.activities.ShowroomsActivity
import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment
import com.ralvodex.mzadyemen.fragments.BannerGoalFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import java.util.Locale
import com.ralvodex.mzadyemen.R

/**
 * The target is cast to a different concrete type in each mode branch, so the mode must match the
 * target's class or the cast throws ClassCastException on the first keystroke. Modes 0 to 27 each
 * name one type, and any other value falls through to the map-search activity branch.
 */
class MultiTextWatcher(@JvmField val target: Any, @JvmField val mode: Int) : TextWatcher {

    /**
     * No mode reacts before a change. Only onTextChanged and afterTextChanged do work.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Modes 18 and 26 act here instead of in onTextChanged, where their branches are empty, so
     * each keystroke runs their logic once.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            // If the activity has no adapter yet, typing does nothing. A null Editable would reach
            // the filter as the text "null".
            18 -> {
                val adapter = (target as BannerSelectAdActivity).adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 15).filter(s.toString())
                }
            }
            // Dimming depends on both the fragment's bannerGoal and the text. An empty or null
            // Editable passes true, and any text passes false.
            26 -> {
                val fragment = target as BannerGoalFragment
                if (fragment.bannerGoal == 1) {
                    fragment.applyDimming(s == null || s.length == 0)
                }
            }
        }
    }

    /**
     * Each branch rebuilds an AdapterFilter per keystroke, so no filter object survives between
     * calls. The sequence!! reads throw if the framework ever passes null.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            // subCategoryAdapter!! throws if the sheet starts receiving text before its adapter is
            // set. The clear button is shown only while sequence is non-empty.
            0 -> {
                val fragment = target as AdvertiseTypeFilterSheet
                AdapterFilter(fragment.subCategoryAdapter!!, 3).filter(sequence)
                (fragment.binding.clearButton as ImageView).visibility =
                    if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            // A missing adapter skips filtering, but the clear button still follows the text
            // length.
            1 -> {
                val fragment = target as CityChooserDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 5).filter(sequence)
                }
                (fragment.binding.clearButton as ImageView).visibility =
                    if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            // With no adapter, the user sees a still-loading toast on every keystroke, and the
            // clear button keeps its old visibility.
            2 -> {
                val fragment = target as FilterDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 14).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(fragment.requireActivity(), R.string.still_loading, Toast.LENGTH_SHORT).show()
                }
            }
            // Works like mode 2, but for the second-level dialog with its own filter number.
            3 -> {
                val fragment = target as SecondLevelFilterDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 7).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(fragment.requireActivity(), R.string.still_loading, Toast.LENGTH_SHORT).show()
                }
            }
            // Same shape as mode 2, except that a missing adapter shows the something-went-wrong
            // message instead of still-loading.
            4 -> {
                val fragment = target as FilterDialogFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 11).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(fragment.requireActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
            // Modes 5, 6, 7, 15 and 16 stay silent when the adapter is null. They neither filter
            // nor touch the clear control.
            5 -> {
                val fragment = target as CategoryFilterSheet
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 4).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                }
            }
            6 -> {
                val fragment = target as SubCategoryDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 11).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                }
            }
            7 -> {
                val fragment = target as RegionChooserDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 8).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                }
            }
            // Same as mode 3 for the third-level dialog, with the same filter number 7.
            8 -> {
                val fragment = target as ThirdLevelFilterDialog
                val adapter = fragment.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 7).filter(sequence)
                    (fragment.binding.clearButton as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(fragment.requireActivity(), R.string.still_loading, Toast.LENGTH_SHORT).show()
                }
            }
            // Filters the lists in place instead of through AdapterFilter. The first steps reset
            // the search icon, clear button, content view and empty text on every keystroke, so a
            // previous empty-result state never lingers.
            9 -> {
                val length = sequence!!.toString().length
                val info = target as CategoryInfo
                info.searchIcon.visibility = if (length > 0) View.GONE else View.VISIBLE
                info.clearButton.visibility = if (length > 0) View.VISIBLE else View.GONE
                info.contentView.visibility = View.VISIBLE
                info.emptyText.visibility = View.GONE
                // A static flag on CategoryInfo picks which list is searched, so every
                // CategoryInfo shares one mode.
                if (CategoryInfo.isSubCategoryMode) {
                    val matches = ArrayList<SubCategory>()
                    // The length check uses the untrimmed text, while the comparison trims both
                    // sides of characters at or below a space. A query of three spaces therefore
                    // trims to "", which every name contains, so everything matches.
                    if (sequence.length > 0) {
                        for (i in 0 until info.subCategories.size) {
                            // Matching is case-insensitive containment. For example, a catName of
                            // "Cars" becomes "cars", and a query of " AR " becomes "ar", which it
                            // contains.
                            if (info.subCategories[i].catName.lowercase(Locale.getDefault()).trim { it <= ' ' }
                                    .contains(sequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' })) {
                                matches.add(info.subCategories[i])
                            }
                        }
                        // If nothing matches, the content and the shared sub-category list are
                        // hidden and a not-found message is shown in their place.
                        if (matches.isEmpty()) {
                            info.contentView.visibility = View.GONE
                            info.emptyText.visibility = View.VISIBLE
                            info.emptyText.setText(R.string.the_subcategory_not_found)
                            CategoryInfo.subCategoryList.visibility = View.GONE
                        } else {
                            info.emptyText.visibility = View.GONE
                            CategoryInfo.subCategoryList.visibility = View.VISIBLE
                        }
                    } else {
                        CategoryInfo.subCategoryList.visibility = View.VISIBLE
                        // Empty text restores the full sub-category list in its original order.
                        matches.addAll(info.subCategories)
                    }
                    // If the sub-category adapter is missing, the visibility changes still apply
                    // but the list contents are left as they were.
                    val adapter = info.subCategoryAdapter
                    if (adapter != null) {
                        adapter.items = matches
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Searches the category names and, inside each category, the names of its
                    // sub-categories.
                    CategoryInfo.categoryList.visibility = View.VISIBLE
                    val matches = ArrayList<CategoryItem>()
                    val subMatches = ArrayList<FilteredItem>()
                    val results = ArrayList<Any>()
                    if (sequence.length > 0) {
                        for (i in 0 until info.categories.size) {
                            // Each entry is cast to both CategoryItem and Category, so every
                            // element of categories must satisfy both types or the loop throws.
                            val item = info.categories[i] as CategoryItem
                            val category = info.categories[i] as Category
                            if (item.text.lowercase(Locale.getDefault()).trim { it <= ' ' }
                                    .contains(sequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' })) {
                                matches.add(item)
                            }
                            // Iterates over a new ArrayList built from the category's sub-category
                            // list rather than the list itself.
                            val subCategories = ArrayList(category.subCategoryList)
                            for (j in 0 until subCategories.size) {
                                if (subCategories[j].catName.lowercase(Locale.getDefault()).trim { it <= ' ' }
                                        .contains(sequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' })) {
                                    // Each sub-category hit is wrapped with its parent category
                                    // and a label made of the localized "subcategory in" text, a
                                    // space and the parent's text.
                                    subMatches.add(
                                        FilteredItem(
                                            category,
                                            info.ownerContext.getString(R.string.subcategory_in) + " " + category.text,
                                            subCategories[j]
                                        )
                                    )
                                }
                            }
                        }
                        // All direct category matches come first, then the sub-category hits in
                        // category order. The adapter therefore receives a mixed list of
                        // CategoryItem and FilteredItem entries.
                        results.addAll(matches)
                        results.addAll(subMatches)
                        // When neither categories nor sub-categories match, the not-found message
                        // replaces the content and the category list.
                        if (results.isEmpty()) {
                            info.contentView.visibility = View.GONE
                            info.emptyText.visibility = View.VISIBLE
                            info.emptyText.setText(R.string.no_categories_found)
                            CategoryInfo.categoryList.visibility = View.GONE
                        } else {
                            info.emptyText.visibility = View.GONE
                            CategoryInfo.categoryList.visibility = View.VISIBLE
                        }
                    } else {
                        CategoryInfo.categoryList.visibility = View.VISIBLE
                        // Empty text restores every category, with no sub-category entries.
                        results.addAll(info.categories)
                    }
                    val adapter = info.categoryAdapter
                    // categoryAdapter is used without a null check, so it must exist whenever mode
                    // 9 is in category mode.
                    adapter.items = results
                    adapter.notifyDataSetChanged()
                }
            }
            // adapter!! requires the chooser's adapter to be set before typing. Modes 10 and 12
            // both rely on this.
            10 -> {
                val chooser = target as AdvTypeChooser
                AdapterFilter(chooser.adapter!!, 2).filter(sequence)
                chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            // Filters through cityIdFilter and shows the header view as the clear control. The
            // header follows the text even when no filter exists.
            11 -> {
                val chooser = target as CityChooserNew
                val adapter = chooser.cityIdFilter
                if (adapter != null) {
                    AdapterFilter(adapter, 5).filter(sequence)
                }
                (chooser.binding.headerView as ImageView).visibility =
                    if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            12 -> {
                val chooser = target as FurnishedChooser
                AdapterFilter(chooser.adapter!!, 13).filter(sequence)
                chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            // Modes 13, 14 and 17 pass the chooser itself as the Toast context, so the target must
            // be a Context.
            13 -> {
                val chooser = target as ModelChooser
                val adapter = chooser.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 6).filter(sequence)
                    chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(chooser, R.string.still_loading, Toast.LENGTH_SHORT).show()
                }
            }
            14 -> {
                val chooser = target as MotorChooser
                val adapter = chooser.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 10).filter(sequence)
                    chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(chooser, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
            15 -> {
                val chooser = target as PropertySubCategoriesChooser
                val adapter = chooser.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 10).filter(sequence)
                    chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
                }
            }
            // Here the header view changes only when regionFilter exists, unlike mode 11.
            16 -> {
                val chooser = target as RegionChooserNew
                val adapter = chooser.regionFilter
                if (adapter != null) {
                    AdapterFilter(adapter, 8).filter(sequence)
                    (chooser.binding.headerView as ImageView).visibility =
                        if (sequence!!.length > 0) View.VISIBLE else View.GONE
                }
            }
            17 -> {
                val chooser = target as SubSubSubCategoriesChooser
                val adapter = chooser.adapter
                if (adapter != null) {
                    AdapterFilter(adapter, 6).filter(sequence)
                    chooser.clearButton.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(chooser, R.string.still_loading, Toast.LENGTH_SHORT).show()
                }
            }
            // Handled in afterTextChanged.
            18 -> {
            }
            // Ignores the callback's sequence and reads the text straight from the activity's
            // container field. The badge follows whether that field is empty.
            19 -> {
                val activity = target as CountrySelectionActivity
                val adapter = activity.countryAdapter
                if (adapter != null) {
                    AdapterFilter(adapter, 12).filter((activity.binding.container as CustomEditText).text)
                }
                val binding = activity.binding
                (binding.badge as AppCompatImageView).visibility =
                    if (!TextUtils.isEmpty((binding.container as CustomEditText).text)) View.VISIBLE else View.GONE
            }
            // Both icons read the input's current text, so the clear icon and the search icon are
            // always opposite.
            20 -> {
                val activity = target as MyProductsActivity
                activity.searchClearIcon.visibility =
                    if (TextUtils.isEmpty(activity.searchInput.text.toString())) View.GONE else View.VISIBLE
                activity.searchIcon.visibility =
                    if (TextUtils.isEmpty(activity.searchInput.text.toString())) View.VISIBLE else View.GONE
                val handler = activity.searchHandler
                val runnable = activity.searchRunnable
                // Removing and then reposting the runnable restarts a 2000 ms wait on each
                // keystroke. Only the last edit within a two-second pause runs the search.
                handler.removeCallbacks(runnable)
                activity.searchHandler.postDelayed(runnable, 2000L)
            }
            // Uses the same restartable 2000 ms debounce as mode 20, through mainHandler and
            // refreshRunnable.
            21 -> {
                val activity = target as QatarAuctionHomeTabActivityNew
                activity.clearButton.visibility =
                    if (TextUtils.isEmpty(activity.searchInput.text.toString())) View.GONE else View.VISIBLE
                activity.searchIcon.visibility =
                    if (TextUtils.isEmpty(activity.searchInput.text.toString())) View.VISIBLE else View.GONE
                activity.mainHandler.removeCallbacks(activity.refreshRunnable)
                activity.mainHandler.postDelayed(activity.refreshRunnable, 2000L)
            }
            22 -> {
                val activity = target as RegistrationActivity
                // The submit button is enabled and fully opaque at five or more characters. At
                // four or fewer it is disabled and drawn at half opacity.
                if (activity.phoneInput.length() >= 5) {
                    activity.submitButton.isEnabled = true
                    activity.submitButton.alpha = 1.0f
                } else {
                    activity.submitButton.isEnabled = false
                    activity.submitButton.alpha = 0.5f
                }
            }
            // Mode 23 reads the secondary input's text rather than sequence.
            23 -> {
                val activity = target as ReportActivityNew
                val text: CharSequence = (activity.binding.secondaryInput as CustomCardEditText).text
                // Empty text disables the button only when the first reason is custom. Otherwise
                // the button's current state is left unchanged.
                if (text.length == 0) {
                    // A custom reason needs its own text before it can be sent
                    if (!activity.reasons.isEmpty() && (activity.reasons[0] as ReasonModel).isCustom == 1) {
                        (activity.binding.primaryInput as CustomCardButton).isEnabled = false
                        (activity.binding.primaryInput as CustomCardButton).alpha = 0.5f
                    }
                } else {
                    (activity.binding.primaryInput as CustomCardButton).isEnabled = true
                    (activity.binding.primaryInput as CustomCardButton).alpha = 1.0f
                }
            }
            // The indicators are refreshed before the search is rescheduled.
            24 -> {
                val activity = target as ShowroomsActivity
                activity.updateSearchIndicators(false)
                val binding = activity.binding
                // Clearing the field reschedules the search with no delay, so it runs on the next
                // pass of the handler. Any text waits 1000 ms, and each new keystroke restarts
                // that wait.
                val delay = if (((binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView)
                        .text.toString().length == 0) 0L else 1000L
                val handler = activity.handler
                val runnable = activity.searchRunnable
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, delay)
            }
            // A missing category adapter skips filtering, but the help image still appears
            // whenever text is present.
            25 -> {
                val fragment = target as AddAdvertiseStep1Fragment
                val adapter = fragment.categoryAdapter
                if (adapter != null) {
                    AdapterFilter(adapter, 9).filter(sequence)
                }
                fragment.helpImage.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            // Handled in afterTextChanged.
            26 -> {
            }
            // The search button follows the fragment's own input field. The same restartable 2000
            // ms debounce is used, but with scrollRunnable.
            27 -> {
                val fragment = target as UserFavoritesFragment
                fragment.searchBtn.visibility =
                    if (!TextUtils.isEmpty(fragment.search_ed_text.text.toString())) View.VISIBLE else View.GONE
                val handler = fragment.handler
                val runnable = fragment.scrollRunnable
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 2000L)
            }
            else -> {
                // Reached by any mode outside 0 to 27, so the target must then be an
                // AddressCustomMapSearchActivity.
                val length = sequence!!.length
                val activity = target as AddressCustomMapSearchActivity
                // The length check uses the callback's sequence, but the query sent to the search
                // is read again from searchEditText.
                if (length > 0) {
                    val input = activity.searchEditText
                    val query = (input?.text).toString()
                    val handler = activity.handler
                    val runnable = activity.resultListener
                    // Cancelling first means a burst of typing yields a single search, run 500 ms
                    // after the last keystroke.
                    handler.removeCallbacks(runnable)
                    if (query.length > 0) {
                        handler.postDelayed(runnable, 500L)
                    }
                    // While text is present, the clear icon is shown. Once the field empties, the
                    // search icon returns.
                    activity.clearButton.setImageResource(R.drawable.ic_baseline_clear)
                } else {
                    activity.clearButton.setImageResource(R.drawable.ic_cat_search)
                }
            }
        }
    }

    // Unused no-op callbacks.
    private fun ignoreSequenceLetter(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableLetter(s: Editable?) {

    }

    private fun ignoreSequenceWord(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableWord(s: Editable?) {

    }

    private fun ignoreSequenceLine(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableLine(s: Editable?) {

    }

    private fun ignoreSequencePhrase(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditablePhrase(s: Editable?) {

    }

    private fun ignoreSequenceToken(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableToken(s: Editable?) {

    }

    private fun ignoreSequenceSymbol(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableSymbol(s: Editable?) {

    }

    private fun ignoreSequenceDigit(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableDigit(s: Editable?) {

    }

    private fun ignoreSequenceSpace(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableSpace(s: Editable?) {

    }

    private fun ignoreSequenceGlyph(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableGlyph(s: Editable?) {

    }

    private fun ignoreSequenceMark(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableMark(s: Editable?) {

    }

    private fun ignoreSequenceAccent(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableAccent(s: Editable?) {

    }

    private fun ignoreSequenceTab(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableTab(s: Editable?) {

    }

    private fun ignoreSequenceCaret(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreSequenceCursor(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreSequenceSpan(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreSequenceRange(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun ignoreEditableCaret(s: Editable?) {

    }

    private fun ignoreSequenceBlock(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
