/*
 * Sends taps from many screens and adapters through a single View.OnClickListener. The kind value,
 * fixed at construction, picks a when-branch, and that branch casts target and argument to the
 * types it expects. A kind paired with the wrong objects therefore fails with ClassCastException
 * only when the view is clicked. Adapter branches read the tapped item at click time, using the
 * holder's current position, and pass it to a listener or start an activity. Dialog branches
 * dismiss a dialog, popup or snackbar and then carry on with the flow. The only state kept between
 * clicks is the three constructor values.
 */
package app.adapters

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.eltavik.ecomm.model.FullCategoryBanner
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.material.snackbar.Snackbar
import com.ralvodex.binding.activity.BidCategoriesListActivity
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidRefundActivity
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.custom.CustomEditText
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.Companies
import com.ralvodex.models.CountryDataModel
import com.ralvodex.models.MzadPlanCategory
import com.ralvodex.models.Product
import com.ralvodex.models.categoryProjects.CategoryGroup
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.activities.AdsLimitPkgListActivity
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsCategoryListActivity
import com.ralvodex.mzadyemen.activities.RepostPackageListActivity
import com.ralvodex.mzadyemen.activities.SummaryRepostActivity
import com.ralvodex.mzadyemen.activities.UserProductsActivity
import com.ralvodex.mzadyemen.dialogs.BannerPlansDialog
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtilityFacade
import com.sangcomz.fishbun.adapter.ui.album.adapter.AlbumListAdapter

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import app.adapters2.PlaceSuggestionAdapter
import app.adapters2.ProductQuestionsAdapter
import app.adapters2.QuestionViewHolder
import app.auction.list.BidListAdapter
import app.banner.JsonResponseLogHandler
import app.callbacks2.SwitchableCallback
import app.analytics.EventTracker
import app.ui.adapters.AdImageHost
import app.ui.adapters.BannerPurchaseAdapter

// Shared click handler; kind selects which screen's action runs with target and argument.
class ItemClickListener : View.OnClickListener {
    /**
     * Values 0 to 25 each have their own branch, and every other value falls through to the
     * card-list branch at the end.
     */
    val kind: Int
    /**
     * What target and argument hold depends on the kind: an adapter, dialog, model or activity.
     * Their order also changes, so kinds 7 and 10 pass the activity as target, while kinds 8 and 9
     * pass it as argument.
     */
    val target: Any
    val argument: Any

    constructor(kind: Int, target: Any, argument: Any) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Shorthand for BannerPurchaseAdapter rows that fixes kind to 17; the middle Int is ignored
     * and the plan data becomes argument.
     */
    constructor(t: app.ui.adapters.BannerPurchaseAdapter, unused: Int, holder: BannerPlanData) : this(17, t, holder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val b = target as app.adapters.CategoryAdapter
                val l = b.onItemClick
                val h = argument as app.adapters.PlanCategoryViewHolder
                // absoluteAdapterPosition is read when the click happens, so the item matches the
                // row even if rows above it were inserted or removed after binding.
                val pos = h.absoluteAdapterPosition
                val item = b.items[h.absoluteAdapterPosition]
                // A null element in items throws NullPointerException here, before the callback
                // runs.
                l.invoke(pos, item!!)
            }

            1 -> {
                // A new list holding only the tapped reason replaces selectedItems, so each tap
                // drops the previous selection and only one reason is selected at a time.
                val sel = ArrayList<com.ralvodex.models.ReasonModel>()
                val a = target as app.adapters.ReasonAdapter
                a.selectedItems = sel
                val vh = argument as ImageSelectViewHolder
                sel.add(a.reasons[vh.bindingAdapterPosition])
                // The check icon is set on the tapped row right away; notifyDataSetChanged below
                // then rebinds every row through the adapter's own bind code.
                vh.binding.imageView.setImageResource(R.drawable.ic_checked)
                a.listener.invoke(a.selectedItems, vh.bindingAdapterPosition)
                a.notifyDataSetChanged()
            }

