/*
 * Binds a list of banner plans to RecyclerView rows, each built from a BannerPurchaseBinding
 * inside a BannerPlanViewHolder that keeps a reference back to this adapter. For each row,
 * onBindViewHolder reads the plan at that index and uses positionId with placementId to pick which
 * banner-size labels to show and which uploaded images the plan expects. It then picks one image
 * URL by locale and by SharedData.number_columns, and fills one of three panels chosen by
 * planType: "purchased", "active" or "expired". Every bind first hides all three panels and the
 * edit-status section, so a recycled row shows only the panel for its current plan. Clicks on four
 * views go to BannerPlanClickListener, with codes 0 to 2, and to ItemClickListener, each built
 * with the adapter, the row index and the plan.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BannerPurchaseBinding
import com.bumptech.glide.Glide
import com.huawei.location.c as BannerPlanHolder
import com.ralvodex.models.SharedData
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannersData
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import app.adapters.ItemClickListener
import java.util.Locale

/**
 * Holds the activity, used as the Context for every resource lookup, the plan list that both
 * getItemCount and onBindViewHolder read, and a listener that this class only stores. Rows are
 * read from the list by index, so any change to the list must be reported with a RecyclerView
 * notify call, or the bound indices and the item count can disagree.
 */
class BannerPurchaseAdapter(@JvmField val activity: Activity, @JvmField val planList: ArrayList<BannerPlanData>, @JvmField val listener: BannerPlanHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        ArrayList<Any>()
    }

    /**
     * Read once, when the adapter is built, from the default Locale. A later locale change has no
     * effect on an adapter that already exists. It chooses between the Arabic and English fields
     * for names, reject reasons and image URLs.
     */
    @JvmField
    val isArabic: Boolean = Locale.getDefault().language == "ar"

    /**
     * One row per plan. An empty list produces no rows, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return planList.size
    }

    /**
     * Fills a row in a fixed order: size labels, expand state, title and description, panel reset,
     * image completeness, URL choice, the planType panel, then click listeners. Rows are recycled,
     * so each branch sets the visibility of every view it manages instead of relying on the layout
     * defaults.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast relies on onCreateViewHolder, which only ever returns BannerPlanViewHolder; any
        // other holder type would throw ClassCastException here.
        val viewHolder = holder as BannerPlanViewHolder
        // The plan is fetched through the holder's adapter, which is this adapter because
        // onCreateViewHolder passes this. The index i must be valid for planList.
        val adapter = viewHolder.adapter
        val bannerPlanData: BannerPlanData = adapter.planList[i]
        val bannersData: BannersData = bannerPlanData.plansData.bannersData
        val binding = viewHolder.binding
        val context: Context = adapter.activity
        // Each size label is a format string whose argument is a second string resource, so the
        // text is built from two lookups.
        binding.appBannerText.text = context.resources.getString(2132085051, context.resources.getString(2132082914))
        binding.tabletBannerText.text = context.resources.getString(2132085049, context.resources.getString(2132085139))
        binding.webBannerText.text = context.resources.getString(2132085050, context.resources.getString(2132083294))
        binding.webSquareBannerText.text = context.resources.getString(2132085048, context.resources.getString(2132085775))
        // This positionId and placementId pair picks the row's layout variant. The same conditions
        // are tested again further down to build the list of expected images, so both places must
        // change together.
        val bannerPositionType: Int = bannerPlanData.positionId
        val placeToShowBanner: String = bannerPlanData.placementId

        // Positions 0 and 3 on "both" show every banner size; "web" placements show only the web sizes
        if ((bannerPositionType == 0 || bannerPositionType == 3) && placeToShowBanner == "both") {
            setVisibilities(
                View.VISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                binding
            )
        } else if (bannerPositionType == 1 && placeToShowBanner == "both") {
            // Position 1 on "both" shows the app, tablet and web labels and hides only the
            // web-square label.
            setVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, binding)
        } else if (bannerPositionType == 1 && placeToShowBanner == "web") {
            // Position 1 on "web" shows the web label alone.
            setVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE, binding)
        } else if (bannerPositionType == 3 && placeToShowBanner == "web") {
            // Position 3 on "web" shows the web-square label alone.
            setVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, binding)
        } else {
            // Any other pair shows only the app and tablet labels, for example position 0 with
            // "web" or position 2 with "both".
            setVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, binding)
        }
        // isShow is the row's expanded state. Here it sets the expand text and arrow icon, and
        // further down it also decides whether each panel's detail section is shown.
        if (bannerPlanData.isShow) {
            binding.expandText.text =
                context.resources.getString(2132085753)
            binding.expandArrowImage.setImageResource(2131230993)
        } else {
            binding.expandText.text = context.resources.getString(2132085755)
            binding.expandArrowImage.setImageResource(2131230986)
        }
        binding.planTitleText.text = bannerPlanData.title
        val isArabic: Boolean = adapter.isArabic
        // A null or empty name hides the description. Text is written only when a name exists, so
        // a hidden view may still hold a previous row's text, but that text is not visible.
        val bannerName: String? = if (isArabic) bannersData.bannerNameAr else bannersData.bannerNameEn
        if (!TextUtils.isEmpty(bannerName)) {
            binding.bannerDesc.text = bannerName
        }
        binding.bannerDesc.visibility =
            if (!TextUtils.isEmpty(bannerName)) View.VISIBLE else View.GONE
        // Resets all three plan panels and the edit-status section so the planType branch below
        // starts from a hidden state.
        binding.activePlanLL.visibility = View.GONE
        binding.expirePlanLL.visibility = View.GONE
        binding.purchasedPlanLL.visibility = View.GONE
        binding.editStatusLL.visibility = View.GONE
        // Made visible on every bind, but only the "expired" branch writes its text.
        binding.expiredTillText.visibility = View.VISIBLE
        val bannerPositionType1: Int = bannerPlanData.positionId
        val placeToShowBanner1: String? = bannerPlanData.placementId
        val bannersData1: BannersData = bannerPlanData.plansData.bannersData
        // Lists every image the plan needs, in both Arabic and English, using the same cases as
        // the labels above. For example, position 1 on "web" expects webAr and webEn. If either
        // one is null or "", allBannersAvailable is false.
        val images: MutableList<String?> = ArrayList()
        if ((bannerPositionType1 == 0 || bannerPositionType1 == 3) && placeToShowBanner1 == "both") {
            images.addAll(
                elements = listOf(bannersData1.appAr, bannersData1.tabletAr, bannersData1.webAr, bannersData1.webSquareAr, bannersData1.appEn, bannersData1.tabletEn, bannersData1.webEn, bannersData1.webSquareEn)
            )
        } else if (bannerPositionType1 == 1 && placeToShowBanner1 == "both") {
            images.addAll(
                elements = listOf(bannersData1.appAr, bannersData1.tabletAr, bannersData1.webAr, bannersData1.appEn, bannersData1.tabletEn, bannersData1.webEn)
            )
        } else if (bannerPositionType1 == 1 && placeToShowBanner1 == "web") {
            images.addAll(
                elements = listOf(bannersData1.webAr, bannersData1.webEn)
            )
        } else if (bannerPositionType1 == 3 && placeToShowBanner1 == "web") {
            images.addAll(
                elements = listOf(bannersData1.webSquareAr, bannersData1.webSquareEn)
            )
        } else {
            images.addAll(
                elements = listOf(bannersData1.appAr, bannersData1.tabletAr, bannersData1.appEn, bannersData1.tabletEn)
            )
        }
        // True when every banner image expected for this plan has been uploaded
        val allBannersAvailable: Boolean = images.all { !TextUtils.isEmpty(it) }
        val placeToShowBanner2: String? = bannerPlanData.placementId
        val bannerPositionType2: Int = bannerPlanData.positionId

        // First, a "web" placement, matched without regard to case, takes the web image for
        // position 1 or the web-square image for position 3. For example, English with position 3
        // on "web" gives webSquareEn.
        var bannerUrl: String? = ""
        if (placeToShowBanner2.equals("web", ignoreCase = true)) {
            if (bannerPositionType2 == 1) {
                bannerUrl = if (isArabic) bannersData.webAr else bannersData.webEn
            } else if (bannerPositionType2 == 3) {
                bannerUrl = if (isArabic) bannersData.webSquareAr else bannersData.webSquareEn
            }
        }
        // Used when the placement is not web, when the position is neither 1 nor 3, or when the
        // chosen web field is empty. Up to two columns takes the app image and more than two takes
        // the tablet image, so "both" with 3 columns in English gives tabletEn.
        if (TextUtils.isEmpty(bannerUrl)) {
            // The two tests together cover every Int, so bannerUrl is always reassigned here. It
            // can still end up null or empty if the chosen field is.
            if (SharedData.number_columns <= 2) {
                bannerUrl = if (isArabic) bannersData.appAr else bannersData.appEn
            } else if (SharedData.number_columns > 2) {
                bannerUrl = if (isArabic) bannersData.tabletAr else bannersData.tabletEn
            }
        }
        if (!DebugConfig.loggingDisabled) {
            Log.d("loadBanner", "${bannersData.bannerId} $bannerUrl")
        }
        // A null URL becomes "", so every image load below receives a non-null String.
        val bannerImage: String = bannerUrl ?: ""

        // Any planType other than these three leaves all plan panels hidden, although the click
        // listeners are still attached.
        when (bannerPlanData.planType) {
            "purchased" -> {
                // Status picks the sub-view. 2 shows the reject section with a localized reason, 1
                // shows the accepted image, 3 shows the edit sections, and any other value shows
                // pending review. Each branch sets all five of these views, so no state carries
                // over from an earlier bind.
                val statusId: Int = bannersData.status
                if (statusId == 2) {
                    binding.pendingReviewLL.visibility = View.GONE
                    binding.acceptedBannerImage.visibility = View.GONE
                    binding.editBannerLL.visibility = View.GONE
                    binding.editStatusLL.visibility = View.GONE
                    binding.rejectLL.visibility = View.VISIBLE
                    binding.rejectReasonText.text = if (isArabic) bannersData.rejectReasonAr else bannersData.rejectReasonEn
                    binding.statusTitleText.text =
                        context.resources.getString(2132085541)
                    binding.statusBackgroundView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            2131099783
                        )
                    )
                    binding.statusImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            2131231696
                        )
                    )
                    binding.resultStatusImage.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131231692)
                    )
                    binding.purchasedActionButton.text =
                        context.resources.getString(2132085691)
                    binding.statusLabelText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131100206
                        )
                    )
                    binding.statusTitleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131100206
                        )
                    )
                } else if (statusId == 1) {
                    binding.pendingReviewLL.visibility = View.GONE
                    binding.editBannerLL.visibility = View.GONE
                    binding.editStatusLL.visibility = View.GONE
                    binding.rejectLL.visibility = View.GONE
                    binding.acceptedBannerImage.visibility = View.VISIBLE
                    AppUtility.loadImageQuietly(
                        bannerImage,
                        binding.acceptedBannerImage,
                        null
                    )
                    binding.statusImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            2131231696
                        )
                    )
                    binding.rejectReasonText.text = if (isArabic) bannersData.rejectReasonAr else bannersData.rejectReasonEn
                    binding.statusBackgroundView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            2131099783
                        )
                    )
                    binding.resultStatusImage.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131231710)
                    )
                    binding.statusTitleText.text =
                        context.resources.getString(2132083678)
                    binding.purchasedActionButton.text =
                        context.resources.getString(2132083348)
                    binding.statusLabelText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131100206
                        )
                    )
                } else if (statusId != 3) {
                    binding.pendingReviewLL.visibility = View.VISIBLE
                    binding.editBannerLL.visibility = View.GONE
                    binding.acceptedBannerImage.visibility = View.GONE
                    binding.rejectLL.visibility = View.GONE
                    binding.editStatusLL.visibility = View.GONE
                    binding.statusImage.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131231710)
                    )
                    binding.statusBackgroundView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            2131101883
                        )
                    )
                    binding.statusTitleText.text =
                        context.resources.getString(2132085292)
                    binding.purchasedActionButton.text =
                        context.resources.getString(2132085684)
                    binding.statusLabelText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131101884
                        )
                    )
                    binding.statusTitleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131101884
                        )
                    )
                } else {
                    binding.editStatusLL.visibility = View.VISIBLE
                    binding.editBannerLL.visibility = View.VISIBLE
                    binding.pendingReviewLL.visibility = View.GONE
                    binding.acceptedBannerImage.visibility = View.GONE
                    binding.rejectLL.visibility = View.GONE
                    // In the status 3 case, the status icon shows whether every expected image has
                    // been uploaded.
                    if (allBannersAvailable) {
                        binding.statusImage.setImageDrawable(
                            ContextCompat.getDrawable(context, 2131231696)
                        )
                    } else {
                        binding.statusImage.setImageDrawable(
                            ContextCompat.getDrawable(context, 2131231710)
                        )
                    }
                    binding.statusBackgroundView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            2131101883
                        )
                    )
                    binding.resultStatusImage.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131231710)
                    )
                    binding.statusLabelText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131101884
                        )
                    )
                    binding.statusTitleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131101884
                        )
                    )
                    binding.statusTitleText.text =
                        context.resources.getString(2132085292)
                    binding.purchasedActionButton.text =
                        context.resources.getString(2132084371)
                }
                // Whatever the status, the details section follows isShow, and the purchased panel
                // is shown last.
                binding.fullDetailViewLL.visibility =
                    if (bannerPlanData.isShow) View.VISIBLE else View.GONE
                binding.purchasedPlanLL.visibility = View.VISIBLE
            }
            "active" -> {
                // Image and statistics are written only for status 0. For any other status these
                // views are cleared, so nothing from an earlier bind stays in them.
                if (bannersData.status == 0) {
                    binding.editBannerLL.visibility = View.GONE
                    val phoneUrl: String? = if (isArabic) bannersData.appAr else bannersData.appEn
                    if (!DebugConfig.loggingDisabled) {
                        Log.d("BannerPurchaseAdapter", "PhoneImg --> $bannerImage")
                    }
                    AppUtility.loadImageQuietly(
                        bannerImage,
                        binding.activeBannerImage,
                        null
                    )
                    // The total is views plus clicks as Ints. For example, 120 views and 8 clicks
                    // give "128".
                    binding.activeViewsText.text = bannersData.viewCount.toString()
                    binding.activeClicksText.text = bannersData.clicksCount.toString()
                    binding.activeFromText.text = bannersData.activeFrom
                    binding.activeToText.text = bannersData.activeTo
                    binding.activeTotalText.text =
                        (bannersData.viewCount + bannersData.clicksCount).toString()
                } else {
                    // Cancels a load an earlier bind started, so it cannot land after the clear.
                    Glide.with(binding.activeBannerImage).clear(binding.activeBannerImage)
                    binding.activeBannerImage.setImageDrawable(null)
                    binding.activeViewsText.text = ""
                    binding.activeClicksText.text = ""
                    binding.activeFromText.text = ""
                    binding.activeToText.text = ""
                    binding.activeTotalText.text = ""
                }
                binding.activePlanMoreLL.visibility =
                    if (bannerPlanData.isShow) View.VISIBLE else View.GONE
                binding.activePlanLL.visibility = View.VISIBLE
                // This text uses the plan-level activeTo, while activeToText above uses the
                // banner's own activeTo.
                binding.activeTillText.text =
                    context.resources.getString(2132084717, bannerPlanData.activeTo)
                // A value of 1 swaps the change button for the pending-approval notice. Any other
                // value shows the button.
                if (bannerPlanData.plansData.bannersData.hasPendingApproval == 1) {
                    binding.pendingApprovalLL.visibility = View.VISIBLE
                    binding.changeBannerButton.visibility = View.GONE
                } else {
                    binding.changeBannerButton.visibility = View.VISIBLE
                    binding.pendingApprovalLL.visibility = View.GONE
                }
            }
            "expired" -> {
                binding.editBannerLL.visibility = View.GONE
                if (!DebugConfig.loggingDisabled) {
                    Log.d("BannerPurchaseAdapter", "IS_BANNER_AVAILABLE --> $allBannersAvailable")
                }
                // The image and info sections appear only when every expected image exists.
                // Otherwise the no-banner layout is shown. Dates and counts below are filled in
                // either way.
                if (allBannersAvailable) {
                    AppUtility.loadImageQuietly(
                        bannerImage,
                        binding.expireBannerImage,
                        null
                    )
                    binding.expireBannerLL.visibility = View.VISIBLE
                    binding.expireBannerInfoLL.visibility = View.VISIBLE
                    binding.expireNoBannerLL.visibility = View.GONE
                    binding.expireBannerImage.visibility = View.VISIBLE
                } else {
                    binding.expireNoBannerLL.visibility = View.VISIBLE
                    binding.expireBannerLL.visibility = View.GONE
                    binding.expireBannerInfoLL.visibility = View.GONE
                    binding.expireBannerImage.visibility = View.GONE
                }
                binding.expireFromText.text = bannersData.activeFrom
                binding.expireToText.text = bannersData.activeTo
                binding.expireViewsText.text = bannersData.viewCount.toString()
                binding.expireClicksText.text = bannersData.clicksCount.toString()
                binding.expireTotalText.text =
                    (bannersData.viewCount + bannersData.clicksCount).toString()
                binding.expirePlanMoreLL.visibility =
                    if (bannerPlanData.isShow) View.VISIBLE else View.GONE
                binding.expirePlanLL.visibility = View.VISIBLE
                // Formats the plan-level activeTo into the expired-until label, which was made
                // visible earlier for every row.
                binding.expiredTillText.text =
                    context.resources.getString(2132084716, bannerPlanData.activeTo)
            }
        }
        // New listeners are made on each bind with the current index and plan, so a recycled row
        // never acts on the row it showed before. Codes 0, 1 and 2 tell the details toggle, the
        // purchased action and the change-banner button apart.
        binding.toggleDetailsLL.setOnClickListener(BannerPlanClickListener(adapter, i, bannerPlanData, 0))
        binding.purchasedActionButton.setOnClickListener(BannerPlanClickListener(adapter, i, bannerPlanData, 1))
        binding.changeBannerButton.setOnClickListener(BannerPlanClickListener(adapter, i, bannerPlanData, 2))
        binding.planActionText.setOnClickListener(ItemClickListener(adapter, i, bannerPlanData))
    }

    /**
     * The view type is ignored, so every row uses the same layout and holder. attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate =
            BannerPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerPlanViewHolder(this, inflate)
    }

    companion object {
        @JvmStatic
        fun setVisibilities(visibility: Int, visibility2: Int, viweMobile: Int, viewWeb: Int, binding: BannerPurchaseBinding) {
            binding.appBannerText.visibility = visibility
            binding.tabletBannerText.visibility = visibility2
            binding.webBannerText.visibility = viweMobile
            binding.webSquareBannerText.visibility = viewWeb
        }
    }
}
