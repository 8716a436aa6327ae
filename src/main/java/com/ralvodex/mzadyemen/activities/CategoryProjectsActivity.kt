/*
 * Shows the projects of one category. The category id comes from the launching intent, and
 * onCreate inflates the layout, wires the list, title and back button, then sends one POST to
 * /get-projects whose response goes to CategoryProjectsCallback. The request is sent only when the
 * network is connected; otherwise a toast is shown and nothing is fetched. onResume re-reads the
 * stored notification count each time the screen returns, and updateNotificationCount hands it to
 * the UI thread. The locale wrapping in attachBaseContext runs before any of this.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

open class CategoryProjectsActivity : BaseActivity() {

    /**
     * Holds the id sent to the server. It stays 0 when the intent carries no "category_id" extra.
     */
    var categoryId: Int = DEFAULT_CATEGORY_ID

    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var backButton: ImageView
    lateinit var statusText: TextView

    /**
     * Wraps the base context through LocaleHelper before the activity uses it, so resources are
     * resolved from the returned context.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The theme is applied before setContentView, so the layout is inflated only after it is
        // in place.
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_category_projects)

        // The night theme picks black and any other theme picks white, as the colour handed to the
        // inset handling.
        val statusBarColor = if (UIKitConstants.isNightTheme(this)) {
            R.color.black
        } else {
            R.color.white
        }
        AppUtility.applyWindowInsets(this, statusBarColor)

        categoryId = intent.getIntExtra("category_id", DEFAULT_CATEGORY_ID)

        progressBar = findViewById(R.id.activity_home_main_progress_bar)
        recyclerView = findViewById(R.id.activity_home_main_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        backButton = findViewById(R.id.activity_conversation_back_button)
        val banner = findViewById<TextView>(R.id.toolbar_title)
        banner.setText(R.string.projects)
        banner.visibility = View.VISIBLE
        statusText = findViewById(R.id.activity_conversation_app_status)

        backButton.setOnClickListener(ActivityClickListener(this, 3))
        fetchProjectData(buildRequestParams())
    }

    /**
     * Turns the id into its decimal text: 12 becomes "12", and a missing extra gives "0".
     */
    private fun buildRequestParams(): String = "$categoryId"

    private fun fetchProjectData(ids: String) {
        fetchProjectBanners(ids)
    }

    private fun fetchProjectBanners(categoryIds: String) {
        val handler: JsonHttpResponseHandler = CategoryProjectsCallback(this)
        // When offline only the toast appears; no request is sent and the handler built above is
        // never used.
        if (!AppUtility.isNetworkConnected()) {
            Toast.makeText(this, R.string.internet_error, Toast.LENGTH_LONG).show()
        } else {
            val payload = JSONObject()
            try {
                // The id goes out as a JSON string, for example {"categoryId":"12"}, not as a
                // number.
                payload.put("categoryId", categoryIds)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(this, "/get-projects", payload, handler)
        }
    }

    final override fun onNewIntent(intent: Intent) {
        val action = intent.action
        val appLinkData: String? = intent.dataString
        // Reacts only to VIEW intents that carry data; the link is logged unless
        // DebugConfig.loggingDisabled is set.
        if ("android.intent.action.VIEW" == action && appLinkData != null) {
            if (!DebugConfig.loggingDisabled) {
                Log.d("logdata", "DeepLink:$appLinkData")
            }
            appLinkData.substring(appLinkData.indexOf("Qatar/") + 6, appLinkData.length)
        }
    }

    final override fun onResume() {
        super.onResume()
        val pref = SharedPreferencesHelper.getInstance()
        // Falls back to "0" when no count has been stored.
        updateNotificationCount(pref.getString("PREFERENCE_NOTIFCATION_COUNT", "0"))
    }

    final override fun updateNotificationCount(count: String?) {
        // Goes through runOnUiThread, so callers on any thread reach the UI thread.
        runOnUiThread(com.google.firebase.perf.metrics.b(7, this, count))
    }

    companion object {
        const val DEFAULT_CATEGORY_ID: Int = 0
    }
}
