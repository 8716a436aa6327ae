/*
 * Handles the results for SubCategoryDialog: the loaded category JSON, a failed fetch, and
 * selection changes reported by the adapter. On success it parses the categories and sets up the
 * select-all toggle when multiple choice is on. It then builds the adapter from the category
 * matching categoryId and reveals the list. A single pick goes straight to returnSelection.
 */
package app.filter

import android.util.Log
import android.view.View
import app.binding.HeaderBinding
import app.config.DebugConfig
import app.dispatch.ActionRunnable
import app.ui.adapters.SubCategoryFilterAdapter
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.SubCategory
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

class SubCategoryListener(private val dialog: SubCategoryDialog) :
    DataLoadFromPrefAPI,
    MultiChoiceListener {

    override fun multiSelectValues(values: ArrayList<String>) {
        // All count as selected when the selected count equals the adapter's item count. With no
        // adapter the total is 0, so an empty selection then counts as all.
        val selectedCount:Int = values.size
        val allItemCount:Int = dialog.adapter?.allItems?.size ?: 0
        if(!DebugConfig.isRelease){
            Log.d("checkForAllValues", "$selectedCount $allItemCount")
        }
        dialog.updateToggleIcon(selectedCount == allItemCount)
    }

    override fun onPrefFetchFailed() {
        // Nothing is posted once the fragment is detached; otherwise ActionRunnable in mode 5 runs
        // on the UI thread.
        if (!dialog.isAdded) return
        val activity = dialog.requireActivity()
        activity.runOnUiThread(ActionRunnable(dialog, 5))
    }
    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        // This requires subCategories to be non-null; onViewCreated set it to an empty list.
        dialog.subCategories!!.clear()
        dialog.subCategories = CategoryJsonParser.parseCategories(jsonObject)
        // With multiple choice, the toggle starts at tag 0 with the down arrow and sends clicks to
        // mode 2. Otherwise it is hidden.
        if(dialog.multipleFilter=="1") {
            (dialog.binding.itemBinding as HeaderBinding).toggleLayout!!.visibility = View.VISIBLE
            (dialog.binding.itemBinding as HeaderBinding).toggleLayout!!.tag = 0
            dialog.updateToggleIcon(false)
            (dialog.binding.itemBinding as HeaderBinding).toggleLayout!!
                .setOnClickListener(SubCategoryClickListener(dialog, 2))
        }
        else
            (dialog.binding.itemBinding as HeaderBinding).toggleLayout!!.visibility = View.GONE
        // A previous value that contains "-1" shows the toggle as all selected, overriding the
        // reset just above.
        if(dialog.filterIdValue.contains("-1")){
            dialog.updateToggleIcon(true)
        }
        // The adapter is built only while attached and the list is non-empty, but the loading bar
        // and list visibility below still switch.
        if (dialog.isAdded && !dialog.subCategories.isNullOrEmpty()) {
            val activity = dialog.requireActivity()
            val selectedValue = dialog.filterIdValue
            // If no category matches categoryId, the index falls on the last category. An empty
            // list builds no adapter.
            dialog.adapter = SubCategoryFilterAdapter(
                activity, selectedValue,
                dialog.subCategories!![dialog.updateCategoryName(dialog.categoryId)]
                    .subCategoryList as ArrayList<SubCategory>,dialog.multipleFilter, SubCategoryListener(dialog))
            dialog.binding.hintText.adapter = dialog.adapter
        }
        dialog.binding.loadingBar.visibility = View.GONE
        dialog.binding.listContainer.visibility = View.VISIBLE
        dialog.binding.hintText.visibility = View.VISIBLE
    }
    /**
     * A single choice from the adapter is returned at once, and the dialog dismisses.
     */
    override fun selectSingleValue(tag: String, s: String) {
        dialog.returnSelection(tag, s)
    }
}
