/*
 * Renders a list of Product rows, choosing a compact selectable layout or a detailed layout from
 * each product's status code. RecyclerView calls getItemViewType, then onCreateViewHolder with
 * that type, then onBindViewHolder, which branches on the holder class. Binding sets badges,
 * status text and colors, star or silver frames, images and buttons from string flags on the
 * product and from whether it has expired. The static showActions flag and the per-adapter
 * viewMode control the action views and the first-row title. Check icons for selected and
 * unselected rows are chosen for day or night once, at construction.
 */
package app.ui.adapters

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import app.time.TimeUtils
import app.binding2.ViewInflater

/**
 * Adapter with two row layouts chosen per item by getItemViewType. View type 2 binds a
 * SelectableProductViewHolder, and any other type binds a ProductDetailViewHolder.
 */
class ProductAdapter(
    val activity: Activity,
    @JvmField val products: List<Product>,
    @JvmField val fragment: com.huawei.location.c?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the value 1 is tested: with it, and with showActions false, the first row shows its
     * title view.
     */
    var viewMode = 0
    /**
     * Both icon fields are assigned in the init block below, which runs during construction, so
     * they are set before any bind.
     */
    var defaultIconRes: Int
    var selectedIconRes: Int
    @JvmField var lastClickTime: Long = 0

    // Shows the call and share buttons and hides the report and chat buttons.
    fun showPlaceholders(holder: RecyclerView.ViewHolder?) {
        // The cast throws for a SelectableProductViewHolder, so this is only called with detail
        // holders.
        val recyclerView =
            holder as ProductDetailViewHolder?
        recyclerView!!.callButton.visibility = View.VISIBLE
        recyclerView.reportButton.visibility = View.GONE
        recyclerView.shareButton.visibility = View.VISIBLE
        recyclerView.chatButton.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemViewType(position: Int): Int {
        val product = products[position]

        // These status codes use the detailed item layout.
        if (product.ad_StatusNumber.equals("0,0,1", ignoreCase = true)) {
            return 6
        } else if (product.ad_StatusNumber.equals("1,1,1", ignoreCase = true)) {
            return 6
        }
        // Any other code, such as "1,0,1" or a null status, lands here and gets
        // layout_products_list_item_2; "1,1,1" returns 6 and, like any type other than 2, gets the
        // detail layout.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        // Computed once per bind and used by both holder paths for frames, status text and button
        // labels.
        val isExpired = AppUtility.isExpired(product.expiredAt)

        if (holder is SelectableProductViewHolder) {
            // showActions lives in the companion, so changing it shows or hides cards in every
            // ProductAdapter at their next bind.
            if (showActions) {
                holder.cardLayout.visibility = View.VISIBLE
            } else {
                holder.cardLayout.visibility = View.GONE
            }

            if (viewMode == 1 && position == 0 && !showActions) {
                holder.titleView.visibility = View.VISIBLE
            } else {
                holder.titleView.visibility = View.GONE
            }

            // isMainVideo "1" shows the lay1 badge and "2" shows the video frame; any other value
            // hides the badge.
            if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                holder.badgeView.visibility = View.VISIBLE
                holder.badgeView.setImageResource(R.drawable.lay1)
            } else if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals(
                    "2",
                    ignoreCase = true
                )
            ) {
                holder.badgeView.visibility = View.VISIBLE
                holder.badgeView.setImageResource(R.drawable.frame_img_video)
            } else {
                holder.badgeView.visibility = View.GONE
            }

            holder.nameView?.setText(product.productName)
            holder.subtitleView?.setText(products[position].productDescription)
            // The price text joins productPrice, a space and the string returned for currencyId.
            val price: String =
                products[position].productPrice + " " + com.bumptech.glide.c.c(products[position].currencyId)

            holder.priceView.setText(price)
            // countView shows commentCount and locationView shows likeCount.
            holder.countView.setText(product.commentCount)
            holder.locationView.setText(product.likeCount)

            // Hidden first so that only the rejected branch below shows it.
            holder.infoLayout.visibility = View.GONE
            if (!DebugConfig.disableLogs) {
                Log.d("TAG", "TAG " + product.ad_Status)
            }

            // Each case needs a non-empty ad_Status: "0,0,1" shows it in green and "1,1,1" in
            // blue.
            if (!TextUtils.isEmpty(product.ad_Status)
                && product.ad_StatusNumber.equals("0,0,1", ignoreCase = true)
            ) {
                holder.statusLayout.visibility = View.VISIBLE
                holder.statusView.setText(product.ad_Status)
                holder.statusView.setTextColor(Color.parseColor("#7CD08A"))
            } else if (
                !TextUtils.isEmpty(product.ad_Status) &&
                product.ad_StatusNumber.equals("1,1,1", ignoreCase = true)
            ) {
                holder.statusLayout.visibility = View.VISIBLE
                holder.statusView.setText(product.ad_Status)
                holder.statusView.setTextColor(Color.parseColor("#2D91FF"))
            } else if (
                !TextUtils.isEmpty(product.ad_Status) &&
                product.ad_StatusNumber.equals("1,0,1", ignoreCase = true)
            ) {
                //rejected
                holder.statusLayout.visibility = View.GONE
                // For a rejected ad with status "1,0,1", the status row is hidden and the info row
                // shows reasonOfReject instead.
                holder.infoLayout.visibility = View.VISIBLE
                holder.infoLayout.text = product.reasonOfReject
                holder.statusView.setTextColor(Color.parseColor("#DB5D5D"))
            }

            val imageProgressBar = holder.progressBar
            imageProgressBar.visibility = View.VISIBLE
            val imageView = holder.imageView
            if (position < products.size) {
                val placeholderResId: Int = AppUtility.getThemeIconResource(1, true)
                // On a 3G connection the low-size image URL is loaded, otherwise the full-size
                // one; the progress bar is passed to the loader along with the themed placeholder.
                if (AppUtility.is3gConnection()) {
                    AppUtility.loadImageWithPlaceholder(
                        products[position].productMainImageNewSizeLow,
                        imageView,
                        placeholderResId,
                        imageProgressBar
                    )
                } else {
                    AppUtility.loadImageWithPlaceholder(
                        products[position].productMainImageNewSize,
                        imageView,
                        placeholderResId,
                        imageProgressBar
                    )
                }
            }
            // Both frames are reset first so a recycled holder drops an old frame; star ads take
            // precedence over silver, and expired ads get neither.
            holder.frameTop.visibility = View.GONE
            holder.frameBottom.visibility = View.GONE
            if (!isExpired) {
                if (!TextUtils.isEmpty(product.isStarAd) && product.isStarAd.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    holder.frameTop.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(product.isSilverAd) && product.isSilverAd.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    holder.frameBottom.visibility = View.VISIBLE
                }
            }
            // Picks the checked or unchecked icon by selectedAd, in the day or night variant
            // chosen in init.
            val iconRes: Int = if (product.selectedAd) selectedIconRes else defaultIconRes
            holder.thumbView.setImageDrawable(ContextCompat.getDrawable(activity, iconRes))
        } else if (holder is ProductDetailViewHolder) {
            // Same first-row title rule as the selectable row.
            if (viewMode == 1 && position == 0 && !showActions) {
                holder.titleView.visibility = View.VISIBLE
            } else {
                holder.titleView.visibility = View.GONE
            }
            // In action mode the details button replaces the rating view.
            if (showActions) {
                holder.detailsButton.visibility = View.VISIBLE
                holder.ratingView.visibility = View.GONE
            } else {
                holder.detailsButton.visibility = View.GONE
                holder.ratingView.visibility = View.VISIBLE
            }

            val iconRes: Int = if (product.selectedAd) selectedIconRes else defaultIconRes
            holder.thumbView.setImageDrawable(ContextCompat.getDrawable(activity, iconRes))

            // favoriteButton follows the same isMainVideo badge rule as badgeView above.
            if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                holder.favoriteButton.visibility = View.VISIBLE
                holder.favoriteButton.setImageResource(R.drawable.lay1)
            } else if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals(
                    "2",
                    ignoreCase = true
                )
            ) {
                holder.favoriteButton.visibility = View.VISIBLE
                holder.favoriteButton.setImageResource(R.drawable.frame_img_video)
            } else {
                holder.favoriteButton.visibility = View.GONE
            }

            holder.nameView?.setText(product.productName)
            holder.subtitleView?.setText(products[position].productDescription)
            val price: String =
                products[position].productPrice + " " + com.bumptech.glide.c.c(products[position].currencyId)

            holder.priceView.setText(price)
            holder.countView.setText(product.commentCount)
            holder.locationView.setText(product.likeCount)
            // dateView shows the view count.
            holder.dateView.setText(product.getnumberOfViews())
            holder.infoLayout.visibility = View.VISIBLE
            // Hidden by default; only the fall-through status branch below shows the renew date.
            holder.renewDateView.visibility = View.GONE
            // Example: an expired "0,0,1" ad shows the expired string in orange; an expired
            // "1,1,1" ad with a status still shows that status in blue; an unexpired "0,0,1" ad
            // falls to the else branch and shows green status plus its renew date.
            if (isExpired && product.ad_StatusNumber.equals("0,0,1", ignoreCase = true)) {
                holder.statusView.setText(activity.getString(R.string.expired))
                holder.statusView.setTextColor(Color.parseColor("#E18905"))
            } else if (
                !TextUtils.isEmpty(product.ad_Status) &&
                product.ad_StatusNumber.equals("1,1,1", ignoreCase = true)
            ) {
                holder.statusView.setText(product.ad_Status)
                holder.statusView.setTextColor(Color.parseColor("#2D91FF"))
            } else {
                holder.statusView.setText(product.ad_Status)
                holder.statusView.setTextColor(Color.parseColor("#7CD08A"))
                holder.renewDateView.visibility = View.VISIBLE
                val expiredAt = product.expiredAt
                val dateText =
                    TimeUtils.getTimeAgoText(activity, product.autoRenew, expiredAt)

                // The renew date is blue when autoRenew is 1 and textPrimary otherwise.
                var textColor = ContextCompat.getColor(activity, R.color.textPrimary)
                val autoExpiredAt: Int = product.autoRenew

                if (autoExpiredAt == 1) {
                    textColor = ContextCompat.getColor(activity, R.color.blue)
                }
                holder.renewDateView.setText(dateText)
                holder.renewDateView.setTextColor(textColor)
            }


            // The action row appears only when autoRenewNotificationText is non-empty and
            // autoRenewType is 2, and its button then shows that text.
            holder.actionLayout.visibility = View.GONE
            if (!TextUtils.isEmpty(product.autoRenewNotificationText) && product.autoRenewType == 2) {
                holder.actionLayout.visibility = View.VISIBLE
                holder.bumpButton.text = product.autoRenewNotificationText
            }
            val imageProgressBar = holder.progressBar
            imageProgressBar.visibility = View.VISIBLE
            val imageView = holder.imageView
            if (products.size > position) {
                val placeholderResId: Int = AppUtility.getThemeIconResource(1, true)
                if (AppUtility.is3gConnection()) {
                    AppUtility.loadImageWithPlaceholder(
                        products[position].productMainImageNewSizeLow,
                        imageView,
                        placeholderResId,
                        imageProgressBar
                    )
                } else {
                    AppUtility.loadImageWithPlaceholder(
                        products[position].productMainImageNewSize,
                        imageView,
                        placeholderResId,
                        imageProgressBar
                    )
                }
            }

            // Frames and the extra button are reset and showPlaceholders applied before branching,
            // so every branch starts with call and share shown and report and chat hidden.
            holder.frameTop.visibility = View.GONE
            holder.frameBottom.visibility = View.GONE
            holder.extraButton.visibility = View.GONE
            showPlaceholders(holder)
            // Unexpired star ads get the top frame and a chat-now button; unexpired silver ads get
            // the bottom frame and the same button.
            if (!isExpired && !TextUtils.isEmpty(product.isStarAd) && product.isStarAd.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                holder.frameTop.visibility = View.VISIBLE
                holder.extraButton.visibility = View.VISIBLE
                holder.extraButton.text = holder.extraButton.context
                    .getString(R.string.chat_now)
                holder.frameBottom.visibility = View.GONE
                showPlaceholders(holder)
            } else if (!isExpired && !TextUtils.isEmpty(product.isSilverAd) && product.isSilverAd.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                holder.frameBottom.visibility = View.VISIBLE
                holder.extraButton.visibility = View.VISIBLE
                holder.frameTop.visibility = View.GONE
                holder.extraButton.text = holder.extraButton.context
                    .getString(R.string.chat_now)
                showPlaceholders(holder)
            } else {
                holder.frameBottom.visibility = View.GONE
                holder.frameTop.visibility = View.GONE
                // Other ads with a non-zero isAdsCategory get an ad-link button; the rest reverse
                // showPlaceholders, showing report and chat and hiding call and share.
                if (product.isAdsCategory != 0) {
                    holder.extraButton.visibility = View.VISIBLE
                    holder.extraButton.text = holder.extraButton.context
                        .getString(R.string.ad_link)
                    showPlaceholders(holder)
                } else {
                    holder.extraButton.visibility = View.GONE
                    holder.callButton.visibility = View.GONE
                    holder.reportButton.visibility = View.VISIBLE
                    holder.shareButton.visibility = View.GONE
                    holder.chatButton.visibility = View.VISIBLE
                }
            }
            // Expired ads label the sort button with the remove string, and all others with the
            // hide string.
            if (isExpired) {
                holder.sortButton.setText(activity.resources.getString(R.string.remove))
            } else {
                holder.sortButton.setText(activity.resources.getString(R.string.hide))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Assigned on both branches below, so it is set before the return.
        lateinit var viewHolder: RecyclerView.ViewHolder
        // getItemViewType only returns 2 or 6, so type 6 always takes the detail branch.
        if (viewType == 2) {
            val view: View = ViewInflater.inflate(
                parent, R.layout.layout_products_list_item_2,
                parent, false
            )
            viewHolder = SelectableProductViewHolder(this, view)
        } else {
            val view: View = ViewInflater.inflate(
                parent, R.layout.layout_products_list_item,
                parent, false
            )
            viewHolder = ProductDetailViewHolder(this, view)
        }
        return viewHolder
    }

    companion object {
        /**
         * A single flag shared by every ProductAdapter instance and read on each bind.
         */
        @JvmField var showActions = false
    }

    /**
     * In night mode both check icons are swapped for their night variants; the choice is made once
     * per adapter.
     */
    init {
        var iconResId = R.drawable.ic_unchecked_icon
        var iconResId2 = R.drawable.ic_checked_icon
        if (LocaleHelper.isNightMode(activity)) {
            iconResId = R.drawable.ic_unchecked_icon_night
            iconResId2 = R.drawable.ic_checked_icon_night
        }
        defaultIconRes = iconResId
        selectedIconRes = iconResId2
    }
}
