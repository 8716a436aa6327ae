/*
 * Builds and edits an ad's filter values. It takes the category id, filter JSON and property list
 * from the host activity, which must be either AddEditAdvertiseActivityNew or EditFilterActivity,
 * since any other host fails the casts. It then requests the filter definitions from the server
 * through ApiResponseHandler. Every chosen value lives in two stores kept in step by putFilter,
 * putLocationFilter and updateRange: filterJson, which maps filter ids to selected ids, and
 * properties, which holds the display value and error of each filter. List choices open
 * FurnishedChooser, whose results return through FilterResultCallback. loadFilters must run after
 * onCreateView, because it dereferences submitButton with !!.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import binding.HeaderBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.gson.Gson
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardIconifiedTextView
import com.ralvodex.filters.FurnishedChooser
import com.ralvodex.models.Property
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.activities.EditFilterActivity
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CustomButton
import app.dispatch.ClickDispatcher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class AdFilterFragment : BaseFragment() {

    var currentCategory: String? = null

    var secondaryButton: CustomButton? = null
    var container: LinearLayout? = null

    /**
     * Messages are kept free of duplicates by addErrorMessage; hideErrorViews removes them again.
     */
    var errorMessages = ArrayList<String>()

    /**
     * Keyed by filter id. Range filters store a JSONArray here, and every other filter stores a
     * string.
     */
    var filterJson = JSONObject()

    var isAddMode = true

    var lastValue = ""
    var previousValue = ""

    val subcategoriesKey = "Subcategories"
    val subsubcategoriesKey = "subsubCategories"
    val subsubsubcategoriesKey = "subsubsubCategories"
    val citiesKey = "Cities"
    val regionsKey = "Regions"
    val motorListKey = "motorList"
    val modelListKey = "modelList"
    val subModelListKey = "subModelList"
    val customKey = "Custom"
    val adTypeKey = "adType"

    var draftText1 = ""
    var draftText2 = ""
    var draftText3 = ""
    var draftText4 = ""

    var headerView: CustomCardIconifiedTextView? = null
    var filterButton: CustomButton? = null
    var toggleButton: CustomButton? = null
    var submitButton: CustomCardButton? = null
    var progressBar: ProgressBar? = null
    var nightMode = false
    var timestamp: Long = 0
    var filterItems: List<SortByFilterItem>? = null
    var properties: ArrayList<Property> = ArrayList()
    var visibleFilters: ArrayList<Any> = ArrayList()
    var pendingItems: ArrayList<com.ralvodex.models.CategorySortByFilters>? = null

    /**
     * Shows or hides toggleButton together with the sibling placed just before it in the same
     * parent, and clears the button text. At child index 0 there is no previous sibling, so only
     * the button changes. Nothing happens when toggleButton is null or has no ViewGroup parent.
     */
    fun setButtonVisible(visible: Boolean) {
        val button = toggleButton ?: return
        button.text = ""

        (button.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(button)
            if (visible) {
                button.visibility = View.VISIBLE
                if (index > 0) parent.getChildAt(index - 1).visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
                if (index > 0) parent.getChildAt(index - 1).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        AppUtility.applyTheme(hostActivity)
        val view = inflater.inflate(R.layout.fragment_ad_filter, container, false)
        nightMode = LocaleHelper.isNightMode(hostActivity)

        this.container = view.findViewById(R.id.fragment_holder)

        submitButton = view.findViewById(R.id.save_filter_btn)
        // When hosted by EditFilterActivity the submit button starts hidden.
        if (hostActivity is EditFilterActivity) submitButton?.visibility = View.GONE

        progressBar = view.findViewById(R.id.progress_bar_id)

        return view
    }

    /**
     * The launchers are registered as property initializers, because registerForActivityResult
     * must be called while the fragment is being created. Each one passes its own index to
     * FilterResultCallback. All three chooser methods below launch resultLauncher8, so the index
     * cannot tell the chooser levels apart.
     */
    val resultLauncher0 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 0))
    val resultLauncher1 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 1))
    val resultLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 2))
    val resultLauncher3 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 3))
    val resultLauncher4 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 4))
    val resultLauncher5 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 5))
    val resultLauncher6 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 6))
    val resultLauncher7 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 7))
    val resultLauncher8 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 8))
    val resultLauncher9 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultCallback(this, 9))

    /**
     * Returns the selected category of the host activity as an Int. loadFilters sends it to the
     * server as a string.
     */
    val activityValue: Int
        get() {
            return if (hostActivity is AddEditAdvertiseActivityNew) {
                (hostActivity as AddEditAdvertiseActivityNew).selectedCategory
            } else {
                (hostActivity as EditFilterActivity).categoryId
            }
        }

    /**
     * Resets the add-mode state, reloads filterJson and properties from the host, clears the
     * visible filters and errors, then requests the filter definitions. If the host's JSON fails
     * to parse, filterJson keeps its previous content.
     */
    fun loadFilters() {
        submitButton?.visibility = View.GONE
        isAddMode = true

        try {
            filterJson = if (hostActivity is AddEditAdvertiseActivityNew) {
                JSONObject((hostActivity as AddEditAdvertiseActivityNew).filterJson)
            } else {
                JSONObject((hostActivity as EditFilterActivity).filterJson)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        properties = (if (hostActivity is AddEditAdvertiseActivityNew) {
            (hostActivity as AddEditAdvertiseActivityNew).propertyList
        } else {
            (hostActivity as EditFilterActivity).propertyList
        }) as ArrayList<Property>

        visibleFilters = ArrayList()
        errorMessages = ArrayList()

        // isAddMode was set to true just above, so the request always uses "add" here.
        val mode = if (isAddMode) "add" else "view"
        ApiRequests.fetchAdvFilters(hostActivity, "" + activityValue, mode, ApiResponseHandler(this, 1))

        submitButton!!.setOnClickListener(ClickDispatcher(this, 18))

        if (isAddMode) {
            if (hostActivity is EditFilterActivity) {
                submitButton!!.setText(2132085605)
            } else {
                submitButton!!.setText(getString(2132084485))
            }
        }
    }

    /**
     * Looks up the first property whose filterId matches, ignoring case. An absent filter and an
     * empty value both return "".
     */
    fun getFilterValue(filterKey: String): String {
        for (i in properties.indices) {
            if (filterKey.equals(properties[i].filterId, ignoreCase = true)) {
                return properties[i].value
            }
        }
        return ""
    }

    /**
     * Uses the same lookup as getFilterValue, but also writes the found entry back through
     * putFilter. That call removes the entry and appends it again, which moves it to the end of
     * properties and refreshes filterJson. The method returns right after the call, so the loop
     * never keeps iterating over the changed list.
     */
    fun getSavedValue(filterKey: String): String {
        Property()
        for (i in properties.indices) {
            if (filterKey.equals(properties[i].filterId, ignoreCase = true)) {
                val property = properties[i]
                putFilter(filterKey, property.selectedIdValue, property.value)
                return property.value
            }
        }
        return ""
    }

    fun getSelectedIdValue(filterKey: String): String {
        val property = Property()
        for (i in properties.indices) {
            if (filterKey.equals(properties[i].filterId, ignoreCase = true)) {
                return properties[i].selectedIdValue
            }
        }
        return ""
    }

    fun addErrorMessage(text: String) {
        if (!errorMessages.contains(text)) errorMessages.add(text)
    }

    /**
     * filterItems must already be set. Only the third-level error message of the item at position
     * is removed from errorMessages.
     */
    fun hideErrorViews(position: Int, einfo: HeaderBinding) {
        if (errorMessages.contains(filterItems!![position].filterThirdLevelErrorMsg))
            errorMessages.remove(filterItems!![position].filterThirdLevelErrorMsg)

        einfo.messageText.visibility = View.GONE
        einfo.actionButton.visibility = View.GONE
    }

    /**
     * Marks a filter as hidden with the key "<source>_hide" set to "0". For example, source
     * "Cities" gives "Cities_hide". When hide is false that key is removed.
     */
    fun setHidden(source: String, hide: Boolean) {

        try {
            filterJson?.let {
                if (hide) it.put(
                    "${source}_hide",
                    "0"
                ) else it.remove("${source}_hide")
            }
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Replaces any earlier entry for filterId, in properties even when filterJson lacks the key.
     * With org.json, putting a null selectedIdValue removes the key, so properties can hold an
     * entry that filterJson lacks.
     */
    fun putFilter(filterId: String, selectedIdValue: String?, value: String?) {
        val property: Property?

        if (filterJson!!.has(filterId)) {
            filterJson!!.remove(filterId)
        }
        // This removal matches the id exactly, unlike the lookups above, which ignore case.
        properties.removeAll { it.filterId == filterId }
        property = Property()
        property.setFilterId(filterId)
        property.setSelectedIdValue(selectedIdValue)
        property.setValue(value)

        properties.add(property)

        try {
            filterJson!!.put(filterId, selectedIdValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Works like putFilter but also stores the coordinates under their own keys. The old latKey
     * and lngKey entries are removed only when filterId is already present, and all three keys are
     * then written again.
     */
    fun putLocationFilter(
        filterId: String,
        selectedIdValue: String?,
        latKey: String,
        lat: String,
        lngKey: String,
        lng: String,
        value: String?
    ) {
        val property: Property?
        if (filterJson!!.has(filterId)) {
            filterJson!!.remove(filterId)
            filterJson!!.remove(latKey)
            filterJson!!.remove(lngKey)
        }
        properties.removeAll { it.filterId == filterId }
        property = Property()
        property.setFilterId(filterId)
        property.setSelectedIdValue(selectedIdValue)
        property.setLatitude(lat)
        property.setLongitude(lng)
        property.setValue(value)

        properties.add(property)

        try {
            filterJson!!.put(filterId, selectedIdValue)
            filterJson!!.put(latKey, lat)
            filterJson!!.put(lngKey, lng)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the item's list values, in English when the device language is "en". The list is
     * serialized to shared preferences under "custom_values", replacing any earlier list, rather
     * than being put in the intent. The chooser also receives the stored selected id and error
     * text for this filter id, and opens with a slide-up animation.
     */
    fun openFirstLevelChooser(position: Int) {
        val parsedItems =
            CategoryJsonParser.parseFilterItems(filterItems!![position].filterListValues, Locale.getDefault().language == "en")
        val json = Gson().toJson(parsedItems)
        SharedPreferencesHelper.getInstance().setString("custom_values", json)
        val intent = Intent(hostActivity, FurnishedChooser::class.java)
        intent.putExtra("isAddAdvertise", isAddMode)
        intent.putExtra("filter_error", filterItems!![position].filterErrorMsg)
        intent.putExtra("filter_id", filterItems!![position].filterId)
        intent.putExtra("filter_name", filterButton?.hintText)
        intent.putExtra("filter_id_value", getSelectedIdValue(filterItems!![position].filterId))
        intent.putExtra("applyCornerRadius", true)

        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.slide_up, R.anim.slide_down
        )

        resultLauncher8.launch(intent, options)
    }

    /**
     * Same as the first-level chooser, but uses the second-level list, id and error message, and
     * takes the hint from the given button.
     */
    fun openSecondLevelChooser(position: Int, button: CustomButton) {
        val parsedItems =
            CategoryJsonParser.parseFilterItems(filterItems!![position].filterSecondLevelListValue, Locale.getDefault().language == "en")
        val json = Gson().toJson(parsedItems)
        SharedPreferencesHelper.getInstance().setString("custom_values", json)
        val intent = Intent(hostActivity, FurnishedChooser::class.java)
        intent.putExtra("isAddAdvertise", isAddMode)
        intent.putExtra("filter_error", filterItems!![position].filterSecondLevelErrorMsg)
        intent.putExtra("filter_id", filterItems!![position].filterSecondLevelId)
        intent.putExtra("filter_name", button.hintText)
        intent.putExtra(
            "filter_id_value",
            getSelectedIdValue(filterItems!![position].filterSecondLevelId)
        )
        intent.putExtra("applyCornerRadius", true)

        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.slide_up, R.anim.slide_down
        )

        resultLauncher8.launch(intent, options)
    }

    /**
     * Same as the second-level chooser, but uses the third-level list, id and error message.
     */
    fun openThirdLevelChooser(position: Int, button: CustomButton) {
        val parsedItems =
            CategoryJsonParser.parseFilterItems(filterItems!![position].filterThirdLevelListValues, Locale.getDefault().language == "en")
        val json = Gson().toJson(parsedItems)
        SharedPreferencesHelper.getInstance().setString("custom_values", json)
        val intent = Intent(hostActivity, FurnishedChooser::class.java)
        intent.putExtra("isAddAdvertise", isAddMode)
        intent.putExtra("filter_error", filterItems!![position].filterThirdLevelErrorMsg)
        intent.putExtra("filter_id", filterItems!![position].filterThirdLevelId)
        intent.putExtra("filter_name", button.hintText)
        intent.putExtra("filter_id_value", getSelectedIdValue(filterItems!![position].filterThirdLevelId))
        intent.putExtra("applyCornerRadius", true)

        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.slide_up, R.anim.slide_down
        )

        resultLauncher8.launch(intent, options)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        // Sets the error of the stored value of filterId when it lies below (isMinimum) or above the limit.
        @JvmStatic
        fun validateLimit(
            fragment: AdFilterFragment,
            filterId: String,
            label: String,
            limit: String,
            isMinimum: Boolean
        ) {
            // Acts only on the first property with an exact filterId match. For example, with
            // isMinimum true, value "5" and limit "10", 5 < 10 sets the error to label plus the
            // message. If the value is not numeric, the exception is caught and the old error
            // stays. An empty value or limit clears the error.
            for (i in 0 until fragment.properties.size) {
                val property = fragment.properties[i]
                if (property.filterId != filterId) continue

                val value = property.value
                if (value.length > 0 && limit.length > 0) {
                    try {
                        property.setFilterError(
                            if (if (isMinimum) value.toInt() < limit.toInt() else value.toInt() > limit.toInt())
                                label + " " + fragment.getString(2132084450)
                            else ""
                        )
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                } else {
                    property.setFilterError("")
                }
                fragment.properties[i] = property
                break
            }
        }

        // Stores one end (index 0 = min, 1 = max) of a range filter and flags a minimum above the maximum.
        @JvmStatic
        fun updateRange(fragment: AdFilterFragment, label: String, filterId: String, value: String, index: Int) {
            // For example, with a stored value of ["10",""], index 1 and value "5", parts become
            // ["10","5"]. Since 10 > 5, an error is set. index must be 0 or 1, or the array write
            // throws. If the stored JSON fails to parse partway, parts keeps whatever was read
            // before the failure.
            val current = fragment.getFilterValue(filterId)
            val parts = arrayOf("", "")
            var error = ""
            if (current.length > 0) {
                try {
                    val saved = JSONArray(current)
                    parts[0] = saved.getString(0)
                    parts[1] = saved.getString(1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            parts[index] = value
            if (parts[0].length > 0 && parts[1].length > 0) {
                try {
                    if (parts[0].toInt() > parts[1].toInt()) {
                        error = label + " " + fragment.getString(2132084450)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            val array = JSONArray(listOf(*parts))
            // The old property is dropped only when filterJson already has the key. Otherwise an
            // earlier properties entry for this id can remain next to the new one.
            if (fragment.filterJson.has(filterId)) {
                fragment.filterJson.remove(filterId)
                fragment.properties.removeAll { it.filterId == filterId }
            }
            val property = Property()
            property.setFilterId(filterId)
            // properties holds the array as a string, while filterJson below receives the
            // JSONArray itself.
            property.setSelectedIdValue(array.toString())
            property.setValue(array.toString())
            property.setFilterError(error)
            fragment.properties.add(property)
            try {
                fragment.filterJson.put(filterId, array)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * A field counts as having a third level when its third-level id is non-empty.
         */
        @JvmStatic
        fun hasThirdLevel(field: SortByFilterItem): Boolean {
            return field.filterThirdLevelId.isNotEmpty()
        }
    }
}
