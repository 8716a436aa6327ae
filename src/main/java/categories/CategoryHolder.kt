package categories

import android.content.Intent
import android.view.View
import app.category.CategoryInfo
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

/**
 * Works for the category panel of the home drawer ([helper]): it receives the category list
 * (from the stored preferences or the server) and fills the panel's list, and it opens a category
 * picked in that list.
 */
class CategoryHolder(@JvmField val helper: CategoryInfo) : DataLoadFromPrefAPI {

    /** The row click of the panel's list names [helper] this way. */
    val picker: CategoryInfo get() = helper

    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        val categories = CategoryJsonParser.parseCategories(jsonObject)
        helper.items?.clear()
        helper.items?.addAll(categories)
        // The adapter shows filteredItems, so it is refilled in place.
        helper.filteredItems?.clear()
        helper.filteredItems?.addAll(categories)
        helper.adapter?.notifyDataSetChanged()
        helper.progressBar.visibility = View.GONE
    }

    override fun onPrefFetchFailed() {
        helper.progressBar.visibility = View.GONE
    }

    /**
     * Opens the picked category: type "1" lists its sub-categories, any other type its ads.
     */
    fun onItemClick(item: Any?, position: Int) {
        val category = item as? Category ?: return
        val activity = helper.activity ?: return
        helper.selection = category
        val intent: Intent
        if ("1".equals(category.categoryType, ignoreCase = true)) {
            intent = Intent(activity, ChooseSubCategoryNew::class.java)
            intent.putExtra("category_id", category.catId)
            intent.putExtra("showroomCatId", category.showroomCatId)
        } else {
            intent = Intent(activity, ProductListTabActivity::class.java)
            intent.putExtra("category_id", category.catId)
            intent.putExtra("sub_category_id", "-1")
            intent.putExtra("category_type", ArrayList(category.categoryAdvertiseTypes))
        }
        intent.putExtra("category_name", category.catName)
        activity.startActivity(intent)
    }
}
