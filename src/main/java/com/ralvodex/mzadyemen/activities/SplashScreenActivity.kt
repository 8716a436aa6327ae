/*
 * Runs the app's start-up screen: onCreate prepares the window, rebuilds home-screen shortcuts
 * when the system language changes, resets several cached preference values and shows either a
 * Lottie animation or a static image. A session check then chooses a path from the stored tokens:
 * logout, a visitor-user request, a guest-token request, or startDelayedLoad, which posts
 * SplashTask(4) after 500 ms. navigateNext walks a fixed sequence of first-run screens that are
 * launched for a result. onActivityResult calls navigateNext again after each screen, so the
 * sequence resumes from the first preference flag still unset. checkUserSession creates the
 * handler that startDelayedLoad and onUserReady depend on, so it must run before either of them.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.lottie.LottieAnimationView
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralvodex.models.PushNotificationManager
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.database.MzadRoomDatabase
import com.ralvodex.utils.AdConfigKey
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppExecutors
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ShortcutHelper
import app.auth.DispatchTask
import app.categoryfilter.DatabaseHolder
import app.config.DebugConfig
import app.notification.PushNotificationHandler
import app.share.AppContext
import app.share.BaseRenderer
import pin.ui.PinAnimatorListener
import pl.droidsonroids.gif.GifImageView
import org.json.JSONObject

class SplashScreenActivity : BaseActivity() {

    /**
     * Private preferences holding the first-run flags that navigateNext reads; they are assigned
     * in onCreate, so navigateNext must not run before onCreate.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Created only in checkUserSession; calling startDelayedLoad or onUserReady before
     * checkUserSession throws an uninitialized-property exception.
     */
    lateinit var handler: Handler
    /**
     * Set to true when onCreate chooses the animated splash, and it stays true even if setting up
     * the animation fails, so onCreate does not also post SplashTask(1).
     */
    @JvmField var gifShown = false
    lateinit var splashLayout: RelativeLayout
    /**
     * Category filter DAO taken from the Room database in onCreate, before SplashTask(0) is handed
     * to the database write executor.
     */
    lateinit var dao: DatabaseHolder
    var backPressed = false

    companion object {
        const val defaultCode = 0
    }

    val launcher: ActivityResultLauncher<Intent>

    /**
     * All three registrations happen during construction, because the Activity Result API only
     * accepts them before the activity reaches STARTED; each passes a different integer to
     * SplashPermissionCallback, and only the second launcher is kept in a field.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            SplashPermissionCallback(this, 0) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>
        )

        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SplashPermissionCallback(this, 1) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SplashPermissionCallback(this, 2) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )
    }

    /**
     * Posts SplashTask(4) on the session handler with a 500 ms delay, and in the meantime stores
     * in SharedData the category grid column count computed for this context.
     */
    fun startDelayedLoad() {
        handler.postDelayed(SplashTask(this, 4), 500)
        SharedData.number_columns = SharedData.getCategoryGridColumnCount(this)
    }

    /**
     * Checks the first-run steps in a fixed order and launches only the first one not yet done:
     * language dialog (997), connection choice (996, pending while the stored int is -1), theme
     * (998), then onboarding (999). Once every step is done, the activity finishes after routing
     * intent extras to the push handler or, with no extras, after opening the home tab activity.
     */
    fun navigateNext() {
        if (!prefs.getBoolean("IS_OPEN_LANG_DIALOG", false)) {
            if (!ChooseLangDialog.isForeground) {
                val langIntent = Intent(application, ChooseLangDialog::class.java)
                langIntent.putExtra("BACK_BUTTON", false)
                startActivityForResult(langIntent, 997)
            }
        } else if (prefs.getInt("IS_OPEN_SELECT_CONNECTION", -1) == -1) {
            val connIntent = Intent(application, SelectConnectionActivity::class.java)
            connIntent.putExtra("from_more", false)
            startActivityForResult(connIntent, 996)
        } else if (prefs.getInt("IS_OPEN_THEMES", -1) == -1) {
            val themeIntent = Intent(application, SelectThemeActivity::class.java)
            themeIntent.putExtra("BACK_BUTTON", false)
            startActivityForResult(themeIntent, 998)
        } else if (!prefs.getBoolean("IS_OPEN_BOARDING", false)) {
            if (!OnBoardingActivity.isShowing) {
                val onboardIntent = Intent(application, OnBoardingActivity::class.java)
                startActivityForResult(onboardIntent, 999)
            }
        } else if (intent != null && intent.extras != null) {
            PushNotificationHandler.getInstance().openFromBundle(intent.extras, this)
            finish()
        } else {
            startActivity(Intent(this, QatarAuctionHomeTabActivityNew::class.java))
            finish()
        }
    }

    /**
     * Tags Crashlytics reports with "user" plus the id (id 42 gives "user42"), registers for push
     * only when the call_push_register flag is set, then continues with startDelayedLoad.
     */
    fun onUserReady(userId: Long) {
        FirebaseCrashlytics.getInstance().setUserId("user" + userId)

        if (SharedPreferencesHelper.getInstance().getBoolean("call_push_register", false)) {
            PushNotificationManager(this).registerPushNotification()
        }

        startDelayedLoad()
    }

    /**
     * Wraps the base context with LocaleHelper so the stored language is in effect before any
     * resource is resolved.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Request codes 996, 998 and 999 simply run navigateNext again, which moves on only if the
     * finished screen changed its own preference flag.
     */
    override fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resCode, data)
        when (reqCode) {
            // A successful language pick with data applies the language, registers push and posts
            // SplashTask(2) after 10 ms instead of calling navigateNext; RESULT_OK with null data
            // does nothing. Any other result runs navigateNext, which reopens the dialog while
            // IS_OPEN_LANG_DIALOG is still false.
            997 -> if (resCode == RESULT_OK) {
                if (data != null) {
                    val selectedLang = data.getStringExtra("DEFAULT_LANG")
                    LocaleHelper.setLocale(this, selectedLang)
                    BaseRenderer.applyLanguage(this, selectedLang)
                    val pushHelper = PushNotificationManager(this)
                    pushHelper.registerPushNotification()
                    val locHandler = Handler()
                    locHandler.postDelayed(SplashTask(this, 2), 10)
                }
            } else {
                navigateNext()
            }

            996, 998 -> navigateNext()
            999 -> navigateNext()
        }
    }

    override fun onBackPressed() {
        backPressed = true
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        AppUtility.applyTheme(this)

        // SplashTask(3) runs on a new plain thread, in parallel with the layout inflation below.
        Thread(SplashTask(this, 3)).start()

        setContentView(R.layout.splash_screen_layout)

        val dba = MzadRoomDatabase.getDatabase(this)
        dao = dba.categoryFilterDao
        // SplashTask(0) goes to the Room write executor only after dao has been assigned.
        MzadRoomDatabase.databaseWriteExecutor.execute(SplashTask(this, 0))
        SharedPreferencesHelper.getInstance().saveAccountTipsModel(null, "account_tip_model")
        enableInAppMessaging(true)
        prefs = getSharedPreferences("com.jalnerio.www", MODE_PRIVATE)
        var attrLangCode = AppContext.systemLocale.language

        // Shortcuts are rebuilt only when the system language differs from the one saved at the
        // last rebuild: a stored "en" with a system "ar" triggers a rebuild, while matching codes
        // skip this block on later starts.
        if (!SharedPreferencesHelper
                .getInstance()
                .getString("attr_shortcut_language", "")
                .equals(attrLangCode, ignoreCase = true)
        ) {
            val locale = AppContext.systemLocale
            attrLangCode = locale.language
            try {
                // ShortcutManager exists only from API 25 (N_MR1), so older devices skip the
                // rebuild and never save the language.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // The language is saved before building, so if building throws, no rebuild is
                    // tried again until the system language changes.
                    SharedPreferencesHelper
                        .getInstance()
                        .setString("attr_shortcut_language", attrLangCode)

                    val shortcuts = ArrayList<ShortcutInfo?>()

                    val shortcutManager = getSystemService(ShortcutManager::class.java)

                    // Existing dynamic shortcuts are cleared first, so the four rebuilt ones
                    // replace them rather than adding to them.
                    shortcutManager?.removeAllDynamicShortcuts()

                    // Every shortcut opens the home tab activity and differs only in its action
                    // string, with the isShortCut extra set on each; labels use the system locale,
                    // not the app's chosen language.
                    val addAttr = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
                    addAttr.setAction(getString(R.string.action_publish_auction))
                    addAttr.putExtra("isShortCut", true)

                    val shortCutAddAuction =
                        ShortcutHelper.configureAddAuction(
                            ShortcutHelper.addAuctionBuilder(this)
                                .setShortLabel(AppContext.getLocalizedString(this, R.string.nav_title_add_ads, locale))
                                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_publish_auction))
                                .setIntent(addAttr)
                        ).build()
                    shortcuts.add(shortCutAddAuction)

                    val addStore = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
                    addStore.setAction(getString(R.string.action_store))
                    addStore.putExtra("isShortCut", true)

                    val shortCutEcommWebsite =
                        androidx.core.content.pm.a.b(
                            ShortcutHelper.storeBuilder(this)
                                .setShortLabel(AppContext.getLocalizedString(this, R.string.nav_title_website, locale))
                                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_store))
                                .setIntent(addStore)
                        ).build()

                    shortcuts.add(shortCutEcommWebsite)

                    val addWebsite = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
                    addWebsite.setAction(getString(R.string.action_website))
                    addWebsite.putExtra("isShortCut", true)

                    val shortCutWebsite =
                        androidx.core.content.pm.a.v(
                            androidx.core.content.pm.a.f(this)
                                .setShortLabel(AppContext.getLocalizedString(this, R.string.ecomm_store, locale))
                                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_website))
                                .setIntent(addWebsite)
                        ).build()

                    shortcuts.add(shortCutWebsite)

                    val addWallet = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
                    addWallet.setAction(getString(R.string.action_shopping_cart))
                    addWallet.putExtra("isShortCut", true)

                    val shortCutWallet =
                        ShortcutHelper.configureCart(
                            androidx.core.content.pm.a.w(this)
                                .setShortLabel(AppContext.getLocalizedString(this, R.string.my_shopping_cart, locale))
                                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_cart))
                                .setIntent(addWallet)
                        ).build()

                    shortcuts.add(shortCutWallet)
                    if (shortcutManager != null) {
                        ShortcutHelper.setDynamicShortcuts(shortcutManager, shortcuts)
                    }
                }
            } catch (e: Exception) {
                // Shortcuts are optional; failures are ignored
            }
        }

        splashLayout = findViewById(R.id.splashRelative)!!

        // The mzad_splash_default_enabled setting picks the splash: 0 plays the Lottie animation,
        // and any other value shows the static image.
        val splashEnabled = SharedPreferencesHelper.getInstance().parseAppSettingModel()
            .mzad_splash_default_enabled
        val enabledMessage = "  : $splashEnabled"
        if (!DebugConfig.isDebug) {
            Log.d("loadGifSplashScreen enable", enabledMessage)
        }

        if (splashEnabled == 0) {
            gifShown = true
            findViewById<View>(R.id.staticSplash).visibility = View.GONE
            splashLayout.visibility = View.VISIBLE
            val gifView = findViewById<GifImageView>(R.id.gifImageView)
            try {
                val lottieView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)
                // The animation resource follows night mode, matching the image choice in
                // showStaticSplash.
                val animRes =
                    if (LocaleHelper.isNightMode(this)) {
                        R.raw.yememmzad_card_night
                    } else {
                        R.raw.yememmzad_card_normal
                    }

                lottieView.setAnimation(animRes)
                lottieView.playAnimation()

                val pinListener = PinAnimatorListener(this, 2)
                lottieView.addAnimatorListener(pinListener)
            } catch (ex: Exception) {
                ex.printStackTrace()
                showStaticSplash()
                checkUserSession()
            }
        } else {
            showStaticSplash()
        }

        prefs = getSharedPreferences("com.jalnerio.www", MODE_PRIVATE)
        // Play Services availability is saved as isGMSAvailable, and a null application context
        // counts as unavailable.
        val isAvailable = applicationContext != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) ==
            ConnectionResult.SUCCESS

        SharedPreferencesHelper.getInstance().setBoolean("isGMSAvailable", isAvailable)
        // On each launch the cached shop and bidding groups are emptied and the ad click counter
        // restarts at 0.
        SharedPreferencesHelper.getInstance().setString("saved_shop_groups", "")
        SharedPreferencesHelper.getInstance().setString("home_bidding_groups", "")
        SharedPreferencesHelper.getInstance().setInt(AdConfigKey.AD_CURRENT_CLICK_COUNT.key, 0)

        BaseRenderer.applyLanguage(this, LocaleHelper.getLanguage(this))

        // Only the static-image path posts SplashTask(1) to the UI thread.
        if (!gifShown) {
            runOnUiThread(SplashTask(this, 1))
        }
    }

    override fun onPause() {
        super.onPause()
        val context = App.appContext
    }

    override fun onResume() {
        super.onResume()
        val context = App.appContext
    }

    /**
     * A registered user with an empty access token is logged out, and one with a non-zero id goes
     * straight to onUserReady; an id of 0 triggers a visitor-user request answered by
     * SplashResponseHandler(0). An unregistered user with no guest token requests one from
     * /get-guest-token with an empty JSON body when online, or else gets a no-internet toast and
     * stays on the splash; an existing guest token goes straight to startDelayedLoad.
     */
    fun checkUserSession() {
        // The handler is created here, before any branch, because every path that reaches
        // startDelayedLoad posts to it.
        handler = Handler()

        if (UserHelper.isRegistered()) {
            if (UserHelper.getAccessToken().isEmpty()) {
                performLogout(this)
            } else {
                val visitorId = UserHelper.getUserId()
                if (visitorId != 0L) {
                    onUserReady(visitorId)
                } else {
                    val storedUser = UserHelper.getStoredUser()
                    ApiRequests.getVisitorUser(this, storedUser, SplashResponseHandler(this, 0))
                }
            }
        } else if (UserHelper.getGuestToken(this).isEmpty()) {
            val guestHandler = SplashResponseHandler(this, 1)
            if (AppUtility.isNetworkConnected()) {
                ApiClient.postJsonWithRefresh(
                    this, "/get-guest-token", JSONObject(), guestHandler
                )
            } else {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
            }
        } else {
            startDelayedLoad()
        }
    }

    /**
     * Starts two tasks that share the same one-element boolean array as a mutable flag: one is
     * posted to the main looper with a 10-second delay, and the other runs at once on the
     * background executor.
     */
    fun requestLocation() {
        val planHolder = com.huawei.location.c(this, 12)
        val threadPool = AppExecutors.backgroundExecutor

        val done = booleanArrayOf(false)
        val uiHandler = Handler(Looper.getMainLooper())

        uiHandler.postDelayed(com.google.firebase.perf.metrics.b(23, done, planHolder), 10_000)

        threadPool.execute(DispatchTask(this, 20, done, planHolder))
    }

    /**
     * Hides the animated layout, shows the static one and sets the night or day splash image.
     */
    fun showStaticSplash() {
        findViewById<View>(R.id.splashRelative).visibility = View.GONE
        findViewById<View>(R.id.staticSplash).visibility = View.VISIBLE
        val iv = findViewById<ImageView>(R.id.splashImage)
        val resId =
            if (LocaleHelper.isNightMode(this)) {
                R.drawable.splash_image_night
            } else {
                R.drawable.splash_image
            }

        iv.setImageResource(resId)
    }
}
