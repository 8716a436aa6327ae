package com.ralvodex.mzadyemen.fragments

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.BannerLoadListener
import app.binding2.ShopCardBinding
import java.io.File
import java.net.URI

class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, BannerLoadListener {

    lateinit var binding: ShopCardBinding
    var planData: BannerPlanData? = null
    /**
     * Compared with loadedBanners after updateBannerViews to decide whether canSubmit is set to
     * false.
     */
    var layoutMode = 0
    /**
     * Counts the non-empty saved banners filled in by the latest updateBannerViews call, at most
     * two per visible group.
     */
    var loadedBanners = 0

    /**
     * Each path holds the raw saved banner string from the plan. It is an empty string until a
     * saved banner for that slot is filled in.
     */
    var appArPath: String = ""
    var appEnPath: String = ""

    var tabletArPath: String = ""
    var tabletEnPath: String = ""

    var deskArPath: String = ""
    var deskEnPath: String = ""

    var webSqrArPath: String = ""
    var webSqrEnPath: String = ""

    var uploadType = 0

    /**
     * Starts false, and updateBannerViews only ever sets it to false.
     */
    val canSubmit = MutableLiveData(false)


    /**
     * Sets the visibility of each banner group and fills in the banners already
     * saved in the plan for every visible group.
     */
    fun updateBannerViews(
        appTabletViewsVisibility: Int,
        tabletViewsVisibility: Int,
        deskViewsVisibility: Int,
        webSquareViewsVisibility: Int
    ) { //0=visible, 8=GONE
        // Reset so the count covers only the groups shown by this call. It is compared with
        // layoutMode at the end, so a stale count from an earlier call would skew that check.
        this.loadedBanners = 0
        //update app views
        binding.relativeLayout2.visibility = appTabletViewsVisibility
        binding.relativeLayout3.visibility = appTabletViewsVisibility
        binding.cardView1.visibility = appTabletViewsVisibility
        binding.cardView2.visibility = appTabletViewsVisibility

        //update tablet views
        binding.relativeLayout8.visibility = tabletViewsVisibility
        binding.relativeLayout9.visibility = tabletViewsVisibility
        binding.cardView8.visibility = tabletViewsVisibility
        binding.cardView9.visibility = tabletViewsVisibility

        //update web desk size views
        binding.relativeLayout4.visibility = deskViewsVisibility
        binding.relativeLayout5.visibility = deskViewsVisibility
        binding.cardView4.visibility = deskViewsVisibility
        binding.cardView5.visibility = deskViewsVisibility

        //update web square views
        binding.relativeLayout10.visibility = webSquareViewsVisibility
        binding.relativeLayout11.visibility = webSquareViewsVisibility
        binding.cardView10.visibility = webSquareViewsVisibility
        binding.cardView11.visibility = webSquareViewsVisibility

        //update banners if not empty
        if(planData?.plansData?.bannersData != null && !TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId)){
            // A group's saved banners are counted and filled in only when that group is VISIBLE.
            // Hidden groups add nothing to loadedBanners. Their path fields are not cleared here,
            // so they keep any value set earlier.
            if(appTabletViewsVisibility == View.VISIBLE){
                //update app ar banner views
                if (planData?.plansData?.bannersData!!.appAr.trim().isNotEmpty()) {

                    showBannerState(binding.appArBannerLL, binding.noAppArBannerLL, false, binding.appArDelIV, binding.appBanerArErrTV)
                    loadedBanners += 1
                    appArPath = planData?.plansData?.bannersData!!.appAr
                    // java.net.URI throws URISyntaxException on strings that are not valid URI
                    // syntax, such as one with an unescaped space. Nothing here catches it.
                    val uri = URI(appArPath)
                    // uri.path drops the scheme, host and query, and File.name keeps the last
                    // segment. For example, "/uploads/plan/banner_ar.png?v=3" shows as
                    // "banner_ar.png".
                    val fileName = File(uri.path).name
                    binding.appArFileNmIV.text = fileName
                    applyFilePreview(getExtension(appArPath), binding.appArBannerTypeIV, binding.appArErrorMsgTV, binding.appArErrorIV)

                    binding.textView4.visibility = View.VISIBLE
                    binding.progressBar1.visibility = View.VISIBLE
                    // A banner already saved in the plan is shown as a finished upload, so its
                    // progress is fixed at 100 instead of being driven by an upload.
                    binding.progressBar1.progress = 100
                    binding.progressBar1.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }


                //update app en banner views
                if (planData?.plansData?.bannersData!!.appEn.trim().isNotEmpty()) {
                    showBannerState(binding.appEnBannerLL, binding.noAppEnBannerLL, false, binding.appEnDelIV, binding.appBanerEnErrTV)
                    appEnPath = planData?.plansData?.bannersData!!.appEn
                    loadedBanners += 1
                    val uri = URI(appEnPath)
                    val fileName = File(uri.path).name
                    binding.appEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(appEnPath), binding.appEnBannerTypeIV, binding.appEnErrorMsgTV, binding.appEnErrorIV)

                    binding.textView10.visibility = View.VISIBLE
                    binding.progressBar2.visibility = View.VISIBLE
                    binding.progressBar2.progress = 100
                    binding.progressBar2.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps as the app group, applied to the tablet slots and their own views and
            // progress bars.
            if(tabletViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.tabletAr.trim().isNotEmpty()) {
                    showBannerState(binding.tabArBannerLL, binding.noTabArBannerLL, false, binding.tabArDelIV, binding.tabBanerArErrTV)
                    tabletArPath = planData?.plansData?.bannersData!!.tabletAr
                    loadedBanners += 1
                    val uri = URI(tabletArPath)
                    val fileName = File(uri.path).name
                    binding.tabArFileNmIV.text = fileName
                    applyFilePreview(getExtension(tabletArPath), binding.tabArBannerTypeIV, binding.tabArErrorMsgTV, binding.tabArErrorIV)

                    binding.textView33.visibility = View.VISIBLE
                    binding.progressBar5.visibility = View.VISIBLE
                    binding.progressBar5.progress = 100
                    binding.progressBar5.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update tabletEn banner views
                if (planData?.plansData?.bannersData!!.tabletEn.trim().isNotEmpty()) {
                    showBannerState(binding.tabEnBannerLL, binding.noTabEnBannerLL, false, binding.tabEnDelIV, binding.tabBanerEnErrTV)
                    tabletEnPath = planData?.plansData?.bannersData!!.tabletEn
                    loadedBanners += 1
                    val uri = URI(tabletEnPath)
                    val fileName = File(uri.path).name
                    binding.tabEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(tabletEnPath), binding.tabEnBannerTypeIV, binding.tabEnErrorMsgTV, binding.tabEnErrorIV)

                    binding.textView39.visibility = View.VISIBLE
                    binding.progressBar6.visibility = View.VISIBLE
                    binding.progressBar6.progress = 100
                    binding.progressBar6.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps for the desktop slots, reading webAr and webEn.
            if(deskViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.webAr.trim().isNotEmpty()) {
                    showBannerState(binding.deskArBannerLL, binding.noDeskArBannerLL, false, binding.deskArDelIV, binding.deskBanerArErrTV)
                    deskArPath = planData?.plansData?.bannersData!!.webAr
                    loadedBanners += 1
                    val uri = URI(deskArPath)
                    val fileName = File(uri.path).name
                    binding.deskArFileNmIV.text = fileName
                    applyFilePreview(getExtension(deskArPath), binding.deskArBannerTypeIV, binding.deskArErrorMsgTV, binding.deskArErrorIV)

                    binding.textView15.visibility = View.VISIBLE
                    binding.progressBar3.visibility = View.VISIBLE
                    binding.progressBar3.progress = 100
                    binding.progressBar3.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webEn banner views
                if (planData?.plansData?.bannersData!!.webEn.trim().isNotEmpty()) {
                    showBannerState(binding.deskEnBannerLL, binding.noDeskEnBannerLL, false, binding.deskEnDelIV, binding.deskBanerEnErrTV)
                    deskEnPath = planData?.plansData?.bannersData!!.webEn
                    loadedBanners += 1
                    val uri = URI(deskEnPath)
                    val fileName = File(uri.path).name
                    binding.deskEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(deskEnPath), binding.deskEnBannerTypeIV, binding.deskEnErrorMsgTV, binding.deskEnErrorIV)

                    binding.textView21.visibility = View.VISIBLE
                    binding.progressBar4.visibility = View.VISIBLE
                    binding.progressBar4.progress = 100
                    binding.progressBar4.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps for the web square slots, reading webSquareAr and webSquareEn.
            if(webSquareViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.webSquareAr.trim().isNotEmpty()) {
                    showBannerState(binding.webArBannerLL, binding.noWebArBannerLL, false, binding.webArDelIV, binding.webBanerArErrTV)
                    webSqrArPath = planData?.plansData?.bannersData!!.webSquareAr
                    loadedBanners += 1
                    val uri = URI(webSqrArPath)
                    val fileName = File(uri.path).name
                    binding.webArFileNmIV.text = fileName
                    applyFilePreview(getExtension(webSqrArPath), binding.webArBannerTypeIV, binding.webArErrorMsgTV, binding.webArErrorIV)

                    binding.textView45.visibility = View.VISIBLE
                    binding.progressBar7.visibility = View.VISIBLE
                    binding.progressBar7.progress = 100
                    binding.progressBar7.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webSquareEn banner views
                if (planData?.plansData?.bannersData!!.webSquareEn.trim().isNotEmpty()) {
                    showBannerState(binding.webEnBannerLL, binding.noWebEnBannerLL, false, binding.webEnDelIV, binding.webBanerEnErrTV)
                    webSqrEnPath = planData?.plansData?.bannersData!!.webSquareEn
                    loadedBanners += 1
                    val uri = URI(webSqrEnPath)
                    val fileName = File(uri.path).name
                    binding.webEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(webSqrEnPath), binding.webEnBannerTypeIV, binding.webEnErrorMsgTV, binding.webEnErrorIV)

                    binding.textView51.visibility = View.VISIBLE
                    binding.progressBar8.visibility = View.VISIBLE
                    binding.progressBar8.progress = 100
                    binding.progressBar8.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }
        }


        // Submit is turned off only when the saved banner count exactly equals layoutMode. For
        // example, layoutMode 2 with the app group visible and both appAr and appEn saved gives
        // loadedBanners 2, so canSubmit becomes false. In every other case canSubmit keeps
        // whatever value it already had.
        if(this.layoutMode == this.loadedBanners){
            this.canSubmit.value = false
        }
    }
}
