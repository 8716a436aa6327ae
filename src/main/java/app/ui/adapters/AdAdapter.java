/*
 * Binds seller ads to the rows of a RecyclerView in which the user picks one ad, and exposes a
 * Filter over them. Rows come from filteredAds, which starts as a copy of the empty ads list. When
 * a row's select area is tapped, AdItemHolder reads both lists, rewrites the selection flags on
 * ads and asks for a full rebind. Each bind sets the visibility, text and colors it uses rather
 * than relying on defaults, because recycled holders would otherwise keep the previous row's
 * icons, labels and colors.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import expiry.ExpiryFormatter;
import app.adapters.AdapterFilter;
import views.ViewInflater;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class AdAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Callback object whose host AdItemHolder.onClick casts to BannerSelectAdActivity to report
     * the chosen product.
     */
    public final MultiCallbackHandler fragment;
    /**
     * Full list of Product objects, which AdItemHolder.onClick walks to rewrite every selection
     * flag, so selection state lives on the products and not in the adapter.
     */
    public final ArrayList ads;
    /**
     * Rows actually shown: getItemCount and onBindViewHolder index only into this list, so an
     * adapter position always refers to filteredAds, never to ads.
     */
    public ArrayList filteredAds;
    public final Activity activity;

    public AdAdapter(Activity activity, MultiCallbackHandler fragment) {
        this.fragment = fragment;
        ArrayList arrayList = new ArrayList();
        this.ads = arrayList;
        // A separate list holding the same elements as ads at this moment (none), so adding to one
        // list does not add to the other.
        this.filteredAds = new ArrayList(arrayList);
        this.activity = activity;
    }

    // Shows the labels used for featured ads and hides the ones for plain ads.
    public final void applyPromoVisibility(RecyclerView.ViewHolder viewHolder) {
        AdItemHolder adItemHolder = (AdItemHolder) viewHolder;
        adItemHolder.promoLabel.setVisibility(View.VISIBLE);
        adItemHolder.promoLabel2.setVisibility(View.GONE);
        adItemHolder.promoLabel3.setVisibility(View.VISIBLE);
        adItemHolder.promoLabel4.setVisibility(View.GONE);
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // The 15 is passed to AdapterFilter unchanged, while SearchAdapter passes 16 to the same
        // class.
        return new AdapterFilter(this, 15);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Counts filtered rows, so an empty filteredAds shows an empty list even when ads holds
        // products.
        return this.filteredAds.size();
    }

    /**
     * Fills a row in a fixed order: selection icon, media icon, texts, status and renewal line,
     * auto-renew notice, image, promotion badges, date label. Later steps can override earlier
     * visibility; for example, the badge block calls applyPromoVisibility again or flips the promo
     * labels.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdItemHolder adItemHolder = (AdItemHolder) viewHolder;
        // These three visibilities are the same for every row on this screen: no sponsored label,
        // select area shown, options hidden.
        adItemHolder.sponsoredLabel.setVisibility(View.GONE);
        adItemHolder.layoutSelectAd.setVisibility(View.VISIBLE);
        adItemHolder.optionsLayout.setVisibility(View.GONE);
        final Product product = (Product) this.filteredAds.get(i);
        // Follows the flag that AdItemHolder.onClick sets; after a tap, only the tapped product's
        // flag is true.
        if (product.getSelectedAd()) {
            adItemHolder.selectAdIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, 2131231502));
        } else {
            adItemHolder.selectAdIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, 2131231507));
        }
        // The values "1" and "2" (compared ignoring case) pick two different icons; null, empty or
        // any other value hides the icon.
        if (!TextUtils.isEmpty(product.getIsMainVideo()) && product.getIsMainVideo().equalsIgnoreCase("1")) {
            adItemHolder.videoIcon.setVisibility(View.VISIBLE);
            adItemHolder.videoIcon.setImageResource(2131231573);
        } else if (!TextUtils.isEmpty(product.getIsMainVideo()) && product.getIsMainVideo().equalsIgnoreCase("2")) {
            adItemHolder.videoIcon.setVisibility(View.VISIBLE);
            adItemHolder.videoIcon.setImageResource(2131231403);
        } else {
            adItemHolder.videoIcon.setVisibility(View.GONE);
        }
        TextView textView = adItemHolder.nameText;
        // Only the name and description views are null-checked, so a layout without them still
        // binds; the other text views are used unchecked.
        if (textView != null) {
            textView.setText(product.getProductName());
        }
        TextView textView2 = adItemHolder.descriptionText;
        if (textView2 != null) {
            textView2.setText(product.getProductDescription());
        }
        adItemHolder.priceText.setText(androidx.compose.foundation.layout.i.s(product.getProductPrice(), " ",
                com.bumptech.glide.c.c(product.getCurrencyId())));
        adItemHolder.commentCountText.setText(product.getCommentCount());
        adItemHolder.likeCountText.setText(product.getLikeCount());
        adItemHolder.viewsText.setText(product.getnumberOfViews());
        // renewLayout is always shown, while renewText starts hidden and only the third status
        // case shows it again.
        adItemHolder.renewLayout.setVisibility(View.VISIBLE);
        adItemHolder.renewText.setVisibility(View.GONE);
        // Three cases, tested in order. An expired ad with status number "0,0,1" shows a fixed
        // string; otherwise a non-empty status with "1,1,1" shows that status in a second color;
        // anything else shows the status in a third color plus the time-left text. For example, an
        // ad that is not expired but has "0,0,1" falls through to the third case.
        if (AppUtility.isExpired(product.getExpiredAt()) && product.getAd_StatusNumber().equalsIgnoreCase("0,0,1")) {
            adItemHolder.statusText.setText(this.activity.getString(2132085382));
            adItemHolder.statusText.setTextColor(Color.parseColor("#E18905"));
        } else if (!TextUtils.isEmpty(product.getAd_Status()) && product.getAd_StatusNumber().equalsIgnoreCase("1,1,1")) {
            adItemHolder.statusText.setText(product.getAd_Status());
            adItemHolder.statusText.setTextColor(Color.parseColor("#2D91FF"));
        } else {
            adItemHolder.statusText.setText(product.getAd_Status());
            adItemHolder.statusText.setTextColor(Color.parseColor("#7CD08A"));
            adItemHolder.renewText.setVisibility(View.VISIBLE);
            String expiredAt = product.getExpiredAt();
            // The time-left text depends on the auto-renew value and the expiry string; its color
            // is the resource fetched on the next line unless getAutoRenew() is exactly 1, which
            // picks a second color.
            String timeLeft = ExpiryFormatter.buildTimeLeftText(this.activity, product.getAutoRenew(), expiredAt);
            int color = ContextCompat.getColor(this.activity, 2131099929);
            int textColor = product.getAutoRenew() == 1 ? ContextCompat.getColor(this.activity, 2131099886) : color;
            adItemHolder.renewText.setText(timeLeft);
            adItemHolder.renewText.setTextColor(textColor);
        }
        // Hidden first so that a recycled row loses an old notice; it is shown only when the
        // notice text is non-empty and getAutoRenewType() is 2.
        adItemHolder.notificationLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(product.getAutoRenewNotificationText()) && product.getAutoRenewType() == 2) {
            adItemHolder.notificationLayout.setVisibility(View.VISIBLE);
            adItemHolder.notificationText.setText(product.getAutoRenewNotificationText());
        }
        ProgressBar progressBar = adItemHolder.progressBar;
        // The bar is made visible before the load and handed to AppUtility.loadImage with the
        // image view and two theme icon resources (flag true and false).
        progressBar.setVisibility(View.VISIBLE);
        ImageView imageView = adItemHolder.mainImage;
        if (this.filteredAds.size() > i) {
            AppUtility.loadImage(product.getProductMainImageNewSize(), imageView, AppUtility.getThemeIconResource(1, true), AppUtility.getThemeIconResource(1, false), progressBar);
        }
        // After the reset, star is tested before silver, so a product flagged as both shows only
        // the star badge; both badges also require the ad not to be expired.
        adItemHolder.starBadge.setVisibility(View.GONE);
        adItemHolder.silverBadge.setVisibility(View.GONE);
        adItemHolder.featuredText.setVisibility(View.GONE);
        applyPromoVisibility(viewHolder);
        if (!AppUtility.isExpired(product.getExpiredAt()) && !TextUtils.isEmpty(product.getIsStarAd()) && product.getIsStarAd().equalsIgnoreCase("1")) {
            adItemHolder.starBadge.setVisibility(View.VISIBLE);
            adItemHolder.featuredText.setVisibility(View.VISIBLE);
            adItemHolder.featuredText.setText(adItemHolder.featuredText.getContext().getString(2132084779));
            adItemHolder.silverBadge.setVisibility(View.GONE);
            applyPromoVisibility(viewHolder);
        } else if (!AppUtility.isExpired(product.getExpiredAt()) && !TextUtils.isEmpty(product.getIsSilverAd()) && product.getIsSilverAd().equalsIgnoreCase("1")) {
            adItemHolder.silverBadge.setVisibility(View.VISIBLE);
            adItemHolder.featuredText.setVisibility(View.VISIBLE);
            adItemHolder.starBadge.setVisibility(View.GONE);
            adItemHolder.featuredText.setText(adItemHolder.featuredText.getContext().getString(2132084779));
            applyPromoVisibility(viewHolder);
        } else {
            adItemHolder.silverBadge.setVisibility(View.GONE);
            adItemHolder.starBadge.setVisibility(View.GONE);
            // With no badge, a non-zero getIsAdsCategory() still shows featuredText (with a
            // different string) and the promo labels. Only when it is 0 do promoLabel2 and
            // promoLabel4 replace promoLabel and promoLabel3.
            if (product.getIsAdsCategory() != 0) {
                adItemHolder.featuredText.setVisibility(View.VISIBLE);
                adItemHolder.featuredText.setText(adItemHolder.featuredText.getContext().getString(2132085512));
                applyPromoVisibility(viewHolder);
            } else {
                adItemHolder.featuredText.setVisibility(View.GONE);
                adItemHolder.promoLabel.setVisibility(View.GONE);
                adItemHolder.promoLabel2.setVisibility(View.VISIBLE);
                adItemHolder.promoLabel3.setVisibility(View.GONE);
                adItemHolder.promoLabel4.setVisibility(View.VISIBLE);
            }
        }
        // Chooses between two strings by the same expiry test used for the status and badges.
        if (AppUtility.isExpired(product.getExpiredAt())) {
            adItemHolder.dateText.setText(this.activity.getResources().getString(2132084845));
        } else {
            adItemHolder.dateText.setText(this.activity.getResources().getString(2132084873));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout; the view type i is ignored.
        return new AdItemHolder(this, ViewInflater.inflate(viewGroup, 2131624548, viewGroup, false));
    }
}
