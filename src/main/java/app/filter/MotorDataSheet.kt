/*
 * Supplies motor and model data to sheets, from the preferences cache when it is current and
 * otherwise from the server. The cached copy is used only when all three hold: the stored update
 * time equals SharedData's current one, the cached string is non-empty, and it was saved for the
 * device's current language. Either way, the result reaches the caller through dataLoadedCallback.
 */
package app.filter

import android.app.Activity
import android.widget.Toast
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralvodex.models.SharedData
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ApiClient
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import com.ralvodex.mzadyemen.R

open class MotorDataSheet : BottomSheetDialogFragment() {


    fun loadMotorModels(activity: Activity, dataLoadedCallback: DataLoadFromPrefAPI) {
        var isOutDated = true
        if ((UserHelper.getLastUpdateTimeForModelListValue() ==
                    SharedData.currentlastUpdateTimeForMotorList) &&
            SharedPreferencesHelper.getInstance().getString(
                "MotorsAndModelData", ""
            ) != null && SharedPreferencesHelper.getInstance().getString(
                "MotorsAndModelData", ""
            )!!
                .isNotEmpty() && Locale.getDefault().language == SharedPreferencesHelper.getInstance()
                .getString("MotorsAndModelCurrentLanguage", "")
        ) {

            try {
                val motorsAndModelData = SharedPreferencesHelper.getInstance()
                    .getString("MotorsAndModelData", "")
                val jsonObject = JSONObject(motorsAndModelData!!)
                // Cleared only after the JSON parses, so a corrupt cache still falls through to
                // the server request below.
                isOutDated = false

                dataLoadedCallback.onPrefFetchSuccess(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }


        // When offline, only a toast is shown and dataLoadedCallback is never called.
        if (isOutDated) {
            if (AppUtility.isNetworkConnected()) {
                val jsonHttpResponseHandler = JsonResponseHandler(dataLoadedCallback, 0)
                if (AppUtility.isNetworkConnected()) {
                    ApiClient.postJsonWithRefresh(
                        activity,
                        "/get-motors-models",
                        JSONObject(),
                        jsonHttpResponseHandler
                    )
                } else {
                    Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show()
            }
        }


    }
}