            2 -> {
                val a = target as AlbumListAdapter
                val h = argument as AlbumListAdapter.ViewHolder
                AlbumListAdapter.a(a, h, v)
            }

            3 -> {
                val fragment = target as app.category.CategoryInfo
                // The branch acts only while the search layout is visible. The search UI state is
                // static on categoryfilter.CategoryInfo, while the list to restore comes from the
                // fragment passed as target.
                if (categoryfilter.CategoryInfo.searchLayout.visibility == View.VISIBLE) {
                    categoryfilter.CategoryInfo.searchField.setText("")
                    categoryfilter.CategoryInfo.searchOverlay.setAnimation(argument as Animation)
                    categoryfilter.CategoryInfo.searchOverlay.visibility = View.GONE
                    categoryfilter.CategoryInfo.searchLayout.visibility = View.GONE
                    categoryfilter.CategoryInfo.titleView.setText(R.string.title_search)
                    categoryfilter.CategoryInfo.categoriesHeader.visibility = View.VISIBLE
                    categoryfilter.CategoryInfo.isSearchOpen = false
                    // Restoring the unfiltered list is best-effort: any exception is ignored, so
                    // the search UI still closes.
                    try {
                        val adapter = fragment.adapter
                        if (adapter != null && fragment.originalItems != null) {
                            adapter.items = fragment.originalItems!!
                            adapter.notifyDataSetChanged()
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            4 -> {
                val inactiveValue = FullBannerPagerActivity.INITIAL_INDEX
                val banner = target as FullCategoryBanner.Banner
                val bannerId = banner.id
                val callback = JsonResponseLogHandler()
                val a = argument as FullBannerPagerActivity
                // The banner-click report is posted only when a network is available, and offline
                // the user sees a toast instead. The analytics event and the navigation below run
                // in both cases.
                if (AppUtilityFacade.isNetworkConnected()) {
                    val params = JSONObject()
                    try { params.put("bannerId", bannerId) } catch (e: Exception) { e.printStackTrace() }
                    ApiClient.postJsonWithRefresh(a, "/update-full-screen-banner", params, callback)
                } else {
                    Toast.makeText(a, R.string.no_internet, Toast.LENGTH_LONG).show()
                }
                EventTracker.logBannerClick(a, banner.categoryId, banner.productId, banner.targetCatId, banner.id, banner.position, banner.clickType.toString(), 3)
                val id = banner.id
                val clickType = banner.clickType
                val bannerUserId = banner.userId
                val productId = banner.productId
                val categoryId = banner.categoryId
                // An Arabic default locale uses bannerNameAr, and every other language uses
                // bannerNameEn.
                val name = if (java.util.Locale.getDefault().language == "ar") banner.bannerNameAr else banner.bannerNameEn
                val url = banner.productWebsiteUrl
                val isSimpleView = banner.isSimpleView.toInt()
                var promotedAdsType: List<CategoryAdvertiseType>
                // Only clickType 3 needs promoted-ad types. For it, the category is looked up in
                // the Categories JSON cached in SharedPreferences; every other click type passes
                // an empty list.
                if (banner.clickType == 3) {
                    val catId = banner.categoryId
                    // An empty categoryId becomes 0, and "12" becomes 12; a non-numeric id throws
                    // NumberFormatException.
                    val promotedCatId = if (catId.isEmpty()) 0 else Integer.parseInt(catId)
                    val catsJson = SharedPreferencesHelper.getInstance().getString("Categories", "")
                    var groups: List<CategoryGroup>? = null
                    // Unparseable cached JSON is logged and leaves groups null. orEmpty then
                    // yields no matches, so promotedAdsType stays empty.
                    try { groups = CategoryJsonParser.parseCategoriesObject(JSONObject(catsJson)).categoryGroups } catch (e: JSONException) { e.printStackTrace() }
                    promotedAdsType = ArrayList()
                    // The labelled break leaves both loops at the first category whose catId
                    // equals promotedCatId, and that category's advertise types are used.
                    outer@ for (g in groups.orEmpty()) for (c in g.categories) if (promotedCatId == c.catId) { promotedAdsType = c.categoryAdvertiseTypes; break@outer }
                } else {
                    promotedAdsType = ArrayList()
                }
                AppUtilityFacade.openNotificationTarget(a, id, clickType, bannerUserId, productId, categoryId, name, url, isSimpleView, "0", promotedAdsType, "")
                // timer is nullable, so it is cancelled only if it exists, and this happens before
                // the pager activity finishes.
                a.timer?.cancel()
                a.finish()
            }

            // The snackbar action's own listener runs first, and the snackbar is dismissed after
            // it. Kind 14 uses the opposite order.
            5 -> {
                (argument as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }

            6 -> {
                val product = com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity.pendingProduct
                val activity = target as AddEditAdvertiseActivity
                val popupWindow = argument as PopupWindow
                // The popup is closed first, and then company registration opens from the host
                // activity.
                popupWindow.dismiss()
                activity.startActivity(Intent(activity, CompanyRegisterActivity::class.java))
            }

            7 -> {
                val unused = AdsLimitPkgListActivity.requestCode
                val sw = argument as MzadPlanCategory
                val a = target as AdsLimitPkgListActivity
                // This sends supportNoAdlimitRepost to the share helper. Kinds 8 and 9 send
                // supportNumber instead.
                AppUtilityFacade.shareViaWhatsApp(a, sw.supportNoAdlimitRepost)
            }

            8 -> {
                BannerPlanUploadMainActivity.requestCode
                val c = target as MzadPlanCategory
                val a = argument as BannerPlanUploadMainActivity
                // Sharing happens only once the activity reports isReady; taps before that do
                // nothing.
                if (a.isReady) AppUtilityFacade.shareViaWhatsApp(a, c.supportNumber)
            }

            9 -> {
                PromotedAdsCategoryListActivity.categories
                val c = target as MzadPlanCategory
                val number = c.supportNumber
                val a = argument as PromotedAdsCategoryListActivity
                // The tap is ignored unless the activity is resumed and the plan has a non-null
                // supportNumber.
                if (a.resumed && c.supportNumber != null) AppUtilityFacade.shareViaWhatsApp(a, number)
            }

            10 -> {
                val inactive = RepostPackageListActivity.DEFAULT_INDEX
                val sw = argument as MzadPlanCategory
                val a = target as RepostPackageListActivity
                AppUtilityFacade.shareViaWhatsApp(a, sw.supportNoAdlimitRepost)
            }

            11 -> {
                val unused = SummaryRepostActivity.defaultCode
                val dialog = target as AlertDialog
                val a = argument as SummaryRepostActivity
                dialog.dismiss()
                // RESULT_OK is set before finish so that the calling screen receives it.
                a.setResult(Activity.RESULT_OK)
                a.finish()
            }

            12 -> {
                AddEditAdvertiseFragment.UNUSED_CONSTANT
                val fragment = target as AddEditAdvertiseFragment
                (argument as PopupWindow).dismiss()
                // The intent is built from the fragment's hostContext but started through the
                // fragment itself.
                fragment.startActivity(Intent(fragment.hostContext, CompanyRegisterActivity::class.java))
            }

            13 -> {
                val email = target as String
                val a = argument as Activity
                // The recipient comes from AppConstants.email_us_number, and the String target
                // becomes the subject line.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppConstants.email_us_number, null))
                intent.putExtra(Intent.EXTRA_SUBJECT, email)
                // Catching ActivityNotFoundException means a device with no mail app shows a toast
                // instead of crashing.
                try {
                    a.startActivity(Intent.createChooser(intent, a.getString(R.string.send_email)))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(a, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
            }

            14 -> {
                val dialog = target as Dialog
                val listener = argument as View.OnClickListener
                // The dialog is dismissed before the wrapped listener runs on the same view.
                dialog.dismiss()
                listener.onClick(v)
            }

            15 -> {
                val a = target as PlaceSuggestionAdapter
                val l = a.listener
                val p = a.predictions
                // predictions must be non-null at click time, or this throws NullPointerException.
                p!!
                // The tapped ShopTextHolder's adapterPosition picks which prediction is used.
                val p2 = p[(argument as app.adapters2.ShopTextHolder).adapterPosition] as AutocompletePrediction
                val b = AddressCustomMapSearchActivity.searchBounds
                val id = p2.placeId
                val fullText = p2.getFullText(null)
                val lastPreSearch = fullText.toString()
                val host = l.target as AddressCustomMapSearchActivity
                host.searchQuery = lastPreSearch
                // The first assignment is overwritten here. searchQuery ends up as the full text
                // with every "Unnamed Road," removed, so "Unnamed Road, Main Square" becomes "
                // Main Square" with its leading space kept.
                host.searchQuery = Regex("Unnamed Road,").replace(lastPreSearch, "")
                // Only the ID, location and address components are requested. The adapter's
                // session token links this fetch to the autocomplete session that produced the
                // prediction.
                val request = FetchPlaceRequest.builder(id, listOf(Place.Field.ID, Place.Field.LOCATION, Place.Field.ADDRESS_COMPONENTS))
                    .setSessionToken(a.sessionToken)
                    .build()
                // placesClient must already be set on the host. The fetch is asynchronous, so
                // onClick returns before the place arrives, and the result reaches the host only
                // through the success listener.
                host.placesClient!!.fetchPlace(request).addOnSuccessListener(com.google.firebase.crashlytics.internal.common.CallbackDispatcher(SwitchableCallback(host, 10), 19)).addOnFailureListener(com.google.gson.internal.c<Any?>(13))
            }

            16 -> {
                val a = target as ProductQuestionsAdapter
                val l = a.listener
                // With no listener registered, the tap is ignored.
                if (l != null) {
                    val h = argument as QuestionViewHolder
                    val p = h.layoutPosition
                    // The row's translate button and loading bar are passed with its
                    // layoutPosition, so the listener can update that row's own views.
                    l.onItemAction(h.translateButton, h.loadingBar, p)
                }
            }

            17 -> {
                val a = target as BannerPurchaseAdapter
                val l = a.listener
                val item = argument as BannerPlanData
                // The adapter's listener must wrap a BannerPlansFragment. The chosen plan goes in
                // the "bannerPlan" extra, and the dialog starts through purchaseLauncher, so its
                // result returns to that fragment.
                val fragment = l.target as BannerPlansFragment
                val intent = Intent(fragment.hostContext, BannerPlansDialog::class.java)
                intent.putExtra("bannerPlan", item)
                fragment.purchaseLauncher.launch(intent)
            }

            18 -> {
                val a = target as app.ui.adapters.CurrencyAdapter
                val l = a.listener
                val h = argument as app.ui.adapters.BindingViewHolder
                val item = a.currencies[h.bindingAdapterPosition]
                // The listener gets the item before selectedPosition changes; notifyDataSetChanged
                // then rebinds every row with the new selection.
                l.onCurrencySelected(item)
                a.selectedPosition = h.bindingAdapterPosition
                a.notifyDataSetChanged()
            }

            19 -> {
                val a = target as app.ui.adapters.CompanyAdapter
                val c = a.items[(argument as AdImageHost).absoluteAdapterPosition] as Product
                val context = a.activity
                // Only clickType "1" opens the owner's product list; any other value just shows
                // the raw clickType in a toast.
                if (c.clickType == "1") {
                    val intent = Intent(context, UserProductsActivity::class.java)
                    // The User is filled with the product owner's country code, number and id. The
                    // id is also sent on its own as USER_ID.
                    val user = User()
                    user.updateTime = 0
                    user.userId = 0L
                    user.userCountryCode = c.userCountry
                    user.userNumber = c.userNumber
                    user.userId = c.userId
                    user.userCountryCode = c.userCountry
                    user.userNumber = c.userNumber
                    user.userId = c.userId
                    intent.putExtra("USER", user)
                    intent.putExtra("USER_ID", c.userId)
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "" + c.clickType, Toast.LENGTH_SHORT).show()
                }
            }

            20 -> {
                val a = target as app.ui.adapters.CountryAdapter
                // The old selection is kept so that only two rows are refreshed: moving from row 2
                // to row 5 notifies row 5, then row 2.
                val last = a.selectedPosition
                val h = argument as app.ui.adapters.SuggestionHolder
                a.selectedPosition = h.absoluteAdapterPosition
                a.countryInterface.onCountrySelected(a.countryList[h.layoutPosition] as CountryDataModel)
                a.notifyItemChanged(a.selectedPosition)
                a.notifyItemChanged(last)
            }

            21 -> {
                val a = target as app.ui.adapters.HomeSectionAdapter
                // The bound Companies object is passed instead of a position, so the result does
                // not depend on where the row sits now.
                a.itemClickListner.viewCompanyProfile(argument as Companies)
            }

            22 -> {
                val inactive = BidRefundActivity.defaultFlag
                val dialog = target as AlertDialog
                val a = argument as BidRefundActivity
                // After the dialog closes, the payload input is cleared and the refund requests
                // are loaded again.
                dialog.dismiss()
                (a.binding.payload as CustomEditText).setText("")
                a.loadRefundRequests()
            }

            23 -> {
                val inactive = PaymentActivity.LANNOTIX_URL
                val dialog = target as AlertDialog
                val a = argument as PaymentActivity
                dialog.dismiss()
                val intent = Intent()
                a.setResult(Activity.RESULT_OK, intent)
                // An empty Intent is returned with RESULT_OK, so the caller gets success with no
                // extras.
                a.finish()
            }

            24 -> {
                val a = target as app.auction.list.CategoryAdapter
                val intent = Intent(a.activity, BidCategoriesListActivity::class.java)
                val unused = BidCategoriesListActivity.NONE
                val h = argument as app.auction.list.BidCategoryViewHolder
                // The category id is sent as a String, along with the name, both read at the row's
                // current layoutPosition.
                intent.putExtra("category_id", a.categories[h.layoutPosition].lotCategoryId.toString())
                intent.putExtra("category_name", a.categories[h.layoutPosition].lotCategoryName)
                a.activity.startActivity(intent)
            }

            25 -> {
                val a = target as BidListAdapter
                val h = argument as app.auction.list.LotViewHolder
                val item = a.resultList[h.layoutPosition] as BidDetail
                val context = a.activity
                val intent = Intent(context, BidDetailsActivity::class.java)
                intent.putExtra("bidId", "" + item.lotId)
                intent.putExtra("bidDetails", item)
                intent.putExtra("lotPosition", h.layoutPosition)
                // lotPosition records which row opened the details screen, and the result comes
                // back to the list's activity under this request code.
                context.startActivityForResult(intent, 787)
            }

            else -> {
                // Any kind without its own branch is treated as a card-list tap. The tapped row
                // becomes selected, the card and its position go to itemClickCallback, and the
                // whole list rebinds.
                val h = argument as app.auction.list.CardViewHolder
                val a = target as app.auction.list.CardListAdapter
                a.selectedPosition = h.layoutPosition
                val card = a.resultList[a.selectedPosition]
                val pos = a.selectedPosition
                a.itemClickCallback.clickPosition(card, pos)
                a.notifyDataSetChanged()
            }
        }
    }
}
