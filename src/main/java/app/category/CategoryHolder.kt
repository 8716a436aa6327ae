package app.category

import android.content.Context
import com.ralvodex.models.categoryProjects.Category

/**
 * Listener holder of a SubCategoryAdapter: a tapped sub-category opens its ads list for the
 * category its [owner] shows (see app.clicks.ClickHandler kind 5).
 */
class CategoryHolder(@JvmField val owner: Owner) {

    /** The screen listing the sub-categories of one category. */
    interface Owner {
        val context: Context
        val categoryTypeModel: Category
    }
}
