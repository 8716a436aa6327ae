/*
 * Shows the user's notifications in a list fetched in pages of 20, and handles opening, reading,
 * stopping and deleting them. onCreate wires up the RecyclerView, a LoadMoreListener and the click
 * handlers, then loadNotifications asks the shared HomeNotificationRegistry for a page. The
 * registry answers through onNotificationReceived, which appends the page, toggles the empty view
 * and decides when everything is loaded. The delete, read and stop actions first require a
 * registered user and otherwise open RegistrationActivity. Deletes go through a ConfirmationDialog
 * launched for a result, while reads and stops send requests whose replies go to
 * ReadNotificationCallback, MessageHolder or JsonResponseHandler.
 */
package com.ralvodex.mzadyemen.notification

import app.callbacks.DeleteResultCallback
import app.callbacks.HomeNotificationRegistry
import app.callbacks.LoadMoreListener
import app.callbacks.MessageHolder
import app.callbacks.NotificationClickListener
import app.callbacks.NotificationListener
import app.callbacks.ReadNotificationCallback
import app.callbacks.JsonResponseHandler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.EventTracker
import app.config.DebugConfig
import app.ui.adapters.NotificationAdapter

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Notification
import com.ralvodex.models.PopupNotificationListener
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility

import org.json.JSONObject

import java.util.Locale

