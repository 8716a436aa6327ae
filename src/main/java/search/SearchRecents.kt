package search

import app.analytics.EventTracker
import com.ralvodex.mzadyemen.activities.SearchActivity

/**
 * Records a search the user ran: the text and the chosen category and sub-category go to the
 * analytics search event [eventId].
 */
object SearchRecents {

    @JvmStatic
    fun addRecentSearch(
        activity: SearchActivity,
        text: String?,
        categoryId: String?,
        categoryName: String?,
        subCategoryId: String?,
        subCategoryName: String?,
        eventId: Int
    ) {
        EventTracker.logSearch(activity, text, categoryId, categoryName, subCategoryId, subCategoryName, eventId)
    }
}
