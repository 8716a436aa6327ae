package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.binding2.ShopCardBinding
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.BannerLoadListener
import com.ralvodex.utils.CameraGalleryPicker

class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, BannerLoadListener {

    val selectedBanners = ArrayList<String>()

    var binding: ShopCardBinding? = null
    val canSubmit = MutableLiveData(false)
    var bannerType = ""
    lateinit var imageSystemUtility: CameraGalleryPicker
    var planData: BannerPlanData? = null


    fun getStatusText(): String {
        // A null planType or status falls through to verified; only status 0 or 3 on a purchased
        // plan is not verified.
        return if (planData?.planType.equals("purchased"))
            if (arrayListOf(0, 3).contains(
                    planData?.plansData?.bannersData?.status ?: -1
                )
            ) getString(R.string.not_verified) else getString(R.string.verified)
        else getString(R.string.verified)
    }


    // A banner is complete when its id and names are set and every image required
    // for its position and placement is present.
    fun isBannerComplete(): Boolean {

        if (TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId) || TextUtils.isEmpty(
                planData?.plansData?.bannersData?.bannerNameAr
            ) || TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerNameEn)
        ) {
            return false
        }
        // Past the check above, planData, plansData and bannersData are non-null, because
        // TextUtils.isEmpty treats a null bannerId as empty.
        val positionId = planData!!.positionId
        val placementId = planData!!.placementId
        val data = planData!!.plansData!!.bannersData!!
        val selected: MutableList<String?> = java.util.ArrayList()
        // && binds tighter than ||, so this reads (position not 0 and not 3) or placement not
        // "both"; only position 0 or 3 with "both" reaches the else branch, which needs all eight
        // images.
        if (positionId != 0 && positionId != 3 || placementId != "both") {
            if (positionId == 1 && placementId == "both") {
                selected.addAll(
                    listOf(
                        data.appAr,
                        data.tabletAr,
                        data.webAr,
                        data.appEn,
                        data.tabletEn,
                        data.webEn
                    )
                )
            } else if (positionId == 1 && placementId == "web") {
                selected.addAll(listOf(data.webAr, data.webEn))
            } else if (positionId == 3 && placementId == "web") {
                selected.addAll(listOf(data.webSquareAr, data.webSquareEn))
            } else {
                // Every other combination, e.g. position 2 with any placement, needs only the app
                // and tablet images.
                selected.addAll(listOf(data.appAr, data.tabletAr, data.appEn, data.tabletEn))
            }
        } else {
            selected.addAll(
                listOf(
                    data.appAr,
                    data.tabletAr,
                    data.webAr,
                    data.webSquareAr,
                    data.appEn,
                    data.tabletEn,
                    data.webEn,
                    data.webSquareEn
                )
            )
        }
        if (selected.isEmpty())
            return true
        else
            for (item in selected) {
                if (TextUtils.isEmpty(item))
                    return false
            }
        return true
    }

    fun setImagePath(bType: String) {
        // bannerType is updated even when storage permission is missing and no album opens.
        bannerType = bType
        if (AppUtility.checkStoragePermissions(mActivity)) {
            imageSystemUtility.launchAlbum(1)
        }
    }


    fun returnPlanResult(data: BannerPlanData?) {
        val intent = Intent()
        // Throws if the host activity is of another type.
        intent.putExtra("position", (activity as BannerPlanUploadMainActivity).position)
        // Throws when data is null.
        intent.putExtra("bannerPlan", data!!)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }
}
