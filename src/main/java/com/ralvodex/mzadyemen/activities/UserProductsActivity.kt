/*
 * Builds a User from a deep-link path or from the extras and hosts a UserProductListFragment for
 * that user. onCreate reads USER_ID, IS_FROM_PUSH and category_id from the extras. A numeric last
 * segment of the link path takes the place of USER_ID. The resulting User and category are passed
 * to the fragment as arguments. The back, options and notification views all route through
 * onClick, where back either returns the fragment's follow, block and follow-count values to the
 * caller or opens the home tab screen. onNewIntent changes only userId, and onResume refreshes the
 * notification count and logs a screen view.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.beldetro.pro.uikit.ActionSheetDialog
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.UserProductListFragment
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig

/**
 * Shows one user's products in a UserProductListFragment. The user comes from a deep-link path or from
 * the USER_ID extra.
 */
open class UserProductsActivity : BaseActivity(), View.OnClickListener {
    /**
     * True when the activity was opened by a link whose path has no "$"; back then opens the home
     * tab screen instead of returning a result.
     */
    var isPathOnly = false
    var backButton: ImageView? = null
    @JvmField var toolbarTitle: TextView? = null
    @JvmField var optionsButton: ImageView? = null
    @JvmField var user: User? = null
    /**
     * Forwarded to the fragment as category_id; it becomes null when the extra is present but
     * holds no string.
     */
    @JvmField
    var categoryId: String? = ""
    var isMyProfile = false
    /**
     * Set from IS_FROM_PUSH; like isPathOnly, it makes back open the home tab screen.
     */
    var isFromPush = false
    var notificationContainer: FrameLayout? = null
    var notificationCountView: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var productsFragment: UserProductListFragment? = null
    /**
     * Starts at 0, so with no USER_ID extra and no numeric link segment the User is built with id
     * 0 and userNumber "0".
     */
    var userId: Long = 0
        get() {
            return field
        }


    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving at the activity are forwarded to the hosted fragment when it exists.
        if (productsFragment != null) productsFragment!!.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    final override fun onBackPressed() {
        // System back runs the same code as tapping the back view, so the result intent is built
        // in one place.
        backButton!!.performClick()
    }

