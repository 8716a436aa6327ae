// AppEventQueue, AppEventStore, SessionEventsState (facebook-core) and Policy.listener (fragment) are
// module-internal in Kotlin but public on the JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.perf.metrics

import com.ralvodex.mzadyemen.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonDismissListener
import com.skydoves.balloon.BalloonAnimation

import com.skydoves.balloon.overlay.BalloonOverlayOval

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.room.util.performBlocking

import app.categoryfilter.DatabaseHolder
import app.album.dispatch.DispatchingFunction1

import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.firebase.perf.v1.TraceMetric
import com.huawei.hms.location.HWLocation
import com.huawei.hms.locationSdk.x_2
import com.ralvodex.custom.CustomTextView
import com.ralvodex.filters.CityChooserNew
import com.ralvodex.filters.RegionChooserNew
import com.ralvodex.models.CategoryFilterModel
import com.ralvodex.models.SearchObject
import com.ralvodex.mzadyemen.activities.ActionClickListener
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.CategoryProjectsActivity
import com.ralvodex.mzadyemen.activities.CategoryResponseHandler
import com.ralvodex.mzadyemen.activities.ChooseLangDialog
import com.ralvodex.mzadyemen.activities.CompaniesActivity
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity
import com.ralvodex.mzadyemen.activities.HomeTabResultCallback
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.ProductListTabCallback
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.SearchActivity
import com.ralvodex.mzadyemen.activities.SplashScreenActivity
import com.ralvodex.mzadyemen.activities.SplashTask
import com.ralvodex.mzadyemen.activities.UserProductsActivity
import com.ralvodex.mzadyemen.database.MzadRoomDatabase_Impl
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.utils.ResponseAdapter
import com.ralvodex.utils.ResponseCallback
import com.skydoves.balloon.radius.RadiusLayout

import io.intercom.android.sdk.overlay.OverlayPresenter

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import org.json.JSONObject

import upload.UploadCallback

/**
 * Bundles many unrelated deferred actions into one Runnable: kind picks a branch in run(), and
 * target and argument are cast to whatever that branch needs, so each caller must pair a kind with
 * matching object types or run() throws ClassCastException. The branches show error toasts, update
 * notification-count badges, show first-use tooltips, run a Room write, restart or recreate the
 * home screen, drive the search screen, pass results to callbacks, apply Fragment strict-mode
 * penalties, complete Graph API batches, and queue or persist app events. Instances hold only
 * these three values and share no state, so any state lives in the target objects. The thread that
 * runs the Runnable is chosen by whoever posts it, and many branches touch views, so those need
 * the main thread.
 */
