/*
 * Shows a searchable city list, configured by the extras of the launching Intent and meant to
 * return its choice as an activity result. onCreate reads those extras and wires
 * CityChooserClickListener instances to the clear icon, footer and confirm button. It then fills
 * cities from cached JSON in shared preferences when that cache is current, or else asks the
 * server. The listeners read cities, cityIdFilter, filterError and filterHint. They end the screen
 * through finishWithSelection, which echoes the incoming extras and the second- and third-level
 * values back to the caller.
 */
package com.ralvodex.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.binding2.ChipsFilterBinding
import app.binding2.ToolbarContentBinding
import app.config.DebugConfig
import app.filter.JsonResponseHandler
import app.filter.MultiTextWatcher
import app.ui.adapters.CityChooserAdapter

import com.beldetro.pro.uikit.DimensionsUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class CityChooserNew : BaseActivity() {

    lateinit var binding: ChipsFilterBinding
    /**
     * Being lateinit, it throws if read before assignment; the confirm listener reads its
     * selectedIds.
     */
    lateinit var cityIdFilter: CityChooserAdapter
    /**
     * Refilled in place by loadCities, so the same list instance is kept across reloads.
     */
    lateinit var cities: java.util.ArrayList<CityChooserData>

    var filterName: String? = null
    var secondName: String? = null
    var secondId: String? = null
    var secondHint: String? = null
    var secondError: String? = null

    var filterId: String? = null
    /**
     * Set by the confirm listener to the comma-joined ids just before finishWithSelection is
     * called.
     */
    var filterIdValue: String? = "" // الآيدي المختار
    /**
     * "1" shows the confirm button for multiple selection; any other value hides it.
     */
    var filterMultiple: String? = "0"
    var filterError: String? = null
    /**
     * Returned as the name when nothing is selected and the choice is optional; stays "" when the
     * extra is absent.
     */
    var filterHint: String? = ""
    var applyCornerRadius: Boolean = false

    // متغيرات المنطقة (المستوى الثالث)
    var thirdId: String? = ""
    /**
     * These third-level values are only carried through: read from extras when present, otherwise
     * "", and written back unchanged by finishWithSelection.
     */
    var thirdName: String? = ""
    var thirdError: String? = ""
    var thirdHint: String? = ""
    var isThirdLevelFilterAvailable: Boolean = false

    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so getString and
     * layouts resolve in the app's chosen language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply edge-to-edge
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        // Initialize ViewBinding
        binding = ChipsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root as ConstraintLayout)

        // Apply window insets
        AppUtility.applyWindowInsets(this, R.color.chooser_background)

        intent.getBooleanExtra("isAddAdvertise", false)
        // Stays null when the extra is missing; the confirm listener dereferences it with !! on an
        // empty selection.
        filterError = intent.getStringExtra("filter_error")
        
        // وجود كود بتاع المدينة أو المنطقة
        secondHint = intent.getStringExtra("second_hint")
        secondId = intent.getStringExtra("second_id")
        secondName = intent.getStringExtra("second_name")
        secondError = intent.getStringExtra("second_error")
        
        filterId = intent.getStringExtra("filter_id")
        filterIdValue = intent.getStringExtra("filter_id_value")
        if (intent.hasExtra("filter_hint")) filterHint = intent.getStringExtra("filter_hint")
        if (intent.hasExtra("filter_multiple")) filterMultiple = intent.getStringExtra("filter_multiple")
        // Falls back to the choose_city string, which becomes the toolbar caption.
        filterName = if (intent.hasExtra("filter_name")) intent.getStringExtra("filter_name") else getString(R.string.choose_city)
        applyCornerRadius = intent.getBooleanExtra("applyCornerRadius", false)

        // ✅ استقبال بيانات المنطقة (المستوى الثالث)
        if (intent.hasExtra("third_id")) thirdId = intent.getStringExtra("third_id")
        if (intent.hasExtra("third_name")) thirdName = intent.getStringExtra("third_name")
        if (intent.hasExtra("third_error")) thirdError = intent.getStringExtra("third_error")
        if (intent.hasExtra("third_hint")) thirdHint = intent.getStringExtra("third_hint")
        if (intent.hasExtra("is_third_level_filter_available")) isThirdLevelFilterAvailable = intent.getBooleanExtra("is_third_level_filter_available", false)

        // Apply corner radius
        if (applyCornerRadius) {
            // Inside this branch applyCornerRadius is true, so the radius is always 30 dp.
            val radius = DimensionsUtils.dp(if (this.applyCornerRadius) 30 else 0)
            (binding.contentView as CardView).setRadius(radius.toFloat())
        }

        // Setup toolbar
        ((binding.footerView as ToolbarContentBinding).caption as CustomTextView).setText(filterName)

        // Initialize cities list
        cities = ArrayList()
        
        // Setup UI components
        (binding.headerView as ImageView).visibility = View.GONE
        
        val textColor = ContextCompat.getColor(this, R.color.search_text_color)
        (binding.actionView as CustomCardEditText).setTextColor(textColor)

        // Setup click listeners
        (binding.headerView as ImageView).setOnClickListener(CityChooserClickListener(this, 0))
        
        // Setup text watcher for search
        val textWatcher = MultiTextWatcher(this, 11)
        (binding.actionView as CustomCardEditText).addTextWatcher(textWatcher)

        // Setup multiple selection visibility
        if (filterMultiple == "1") {
            (binding.actionButton as Button).visibility = View.VISIBLE
        } else {
            (binding.actionButton as Button).visibility = View.GONE
        }

        // Setup footer actions
        ((binding.footerView as ToolbarContentBinding).container as LinearLayout).setOnClickListener(CityChooserClickListener(this, 1))
        ((binding.footerView as ToolbarContentBinding).badge as ImageView).setOnClickListener(CityChooserClickListener(this, 2))
        (binding.actionButton as Button).setOnClickListener(CityChooserClickListener(this, 3))

        // Load cities data
        var loadFromServer = true
        // The cache is used only when all three checks pass: the stored cities update time equals
        // SharedData.currentlastUpdateTimeForCities, the cached JSON is non-empty, and it was
        // stored for the current language. Any mismatch leaves loadFromServer true.
        if (UserHelper.getLastUpdateTimeForCitiesValue() == SharedData.currentlastUpdateTimeForCities) {
            if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getString("CityRegionsData", ""))) {
                if (TextUtils.equals(LocaleHelper.getLanguage(this), SharedPreferencesHelper.getInstance().getString("CityRegionCurrentLanguage", ""))) {
                    try {
                        val data = JSONObject(SharedPreferencesHelper.getInstance().getString("CityRegionsData", ""))
                        if (!DebugConfig.loggingDisabled) Log.d("REGION_CHOOSER", "JSON_CITIES_REGION --> $data")
                        // loadFromServer is cleared before loadCities runs, so a JSONException
                        // from parsing the cities does not fall back to the server. Only a failure
                        // to build the JSONObject above does.
                        try { loadFromServer = false; loadCities(data, 1) } catch (e: JSONException) { e.printStackTrace() }
                    } catch (j: JSONException) { j.printStackTrace() }
                }
            }
        }
        if (loadFromServer) {
            // When offline, only a toast is shown and the list stays empty.
            if (AppUtility.isNetworkConnected()) ApiRequests.getCities(this, JsonResponseHandler(this, 4))
            else Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Replaces the list contents with the parsed cities; clearing first keeps a repeat call from
     * duplicating entries. initList 1 marks a load from the cache: if that yields no cities, the
     * server is asked instead. With any other value, an empty result triggers no request.
     */
    @Throws(JSONException::class)
    fun loadCities(data: JSONObject, initList: Int) {
        cities.clear()
        cities.addAll(CategoryJsonParser.parseCities(data))
        if (initList == 1 && cities.isEmpty()) {
            if (AppUtility.isNetworkConnected()) ApiRequests.getCities(this, JsonResponseHandler(this, 4))
            else Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
        } else {
            runOnUiThread {
            }
        }
    }

    /**
     * Builds the RESULT_OK reply. All incoming extras are copied first, then the keys below are
     * put on top, replacing same-named copies; for example, filter_error carries the current field
     * value. An exception while copying is swallowed, leaving only the explicit keys.
     * selectedCityId is "" for an optional empty choice.
     */
    fun finishWithSelection(selectedCityId: String?, selectedCityName: String?) {
        Log.e("finalData", "$selectedCityId|$selectedCityName")
        val returnIntent = Intent()
        try {
            val extras = intent.extras
            returnIntent.putExtras(extras ?: Bundle())
        } catch (e: Exception) { }
        
        returnIntent.putExtra("choosed_city_id", selectedCityId)
        returnIntent.putExtra("choosed_city_name", selectedCityName)
        returnIntent.putExtra("filter_error", filterError)
        
        // إعادة بيانات المستوى الثاني
        returnIntent.putExtra("second_hint", secondHint)
        returnIntent.putExtra("second_id", secondId)
        returnIntent.putExtra("second_name", secondName)
        returnIntent.putExtra("second_error", secondError)
        
        // إعادة بيانات المستوى الثالث
        returnIntent.putExtra("filter_id", filterId)
        returnIntent.putExtra("third_id", thirdId)
        returnIntent.putExtra("third_name", thirdName)
        returnIntent.putExtra("third_error", thirdError)
        returnIntent.putExtra("third_hint", thirdHint)
        returnIntent.putExtra("is_third_level_filter_available", isThirdLevelFilterAvailable)
        
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        /**
         * Result code of the close actions; 0 is the same value as Activity.RESULT_CANCELED.
         */
        const val DEFAULT_CODE = 0
    }
}
