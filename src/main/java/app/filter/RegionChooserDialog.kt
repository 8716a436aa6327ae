/*
 * Shows a bottom sheet for choosing a region. City and region data are loaded from a cached JSON
 * string in preferences when the cache timestamp and app language both match, and from the network
 * otherwise. onCreateDialog sizes the sheet, onCreateView inflates the binding at 90% of screen
 * height, and onViewCreated reads the arguments, creates the lists, wires the click and text
 * listeners and then starts loading. The chosen region goes back through resultListener as an
 * Intent wrapped in a Bundle, after which the sheet dismisses itself.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.binding2.FilterSheetBinding
import app.dispatch.ActionRunnable
import app.drawable.RoundedDrawable
import app.ui.adapters.RegionListAdapter

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.RegionsData
import com.ralvodex.models.SharedData
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtilityFacade

import org.json.JSONException
import org.json.JSONObject

class RegionChooserDialog : MotorDataSheet() {
  lateinit var binding: FilterSheetBinding

  var sheetDialog: BottomSheetDialog? = null

  /**
   * Created only in onViewCreated when arguments are present; touching it before then, or without
   * arguments, throws an uninitialized-property error.
   */
  lateinit var cities: ArrayList<CityChooserData>
  var regions: ArrayList<RegionsData>? = null
  /**
   * Read from the arguments as a string, not as an int index.
   */
  var chosenCityIndex: String? = null

  var adapter: RegionListAdapter? = null

  var resultListener: UpdateBundleListener? = null

  var filterError: String? = null
  var filterId: String? = null
  var filterName: String? = null
  var filterIdValue: String? = ""
  /**
   * "1" shows the search and reset buttons; any other value, including null from the arguments,
   * hides them.
   */
  var multipleFlag: String? = "0"

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Replaces the whole city list with the parsed result. Type 1 marks the cache path: if the cache
   * yields no cities, a network fetch is started instead of posting the UI update.
   */
  fun loadCities(cities: JSONObject?, type: Int) {
    this.cities.clear()
    this.cities.addAll(CategoryJsonParser.parseCities(cities))
    if (type == 1) {
      if (this.cities.size == 0) {
        checkLocationAndLoad()
        return
      }
    }
    // Parsing can run off the main thread, so the follow-up work is posted to the UI thread.
    requireActivity().runOnUiThread(ActionRunnable(this, 6))
  }

  /**
   * Requests the city list only when a network connection exists; the response goes to
   * JsonResponseHandler with kind 2, otherwise a long toast asks the user to check the connection.
   */
  fun checkLocationAndLoad() {
    if (AppUtilityFacade.isNetworkConnected()) {
      ApiRequests.getCities(
        requireActivity(),
        JsonResponseHandler(this, 2)
      )
    } else {
      Toast.makeText(
        requireActivity(),
        R.string.please_check_network_connection,
        Toast.LENGTH_LONG
      ).show()
    }
  }

  /**
   * Throws if cityIndex is outside the city list; a city with null regionsData yields a fresh
   * empty list.
   */
  fun getRegions(cityIndex: Int): ArrayList<RegionsData> {
    return this.cities[cityIndex].regionsData ?: ArrayList<RegionsData>()
  }

  /**
   * Packs the choice and the filter metadata from the arguments into an Intent stored under
   * "key_intent". The sheet dismisses even when no listener is set, in which case the choice is
   * lost.
   */
  fun returnSelection(regionId: String?, regionName: String?) {
    val result = Intent()
    result.putExtra("choosed_region_id", regionId)
    result.putExtra("choosed_region_name", regionName)
    result.putExtra("filter_error", filterError)
    result.putExtra("filter_id", filterId)
    result.putExtra("filter_name", filterName)
    val bundle = Bundle()
    bundle.putParcelable("key_intent", result)
    resultListener?.onBundle(bundle)
    dismiss()
  }

  /**
   * The tag written here (1 on, 0 off) is what the click listeners read to decide the toggle
   * state. The isAdded check stops requireActivity from throwing on a detached fragment, and any
   * other exception is swallowed.
   */
  fun setToggleState(isOn: Boolean) {
    try {
      if (!isAdded) return
      val nightModeFlag = LocaleHelper.isNightMode(requireActivity())

      if (isOn) {
        // Turn ON
        val onIcon =
          if (!nightModeFlag) R.drawable.ic_account_switch_on else R.drawable.ic_account_switch_on_night

        binding.itemBinding.iconView.setImageResource(onIcon)
        binding.itemBinding.toggleLayout.tag = 1
      } else {
        // Turn OFF
        val offIcon =
          if (!nightModeFlag) R.drawable.ic_account_switch_off else R.drawable.ic_account_switch_off_night

        binding.itemBinding.iconView.setImageResource(offIcon)
        binding.itemBinding.toggleLayout.tag = 0
      }
    } catch (e: Exception) {
    }
  }


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(
      requireContext(), R.style.FullPageBottomSheetDialog
    )
    // Kind 7 of SheetShowListener sets the peek height to 90% of the screen once the sheet is
    // shown.
    dialog.setOnShowListener(SheetShowListener(this, 7))
    val behavior = dialog.behavior
    behavior.isFitToContents = true
    // Keeps the expanded sheet 100 px below the top of the window.
    behavior.expandedOffset = 100
    // sheetCallback is a property initializer, so it already exists when the framework calls this
    // method after construction.
    behavior.addBottomSheetCallback(sheetCallback)

    // Apply edge-to-edge on API 34+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      val window = dialog.window
      if (window != null) {
        EdgeToEdgeUtils.applyEdgeToEdge(window, true)
      }
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Height example: a 2000 px tall screen gives a 1800 px filter layout.
    binding = FilterSheetBinding.inflate(inflater, container)
    val get = requireActivity().resources.getDisplayMetrics()
    val height = get.heightPixels
    val params = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      (height * 0.9).toInt()
    )
    binding.filterLayout.layoutParams = params
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setBackgroundDrawable(RoundedDrawable())
    // The dialog was created as a BottomSheetDialog in onCreateDialog, so the cast holds.
    sheetDialog = (dialog as BottomSheetDialog?)!!

    // Without arguments nothing below runs: the lists stay unset and no data is loaded.
    val bundle = getArguments()
    if (bundle != null) {
      this.chosenCityIndex = bundle.getString("index_of_choosed_city_in_array")
      val addAdvertise = bundle.getBoolean("isAddAdvertise", false)
      this.filterError = bundle.getString("filter_error")
      this.filterId = bundle.getString("filter_id")
      this.filterName = bundle.getString("filter_name")
      this.filterIdValue = bundle.getString("filter_id_value")
      var filterHint: String? = ""
      if (bundle.containsKey("filter_hint"))
        filterHint = bundle.getString("filter_hint")

      if (bundle.containsKey("filter_multiple")) {
        multipleFlag = bundle.getString("filter_multiple")
      }

      binding.titleText.text = filterName
      // The lists are created here, before any listener or load call can reach them.
      this.regions = ArrayList<RegionsData>()
      this.cities = ArrayList<CityChooserData>()
      binding.btnSearch.visibility = if (multipleFlag == "1") View.VISIBLE else View.GONE
      binding.tvReset.visibility = if (multipleFlag == "1") View.VISIBLE else View.GONE

      binding.imageView.visibility = View.GONE
      val textColor = ContextCompat.getColor(requireActivity(), R.color.cardview_dark_background)
      binding.inputField.setTextColor(textColor)

      binding.imageView.setOnClickListener(RegionChooserClickListener(this, 1))
      binding.inputField.addTextWatcher(MultiTextWatcher(this, 7))

      binding.tvReset.setOnClickListener(RegionChooserClickListener(this, 2))
      binding.logoView.setOnClickListener(RegionChooserClickListener(this, 3))
      binding.btnSearch.setOnClickListener(RegionChooserClickListener(this, 0))
      // use cache directly
      if (UserHelper.getLastUpdateTimeForCitiesValue() == SharedData.currentlastUpdateTimeForCities && !TextUtils.isEmpty(
          SharedPreferencesHelper.getInstance().getString("CityRegionsData", "")
        ) && TextUtils.equals(
          LocaleHelper.getLanguage(
            requireActivity()
          ), SharedPreferencesHelper.getInstance()
            .getString("CityRegionCurrentLanguage", "")
        )
      ) {
        var regionsCities: JSONObject? = null
        // Malformed cached JSON leaves regionsCities null, which falls through to the network
        // fetch below.
        try {
          regionsCities = JSONObject(
            SharedPreferencesHelper.getInstance().getString(
              "CityRegionsData", ""
            )
          )
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        if (regionsCities != null) {
          try {
            loadCities(regionsCities, 1)
          } catch (e: JSONException) {
            e.printStackTrace()
          }
        } else checkLocationAndLoad()
      } else checkLocationAndLoad()
    }
  }


  /**
   * Created when the dialog object is constructed and registered on the sheet behavior in
   * onCreateDialog.
   */
  val sheetCallback = DialogBehaviorCallback(this)

}
