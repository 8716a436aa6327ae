/*
 * Shows a bottom-sheet dialog for editing one search filter. The filter can be a numeric or year
 * range (type "2"), a single text value (type "3") or a tagged text value (type "4"). onCreateView
 * reads the filter model, the current filter JSON and a Gson-serialized property list from the
 * fragment arguments, then calls the matching bind method, which shows the right layout and
 * prefills it. Two stores are edited together: filterJson maps each filter id to its selected id
 * value, and propertyList holds Property records with the value shown to the user. The apply
 * button validates and saves the inputs, the reset button clears them and rebinds with back =
 * true, and both then call submitFilter.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.isDigitsOnly
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.CurrencyAdapter
import app.filter.CompatUtils
import app.filter.MotorDataSheet
import app.binding2.FilterFormBinding
import app.drawable.RoundedDrawable

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.RangeSlider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomEditText
import com.ralvodex.models.Currency
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser

import java.util.Calendar

import kotlin.math.max

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance edits the single filter described by filterItem. The bind methods, the click
 * listeners and the companion helpers all read and write the same filterJson and propertyList.
 */
class FilterBottomSheetFragment : MotorDataSheet(){


    /**
     * Inflated in onCreateView. The bind methods cast its generic view fields to concrete widget
     * types, so they can only run after inflation.
     */
    lateinit var binding: FilterFormBinding

