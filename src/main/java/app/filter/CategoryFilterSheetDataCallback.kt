/*
 * Receives the result of the category load for a CategoryFilterSheet and also serves as the
 * adapter's selection listener. On success it replaces the sheet's categories with the parsed
 * list, sets up the select-all row for multi-select mode and installs a new adapter that reports
 * back to a new instance of this class. On failure it posts ActionRunnable code 4 to the UI
 * thread. Selection events either keep the select-all icon in step with the selection count or
 * return a single pick at once.
 */
package app.filter

import android.util.Log
import android.view.View
import app.config.DebugConfig
import app.dispatch.ActionRunnable
import app.ui.adapters.CategoryImageFilterAdapter
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

class CategoryFilterSheetDataCallback(
    val owner: CategoryFilterSheet,
) : DataLoadFromPrefAPI, MultiChoiceListener {
    override fun multiSelectValues(selectedIds: ArrayList<String>) {
        val sheet = owner
        val summary = "${selectedIds.size} ${sheet.adapter?.allCategories?.size ?: 0}"
        if (!DebugConfig.enabled) {
            Log.d("checkForAllValues", summary)
        }
        // The icon shows all-selected only when the counts match: 5 of 5 selects it and 4 of 5
        // clears it, and with no adapter an empty selection counts as 0 of 0 and also selects it.
        sheet.updateSelectAllIcon(selectedIds.size == (sheet.adapter?.allCategories?.size ?: 0))
    }

    override fun selectSingleValue(id: String, name: String) {
        // In single-select mode one tap ends the sheet, because sendResult dismisses it.
        owner.sendResult(id, name)
    }

    override fun onPrefFetchSuccess(obj: JSONObject) {
        val sheet = owner
        sheet.categories!!.clear()
        sheet.categories = CategoryJsonParser.parseCategories(obj)
        if (sheet.multipleSelect == "1") {
            sheet.binding.itemBinding.selectAllLayout.visibility = View.VISIBLE
            // The tag is reset to 0 before the icon update, so the select-all toggle always starts
            // from the unselected state after a load.
            sheet.binding.itemBinding.selectAllLayout.tag = 0
            sheet.updateSelectAllIcon(false)
            sheet.binding.itemBinding.selectAllLayout.setOnClickListener(FilterClickListener(sheet, 2))
        } else {
            sheet.binding.itemBinding.selectAllLayout.visibility = View.GONE
        }
        // This is a substring test on the comma-joined id string, and it runs after the reset
        // above so a previous select-all is restored.
        if (sheet.filterIdValue.contains("-1")) {
            sheet.updateSelectAllIcon(true)
        }
        // The adapter is built only while the fragment is attached, because requireActivity throws
        // otherwise; the visibility changes below still run in either case.
        if (sheet.isAdded) {
            sheet.adapter = CategoryImageFilterAdapter(
                sheet.requireActivity(),
                sheet.filterIdValue,
                sheet.categories!!,
                sheet.multipleSelect,
                CategoryFilterSheetDataCallback(sheet)
            )
            sheet.binding.hintText.adapter = sheet.adapter
        }
        sheet.binding.loadingBar.visibility = View.GONE
        sheet.binding.listContainer.visibility = View.VISIBLE
        sheet.binding.hintText.visibility = View.VISIBLE
    }

    override fun onPrefFetchFailed() {
        val sheet = owner
        if (sheet.isAdded) {
            // The failure handling is posted to the UI thread because this callback may arrive on
            // another thread.
            sheet.requireActivity().runOnUiThread(ActionRunnable(sheet, 4))
        }
    }
}
