/*
 * Shows a report form for a comment, an advertisement or a user, taking what is being reported
 * from the launching intent's extras. onCreate fills the activity's fields from those extras and
 * sets the header and body titles. It disables the submit input and wires it, the back button and
 * the text input to listener objects built with this activity. It then posts the report type to
 * "/get-reasons" and hands the reply to ReportResponseHandler, or shows a no-connection toast when
 * offline.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import app.binding2.ListFormBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.models.Comment
import com.ralvodex.models.Product
import com.ralvodex.models.ReasonModel
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import android.widget.TextView
import app.views.HeaderBinding
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.filter.MultiTextWatcher
import org.json.JSONObject

class ReportActivityNew : BaseActivity() {

    val zeroTag = "0"
    val oneTag = "1"
    val twoTag = "2"

    /**
     * Stays 0 when PRODUCT_ID is absent, and also becomes the id of the placeholder Product built
     * below, so PRODUCT_ID must be read before PRODUCT_DETAILS.
     */
    var productId = 0
    var isCommentReport = false
    var comment: Comment? = null
    var product: Product? = null

    lateinit var binding: ListFormBinding

    val reasons = ArrayList<ReasonModel>()

    /**
     * Passes the base context through LocaleHelper.onAttach, so resources this activity loads come
     * from the returned context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ListFormBinding.inflate(layoutInflater, 5)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550)

        isCommentReport = intent.getBooleanExtra("IS_REPORT_COMMENT",false)

        if(intent.hasExtra("COMMENT_ID")){
            try {
                // From API 33 the typed overload is used; older versions use the untyped call with
                // a safe cast, so a value of another type leaves comment null.
                comment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("COMMENT_ID", Comment::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("COMMENT_ID") as? Comment
                }
            } catch (e: NumberFormatException) {
                comment = null
                e.printStackTrace()
            }

        }
        if(intent.hasExtra("PRODUCT_ID")){
            try {
                productId = intent.getIntExtra("PRODUCT_ID", 0)
            } catch (e: NumberFormatException) {
            productId = 0
            e.printStackTrace()
            }
        }
        if(intent.hasExtra("PRODUCT_DETAILS")){
            try {
                product = intent.getParcelableExtra<Product?>("PRODUCT_DETAILS")
                // An extra that is present but holds null is replaced by an empty Product carrying
                // productId, so product is non-null whenever PRODUCT_DETAILS was supplied.
                if(product == null){
                    product = Product()
                    product!!.id = productId
                }
            } catch (e: NumberFormatException) {
                product = Product()
                product!!.id = productId
                e.printStackTrace()
            }
        }
        if(intent.hasExtra("COUNTRY_CODE")){
            try {
                intent.getStringExtra("COUNTRY_CODE")!!.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        ((binding.footerText as HeaderBinding).titleText as TextView).setText(if(isCommentReport) getString(R.string.report_comment) else getString(R.string.report_advertisement))
        (binding.primaryInput as CustomCardButton).alpha = 0.5f
        (binding.primaryInput as CustomCardButton).isEnabled = false
        ((binding.footerText as HeaderBinding).titleText as TextView).visibility = View.VISIBLE
        (binding.primaryInput as CustomCardButton).setOnClickListener(ReportActionListener(this, 0))
        ((binding.footerText as HeaderBinding).backButton as View).setOnClickListener(ReportActionListener(this, 1))
        (binding.secondaryInput as CustomCardEditText).addTextWatcher(MultiTextWatcher(this, 23))
        // Defaults to 2 when the extra is missing. A value of 2 titles the form as a user report
        // and 3 as an advertisement report; any other value leaves the layout's own title.
        var reportType = intent.getIntExtra("REPORT_TYPE", 2)
        when(reportType) {
            2 -> {
                (binding.titleText as TextView).setText( getString(R.string.report_user))
            }
            3 -> {
                (binding.titleText as TextView).setText( getString(R.string.report_an_advertisement))
            }
            else -> {

            }
        }

        (binding.formLayout as View).visibility = View.VISIBLE

        val jsonHandler = ReportResponseHandler(this)
        // Reasons are requested only when a connection is reported; when offline the form gets no
        // reasons and only the toast appears.
        if (AppUtility.isNetworkConnected()) {
            val jsonObject = JSONObject()
            try {
                // The type is sent as a string, so report type 3 becomes {"type":"3"}.
                jsonObject.put("type", "" + reportType)
            } catch (e: Exception) {
                // Ignore Exception
            }
            ApiClient.postJsonWithRefresh(this, "/get-reasons", jsonObject, jsonHandler)
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG)
                .show()
        }

    }
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "ReportAdvertisePage")
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
