/*
 * Reacts to taps on the sub-category screen for ChooseSubCategoryNew, reading that activity's
 * categories, banner, page text and intent to build the next navigation. A banner tap sends the
 * banner id to ApiRequests.updateBanner and opens the banner's target. The shop card opens
 * ShowroomsActivity. A sub-category either goes back to the caller as a result or opens the
 * product list. A company opens its profile. Categories are located with the activity's
 * findIndexByCategoryId.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import com.beldetro.pro.uikit.User
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.models.Companies
import com.ralvodex.models.SubCategoryInterfaceNew
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import java.util.ArrayList
import java.util.Locale

class SubCategoryClickListener (private val activity: ChooseSubCategoryNew) :
    SubCategoryInterfaceNew {
    override fun onBannerItemClick() {
        // Nothing happens until the categories list holds at least one entry; past this point, a
        // null banner throws.
        if (activity.categories.isNullOrEmpty()) return
        val banner = activity.banner!!
        // A bare JsonHttpResponseHandler is passed, so the reply to this update is not used here.
        ApiRequests.updateBanner(activity, banner.id, JsonHttpResponseHandler())
        var advertiseTypes: MutableList<CategoryAdvertiseType> = mutableListOf()
        // Only click type 3 carries the banner category's advertise types; every other click type
        // passes an empty list.
        if (banner.clickType == 3) {
            val categoryIndex = activity.findIndexByCategoryId(banner.categoryId.toInt(), activity.categories!!)
            advertiseTypes = activity.categories!![categoryIndex].categoryAdvertiseTypes.toMutableList()
        }
        val bannerVideo: String? = banner.bannerVideo
        AppUtility.openNotificationTarget(
            activity, banner.id, banner.clickType, banner.userId, banner.productId,
            banner.categoryId, banner.categoryName, banner.productWebsiteUrl,
            banner.isSimpleView, banner.isAd, advertiseTypes as ArrayList<CategoryAdvertiseType?>?, bannerVideo
        )
    }

    override fun onShopCardClick() {
        // A clickType of -1 makes the shop card do nothing.
        if(activity.pageText.clickType != -1){
            val intent = Intent(activity, ShowroomsActivity::class.java)
            intent.putExtra("showroomCatId", activity.categoryId.toString() + "")
            intent.putExtra(
                "category_name",
                if (Locale.getDefault().language == "ar") activity.pageText.homePageEcommSubcategoryTitleAr else activity.pageText.homePageEcommSubcategoryTitleEn
            )
            val catIndex = activity.findIndexByCategoryId(
                activity.categoryId,
                activity.categories!!
            )
            // The advertise types are added only when catIndex lies between 0 and size minus one,
            // so a category that is not found leaves category_type out of the intent.
            if (catIndex >= 0 && activity.categories!!.size > catIndex) {
                intent.putExtra("category_type", activity.categories!![catIndex].categoryAdvertiseTypes.toMutableList() as ArrayList)
            }
            intent.putExtra("product_filter_type", activity.productFilterType)
            intent.putExtra(
                "showroom_image",
                if (Locale.getDefault().language == "ar") activity.pageText.showroomAr else activity.pageText.showroomEn
            )
            activity.startActivity(intent)
        }

    }

    override fun subCategorySelect(categoryId: Int, subCatId: Int, catName: String) {
        val catIndex = activity.findIndexByCategoryId(activity.categoryId, activity.categories!!)
        // With isFinishFlag set, the screen acts as a picker: the chosen id and name go back as
        // the result, and the screen closes without opening anything.
        if (activity.intent.getBooleanExtra("isFinishFlag", false)) {
            val intent = Intent()
            intent.putExtra("sub_category_id", subCatId)
            intent.putExtra("sub_category_name", catName)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // Otherwise the product list opens for the parent category at catIndex, narrowed to
            // the chosen sub-category and given an empty search text.
            val intent = Intent(activity, ProductListTabActivity::class.java)
            intent.putExtra("category_id", activity.categories!![catIndex].catId)
            intent.putExtra("category_name", activity.categoryName)
            intent.putExtra("product_filter_type", activity.productFilterType)
            intent.putParcelableArrayListExtra(
                "category_type",
                activity.categories!![catIndex].categoryAdvertiseTypes.toMutableList() as ArrayList
            )
            intent.putExtra("searchStr", "")
            intent.putExtra("sub_category_id", subCatId)
            intent.putExtra("sub_category_name", catName)
            activity.startActivity(intent)
        }
    }

    override fun viewCompanyProfile(company: Companies) {
        activity.apply {
            // The User carries the company's id, country code and number. The id is also passed on
            // its own as USER_ID.
            activity.startActivity(Intent(activity, UserProductsActivity::class.java).apply {
                var mUser = User().apply {
                    updateTime = 0
                    userId=0L
                    userCountryCode=company.userCountry
                    userNumber=company.userNumber
                }
                mUser.userId = company.id.toLong()
                mUser.userCountryCode = company.userCountry
                mUser.userNumber = company.userNumber
                mUser.userId = company.id.toLong()
                putExtra("USER",mUser)
                putExtra("USER_ID", company.id.toLong())
            })
        }
    }
}
