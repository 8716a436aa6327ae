/*
 * Lets the user choose light, dark or automatic night mode and applies the choice app-wide only
 * when it is confirmed. onCreate seeds themeMode from the current AppCompat default and reads the
 * auto flag from preferences, then builds the screen through updateThemeViews. Each later choice
 * calls updateThemeViews again so the layout is re-inflated under the newly set theme. While auto
 * mode is on, picking light or dark launches a confirmation dialog through one of two result
 * launchers instead of changing anything. The confirm button pushes themeMode to AppCompatDelegate
 * and leaves through the back dispatcher.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.EventTracker
import app.config.DebugConfig
import backpress.BackPressHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.utils.AppUtility

class SelectThemeActivity : BaseActivity(), View.OnClickListener {


    private lateinit var darkThemeButton: CustomCardButton
    private lateinit var lightThemeButton: CustomCardButton
    private lateinit var confirmButton: CustomCardButton

    /**
     * Holds an AppCompatDelegate night-mode constant; the buttons change it, but it reaches the
     * whole app only when confirm is pressed.
     */
    @JvmField var themeMode = 0
    private lateinit var autoToggle: ImageView
    /**
     * Read from preferences in onCreate with true as default; while true, choosing light or dark
     * asks for confirmation first.
     */
    @JvmField var autoMode = false
    /**
     * Captured once in onCreate; the auto toggle uses it to pick the style and the button to
     * click.
     */
    private var automaticNight = false
    lateinit var prefs: SharedPreferences

    /**
     * Launchers are property initialisers because the Activity Result API requires registration
     * before the activity starts; light and dark each get one, with a different second callback
     * argument.
     */
    private val lightLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ThemeResultCallback(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

    private val darkLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ThemeResultCallback(this, 1) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onClick(v: View?) {

        if (v == darkThemeButton) {

            // In auto mode confirmChange returns false after opening the dialog, so nothing
            // changes here and the outcome arrives in darkLauncher's callback.
            if (confirmChange(darkLauncher)) {
                themeMode = AppCompatDelegate.MODE_NIGHT_YES
                // setTheme affects only views inflated afterwards, which is why updateThemeViews
                // re-inflates the layout right after it.
                setTheme(R.style.Theme_MzadYaman)
                updateThemeViews()
            }

        } else if (v == lightThemeButton) {

            if (confirmChange(lightLauncher)) {
                themeMode = AppCompatDelegate.MODE_NIGHT_NO
                setTheme(R.style.Base_Theme_MzadYaman)
                updateThemeViews()
            }

        } else if (v == autoToggle) {

            autoMode = !autoMode
            if (autoMode) {
                themeMode = LocaleHelper.getThemeMode(LocaleHelper.isAutomaticNight())
                if (automaticNight) setTheme(R.style.Theme_MzadYaman)
                else setTheme(R.style.Base_Theme_MzadYaman)
                updateThemeViews()
            } else {
                // autoMode is already false here, so the button handler's confirmChange returns
                // true and the matching mode is applied without a dialog.
                if (automaticNight) darkThemeButton.performClick()
                else lightThemeButton.performClick()
            }

        } else if (v == confirmButton) {
            // Applies the mode app-wide, then runs back handling as a system back press would,
            // including any enabled callback added in onCreate.
            AppCompatDelegate.setDefaultNightMode(themeMode)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
        prefs = getSharedPreferences("com.jalnerio.www", MODE_PRIVATE)
        themeMode = AppCompatDelegate.getDefaultNightMode()
        if (!DebugConfig.isReleaseBuild) {
            Log.d("SelectTheme", "SelectTheme --> $themeMode")
        }
        autoMode = prefs.getBoolean("theme_mode_auto", true)
        automaticNight = LocaleHelper.isAutomaticNight()
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 9))
        updateThemeViews()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "ThemeSelectionPage")
    }

    /**
     * Returns true when the change may apply at once; in auto mode it launches ConfirmationDialog
     * with a title, a message and two button labels, then returns false.
     */
    fun confirmChange(launcher: ActivityResultLauncher<Intent>): Boolean {
        if (autoMode) {
            val confirmationIntent = Intent(this, ConfirmationDialog::class.java)
            confirmationIntent.putExtra("title_dialog", getString(R.string.dialog_reset_autoConfig_title))
            confirmationIntent.putExtra("msg_dialog", getString(R.string.dialog_reset_autoConfig_msg))
            confirmationIntent.putExtra("BUTTON_TEXT", getString(R.string.got_it))
            confirmationIntent.putExtra("btn2_text_dialog", getString(R.string.cancel))
            launcher.launch(confirmationIntent)
            return false
        } else {
            return true
        }

    }

    /**
     * Every call re-inflates the layout, so all view fields and listeners are rebound here;
     * onClick's comparisons work only because the fields point at the fresh views.
     */
    fun updateThemeViews() {
        enableEdgeToEdge()
        setContentView(R.layout.activity_select_theme)
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)
        darkThemeButton = findViewById<CustomCardButton>(R.id.btn_theme_dark)
        darkThemeButton.setOnClickListener(this)
        lightThemeButton = findViewById<CustomCardButton>(R.id.btn_theme_light)
        lightThemeButton.setOnClickListener(this)

        lightThemeButton.setBtnHeight(80f)
        darkThemeButton.setBtnHeight(80f)

        confirmButton = findViewById<CustomCardButton>(R.id.confirm_theme_button)
        val title = findViewById<CustomTextView>(R.id.tv_title)

        val secondTitle = findViewById<CustomTextView>(R.id.tv_sec_title)

        confirmButton.setOnClickListener(this)

        autoToggle = findViewById<ImageView>(R.id.theme_auto_toggle)
        autoToggle.setOnClickListener(this)
        // Dark title colours are used in light mode, and otherwise only when neither night mode nor
        // automatic night is active.
        if (themeMode == AppCompatDelegate.MODE_NIGHT_NO ||
            (themeMode != AppCompatDelegate.MODE_NIGHT_YES && !LocaleHelper.isAutomaticNight())) {
            title.setTextColor(ContextCompat.getColor(this, R.color.black))
            secondTitle.setTextColor(ContextCompat.getColor(this, R.color.cw_gray_font))

        } else {
            title.setTextColor(ContextCompat.getColor(this, R.color.white))
            secondTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        // Follow-system (-1) is resolved to a concrete mode through LocaleHelper; the title
        // colours above were already chosen from isAutomaticNight for that case.
        if (themeMode == -1) {
            themeMode = LocaleHelper.getThemeMode(LocaleHelper.isAutomaticNight())
        }

        if (!DebugConfig.isReleaseBuild) {
            Log.d("SelectTheme", "SelectTheme -->>> $themeMode")
        }

        // Only the two concrete modes set the selection, inset colour and toggle icon; any other
        // value leaves them as inflated.
        if (themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
            darkThemeButton.setImageEnable(true)
            lightThemeButton.setImageEnable(false)
            AppUtility.applyWindowInsets(this, R.color.black_1)
            autoToggle.setImageResource(if (autoMode) R.drawable.auto_mode_enable else R.drawable.auto_mode_disabled)
        } else if (themeMode == AppCompatDelegate.MODE_NIGHT_NO) {
            darkThemeButton.setImageEnable(false)
            lightThemeButton.setImageEnable(true)
            AppUtility.applyWindowInsets(this, R.color.light_theme_bg_color)
            autoToggle.setImageResource(if (autoMode) R.drawable.auto_mode_enable else 2131232074)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