class b(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    public override fun run() {
        when(kind) {
            // Kinds 0 and 1 only pass target and argument unchanged to a static helper and do
            // nothing else.
            0 -> AppStartTrace.a(target as AppStartTrace, argument as TraceMetric.Builder)
            1 -> x_2.a(target as x_2, argument as HWLocation)
            // Kinds 2 to 5 show a long toast on the chooser activity. A failure string is shown
            // with the prefix "onFailure=". An exception shows its message, or a fixed
            // parsing-error text when that message is null.
            2 -> Toast.makeText(target as CityChooserNew, "onFailure=" + argument as String, Toast.LENGTH_LONG).show()
            3 -> Toast.makeText(target as CityChooserNew, (argument as Exception).message ?: "Error In Parsing Response", Toast.LENGTH_LONG).show()
            4 -> Toast.makeText(target as RegionChooserNew, "onFailure=" + argument as String, Toast.LENGTH_LONG).show()
            5 -> Toast.makeText(target as RegionChooserNew, (argument as Exception).message ?: "Error In Parsing Response", Toast.LENGTH_LONG).show()
            6 -> {
                val tmp = BaseActivity.DEFAULT_FLAG
                (target as BaseActivity).run {
                    var notificationText = argument as String
                    // Kinds 6 to 10, 16 and 21 share one badge rule: a count of "0", written with
                    // either Western or Arabic-Indic digits, hides the view, and any other text
                    // shows it.
                    if (notificationText.equals("0") || notificationText.equals("٠")) {
                        // The !! means a null notificationCountText throws NullPointerException
                        // here; the update is not skipped.
                        notificationCountText!!.setVisibility(View.GONE)
                    } else {
                        notificationCountText!!.setVisibility(View.VISIBLE)
                        // Numbers above 99 are capped, so "150" shows "99+" while "42" shows "42".
                        // Text that does not parse as an Int, such as "abc", keeps its value
                        // because the parse exception is swallowed.
                        try { notificationText = if (notificationText.toInt() > 99) "99+" else notificationText + "" } catch (ignored: Exception) { }
                        notificationCountText!!.setText(notificationText)
                    }
                }
            }
            7 -> {
                val tmp = CategoryProjectsActivity.DEFAULT_CATEGORY_ID
                (target as CategoryProjectsActivity).run {
                    val pendingText = argument as String
                    if (pendingText.equals("0") || pendingText.equals("٠")) {
                        statusText.setVisibility(View.GONE)
                    } else {
                        statusText.setVisibility(View.VISIBLE)
                        // This is the same capping written as an expression: on a parse failure
                        // the catch returns the original text.
                        val shownText = try { if (pendingText.toInt() > 99) "99+" else pendingText + "" } catch (ignored: Exception) { pendingText }
                        statusText.setText(shownText)
                    }
                }
            }
            8 -> {
                val tmp = ChooseLangDialog.isForeground
                (target as ChooseLangDialog).run {
                    var notificationsCount = argument as String
                    if (notificationsCount.equals("0") || notificationsCount.equals("٠")) {
                        subtitle.setVisibility(View.GONE)
                    } else {
                        subtitle.setVisibility(View.VISIBLE)
                        try { notificationsCount = if (notificationsCount.toInt() > 99) "99+" else notificationsCount + "" } catch (ignored: Exception) { }
                        subtitle.setText(notificationsCount)
                    }
                }
            }
            9 -> {
                val tmp = CompaniesActivity.startPage
                (target as CompaniesActivity).run {
                    var notificationText = argument as String
                    if (notificationText.equals("0") || notificationText.equals("٠")) {
                        notificationCountView.setVisibility(View.GONE)
                    } else {
                        notificationCountView.setVisibility(View.VISIBLE)
                        try { notificationText = if (notificationText.toInt() > 99) "99+" else notificationText + "" } catch (ignored: Exception) { }
                        notificationCountView.setText(notificationText)
                    }
                }
            }
            10 -> {
                val tmp = CompanyRegisterActivity.defaultId
                (target as CompanyRegisterActivity).run {
                    var companyText = argument as String
                    if (companyText.equals("0") || companyText.equals("٠")) {
                        titleView.setVisibility(View.GONE)
                    } else {
                        titleView.setVisibility(View.VISIBLE)
                        try { companyText = if (companyText.toInt() > 99) "99+" else companyText + "" } catch (ignored: Exception) { }
                        titleView.setText(companyText)
                    }
                }
            }
            11 -> {
                val tmp = ProductListTabActivity.DEFAULT_FILTER_TYPE
                val target = target as ProductListTabActivity
                // Each run builds a new Balloon, so posting this kind twice shows two tooltips.
                val builder = Balloon.Builder(target)
                builder.setOverlayColor(ContextCompat.getColor(target, R.color.tooltip_background_color))
                builder.setIsVisibleOverlay(true)
                builder.setOverlayShape(BalloonOverlayOval)
                // ALIGN_ANCHOR with position 0.5 places the arrow at the anchor view's midpoint,
                // not the balloon's.
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setArrowSize(12)
                builder.setArrowPosition(0.5f)
                builder.setPadding(12)
                builder.setCornerRadius(10.0f)
                builder.setBackgroundColor(ContextCompat.getColor(target, R.color.tooltip_text_color))
                builder.setBalloonAnimation(BalloonAnimation.ELASTIC)
                builder.setDismissWhenTouchOutside(true)
                builder.setLayout(R.layout.view_tooltip_balloon)
                // This listener runs whenever the balloon closes, whether from an outside touch or
                // from the action button below.
                builder.setOnBalloonDismissListener(ProductListTabCallback(target, 1))
                val balloon = builder.build()
                // The casts below assume the content root is a RadiusLayout; any other root type
                // throws ClassCastException.
                val binding = balloon.getContentView()
                (binding as RadiusLayout).findViewById<TextView>(R.id.text_tooltip_message).setText(target.getString(R.string.tooltip_product_filter))
                (binding as RadiusLayout).findViewById<View>(R.id.text_tooltip_action).setOnClickListener(ActionClickListener({ balloon.dismiss() }, 0))
                // argument must be the anchor View, and the balloon is placed above it.
                balloon.showAlignTop(argument as View)
            }
            12 -> {
                // The !! throws if the holder's categoryFilterDao has not been set yet.
                val dao: DatabaseHolder = (target as CategoryResponseHandler).owner.categoryFilterDao!!
                val query = DispatchingFunction1(1, dao, argument as CategoryFilterModel)
                // isReadOnly false and inTransaction true run the query as a write inside a
                // transaction, and the calling thread blocks until it finishes.
                performBlocking(dao.database as MzadRoomDatabase_Impl, false, true, query)
            }
            13 -> {
                val tmp = QatarAuctionHomeTabActivityNew.homeFab
                val target = target as QatarAuctionHomeTabActivityNew
                val builder = Balloon.Builder(target)
                builder.setOverlayColor(ContextCompat.getColor(target, R.color.tooltip_background_color))
                builder.setIsVisibleOverlay(true)
                builder.setOverlayShape(BalloonOverlayOval)
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setArrowSize(12)
                builder.setPadding(12)
                builder.setCornerRadius(10.0f)
                builder.setBackgroundColor(ContextCompat.getColor(target, R.color.tooltip_text_color))
                builder.setBalloonAnimation(BalloonAnimation.ELASTIC)
                builder.setDismissWhenTouchOutside(true)
                builder.setLayout(R.layout.view_tooltip_balloon)
                builder.setOnBalloonDismissListener(HomeTabResultCallback(target, 2))
                val balloon = builder.build()
                val binding = balloon.getContentView()
                (binding as RadiusLayout).findViewById<TextView>(R.id.text_tooltip_message).setText(target.getString(R.string.tooltip_more_tab))
                (binding as RadiusLayout).findViewById<View>(R.id.text_tooltip_action).setOnClickListener(ActionClickListener({ balloon.dismiss() }, 1))
                (binding as RadiusLayout).findViewById<TextView>(R.id.text_tooltip_action).setTypeface(CustomTextView.getTypefaceByType(4, target))
                // Unlike kind 11, an extra offset of 250 is passed, and no arrow position is set,
                // so the library default applies.
                balloon.showAlignTop(argument as View, 250)
            }
            14 -> {
                val tmp = QatarAuctionHomeTabActivityNew.homeFab
                val target = target as QatarAuctionHomeTabActivityNew
                val isSettingShown = argument as Boolean
                // true restarts the whole app; false only recreates this activity.
                if (isSettingShown) {
                    // Relaunch the app from scratch, then kill the current process
                    val i = target.getApplicationContext().getPackageManager().getLaunchIntentForPackage(target.getApplicationContext().getPackageName())
                    // If the package has no launch intent, nothing is started, but the process
                    // still exits on the next line.
                    if (i != null) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        target.startActivity(i)
                    }
                    System.exit(0)
                } else {
                    // finish() runs before startActivity so that only one copy of the activity
                    // remains. The 0 animation resources make the swap instant.
                    target.finish()
                    target.startActivity(target.getIntent(), ActivityOptionsCompat.makeCustomAnimation(target, 0, 0).toBundle())
                }
            }
            15 -> {
                val tmp = SearchActivity.DEFAULT_VALUE
                val target = target as SearchActivity
                val text = argument as CharSequence
                if (!TextUtils.isEmpty(text)) {
                    // Concatenating with "" turns the CharSequence into a String snapshot.
                    target.searchText = "" + text
                    target.loadingLayout.setVisibility(View.VISIBLE)
                    target.searchObject = SearchObject()
                    // The "-1" type id marks the search header object, and the empty-text branch
                    // tests exactly this value on row 0.
                    target.searchObject.setType_id("-1")
                    target.searchObject.setTitle(target.getString(R.string.search_for) + target.searchText)
                    target.emptyResultsText.setText(target.getString(R.string.search_for) + target.searchText)
                    // A categoryId of "0" picks the all-sub-categories label; any other value
                    // picks the select prompt.
                    target.subCategoryName = target.getResources().getString(if (target.categoryId.equals("0")) R.string.all_sub_categories else R.string.select_sub_category)
                    target.subCategoryText.setText(target.subCategoryName)
                    target.searchObject.setSub_category_name(target.subCategoryName)
                    target.fetchSearchResults()
                } else {
                    target.loadingLayout.setVisibility(View.GONE)
                    val filterList = target.resultList
                    // The first row is removed only when it carries the "-1" header marker,
                    // compared case-insensitively. A null or empty list is left as it is.
                    if (filterList != null && !filterList.isEmpty() && (filterList.get(0) as SearchObject).getType_id().equals("-1", ignoreCase = true)) {
                        filterList.removeAt(0)
                        // The adapter must be told about the removal at position 0, or it goes out
                        // of step with resultList.
                        target.resultsAdapter.notifyItemRemoved(0)
                    }
                    target.emptyResultsText.setText("")
                    target.searchResultsList.setVisibility(View.GONE)
                    target.searchLayout.setVisibility(View.VISIBLE)
                }
            }
            16 -> {
                val tmp = (target as UserProductsActivity).toolbarTitle
                (target as UserProductsActivity).run {
                    var notificationCount = argument as String
                    if (notificationCount.equals("0") || notificationCount.equals("٠")) {
                        notificationCountView!!.setVisibility(View.GONE)
                    } else {
                        notificationCountView!!.setVisibility(View.VISIBLE)
                        try { notificationCount = if (notificationCount.toInt() > 99) "99+" else notificationCount + "" } catch (ignored: Exception) { }
                        notificationCountView!!.setText(notificationCount)
                    }
                }
            }
            // The Intent goes to the fragment's launcher, so the outcome returns through that
            // launcher's registered callback, not through this Runnable.
            17 -> {
                (target as ProfileFragment).profileLauncher.launch(argument as Intent)
            }
            18 -> {
                // target may be null, and then the callback is silently not called.
                val response = target as JSONObject?
                if (response != null) (argument as ResponseCallback).onResponse(response)
            }
            // Kinds 19 and 22 only forward an error string to the callback passed as target.
            19 -> (target as ResponseAdapter).onError(argument as String)
            20 -> {
                val r = (target as Activity).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // getExtras()!! throws when the intent has no extras. A missing "notificationID"
                // key reads as 0 under Bundle.getInt, so id 0 is cancelled.
                r.cancel((argument as Intent).getExtras()!!.getInt("notificationID"))
            }
            21 -> {
                // Here the roles are swapped compared with the other badge kinds: target is the
                // count text and argument is the TextView.
                val localTextView = argument as TextView
                var text = target as String
                if (text.equals("0") || text.equals("٠")) {
                    localTextView.setVisibility(View.GONE)
                } else {
                    localTextView.setVisibility(View.VISIBLE)
                    try { text = if (text.toInt() > 99) "99+" else text + "" } catch (ignored: Exception) { }
                    localTextView.setText(text)
                }
            }
            22 -> (target as UploadCallback).onFailure(argument as String)
            23 -> {
                val timeoutHandled = target as BooleanArray
                // The shared one-element array is a one-shot flag. It is set before any work, so a
                // second run with the same array does nothing.
                if (!timeoutHandled[0]) {
                    timeoutHandled[0] = true
                    // Speed test timed out: treat the connection as slow (3G)
                    val holder = argument as com.huawei.location.c
                    val tmp = SplashScreenActivity.defaultCode
                    val activity = holder.target as SplashScreenActivity
                    // The slow-connection preference is written before navigation is posted, so
                    // the task sees the updated value.
                    SharedPreferencesHelper.getInstance().setBoolean("is3gconnection", true)
                    // The task that navigates on is posted to the UI thread only if the gif has
                    // not been shown yet.
                    if (!activity.gifShown) activity.runOnUiThread(SplashTask(activity, 2))
                }
            }
            // The !! throws NullPointerException when the policy has no listener.
            24 -> (target as FragmentStrictMode.Policy).listener!!.onViolation(argument as Violation)
            25 -> {
                val violation = argument as Violation
                // The Violation is logged and then rethrown, so it escapes run() on whatever
                // thread executes this Runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target as String, violation)
                throw violation
            }
            // The view's context must be an Activity itself; a wrapped context fails this cast.
            26 -> (target as OverlayPresenter).removeOverlaysIfPresent((argument as View).context as Activity)
            27 -> {
                val callbacks = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
                // Every per-request callback runs first, in list order, and only then the batch
                // callbacks, so those callbacks see every response already delivered.
                for (pair in callbacks) {
                    pair.first.onCompleted(pair.second)
                }
                // Apply each refresh result to the current access token: the batch callbacks
                // (the access token manager's refresh handler) do it.
                val batch = argument as GraphRequestBatch
                for (callback in batch.callbacks) {
                    callback.onBatchCompleted(batch)
                }
            }
            28 -> {
                val accessTokenAppIdPair = target as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                // All work is skipped when the crash shield reports AppEventQueue. Any Throwable
                // goes to the crash shield instead of escaping run().
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // Adds the event and flushes at more than 100 queued events (unless the
                        // mode is EXPLICIT_ONLY), else schedules one flush 15 seconds out.
                        AppEventQueue.add(accessTokenAppIdPair, appEvent)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            }
            else -> {
                // This catches every kind not listed above, so an out-of-range kind ends here and
                // fails the AccessTokenAppIdPair cast.
                val accessTokenAppIdPair = target as AccessTokenAppIdPair
                val appEvents = argument as SessionEventsState
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // Persists the session's events for this token/app pair, behind the same
                        // crash-shield guard as kind 28.
                        AppEventStore.persistEvents(accessTokenAppIdPair, appEvents)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            }
        }
    }
}
