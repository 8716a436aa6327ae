/*
 * Lets the user type a search query and pick a category, then either requests search results or
 * opens a product list. onCreate reads optional starting values from intent extras and loads
 * categories from a cached JSON string or from the API. It also routes debounced text changes and
 * the category picker result to SearchResultHandler. fetchSearchResults posts searchText and
 * categoryId to the search endpoint, while searchClicked chooses between opening
 * ProductListTabActivity and loading sub-categories. searchText, categoryId, categoryName,
 * subCategoryName and advertiseTypeId are shared by both paths, so they must be set before either
 * call.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.jakewharton.rxbinding4.widget.textChanges
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.SearchInterface
import com.ralvodex.models.SearchObject
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CrashHandler
import app.ui.adapters.SearchAdapter
import app.analytics.EventTracker
import app.holder2.MultiHolder
import app.filter.SubCategoryLoader

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener, SearchInterface and item-selected listener, so the overrides
 * below receive events from the views wired in onCreate and from any caller holding it as a
 * SearchInterface.
 */
open class SearchActivity : BaseActivity(), View.OnClickListener,
    SearchInterface, AdapterView.OnItemSelectedListener {
    companion object {
        /**
         * Passed as the position to searchClicked from the text button and as the mode to
         * SearchResponseHandler for the category fetch; fetchSearchResults uses mode 1 instead.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var progressBar: ProgressBar
    lateinit var loadingLayout: android.widget.RelativeLayout
    private lateinit var backButton: ImageView
    lateinit var searchInput: EditText
    lateinit var searchLayout: android.widget.LinearLayout
    lateinit var categoryButton: CustomTextView
    lateinit var resultsAdapter: SearchAdapter
    /**
     * Query posted by fetchSearchResults and forwarded as searchStr by searchClicked; it starts
     * empty unless the searchStr extra is given.
     */
    var searchText = ""
    @JvmField var categoryId = ""
    lateinit var searchResultsList: RecyclerView
    lateinit var emptyResultsText: TextView
    lateinit var resultList: ArrayList<Any>
    lateinit var textSearchButton: android.widget.RelativeLayout
    private var categoryType = ""
    @JvmField var subCategoryName = ""
    /**
     * A sub-category of "0" and an advertise type of "-1" are the defaults; advertise type "-1"
     * together with a SearchObject type_id of "-1" sends searchClicked down the product-list path.
     */
    var subCategoryId = "0"
    var advertiseTypeId = "-1"
    @JvmField var categoryName = ""
    lateinit var subCategoryText: TextView
    /**
     * After loadCategories, index 0 is a blank placeholder, so picker positions line up with this
     * list in onItemSelected.
     */
    private var categories = ArrayList<Category>()
    lateinit var searchObject: SearchObject
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is STARTED; results go to SearchResultHandler, cast to the callback
     * type.
     */
    private val categoryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchResultHandler(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Routes the base context through LocaleHelper before anything reads resources, so every
     * getString below uses the context it returns.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Unlike the back button in onClick, this path sets RESULT_CANCELED explicitly; the keyboard
     * is hidden first because onCreate gives the input focus.
     */
    override fun onBackPressed() {
        hideKeyboard()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onClick(p0: View?) {
        when (p0) {
            backButton -> {
                hideKeyboard()
                finish()
            }
            // A fresh SearchObject with type_id "-1" makes searchClicked take the product-list
            // branch whenever advertiseTypeId is also "-1".
            textSearchButton -> {
                val searchObject = SearchObject()
                searchObject.setType_id("-1")
                searchClicked(searchObject, DEFAULT_VALUE, "text")
            }
            // Hands the current category list to SearchCategoryActivity; its result comes back
            // through categoryLauncher.
            categoryButton -> {
                val intent = Intent(this, SearchCategoryActivity::class.java)
                intent.putParcelableArrayListExtra("propertyList", categories)
                categoryLauncher.launch(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_search)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.primaryTextColor else R.color.new_whiteBg)

        // Created before the listeners run, so onItemSelected can write sub_category_name into it.
        searchObject = SearchObject()


        findViewById<View>(2131430084).visibility = View.VISIBLE
        findViewById<TextView>(2131430084).setText(R.string.advertise_search)

        categoryButton = findViewById(2131429631)
        categoryButton.setOnClickListener(this)
        textSearchButton = findViewById(2131428694)


        subCategoryText = findViewById(2131430135)
        resultList = arrayListOf()
        emptyResultsText = findViewById(2131430134)
        textSearchButton.setOnClickListener(this)
        searchResultsList = findViewById(2131428508)

        searchResultsList.setOnTouchListener(BaseTouchListener(this, 1))
        val layoutManager = LinearLayoutManager(this)
        searchResultsList.layoutManager = layoutManager
        findViewById<View>(2131429104).visibility = View.GONE

        backButton = findViewById(2131427577)
        backButton.setOnClickListener(this)
        progressBar = findViewById(2131429543)
        loadingLayout = findViewById(2131429545)
        searchLayout = findViewById(2131428089)
        searchInput = findViewById(2131429534)
        // Focus on start puts the cursor in the query field; hideKeyboard uses this view's window
        // token.
        searchInput.isFocusable = true
        searchInput.requestFocus()

        searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 3))


        // Each edit is debounced by 300 ms on the computation scheduler before reaching
        // SearchResultHandler, so fast typing yields one emission per pause, delivered off the
        // main thread.
        searchInput.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(SearchResultHandler(this))
        // Each extra below is optional and overrides the field default only when it is present.
        if (intent.hasExtra("category_id")) {
            categoryId = intent.getStringExtra("category_id")!!
        }

        if (intent.hasExtra("searchStr")) {
            searchText = intent.getStringExtra("searchStr")!!
            // The text-change subscription already exists, so this setText also passes through the
            // debounce.
            searchInput.setText("$searchText")
        }
        if (intent.hasExtra("sub_category_name")) {
            subCategoryName = intent.getStringExtra("sub_category_name")!!
        }
        if (intent.hasExtra("category_type")) {
            categoryType = intent.getStringExtra("category_type")!!
            categoryButton.text = categoryType
        }

        if (intent.hasExtra("sub_category_id")) {
            subCategoryId = intent.getStringExtra("sub_category_id")!!
        }

        if (intent.hasExtra("choosed_category_advertise_type_id")) {
            advertiseTypeId = intent.getStringExtra("choosed_category_advertise_type_id")!!
        }

        // Example: with no category_type extra, categoryType is "", so categoryName becomes the
        // emptyText string.
        categoryName = if (categoryType.isNullOrEmpty()) {
            getString(R.string.emptyText)
        } else {
            categoryType
        }

        // A null value means no categories are cached. A cached string that fails to parse also
        // falls back to the network request.
        val categoriesString = SharedPreferencesHelper.getInstance()
            .getString("Categories", null)

        if (categoriesString == null) {
            ApiRequests.getCategoriesAllProjects(
                this,
                SearchResponseHandler(this, DEFAULT_VALUE)
            )
        } else {
            try {
                val jsonObject = JSONObject(categoriesString)
                loadCategories(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
                ApiRequests.getCategoriesAllProjects(
                    this,
                    SearchResponseHandler(this, DEFAULT_VALUE)
                )
            }
        }

        // Installed last; it replaces the default handler for the whole process, not just for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, 0))
    }

    /**
     * position indexes categories directly, so position 0 is the blank placeholder. A categoryId
     * of "0" sets the main-category prompt and any other id sets the sub-category prompt. A new
     * request goes out only when the input already holds text.
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
        categoryId = categories[position].catId.toString()
        categoryName = categories[position].catName
        subCategoryName = if (categoryId == "0") {
            resources.getString(R.string.choose_main_categories)
        } else {
            resources.getString(R.string.choose_sub_categories)
        }
        subCategoryText.text = subCategoryName
        searchObject.sub_category_name = subCategoryName
        if (!searchInput.text.toString().isEmpty()) {
            fetchSearchResults()
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "AdvertiseSearchPage")
    }

    /**
     * Takes the product-list path only when obj.type_id and advertiseTypeId both equal "-1",
     * ignoring case; otherwise it passes obj to SubCategoryLoader inside a MultiHolder.
     */
    override fun searchClicked(obj: SearchObject, position: Int, from: String) {
        if (obj.type_id.equals(
                "-1",
                ignoreCase = true
            ) && advertiseTypeId.equals("-1", ignoreCase = true)
        ) {
            // An empty id becomes "0" so the toInt call below gets a number; for example, with no
            // category_id extra the intent carries category_id 0.
            if (categoryId.isEmpty()) {
                categoryId = "0"
            }

            val searchCatId = categoryId
            val searchCatName = categoryName
            val searchSubCatId = subCategoryId
            val searchSubCatName = subCategoryName
            // Logged only for a non-empty query, together with the current category and
            // sub-category values.
            if (searchText.isNotEmpty()) {
                EventTracker.logSearch(
                    this,
                    searchText,
                    searchCatId,
                    searchCatName,
                    searchSubCatId,
                    searchSubCatName,
                    8
                )
            }
            val intent = Intent(this, ProductListTabActivity::class.java)
            intent.putExtra("FROM", "1")
            intent.putExtra("searchStr", "$searchText")
            // category_id and product_filter_type are sent as Int; with the default
            // advertiseTypeId, product_filter_type is -1.
            intent.putExtra("category_id", categoryId.toInt())
            intent.putExtra("product_filter_type", advertiseTypeId.toInt())
            intent.putExtra("sub_category_name", subCategoryName)
            intent.putExtra("isFromSearchScreen", true)
            // A single "All" entry with id "0", price 0 and a grid default view is passed as the
            // category_type list; sub_category_tab_id 0 matches its position.
            val test = ArrayList<CategoryAdvertiseType>()
            val categoryAdvertiseType = CategoryAdvertiseType()
            categoryAdvertiseType.setCategoryAdvertiseTypeId("0")
            categoryAdvertiseType.setCategoryAdvertiseTypeName(getString(R.string.all))
            categoryAdvertiseType.setCategoryAdvertiseTypePriceWithComma(0)
            categoryAdvertiseType.setCategoryAdvertiseTypeDefaultView("grid")
            test.add(categoryAdvertiseType)
            intent.putExtra("sub_category_tab_id", 0)
            intent.putParcelableArrayListExtra("category_type", test)
            startActivity(intent)
        } else {
            SubCategoryLoader.loadSubCategories(
                this,
                "",
                MultiHolder(
                    8,
                    this,
                    obj
                )
            )
        }
    }

    /**
     * Sends key, id and language to /get-search-results with SearchResponseHandler in mode 1. The
     * search is logged only for queries longer than two characters, so "ab" is not logged but is
     * still posted, and an empty query is posted too.
     */
    fun fetchSearchResults() {
        if (searchText.isNotEmpty() && searchText.length > 2) {
            EventTracker.logSearch(
                this,
                searchText,
                categoryId,
                categoryName,
                "",
                "",
                7
            )
        }
        val responseHandler = SearchResponseHandler(this, 1)
        val requestBody = JSONObject()
        try {
            requestBody.put("key", searchText)
            requestBody.put("id", categoryId)
            requestBody.put("language", UserHelper.getStoredUser().userProductsLanguage)
        } catch (e: Exception) {
        }
        ApiClient.post(this, "/get-search-results", requestBody, responseHandler)
    }


    /**
     * Uses searchInput's window token rather than looking up the focused view, so it depends only
     * on searchInput being attached.
     */
    fun hideKeyboard() {
        val currentFocusedView: View = searchInput
        val inputManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }

    /**
     * Rebuilds categories from scratch: a blank placeholder first, then each parsed main category
     * whose isAd is not "0" (ignoring case), in parse order. Example: ids 5 (isAd "1") and 6 (isAd
     * "0") give [placeholder, 5].
     */
    fun loadCategories(jsonObject: JSONObject) {
        val mainCategories = CategoryJsonParser.parseProductsFromGroups(jsonObject)
        categories = ArrayList()
        categories.add(Category(getString(R.string.emptyText)))
        for (i in 0 until mainCategories.size) {
            if (!mainCategories[i].isAd.equals("0", ignoreCase = true)) {
                categories.add(mainCategories[i])
                mainCategories[i].catId.toString().equals(categoryId, ignoreCase = true)
            }
        }
    }
}
