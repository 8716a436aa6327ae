/*
 * Drives the multi-page form for adding or editing an advertisement, hosted in a ViewPager2 whose
 * pages the user can leave only through the back and close buttons or by code calling
 * setCurrentItem. setupViewPager builds the shared AddEditFormState once, either from the cached
 * "Categories" JSON or by requesting categories from the API, then installs the pager and sets the
 * step progress bar. Page fragments reach this activity through its public fields (product,
 * adCategories, filter state, selectedCategory, currentPage). Activity and permission results are
 * forwarded to the fragment showing the current page. A night-mode change found in onResume
 * rebuilds the pager.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.AdFilterFragment
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import forms.AddEditFormState
import app.filter.JsonResponseHandler

import org.json.JSONObject

class AddEditAdvertiseActivityNew : BaseActivity(), View.OnClickListener {
    @JvmField var product: Product? = null
    lateinit var viewPager: ViewPager2
    private lateinit var backButton: LinearLayout
    private lateinit var closeButton: ImageView

    private var categoryData: AddEditFormState?=null

    @JvmField var adCategories: ArrayList<Category>? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: CustomTextView
    @JvmField var filterApplied = false
    @JvmField var propertyList= ArrayList<Parcelable>()
    @JvmField var filterJson: String? =""


    /**
     * Copies the filter screen's result extras into this activity's fields and moves to page 2. If
     * the fragment at position 1 is an AdFilterFragment, its filterJson replaces the value just
     * read from the intent. If reading it throws, an empty JSON object string is stored instead.
     */
    fun applyFilterResult(data: Intent) {
        filterApplied = data.getBooleanExtra("filter_of_category_choosed_done", false)
        filterJson = data.getStringExtra("filte_json")

        if(data.hasExtra("propertyList")){
            // A null list is replaced by an empty one, so later readers never see null here.
            propertyList= data.getParcelableArrayListExtra<Parcelable>("propertyList") ?: arrayListOf<Parcelable>()
        }
        viewPager.setCurrentItem(2)

        when (val page0 = getFragmentAt(1)) {
            is AdFilterFragment -> {
                filterJson = try {
                    page0.filterJson.toString()
                } catch (e: Exception) {
                    JSONObject().toString()
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires; only RESULT_OK results carrying data reach applyFilterResult.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data ?: return@registerForActivityResult
                applyFilterResult(data)
            }
        }
    /**
     * Each plan step is worth 33 percent, and any target above 95 is shown as 100: planId 1 gives
     * 33, 2 gives 66, 3 gives 99, which is capped to 100. The bar animates over 500 ms from its
     * current value to that target, and the label is set to the matching plan title.
     */
    fun animateProgress(planId: Int) {
        var targetProgress =33*planId
        // Show the percentage when progress starts
        val percentageLayout = findViewById<View>(R.id.percentageLayout)
        percentageLayout.visibility = View.VISIBLE
        // Limit progress to 100 when it passes 95
        val progress = if (targetProgress > 95) 100 else targetProgress
        // Create the animation
        val currentProgress = progressBar.progress.toFloat()
        val targetProgresss = progress.toFloat()
        val animation = ProgressBarAnimation()
        animation.progressBar = progressBar
        animation.startValue = currentProgress
        animation.endValue = targetProgresss
        animation.duration = 500
        // Set the animation to the progress bar
        progressBar.startAnimation(animation)
        progressText.setText(AppUtility.getPlanTitle(this,planId  ))
    }


    private var selectedLanguage: String = ""
    @JvmField var selectedCategory = -1
    @JvmField var currentPage = 0

    companion object {
        var defaultValue = ""
    }
    override fun attachBaseContext(newBase: Context) {
        // Apply the stored locale when the activity is created
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_from_backleft,
            R.anim.slide_to_rightout
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = getFragmentAt(viewPager.currentItem)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With user swiping disabled, this is the only way back through the pages. On the first page
     * it acts like the close button, which cancels the result and finishes.
     */
    override fun onBackPressed() {
        val currentItem = viewPager.currentItem
        val previous = currentItem - 1
        if (currentItem == 0) {
            closeButton.performClick()
        } else {
            viewPager.setCurrentItem(previous)
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            backButton -> {
                onBackPressed()
            }

            closeButton -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_advertise_new)
        AppUtility.applyBaseWindowInsets(this, if(UIKitConstants.isNightTheme(this))R.color.color_night_background else R.color.color_background)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Records the night mode in use so onResume can detect a theme change and rebuild the
        // pages.
        AppUtility.enabled=LocaleHelper.isNightMode(this)
        findViewById<View>(R.id.adsSummaryLayout).visibility = View.INVISIBLE
        backButton = findViewById(R.id.backButton)
        closeButton = findViewById(R.id.closeButton)
        backButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        // Restores the form state, if present, before setupViewPager runs, so that a non-null
        // categoryData skips reloading the categories.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_ADD_ADV")) {
            categoryData = savedInstanceState.getParcelable("KEY_ADD_ADV")
        }
        setupViewPager()

    }

    override fun onDestroy() {
        product = null
        super.onDestroy()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = getFragmentAt(viewPager.currentItem)
        // Assumes a fragment is attached at the current position; otherwise the !! throws.
        fragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the pages and zeroes the progress bar only when night mode differs from the
        // mode recorded in onCreate.
        if(AppUtility.enabled!= LocaleHelper.isNightMode(this)){
            setupViewPager()
            progressBar.setProgress(0)
        }
    }

    /**
     * Looks fragments up by the "f" plus item id tag that FragmentStateAdapter gives its pages, so
     * this finds the page at a position only when the adapter's item ids equal positions.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return supportFragmentManager.findFragmentByTag("f$position")
    }

    private fun setupViewPager() {
         progressBar = findViewById(R.id.progressBar)
         progressText = findViewById(R.id.planText)
        // Category data is loaded only when no form state exists yet. The cached JSON is parsed at
        // once; otherwise the API request is sent and its handler is given this activity.
        if (categoryData == null) {
            categoryData = AddEditFormState()
            categoryData?.categories = ArrayList()
            categoryData?.items = ArrayList()
            val categories_data = SharedPreferencesHelper.getInstance().getString("Categories" ,null)
            if (categories_data == null) {
                ApiRequests.getCategoriesAllProjects(this, JsonResponseHandler(this, 9))
            } else {
                parseCategories(categories_data)
            }
            categoryData?.items = ArrayList()
        }
        viewPager = findViewById(R.id.viewPager)
        viewPager.setUserInputEnabled(false)
        // Keeps up to 3 pages on each side alive, so fragments hold their input while the user
        // moves between steps.
        viewPager.offscreenPageLimit = 3  // Keep 3 fragments in memory
        val adapter = ProductsPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.setAdapter(adapter)
        viewPager.setCurrentItem(0)
        animateProgress(1)
        selectedLanguage = "aren" // Store selected language
        // A new callback is registered on every call, including the rebuild from onResume.
        viewPager.registerOnPageChangeCallback(AddAdPageListener(this))

    }

    /**
     * Keeps only categories whose isAllowToAdd is 1; of those, the ones whose isAd is not "0"
     * (ignoring case) are also put in adCategories. Any exception is swallowed, leaving whatever
     * the lists held at that point.
     */
    fun parseCategories(resultJson: String) {
        try {
            categoryData?.categories = java.util.ArrayList()
            val navCat = CategoryJsonParser.parseProductsFromGroups(JSONObject(resultJson))
            for (index in navCat.indices) {
                if (navCat[index].isAllowToAdd == 1) {
                    categoryData?.categories?.add(navCat[index])
                }
            }
            adCategories = java.util.ArrayList()
            for (index in 0 until categoryData?.categories!!.size) {
                if (!categoryData?.categories!![index].isAd.equals("0", ignoreCase = true))
                    adCategories!!.add(categoryData?.categories!!.get(index))
            }

        } catch (e: Exception) {
        }
    }
}
