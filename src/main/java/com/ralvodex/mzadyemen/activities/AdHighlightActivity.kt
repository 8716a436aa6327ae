/*
 * Shows the management actions for one ad. onCreate inflates the card grid, reads the product id
 * and push flag from the launching intent, loads the stored user and requests that product's
 * details, passing this activity to the response handler. Every tappable view shares the single
 * onClick, which matches the clicked view by identity against the binding's views and opens the
 * edit, promote, share, repost, plans or support flows. The three result launchers are registered
 * as field initializers, so they exist before the activity starts, which the Activity Result API
 * requires.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import backpress.BackPressHandler
import app.categoryfilter.DatabaseHolder
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogNew
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import app.binding2.CardGridBinding
import app.dispatch.MessageHandler
import app.download.ImageDownloadTask
import io.intercom.android.sdk.Intercom
import java.net.MalformedURLException
import java.util.concurrent.Executors

class AdHighlightActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: CardGridBinding

    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    val handler: MessageHandler =
        MessageHandler(this, Looper.getMainLooper(), 8)

    /**
     * Opens the repost confirmation dialog from the fourth card.
     */
    val repostDialogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            com.google.gson.internal.c(7)
        )
    /**
     * Receives the result of the ad editor; it uses the same callback class as promoteLauncher,
     * told apart by the second argument.
     */
    val editProductLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            AdHighlightResultCallback(this, 0)
        )
    /**
     * Receives the result of the promotion confirmation dialog opened from the first row.
     */
    val promoteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            AdHighlightResultCallback(this, 1)
        )

    var isBusy: Boolean = false
    var product: Product? = null
    /**
     * Holds the product as it was when the promotion prompt opened.
     */
    var lastProduct: Product? = null
    /**
     * Stays 0 when the launching intent has no PRODUCT_ID extra.
     */
    var productId: Int = defaultId
    var isFromPush: Boolean = false
    var currentUser: User? = null
    var dialog: Dialog? = null

    /**
     * Wraps the context before any resource is resolved, so strings load in the chosen locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onClick(v: View) {

        when {
            // Goes through the dispatcher, so the BackPressHandler registered in onCreate handles
            // it as it would a system back.
            v === (binding.bindingHolder.backButton as ImageView) -> onBackPressedDispatcher.onBackPressed()

            // Users who are not registered get no response from this row.
            v === binding.secondLinear ->
                if (UserHelper.isRegistered()) {
                    val product = this.product!!
                    // Ads marked "2" (case ignored) cannot be edited and get the support dialog
                    // instead.
                    if (product.isMainVideo.equals("2", ignoreCase = true)) {
                        showContactDialog()
                    } else {
                        // Opens the editor in edit mode for this ad, keyed by its id and language.
                        val intent = Intent(this, AddEditAdvertiseActivity::class.java).apply {
                            putExtra("PRODUCT_ID", product.id)
                            putExtra("PRODUCT_LANG", product.productLanguageParam)
                            putExtra("PRODUCT_ISAD", "")
                            putExtra("IS_EDIT_ADVERTISE", true)
                            putExtra("FROM_MYAD", true)
                            putExtra("position", 0)
                        }
                        editProductLauncher.launch(intent)
                    }
                }

            v === binding.thirdLinear -> {
                // With no network only a toast is shown and nothing is shared.
                if (!AppUtility.isNetworkConnected()) {
                    Toast.makeText(this, R.string.check_network_con, Toast.LENGTH_LONG).show()
                } else {
                    val productToShare = product!!
                    // If the storage permission check returns false, this tap does nothing
                    // further.
                    if (AppUtility.checkStoragePermissions(this)) {
                        try {
                            // TextUtils.isEmpty is true for null as well as "", so either case
                            // falls back to the resized main image.
                            val imageUrl = if (TextUtils.isEmpty(productToShare.shareImageUrl)) {
                                productToShare.productMainImageNewSize
                            } else {
                                productToShare.shareImageUrl
                            }
                            val callback = DatabaseHolder(8, this, productToShare)
                            // Downloads the image off the main thread and hands it to the callback
                            // built with this activity and the product being shared.
                            Executors.newSingleThreadExecutor().submit(ImageDownloadTask(imageUrl!!, callback))
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            v === binding.firstLinear -> {
                if (AppUtility.isNetworkConnected()) {
                    val product = this.product!!
                    // The same "2" marker blocks promotion and shows the support dialog.
                    if (product.isMainVideo.equals("2", ignoreCase = true)) {
                        showContactDialog()
                    } else {
                        lastProduct = product

                        val intent = Intent(this, ConfirmationDialog::class.java).apply {
                            putExtra("title_dialog", getString(R.string.alert_confirm_delete_ad))
                            putExtra("position", 0)

                            // A plain message is shown only when the ad has no active or pending promotion
                            if ((product.isStarAd == "1" || product.isSilverAd == "1") ||
                                product.isInAdLimitPkg != 0 || product.isPendingFeatured != "0"
                            ) {
                                // Collects one line per active promotion, then a closing info
                                // line. Example: isPendingFeatured "1" and isStarAd "1" give the
                                // free-promotion line, the main-page line, then the info line. An
                                // isPendingFeatured value that is neither "0" nor "1" enters this
                                // branch but adds only the info line.
                                val promID = arrayListOf<String>()
                                if (product.isPendingFeatured == "1") {
                                    promID.add(getString(R.string.free_poromote))
                                }
                                if (product.isStarAd == "1" || product.isSilverAd == "1") {
                                    promID.add(getString(R.string.main_page_promt))
                                }
                                if (product.isInAdLimitPkg != 0) {
                                    promID.add(getString(R.string.promotion_package_name, product.limitPkgName))
                                }
                                promID.add(getString(R.string.promotion_package_info))
                                // The message text is left empty because the dialog gets the list
                                // of lines instead.
                                putExtra("msg_dialog", "")
                                putExtra("msg_dialog_1", promID)
                                // The lines align to the leading edge and follow text direction.
                                putExtra("msg_gravity", Gravity.START)
                            } else {
                                // No promotion is active, so one sentence naming the product is
                                // built.
                                putExtra(
                                    "msg_dialog",
                                    getString(R.string.pay_prmate) + " " + product.productName + " " + getString(R.string.promotion_channels)
                                )
                            }
                        }
                        promoteLauncher.launch(intent)
                    }
                } else {
                    Toast.makeText(this, R.string.check_network_con, Toast.LENGTH_LONG).show()
                }
            }

            v === binding.fifthCard -> openProductDetails()

            // Opens the user's list of their own ads.
            v === binding.actionButton -> startActivity(Intent(this, MyProductsActivity::class.java))

            v === binding.headerCard -> {
                // Plan categories open the banner plans; any other category goes to applyTheme
                // with its name.
                if (isPlanCategory()) {
                    startActivity(Intent(this, BannerPlansActivity::class.java))
                } else {
                    AppUtility.applyTheme(this, product?.categoryName)
                }
            }

            v === binding.fourthCard -> {
                val user = this.currentUser!!
                // Shows the support dialog only when a repost period is recorded (not "-") and the
                // app settings disallow upgrading it (0). Example: repostEndAt "-" always opens
                // the package list, whatever the setting is.
                if (user.repostEndAt != "-" &&
                    SharedPreferencesHelper.getInstance()
                        .parseAppSettingModel().mzad_repost_upgrade_allowed == 0
                ) {
                    val intent = Intent(this, ConfirmationDialogNew::class.java).apply {
                        putExtra("title_dialog", getString(R.string.contact_support))
                        putExtra("msg_dialog", getString(R.string.check_repost_time))
                        putExtra("btn1_text_dialog", "")
                        putExtra("btn2_text_dialog", getString(R.string.refresh))
                        putExtra("isContactAction", true)
                    }
                    repostDialogLauncher.launch(intent)
                } else {
                    startActivity(Intent(this, RepostPackageListActivity::class.java))
                }
            }

            v === binding.secondCard -> openPromotionPackages()
            v === binding.thirdCard  -> openPromotionPackages()

            v === binding.subtitleText -> {
                // Intercom is prepared before the messenger is presented.
                AppUtility.prepareIntercom()
                Intercom.client().present()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content view is set, and the insets below pick the
        // night or day background color.
        enableEdgeToEdge()
        AppUtility.setupScreen(this)
        binding = CardGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this))
                R.color.cosmetic_pink_night
            else
                R.color.backgroundColor
        )

        with(binding.bindingHolder) {
            (titleText as CustomTextView).visibility = View.VISIBLE
            (titleText as CustomTextView).text = resources.getString(R.string.ad_high)
            (titleText as CustomTextView).textSize = 26f
        }

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        productId = intent.getIntExtra("PRODUCT_ID", productId)

        // Reads the flag only when the extra is present, so it otherwise keeps false.
        if (intent.hasExtra("IS_FROM_PUSH")) {
            isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
        }
        currentUser = UserHelper.getStoredUser()

        // actionButton uses a fixed text size of 20.
        binding.actionButton.setTextSize(20f)
        (binding.bindingHolder.backButton as ImageView).setOnClickListener(this)

        binding.apply {
            fifthCard.setOnClickListener(this@AdHighlightActivity)
            secondLinear.setOnClickListener(this@AdHighlightActivity)
            firstLinear.setOnClickListener(this@AdHighlightActivity)
            thirdLinear.setOnClickListener(this@AdHighlightActivity)
            actionButton.setOnClickListener(this@AdHighlightActivity)
            secondCard.setOnClickListener(this@AdHighlightActivity)
            thirdCard.setOnClickListener(this@AdHighlightActivity)
            headerCard.setOnClickListener(this@AdHighlightActivity)
            subtitleText.setOnClickListener(this@AdHighlightActivity)
            fourthCard.setOnClickListener(this@AdHighlightActivity)
        }

        // Requests the product by its id as a Long in the stored user's product language;
        // ActivityResponseHandler receives this activity and handles the reply.
        ApiRequests.getProductDetails(
            this,
            productId.toLong(),
            "",
            UserHelper.getStoredUser().currentUserProductsLanguage,
            false,
            ActivityResponseHandler(this, false, 0)
        )
    }

    override fun onPause() {
        super.onPause()
        App.appContext
    }

    override fun onResume() {
        super.onResume()
        App.appContext
    }

    /**
     * Plan categories open package selection with the category and product ids as strings; other
     * categories go to applyTheme, the same split that the header card uses.
     */
    fun openPromotionPackages() {
        if (isPlanCategory()) {
            val intent = Intent(this, PromotedPackageSelectActivity::class.java).apply {
                putExtra("CAT_ID", product!!.categoryId.toString())
                putExtra("PRODUCT_ID", product!!.id.toString())
            }
            startActivity(intent)
        } else {
            AppUtility.applyTheme(this, product?.categoryName)
        }
    }

    /**
     * Looks up the ad's category, using id 0 when no product is loaded. checkNotNull throws
     * IllegalStateException when the lookup returns null, and the result is true only when the
     * flag equals 1.
     */
    fun isPlanCategory(): Boolean {
        val planCategory = checkNotNull(AppUtility.getPlanCategoryById(product?.categoryId ?: 0))
        return planCategory.isPlanCategory == 1
    }

    /**
     * Started without a result launcher, so nothing on this screen reacts when the dialog closes.
     */
    fun showContactDialog() {
        val intent = Intent(this, ConfirmationDialog::class.java).apply {
            putExtra("title_dialog", getString(R.string.contact_support))
            putExtra("msg_dialog", getString(R.string.reason_cant_complete))
            putExtra("BUTTON_TEXT", getString(R.string.send_message))
            putExtra("isContactAction", true)
        }
        startActivity(intent)
    }

    /**
     * Returns without doing anything while the product is null. Otherwise it passes the whole
     * product along with its id, category and flags, plus PRODUCT_DATA_ALL_FETCHED set to true.
     */
    fun openProductDetails() {
        val product = this.product ?: return
        val intent = Intent(this, ProductDetailsActivity::class.java).apply {
            putExtra("PRODUCT_DETAILS", product)
            putExtra("PRODUCT_ISAD", product.isAd)
            putExtra("PRODUCT_ID", product.id)
            putExtra("IS_FROM_PUSH", isFromPush)
            putExtra("PRODUCT_DATA_ALL_FETCHED", true)
            putExtra("PRODUCT_IS_SHOW_LIKE_COMMENT", product.isShowAddCommentAndLIkes)
            putExtra("CAT_ID", product.categoryId)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Initial value of productId, kept when the intent carries no PRODUCT_ID.
         */
        const val defaultId = 0
    }
}
