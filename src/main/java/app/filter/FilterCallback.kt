/*
 * Routes the filter dialog's data-load and selection callbacks to ThirdLevelFilterDialog. mode
 * picks how fetch results are handled: 0 passes the JSON straight to applyResponse, and any other
 * value also hides the loading bar and turns exceptions into a no-internet toast. Selections go to
 * returnResult or update the select-all icon.
 */
package app.filter

import android.util.Log
import android.view.View
import android.widget.Toast
import app.config.DebugConfig
import com.ralvodex.R
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import org.json.JSONObject

class FilterCallback(
    private val owner: ThirdLevelFilterDialog,
    private val mode: Int
) : DataLoadFromPrefAPI, MultiChoiceListener {

    /**
     * Mode 0 lets exceptions from applyResponse reach the caller, while other modes hide
     * loadingBar first and catch them.
     */
    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        when (mode) {
            0 -> ThirdLevelFilterDialog.applyResponse(owner, jsonObject)
            else -> {
                owner.binding.loadingBar.visibility = View.GONE
                try {
                    ThirdLevelFilterDialog.applyResponse(owner, jsonObject)
                } catch (e: Exception) {
                    Toast.makeText(owner.requireActivity(), R.string.alert_no_internet, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Toasts are posted to the UI thread only while the fragment is attached, since
     * requireActivity throws otherwise; mode 0 leaves loadingBar as it is.
     */
    override fun onPrefFetchFailed() {
        when (mode) {
            0 -> if (owner.isAdded) {
                owner.requireActivity().runOnUiThread(ToastRunnable(owner, 0))
            }
            else -> {
                if (owner.isAdded) {
                    owner.requireActivity().runOnUiThread(ToastRunnable(owner, 1))
                }
                owner.binding.loadingBar.visibility = View.GONE
            }
        }
    }

    override fun selectSingleValue(tag: String, value: String) {
        owner.returnResult(tag, value)
    }

    override fun multiSelectValues(values: ArrayList<String>) {
        if(!DebugConfig.logsDisabled) Log.d(
            "checkForAllValues", "${values.size} " +
                    "${owner.adapter?.allCategories?.size?:0}"
        )
        // The elvis binds tighter than ==, so the selected count is compared with the category
        // count, or with 0 when there is no adapter; e.g. 4 of 4 selected checks the icon and 3 of
        // 4 clears it.
        owner.setFilterIconState(values.size == owner.adapter?.allCategories?.size?:0)
    }
}
