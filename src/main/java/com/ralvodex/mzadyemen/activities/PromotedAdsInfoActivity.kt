/*
 * Plays the intro video for the gold or silver promoted package inside a fragment container.
 * onCreate binds the header and the frame, and sets the title from PACKAGE_TYPE_GOLD. It then
 * reads the JSON cached under "mzad_promoted_ad_intro", picks the entry that matches the package
 * and the device language, and passes that string to AttachmentPreviewFragment as a video
 * attachment. When the cached JSON or its key is missing, the exception is printed and no fragment
 * is added.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment
import com.ralvodex.utils.AppUtility
import common.HeaderBinding
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class PromotedAdsInfoActivity : BaseActivity() {

    lateinit var binding: HeaderBinding
    /**
     * Read from the intent; it chooses both the header title and the JSON key prefix.
     */
    var isGold: Boolean = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // The progress bar is only checked for presence; the frame receives the fragment and the
        // header gets the title.
        val view = layoutInflater.inflate(R.layout.activity_fragment_container, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame)
            ?: throw missingView(R.id.frame)
        val root = view as ConstraintLayout
        ViewBindings.findChildViewById<ProgressBar>(view, 2131429308) ?: throw missingView(2131429308)
        val headerView = ViewBindings.findChildViewById<View>(view, 2131429818)
            ?: throw missingView(2131429818)
        val header = HeaderBinding.bind(headerView)
        // The outer binding's titleView field holds the nested header binding, as the casts below
        // rely on.
        binding = HeaderBinding(root, 15, frame, header)
        setContentView(root)

        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg_dark)
        } else {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg)
        }

        isGold = intent.getBooleanExtra("PACKAGE_TYPE_GOLD", false)

        ((binding.titleView as HeaderBinding).titleView as CustomTextView).text =
            if (isGold) getString(R.string.str_golden_package_title) else getString(R.string.str_silver_package_title)
        ((binding.titleView as HeaderBinding).backButton as ImageView).setOnClickListener {
            finish()
        }


        try {
            // The "" default makes JSONObject throw a JSONException when nothing is cached; the
            // catch below then skips adding the fragment.
            val data = SharedPreferencesHelper.getInstance().getString("mzad_promoted_ad_intro", "")
            // A gold package under an Arabic default locale gives "gold_ar"; any non-Arabic
            // language gives the "_en" variant, for example "silver_en" for a silver package.
            val language =
                if (isGold) if (Locale.getDefault().language == "ar") "gold_ar" else "gold_en"
                else if (Locale.getDefault().language == "ar") "silver_ar" else "silver_en"
            // getString throws a JSONException when the chosen key is absent, which skips the
            // fragment in the same way as a missing cache.
            val data2 = JSONObject(data).getString(language)

            val attachmentFragment = AttachmentPreviewFragment()
            val bundle = Bundle()
            // The fragment reads these three argument keys: the chosen entry goes in as the
            // attachment, marked as a video.
            bundle.putString("thumb", "http")
            bundle.putString("ATTACHMENT", data2)
            bundle.putString("attachmentType", "video")
            attachmentFragment.arguments = bundle

            // commitAllowingStateLoss lets the replace go through even after the state has been
            // saved; in that case the transaction can be lost if the activity is recreated.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, attachmentFragment)
                .commitAllowingStateLoss()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view on every resume, including returns from other screens.
        EventTracker.logScreenView(this, "MzadPromotedPackageInfo")

    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

}
