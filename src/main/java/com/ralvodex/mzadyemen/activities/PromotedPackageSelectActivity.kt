/*
 * Shows a paged list of the user's promotion plans for one category and lets the user promote an
 * ad with one of them. onCreate builds the view binding by hand from the inflated layout and reads
 * catId and productId from the launching intent. It then wires the back button, the continue
 * button and the link text, attaches an empty adapter and calls loadPackages. The response handler
 * of loadPackages receives this activity so it can fill the list.
 */
package com.ralvodex.mzadyemen.activities

import app.ui.adapters.PromotePackageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ListFormBinding
import app.callbacks.LoadMoreListener
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import common.ToolbarBinding
import java.util.ArrayList

/**
 * Lists the user's promotion plans for one category. The card button puts the ad into the checked
 * plan; the link text opens AddPackageSelectActivity with request code 11 to buy one, and this
 * screen closes once that screen returns RESULT_OK.
 */
class PromotedPackageSelectActivity : BaseActivity() {
    lateinit var binding : ListFormBinding
    lateinit var paginationListener: LoadMoreListener

    var catId = ""
    var productId = ""

    lateinit var adapter: PromotePackageAdapter
    /**
     * Paging starts at 1, so the first request asks for page 1 with up to pageSize (20) plans.
     */
    var page = 1
    private val pageSize = 20
    var isLoading = false

    /**
     * Wrapping the base context here means every resource lookup of this screen, including the
     * strings set in onCreate, goes through the context that LocaleHelper returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    companion object {
        const val defaultValue = 0
    }


    /**
     * Launchers are property initializers because AndroidX requires registerForActivityResult to
     * be called before the activity is started. Both launchers share PackageSelectResultCallback
     * and differ only in the 0 or 1 passed to it.
     */
    val firstResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PackageSelectResultCallback(this, 0))

    /**
     * Serves the older startActivityForResult path used by the link text, which is separate from
     * the two launchers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                finish()
            }
        }
    }

    val secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PackageSelectResultCallback(this, 1))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // The layout is inflated with no parent and is attached later by setContentView, once the
        // binding exists.
        val root = layoutInflater.inflate(2131623978, null, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // missingView reports a missing child by its resource name and stops onCreate, so the
        // binding never holds a null view.
        val linkText = ViewBindings.findChildViewById<CustomTextView>(root, 2131427705) ?: missingView(2131427705)
        val cardButton = ViewBindings.findChildViewById<ShopCustomCardButton>(root, 2131427721) ?: missingView(2131427721)
        val buttonLayout = ViewBindings.findChildViewById<RelativeLayout>(root, 2131428088) ?: missingView(2131428088)
        val rootLayout = root as ConstraintLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, 2131429308) ?: missingView(2131429308)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131429358) ?: missingView(2131429358)
        val toolbarView = ViewBindings.findChildViewById<View>(root, 2131429818) ?: missingView(2131429818)
        val toolbar = ToolbarBinding.bind(toolbarView)
        val infoText = ViewBindings.findChildViewById<CustomTextView>(root, 2131430031) ?: missingView(2131430031)
        ViewBindings.findChildViewById<CustomTextView>(root, 2131430082) ?: missingView(2131430082)
        binding = ListFormBinding(rootLayout, linkText, cardButton, buttonLayout, progressBar, recyclerView, toolbar, infoText)
        setContentView(rootLayout)
        // Insets are colored with the dark toolbar color in night theme and with the accent color
        // otherwise.
        AppUtility.applyWindowInsets(this,if(UIKitConstants.isNightTheme(this)) R.color.darkToolBarBgColor else R.color.colorAccent)
        (binding.primaryInput as ShopCustomCardButton).setBackgroundEnable(false)

        // If an extra is absent, toString on null yields the text "null", and that text is then
        // used as the id.
        catId = intent.getStringExtra("CAT_ID").toString()
        productId = intent.getStringExtra("PRODUCT_ID").toString()


        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.secondaryInput as RecyclerView).layoutManager = llm
        // The listener gets the same LinearLayoutManager instance that the list uses.
        paginationListener = LoadMoreListener(llm, this, 6)
        (binding.secondaryInput as RecyclerView).addOnScrollListener(paginationListener)



        ((binding.subtitleText as ToolbarBinding).titleText as CustomTextView).text = getString(R.string.promote_your_product)

        ((binding.subtitleText as ToolbarBinding).backButton as ImageView).setOnClickListener {
            finish()
        }

        // Continue puts the ad into the checked plan (/make-featured-ad); it is enabled once a plan
        // is checked.
        (binding.primaryInput as ShopCustomCardButton).setOnClickListener(PackageSelectClickListener(this, 1))

        (binding.titleText as CustomTextView).setOnClickListener {
            Intent(this, AddPackageSelectActivity::class.java).apply {
                putExtra("CAT_ID",this@PromotedPackageSelectActivity.catId)
                putExtra("IS_ADD_PROMOTE",false)
            }.run {
                // Request code 11 is the one onActivityResult checks before closing this screen.
                startActivityForResult(this,11)
            }
        }
        // The adapter starts empty; rows arrive only through the response handler that
        // loadPackages creates.
        adapter = PromotePackageAdapter(this, ArrayList())
        (binding.secondaryInput as RecyclerView).adapter = adapter

        loadPackages()
    }



    /**
     * Asks for the plans of catId at the current page and pageSize, passing "2" as given. The
     * reply goes to a new PackageSelectResponseHandler that holds this activity.
     */
    fun loadPackages() {
        val responseHandler = PackageSelectResponseHandler(this, 0)
        ApiRequests.fetchUserPlans(this, catId,"2", page,pageSize, responseHandler)
    }
}
