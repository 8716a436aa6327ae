/*
 * Provides the region selection screen, built on the same ChipsFilterBinding layout as the city
 * chooser. onCreate reads its settings from Intent extras and wires RegionClickListener instances
 * to the clear icon, the footer and the confirm button. It then fills regions from the cached city
 * and region JSON in shared preferences when that cache is current, or else requests it from the
 * server. finishWithSelection returns the chosen region id and name together with the incoming
 * extras.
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
import app.ui.adapters.RegionListAdapter

import com.beldetro.pro.uikit.DimensionsUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * RegionChooser - Region Selection Screen
 */
class RegionChooserNew : BaseActivity() {

    lateinit var binding: ChipsFilterBinding
    lateinit var regionFilter: RegionListAdapter
    /**
     * Holds the parser output typed as Any; cleared and refilled in place by loadRegions.
     */
    lateinit var regions: java.util.ArrayList<Any>
    lateinit var selectedRegions: java.util.ArrayList<com.ralvodex.models.RegionsData>

    var filterName: String? = null
    var filterId: String? = null
    var filterIdValue: String? = ""
    /**
     * "1" shows the confirm button; any other value hides it.
     */
    var filterMultiple: String? = "0"
    var chosenCityIndex: String? = null
    var isAddAdvertise: Boolean = false
    var filterError: String? = null
    var filterHint: String? = ""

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

        // Kept as the raw string from the extra; it is not parsed to a number here.
        chosenCityIndex = intent.getStringExtra("index_of_choosed_city_in_array")
        isAddAdvertise = intent.getBooleanExtra("isAddAdvertise", false)
        filterError = intent.getStringExtra("filter_error")
        filterId = intent.getStringExtra("filter_id")
        // No fallback here: without filter_name the field stays null and is passed to the toolbar
        // caption as is.
        filterName = intent.getStringExtra("filter_name")
        filterIdValue = intent.getStringExtra("filter_id_value")
        if (intent.hasExtra("filter_hint")) filterHint = intent.getStringExtra("filter_hint")
        if (intent.hasExtra("filter_multiple")) filterMultiple = intent.getStringExtra("filter_multiple")
        
        val applyCornerRadius = intent.getBooleanExtra("applyCornerRadius", false)
        if (applyCornerRadius) {
            // Reached only when applyCornerRadius is true, so the radius is 30 dp.
            val radius = DimensionsUtils.dp(if (applyCornerRadius) 30 else 0)
            (binding.contentView as CardView).setRadius(radius.toFloat())
        }

        ((binding.footerView as ToolbarContentBinding).caption as CustomTextView).setText(filterName)

        // Both lists are created before the listeners are attached or loadRegions runs.
        selectedRegions = arrayListOf()
        regions = arrayListOf()

        if (filterMultiple == "1") (binding.actionButton as Button).visibility = View.VISIBLE
        else (binding.actionButton as Button).visibility = View.GONE

        (binding.headerView as ImageView).visibility = View.GONE
        val textColor = ContextCompat.getColor(this, R.color.search_text_color)
        (binding.actionView as CustomCardEditText).setTextColor(textColor)

        (binding.headerView as ImageView).setOnClickListener(RegionClickListener(this, 0))
        val textWatcher = MultiTextWatcher(this, 16)
        (binding.actionView as CustomCardEditText).addTextWatcher(textWatcher)

        ((binding.footerView as ToolbarContentBinding).container as LinearLayout).setOnClickListener(RegionClickListener(this, 1))
        ((binding.footerView as ToolbarContentBinding).badge as ImageView).setOnClickListener(RegionClickListener(this, 2))
        (binding.actionButton as Button).setOnClickListener(RegionClickListener(this, 3))

        var loadFromServer = true
        // Same cache rule as the city chooser: the stored update time must match, the cached JSON
        // must be non-empty and its language must be current before it is parsed.
        if (UserHelper.getLastUpdateTimeForCitiesValue() == SharedData.currentlastUpdateTimeForCities) {
            if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getString("CityRegionsData", ""))) {
                if (TextUtils.equals(LocaleHelper.getLanguage(this), SharedPreferencesHelper.getInstance().getString("CityRegionCurrentLanguage", ""))) {
                    try {
                        val data = JSONObject(SharedPreferencesHelper.getInstance().getString("CityRegionsData", ""))
                        // loadFromServer is cleared before parsing, so a JSONException inside
                        // loadRegions does not lead to a server request.
                        try { loadFromServer = false; loadRegions(data, 1) } catch (e: JSONException) { e.printStackTrace() }
                    } catch (j: JSONException) { j.printStackTrace() }
                }
            }
        }
        if (loadFromServer) {
            // Without a network only a toast is shown and regions stays empty.
            if (AppUtility.isNetworkConnected()) ApiRequests.getCities(this, JsonResponseHandler(this, 7))
            else Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Replaces the regions with the parser output. With initList 1, an empty result triggers a
     * server request (or a toast when offline) and returns early. In every other case it posts a
     * task to the UI thread.
     */
    @Throws(JSONException::class)
    fun loadRegions(data: JSONObject, initList: Int) {
        regions.clear()
        if (!DebugConfig.loggingDisabled) Log.d("REGION_CHOOSE", "REGION_JSON --> $data")
        regions.addAll(CategoryJsonParser.parseCities(data))
        if (initList == 1) {
            if (regions.isEmpty()) {
                if (AppUtility.isNetworkConnected()) ApiRequests.getCities(this, JsonResponseHandler(this, 7))
                else Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
                return
            }
        }
        runOnUiThread {
        }
    }

    /**
     * Returns RESULT_OK with all incoming extras plus the region keys; putExtra replaces any
     * copied extra of the same name, such as filter_id. Exceptions while copying are ignored.
     * Beyond the copied extras, only the five keys below are written.
     */
    fun finishWithSelection(regionId: String?, regionName: String?) {
        val returnIntent = Intent()
        try {
            val extras = intent.extras
            returnIntent.putExtras(extras ?: Bundle())
        } catch (e: Exception) { }
        returnIntent.putExtra("choosed_region_id", regionId)
        returnIntent.putExtra("choosed_region_name", regionName)
        returnIntent.putExtra("filter_error", filterError)
        returnIntent.putExtra("filter_id", filterId)
        returnIntent.putExtra("filter_name", filterName)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * 0 is the same value as Activity.RESULT_CANCELED.
     */
    companion object { const val DEFAULT_CODE = 0 }
}
