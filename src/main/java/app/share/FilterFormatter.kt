/*
 * Turns sort and filter selections into display text, and adds two numeric helpers: one picks an
 * image scale factor, the other finds an advertise type's position inside a category.
 * formatFilterItem chooses a layout from the item's displayType and builds its text from the
 * comma-separated selected values through summarizeFilterValue, formatRange and formatNumber. No
 * state is kept between calls.
 */
package app.share

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.config.DebugConfig
import app.imaging.ScaleMode
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.categoryProjects.Category
import java.text.NumberFormat
import java.util.Locale
import com.ralvodex.mzadyemen.R

object FilterFormatter {
    /**
     * Ratios are source size over view size, so a 2000x1000 source in a 500x500 view gives 4.0 and
     * 2.0; CENTER_CROP takes 4.0 and CENTER_INSIDE takes 2.0. A zero view side gives Infinity or
     * NaN rather than throwing, because the division is on doubles.
     */
    @JvmStatic
    fun computeScale(viewWidth: Int, viewHeight: Int, sourceWidth: Int, sourceHeight: Int, scaleMode: ScaleMode): Double {
        val scaleW = sourceWidth / viewWidth.toDouble()
        val scaleH = sourceHeight / viewHeight.toDouble()
        return when (scaleMode) {
            ScaleMode.CENTER_CROP -> Math.max(scaleW, scaleH)
            ScaleMode.CENTER_INSIDE -> Math.min(scaleW, scaleH)
        }
    }

    /**
     * Finds the category whose catId equals newCatId parsed as Int, which throws
     * NumberFormatException for non-numeric text once a category is checked. Returns the
     * zero-based index of the first advertise type matching case-insensitively. If the ID is
     * absent from that category the result is its last index, size-1; if no category matches or it
     * has no types, it is -1.
     */
    @JvmStatic
    fun findAdvertiseTypeIndex(advertiseTypeID: String, newCatId: String, _categories: ArrayList<Category>): Int {
        var i = -1
        for (rs in _categories) {
            val message = ">" + rs.catId+"|"+rs.categoryType
            if (!DebugConfig.loggingDisabled) {
                Log.d("log_notiii", message)
            }
            if (rs.catId==newCatId.toInt()) {
                for (j in 0 until rs.categoryAdvertiseTypes.size) {
                    i++
                    if (rs.categoryAdvertiseTypes[j].categoryAdvertiseTypeId.equals(advertiseTypeID, ignoreCase = true)) {
                        break
                    }
                }
                break
            }

        }
        return i
    }
    @JvmStatic
    fun formatNumber(value: String): String {
        val parsed = value.replace(",","").toLong()
        return NumberFormat.getInstance(Locale.US).format(parsed)
    }
    @JvmStatic
    fun summarizeFilterValue(value: String): String {
        val parts = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (parts.size > 1) parts[0] + "...+" + (parts.size - 1) else value
    }
    @JvmStatic
    fun formatRange(value: String): String {
        val parts = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (parts.size > 1) parts[0] + " - " + parts[1] else value
    }
    /**
     * Types 0 and 1 differ only in where the English title goes (after the summary, or before it
     * with a colon) and drop it when showTitle is false. Types 2, 3 and 5 ignore showTitle, type 4
     * always appends the title, and any other displayType yields an empty string.
     */
    @JvmStatic
    fun formatFilterItem(item: SortByFilterItem, context: Context,
        showTitle: Boolean,
        currencyLabel: String?
    ): String {
        var currency = currencyLabel
        when (item.displayType) {
            0 -> return if (showTitle) summarizeFilterValue(item.selectedFilterItems) + " " + item.filterTitleEnglish else summarizeFilterValue(
                item.selectedFilterItems
            )
            1 -> return if (showTitle) item.filterTitleEnglish + ": " + summarizeFilterValue(
                item.selectedFilterItems
            ) else summarizeFilterValue(item.selectedFilterItems)
            2 -> return summarizeFilterValue(item.selectedFilterItems)
            3 -> return formatRange(item.selectedFilterItems)
            4 -> return formatRange(item.selectedFilterItems) + " " + item.filterTitleEnglish
            5 -> {
                // A null or empty label falls back to the R.string.yer resource.
                if (TextUtils.isEmpty(currency)) {
                    currency = context.getString(R.string.yer)
                }
                val raw = item.selectedFilterItems
                val parts = raw.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // "1000,5000" becomes "1,000 - 5,000" followed by the currency label. An empty value
                // is returned as is.
                if (parts.isEmpty()) return raw
                // A single part formats the raw value, which still works for "500," because
                // formatNumber strips the trailing comma.
                return if (parts.size != 1) formatNumber(parts[0]) + " - " + formatNumber(
                    parts[1]
                ) + " " + currency else formatNumber(raw) + " " + currency
            }
        }
        return ""
    }
}