    /**
     * Assigned in onViewCreated by casting the dialog built in onCreateDialog.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Position in currencies of the highlighted currency. It starts at 0 and is overwritten in
     * bindRangeFilter when the argument id matches a currency or a currency is flagged as default.
     */
    var selectedCurrencyIndex:Int =  defaultIndex
    /**
     * Created only when the filter is "priceFrom"; stays null for every other filter.
     */
    private var currencyAdapter: CurrencyAdapter?=null
    /**
     * While this is false and the arguments carry "filter_currency_id", bindRangeFilter selects
     * the currency by that id instead of by the default flag.
     */
    var currencyArgConsumed = false
    /**
     * Set from LocaleHelper in onCreateView. It picks the background resource of the text and
     * tagged inputs.
     */
    private var isNightMode = false
    /**
     * Last value read back from propertyList for this filter. bindRangeFilter, bindTextFilter and
     * bindTaggedFilter all use it.
     */
    private var currentValue: String = ""
    /**
     * Maps filter id to selectedIdValue. It is replaced by the "filte_json" argument when that
     * argument parses.
     */
    var filterJson = org.json.JSONObject()
    /**
     * Records that sit beside filterJson and hold the display value and any validation error.
     * Filled from the "propertyListJson" argument.
     */
    val propertyList: MutableList<Property> = mutableListOf()
    // sheet state listener
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomsheet: View, newstate: Int) {

        }

        // slideOffset runs from -1 (hidden) through 0 (collapsed) up to 1 (expanded). Dragging
        // below -0.7, i.e. more than 70% of the way down to hidden, dismisses the sheet.
        override fun onSlide(bottomsheet: View, progress: Float) {
            if (progress < -0.7) {
                dismiss()
            }
        }
    }

    /**
     * An empty model that onCreateView replaces with the one passed in the arguments.
     */
    var filterItem: SortByFilterItem = SortByFilterItem()
    var filterListener: FilterValueListener?=null
    /**
     * Cleared at the start of each bindRangeFilter, so a rebind after reset does not add the
     * currency list a second time.
     */
    private val currencies = ArrayList<Currency>()
    /**
     * -1 until bindRangeFilter finds a currency by the argument id or by the default flag.
     */
    var selectedCurrencyId: Int = -1
    var selectedCurrencyName: String = ""

    /**
     * Returns the value of the first property whose filterId matches, ignoring case, or "" when
     * none matches. It also re-saves that entry through saveFilter, so the record moves to the end
     * of propertyList and filterJson gets filterId -> selectedIdValue again.
     */
    private fun restoreFilterValue(filterId: String?): String {
        var result = ""
        val list = propertyList

        for (i in list.indices) {
            if (filterId.equals(list[i].filterId, ignoreCase = true)) {
                result = list[i].value

                saveFilter(filterId!!, list[i].selectedIdValue, list[i].value)
                // Stop at once: saveFilter has just removed and re-appended records, so the
                // indices being walked no longer match the list.
                break
            }
        }


        return result
    }

    /**
     * Same lookup as restoreFilterValue but read-only: the first case-insensitive match's value,
     * or "" when none matches.
     */
    fun getFilterValue(filterId: String?): String {
        var result = ""
        val list = propertyList
        for (i in list.indices) {
            if (filterId.equals(list[i].filterId, ignoreCase = true)) {
                result = list[i].value
                break
            }
        }
        return result
    }

    /**
     * Touches propertyList only when filterJson holds the key. It then deletes every record with a
     * matching id, not just the first.
     */
    private fun removeFilter(filterId: String?) {

        if (filterJson.has(filterId)) {
            filterJson.remove(filterId)
            var i = 0
            while (i < propertyList.size) {
                if (propertyList[i].filterId.equals(filterId, ignoreCase = true)) {
                    propertyList.removeAt(i)
                    // After removeAt the next record slides into slot i, so stepping back
                    // re-checks that slot. Example: for ids [a, b, b, c] and key b, i=1 is
                    // removed, i returns to 1 and catches the second b.
                    i--
                }
                i++
            }
        }
    }

    /**
     * back is true when called from reset: stored values are dropped first and the inputs show the
     * range defaults. When back is false, saved values are restored. The price filter also gets a
     * currency picker, and the manufacture-year filter also gets a slider.
     */
    fun bindRangeFilter(back: Boolean) {
        currencies.clear()
        (binding.view4 as CustomCardEditText).setFilterValue(filterItem.filterTextFieldType)
        // For the "number" field type this sets a numeric keyboard and a NumericInputFilter on
        // both ends.
        configureInputType(
            (binding.view4 as CustomCardEditText).editText, filterItem.filterTextFieldType, filterItem.mainFilter
        )

        (binding.view2 as CustomCardEditText).setFilterValue(filterItem.filterTextFieldType)
        configureInputType(
            (binding.view2 as CustomCardEditText).editText, filterItem.filterTextFieldType, filterItem.mainFilter
        )

        (binding.view4 as CustomCardEditText).setHint(filterItem.filterHintEnglish)
        (binding.view2 as CustomCardEditText).setHint(filterItem.filterSecondLevelHintEnglish)

        // The subtitle row is hidden entirely when the model has no subtitle.
        if (filterItem.filterSubtitle.isNotEmpty()) {
            binding.textView2.text = filterItem.filterSubtitle
        } else {
            binding.textView2.visibility = View.GONE
        }

        // Only the price filter shows the currency list and its label.
        if (filterItem.filterId.equals("priceFrom", ignoreCase = true)) {

            binding.textView1.visibility = View.VISIBLE
            (binding.view6 as RecyclerView).visibility = View.VISIBLE

            binding.linearLayout4.visibility = View.VISIBLE

            // Currencies come from JSON cached in shared preferences. Unparsable JSON yields an
            // empty list, and then the selection loop below never runs.
            val currencyStr = SharedPreferencesHelper.getInstance().getString("CurrencyJson", "")
            val dataList: MutableList<Currency> = try {
                val jsonObject = JSONObject(currencyStr)
                CategoryJsonParser.parseCurrencyData(jsonObject)!!.data
            } catch (e: JSONException) {
                ArrayList()
            }

            currencies.addAll(dataList)

            // While the argument is unconsumed, the index follows the currency whose id equals
            // "filter_currency_id"; otherwise the last currency with isDefault == 1 wins. The name
            // is recomputed on every pass from the current index, so after the loop it matches the
            // final choice. Example: ids [3, 5, 7] and argument 5 give index 1 and currency 5's
            // name. With no match the index keeps its earlier value, 0 at first.
            for ( i in currencies.indices) {
                if (arguments?.containsKey("filter_currency_id") == true && !currencyArgConsumed) {
                    selectedCurrencyId = arguments?.getInt("filter_currency_id")!!
                    if (selectedCurrencyId == currencies[i].id) {
                        selectedCurrencyIndex = i
                    }
                } else {
                    if (currencies[i].isDefault == 1) {
                        selectedCurrencyIndex = i
                        selectedCurrencyId = currencies[i].id
                    }
                }

                // Uses the Arabic name when the app language is "ar", and the English name for any
                // other language.
                selectedCurrencyName = if (LocaleHelper.getLanguage(requireActivity()) == "ar") {
                    currencies[selectedCurrencyIndex].nameAr
                } else {
                    currencies[selectedCurrencyIndex].nameEn
                }
            }

            // Tablets get five currency columns and phones three.
            if (SharedData.checkForTablet(requireActivity())) {
                (binding.view6 as RecyclerView).layoutManager = GridLayoutManager(requireActivity(), 5)
            } else {
                (binding.view6 as RecyclerView).layoutManager = GridLayoutManager(requireActivity(), 3)
            }

            currencyAdapter = CurrencyAdapter(
                requireActivity(), currencies, com.google.firebase.crashlytics.internal.common.CallbackDispatcher(this, 15)
            )

            // The highlight is set before the adapter is attached, so the first layout already
            // shows the chosen currency.
            currencyAdapter!!.selectedPosition = selectedCurrencyIndex
            currencyAdapter!!.notifyDataSetChanged()

            (binding.view6 as RecyclerView).adapter = currencyAdapter
        }

        (binding.view4 as CustomCardEditText).addTextWatcher(
            PriceFilterTextWatcher(this, 0)
        )

        (binding.view2 as CustomCardEditText).addTextWatcher(
            PriceFilterTextWatcher(this, 1)
        )


        // The id is compared case-sensitively, unlike most filter ids in this class.
        if (filterItem.filterId == "manfactureYearFrom") {
            (binding.view3 as RangeSlider).visibility = View.VISIBLE

            val activeColor: Int = ContextCompat.getColor(requireContext(), 2131099936)

            val inactiveColor: Int = ContextCompat.getColor(requireContext(), 2131099935)

            (binding.view3 as RangeSlider).trackActiveTintList = (ColorStateList.valueOf(activeColor))

            (binding.view3 as RangeSlider).trackInactiveTintList = (ColorStateList.valueOf(inactiveColor))

            // The upper bound defaults to next calendar year when unset. The lower bound defaults
            // to 1950 when it is unset or "0".
            var theMaxValue: String =
                if (filterItem.maxValue.isNullOrEmpty()) (Calendar.getInstance()[Calendar.YEAR] + 1).toString() else filterItem.maxValue
            var theMinValue: String =
                if (filterItem.minValue.isNullOrEmpty() || filterItem.minValue == "0") "1950" else filterItem.minValue

            // RangeSlider requires valueFrom to be less than valueTo, so equal bounds lower the
            // minimum by one. Example: "2020" and "2020" become 2019..2020.
            if (theMaxValue.equals(theMinValue, ignoreCase = true)) {
                theMinValue = (theMinValue.toInt() - 1).toString()
            }

            (binding.view3 as RangeSlider).valueFrom = (theMinValue.toFloat())
            (binding.view3 as RangeSlider).valueTo = (theMaxValue.toFloat())

            // Both thumbs start at the ends of the range until saved values are applied below.
            val inputValues = ArrayList<Float>()
            inputValues.add(theMinValue.toFloat())
            inputValues.add(theMaxValue.toFloat())

            (binding.view3 as RangeSlider).setValues(*inputValues.toTypedArray())

            (binding.view3 as RangeSlider).thumbStrokeColor = (ColorStateList.valueOf(activeColor))

            (binding.view3 as RangeSlider).haloTintList = (ColorStateList.valueOf(inactiveColor))

            (binding.view4 as CustomCardEditText).editText.isEnabled = (true)
            // Assigning filters replaces the array set by configureInputType, so the year fields
            // end up with only this four-character limit.
            val maxLength = 4
            (binding.view4 as CustomCardEditText).editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            (binding.view2 as CustomCardEditText).editText.isEnabled = (true)
            val maxLengthTo = 4
            (binding.view2 as CustomCardEditText).editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthTo))

            (binding.view3 as RangeSlider).addOnChangeListener(
                PriceRangeChangeListener(
                    this
                )
            )

            // Filters with filterAge "new" store both ends under mainFilter as a JSON pair
            // ["from","to"]. Other filters store each end under its own id, filterId and
            // filterSecondLevelId.
            if (filterItem.filterAge.equals("new", ignoreCase = true)) {
                if (back) {
                    // Reset drops the stored pair and shows the full year range.
                    removeFilter(filterItem.mainFilter)
                    (binding.view4 as CustomCardEditText).text = (theMinValue)

                    (binding.view2 as CustomCardEditText).text = (theMaxValue)

                    (binding.view3 as RangeSlider).setValues(theMinValue.toFloat(), theMaxValue.toFloat())
                } else {
                    // When nothing is stored or the value is not a JSON array, JSONArray throws
                    // and the catch shows the bounds instead.
                    currentValue = getFilterValue(filterItem.mainFilter)

                    try {
                        val array = JSONArray(currentValue)
                        var fromProperty = array.getString(0)
                        var toProperty = array.getString(1)

                        // Empty ends take the bounds. Example: with bounds 1950..2025, a stored
                        // ["1900","2010"] becomes 1950 and 2010 on both the slider and the fields.
                        if (fromProperty.isEmpty()) fromProperty = theMinValue
                        if (toProperty.isEmpty()) toProperty = theMaxValue

                        // Values outside the allowed year range fall back to the range bounds
                        if (fromProperty.toInt() < theMinValue.toInt() || fromProperty.toInt() > theMaxValue.toInt()) fromProperty = theMinValue

                        if (toProperty.toInt() < theMinValue.toInt() || toProperty.toInt() > theMaxValue.toInt()) toProperty = theMaxValue

                        (binding.view3 as RangeSlider).setValues(fromProperty.toFloat(), toProperty.toFloat())

                        (binding.view4 as CustomCardEditText).text = (fromProperty)

                        (binding.view2 as CustomCardEditText).text = (toProperty)
                    } catch (e: JSONException) {
                        e.printStackTrace()

                        (binding.view4 as CustomCardEditText).text = (theMinValue)

                        (binding.view2 as CustomCardEditText).text = (theMaxValue)
                    }
                }
            } else {
                if (back) {
                    // Both ids are cleared so the restore below finds nothing and falls back to
                    // the bounds.
                    removeFilter(filterItem.filterId)

                    removeFilter(filterItem.filterSecondLevelId)

                    (binding.view4 as CustomCardEditText).text = (theMinValue)

                    (binding.view2 as CustomCardEditText).text = (theMaxValue)

                    (binding.view3 as RangeSlider).setValues(theMinValue.toFloat(), theMaxValue.toFloat())
                }

                // Each restore also re-saves what it finds, so restored values stay in filterJson
                // under their own ids.
                var restoreSavedValue1 = restoreFilterValue(filterItem.filterId)
                var restoreSavedValue2 = restoreFilterValue(filterItem.filterSecondLevelId)

                if (restoreSavedValue1.isEmpty()) restoreSavedValue1 = theMinValue
                if (restoreSavedValue2.isEmpty()) restoreSavedValue2 = theMaxValue

                // The saved values are accepted only as a pair, when from >= min and to <= max.
                // Otherwise the slider falls back to the bounds. Example: bounds 1950..2025 and
                // saved 1990/2030 give a slider of 1950..2025, while the fields below still show
                // 1990 and 2030.
                theMinValue =
                    if (restoreSavedValue1.isNotEmpty()) if (restoreSavedValue1.toInt() >= theMinValue.toInt() && restoreSavedValue2.toInt() <= theMaxValue.toInt()) restoreSavedValue1 else theMinValue else theMinValue

                // theMinValue was already updated above. When the pair passed, it now equals the
                // saved from, so the same check passes again; when the pair failed, the check
                // fails again.
                theMaxValue =
                    if (restoreSavedValue2.isNotEmpty()) if (restoreSavedValue1.toInt() >= theMinValue.toInt() && restoreSavedValue2.toInt() <= theMaxValue.toInt()) restoreSavedValue2 else theMaxValue else theMaxValue

                (binding.view3 as RangeSlider).setValues(theMinValue.toFloat(), theMaxValue.toFloat())

                (binding.view4 as CustomCardEditText).text = (if (restoreSavedValue1.isEmpty()) theMinValue else restoreSavedValue1)

                (binding.view2 as CustomCardEditText).text = (if (restoreSavedValue2.isEmpty()) theMaxValue else restoreSavedValue2)
            }
        } else {
            (binding.view3 as RangeSlider).visibility = View.GONE

            // Range without a slider: "new" filters keep the pair under mainFilter, and others
            // keep two ids.
            if (filterItem.filterAge.equals("new", ignoreCase = true)) {
                if (back) {
                    // Reset clears both fields rather than showing bounds, since there is no year
                    // range here.
                    removeFilter(filterItem.mainFilter)

                    (binding.view4 as CustomCardEditText).text = ("")
                    (binding.view2 as CustomCardEditText).text = ("")
                } else {
                    currentValue = getFilterValue(filterItem.mainFilter)

                    try {
                        val array = JSONArray(currentValue)
                        val fromProperty = array.getString(0)
                        val toProperty = array.getString(1)

                        (binding.view4 as CustomCardEditText).text = (fromProperty)

                        (binding.view2 as CustomCardEditText).text = (toProperty)
                    } catch (e: JSONException) {
                        // On a parse failure the fields keep whatever text they already had.
                        e.printStackTrace()
                    }
                }
            } else {
                if (back) {
                    removeFilter(filterItem.filterId)

                    removeFilter(filterItem.filterSecondLevelId)
                }

                (binding.view4 as CustomCardEditText).text = (restoreFilterValue(filterItem.filterId))

                (binding.view2 as CustomCardEditText).text = (restoreFilterValue(filterItem.filterSecondLevelId))
            }
        }
    }

    /**
     * Single-field filter. Its watcher uses index 0, and back = true clears the stored value so
     * the field comes up empty.
     */
    fun bindTextFilter(back: Boolean) {
        (binding.itemBinding as CustomCardEditText).setHint(filterItem.filterHintEnglish)

        (binding.itemBinding as CustomCardEditText).setFilterValue(filterItem.filterTextFieldType)

        (binding.itemBinding as CustomCardEditText).setBackgroundResource(if (isNightMode) 2131230944 else 2131230943)

        // Text aligns left only for English and right for every other language.
        if (LocaleHelper.getLanguage(requireContext()).equals("en", ignoreCase = true)) {
            (binding.itemBinding as RelativeLayout).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        } else {
            (binding.itemBinding as RelativeLayout).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }

        configureInputType(
            (binding.itemBinding as CustomCardEditText).editText, filterItem.filterTextFieldType, filterItem.mainFilter
        )

        (binding.itemBinding as CustomCardEditText).setImeOptions(EditorInfo.IME_ACTION_DONE)

        (binding.itemBinding as CustomCardEditText).addTextWatcher(
            FilterSheetTextWatcher(
                this, 0
            )
        )

        // Removal has to precede the restore below; otherwise reset would show the old value
        // again.
        if (back) {
            removeFilter(filterItem.filterId)
        }

        if (filterItem.filterSubtitle.isNotEmpty()) {
            binding.textView2.text = filterItem.filterSubtitle
        } else {
            binding.textView2.visibility = View.GONE
        }

        // Re-saves any existing value through restoreFilterValue and shows "" when nothing is
        // stored.
        currentValue = restoreFilterValue(filterItem.filterId)

        (binding.itemBinding as CustomCardEditText).text = (currentValue)
    }

    /**
     * Same flow as bindTextFilter, but the field's tag carries the filter's error message and its
     * watcher uses index 1.
     */
    fun bindTaggedFilter(back: Boolean) {

        configureInputType(
            (binding.view5 as CustomCardEditText).editText, filterItem.filterTextFieldType, filterItem.mainFilter
        )

        (binding.view5 as CustomCardEditText).setImeOptions(EditorInfo.IME_ACTION_DONE)

        (binding.view5 as CustomCardEditText).setBackgroundResource(if (isNightMode) 2131230944 else 2131230943)

        if (LocaleHelper.getLanguage(requireContext()).equals("en", ignoreCase = true)) {
            (binding.view5 as RelativeLayout).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        } else {
            (binding.view5 as RelativeLayout).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }


        (binding.view5 as CustomCardEditText).tag = (filterItem.filterErrorMsg)

        (binding.view5 as CustomCardEditText).setHint(filterItem.filterHintEnglish)

        (binding.view5 as CustomCardEditText).addTextWatcher(
            FilterSheetTextWatcher(
                this, 1
            )
        )

        if (filterItem.filterSubtitle.isNotEmpty()) {
            binding.textView2.text = filterItem.filterSubtitle
        } else {
            binding.textView2.visibility = View.GONE
        }

        if (back) {
            removeFilter(filterItem.filterId)
        }

        currentValue = restoreFilterValue(filterItem.filterId)

        // Both branches set the text, so the field is emptied when no value is stored.
        if (!currentValue.equals("", ignoreCase = true)) {
            (binding.view5 as CustomCardEditText).setText((currentValue))
        } else {
            (binding.view5 as CustomCardEditText).setText("")
        }
    }

    /**
     * "number" gives a numeric keyboard plus a NumericInputFilter built from this fragment, the
     * filter key and the field. "text" gives plain text input. Any other type leaves the field as
     * it was.
     */
    fun configureInputType(text: CustomEditText, filterValue: String, filterKey: String) {
        if (filterValue.equals("number", ignoreCase = true)) {
            text.inputType = (InputType.TYPE_CLASS_NUMBER)

            text.filters = arrayOf<InputFilter>(NumericInputFilter(this, filterKey, text))
        } else if (filterValue.equals("text", ignoreCase = true)) {
            text.inputType = (InputType.TYPE_CLASS_TEXT)
        }
    }

    /**
     * Insert-or-replace for one id. Old records for the id are removed only when filterJson
     * already holds it. A new Property is then appended, and filterJson maps filterId to
     * selectedIdValue.
     */
    fun saveFilter(filterId: String, selectedIdValue: String, value: String) {

        if (filterJson.has(filterId)) {
            filterJson.remove(filterId)
            var i = 0
            while (i < propertyList.size) {
                if (propertyList[i].filterId.equals(filterId, ignoreCase = true)) {
                    propertyList.removeAt(i)
                    i--
                }
                i++
            }
        }

        // value is what the fields show on restore; selectedIdValue is what goes into filterJson.
        val property = Property()

        property.filterId = filterId
        property.selectedIdValue = selectedIdValue
        property.value = value

        propertyList.add(property)

        try {
            filterJson.put(filterId, selectedIdValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * On show, maxHeight is set to MATCH_PARENT, which is -1, the value BottomSheetBehavior treats
     * as no height limit. The slide callback makes a far drag dismiss the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2132148676)
        dialog.setOnShowListener { dialogInterface ->
            val bottomsheet =
                (dialogInterface as BottomSheetDialog)
            val behaviour = bottomsheet.behavior
            behaviour.maxHeight = (ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.behavior.addBottomSheetCallback(sheetCallback)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The window background is replaced only when a dialog with a window exists.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(RoundedDrawable())
        }


        binding =
            FilterFormBinding.inflate(inflater, container, false)

        if (arguments != null) {

            isNightMode = LocaleHelper.isNightMode(requireContext())
            // On API 33 and above the model is read through CompatUtils; below that it is read
            // with getSerializable("model").
            filterItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) CompatUtils.getSortByFilterModel(
                requireArguments()
            ) as SortByFilterItem else requireArguments().getSerializable("model") as SortByFilterItem

            if (arguments!!.containsKey("category_id")) {
                requireArguments().getInt("category_id")
            }

            try {
                // The key is spelled "filte_json" as it stands. Malformed JSON is logged and
                // leaves filterJson as it was.
                if (requireArguments().containsKey("filte_json")) {
                    val filterJson =
                        requireArguments().getString("filte_json")!!
                    this.filterJson = JSONObject(filterJson)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val propertyListJson = requireArguments().getString("propertyListJson")

            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic ArrayList<Property> type for Gson
            // to deserialize.
            val type = object : TypeToken<ArrayList<Property>>() {

            }.type

            val list = gson.fromJson<ArrayList<Property>>(propertyListJson, type)

            propertyList.addAll(list)

            (binding.textView3).text =   filterItem.filterTitleEnglish

            // filterType picks which of the three layouts is shown and which bind method fills it.
            if (filterItem.filterType == "2") {
                binding.linearLayout1.visibility = View.VISIBLE
                bindRangeFilter(false)
            } else if (filterItem.filterType == "3") {
                binding.linearLayout2.visibility = View.VISIBLE
                bindTextFilter(false)
            } else if (filterItem.filterType == "4") {
                binding.linearLayout3.visibility = View.VISIBLE
                bindTaggedFilter(false)
            }

            (binding.view1 as CustomCardButton).setOnClickListener {
                // Apply: validates and saves the inputs for the current filter type, then submits.
                if (filterItem.filterType == "2") {
                    // The checks run in order: digits only, both ends or neither, then from not
                    // above to. The first failure shows a toast and saves nothing.
                    if (filterItem.filterAge.equals("new", ignoreCase = true)) {
                        val fromData = (binding.view4 as CustomCardEditText).text
                        val toData = (binding.view2 as CustomCardEditText).text

                        // Validate that only integer values are entered
                        if (filterItem.filterTextFieldType.equals("number", ignoreCase = true) && (fromData.isNotEmpty() || toData.isNotEmpty())) {
                            if ((fromData.isNotEmpty() && !fromData.isDigitsOnly()) || (toData.isNotEmpty() && !toData.isDigitsOnly())) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.number_validation), Toast.LENGTH_LONG
                                ).show()
                                return@setOnClickListener
                            }
                        }

                        // Validate that both "from" and "to" are entered or neither
                        if ((fromData.isNotEmpty() && toData.isEmpty()) || (toData.isNotEmpty() && fromData.isEmpty())) {
                            Toast.makeText(
                                requireContext(), getString(R.string.enter_range_validation),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }

                        // Validate that the "from" value is not greater than the "to" value
                        if (fromData.isNotEmpty() && toData.isNotEmpty()) {
                            if (fromData.isNotEmpty() && fromData.isDigitsOnly() && toData.isDigitsOnly()) {
                                // max(from, to) differs from to only when from is larger. Example:
                                // 500 and 200 give 500 ≠ 200, so the toast is shown; equal values
                                // pass.
                                if (max(fromData.toInt(), toData.toInt()) != toData.toInt()) {
                                    Toast.makeText( requireContext(), getString(R.string.from_validation),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    return@setOnClickListener
                                }
                            }
                        }
                        // The pair goes into both selectedIdValue and value as ["from","to"].
                        val json = JSONArray()
                        // When both fields are empty this saves ["",""] under mainFilter.
                        json.put(fromData).put(toData)
                        saveFilter(filterItem.mainFilter, json.toString(), json.toString())
                    } else {
                        // Each end is saved under its own id, empty text included.
                        saveFilter(
                            filterItem.filterId, (binding.view4 as CustomCardEditText).text, (binding.view4 as CustomCardEditText).text
                        )

                        saveFilter(
                            filterItem.filterSecondLevelId, (binding.view2 as CustomCardEditText).text, (binding.view2 as CustomCardEditText).text
                        )
                    }
                } else if (filterItem.filterType == "3") {
                    saveFilter(
                        filterItem.filterId, (binding.itemBinding as CustomCardEditText).text, (binding.itemBinding as CustomCardEditText).text
                    )
                } else if (filterItem.filterType == "4") {
                    // An empty tagged field removes the filter instead of saving an empty value.
                    if ((binding.view5 as CustomCardEditText).text.isNotEmpty()) {
                        saveFilter(
                            filterItem.filterId, (binding.view5 as CustomCardEditText).text, (binding.view5 as CustomCardEditText).text
                        )
                    } else {
                        removeFilter(filterItem.filterId)
                    }
                }

                // Runs after every branch, including when filterType matched none of the three.
                submitFilter()
            }

            (binding.view7 as AppCompatImageView).setOnClickListener { dismiss() }

            (binding.view8 as CustomCardButton).setOnClickListener {
                // Reset: all three ids are removed, whichever the filter uses. The filter is then
                // rebound with back = true and submitted.
                removeFilter(filterItem.filterId)
                removeFilter(filterItem.mainFilter)
                removeFilter(filterItem.filterSecondLevelId)

                if (filterItem.filterType == "2") {
                    if (filterItem.filterAge.equals("new", ignoreCase = true)) {
                        bindRangeFilter(true)
                    } else {
                        bindRangeFilter(true)
                    }
                } else if (filterItem.filterType == "3") {
                    bindTextFilter(true)
                } else if (filterItem.filterType == "4") {
                    bindTaggedFilter(true)
                }

                submitFilter()
            }
        }
        return binding.root
    }

    /** Applies the filter to the listener and closes the sheet. */
    fun submitFilter() {
        FilterDialogClickListener(this, 0).onClick(null)
    }

    /**
     * The background is applied here too. The cast holds because onCreateDialog always returns a
     * BottomSheetDialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(RoundedDrawable())
        }

        bottomSheetDialog = dialog as BottomSheetDialog
    }


    companion object {
        private const val defaultIndex = 0

        /**
         * Updates one end of a range stored as the JSON pair ["from","to"] under filterId: index 0
         * is from and 1 is to. It reads the stored pair, replaces one end, records an error when
         * both ends are numbers and from > to, then replaces the record and the filterJson entry.
         * Example: stored ["10","50"] with index 1 and value "5" becomes ["10","5"] with an error.
         */
        fun storeRangeValues(
            filterBottomSheetFragment: FilterBottomSheetFragment,
            property: String,
            filterId: String,
            value: String,
            index: Int
        ) {
            var filterValue = filterBottomSheetFragment.getFilterValue(filterId)

            // Ends that are missing, or a stored value that is not a pair, start as empty strings.
            val values = arrayOf("", "")

            var validationError: String? = ""

            if (filterValue.isNotEmpty()) {
                try {
                    val array = JSONArray(filterValue)
                    values[0] = array.getString(0)
                    values[1] = array.getString(1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
            values[index] = value

            if (values[0].isNotEmpty() && values[1].isNotEmpty()) {
                try {
                    // Non-numeric ends throw NumberFormatException, which is caught, so the error
                    // stays "".
                    if (Integer.valueOf(values[0]) > Integer.valueOf(values[1])) {
                        validationError = property + " " + filterBottomSheetFragment.getString(2132084450)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            filterValue = JSONArray(listOf(*values)).toString()

            // Earlier records for this id are dropped only when filterJson already holds it.
            if (filterBottomSheetFragment.filterJson.has(filterId)) {
                filterBottomSheetFragment.filterJson.remove(filterId)

                if (filterBottomSheetFragment.propertyList.isNotEmpty()) {
                    for (i in filterBottomSheetFragment.propertyList.indices) {
                        if (i < filterBottomSheetFragment.propertyList.size && filterBottomSheetFragment.propertyList[i].filterId.equals(
                                filterId, ignoreCase = true
                            )
                        ) {
                            filterBottomSheetFragment.propertyList.removeAt(i)
                        }
                    }
                }
            }

            val property = Property()

            property.filterId = filterId
            property.selectedIdValue = filterValue
            property.value = filterValue
            property.filterError = validationError

            filterBottomSheetFragment.propertyList.add(property)

            try {
                // Unlike saveFilter, this puts a JSONArray into filterJson, not a string.
                filterBottomSheetFragment.filterJson.put(filterId, JSONArray(listOf(*values)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Validates the range filters and add their errors if any.
         *
         * @param property The property name.
         * @param filterId The filter id.
         * @param value The value
         * @param greaterThanValue Pass true to flag an error when the stored value is less than value, false when it is greater
         */
        fun validateRangeFilter(
            filterBottomSheetFragment: FilterBottomSheetFragment, property: String, filterId: String, value: String, greaterThanValue: Boolean
        ) {
            // Only the first record whose id equals filterId, case-sensitively, is checked.
            // Example: greaterThanValue true, stored "10" and value "20" give 10 < 20, so the
            // error is set. Either side empty clears the error, and non-numeric text leaves it
            // unchanged.
            val list = filterBottomSheetFragment.propertyList
            for (i in list.indices) {
                if (list[i].filterId == filterId) {
                    val filterProperty = list[i]
                    val currentValue = filterProperty.value

                    if (currentValue.isNotEmpty() && value.isNotEmpty()) {
                        try {
                            val isGrater =
                                if (greaterThanValue) currentValue.toInt() < value.toInt() else currentValue.toInt() > value.toInt()

                            filterProperty.filterError =
                                if (isGrater) property + " " + filterBottomSheetFragment.getString(2132084450) else ""
                        } catch (error: NumberFormatException) {
                            error.printStackTrace()
                        }
                    } else {
                        filterProperty.filterError = ""
                    }

                    list[i] = filterProperty
                    break
                }
            }
        }
    }

}
