/*
 * Lists repost packages and lets the user continue to a summary screen with a selected one.
 * onCreate binds a PackageAdapter over the packages list, with adapter events going to an
 * ActivityActionHandler. When online it requests "/get-repost-packages" for JsonResponseHandler,
 * and it always loads the plan category image. The continue button starts disabled; once clicked,
 * it sends the first selected package as JSON to SummaryRepostActivity. showLoading switches
 * between the loading view and the list.
 */
package com.ralvodex.mzadyemen.activities

import app.adapters.ItemClickListener
import app.adapters.PackageAdapter
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import app.binding2.ButtonRowBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.ralvodex.models.RepostPackageModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.filter.JsonResponseHandler
import io.intercom.android.sdk.Intercom

class RepostPackageListActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ButtonRowBinding
    var adapter: PackageAdapter? = null
    private val packages = ArrayList<RepostPackageModal>()
    /**
     * onClick reads element 0 when the continue button is pressed, so this list must hold at least
     * one package whenever that button can be clicked.
     */
    val selectedPackages = ArrayList<RepostPackageModal>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Views are matched by reference against the bound views, so only the back button, title text
     * and continue button trigger actions here.
     */
    override fun onClick(view: View) {
        when {
            view === binding.bindingHolder.backButton -> finish()
            view === binding.titleText -> {
                AppUtility.updateIntercomUser()
                Intercom.client().present()
            }
            view === binding.buttonView -> {
                val intent = Intent(this, SummaryRepostActivity::class.java)
                // Only the first selected package is serialized with Gson and passed under the
                // "DATA" extra.
                intent.putExtra("DATA", Gson().toJson(selectedPackages[0]).toString())
                summaryLauncher.launch(intent)
            }
        }
    }
    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, as
     * the Activity Result API requires; the returned result is ignored.
     */
    private val summaryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550)

        (binding.bindingHolder.titleText as TextView).text = resources.getString(R.string.package_listing)

        (binding.bindingHolder.backButton as View).setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.buttonView.setOnClickListener(this)
        // Continue starts both greyed out and unclickable until something else enables it.
        binding.buttonView.setBackgroundEnable(false)
        binding.buttonView.isEnabled = false



        adapter = PackageAdapter(packages, ActivityActionHandler(this, 3))
        binding.recyclerView.adapter = adapter
        val jsonHandler = JsonResponseHandler(this, 29)
        if (AppUtility.isNetworkConnected()) {
            ApiClient.getWithRefresh(this, "/get-repost-packages", null, jsonHandler)
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG)
                .show()
        }
        loadMzadPlanCategory()
    }

    private fun loadMzadPlanCategory() {
        // Any exception while showing the plan category is swallowed, which leaves the image view
        // without a click listener.
        try {
            val mzadPlanCategory =
                AppUtility.showPlanCategory(this, binding.imageView, false)
            binding.imageView.setOnClickListener(
                ItemClickListener(
                    10,
                    this,
                    mzadPlanCategory
                )
            )
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadRepostPackageList")
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * With isLoading true the subtitle view is shown and the list is hidden; with false the
         * reverse applies.
         */
        fun showLoading(activity: RepostPackageListActivity, isLoading: Boolean) {
            activity.binding.subtitleText.visibility = if (isLoading) View.VISIBLE else View.GONE
            activity.binding.listLayout.visibility =  if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