class NotificationActivity : BaseActivity(), NotificationListener,
    PopupNotificationListener {
    protected var rvNotification: RecyclerView? = null
    private var dataList: ArrayList<Notification?>? = null
    var adapter: NotificationAdapter? = null
    private var none_notification: LinearLayout? = null
    private var tx_missed_items: CustomTextView? = null
    /**
     * The registry comes from getInstance, and its activity field is pointed at this instance in
     * onCreate and again in every onResume.
     */
    var presenter: HomeNotificationRegistry? = null
    /**
     * The position last clicked, set in clickNotification before the read request is sent.
     */
    private var selectedPosition = -1
    /**
     * Becomes true when a page has fewer than 20 items or the first result is empty; it is reset
     * when the list is rebuilt.
     */
    var allLoaded = false
    /**
     * Page number passed to requestNotifications, starting at 1.
     */
    var page = 1
    private var loadingView: ProgressBar? = null
    var lastRequestTime: Long = 0
    /** The list, spinner and empty view, under the names the result callbacks read them by. */
    val notifications: ArrayList<Notification?> get() = dataList!!
    /**
     * Like notifications, this and emptyLayout throw if they are read before onCreate has found
     * their views.
     */
    val loadingBar: ProgressBar get() = loadingView!!
    val emptyLayout: LinearLayout get() = none_notification!!
    /**
     * Launchers must be registered at construction, before the activity starts.
     * deleteNotificationAll uses this one, with kind 0, and deleteNotification uses the next one,
     * with kind 1.
     */
    private val deleteAll: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DeleteResultCallback(this, 0)
    )
    private val delete: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DeleteResultCallback(this, 1)
    )
    protected override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_notification)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.darkThemeBackgroundColor else R.color.backgroundColor
        )
        presenter = HomeNotificationRegistry.getInstance(this)
        presenter!!.activity = this
        val btnRefresh = findViewById<View>(R.id.refresh)
        // The refresh button in this shared layout is hidden, and nothing in this class shows it
        // again.
        btnRefresh.visibility = View.GONE


        rvNotification = findViewById<RecyclerView>(R.id.rvNotification)
        val layoutManager = LinearLayoutManager(this)
        rvNotification!!.setLayoutManager(layoutManager)
        rvNotification!!.addOnScrollListener(
            LoadMoreListener(this, layoutManager, 0)
        )
        none_notification = findViewById<LinearLayout>(R.id.none_notification)
        loadingView = findViewById<ProgressBar>(R.id.loading_view)

        // Both lookups return the same R.id.title view; this first one only makes it visible.
        val titleView = findViewById<View>(R.id.title)
        titleView.visibility = View.VISIBLE
        val btnTitle = findViewById<TextView>(R.id.title)
        btnTitle.setText(R.string.notifications)
        val btnClose = findViewById<ImageView>(R.id.close)
        btnClose.setOnClickListener(NotificationClickListener(this, 0))
        tx_missed_items = findViewById<CustomTextView>(R.id.tx_missed_items)
        // tx_missed_items is shown and clickable here; setLoadMoreEnabled later dims and disables
        // it or restores it.
        tx_missed_items!!.setVisibility(View.VISIBLE)
        tx_missed_items!!.setOnClickListener(NotificationClickListener(this, 1))
        // dataList is always null on a fresh instance, so the list is created here. It is handed
        // to the adapter, which is then told about insertions by range.
        if (dataList == null) {
            dataList = ArrayList()
        }
        allLoaded = false
        // Create the adapter with the dataList
        adapter = NotificationAdapter()
        adapter!!.notifications = dataList
        adapter!!.activity = this
        adapter!!.listener = this
        rvNotification!!.setAdapter(adapter)
        // First request; its reply arrives in onNotificationReceived.
        loadNotifications()
    }

    /**
     * Points the shared registry back at this activity each time it resumes, so replies reach it.
     */
    override fun onResume() {
        if (presenter != null) presenter!!.activity = this
        super.onResume()
        EventTracker.logScreenView(this, "NotificationPage")
    }


    protected override fun onPause() {
        super.onPause()
        val appContext = App.appContext
    }

    /**
     * Opens ConfirmationDialog with is_do_delete_all set through the deleteAll launcher;
     * unregistered users go to registration instead.
     */
    override fun deleteNotificationAll(
        alertTitle: String?,
        alertContent: String?,
        posN: Int,
        isRead: Boolean
    ) {
        if (UserHelper.isRegistered()) {
            val intent = Intent(this, ConfirmationDialog::class.java)
            intent.putExtra("title_dialog", alertTitle)
            intent.putExtra("msg_dialog", alertContent)
            intent.putExtra("is_do_delete_all", true)
            deleteAll.launch(intent)
        } else {
            redirectToRegistration()
        }
    }


    /**
     * Only types above 0 build and start a target intent. Every click, type 0 included, then goes
     * to readNotification with isMenu false.
     */
    override fun clickNotification(nData: Notification?, position: Int) {
        selectedPosition = position
        if (nData!!.notificationType > 0) {
            // An empty userId becomes "0" so that toLong below gets a number; a userId that is not
            // numeric throws NumberFormatException.
            val ownerID = if (TextUtils.isEmpty(nData.userId)) "0" else nData.userId

            val message = "MESSAGE --> " + nData.notificationInfo
            if (!DebugConfig.loggingDisabled) {
                Log.d("", message)
            }
            // The last argument is "1" when the lowercased notificationInfo contains "got
            // approved" or either of the two Arabic phrases, and "0" otherwise; for example, "Your
            // ad got approved" gives "1". A null intent starts nothing.
            val intent = AppUtility.buildNotificationIntent(
                App.appContext,
                nData.notificationInfo,
                ownerID!!.toLong(),
                nData.notificationType,
                nData.categoryId,
                "",
                "0",
                nData.tabId,
                "0",
                nData.productId,
                "",
                0,
                "" + nData.id,
                false, if ((nData.notificationInfo.lowercase(Locale.getDefault())
                    .contains("got approved")
                            || nData.notificationInfo.lowercase(Locale.getDefault())
                        .contains("تم الموافقه")
                            || nData.notificationInfo.lowercase(Locale.getDefault())
                        .contains("تم الموافقة")
                            )
            ) "1" else "0"
            )

            if (intent != null) startActivity(intent)
        }
        readNotification(nData, selectedPosition, false)
    }

    /**
     * Works like deleteNotificationAll, but sets is_do_delete, sends the id as a string under
     * COMMENT_ID and uses the delete launcher.
     */
    override fun deleteNotification(
        alertTitle: String?,
        alertContent: String?,
        id: Int,
        isRead: Boolean
    ) {
        if (UserHelper.isRegistered()) {
            val intent = Intent(this, ConfirmationDialog::class.java)
            intent.putExtra("title_dialog", alertTitle)
            intent.putExtra("msg_dialog", alertContent)
            intent.putExtra("is_do_delete", true)
            intent.putExtra("COMMENT_ID", "" + id)
            delete.launch(intent)
        } else {
            redirectToRegistration()
        }
    }

    /**
     * Posts productId and notificationId to /stop-notification, and JsonResponseHandler kind 0
     * receives the reply along with the notification and its position. Offline, it shows a toast
     * and sends nothing.
     */
    override fun doStopNotification(`object`: Notification, position: Int) {
        if (UserHelper.isRegistered()) {
            val productId: String = `object`.productId
            val notificationId: String = "" +`object`.id
            val responseHandler: JsonResponseHandler =
                JsonResponseHandler(this@NotificationActivity, `object`, position, 0)
            if (AppUtility.isNetworkConnected()) {
                val postData: JSONObject = JSONObject()
                try {
                    postData.put("productId", productId)
                    postData.put("notificationId", notificationId)
                } catch (e: Exception) {
                }
                ApiClient.post(
                    this,
                    "/stop-notification",
                    postData,
                    responseHandler
                )
            } else {
                Toast.makeText(
                    this@NotificationActivity, R.string.please_check_internet,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            redirectToRegistration()
        }
    }

    override fun onNotificationReceived(action: String?, response: ServerResultNotification?) {
        // action!! throws on null; only replies tagged DEFAULT_TYPE_REQUEST are handled, and other
        // actions do nothing.
        if (action!! == NotificationActivity.Companion.DEFAULT_TYPE_REQUEST) {
            if (response != null) {
                // Only checks that the update time is a number; the value is not used
                if (response.getLastUpdateTime() != null && !response.getLastUpdateTime().isEmpty()) {
                    java.lang.Long.parseLong(response.getLastUpdateTime())
                }

                val data: List<Notification> = response.getNotifications()
                // A non-empty page is appended and reported as an inserted range, and fewer than
                // 20 items marks everything loaded. For example, with 20 items shown, a page of 7
                // is inserted at positions 20 to 26 and sets allLoaded.
                if (!data.isEmpty()) {
                    if (data.size < 20) allLoaded = true
                    none_notification!!.setVisibility(View.GONE)
                    val initialSize = dataList!!.size
                    dataList!!.addAll(data)
                    adapter!!.notifyItemRangeInserted(initialSize, data.size)
                    setLoadMoreEnabled(true)
                } else if (dataList!!.isEmpty()) {
                    none_notification!!.setVisibility(View.VISIBLE)
                    allLoaded = true
                    setLoadMoreEnabled(false)
                }
            } else {
                Toast.makeText(
                    this@NotificationActivity, R.string.please_check_internet,
                    Toast.LENGTH_LONG
                ).show()
            }
            // The spinner is hidden for every reply of the default type, whether or not the
            // response is null.
            loadingView!!.setVisibility(View.GONE)
        }
    }


    /**
     * Sends the read request with id "0" and a MessageHolder of kind 1.
     */
    override fun readAllNotification(position: Int) {
        if (UserHelper.isRegistered()) {
            ApiRequests.readNotification(
                this,
                "0",
                MessageHolder(this,  1)
            )
        } else {
            redirectToRegistration()
        }
    }

    /**
     * When requestCode is 11 it is never 2, so the first clause is then always true and the test
     * reduces to request 11 with RESULT_OK. In that case the list and adapter are rebuilt from
     * scratch and the first request is sent again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode != 2 || data == null) && requestCode == 11 && resultCode == RESULT_OK) {
            dataList = ArrayList<Notification?>()
            allLoaded = false
            adapter = NotificationAdapter()
            adapter!!.notifications = dataList
            adapter!!.activity = this
            adapter!!.listener = this
            rvNotification!!.setAdapter(adapter)
            loadNotifications()
        }
    }

    /**
     * Called with true after each non-empty page, and with false only when the first result is
     * empty; false halves the alpha and disables the view.
     */
    fun setLoadMoreEnabled(enabled: Boolean) {
        if (enabled) {
            tx_missed_items!!.alpha = 1f
            tx_missed_items!!.isEnabled = true
        } else {
            tx_missed_items!!.alpha = 0.5f
            tx_missed_items!!.isEnabled = false
        }
    }

    /**
     * A non-zero isRead sends the server request. A zero isRead sends nothing and shows the
     * read_before toast only when the call comes from the menu.
     */
    override fun readNotification(nData: Notification?, position: Int, isMenu: Boolean) {
        if (UserHelper.isRegistered()) {
            val message = "notiread:" + nData!!.id + "}" + position
            if (!DebugConfig.loggingDisabled) {
                Log.d("logdata", message)
            }
            if (nData.isRead != 0) {
                ApiRequests.readNotification(
                    this,
                    nData.id,
                    ReadNotificationCallback(this, nData, position, isMenu)
                )
            } else if (isMenu) Toast.makeText(this, R.string.read_before, Toast.LENGTH_SHORT)
                .show()
        } else {
            redirectToRegistration()
        }
    }

    /**
     * The spinner appears only while the list is empty, so it shows for the first page and not for
     * later ones; offline, a toast is shown and the list stays as it is.
     */
    fun loadNotifications() {
        if (AppUtility.isNetworkConnected()) {
            if (dataList!!.isEmpty()) {
                loadingView!!.setVisibility(View.VISIBLE)
            }
            presenter!!.requestNotifications(
                page,
                20,
                NotificationActivity.Companion.DEFAULT_TYPE_REQUEST
            )
        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_LONG)
                .show()
        }
    }



    /**
     * Opens RegistrationActivity with the prev_in and next animations; the delete, stop and read
     * methods call this when UserHelper reports an unregistered user.
     */
    fun redirectToRegistration() {
        startActivity(
            Intent(this, RegistrationActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(this, R.anim.prev_in, R.anim.next).toBundle()
        )
    }

    companion object {
        /**
         * Tag sent with each loadNotifications request and matched in onNotificationReceived to
         * pick out its replies.
         */
        const val DEFAULT_TYPE_REQUEST = "REQUEST_NOTIFICIATION_DATA"
    }
}
