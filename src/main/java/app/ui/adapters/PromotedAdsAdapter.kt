/*
 * Lists promoted-ad packages in a RecyclerView, one card each. The constructor copies the given
 * packages into its own list and keeps the activity both as context and as the
 * PackageListCallback. onCreateViewHolder inflates the card, checks each required child in turn
 * and builds the binding, or throws naming the first absent child. onBindViewHolder fills the
 * texts, enables or greys out the add-ad button from allowesAdsCount, styles the card from
 * isExpired and attaches a ClickHandler for the row's position.
 */
package app.ui.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.TabbedPagerBinding
import app.clicks.ClickHandler
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.PromoteAdsModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity
import helpers.ViewInflater

class PromotedAdsAdapter(
    context: PromotedAdsPackageActivity,
    writeOnImageCategory: ArrayList<PromoteAdsModel.Data>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: PromotedAdsPackageActivity
    val callback: PackageListCallback
    /**
     * A separate list: adds or removes on the caller's list after construction are not seen here.
     */
    val items = ArrayList<PromoteAdsModel.Data>()

    init {
        activity = context
        // Storing the activity in a PackageListCallback field requires the activity to implement
        // that interface.
        callback = context
        items.addAll(writeOnImageCategory)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids follow position, not the package, so an item's id changes if items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.tabbed_pager, parent, false)
        // Tracks the child being looked up so a missing one can be reported by name
        var missingId = 2131427712
        // Each lookup records its id in missingId before searching, so if the fourth lookup fails,
        // missingId still holds the fourth id when control falls through to the throw.
        val dismissButton = ViewBindings.findChildViewById<CustomTextView>(view, 2131427712)
        if (dismissButton != null) {
            missingId = 2131428707
            val detailLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428707)
            if (detailLayout != null) {
                missingId = 2131428870
                // This child is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428870) != null) {
                    missingId = 2131429999
                    val tabsText = ViewBindings.findChildViewById<CustomTextView>(view, 2131429999)
                    if (tabsText != null) {
                        missingId = 2131430003
                        val captionText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430003)
                        if (captionText != null) {
                            missingId = 2131430004
                            val panelText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430004)
                            if (panelText != null) {
                                missingId = 2131430019
                                val tabContentText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430019)
                                if (tabContentText != null) {
                                    missingId = 2131430029
                                    val pagerText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430029)
                                    if (pagerText != null) {
                                        missingId = 2131430033
                                        val verticalStripText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430033)
                                        if (verticalStripText != null) {
                                            missingId = 2131429952
                                            val planStatusText = ViewBindings.findChildViewById<CustomTextView>(view, 2131429952)
                                            if (planStatusText != null) {
                                                missingId = 2131430063
                                                val tabLayoutText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430063)
                                                if (tabLayoutText != null) {
                                                    // Built only when all eleven lookups succeed, with
                                                    // the root cast to CardView.
                                                    val binding = TabbedPagerBinding(
                                                        view as CardView, dismissButton, detailLayout, tabsText,
                                                        captionText, panelText, tabContentText, pagerText,
                                                        verticalStripText, planStatusText, tabLayoutText
                                                    )
                                                    return PromotedAdViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns no other holder type.
        val viewHolder = holder as PromotedAdViewHolder
        val adsPackageData = items[position]
        (viewHolder.binding.detailPanel as CustomTextView).text = adsPackageData.planType
        (viewHolder.binding.tabBinding as CustomTextView).text = adsPackageData.position
        (viewHolder.binding.iconView as CustomTextView).text = adsPackageData.categoryName
        (viewHolder.binding.searchBar as CustomTextView).text = adsPackageData.activeFrom
        (viewHolder.binding.progressBar as CustomTextView).text = adsPackageData.activeTo
        (viewHolder.binding.tabStrip as CustomTextView).text = activity.getString(
            R.string.promote_ads_posted_adds_count,
            adsPackageData.plansData.submittedAdsCount.toString(),
            adsPackageData.plansData.allowesAdsCount.toString()
        )

        // Handle AddAds Visibility
        if (adsPackageData.plansData.allowesAdsCount == 0) {
            // Zero allowed ads makes the add button unclickable, with grey text and a grey-stroke
            // background.
            viewHolder.binding.captionView.isClickable = false
            viewHolder.binding.captionView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorTransaprentBlack
                )
            )
            viewHolder.binding.captionView.background = ContextCompat.getDrawable(
                activity,
                R.drawable.option_background_grey_stroke
            )
        } else {
            // Both branches set clickability, colour and background, so a recycled card never
            // keeps the previous package's styling.
            viewHolder.binding.captionView.isClickable = true
            viewHolder.binding.captionView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.web_button
                )
            )
            viewHolder.binding.captionView.background = ContextCompat.getDrawable(
                activity,
                R.drawable.option_background_blue_stroke
            )
        }

        // Handle timer value
        val days: String = if (adsPackageData.plansData.adActivePeriod == "1") {
            // 1 = 1 Day
            activity.getString(R.string.ad_expire_one_day).toString()
        } else if (adsPackageData.plansData.adActivePeriod == "2") {
            // 2 = 1 Week
            activity.getString(R.string.ad_expire_one_week).toString()
        } else {
            // Any other period is inserted into ad_will_expire_after as its raw string; for
            // example, 5 gives that message with 5.
            activity.getString(
                R.string.ad_will_expire_after,
                adsPackageData.plansData.adActivePeriod
            ).toString()
        }
        (viewHolder.binding.pager as CustomTextView).text = days
        (viewHolder.binding.pager as CustomTextView).text = days


        // Handle Expiry time
        when (adsPackageData.isExpired) {
            // 1 marks the plan expired, as for the user's packages; any other value shows it as
            // active.
            1 -> {
                viewHolder.binding.contentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.mzad_grey
                    )
                )
                (viewHolder.binding.tabLayout as CustomTextView).text = activity.getString(R.string.plan_expired)
            }

            else -> {
                // Both branches also set the status text, so a recycled card shows only the
                // current package's state.
                viewHolder.binding.contentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.mzad_green
                    )
                )
                (viewHolder.binding.tabLayout as CustomTextView).text =
                    activity.getString(R.string.plan_is_active)
            }
        }

        // Handle Add Ad Clicks
        viewHolder.binding.captionView.setOnClickListener(ClickHandler(this, position, 3))
        // setOnClickListener makes a view clickable again, so clickability is reapplied afterwards
        // to keep the button disabled when allowesAdsCount is 0; the handler keeps the position
        // from bind time.
        viewHolder.binding.captionView.isClickable = adsPackageData.plansData.allowesAdsCount != 0
    }
}
