/*
 * Routes the filter sheet's loader and list-adapter callbacks back into FilterDialogFragment, and
 * the constructor's kind picks the behaviour. Load results go to populateCategories, which fills
 * the sheet's lists. Load failures post a HomeScrollListener error toast on the UI thread. Adapter
 * selections either return a single choice through returnResult or refresh the select-all icon.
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

/**
 * One callback object serves the filter sheet's data paths.
 *
 * [KIND_SUBCATEGORY] receives the subcategory loader's result, [KIND_EDIT_MOTOR] the category
 * loader's result, and [KIND_VALUE] is handed to the list adapter, which reports single and
 * multiple selections through it.
 */
internal class FilterDataCallback(
    private val fragment: FilterDialogFragment,
    private val kind: Int
) : DataLoadFromPrefAPI, MultiChoiceListener {

    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        when (kind) {
            // Parse exceptions are not caught in this branch, and the loading bar is left for
            // showList and HomeScrollListener to handle.
            KIND_SUBCATEGORY -> FilterDialogFragment.populateCategories(fragment, jsonObject)
            else -> {
                fragment.binding.loadingBar.visibility = View.GONE
                // For this kind listType is not Subcategories, so populateCategories reads the
                // categories array and rethrows a JSONException unchecked, which ends up here as a
                // toast.
                try {
                    FilterDialogFragment.populateCategories(fragment, jsonObject)
                } catch (ignored: Exception) {
                    Toast.makeText(fragment.requireActivity(), R.string.error_request, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onPrefFetchFailed() {
        when (kind) {
            KIND_SUBCATEGORY -> {
                // requireActivity throws when the fragment is detached, so the toast is posted
                // only while it is added.
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(HomeScrollListener(fragment, HomeScrollListener.KIND_CHECK_VALUES))
                }
            }
            else -> {
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(HomeScrollListener(fragment, HomeScrollListener.KIND_EDIT_MOTOR))
                }
                // This runs even when the fragment is detached, while the subcategory branch
                // leaves the loading bar as it is.
                fragment.binding.loadingBar.visibility = View.GONE
            }
        }
    }

    override fun selectSingleValue(filterId: String, filterValue: String) {
        fragment.returnResult(filterId, filterValue)
    }

    override fun multiSelectValues(list: ArrayList<String>) {
        val message = list.size.toString() + " " + (if (fragment.adapter != null) fragment.adapter!!.allItems.size else 0)
        if (!DebugConfig.isLoggingDisabled) {
            Log.d("checkForAllValues", message)
        }
        // Selecting every item flips the header to deselect, so 4 of 4 passes true and 3 of 4
        // passes false. With no adapter the total counts as 0, so an empty selection also passes
        // true.
        fragment.updateSelectionIcon(list.size == (if (fragment.adapter != null) fragment.adapter!!.allItems.size else 0))
    }

    companion object {
        const val KIND_SUBCATEGORY: Int = 0
        const val KIND_EDIT_MOTOR: Int = 1
        const val KIND_VALUE: Int = 2
    }
}
