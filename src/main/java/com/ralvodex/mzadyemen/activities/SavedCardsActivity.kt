/*
 * Displays the user's saved payment cards and keeps the list current after returning from other
 * screens. onCreate looks up the views and requests the cards through ApiRequests.getUserCards
 * with a SavedCardsResponseHandler. It also prepares the Fort SDK callback manager and device id,
 * and closes the screen if the id cannot be read. resultLauncher shows progress and repeats the
 * card request whenever a launched activity returns, while legacy results go to the Fort callback
 * manager.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.SavedCardsAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.model.payment.CardModel
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import com.lannotix.fortpaymentsdk.FortSdk
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager
import app.dialogs.UiUtils

class SavedCardsActivity : BaseActivity(), View.OnClickListener {

    // --- Views ---
    var cardsList: RecyclerView? = null
    var cardsAdapter: SavedCardsAdapter? = null
    private var backButton: ImageView? = null
    var containerLayout: LinearLayout? = null
    var progressBar: ProgressBar? = null
    private var addCardText: TextView? = null

    // --- Fort SDK ---
    private var callbackManager: FortCallBackManager? = null
    @JvmField var deviceId: String? = null
    var deviceIdBackup: String? = null
    val baseUrl: String = BiddingRequests.LANNOTIX_CHECKOUT_URL
    var savedCards: ArrayList<CardModel> = ArrayList<CardModel>()

    /**
     * Runs for any result code: it hides the content, shows the progress bar and fetches the cards
     * again. The !! calls rely on onCreate having found both views.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        containerLayout!!.visibility = View.GONE
        progressBar!!.visibility = View.VISIBLE
        ApiRequests.getUserCards(
            this,
            SavedCardsResponseHandler(this, 1)
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // callbackManager is set only in onCreate, so this forwarding assumes onCreate completed
        // before any result arrives.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        if (view === backButton) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.saved_cards_activity)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550)

        containerLayout = findViewById(R.id.container_layout)
        backButton = findViewById(R.id.back_button)
        cardsList = findViewById(R.id.cards_list)
        progressBar = findViewById(R.id.progress_bar)
        addCardText = findViewById(R.id.add_card_text)

        (findViewById<View?>(R.id.toolbar_title) as TextView).setText(R.string.saved_cards)

        // findViewById returns null when the layout lacks the id, hence these checks before wiring
        // listeners and the layout manager.
        if (backButton != null) {
            backButton!!.setOnClickListener(this)
        }
        val verticalLayoutManager = LinearLayoutManager(
            this@SavedCardsActivity, LinearLayoutManager.VERTICAL, false
        )

        if (cardsList != null) {
            cardsList!!.setLayoutManager(verticalLayoutManager)
        }
        // The list is replaced with a fresh empty one before the fetch that onCreate starts.
        savedCards = ArrayList<CardModel>()
        ApiRequests.getUserCards(
            this,
            SavedCardsResponseHandler(this, 1)
        )
        if (addCardText != null) {
            addCardText!!.setOnClickListener(
                ActivityClickListener(
                    this,
                    16
                )
            )
        }
        callbackManager = FortCallBackManager.Factory.create()
        try {
            // If reading the device id throws, an error message is posted and the activity
            // finishes rather than running without an id.
            this.deviceId = FortSdk.getDeviceId(this@SavedCardsActivity)
        } catch (exception: Exception) {
            UiUtils.postToUi(this, R.string.request_permission_error)
            this.finish()
        }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts false for an empty result, as when the request is interrupted, then ANDs in each
        // grant: [GRANTED, GRANTED] stays true, while [GRANTED, DENIED] becomes false.
        var permissionsGranted = (grantResults.isNotEmpty())
        for (result in grantResults) {
            permissionsGranted = (permissionsGranted and (result == PackageManager.PERMISSION_GRANTED))
        }
        // Only request code 222, with all permissions granted, retries reading the device id.
        if (requestCode == 222 && permissionsGranted) {
            this.deviceId = FortSdk.getDeviceId(this@SavedCardsActivity)
        }
    }

    public override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadSavedCardListingPage")
        // Resets the inherited isBtnClickedEnable flag on every resume.
        isBtnClickedEnable = true
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
