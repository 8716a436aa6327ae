package app.filter

import android.view.View
import android.widget.Toast
import com.ralvodex.R
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import org.json.JSONObject

/**
 * The callbacks of SecondLevelFilterDialog, as FilterCallback serves ThirdLevelFilterDialog. Mode 0
 * serves the sub-sub category load, mode 1 the motor model load and mode 2 the adapter's selection
 * callbacks.
 */
class FilterCallbacks(
    private val owner: SecondLevelFilterDialog,
    private val mode: Int
) : DataLoadFromPrefAPI, MultiChoiceListener {

    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        when (mode) {
            0 -> SecondLevelFilterDialog.populateFromResponse(owner, jsonObject)
            else -> {
                owner.binding.loadingBar.visibility = View.GONE
                try {
                    SecondLevelFilterDialog.populateFromResponse(owner, jsonObject)
                } catch (e: Exception) {
                    Toast.makeText(owner.requireActivity(), R.string.alert_no_internet, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onPrefFetchFailed() {
        if (owner.isAdded) {
            owner.requireActivity().runOnUiThread {
                Toast.makeText(owner.requireActivity(), R.string.alert_no_internet, Toast.LENGTH_LONG).show()
            }
        }
        if (mode != 0) {
            owner.binding.loadingBar.visibility = View.GONE
        }
    }

    override fun selectSingleValue(cityId: String, cityName: String) {
        owner.finishWithSelection(cityId, cityName)
    }

    /** Ticks "All" exactly when every listed category is picked. */
    override fun multiSelectValues(list: ArrayList<String>) {
        owner.updateSelectAllIcon(list.size == (owner.adapter?.allCategories?.size ?: 0))
    }
}
