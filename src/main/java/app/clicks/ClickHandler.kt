/*
 * Routes clicks from several list adapters and widgets through one listener class, where kind
 * picks the branch in onClick and target is cast to the type that branch expects. A target of the
 * wrong type for its kind fails with a ClassCastException at click time. Position is used as an
 * index into the target's items, except in kind 2, where it is a navigation id. Each instance is
 * fixed at construction, so an adapter creates one listener per bound position.
 */
package app.clicks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import com.eltavik.ecomm.other.ShopCustomCardButton
import com.ralvodex.models.Product
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageItemListActivity
import com.ralvodex.mzadyemen.activities.PromotedPackageSelectActivity
import com.ralvodex.utils.AppUtility
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.ui.adapters.CategoryTypeAdapter
import app.ui.adapters.ListingAdapter
import app.ui.adapters.PromotePackageAdapter
import app.ui.adapters.PromotedAdsAdapter
import app.ui.adapters.SubCategoryAdapter

// Shared click listener; kind selects which behaviour onClick runs for target at position.
class ClickHandler: View.OnClickListener {
    /**
     * Kinds 0 to 6 pick the banner, dots, navigation, promoted ads, package select, subcategory
     * and category type branches; any other value treats target as a ListingAdapter.
     */
    val kind: Int
    val position: Int
    val target: Any

    constructor(target: Any, position: Int, kind: Int) { this.target = target
        this.position = position
        this.kind = kind
    }

    /**
     * Fixes kind to 2, so position is passed to navigate as a destination or action id with the
     * Bundle as arguments.
     */
    constructor(position: Int, target: Bundle) {
        this.target = target
        this.position = position
        kind = 2
    }

    override fun onClick(v: View?) { val i = position; val t = target
        when (kind) {
            // Auto scroll is stopped while the banner callback runs and restarted afterwards.
            0 -> { t as BannerPagerAdapter
                t.pager.stopAutoScroll()
                // The modulo wraps positions from an endless pager, so position 7 with 3 banners
                // selects banner 1.
                t.listener?.let { it.controller.client.onBannerClick(t.banners[position % t.bannerCount] as Banners) }
                t.pager.startAutoScroll()
            }
            1 -> { t as DotsIndicator
                // A null pager gives a count of 0, so the click does nothing.
                if (t.dotsClickable && position < (t.pager?.count ?: 0)) { t.pager!!.setCurrentItem(position, true) }
            }
            // The nav controller is looked up from the clicked view, which must not be null.
            2 -> { Navigation.findNavController(v!!).navigate(position, t as Bundle) }
            3 -> { t as PromotedAdsAdapter
                t.activity.let { host -> val id = t.items[i].id; val planId = t.items[i].userPlanId
                    // The hosting activity must be a PromotedAdsPackageActivity.
                    val context = host as PromotedAdsPackageActivity
                    val intent = Intent(context, PromotedAdsPackageItemListActivity::class.java)
                    intent.putExtra("PLAN_ID", id)
                    intent.putExtra("USER_PLAN_ID", planId)
                    context.startActivity(intent) }
            }
            4 -> { t as PromotePackageAdapter
                // Keeps a single selection: clicking index 2 of 4 items leaves only that one
                // checked.
                for (a in t.items.indices) { t.items[a].isChecked = (i == a) }
                t.notifyDataSetChanged()
                ((t.activity as PromotedPackageSelectActivity).binding.primaryInput as ShopCustomCardButton).setBackgroundEnable(true)
            }
            5 -> { t as SubCategoryAdapter
                val pos = i;
                val model = t.subCategories
                val listener = t.listener
                val owner = listener.owner

                // Opens the product list with filter type 0 and an empty search string.
                val i = Intent(owner.context, ProductListTabActivity::class.java)
                i.putExtra("category_id", owner.categoryTypeModel.catId)
                i.putParcelableArrayListExtra(
                    "category_type",
                    ArrayList(owner.categoryTypeModel.categoryAdvertiseTypes))
                i.putExtra("sub_category_id", model[pos].catId)
                i.putExtra("sub_category_name", model[pos].catName)
                    owner.categoryTypeModel.catId
                i.putExtra("product_filter_type", 0)
                i.putExtra("searchStr", "")

                owner.context.startActivity(i) }
            6 -> { t as CategoryTypeAdapter
                // The selection is stored before the refresh so the highlight moves, and mode then
                // chooses which listener callback receives the id.
                t.selectedPosition = i
                t.notifyDataSetChanged()
                val id = t.ids[i]
                when (t.mode) {
                    0 -> { t.listener.AddTypeSelect(id as String, i) }
                    1 -> {   t.listener.SubCatSelect(t.ids[i] as String, i)} } }
            else -> { t as ListingAdapter
                val fm = t.fragment
                val items = t.items!!
                val item = items[i]
                // Only Product items open details, and only while a network connection is
                // available; other items do nothing.
                if (item is Product) {
                    val promotedItem = items[i] as Product;
                    if (AppUtility.isNetworkConnected()) {
                        val fragment = fm.fragment
                        AppUtility.openProductDetails(fragment.requireActivity().applicationContext, fragment.activity, promotedItem, promotedItem.getId(), i, fragment.REQUEST_CODE, false)
                    } else {
                        Toast.makeText(App.appContext, R.string.no_connect_internet, Toast.LENGTH_LONG).show()
                    }
                } } } }

}
