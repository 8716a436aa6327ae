/*
 * Sets up the filter editing screen. onCreate walks a chain of required views in the root and the
 * toolbar, builds a ToolbarContentBinding and a HeaderBinding from them, and throws
 * NullPointerException naming the first missing view. It then styles the toolbar and reads the
 * category id, filter JSON and property list from the starting intent into fields. Next it
 * attaches an AdFilterFragment to the container unless one was restored, and posts
 * UiActionRunnable after one second. Every lookup must succeed before setContentView is called, so
 * a missing view stops the screen before anything is shown.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.AdFilterFragment
import com.ralvodex.utils.AppUtility
import headerbinding.HeaderBinding
import app.binding2.ToolbarContentBinding

class EditFilterActivity : BaseActivity() {
    lateinit var binding: HeaderBinding
    /**
     * Defaults to 0 when the intent carries no "category_id".
     */
    var categoryId = 0
    /**
     * Holds either the fragment restored by the fragment manager or a fresh one added in onCreate.
     */
    lateinit var addEditAd3ChooseSubCategory: AdFilterFragment
    /**
     * Holds "{}" after onCreate when the intent has no "filte_json" string.
     */
    var filterJson = ""
    /**
     * Replaced in onCreate by the intent's "propertyList", or by an empty list when that extra is
     * absent.
     */
    var propertyList = ArrayList<Parcelable?>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val inflate = layoutInflater.inflate(R.layout.activity_edit_filter, null, false)

        // id of the view reported when a required view is missing
        var missingId = R.id.fragmentContainer
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout?>(inflate, R.id.fragmentContainer)
        if (fragmentContainer != null) {
            val rootLayout = inflate as ConstraintLayout
            // missingId moves ahead before each root lookup, so when a check fails it already
            // names that view; for example, a missing toolbar leaves it at R.id.toolbar for the
            // final throw.
            missingId = R.id.spacer
            if (ViewBindings.findChildViewById<ProgressBar?>(inflate, R.id.spacer) != null) {
                missingId = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View?>(inflate, R.id.toolbar)
                if (toolbarView != null) {
                    val toolbar = toolbarView as Toolbar
                    // Toolbar children are tracked separately because they are looked up inside
                    // toolbarView and reported through its resources.
                    var missingToolbarId = R.id.btnProfile
                    val btnProfile = ViewBindings.findChildViewById<CustomTextView?>(toolbarView, R.id.btnProfile)
                    if (btnProfile != null) {
                        missingToolbarId = R.id.btnShare
                        val btnShare = ViewBindings.findChildViewById<ImageView?>(toolbarView, R.id.btnShare)
                        if (btnShare != null) {
                            missingToolbarId = R.id.btnNotification
                            val btnNotification = ViewBindings.findChildViewById<ImageView?>(toolbarView, R.id.btnNotification)
                            if (btnNotification != null) {
                                // The two plain numeric ids are checked but not stored in the
                                // binding; the value reported on failure is the same number that
                                // was looked up.
                                missingToolbarId = 2131429102
                                if (ViewBindings.findChildViewById<ImageView?>(toolbarView, 2131429102) != null) {
                                    missingToolbarId = 2131429103
                                    if (ViewBindings.findChildViewById<CustomTextView?>(toolbarView, 2131429103) != null) {
                                        missingToolbarId = R.id.objectsContainer
                                        val objectsContainer = ViewBindings.findChildViewById<FrameLayout?>(toolbarView, R.id.objectsContainer)
                                        if (objectsContainer != null) {
                                            // The toolbar is passed in both of the first two
                                            // positions.
                                            val toolbarContent = ToolbarContentBinding(
                                                toolbar,
                                                toolbar,
                                                btnProfile,
                                                btnShare,
                                                btnNotification,
                                                objectsContainer,
                                                12
                                            )
                                            this.binding = HeaderBinding(rootLayout, 24, fragmentContainer, toolbarContent)
                                            setContentView(rootLayout)
                                            ((binding.toolbarContent as ToolbarContentBinding).label as CustomTextView).setText(getString(R.string.filter))
                                            ((binding.toolbarContent as ToolbarContentBinding).container as ImageView).setOnClickListener(
                                                ActivityClickListener(this, 6)
                                            )
                                            ((binding.toolbarContent as ToolbarContentBinding).caption as FrameLayout).setVisibility(View.GONE)
                                            ((binding.toolbarContent as ToolbarContentBinding).badge as ImageView).setVisibility(View.GONE)
                                            // Night mode picks a black background and otherwise
                                            // white; the same colour resource drives both the
                                            // window insets and the toolbar background, so the two
                                            // match.
                                            val backgroundColor =
                                                if (LocaleHelper.isNightMode(this)) R.color.md_black_1000 else R.color.white
                                            AppUtility.applyBaseWindowInsets(this, backgroundColor)
                                            ((binding.toolbarContent as ToolbarContentBinding).image as Toolbar).setBackgroundColor(
                                                ContextCompat.getColor(this, backgroundColor)
                                            )

                                            categoryId = getIntent().getIntExtra("category_id", 0)
                                            // The key is spelled "filte_json"; a sender using any
                                            // other spelling leaves filterJson at "{}".
                                            val stringExtra: String? = getIntent().getStringExtra("filte_json")
                                            filterJson = stringExtra ?: "{}"

                                            var arrayListExtra: ArrayList<Parcelable?>?
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                arrayListExtra = androidx.core.content.IntentCompat.getParcelableArrayListExtra(
                                                    getIntent(), "propertyList", Parcelable::class.java
                                                )
                                            } else {
                                                arrayListExtra = getIntent().getParcelableArrayListExtra<Parcelable?>("propertyList")
                                            }

                                            propertyList = arrayListExtra ?: java.util.ArrayList<android.os.Parcelable?>()
                                            // After recreation the fragment manager has already
                                            // restored the fragment in the container; reusing it
                                            // and adding only when none exists keeps a single
                                            // AdFilterFragment instead of stacking a duplicate.
                                            val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? AdFilterFragment
                                            addEditAd3ChooseSubCategory = restoredFragment ?: AdFilterFragment()
                                            if (restoredFragment == null) supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, addEditAd3ChooseSubCategory)
                                                .commitAllowingStateLoss()
                                            // UiActionRunnable with code 4 runs on the main thread
                                            // one second (1000 ms) after setup, not immediately.
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                UiActionRunnable(this, 4),
                                                1000L
                                            )
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the toolbar exists but one of its children is missing; for
                    // example, an absent btnShare gives a message naming R.id.btnShare.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            toolbarView.getResources().getResourceName(missingToolbarId)
                        )
                    )
                }
            }
        }
        // Reached when the container, the spacer or the toolbar is missing, naming whichever view
        // missingId last pointed to.
        throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.getResources().getResourceName(missingId))
        )
    }

    /**
     * Only forwards to the superclass; no result is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
