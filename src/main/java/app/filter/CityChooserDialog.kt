/*
 * Shows a bottom sheet for choosing one or more cities and hands the choice back through a
 * listener. onViewCreated copies the caller's arguments into fields, wires the input, icon and
 * card views to CityFilterClickListener and MultiTextWatcher, then loads cities either from the
 * JSON cached in shared preferences or from the server via fetchCities. loadCitiesFromJson refills
 * the shared cities list that the click listener later walks to build the result. finishWithResult
 * echoes the stored second- and third-level fields together with the chosen ids and names, then
 * dismisses the sheet.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding2.FilterSheetBinding
import app.dispatch.ActionRunnable
import app.drawable.RoundedDrawable
import app.ui.adapters.CityChooserAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.SharedData
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtilityFacade
import org.json.JSONException
import org.json.JSONObject

class CityChooserDialog : MotorDataSheet() {
    var cities: ArrayList<CityChooserData> = ArrayList()
    var adapter: CityChooserAdapter? = null
    var listener: NotifyBundleListener? = null
    /**
     * Set from the arguments and passed back unchanged in finishWithResult; the same holds for the
     * second* fields.
     */
    var filterError: String? = null
    var secondHint: String? = null
    var secondId: String? = null
    var secondName: String? = null
    var secondError: String? = null
    var filterId: String? = null
    /**
     * Overwritten by the confirm click with the comma-joined ids of the chosen cities.
     */
    var filterIdValue: String? = ""
    /**
     * Only "1" shows the select-all card and the clear-selection area; any other value hides both.
     */
    var filterMultiple: String? = "0"
    var filterName: String? = null
    /**
     * Null until onViewCreated stores the dialog here; BottomSheetStateListener reads it to resize
     * the sheet.
     */
    var bottomSheet: BottomSheetDialog? = null
    var thirdLevelAvailable: Boolean = false
    var thirdId: String? = ""
    var thirdName: String? = ""
    var thirdError: String? = ""
    var thirdHint: String? = ""
    /**
     * Holds this fragment and is registered on the behavior in onCreateDialog, so expanding and
     * hiding the sheet reach it.
     */
    val sheetCallback = BottomSheetStateListener(this)

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Assigned in onCreateView; the click listeners and setToggleState read it, so they must not
     * run before the view exists.
     */
    lateinit var binding: FilterSheetBinding

    fun fetchCities() {
        if (AppUtilityFacade.isNetworkConnected())
            // Without a connection only a toast is shown and cities stays as it was.
            ApiRequests.getCities(requireActivity(), JsonResponseHandler(this, 1))
        else
            Toast.makeText(requireActivity(), R.string.errorNetwork, Toast.LENGTH_LONG).show()
    }

    fun loadCitiesFromJson(citiesData: JSONObject, UseCityRegionDataParse: Int) {
        cities.clear()
        cities.addAll(CategoryJsonParser.parseCities(citiesData))
        // Flag 1 with an empty parse falls back to the server, e.g. a cached document that yields
        // zero cities triggers fetchCities; any other flag posts action 3 even for an empty list.
        if (UseCityRegionDataParse == 1 && cities.size == 0)
            fetchCities()
        else
            requireActivity().runOnUiThread(ActionRunnable(this, 3))
    }

    fun finishWithResult(ids: String, names: String) {
        Log.e("finalData", "$ids|$names")
        val resultIntent = Intent()
        resultIntent.putExtra("choosed_city_id", ids)
        resultIntent.putExtra("choosed_city_name", names)
        resultIntent.putExtra("filter_error", filterError)
        resultIntent.putExtra("second_hint", secondHint)
        resultIntent.putExtra("second_id", secondId)
        resultIntent.putExtra("second_name", secondName)
        resultIntent.putExtra("second_error", secondError)
        resultIntent.putExtra("filter_id", filterId)
        resultIntent.putExtra("third_id", thirdId)
        resultIntent.putExtra("third_name", thirdName)
        resultIntent.putExtra("third_error", thirdError)
        resultIntent.putExtra("third_hint", thirdHint)
        resultIntent.putExtra("is_third_level_filter_available", thirdLevelAvailable)
        val result = Bundle()
        // The result intent travels inside the bundle under key_intent rather than as separate
        // bundle entries.
        result.putParcelable("key_intent", resultIntent)
        // With no listener the result is dropped, but the sheet is still dismissed.
        if (listener != null)
            listener!!.onBundle(result)
        dismiss()
    }

    fun setToggleState(isSelected: Boolean) {
        try {
            // Returns before requireActivity, which throws when the fragment is not attached.
            if (!isAdded)
                return
            val nightMode: Boolean? = LocaleHelper.isNightMode(requireActivity())
            // The toggle's tag records the state, 1 for all selected and 0 otherwise; both click
            // listeners read it to choose between toggling and the "-1" all-cities result. Any
            // exception here leaves icon and tag unchanged.
            if (isSelected) {
                binding.itemBinding.toggleIcon.setImageResource(
                    if (!nightMode!!)
                        R.drawable.ic_accept_orange
                    else
                        R.drawable.ic_accept_white
                )
                binding.itemBinding.toggleLayout.tag = 1
            } else {
                binding.itemBinding.toggleIcon.setImageResource(if (!nightMode!!)
                    R.drawable.ic_accept_orange_stroke
                else
                    R.drawable.ic_accept_white_stroke)
                binding.itemBinding.toggleLayout.tag = 0
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomCityBottomSheetDialog)
        dialog.setOnShowListener(SheetShowListener(this, 1))
        dialog.behavior.isFitToContents = true
        dialog.behavior.expandedOffset = 100
        dialog.behavior.addBottomSheetCallback(sheetCallback)
        // Edge-to-edge drawing is applied only on API 34 and later.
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
        savedInstanceState: Bundle?,
    ): View {
        binding = FilterSheetBinding.inflate(inflater, container)
        val height5 = requireActivity().resources.displayMetrics.heightPixels
        // The filter area takes 90% of the screen height, the same share BottomSheetStateListener
        // gives the expanded sheet.
        binding.filterLayout.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height5 * 0.9).toInt())
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(RoundedDrawable())
            }
        }
        // The cast succeeds because onCreateDialog in this class returns a BottomSheetDialog.
        bottomSheet = dialog as BottomSheetDialog
        val extra = arguments
        var fetchFromServer = false
        // All setup below, including the title, listeners and city loading, happens only when
        // arguments were supplied.
        if (extra != null) {
            extra.getBoolean("isAddAdvertise", false)
            filterError = extra.getString("filter_error")
            secondHint = extra.getString("second_hint")
            secondId = extra.getString("second_id")
            secondName = extra.getString("second_name")
            secondError = extra.getString("second_error")
            filterId = extra.getString("filter_id")
            filterIdValue = extra.getString("filter_id_value")
            if (extra.containsKey("filter_hint"))
                extra.getString("filter_hint")

            if (extra.containsKey("filter_multiple"))
                filterMultiple = extra.getString("filter_multiple")

            // Without filter_name the title falls back to the choose_city string.
            if (extra.containsKey("filter_name"))
                filterName = extra.getString("filter_name")
            else
                filterName = getString(R.string.choose_city)

            // The third* fields keep their empty-string defaults unless the key is present, and
            // are returned as they stand.
            if (extra.containsKey("third_id"))
                thirdId = extra.getString("third_id")

            if (extra.containsKey("third_name"))
                thirdName = extra.getString("third_name")

            if (extra.containsKey("third_error"))
                thirdError = extra.getString("third_error")

            if (extra.containsKey("third_hint"))
                thirdHint = extra.getString("third_hint")

            if (extra.containsKey("is_third_level_filter_available")) {
                thirdLevelAvailable = extra.getBoolean("is_third_level_filter_available", false)
            }

            binding.titleText.text = filterName
            cities = ArrayList()
            binding.imageView.visibility = View.GONE
            val namedColor = ContextCompat.getColor(requireContext(), R.color.black)
            binding.inputField.setTextColor(namedColor)
            // Action numbers map to clearing the search (0), clearing the selection (1), closing
            // (2) and confirming (3).
            binding.imageView.setOnClickListener(CityFilterClickListener(this, 0))
            binding.inputField.addTextWatcher(MultiTextWatcher(this, 1))
            binding.cardButton.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.contentLayout.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.contentLayout.setOnClickListener(CityFilterClickListener(this, 1))
            binding.logoView.setOnClickListener(CityFilterClickListener(this, 2))
            binding.cardButton.setOnClickListener(CityFilterClickListener(this, 3))
            // The cached JSON is used only if the stored cities update time matches SharedData's
            // current one, the cache is non-empty and it was saved for the current app language;
            // otherwise the server is asked.
            if (UserHelper.getLastUpdateTimeForCitiesValue() == SharedData.currentlastUpdateTimeForCities && !TextUtils.isEmpty(
                    SharedPreferencesHelper.getInstance().getString("CityRegionsData", "")
                ) && TextUtils.equals(
                    LocaleHelper.getLanguage(requireActivity()),
                    SharedPreferencesHelper.getInstance()
                        .getString("CityRegionCurrentLanguage", "")
                )
            ) {
                try {
                    loadCitiesFromJson(
                        JSONObject(
                            SharedPreferencesHelper.getInstance().getString("CityRegionsData", "")
                        ), 1
                    )
                } catch (e: JSONException) {
                    // Malformed cached JSON is treated like a missing cache.
                    fetchFromServer = true
                    e.printStackTrace()
                }
            } else {
                fetchFromServer = true
            }
            if (fetchFromServer) {
                fetchCities()
            }
        }
    }
}
