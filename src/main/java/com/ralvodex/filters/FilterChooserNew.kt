/*
 * Builds a filter form for one category. onCreate reads the category id, saved filter JSON and a
 * Property list from the launching Intent, then restoreLocalFilters either rebuilds rows from a
 * cached filter list or asks the server for the category's filters. populateFilters turns each
 * SortByFilterItem into a row chosen by its filter type and prefills it from properties. Picks and
 * typed values are written into two structures kept in step: filterJson maps filter ids to
 * selected ids, and properties holds Property objects with display values. addedErrorFilterIds
 * collects messages of filters left empty. populateFilters must run before openFilter,
 * openSecondLevel or openThirdLevel, since they index sortFilterItems with !!.
 */
package com.ralvodex.filters

import app.ui.adapters.CurrencyAdapter
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomCardIconifiedTextView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Currency
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.fragments.FilterFormTextWatcher
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.CustomButton
import app.filter.FilterDialog
import app.filter.JsonResponseHandler
import app.share.FilterFormatter
import app.binding2.ListFormBinding
import headers.HeaderBinding
import app.binding.LayoutBinding
import binding.LayoutFilterTwoFieldsBinding
import itembinding.LayoutFilterTextFieldBinding
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FilterChooserNew : BaseActivity() {
    val subcategoriesKey = "Subcategories"
    val subsubCategoriesKey = "subsubCategories"
    val categoriesKey = "Categories"
    val subsubsubCategoriesKey = "subsubsubCategories"
    val cityKey = "Cities"
    val regionKey = "Regions"
    val motorListKey = "motorList"
    val modelListKey = "modelList"
    val subModelListKey = "subModelList"
    val customKey = "Custom"
    val adTypeKey = "adType"

    /**
     * Starts at 1 and is replaced by the "category_id" extra or by onPropertySubcategoryChosen.
     * requestAdvFilters sends it as a string, and populateFilters only carries over productId and
     * filters properties when it is not 0.
     */
    var categoryId: Int = 1
    /**
     * Filter id to selected id as a string. A range filter maps to a JSONArray, and a location
     * filter also adds its latitude and longitude keys. Every setter removes the old entry before
     * putting the new one.
     */
    var filterJson: JSONObject = JSONObject()
    /**
     * Parsed from the "checkHasFilter" extra. populateFilters hides a third-level row when this
     * holds the key "<thirdLevelId>_hide". In the productId branch of populateFilters it is
     * replaced by an object holding only the kept properties' ids and selected ids.
     */
    var hiddenFieldsJson: JSONObject = JSONObject()

    /**
     * Chosen values, seeded from the "propertyList" extra. The setters drop older entries for an
     * id only when filterJson already has that id, so both must be kept in step for a value to be
     * replaced rather than added. Lookups return the first entry whose id matches ignoring case.
     */
    var properties: ArrayList<Property> = ArrayList()
    /**
     * Holds error message strings (nulls allowed) of filters that still have no value;
     * populateFilters adds them and the two selection handlers remove the one named by the
     * "filter_error" extra. ArrayList.remove drops only the first equal entry.
     */
    val addedErrorFilterIds = ArrayList<String?>()

    /**
     * Scratch value reused by populateFilters; reset to "" at the start of every filter row, so an
     * empty value later in a branch means nothing was found for that filter.
     */
    var currentValue: String = ""

    /**
     * Inputs of type "4" rows, appended each time populateFilters builds one.
     */
    val textFieldList: ArrayList<CustomCardEditText> = ArrayList()
    val currencyList = ArrayList<Currency>()

    /**
     * Stays -1 until a currency is matched in the "priceFrom" row, either by the
     * "filter_currency_id" extra or by name.
     */
    var currencyId: Int = -1
    /** Id of the category last picked from a category list; set before onPropertySubcategoryChosen runs. */
    var propertySubcategoryId: Int = 0
    /**
     * When no currency matches, the adapter highlights the one at position 0.
     */
    var selectedCurrencyIndex: Int = DEFAULT_INDEX

    var currencyAdapter: CurrencyAdapter? = null
    /**
     * The item most recently bound with a non-empty value by bindFilterButton. The selection
     * handlers overwrite its selectedFilterItems and format the button text from it.
     */
    var selectedFilterItem: SortByFilterItem? = null

    var isNightMode: Boolean = false
    var isAddAdvertise: Boolean = false

    var filtersContainer: LinearLayout? = null
    var emptyStateText: CustomTextView? = null
    var retryButton: CustomCardButton? = null
    var closeButton: ImageView? = null
    var progressBar: ProgressBar? = null

    var sortFilterItems: ArrayList<SortByFilterItem>? = null

    var locationView: CustomCardIconifiedTextView? = null

    /**
     * Button whose text the two selection handlers update. When it is null, the formatted update
     * is skipped and the null-safe fallback does nothing.
     */
    var selectedFilterButton: CustomButton? = null
    /**
     * openFilter uses its hint as the dialog title when isAddAdvertise is true, and reads it with
     * !!, so it must be set in that mode.
     */
    var secondLevelButton: CustomButton? = null
    var thirdLevelButton: CustomButton? = null

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, which a property
     * initializer satisfies. Results go to a FilterChooserCallback with code 9.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterChooserCallback(this, 9))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge and the theme are applied before the layout is inflated. The insets then
        // get a colour that depends on whether the night theme is on.
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.filter_choose_page_new_layout)
        AppUtility.applyBaseWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.colorSecondary else R.color.colorPrimary,
        )

        isNightMode = LocaleHelper.isNightMode(this)
        // In add-advert mode the dialogs take their titles from button hints instead of the items'
        // English titles.
        isAddAdvertise = intent.getBooleanExtra("isAddAdvertise", false)

        // Checking hasExtra keeps the default of 1 when the extra is absent.
        if (intent.hasExtra("category_id")) {
            categoryId = intent.getIntExtra("category_id", categoryId)
        }
        // Both JSON extras share one try block, so a malformed "checkHasFilter" string jumps to
        // the catch and "filte_json" is never parsed, leaving filterJson empty.
        try {
            if (intent.hasExtra("checkHasFilter")) {
                val json = intent.getStringExtra("checkHasFilter")

                if (json != null) hiddenFieldsJson = JSONObject(json)
            }
            if (intent.hasExtra("filte_json")) {
                filterJson = JSONObject(intent.getStringExtra("filte_json"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (intent.hasExtra("propertyList")) {
            // The !! throws if the extra is present but the call yields null.
            properties = intent.getParcelableArrayListExtra("propertyList")!!
        }

        Log.e("JSONABJECT_LIST", "" + this.properties)

        findViewById<FrameLayout>(R.id.root_world_frame_layout).visibility = FrameLayout.GONE

        findViewById<CustomTextView>(R.id.filter_page_title).text = getString(R.string.filter_title)
        filtersContainer = findViewById(R.id.filter_container)
        emptyStateText = findViewById(R.id.filters_empty_view)

        retryButton = findViewById(R.id.retry_button)
        closeButton = findViewById(R.id.close_filters_button)

        // Start state: the retry button is hidden and the empty text is shown. A successful cache
        // restore below shows the retry button instead.
        retryButton?.visibility = CustomCardButton.GONE
        emptyStateText?.visibility = CustomTextView.VISIBLE

        progressBar = findViewById(R.id.filters_progress_bar)

        // The views must be looked up first, because restoreLocalFilters reads progressBar and
        // retryButton with !!.
        restoreLocalFilters()

        // Each of the three views gets a FilterChooserClickListener with its own action code: 0, 1
        // and 2.
        retryButton!!.setOnClickListener(FilterChooserClickListener(this, 0))
        emptyStateText!!.setOnClickListener(FilterChooserClickListener(this, 1))
        closeButton!!.setOnClickListener(FilterChooserClickListener(this, 2))
    }

    /**
     * The cache is used only when the Intent carries "isFromTab" and "localFiltersData" is not
     * empty. Every other path, including a Gson parse failure, falls back to requestAdvFilters.
     * The cached list is the one populateFilters saved, so it already contains the search item and
     * any carried productId item.
     */
    fun restoreLocalFilters() {
        if (intent.hasExtra("isFromTab")) {
            val jsonData = SharedPreferencesHelper.getInstance().getString("localFiltersData", "")!!
            if (jsonData.isNotEmpty()) {
                try {
                    // A TypeToken subclass keeps the generic element type, so Gson builds
                    // SortByFilterItem objects rather than maps.
                    val token: TypeToken<ArrayList<SortByFilterItem>> =
                        SortByFilterItemListToken()
                    val sortFilterItems = ArrayList<SortByFilterItem>()

                    sortFilterItems.addAll(Gson().fromJson(jsonData, token.getType()))
                    progressBar!!.visibility = ProgressBar.GONE

                    retryButton!!.visibility = CustomCardButton.VISIBLE

                    // The container is cleared first, since populateFilters only appends rows.
                    filtersContainer?.removeAllViews()
                    populateFilters(sortFilterItems)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    requestAdvFilters()
                }
            } else {
                requestAdvFilters()
            }
        } else {
            requestAdvFilters()
        }
    }

    /**
     * Asks the server for the filters of categoryId in "view" mode. The response goes to a
     * JsonResponseHandler with code 5; this method neither clears the container nor resets
     * properties.
     */
    fun requestAdvFilters() {
        ApiRequests.fetchAdvFilters(
            this,
            "" + categoryId,
            "view",
            JsonResponseHandler(this, 5),
        )
    }

    /**
     * Applies a pick returned in an Intent: "choosed_furnished_name" and "filter_id" are required
     * (!!). A missing id is concatenated as the text "null", so setFilterValue would store "null"
     * as the selected id.
     */
    fun handleFilterSelection(data: Intent) {
        val furnishedId = data.getStringExtra("choosed_furnished_id")
        val furnishedName = data.getStringExtra("choosed_furnished_name")!!
        val filterError = data.getStringExtra("filter_error")

        addedErrorFilterIds.remove(filterError)

        val filterId = data.getStringExtra("filter_id")!!
        setFilterValue(filterId, "" + furnishedId, furnishedName)

        // With a bound item and a non-empty name the button shows the formatted item. Otherwise it
        // gets the raw name, which clears it when the name is empty.
        if (selectedFilterItem != null && furnishedName.isNotEmpty()) {
            selectedFilterItem!!.selectedFilterItems = furnishedName
            if (selectedFilterButton != null) {
                selectedFilterButton!!.text =
                    FilterFormatter.formatFilterItem(
                        selectedFilterItem!!,
                        this,
                        false,
                        "",
                    )
            }
        } else {
            selectedFilterButton?.text = furnishedName
        }
    }

    /**
     * Opens the first-level choice dialog for the item at index. The values are parsed from the
     * item's filterListValues, with English text chosen when the default locale language is "en",
     * and stored as JSON under "custom_values". The arguments bundle carries only ids, names, the
     * error message and the current selection.
     */
    fun openFilter(index: Int) {
        val filterValues = CategoryJsonParser.parseFilterItems(
            sortFilterItems!![index].filterListValues,
            Locale.getDefault().language == "en",
        )
        val jsonToList: String = Gson().toJson(filterValues)
        SharedPreferencesHelper.getInstance().setString("custom_values", jsonToList)

        val dialog = FilterDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isAddAdvertise", isAddAdvertise)
                putString("filter_error", sortFilterItems!![index].filterErrorMsg)
                putString("filter_id", sortFilterItems!![index].filterId)
                putString(
                    "filter_name",
                    if (isAddAdvertise) {
                        secondLevelButton!!.hintText
                    } else {
                        sortFilterItems!![index].filterTitleEnglish
                    },
                )
                // The id already selected for this filter, or "" when properties has none, so the
                // dialog can mark the current choice.
                putString("filter_id_value", indexValueFor(sortFilterItems!![index].filterId))
            }
            // Each level uses its own callback code: 8 here, 7 for the second level and 6 for the
            // third.
            resultListener = FilterChooserCallback(this@FilterChooserNew, 8)
        }

        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Same flow as openFilter for the second-level fields of the item. In add-advert mode the
     * title comes from the hint of the button passed in.
     */
    fun openSecondLevel(
        index: Int,
        button2: CustomButton,
    ) {
        val filterValues = CategoryJsonParser.parseFilterItems(
            sortFilterItems!![index].filterSecondLevelListValue,
            Locale.getDefault().language == "en",
        )

        val jsonToList = Gson().toJson(filterValues)
        SharedPreferencesHelper.getInstance()
            .setString("custom_values", jsonToList)

        val dialog2 = FilterDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isAddAdvertise", isAddAdvertise)
                putString("filter_error", sortFilterItems!![index].filterSecondLevelErrorMsg)
                putString("filter_id", sortFilterItems!![index].filterSecondLevelId)
                putString(
                    "filter_name",
                    if (isAddAdvertise) {
                        button2.hintText
                    } else {
                        sortFilterItems!![index].filterSecondLevelTitleEnglish
                    },
                )
                putString(
                    "filter_id_value",
                    indexValueFor(sortFilterItems!![index].filterSecondLevelId),
                )
            }
            resultListener = FilterChooserCallback(this@FilterChooserNew, 7)
        }
        dialog2.show(supportFragmentManager, dialog2.tag)
    }

    /**
     * Same flow for the third level. Here the title always comes from the button's hint, and the
     * dialog is told not to round its corners.
     */
    fun openThirdLevel(
        index: Int,
        button: CustomButton,
    ) {
        val filterValues = CategoryJsonParser.parseFilterItems(
            sortFilterItems!![index].filterThirdLevelListValues,
            Locale.getDefault().language == "en",
        )

        val jsonToList = Gson().toJson(filterValues)
        SharedPreferencesHelper.getInstance()
            .setString("custom_values", jsonToList)

        val dialog3 = FilterDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isAddAdvertise", isAddAdvertise)
                putString("filter_error", sortFilterItems!![index].filterThirdLevelErrorMsg)
                putString("filter_id", sortFilterItems!![index].filterThirdLevelId)
                putString("filter_name", button.hintText)
                putString(
                    "filter_id_value",
                    indexValueFor(sortFilterItems!![index].filterThirdLevelId),
                )
                putBoolean("applyCornerRadius", false)
            }
            resultListener = FilterChooserCallback(this@FilterChooserNew, 6)
        }
        dialog3.show(supportFragmentManager, dialog3.tag)
    }

    /**
     * An item has a third level exactly when its third-level id is not empty.
     */
    fun hasThirdLevel(sortByFilterItem: SortByFilterItem): Boolean = sortByFilterItem.filterThirdLevelId.isNotEmpty()

    /**
     * Region counterpart of handleFilterSelection, with the same required extras, the same "null"
     * text for a missing id and the same button update.
     */
    fun handleFilterIntent(data: Intent) {
        val chosenRegionId = data.getStringExtra("choosed_region_id")
        val choosedRegionName = data.getStringExtra("choosed_region_name")!!

        val filterId = data.getStringExtra("filter_id")!!
        this.setFilterValue(filterId, "" + chosenRegionId, choosedRegionName)

        val filterError = data.getStringExtra("filter_error")
        addedErrorFilterIds.remove(filterError)

        if (selectedFilterItem != null && choosedRegionName.isNotEmpty()) {
            selectedFilterItem!!.selectedFilterItems = choosedRegionName
            if (selectedFilterButton != null) {
                selectedFilterButton!!.text =
                    FilterFormatter.formatFilterItem(
                        selectedFilterItem!!,
                        this,
                        false,
                        "",
                    )
            }
        } else {
            selectedFilterButton?.text = choosedRegionName
        }
    }

    /**
     * Replaces the stored value of one filter. Example: with filterJson {"city":"3"}, the call
     * ("city","7","B") removes every Property with id "city", appends a new one with id "7" and
     * value "B", and sets "city" to "7". If filterJson lacks the id, older Property entries are
     * kept and the new one is appended after them.
     */
    fun setFilterValue(
        filterId: String,
        selectedRegionId: String,
        choosedRegionName: String,
    ) {
        if (filterJson.has(filterId)) {
            filterJson.remove(filterId)

            properties.removeAll { it.filterId == filterId }
        }

        val property = Property()

        property.filterId = filterId
        property.setSelectedIdValue(selectedRegionId)
        property.setValue(choosedRegionName)

        properties.add(property)
        try {
            filterJson.put(filterId, selectedRegionId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Location form of setFilterValue. The latitude and longitude go both into the Property and
     * into filterJson under the keys the filter item names. The old coordinate keys are removed
     * only when the main filter id is already present.
     */
    fun putLocationProperty(
        filterId: String,
        selectedRegionId: String,
        choosedRegionLatKey: String,
        choosedRegionLatValue: String,
        choosedRegionLngKey: String,
        choosedRegionLngValue: String,
        choosedRegionName: String,
    ) {
        if (filterJson.has(filterId)) {
            filterJson.remove(filterId)
            filterJson.remove(choosedRegionLatKey)
            filterJson.remove(choosedRegionLngKey)

            properties.removeAll { it.filterId == filterId }
        }

        val property = Property()

        property.setFilterId(filterId)
        property.setSelectedIdValue(selectedRegionId)
        property.setValue(choosedRegionName)
        property.setLatitude(choosedRegionLatValue)
        property.setLongitude(choosedRegionLngValue)

        properties.add(property)
        try {
            filterJson.put(filterId, selectedRegionId)
            filterJson.put(choosedRegionLatKey, choosedRegionLatValue)
            filterJson.put(choosedRegionLngKey, choosedRegionLngValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the selected id of the first property whose filterId matches ignoring case, or ""
     * when none does or the list is empty.
     */
    fun indexValueFor(mainFilterKey: String): String {
        var selectedMainFilterValue = Property()
        val count: Int = properties.size
        for (i in 0..<count) {
            selectedMainFilterValue =
                properties.get(i)
            if (mainFilterKey.equals(
                    selectedMainFilterValue.filterId,
                    ignoreCase = true,
                )
            ) {
                return selectedMainFilterValue.selectedIdValue
            }
        }
        return ""
    }

    /**
     * Returns the display value of the first property matching the key ignoring case, or "" when
     * none matches. Example: for properties [brand:"5"/"X"], findPropertyValue("BRAND") rewrites
     * the id with key "BRAND" and returns "X".
     */
    fun findPropertyValue(key: String): String {
        var property = Property()
        val propertiesCount: Int = properties.size
        for (index in 0..<propertiesCount) {
            if (key.equals(properties[index].getFilterId(), ignoreCase = true)) {
                property = properties[index]

                val value = property.selectedIdValue
                val filterValue = property.value

                // Looking a value up also rewrites it through setFilterValue, so a found id always
                // ends up in filterJson with its selectedIdValue, and its Property moves to the
                // end of properties. The loop stops right after this call, so the list change does
                // not upset the indices.
                this.setFilterValue(key, value, filterValue)
                // The captured Property is the one found before setFilterValue replaced it, so its
                // value is returned unchanged.
                return property.getValue()
            }
        }
        return ""
    }

    /**
     * Same lookup without the rewrite. Range filters use it to read their stored JSON text as it
     * is.
     */
    fun findPropertyRawValue(key: String): String {
        var property = Property()
        val propertiesCount: Int = properties.size
        for (index in 0..<propertiesCount) {
            if (key.equals(properties[index].getFilterId(), ignoreCase = true)) {
                return properties.get(index).getValue()
            }
        }
        return ""
    }

    /**
     * Builds the form rows from the given list and records it as sortFilterItems. The row position
     * in that list is the index handed to every click listener and watcher, so insertions made
     * here shift all later indices.
     */
    fun populateFilters(sortFilterItems: MutableList<SortByFilterItem>) {
        // The search item from addSearchFilter goes first whenever no item has the id "searchStr".
        val searchFilterItem = sortFilterItems.find {
            it.getFilterId() == "searchStr"
        }

        if (searchFilterItem == null) {
            val filterItem = addSearchFilter()
            sortFilterItems.add(0, filterItem)
        }

        // Searches the previously held list, not the argument. On the first build the field is
        // null, so this branch is skipped. On a later build, for example after
        // onPropertySubcategoryChosen, an old productId item is inserted at index 1, which always
        // exists because of the search item.
        val filterItem = this.sortFilterItems?.find {
            it.getFilterId() == "productId"
        }

        if (categoryId != 0 && filterItem != null) {
            sortFilterItems.add(1, filterItem)

            val tempProperties = ArrayList<Property>()
            val tempHiddenFields = JSONObject()
            // Category-level ids are dropped here. Example: properties [subCategoryId, brand,
            // color] against items [searchStr, productId, brand] keeps only brand.
            val excludeFieldsList = listOf("subCategoryId", "subsubCategoryId", "subsubsubCategoryId")

            // Keep only the saved properties that match one of the loaded filters
            try {
                for (item in sortFilterItems) {
                    for (property in properties) {
                        if (property.getFilterId() == item.getFilterId() &&
                            !excludeFieldsList.contains(item.getFilterId())
                        ) {
                            val index = item.getFilterId()
                            for (propertyIndex in properties.indices) {
                                if (properties[propertyIndex].filterId.equals(index, ignoreCase = true)) {
                                    tempProperties.add(property)
                                    break
                                }
                            }
                            tempHiddenFields.put(property.filterId, property.selectedIdValue)
                            break
                        }
                    }
                }

                // The list object is refilled in place, and hiddenFieldsJson is replaced, so any
                // earlier "_hide" keys are lost for this build.
                properties.clear()
                properties.addAll(tempProperties)
                hiddenFieldsJson = tempHiddenFields
            } catch (e: Exception) {}
        }

        // The copy held in the field is what openFilter and the other openers index into.
        this.sortFilterItems = ArrayList(sortFilterItems)

        // Saved after the search and productId insertions, so a later restore through
        // restoreLocalFilters starts from this exact list.
        SharedPreferencesHelper.getInstance().setString(
            "localFiltersData",
            Gson().toJson(this.sortFilterItems),
        )

        for (index in this.sortFilterItems!!.indices) {
            currentValue = ""

            // Filter types "0" to "5" each build a different row. Any other value adds no row.
            when (this.sortFilterItems?.get(index)?.getFilterType()) {
                "0" -> {
                    val headerText = HeaderBinding.inflate(layoutInflater)

                    headerText.titleText.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    val firstFilterName = this.sortFilterItems?.get(index)?.getFilterHintEnglish()

                    headerText.chooserButton.hintText = firstFilterName

                    currentValue = findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    bindFilterButton(this.sortFilterItems?.get(index)!!, currentValue, headerText.chooserButton)

                    headerText.chooserButton.setOnClickListener(
                        FilterClickListener(
                            this,
                            index,
                            0,
                        ),
                    )

                    filtersContainer?.addView(headerText.root)

                    var secondHeaderText: HeaderBinding? = null

                    if (this.sortFilterItems?.get(index)?.getFilterSecondLevelId()
                            ?.isNotEmpty() == true
                    ) {
                        secondHeaderText = HeaderBinding.inflate(layoutInflater)
                        // The tag links each level's button to the next level's button. A third
                        // level is linked to the second through the tag assignment further down.
                        headerText.chooserButton.tag = secondHeaderText.chooserButton

                        val secondFilterName =
                            this.sortFilterItems?.get(index)?.getFilterSecondLevelTitleEnglish()
                        secondHeaderText.titleText.text = secondFilterName

                        val hintText =
                            this.sortFilterItems?.get(index)?.getFilterSecondLevelHintEnglish()
                        secondHeaderText.chooserButton.hintText = hintText

                        currentValue =
                            findPropertyValue(this.sortFilterItems?.get(index)?.getFilterSecondLevelId()!!)
                        bindFilterButton(this.sortFilterItems?.get(index)!!, currentValue, secondHeaderText.chooserButton)

                        secondHeaderText.chooserButton.setOnClickListener(
                            FilterClickListener(
                                this,
                                index,
                                1,
                            ),
                        )

                        filtersContainer?.addView(secondHeaderText.root)
                    }

                    // The first-level value is read again, and is re-stored when present. When the
                    // item is empty, its error message is queued.
                    currentValue = findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    if (currentValue.isNotEmpty()) {
                        this.setFilterValue(
                            this.sortFilterItems?.get(index)?.getFilterId()!!,
                            this.indexValueFor(this.sortFilterItems?.get(index)?.getFilterId()!!),
                            currentValue,
                        )
                    } else {
                        addedErrorFilterIds.add(this.sortFilterItems?.get(index)?.getFilterErrorMsg())
                    }

                    // For an item without a second level the id is "", so unless some property has
                    // an empty id nothing is found and the second-level error message is still
                    // queued.
                    currentValue = findPropertyValue(
                        this.sortFilterItems?.get(index)?.getFilterSecondLevelId()!!,
                    )
                    if (currentValue.isEmpty()) {
                        addedErrorFilterIds.add(
                            this.sortFilterItems?.get(index)?.getFilterSecondLevelErrorMsg(),
                        )
                    }

                    if (hasThirdLevel(this.sortFilterItems!![index])) {
                        currentValue =
                            findPropertyValue(this.sortFilterItems?.get(index)?.getFilterThirdLevelId()!!)
                        // The third-level error is queued before the hide check below, so a hidden
                        // third level still adds its message.
                        if (currentValue.isEmpty()) {
                            addedErrorFilterIds.add(
                                this.sortFilterItems?.get(index)?.getFilterThirdLevelErrorMsg(),
                            )
                        }

                        val headerText = HeaderBinding.inflate(layoutInflater)

                        val titleText = headerText.titleText
                        val button = headerText.chooserButton

                        secondHeaderText?.chooserButton?.tag = button

                        try {
                            // Example: a third-level id "model" is hidden when hiddenFieldsJson
                            // has the key "model_hide".
                            if (hiddenFieldsJson.has(this.sortFilterItems?.get(index)?.getFilterThirdLevelId()!! + "_hide")) {
                                titleText.visibility = View.GONE
                                button.visibility = View.GONE
                            } else {
                                titleText.visibility = View.VISIBLE
                                button.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                        }

                        titleText.text = this.sortFilterItems?.get(index)?.getFilterThirdLevelTitleEnglish()
                        button.hintText = this.sortFilterItems?.get(index)?.getFilterThirdLevelHintEnglish()
                        // After the second level's tag points at this button, the button's own tag
                        // is set to the third-level id.
                        button.tag = this.sortFilterItems?.get(index)?.getFilterThirdLevelId()

                        currentValue =
                            findPropertyValue(this.sortFilterItems?.get(index)?.getFilterThirdLevelId()!!)
                        bindFilterButton(this.sortFilterItems?.get(index)!!, currentValue, button)

                        button.setOnClickListener(
                            FilterClickListener(
                                this,
                                index,
                                2,
                            ),
                        )

                        filtersContainer?.addView(headerText.root)
                    }
                }

                "1" -> {
                    val headerText = HeaderBinding.inflate(layoutInflater)

                    headerText.titleText.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    val hintText = this.sortFilterItems?.get(index)?.getFilterHintEnglish()

                    headerText.chooserButton.hintText = hintText

                    currentValue =
                        findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    bindFilterButton(this.sortFilterItems?.get(index)!!, currentValue, headerText.chooserButton)

                    headerText.chooserButton.setOnClickListener(
                        FilterClickListener(
                            this,
                            index,
                            3,
                        ),
                    )

                    filtersContainer?.addView(headerText.root)

                    currentValue =
                        findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    if (currentValue.isEmpty()) {
                        addedErrorFilterIds.add(this.sortFilterItems?.get(index)?.getFilterErrorMsg())
                    }
                }

                "2" -> {
                    val headerText = LayoutFilterTwoFieldsBinding.inflate(layoutInflater)

                    headerText.footerText.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    val filterName = this.sortFilterItems?.get(index)?.getFilterHintEnglish()
                    headerText.primaryInput.setHint(filterName)

                    val filterNameEnd = this.sortFilterItems?.get(index)?.getFilterSecondLevelHintEnglish()
                    headerText.secondaryInput.setHint(filterNameEnd)

                    headerText.primaryInput.setFilterValue(this.sortFilterItems?.get(index)?.getFilterTextFieldType())
                    headerText.secondaryInput.setFilterValue(this.sortFilterItems?.get(index)?.getFilterTextFieldType())

                    val subTitleText = this.sortFilterItems?.get(index)?.getFilterSubtitle()

                    if (subTitleText!!.isNotEmpty()) {
                        headerText.subtitleText.visibility = CustomTextView.VISIBLE
                        headerText.subtitleText.text = subTitleText
                    } else {
                        headerText.subtitleText.visibility = CustomTextView.GONE
                    }

                    // Only the "priceFrom" filter shows the currency grid, matched ignoring case.
                    if (this.sortFilterItems?.get(index)?.getFilterId()
                            .equals("priceFrom", ignoreCase = true)
                    ) {
                        headerText.titleText.visibility = CustomTextView.VISIBLE
                        headerText.itemList.visibility = CustomTextView.VISIBLE
                        headerText.formLayout.visibility = CustomTextView.VISIBLE

                        currencyList.clear()

                        val currenciesJSON =
                            SharedPreferencesHelper.getInstance().getString("CurrencyJson", "")!!

                        // Currencies come from the "CurrencyJson" preference. Malformed JSON gives
                        // an empty list and no grid items, but only JSONException is caught here.
                        val localCurrency: ArrayList<Currency> = try {
                            val json = JSONObject(currenciesJSON)
                            val currency = CategoryJsonParser.parseCurrencyData(json)

                            ArrayList(currency!!.data)
                        } catch (e: JSONException) {
                            ArrayList()
                        }

                        currencyList.addAll(localCurrency)

                        val count: Int = currencyList.size
                        // With the "filter_currency_id" extra the currency is matched by id, with
                        // 0 as the default. Otherwise it is matched by English or Arabic name
                        // against the primary input's price text. When several entries match, the
                        // last one wins.
                        for (index1 in 0..<count) {
                            if (intent.hasExtra("filter_currency_id")) {
                                this.currencyId = intent.getIntExtra("filter_currency_id", 0)
                                if (this.currencyId == currencyList[index1].id) {
                                    selectedCurrencyIndex = index1
                                }
                            } else {
                                if ((currencyList[index1].nameEn == headerText.primaryInput.priceText) ||
                                    (
                                        currencyList[index1].nameAr == headerText.primaryInput.priceText
                                        )
                                ) {
                                    selectedCurrencyIndex = index1
                                    this.currencyId = currencyList[index1].id
                                }
                            }
                        }

                        // The grid uses 5 columns on tablets and 3 otherwise.
                        headerText.itemList.layoutManager = GridLayoutManager(
                            this,
                            if (SharedData.checkForTablet(this)) 5 else 3,
                        )
                        currencyAdapter = CurrencyAdapter(
                            this,
                            currencyList,
                            FilterChooserCallback(this, 10),
                        )
                        // The selected position is set before the adapter is attached, so the
                        // initial layout already shows the highlight.
                        currencyAdapter!!.selectedPosition = selectedCurrencyIndex
                        currencyAdapter!!.notifyDataSetChanged()
                        headerText.itemList.adapter = currencyAdapter
                    }

                    headerText.primaryInput.addTextWatcher(
                        FilterTextWatcher(this, index, headerText, 0),
                    )
                    headerText.secondaryInput.addTextWatcher(
                        FilterTextWatcher(this, index, headerText, 1),
                    )

                    // For items whose age is "new", the range is stored as JSON text under the
                    // item's main filter key. Example: "[\"100\",\"500\"]" fills 100 and 500. When
                    // no value is stored, the text is "", which throws JSONException, so both
                    // fields stay empty.
                    if (this.sortFilterItems?.get(index)?.getFilterAge().equals(
                            "new",
                            ignoreCase = true,
                        )
                    ) {
                        currentValue =
                            findPropertyRawValue(this.sortFilterItems?.get(index)?.getMainFilter()!!)

                        try {
                            val jsonArray = JSONArray(currentValue)

                            headerText.primaryInput.setText(jsonArray.getString(0))
                            headerText.secondaryInput.setText(jsonArray.getString(1))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        headerText.primaryInput.setText(
                            findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!),
                        )
                        headerText.secondaryInput.setText(
                            findPropertyValue(this.sortFilterItems?.get(index)?.getFilterSecondLevelId()!!),
                        )
                    }
                    filtersContainer?.addView(headerText.root)
                }

                "3" -> {
                    val headerText = LayoutFilterTextFieldBinding.inflate(layoutInflater)

                    val filterType = this.sortFilterItems?.get(index)?.getFilterTextFieldType()

                    headerText.first.setFilterValue(filterType)
                    headerText.third.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    headerText.first.setHint(this.sortFilterItems?.get(index)?.getFilterHintEnglish())
                    headerText.third.tag = this.sortFilterItems?.get(index)?.getFilterErrorMsg()

                    // The comparison is case-sensitive, so only exactly "number" gives a numeric
                    // keyboard.
                    if (this.sortFilterItems?.get(index)?.getFilterTextFieldType().equals("number", ignoreCase = false)) {
                        headerText.first.setInputType(InputType.TYPE_CLASS_NUMBER)
                    } else {
                        headerText.first.setInputType(InputType.TYPE_CLASS_TEXT)
                    }

                    headerText.first.addTextWatcher(FilterTagWatcher(this, index, headerText))

                    currentValue = findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    // An empty stored value leaves the field untouched.
                    if (currentValue != "") {
                        headerText.first.setText(currentValue)
                    }

                    filtersContainer?.addView(headerText.holder)
                }

                "4" -> {
                    val headerText = LayoutFilterTextFieldBinding.inflate(layoutInflater)

                    headerText.third.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    val errorMsg = this.sortFilterItems?.get(index)?.getFilterErrorMsg()
                    headerText.first.tag = errorMsg

                    val hint = this.sortFilterItems?.get(index)?.getFilterHintEnglish()
                    headerText.first.setHint(hint)

                    headerText.first.setFilterValue(this.sortFilterItems?.get(index)?.getFilterTextFieldType())

                    textFieldList.add(headerText.first)

                    if (this.sortFilterItems?.get(index)?.getFilterTextFieldType().equals("number", ignoreCase = false)) {
                        headerText.first.setInputType(InputType.TYPE_CLASS_NUMBER)
                    } else {
                        headerText.first.setInputType(InputType.TYPE_CLASS_TEXT)
                    }

                    headerText.first.addTextWatcher(FilterFormTextWatcher(this, index, 4))

                    // The subtitle is shown under the field only when it is not empty.
                    val numberEg = this.sortFilterItems?.get(index)?.getFilterSubtitle()!!
                    if (numberEg.isNotEmpty()) {
                        headerText.second.text = numberEg
                        headerText.second.visibility = CustomTextView.VISIBLE
                    } else {
                        headerText.second.visibility = CustomTextView.GONE
                    }

                    currentValue = findPropertyValue(this.sortFilterItems?.get(index)?.getFilterId()!!)
                    if (!currentValue.equals("", ignoreCase = true)) {
                        headerText.first.setText(currentValue)
                    } else {
                        headerText.first.setText("")
                    }

                    filtersContainer?.addView(headerText.holder)
                }

                "5" -> {
                    val headerText = HeaderBinding.inflateWithIcon(layoutInflater)

                    val titleText = headerText.titleText
                    val button = headerText.chooserButton as CustomCardIconifiedTextView

                    titleText.tag = button

                    button.setCustomBackground(
                        if (isNightMode) {
                            com.beldetro.pro.uikit.R.drawable.cc_ui_location_night_theme
                        } else {
                            com.beldetro.pro.uikit.R.drawable.cc_ui_location_light_theme
                        },
                    )

                    titleText.text = this.sortFilterItems?.get(index)?.getFilterTitleEnglish()

                    button.setOnClickListener(
                        com.beldetro.pro.uikit.ui_components.messages.message_list.ItemClickListener(
                            this,
                            headerText,
                            index,
                            1,
                        ),
                    )

                    val mainFilterKey = this.sortFilterItems?.get(index)?.getFilterId()!!
                    val latKey = this.sortFilterItems?.get(index)?.getFilterLatitude()!!
                    val lngKey = this.sortFilterItems?.get(index)?.getFilterLongitude()!!

                    var propertyValue = Property()
                    var filterId: String?
                    val propertyCount: Int
                    propertyCount = properties.size
                    // The first property matching the filter id ignoring case is stored again with
                    // the item's own latitude and longitude keys, and supplies the displayed
                    // value.
                    for (i in 0..<propertyCount) {
                        filterId = mainFilterKey
                        propertyValue = properties.get(i)

                        if (filterId.equals(
                                propertyValue.getFilterId(),
                                ignoreCase = true,
                            )
                        ) {
                            putLocationProperty(
                                filterId,
                                propertyValue.getSelectedIdValue(),
                                latKey,
                                propertyValue.getLatitude(),
                                lngKey,
                                propertyValue.getLongitude(),
                                propertyValue.getValue(),
                            )

                            currentValue = propertyValue.getValue()
                            break
                        }
                    }

                    // currentValue was reset to "" for this row, so an empty value means no match
                    // or an empty stored name, and the error message is queued.
                    if (currentValue.isEmpty()) {
                        addedErrorFilterIds.add(this.sortFilterItems!![index].filterErrorMsg)
                    }

                    filtersContainer?.addView(headerText.root)
                }
            }
        }
    }

    /**
     * A non-empty value makes the item the selectedFilterItem, stores the value on it and shows
     * the formatted text. An empty value only clears the button text and leaves selectedFilterItem
     * as it was.
     */
    fun bindFilterButton(
        sortFilterItem: SortByFilterItem,
        currentValue: String,
        button: CustomButton,
    ) {
        if (currentValue.isNotEmpty()) {
            selectedFilterItem = sortFilterItem
            sortFilterItem.selectedFilterItems = currentValue
            button.text = FilterFormatter.formatFilterItem(selectedFilterItem!!, this, false, "")
        } else {
            button.text = currentValue
        }
    }

    /**
     * A category was picked in the filter list: the filters of that category are loaded in place
     * of the current ones.
     */
    fun onPropertySubcategoryChosen() {
        categoryId = propertySubcategoryId
        // The new category id is what requestAdvFilters sends, so the assignment has to come
        // first.
        requestAdvFilters()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 0

        /**
         * Merges one end of a range into the stored pair. Example: stored "[\"100\",\"\"]" with
         * operationFlag 1 and value "50" becomes ["100","50"]. Both ends are set and 100 > 50, so
         * the error text is the filter name followed by the filter_error string. The operationFlag
         * must be 0 or 1, or the array index throws.
         */
        fun storeFilterValue(
            context: FilterChooserNew,
            filterName: String,
            filterId: String,
            filterValue: String,
            operationFlag: Int,
        ) {
            // The raw lookup reads the pair without findPropertyValue's rewrite. A stored value
            // that is not a two-element JSON array leaves both ends "".
            val currentFilterData = context.findPropertyRawValue(filterId)
            val filterValues = arrayOf("", "")

            if (currentFilterData.isNotEmpty()) {
                try {
                    val jsonArray = JSONArray(currentFilterData)

                    filterValues[0] = jsonArray.getString(0)
                    filterValues[1] = jsonArray.getString(1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            filterValues[operationFlag] = filterValue

            var filterErrorMsg = ""
            if (filterValues[0].isNotEmpty() && filterValues[1].isNotEmpty()) {
                try {
                    // Ends that are not integers, such as "1.5", throw NumberFormatException. It
                    // is caught, so no error text is set.
                    if (filterValues[0].toInt() > filterValues[1].toInt()) {
                        filterErrorMsg = "$filterName ${context.getString(R.string.filter_error)}"
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            val jsonArray = JSONArray(filterValues.copyOf(2).toList())

            // Same replacement rule as setFilterValue: older entries are removed only when
            // filterJson already has the id.
            if (context.filterJson.has(filterId)) {
                context.filterJson.remove(filterId)

                context.properties.removeAll { it.filterId == filterId }
            }

            val property = Property()

            property.setFilterId(filterId)
            // The range is kept as JSON text, e.g. ["100","50"], in both the id value and the
            // display value. filterJson gets the JSONArray itself rather than a string. The range
            // error lives on the Property, not in addedErrorFilterIds.
            property.setSelectedIdValue(jsonArray.toString())
            property.setValue(jsonArray.toString())
            property.setFilterError(filterErrorMsg)
            context.properties.add(property)

            try {
                context.filterJson.put(filterId, jsonArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Sets or clears the range error on the first property whose filterId equals filterId
         * exactly, case-sensitive unlike the other lookups. With isFirstValueCheck the stored
         * value is checked against firstValue as a lower bound, otherwise as an upper bound.
         * Example: a stored value of "30" with firstValue "50" and the check on fails because 30 <
         * 50.
         */
        fun updateRangeError(
            context: FilterChooserNew,
            filterId: String,
            filterName: String,
            firstValue: String,
            isFirstValueCheck: Boolean,
        ) {
            val propertyList = context.properties
            var property: Property? = null

            for (index in propertyList.indices) {
                property = propertyList[index]

                if (property.getFilterId() == filterId) {
                    // If either value is empty, the error is cleared. If either is not an integer,
                    // the existing error is left as it was.
                    if (property.getValue().isNotEmpty() && firstValue.isNotEmpty()) {
                        try {
                            val errorMessage = if (isFirstValueCheck) {
                                if (property.getValue().toInt() < firstValue.toInt()) {
                                    "$filterName ${context.getString(R.string.filter_error)}"
                                } else {
                                    ""
                                }
                            } else {
                                if (property.getValue().toInt() > firstValue.toInt()) {
                                    "$filterName ${context.getString(R.string.filter_error)}"
                                } else {
                                    ""
                                }
                            }

                            property.setFilterError(errorMessage)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    } else {
                        property.setFilterError("")
                    }
                    propertyList[index] = property
                    break
                }
            }
        }
    }
}
