package app.dispatch

import app.filter.AdvertiseTypeFilterSheet
import app.filter.FilterDialog
import com.ralvodex.models.SingleChoiceListener
import com.ralvodex.models.MultiChoiceListener

/**
 * A row listener whose owner is chosen by [kind]:
 * - 2: a WatchlistFragment; WatchlistClickListener reads [target] and calls the fragment itself.
 * - 6: a FilterDialog, as the selection callback of its FilterAdapter: a single pick sends the
 *   result and closes the dialog, a multiple pick updates the select-all toggle.
 * - 7: an AdvertiseTypeFilterSheet, as the selection callback of its AdvertiseTypeFilterAdapter, in the same way.
 */
class TaskAdapter(@JvmField val target: Any, @JvmField val kind: Int) : SingleChoiceListener, MultiChoiceListener {

    override fun selectSingleValue(cityId: String, cityName: String) {
        when (kind) {
            6 -> (target as FilterDialog).sendResult(cityId, cityName)
            7 -> (target as AdvertiseTypeFilterSheet).returnSelection(cityId, cityName)
        }
    }

    override fun selectSingleValue(id: Int?, name: String?) {
        when (kind) {
            6 -> (target as FilterDialog).sendResult(id?.toString(), name)
        }
    }

    /** All items picked shows the select-all toggle as on. */
    override fun multiSelectValues(list: ArrayList<String>) {
        when (kind) {
            6 -> {
                val dialog = target as FilterDialog
                dialog.setToggleState(list.size == (dialog.adapter?.allItems?.size ?: 0))
            }
            7 -> {
                val sheet = target as AdvertiseTypeFilterSheet
                sheet.updateIcons(list.size == (sheet.subCategoryAdapter?.allItems?.size ?: 0))
            }
        }
    }
}