    override fun onClick(v: View) {
        if (v === backButton) {
            if (!isPathOnly && !isFromPush) {
                val data = Intent()
                // The caller's extras, if any, are echoed back with the follow, block and count
                // keys added.
                intent.extras?.let { data.putExtras(it) }
                data.putExtra("isFollow", productsFragment!!.followMode)
                // isUserBlocked is unwrapped with !!, so the expression throws
                // NullPointerException when the fragment has no user or its value is null.
                data.putExtra(
                    "isBlock",
                    (if (productsFragment!!.user != null) productsFragment!!.user!!.isUserBlocked else null)!!
                )
                // FollowCount is the adapter's followLabel, or "0" when the adapter or its label
                // is null.
                data.putExtra(
                    "FollowCount",
                    if (productsFragment!!.adapter != null && productsFragment!!.adapter!!.followLabel != null) productsFragment!!.adapter!!.followLabel else "0"
                )
                setResult(RESULT_OK, data)
                finish()
            } else {
                // Opened from a plain link or a push, back starts the home tab screen and finishes
                // without setting a result.
                val intent = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
                startActivity(intent)
                finish()
            }
        } else if (v === optionsButton) {
            val dialog = ActionSheetDialog(this)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The sheet item depends on whether the fragment user's isUserBlocked equals "1",
            // ignoring case: a blocked user gets listener code 0 and any other user gets code 1.
            if (productsFragment != null && productsFragment!!.user?.isUserBlocked!!.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                dialog.addSheetItem(
                    getString(2132085664),
                    UserProductsSheetListener(this, 0)
                )
            } else {
                dialog.addSheetItem(
                    getString(2132083010),
                    UserProductsSheetListener(this, 1)
                )
            }
            dialog.show()
        } else if (v === notificationContainer) {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(2131624612)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.black_night else R.color.white
        )

        backButton = findViewById(R.id.back)
        optionsButton = findViewById(R.id.option_btn)
        toolbarTitle = findViewById(R.id.Title)
        toolbarTitle!!.visibility = View.GONE
        notificationContainer = findViewById(R.id.notification_container)
        notificationCountView = findViewById(R.id.notification_count)
        progressBar = findViewById(R.id.pBar_list)
        backButton!!.setOnClickListener(this)
        optionsButton!!.setOnClickListener(this)
        optionsButton!!.visibility = View.GONE
        notificationContainer!!.setOnClickListener(this)
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("USER_ID")) {
                userId = extras.getLong("USER_ID")
            }
            isMyProfile = userId == UserHelper.getUserId()
            if (intent.hasExtra("IS_FROM_PUSH")) {
                isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
            }
            if (intent.hasExtra("category_id")) {
                categoryId = extras.getString("category_id")
            }
        }
        val data = intent.data
        if (data != null && data.path != null) {
            var path = data.path!!
            // A "$" anywhere in the path marks a link that returns a result on back and is
            // stripped before splitting. E.g. "/user/$123" becomes "/user/123", so isPathOnly is
            // false and the id is 123.
            if (path.contains("\$")) {
                isPathOnly = false
                path = path.replace("\$", "")
            } else {
                isPathOnly = true
            }
            val segments = path.split("/").toTypedArray()
            // The last non-empty segment is the user id, so a trailing slash is skipped. When it
            // is not a number the USER_ID extra is used as without a link.
            val i = segments.lastOrNull { it.isNotEmpty() }?.toLongOrNull()
            // A numeric link tail builds the User with userNumber and userId set to that number;
            // e.g. 123 gives userNumber "123" and userId 123.
            if (user == null && i != null) {
                user = User()
                user!!.userName = ""
                user!!.userCountryCode = AppConstants.CountryCode
                user!!.userNumber = "" + i
                user!!.userId = i
                isMyProfile = false
            }
        }

        // Reached when no numeric link segment built a User, so the id comes from the USER_ID
        // extra or stays 0.
        if (user == null) {
            user = User()
            user!!.userName = ""
            user!!.userCountryCode = AppConstants.CountryCode
            user!!.userNumber =
                "" + userId
            user!!.userId = userId
            isMyProfile = false
        }
        EventTracker.logUserProductsView(this, user!!.userNumber, user!!.userName)
        val fragment = UserProductListFragment()
        val arguments = Bundle()
        // These argument keys are what the fragment receives; isFromUserProduct is always true
        // from this activity.
        arguments.putBoolean("isFromUserProduct", true)
        arguments.putBoolean("isMyProduct", isMyProfile)
        arguments.putParcelable("USER", user)
        arguments.putString("category_id", categoryId)
        fragment.arguments = arguments
        productsFragment = fragment
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost of losing the transaction if that state is restored.
        supportFragmentManager.beginTransaction()
            .add(2131427907, productsFragment!!)
            .commitAllowingStateLoss()
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        val data = intent.dataString
        if (Intent.ACTION_VIEW == action && data != null) {
            // The link is logged only when the build is not a release build.
            val log = "DeepLink:$data"
            if (!DebugConfig.isReleaseBuild) {
                Log.d("logdata", log)
            }
            // Only userId changes. The user object and fragment built in onCreate are not rebuilt.
            // A trailing slash is skipped; a non-numeric tail leaves userId as it was.
            userId = data.split("/").lastOrNull { it.isNotEmpty() }?.toLongOrNull() ?: userId
        }
    }

    final override fun onResume() {
        super.onResume()
        // The stored notification count, or "0" when none was saved, is reapplied on every resume.
        updateNotificationCount(
            SharedPreferencesHelper.getInstance().getString(
                "PREFERENCE_NOTIFCATION_COUNT",
                "0"
            )
        )
        EventTracker.logScreenView(this, "UserProfilePage")
    }

    final override fun updateNotificationCount(count: String?) {
        // The count is handed to runOnUiThread, so the work it wraps runs on the UI thread even
        // when this is called from another thread.
        runOnUiThread(com.google.firebase.perf.metrics.b(16, this, count))
    }
}
