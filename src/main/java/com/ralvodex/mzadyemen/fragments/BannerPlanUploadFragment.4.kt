package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.binding2.ShopCardBinding
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BannerAboutActivity
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogDeleteAccount
import com.ralvodex.utils.BannerLoadListener

/**
 * Screen for one banner plan. Holds an image path per banner size and routes each preview, clear
 * and action tap by view id.
 */
class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, BannerLoadListener {
    private val canSubmit = MutableLiveData(false)
    private lateinit var binding: ShopCardBinding

    private var bannerType = ""

    var bannerInfo: BannerPlanInfo? = null
    var planData: BannerPlanData? = null
    private val selectedBanners = ArrayList<Any>()


    // Paths
    private var appArPath = ""
    private var appEnPath = ""
    private var tabletArPath = ""
    private  var imagePath = ""
    private var deskArPath = ""
    private var deskEnPath = ""
    private var draftDescription = ""
    private var sourceType = ""
    val deleteDialogLauncher: ActivityResultLauncher<Intent>
    /**
     * Mode 1 shows the status text. Any other value shows the select-plan text, which onClick
     * compares against to decide whether button1 selects a plan or submits.
     */
    fun updateButtonText(mode: Int) {
        // Single button mode-controlled button text
        if (mode == 1) {
            binding.button1.text = getStatusText()
        } else {
            binding.button1.text = getString(R.string.select_banner_plan)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.plan_info) {
            // The receiving activity must read the plan info under this exact extra key.
            startActivity(Intent(mActivity, BannerAboutActivity::class.java).apply { putExtra("/get-plan-banner-info", bannerInfo) })

        } else if (v.id==R.id.button1){
            // An alpha of exactly 1.0f is treated as enabled, so a dimmed button1 ignores taps.
            if (binding.button1.alpha==1.0f){
                // The label is compared with the localized string, so the mode follows whatever
                // updateButtonText last set.
                if (binding.button1.text==getString(R.string.select_banner_plan)) {
                    // The host must be BannerPlanUploadMainActivity, otherwise this cast throws.
                    val mainActivity = mActivity as BannerPlanUploadMainActivity

                    // The plan is stored on the activity before paging, so page 1 can read it once
                    // shown.
                    mainActivity.bannerPlan = planData

                    (mainActivity.binding.tertiary as ViewPager2).setCurrentItem(1)
                } else {

                    // A null or false value means nothing is uploaded.
                    if (canSubmit.value==true) {
                        val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
                        uploadBanner(0)
                    }
                }
            }
        } else if (v.id == R.id.button_two) {
            val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
            // Unlike button1, this path checks neither alpha nor canSubmit before uploading.
            uploadBanner(1)
        } else if (v.id == R.id.app_ar_preview) {
            // These size keys are the same strings that the clear branches store in bannerType.
            setImagePath("appSizeAr")
        } else if (v.id == R.id.app_en_preview) {
            setImagePath("appSizeEn")
        } else if (v.id == R.id.tablet_ar_preview) {
            setImagePath("tabletSizeAr")
        } else if (v.id == R.id.tablet_en_preview) {
            setImagePath("tabletSizeEn")
        } else if (v.id == R.id.desktop_ar_preview) {
            setImagePath("desktopSizeAr")

        } else if (v.id == R.id.desktop_en_preview) {
            setImagePath("desktopSizeEn")
        } else if (v.id == R.id.web_square_ar_preview) {
            setImagePath("webSquareAr")
        } else if (v.id == R.id.web_square_en_preview) {
            setImagePath("webSquareEn")
        } else {

            if (v.id == R.id.button_three) {
                // The path is emptied before the confirmation is shown, so it stays empty even if
                // the dialog is dismissed. bannerType names the slot that was cleared.
                appArPath = ""
                bannerType = "appSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear) {
                appEnPath = ""
                bannerType = "appSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_one) {
                tabletArPath = ""
                bannerType = "tabletSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_two) {
                imagePath = ""
                bannerType = "tabletSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_desktop_ar) {
                deskArPath = ""
                bannerType = "desktopSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_three) {
                deskEnPath = ""
                bannerType = "desktopSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.button_3) {
                draftDescription = ""
                bannerType = "webSquareAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_three) {
                sourceType = ""
                bannerType = "webSquareEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            }

        }
    }
}
