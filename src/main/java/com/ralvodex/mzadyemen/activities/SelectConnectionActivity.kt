/*
 * Lets the user choose between two connection options shown as cards and stores the choice.
 * Tapping detailCard or footerView only updates is3gConnection and the indicator images in memory.
 * The primary button saves is3gconnection through SharedPreferencesHelper, sets
 * IS_OPEN_SELECT_CONNECTION in the activity's own preferences file, returns RESULT_OK and
 * finishes. When opened with from_more, the stored choice is shown preselected. Otherwise colours
 * are set for night or day mode, both indicators are hidden and the button starts disabled.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import app.analytics.EventTracker
import app.binding2.CardScreensBinding
import backpress.BackPressHandler
import app.config.DebugConfig

/**
 * اختيار تفضيلات الشبكة.
 */
class SelectConnectionActivity : BaseActivity(), View.OnClickListener {
    /**
     * Private preferences file opened in onCreate; onClick writes the IS_OPEN_SELECT_CONNECTION
     * flag to it.
     */
    var preferences: SharedPreferences? = null
    lateinit var binding: CardScreensBinding
    /**
     * Pending choice: true for the detailCard option and false for the footerView option. It is
     * read from is3gconnection with a default of true and saved only from onClick.
     */
    private var is3gConnection = true
    /**
     * Taken from the from_more extra; it chooses between preselecting the saved option and the
     * recoloured, nothing-selected start.
     */
    var fromMore = false


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * The primary button saves only while its background layer has full alpha; the select methods
     * call setBackgroundEnable(true), and the start without from_more calls
     * setBackgroundEnable(false).
     */
    override fun onClick(p0: View?) {
        when (p0) {
            binding.primaryButton ->{
                if((binding.primaryButton as CustomCardButton).backgroundLayout.alpha == 1f){
                    SharedPreferencesHelper.getInstance()
                        .setBoolean("is3gconnection", is3gConnection)
                    // preferences is assigned in onCreate, so it is set by the time a click
                    // arrives.
                    preferences!!.edit()
                        .putInt("IS_OPEN_SELECT_CONNECTION", 1)
                        .apply()
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
            binding.detailCard ->{
                selectThreeGOption()
            }
            binding.footerView ->{
                selectNonThreeGOption()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = getSharedPreferences("com.jalnerio.www", Context.MODE_PRIVATE)
        val sharedPrefsHelper = SharedPreferencesHelper.getInstance()
        is3gConnection = sharedPrefsHelper.getBoolean("is3gconnection", true)
        // Back presses go to BackPressHandler through the dispatcher rather than through an
        // onBackPressed override.
        this.onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 8))
        enableEdgeToEdge()
        binding = CardScreensBinding.inflate(layoutInflater, 0)
        setContentView(binding.root)
        fromMore = intent.getBooleanExtra("from_more", false)
        // Debug logging runs only when DebugConfig.loggingDisabled is false.
        if (!DebugConfig.loggingDisabled) Log.d("", "IS_NIGHT --> ${UIKitConstants.isNightTheme(this)}")
        if (!DebugConfig.loggingDisabled) Log.d("", "IS_NIGHT_from --> $fromMore")
        if (!DebugConfig.loggingDisabled) Log.d("", "IS_NIGHTs --> ${LocaleHelper.isNightMode(this)}")

        // The status bar colour follows UIKitConstants.isNightTheme, while the card recolouring
        // below follows LocaleHelper.isNightMode.
        val statusColor = if (UIKitConstants.isNightTheme(this)) R.color.primaryTextColor else 2131101997
        AppUtility.applyWindowInsets(this, statusColor)

        // Recolouring is skipped when opened from more; in that case the layout's own colours
        // stay.
        if (!fromMore) {
            if (LocaleHelper.isNightMode(this)) {
                binding.priceText.setTextColor(ContextCompat.getColor(this, 2131099990))
                binding.subtitleText.setTextColor(ContextCompat.getColor(this, 2131099990))
                (binding.detailCard as CardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.secondaryTextColor))
                (binding.footerView as CardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.secondaryTextColor))
            } else {
                (binding.detailCard as CardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.new_bg))
                (binding.footerView as CardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.new_bg))
                binding.priceText.setTextColor(ContextCompat.getColor(this, R.color.new_prev_price_color))
                binding.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.new_prev_price_color))
            }

            val textColor = if (!LocaleHelper.isNightMode(this)) R.color.new_narrow_text_grey else 2131101997
            binding.ratingText.setTextColor(ContextCompat.getColor(this, textColor))
            binding.countText.setTextColor(ContextCompat.getColor(this, textColor))
            (binding.statusView as CustomTextView).setTextColor(ContextCompat.getColor(this, textColor))
            binding.titleText.setTextColor(ContextCompat.getColor(this, textColor))
        }

        binding.detailCard.setOnClickListener(this)
        binding.footerView.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)

        // From more, the saved choice is shown preselected and the button is enabled. Otherwise
        // nothing is selected and the button stays disabled until a card is tapped.
        if (fromMore) {
            if (is3gConnection) {
                selectThreeGOption()

            } else {
                selectNonThreeGOption()
            }
        } else {
            (binding.avatarImage as View).visibility = View.INVISIBLE
            (binding.sideImage as View).visibility = View.INVISIBLE
            (binding.primaryButton as CustomCardButton).setBackgroundEnable(false)

        }

    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "ThemeSelectionPage")
    }

    /**
     * Shows sideImage and hides avatarImage so one indicator is visible, stores false and enables
     * the confirm button; nothing is saved until that button is pressed.
     */
    fun selectNonThreeGOption() {
        (binding.avatarImage as View).visibility = View.INVISIBLE
        (binding.sideImage as View).visibility = View.VISIBLE
        is3gConnection = false
        (binding.primaryButton as CustomCardButton).setBackgroundEnable(true)

    }

    /**
     * Mirror of selectNonThreeGOption: shows avatarImage, hides sideImage, stores true and enables
     * the confirm button.
     */
    fun selectThreeGOption() {
        (binding.avatarImage as View).visibility = View.VISIBLE
        (binding.sideImage as View).visibility = View.INVISIBLE
        is3gConnection = true
        (binding.primaryButton as CustomCardButton).setBackgroundEnable(true)
    }
}
