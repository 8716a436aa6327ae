package app.category

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.SubCategoryLoader
import app.ui.adapters.SearchResultAdapter
import categories.CategoryHolder
import com.ralvodex.models.SubCategory
import com.ralvodex.mzadyemen.activities.HomeBaseActivity

/**
 * State of the category panel in the home drawer: built once by HomeDrawerListener on the first
 * open, then driven by its search field (MultiTextWatcher kind 9), its clear button
 * (ClickDispatcher kind 4) and the back key of the home screen.
 *
 * The panel's main views are held in the companion, so they belong to the panel most recently
 * built. Several callers name the same state differently; the second names below are read-only
 * views of the first ones (e.g. [categories] is [items], [emptyText] is [hintText]).
 */
class CategoryInfo {

    /** The category picked in the panel, or null. */
    @JvmField
    var selection: Any? = null

    /** All categories of the panel, in order. */
    @JvmField
    var items: ArrayList<Any>? = null

    /** The categories the list shows after filtering. */
    @JvmField
    var filteredItems: ArrayList<Any>? = null

    /** The sub-categories of the picked category, searched in sub-category mode. */
    @JvmField
    var subCategories: ArrayList<SubCategory> = ArrayList()

    @JvmField
    var activity: HomeBaseActivity? = null

    lateinit var toggleLayout: View
    lateinit var searchIcon: ImageView
    lateinit var clearButton: ImageView
    lateinit var emptyView: View
    lateinit var titleView: TextView
    lateinit var progressBar: ProgressBar

    /** Adapter of the category list. */
    @JvmField
    var adapter: SearchResultAdapter? = null

    /** Adapter of the sub-category list, once it is shown. */
    @JvmField
    var subCategoryAdapter: SearchResultAdapter? = null

    /** The full category list, put back into the adapter when the search closes. */
    val originalItems: ArrayList<Any>? get() = items
    val categories: ArrayList<Any> get() = items!!
    val categoryAdapter: SearchResultAdapter get() = adapter!!
    /** The panel's content, hidden while a search finds nothing. */
    val contentView: View get() = toggleLayout
    /** The text shown when a search finds nothing. */
    val emptyText: TextView get() = hintText
    /** The search icon, shown again when the search is cleared. */
    val hintView: View get() = searchIcon
    val hostActivity: Activity? get() = activity
    /** The row click of the panel's list names [selection] this way. */
    var selectedCategory: Any?
        get() = selection
        set(value) {
            selection = value
        }

    /**
     * Loads the panel's categories again, as on the drawer's first open; the answer refills the
     * list through CategoryHolder, which also hides the progress bar [showProgress] shows.
     */
    fun reload(showProgress: Boolean) {
        if (showProgress) progressBar.visibility = View.VISIBLE
        SubCategoryLoader.loadSubCategories(activity!!, "", CategoryHolder(this))
    }
    val ownerContext: Context get() = activity!!

    companion object {
        lateinit var categoryRecycler: RecyclerView
        lateinit var subCategoryRecycler: RecyclerView
        lateinit var closeIcon: View
        lateinit var searchInput: EditText
        lateinit var hintText: TextView

        /** Whether the sub-category list is open. */
        @JvmField
        var expanded: Boolean = false

        /** True while the search runs over the sub-categories of the picked category. */
        @JvmField
        var isSubCategoryMode: Boolean = false

        val categoryList: View get() = categoryRecycler
        val subCategoryList: View get() = subCategoryRecycler
        val inputField: EditText get() = searchInput
    }
}
