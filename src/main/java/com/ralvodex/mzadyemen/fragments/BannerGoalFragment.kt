/*
 * Lets the user choose what a purchased banner does when tapped: nothing, open an https link, or
 * open a product. It then uploads that choice with the banner's plan data as a multipart form.
 * loadBannerData reads the plan from the hosting BannerPlanUploadMainActivity, maps the stored
 * server click type to a local goal code and calls setGoal, which resets the option views and
 * shows the inputs for that goal. Submit is gated by the submit button's alpha, which applyDimming
 * lowers while the goal is incomplete. bannerPlanData must be loaded before setGoal or submit
 * runs.
 */
package com.ralvodex.mzadyemen.fragments

import app.adapters.ItemClickListener
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding2.FragmentBannerPlanBinding
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.models.Product
import com.ralvodex.models.SharedData
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.activities.BannerSelectAdActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import app.dialogs.UiUtils
import app.filter.MultiTextWatcher
import okhttp3.MultipartBody
import java.net.URL

class BannerGoalFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set only in loadBannerData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bannerPlanData: BannerPlanData
    var isEditMode = false
    var selectedPosition = -1
    var product: Product? = null
    // 1 = website link, 2 = product, 4 = no click action
    var bannerGoal = 4
    val selectBannerLauncher: ActivityResultLauncher<Intent>
    val productPickerLauncher: ActivityResultLauncher<Intent>

    lateinit var binding: FragmentBannerPlanBinding

    /**
     * Both launchers are registered while the fragment is being constructed, which is before it is
     * created, as registerForActivityResult requires; each gets its own ActivityResultHandler,
     * built with 0 for the product picker and 1 for banner selection.
     */
    init {
        productPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 0)
        )
        selectBannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 1)
        )
    }

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * The alpha also serves as the enabled flag, because onClick ignores submit unless the alpha
     * is exactly 1f.
     */
    fun applyDimming(enabled: Boolean) {
        val alpha = if (enabled) 0.7f else 1.0f
        binding.btnSubmit.alpha = alpha
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSelectProduct -> {
                val productPickerIntent = Intent(mActivity, BannerSelectAdActivity::class.java)
                productPickerLauncher.launch(productPickerIntent)
            }
            // The exact float comparison relies on applyDimming setting only the literals 0.7f or
            // 1.0f.
            R.id.btnSubmit -> if(binding.btnSubmit.alpha == 1f) {
                if (bannerGoal == 1) {
                    var isValid = false

                    // 1. Basic format & HTTPS check
                    val urlString = binding.etWebsiteUrl.text.toString()
                    // A blank field skips both checks, leaves isValid false and falls through to
                    // the error message.
                    if (!urlString.isNullOrBlank()) {
                        val trimmedUrl = urlString.trim()
                        if (trimmedUrl.startsWith("https://") && Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
                            // 2. Extra syntax validation
                            try {
                                // This catches strings the pattern accepts but java.net rejects;
                                // any exception from the URL constructor or toURI keeps isValid
                                // false.
                                URL(trimmedUrl).toURI()
                                isValid = true
                            } catch (e: Exception) {
                                isValid = false
                            }
                        }
                    }

                    if (!isValid) {
                        // An empty field gets the not-https message, since it does not start with
                        // the prefix.
                        val messageRes = if (!binding.etWebsiteUrl.text.toString().startsWith("https://"))
                            R.string.banner_goal_not_https
                        else
                            R.string.banner_goal_not_valid_link

                        UiUtils.postToUi(mActivity, messageRes)
                        return
                    }
                }
                if (bannerGoal == 2) {
                    if (product == null) {
                        UiUtils.postToUi(mActivity, R.string.banner_goal_not_selected)
                        return
                    }
                }
                // Local goal codes map to server codes: 1 (link) becomes "2", 2 (product) becomes
                // "3", and anything else becomes "1". loadBannerData applies the reverse mapping.
                val bannerGoalType = when (bannerGoal) {
                    1 -> "2"
                    2 -> "3"
                    else -> {
                        "1"
                    }
                }
                var urlLink = ""
                var productId = ""
                // Only the field for the chosen goal is filled, so the no-action goal sends
                // neither customUrl nor productId.
                if (bannerGoalType == "2") {
                    urlLink = binding.etWebsiteUrl.text.toString()
                    productId = ""
                } else if (bannerGoalType == "3") {
                    productId = product?.id.toString()
                    urlLink = ""
                }
                val planData = bannerPlanData
                val responseHandler = BannerPurchaseResponseHandler(this)
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                // If adding a part throws, the exception is logged and the request below is still
                // sent with whatever parts were already added.
                try {
                    builder.addFormDataPart("planId", "" + planData.planId)
                    builder.addFormDataPart("purchaseId", "" + planData.purchaseId)
                    builder.addFormDataPart(
                        "titleEn",
                        planData.plansData.bannersData.bannerNameEn
                    )
                    builder.addFormDataPart(
                        "titleAr",
                        planData.plansData.bannersData.bannerNameAr
                    )
                    val bannerId = planData.plansData.bannersData.bannerId

                    // bannerId is omitted when blank. trim { it <= ' ' } strips spaces and every
                    // control character, not just standard whitespace.
                    if (!TextUtils.isEmpty(bannerId.trim { it <= ' ' })) {
                        builder.addFormDataPart("bannerId", bannerId)
                    }
                    builder.addFormDataPart("bannerGoal", bannerGoalType)
                    if (!urlLink.trim { it <= ' ' }.isEmpty()) {
                        builder.addFormDataPart("customUrl", urlLink)
                    }
                    if (!productId.trim { it <= ' ' }.isEmpty()) {
                        builder.addFormDataPart("productId", productId)
                    }
                    SharedData.addAdditionalParams(mActivity, builder)
                } catch (e: Exception) {
                    if (!DebugConfig.isDebug)
                        Log.d("Exception", "ERROR --> " + e.message)
                    e.printStackTrace()
                }
                ApiClient.postMultipartWithRefresh(
                    mActivity,
                    "/upload-banner",
                    builder.build(),
                    responseHandler
                )
            }
            R.id.layoutNoneOption -> setGoal(4)
            R.id.layoutWebsiteOption -> setGoal(1)
            R.id.layoutProductOption -> setGoal(2)
            else -> {}
        }
    }

    /**
     * Each call first hides all goal-specific views and clears the inputs that belong to other
     * goals. For example, switching from product to link drops the picked product and restores the
     * picker's label.
     */
    fun setGoal(goal: Int) {
        this.bannerGoal = goal

        binding.cardProduct.visibility = GONE
        binding.btnSelectProduct.visibility = GONE
        binding.layoutGoalInfo.visibility = GONE
        binding.etWebsiteUrl.visibility = GONE
        binding.layoutProductDetails.visibility = GONE

        if(goal != 1) { binding.etWebsiteUrl.setText("") }
        if(goal != 2) {
            product = null
            binding.btnSelectProduct.setText(getString(R.string.planUploadPicks))
        }

        when(goal) {
            2 -> {
                // Product
                binding.ivProductOption.setImageResource(R.drawable.shape_toggle_dt_filled)
                binding.ivNoneOption.setImageResource(R.drawable.shape_toggle_options)
                binding.ivWebsiteOption.setImageResource(R.drawable.shape_toggle_options)
                binding.btnSelectProduct.visibility = VISIBLE

                // A productId stored on the banner fills the product view at once. An
                // already-loaded product is shown directly; otherwise its details are requested
                // and the card is made visible. toLong() throws on non-numeric text.
                if (bannerPlanData.plansData.bannersData.productId.isNotEmpty()) {
                    if(product!=null) {
                        showProductDetails()
                    } else {
                        val productID = bannerPlanData.plansData.bannersData.productId.toLong()
                        binding.cardProduct.visibility = VISIBLE
                        ApiRequests.getProductDetails(
                            mActivity,
                            productID,
                            "",
                            UserHelper.getStoredUser().currentUserProductsLanguage,
                            false,
                            ApiResponseHandler(this, 3)
                        )
                    }
                } else {
                    // No product picked yet
                    applyDimming(true)
                }
            }
            1 -> {
                // WebSite Link
                binding.ivWebsiteOption.setImageResource(R.drawable.shape_toggle_dt_filled)
                binding.ivNoneOption.setImageResource(R.drawable.shape_toggle_options)
                binding.ivProductOption.setImageResource(R.drawable.shape_toggle_options)
                binding.etWebsiteUrl.visibility = VISIBLE

                if (bannerPlanData.plansData.bannersData.productWebsiteUrl.isNotEmpty()) {
                    binding.etWebsiteUrl.setText(bannerPlanData.plansData.bannersData.productWebsiteUrl)
                }
                AppUtility.hideKeyboard(mActivity, binding.etWebsiteUrl)
                // Submit is enabled here only if the field already has text, for example a URL
                // restored from productWebsiteUrl.
                applyDimming(binding.etWebsiteUrl.text.isNullOrEmpty())
            }
            4 -> {
                // No click action
                binding.ivNoneOption.setImageResource(R.drawable.shape_toggle_dt_filled)
                binding.ivWebsiteOption.setImageResource(R.drawable.shape_toggle_options)
                binding.ivProductOption.setImageResource(R.drawable.shape_toggle_options)
                applyDimming(false)
            }
            else -> {
            }
        }
    }

    /**
     * Copying the property to a local lets the null check smart-cast it. The card then shows the
     * image, name, price with currency text and the three counters, and the picker is relabelled
     * as a change button.
     */
    fun showProductDetails() {
        val product = this.product
        if(product != null) {
            applyDimming(false)
            binding.btnSelectProduct.setText(getString(R.string.planUploadChange))
            binding.btnSelectProduct.visibility = VISIBLE
            binding.cardProduct.visibility = VISIBLE
            binding.layoutProductDetails.visibility = VISIBLE

            val errorResourceDrawable = AppUtility.getThemeIconResource(1, true)
            val placeHolderResourceDrawable = AppUtility.getThemeIconResource(1, false)
            AppUtility.loadImage(
                product.productMainImageNewSize,
                binding.ivProductImage,
                errorResourceDrawable,
                placeHolderResourceDrawable,
                binding.pbProductImage
            )
            binding.tvProductName.text = product.productName
            // The price and the currency text are joined with a single space.
            binding.tvProductPrice.text = String.format(
                "%s %s",
                product.productPrice,
                com.bumptech.glide.c.c(product.currencyId)
            )
            binding.tvCommentCount.setText(product.commentCount)
            binding.tvLikeCount.setText(product.likeCount)
            binding.tvViewCount.setText(product.getnumberOfViews())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before inflation, so the views are created under whatever theme it applies.
        AppUtility.applyTheme(mActivity)

        val view = inflater.inflate(R.layout.fragment_banner_plan, container, false)
        binding = FragmentBannerPlanBinding.bind(view)

        // The cast throws ClassCastException if another activity hosts this fragment. Failures
        // inside the banner image setup are swallowed, so the remaining listeners are still
        // attached.
        val bannerPlanUploadMainActivity = mActivity as BannerPlanUploadMainActivity
        binding.imgAdsBanner.also { ivCover ->
            try {
                val category = AppUtility.showPlanCategory(bannerPlanUploadMainActivity, ivCover, true)
                ivCover.setOnClickListener(
                    ItemClickListener(
                        8,
                        category,
                        bannerPlanUploadMainActivity
                    )
                )
            } catch (ignored: Exception) {
            }
        }
        // A single onClick dispatches all five views by id.
        binding.btnSelectProduct.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.layoutNoneOption.setOnClickListener(this)
        binding.layoutWebsiteOption.setOnClickListener(this)
        binding.layoutProductOption.setOnClickListener(this)

        binding.etWebsiteUrl.addTextWatcher(MultiTextWatcher(this, 26))

        return binding.root
    }

    /**
     * This must run after onCreateView because setGoal uses binding. bannerPlan!! throws if the
     * activity has no plan.
     */
    fun loadBannerData() {
        val bannerPlanUploadMainActivity = activity as BannerPlanUploadMainActivity
        bannerPlanData = bannerPlanUploadMainActivity.bannerPlan!!
        isEditMode = bannerPlanUploadMainActivity.fromPurchase
        selectedPosition = bannerPlanUploadMainActivity.position
        val clickType = bannerPlanData.plansData.bannersData.clickType
        // An empty clickType keeps the current bannerGoal, which defaults to 4. For example, a
        // stored clickType of "3" becomes goal 2 (product), and "1" becomes goal 4 (no action).
        if (clickType.isNotEmpty()) {
            // The stored clickType is the server code and is mapped back to the local goal code;
            // non-numeric text makes toInt() throw NumberFormatException.
            bannerGoal = when (clickType.toInt()) {
                2 -> 1
                3 -> 2
                else -> 4
            }
        }
        setGoal(bannerGoal)
    }
}
