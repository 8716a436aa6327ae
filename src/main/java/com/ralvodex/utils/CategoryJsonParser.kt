/*
 * Turns server JSON responses into the app's model objects, one static method per response shape,
 * all callable from Java through @JvmStatic. Simple shapes go straight through a new Gson instance
 * with a TypeToken, and most of those return null, or a fresh model, when mapping fails. The rest
 * walk org.json objects key by key and copy only keys that exist, so a missing key leaves the
 * model's own default. Larger readers are built from smaller ones: parseServerResultProduct and
 * parsePaidPackages call parseProduct, which calls parseProperties; parseCategories descends
 * through parseSubCategories, parseSubSubCategories and parseSubSubSubCategories; and the group
 * readers go through parseCategoryList. A few methods touch shared state: parseCategoryGroups
 * writes SharedData update times and a stored banner version, parseVersionAndSecurityKeys stores
 * three strings, loadYemenPlanCategoryIds reads a stored list back, and SharedData.number_columns
 * picks image keys.
 */
package com.ralvodex.utils

import android.text.TextUtils
import android.util.Log
import app.map.cluster.FilterOption
import app.map.cluster.LocationAdItem
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.models.AccountSummary
import com.ralvodex.models.Attachments
import com.ralvodex.models.BankDetailModel
import com.ralvodex.models.CategoryProject
import com.ralvodex.models.BuyCategoryPackageResponse
import com.ralvodex.models.CashDeatilsModel
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.CategoryGeneralLimitsModel
import com.ralvodex.models.CategoryPackageResponse
import com.ralvodex.models.CategoryPlanModel
import com.ralvodex.models.CategoryUserPackageResponse
import com.ralvodex.models.CommonModel
import com.ralvodex.models.CommonStringModel
import com.ralvodex.models.Companies
import com.ralvodex.models.CompanyCategory
import com.ralvodex.models.CurrencyData
import com.ralvodex.models.FeatureAd
import com.ralvodex.models.FilterItem
import com.ralvodex.models.Follows
import com.ralvodex.models.LocationAds
import com.ralvodex.models.PaidPackagesModel
import com.ralvodex.models.ParentCountryModel
import com.ralvodex.models.PlanAdsModel
import com.ralvodex.models.PlanCategory
import com.ralvodex.models.PlanPurchaseErrorModel
import com.ralvodex.models.Product
import com.ralvodex.models.ProfileComment
import com.ralvodex.models.PromoteAdsModel
import com.ralvodex.models.Property
import com.ralvodex.models.RegistrationModel
import com.ralvodex.models.RenewResModal
import com.ralvodex.models.ReportReasonResponse
import com.ralvodex.models.ReportResponseModel
import com.ralvodex.models.RepostPackageResponse
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.models.ServerResultProduct
import com.ralvodex.models.SharedData
import com.ralvodex.models.CategorySortByFilters
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.StatusMsgFromServer
import com.ralvodex.models.SubCategory
import com.ralvodex.models.SubCategoryAdvertiseType
import com.ralvodex.models.Token
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.models.categoryProjects.CategoriesObject
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.models.categoryProjects.CategoryGroup
import com.ralvodex.models.categoryProjects.CategoryTags
import com.ralvodex.models.mainCategory.MainCategories
import com.ralvodex.models.purchaseBanner.BannerPlan
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.models.purchaseBanner.BannerPlanPurchase
import com.ralvodex.models.purchaseBanner.BannerUpload
import com.ralvodex.models.purchaseBanner.SingleBannerPlan
import config.ParserLogConfig
import enumutil.EnumOrdinals
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Holds no fields of its own. Each method builds its result from its argument, apart from the
 * SharedData and SharedPreferencesHelper reads and writes noted at those methods. Every Gson-based
 * method creates a new Gson per call. The anonymous TypeToken subclasses carry the full generic
 * type, such as ArrayList<CategoryProject>, which a plain class literal could not express.
 */
object CategoryJsonParser {

    // ── CategoryPackageResponse ───────────────────────────────────────────────

    @JvmStatic
    fun parseCategoryPackageResponse(json: JSONObject): CategoryPackageResponse? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CategoryPackageResponse>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Maps the whole object onto CategoryPlanModel with Gson. Any exception, a type mismatch
     * included, gives null, so callers must check for null before use.
     */
    @JvmStatic
    fun parseCategoryPlanModel(json: JSONObject): CategoryPlanModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CategoryPlanModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Reads a projects array (/get-projects) into CategoryProject items, the type ProjectAdapter
     * reads them as.
     */
    @JvmStatic
    fun parseArrayListFromString(result: String?): ArrayList<*>? =
        try { Gson().fromJson(result, object : TypeToken<ArrayList<CategoryProject>>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Collects categories only from groups that carry a "products" array and whose "clicktype" is
     * 0, so groups with other click types add nothing. Example: groups [{clicktype 0, products
     * [A,B]}, {clicktype 1, products [C]}, {clicktype 0}] give [A, B]; the third group is skipped
     * because it has no products.
     */
    @JvmStatic
    fun parseProductsFromGroups(json: JSONObject): ArrayList<Category> {
        val categories = ArrayList<Category>()
        try {
            // A missing or non-array "groups" throws here and is caught at the end, so the caller
            // gets an empty list instead of an error.
            val categoriesArray = json.getJSONArray("groups")
            for (i in 0 until categoriesArray.length()) {
                // The per-group try means one malformed group is logged and skipped while the
                // remaining groups are still read.
                try {
                    val groupData = categoriesArray.getJSONObject(i)
                    // getInt also accepts a numeric string such as "0", because org.json coerces
                    // it. A non-numeric clicktype throws JSONException and drops only this group.
                    if (groupData.has("products") && groupData.has("clicktype")
                        && groupData.getInt("clicktype") == 0) {
                        // parseCategoryList fills catId from productId for each element and skips
                        // elements that raise JSONException, so one bad product does not cost the
                        // whole group.
                        categories.addAll(parseCategoryList(groupData.getJSONArray("products")))
                    }
                } catch (e: JSONException) { e.printStackTrace() }
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return categories
    }

    /**
     * Reads the cached "Categories" JSON, which is the groups response of the all-projects
     * request: the same shape parseProductsFromGroups reads, with the same result.
     */
    @JvmStatic
    fun parse(json: JSONObject): ArrayList<Category> = parseProductsFromGroups(json)

    /**
     * Reads the categories stored under "Categories", the groups response, into the categories
     * of its clicktype-0 groups, each with catId and productFilterType as parseCategoryList sets
     * them.
     */
    @JvmStatic
    fun parseStoredCategories(json: JSONObject): ArrayList<Category> = parseProductsFromGroups(json)

    /**
     * Unlike the null-returning Gson readers, a failure here yields a freshly constructed
     * CategoryUserPackageResponse, so callers get its default field values and never a null.
     */
    @JvmStatic
    fun parseCategoryUserPackageResponse(json: JSONObject): CategoryUserPackageResponse {
        var model = CategoryUserPackageResponse()
        // The default model is replaced only when Gson succeeds. On failure the message is logged
        // under the tag "TAG", and only while ParserLogConfig.logsDisabled is false.
        try { model = Gson().fromJson(json.toString(), object : TypeToken<CategoryUserPackageResponse>() {}.type) }
        catch (e: Exception) { val tag = "TAG"; val body = "Error : ${e.localizedMessage}"; if (!ParserLogConfig.logsDisabled){ Log.d(tag, body)} }
        return model
    }

    /**
     * Returns the list under "likedAds" when that key is present, otherwise the one under
     * "comments", otherwise an empty list. likedAds is read second, so when a response carries
     * both keys its list replaces the comments list.
     */
    @JvmStatic
    fun parseProfileComments(json: JSONObject): ArrayList<ProfileComment> {
        var comments = ArrayList<ProfileComment>()
        try {
            // Each key is guarded by has(), so a response with neither key returns the empty list
            // created above.
            if (json.has("comments")) comments = parseProfileCommentList(json.getJSONArray("comments"))
            if (json.has("likedAds")) comments = parseProfileCommentList(json.getJSONArray("likedAds"))
        } catch (e: JSONException) { e.printStackTrace() }
        return comments
    }

    /**
     * Copies the seven known keys of each element into a ProfileComment. Keys missing from a given
     * element keep that model's defaults.
     */
    @JvmStatic
    fun parseProfileCommentList(commentsArray: JSONArray): ArrayList<ProfileComment> {
        val comments = ArrayList<ProfileComment>()
        // The try wraps the whole loop, so the first non-object element or unreadable currencyId
        // stops parsing and returns the comments read before it.
        try {
            for (i in 0 until commentsArray.length()) {
                val model = ProfileComment()
                val commentData = commentsArray.getJSONObject(i)
                if (commentData.has("productId"))       model.setProductId(commentData.getString("productId"))
                if (commentData.has("productName"))     model.setProductName(commentData.getString("productName"))
                if (commentData.has("productUserName")) model.setProductUserName(commentData.getString("productUserName"))
                if (commentData.has("comment"))         model.setComment(commentData.getString("comment"))
                if (commentData.has("productImage"))    model.setProductImage(commentData.getString("productImage"))
                if (commentData.has("productImageLow")) model.setProductImageLow(commentData.getString("productImageLow"))
                // currencyId is read with getInt, which coerces numeric strings such as "3" but
                // throws on any other text.
                if (commentData.has("currencyId"))      model.setCurrencyId(commentData.getInt("currencyId"))
                comments.add(model)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return comments
    }

    /**
     * Gson maps the object onto CommonStringModel; any failure gives null.
     */
    @JvmStatic
    fun parseCommonStringModel(json: JSONObject): CommonStringModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CommonStringModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Builds one Companies per element of "companies" and copies whichever user keys are present.
     * A missing "companies" array returns the empty list.
     */
    @JvmStatic
    fun parseCompanies(json: JSONObject): ArrayList<Companies> {
        val companies = ArrayList<Companies>()
        try {
            // This throws when the key is absent, and the catch at the end turns that into an
            // empty result.
            val arr = json.getJSONArray("companies")
            for (i in 0 until arr.length()) {
                val obj     = arr.getJSONObject(i)
                val company = Companies()
                if (obj.has("userId"))            company.setId(obj.getString("userId"))
                if (obj.has("userName"))          company.setName(obj.getString("userName"))
                if (obj.has("userImage"))         company.setCompanyImage(obj.getString("userImage"))
                if (obj.has("numberOfViews"))     company.setNumberOfViews(obj.getString("numberOfViews"))
                if (obj.has("numberOfAds"))       company.setNumberOfAds(obj.getString("numberOfAds"))
                if (obj.has("userDescription"))   company.setDescription(obj.getString("userDescription"))
                if (obj.has("userWebsiteUrl"))    company.setUserWebsiteUrl(obj.getString("userWebsiteUrl"))
                if (obj.has("userCountry"))       company.setUserCountry(obj.getString("userCountry"))
                if (obj.has("userNumber"))        company.setUserNumber(obj.getString("userNumber"))
                if (obj.has("companyBanner"))     company.setCompanyBanner(obj.getString("companyBanner"))
                // Only the first five entries of "userAds" are kept, in slots 1 to 5. Example: an
                // array of 3 URLs fills Ads1 to Ads3 and leaves Ads4 and Ads5 unset; 7 URLs fill
                // all five slots and drop the last two.
                if (obj.has("userAds")) {
                    val adsArr = obj.getJSONArray("userAds")
                    if (adsArr.length() > 0) company.setAds1(adsArr.getString(0))
                    if (adsArr.length() > 1) company.setAds2(adsArr.getString(1))
                    if (adsArr.length() > 2) company.setAds3(adsArr.getString(2))
                    if (adsArr.length() > 3) company.setAds4(adsArr.getString(3))
                    if (adsArr.length() > 4) company.setAds5(adsArr.getString(4))
                }
                // A company is added even when it has none of the known keys. Only a
                // JSONException, which ends the loop, stops later companies from being read.
                companies.add(company)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return companies
    }

    /**
     * Reads one page of the companies directory (the company users response). Same keys as
     * parseCompanies: a missing "companies" array gives an empty list.
     */
    @JvmStatic
    fun parseCompanyDirectory(json: JSONObject): ArrayList<Companies> = parseCompanies(json)

    /**
     * Takes the raw string rather than a JSONObject. Gson returns null for a null string, and
     * malformed text is caught and also gives null.
     */
    @JvmStatic
    fun parseParentCountryModel(json: String): ParentCountryModel? =
        try { Gson().fromJson(json, object : TypeToken<ParentCountryModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Any Gson failure gives null; parseCurrencies wraps this method to supply an empty
     * CurrencyData instead.
     */
    @JvmStatic
    fun parseCurrencyData(json: JSONObject): CurrencyData? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CurrencyData>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Like parseCurrencyData, but never null: JSON that Gson cannot map gives an empty
     * CurrencyData, status -1 and no currencies.
     */
    @JvmStatic
    fun parseCurrencies(json: JSONObject): CurrencyData = parseCurrencyData(json) ?: CurrencyData()

    /**
     * Reads every element of the array into a Follows model. userId uses optLong, which yields 0
     * for a value that cannot be read as a number instead of throwing.
     */
    @JvmStatic
    fun parseFollowsList(jsonArray: JSONArray): ArrayList<Follows> {
        val followsList = ArrayList<Follows>()
        // A single try surrounds the loop, so one non-object element ends parsing and the list
        // built so far is returned.
        try {
            for (i in 0 until jsonArray.length()) {
                val model = Follows()
                val json  = jsonArray.getJSONObject(i)
                if (json.has("userName"))            model.setUserName(json.getString("userName"))
                if (json.has("userPhone"))           model.setUserPhone(json.getString("userPhone"))
                if (json.has("userCountry"))         model.setUserCountry(json.getString("userCountry"))
                if (json.has("userId"))              model.setUserId(json.optLong("userId"))
                if (json.has("userDescription"))     model.setUserDescription(json.getString("userDescription"))
                if (json.has("countOfAds"))          model.setCountOfAds(json.getString("countOfAds"))
                if (json.has("countOfFollowers"))    model.setCountOfFollowers(json.getString("countOfFollowers"))
                if (json.has("countOfFollowings"))   model.setCountOfFollowings(json.getString("countOfFollowings"))
                if (json.has("userAvatar"))          model.setUserAvatar(json.getString("userAvatar"))
                if (json.has("isUserFollowed"))      model.setIsUserFollowed(json.getString("isUserFollowed"))
                if (json.has("isUserFollowing"))     model.setIsUserFollowing(json.getString("isUserFollowing"))
                if (json.has("userViews"))           model.setUserViews(json.getString("userViews"))
                if (json.has("blockedDate"))         model.setBlockedDate(json.getString("blockedDate"))
                followsList.add(model)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return followsList
    }

    /**
     * Builds map-cluster data: the product count text plus one LocationAdItem per element of
     * "products".
     */
    @JvmStatic
    fun parseLocationAds(jsonObject: JSONObject): LocationAds {
        val locationAds = LocationAds()
        val locationItems = ArrayList<LocationAdItem>()
        try {
            // countOfProducts is set before the array is read, so it is kept even when "products"
            // is missing.
            if (jsonObject.has("countOfProducts"))
                locationAds.setCountOfProducts(jsonObject.getString("countOfProducts"))
            // A missing "products" array throws here. The outer catch then skips setLocationItems,
            // so the model keeps whatever list it had by default.
            val locationAdsArray = jsonObject.getJSONArray("products")
            for (i in 0 until locationAdsArray.length()) {
                val locationItem = LocationAdItem()
                // These defaults are set before parsing: isSilverAd "0" and an empty properties
                // list. An element that lacks those keys, or fails partway, still carries usable
                // values.
                locationItem.isSilverAd = "0"
                locationItem.properties = ArrayList()
                // The inner try keeps a broken element with the fields read before the failure;
                // the item is added in either case.
                try {
                    val `object` = locationAdsArray.getJSONObject(i)
                    if (`object`.has("productID"))          locationItem.productId             = `object`.getString("productID")
                    if (`object`.has("productName"))        locationItem.productName           = `object`.getString("productName")
                    if (`object`.has("productPrice"))       locationItem.productPrice          = `object`.getString("productPrice")
                    if (`object`.has("productUserPhone"))   locationItem.productUserPhone      = `object`.getString("productUserPhone")
                    if (`object`.has("location"))           locationItem.location              = `object`.getString("location")
                    if (`object`.has("latitude"))           locationItem.latitude              = `object`.getString("latitude")
                    if (`object`.has("longitude"))          locationItem.longitude             = `object`.getString("longitude")
                    if (`object`.has("productDescription")) locationItem.productDescription    = `object`.getString("productDescription")
                    if (`object`.has("productLikes"))       locationItem.productLikes          = `object`.getString("productLikes")
                    if (`object`.has("productComments"))    locationItem.productComments       = `object`.getString("productComments")
                    if (`object`.has("productMainImage"))   locationItem.productMainImage      = `object`.getString("productMainImage")
                    if (`object`.has("productMainImageLow"))locationItem.productMainImageLow   = `object`.getString("productMainImageLow")
                    // Properties go through parseFilterOptions, which keeps only entries with a
                    // non-empty value.
                    if (`object`.has("properties"))         locationItem.properties            = parseFilterOptions(`object`.getJSONArray("properties"))
                    if (`object`.has("isSilverAd"))         locationItem.isSilverAd            = `object`.getString("isSilverAd")
                } catch (e: JSONException) { e.printStackTrace() }
                locationItems.add(locationItem)
            }
            // Reached only when the whole loop finished, so the item list is attached only after
            // every element has been handled.
            locationAds.setLocationItems(locationItems)
        } catch (e: JSONException) { e.printStackTrace() }
        return locationAds
    }

    /**
     * Turns each property object into a FilterOption. Its value comes from the first key that is
     * neither "color" nor "icon", and its title is left empty. Example:
     * {"icon":"a.png","Rooms":"3","color":"#fff"} gives value "3", icon "a.png" and color "#fff".
     */
    @JvmStatic
    fun parseFilterOptions(array: JSONArray): ArrayList<FilterOption> {
        val filterOptions = ArrayList<FilterOption>()
        try {
            for (i in 0 until array.length()) {
                val json     = array.getJSONObject(i)
                val iterator = json.keys()
                val option   = FilterOption()
                // Every field starts as an empty string, so options never carry null text.
                option.title = ""; option.value = ""; option.icon = ""; option.color = ""
                var key   = ""
                var value = ""
                // Keys are visited in the order JSONObject.keys() returns them. The loop stops at
                // the first key not named color or icon, in any letter case.
                while (iterator.hasNext()) {
                    key = iterator.next()
                    if (key.equals("color", ignoreCase = true) || key.equals("icon", ignoreCase = true))
                        continue
                    else { value = json.getString(key); break }
                }
                option.value = value
                // Options whose chosen value is empty are dropped, including objects that hold
                // only color and icon keys. Icon and color are copied only for the options that
                // are kept.
                if (!TextUtils.isEmpty(value)) {
                    if (json.has("icon"))  option.icon  = json.getString("icon")
                    if (json.has("color")) option.color = json.getString("color")
                    filterOptions.add(option)
                }
            }
        } catch (e: JSONException) { e.printStackTrace() }
        // A JSONException, such as one from a non-object element, ends the loop and returns the
        // options gathered before it.
        return filterOptions
    }

    /**
     * Reads the main-category response string through the MainCategories wrapper and returns its
     * categories list.
     */
    @JvmStatic
    fun parseMainCategories(result: String): ArrayList<com.ralvodex.models.mainCategory.Categories> =
        try {
            // Any exception is caught and replaced by an empty list. That covers malformed text,
            // and also a null result from Gson failing at the categories access on the next line.
            val mds = Gson().fromJson<MainCategories>(result, object : TypeToken<MainCategories>() {}.type)
            mds.categories
        } catch (e: Exception) { e.printStackTrace(); ArrayList() }

    /**
     * Gson mapping onto CommonModel, with null on failure. parseCommonMessageModel performs the
     * same mapping.
     */
    @JvmStatic
    fun parseCommonModel(json: JSONObject): CommonModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CommonModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Fills ServerResultNotification in a fixed order: the update time, then the notifications
     * array, then the new-notification count, then the list mapped by Gson.
     */
    @JvmStatic
    fun parseNotifications(json: JSONObject?): ServerResultNotification {
        val notification = ServerResultNotification()
        try {
            // json must be non-null. The !! throws NullPointerException, which the JSONException
            // catch below does not take.
            notification.lastUpdateTime = json!!.getString("lastupdatetime")
            var notifications           = ArrayList<Any>()
            // A missing "notifications" key throws here, so notificationCount stays unset even
            // when "newNotificationCount" is present.
            val notificationsArray      = json.getJSONArray("notifications")
            notification.notificationCount = json.getString("newNotificationCount")
            // Elements are parsed into Notification models.
            notifications = Gson().fromJson(notificationsArray.toString(),
                object : TypeToken<ArrayList<com.ralvodex.models.Notification>>() {}.type)
            notification.notifications = notifications as List<com.ralvodex.models.Notification>
        } catch (e: JSONException) { e.printStackTrace() }
        return notification
    }

    /**
     * Parses banner plan info with Gson. A null json fails at the !! inside the try, and like any
     * other failure it is logged under "BannerPlanInfo::" when logs are enabled and gives null.
     */
    @JvmStatic
    fun parseBannerPlanInfo(json: JSONObject?): BannerPlanInfo? {
        try { return Gson().fromJson(json!!.toString(), object : TypeToken<BannerPlanInfo>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("BannerPlanInfo::", "Exception : ${e.message}")
            return null
        }
    }

    /**
     * Like parseBannerPlanInfo, but never null: JSON that cannot be parsed gives status -1 with
     * empty texts, so a caller that checks status 0 leaves its views untouched.
     */
    @JvmStatic
    fun parseBannerInfo(json: JSONObject?): BannerPlanInfo =
        parseBannerPlanInfo(json) ?: BannerPlanInfo(BannerPlanInfo.Data("", "", ""), "", -1)

    /**
     * Reads each element into a PlanCategory, copying only the keys present. isPlanCategory is
     * read as an integer.
     */
    @JvmStatic
    fun parsePlanCategories(categoryArray: JSONArray?): ArrayList<PlanCategory> {
        val categories = ArrayList<PlanCategory>()
        // The array must be non-null. The !! sits outside the try, so a null array throws out of
        // this method instead of giving an empty list.
        for (i in 0 until categoryArray!!.length()) {
            // The try is inside the loop, so a broken element is skipped and the remaining
            // elements are still read.
            try {
                val categoryData = categoryArray.getJSONObject(i)
                val category     = PlanCategory()
                if (categoryData.has("categoryId"))         category.setCategoryId(categoryData.getString("categoryId"))
                if (categoryData.has("categoryName"))       category.setCategoryName(categoryData.getString("categoryName"))
                if (categoryData.has("categoryNameEn"))     category.setCategoryNameEn(categoryData.getString("categoryNameEn"))
                if (categoryData.has("categoryNameAr"))     category.setCategoryNameAr(categoryData.getString("categoryNameAr"))
                if (categoryData.has("categorySlug"))       category.setCategorySlug(categoryData.getString("categorySlug"))
                if (categoryData.has("categoryImage"))      category.setCategoryImage(categoryData.getString("categoryImage"))
                if (categoryData.has("isPlanCategory"))     category.setIsPlanCategory(categoryData.getInt("isPlanCategory"))
                categories.add(category)
            } catch (e: JSONException) { e.printStackTrace() }
        }
        return categories
    }

    /**
     * Unwraps the "categories" array and returns its plan categories; a missing array yields an
     * empty list. loadYemenPlanCategoryIds uses this on the stored JSON text.
     */
    @JvmStatic
    fun parsePlanCategoryList(json: JSONObject): ArrayList<PlanCategory> {
        val categories = ArrayList<PlanCategory>()
        try { categories.addAll(parsePlanCategories(json.getJSONArray("categories"))) }
        catch (e: JSONException) { e.printStackTrace() }
        return categories
    }

    /**
     * Gson mapping onto PlanAdsModel, with null on any failure.
     */
    @JvmStatic
    fun parsePlanAdsModel(json: JSONObject): PlanAdsModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<PlanAdsModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Gson mapping of a purchase error body onto PlanPurchaseErrorModel, with null on any failure.
     */
    @JvmStatic
    fun parsePlanPurchaseError(json: JSONObject): PlanPurchaseErrorModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<PlanPurchaseErrorModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Maps one product object, as found in "products" and "adsData" arrays, onto Product key by
     * key. Keys are read in a fixed order, and where two keys feed the same setter the later one
     * wins. Many id-like fields fall back to "-1" and many name-like fields to "" when their key
     * is absent, so those fields are always set.
     */
    @JvmStatic
    fun parseProduct(jsonObject: JSONObject): Product {
        val product   = Product()
        val imageUrls = ArrayList<String>()
        // The first block returns the product as soon as a JSONException occurs, so the status
        // fields, image lists and attachments below are then never set.
        try {
            if (jsonObject.has("userCountry"))               product.setUserCountry(jsonObject.getString("userCountry"))
            if (jsonObject.has("currencyId"))                product.setCurrencyId(jsonObject.getInt("currencyId"))
            if (jsonObject.has("isSimpleView"))              product.setIsSimpleView(jsonObject.getInt("isSimpleView"))
            if (jsonObject.has("userName"))                  product.setUserName(jsonObject.getString("userName"))
            if (jsonObject.has("userEmail"))                 product.setUserEmail(jsonObject.getString("userEmail"))
            if (jsonObject.has("userNumberOfAds"))           product.setUserNumberOfAds(jsonObject.getString("userNumberOfAds"))
            if (jsonObject.has("userPhoto"))                 product.setUserPhoto(jsonObject.getString("userPhoto"))
            if (jsonObject.has("userSmallDescription"))      product.setUserSmallDescription(jsonObject.getString("userSmallDescription"))
            if (jsonObject.has("numberOfViews"))             product.setnumberOfViews(jsonObject.getString("numberOfViews"))
            if (jsonObject.has("advertiseTimeFormatted"))    product.setAdvertiseTimeFormatted(jsonObject.getString("advertiseTimeFormatted"))
            if (jsonObject.has("dateOfAdvertise"))           product.setdateOfAdvertise(jsonObject.getString("dateOfAdvertise"))
            if (jsonObject.has("productUrl"))                product.setproductUrl(jsonObject.getString("productUrl"))
            if (jsonObject.has("expiredAt"))                 product.setExpiredAt(jsonObject.getString("expiredAt"))
            if (jsonObject.has("priceWithComma"))            product.setPriceWithComma(jsonObject.getInt("priceWithComma"))
            if (jsonObject.has("userNumber"))                product.setUserNumber(jsonObject.getString("userNumber"))
            if (jsonObject.has("userId"))                    product.setUserId(jsonObject.optLong("userId"))
            if (jsonObject.has("userWhatsApp"))              product.setUserWhatsApp(jsonObject.getString("userWhatsApp"))
            if (jsonObject.has("userCountryCode"))           product.setUserCountryCode(jsonObject.getString("userCountryCode"))
            if (jsonObject.has("currencyId"))                product.setCurrencyId(jsonObject.getInt("currencyId"))
            // An empty productId becomes 0, and any other text goes to Integer.valueOf, so it must
            // be numeric. Example: "" gives 0 and "1542" gives 1542.
            if (jsonObject.has("productId")) {
                val id = jsonObject.getString("productId")
                product.setId(if (id == "") 0 else Integer.valueOf(id))
            }
            if (jsonObject.has("productName"))           product.setProductName(jsonObject.getString("productName"))
            if (jsonObject.has("lang")) {
                product.setProductLanguageParam(jsonObject.getString("lang"))
                product.setProductLanguageParam(jsonObject.getString("lang"))
            }
            if (jsonObject.has("categoryName"))          product.setProductCategoryName(jsonObject.getString("categoryName"))
            if (jsonObject.has("subCategoryName"))       product.setProductSubCategoryName(jsonObject.getString("subCategoryName"))
            if (jsonObject.has("clickType"))             product.setClickType(jsonObject.getString("clickType"))
            if (jsonObject.has("clickTypeUrl"))          product.setClickTypeUrl(jsonObject.getString("clickTypeUrl"))
            if (jsonObject.has("productShareImage"))     product.setShareImageUrl(jsonObject.getString("productShareImage"))
            if (jsonObject.has("isAd"))                  product.setIsAd(jsonObject.getString("isAd"))
            if (jsonObject.has("productAdvertiseUrl"))   product.setProductAdvertiseUrl(jsonObject.getString("productAdvertiseUrl"))
            if (jsonObject.has("isShowAddCommentAndLikes")) product.setIsShowAddCommentAndLIkes(jsonObject.getString("isShowAddCommentAndLikes"))
            // categoryId and subCategoryId follow the same rule as productId: empty text becomes 0
            // and digits become their integer.
            if (jsonObject.has("categoryId")) {
                val v = jsonObject.getString("categoryId")
                product.setCategoryId(if (v == "") 0 else Integer.valueOf(v))
            }
            if (jsonObject.has("subCategoryId")) {
                val v = jsonObject.getString("subCategoryId")
                product.setSubcategoryId(if (v == "") 0 else Integer.valueOf(v))
            }
            if (jsonObject.has("productDescription"))           product.setProductDescription(jsonObject.getString("productDescription"))
            if (jsonObject.has("productDescriptionWithTitles")) product.setProductDescriptionWithTitles(jsonObject.getString("productDescriptionWithTitles"))
            // The Arabic and English name and description fields are always set, to "" when their
            // key is missing.
            if (jsonObject.has("productNameArabic")) product.setProductNameArabic(jsonObject.getString("productNameArabic")) else product.setProductNameArabic("")
            if (jsonObject.has("productNameEnglish")) product.setProductNameEnglish(jsonObject.getString("productNameEnglish")) else product.setProductNameEnglish("")
            if (jsonObject.has("productDescriptionArabic")) product.setProductDescriptionArabic(jsonObject.getString("productDescriptionArabic")) else product.setProductDescriptionArabic("")
            if (jsonObject.has("productDescriptionEnglish")) product.setProductDescriptionEnglish(jsonObject.getString("productDescriptionEnglish")) else product.setProductDescriptionEnglish("")
            if (jsonObject.has("likeCount"))    product.setLikeCount(jsonObject.getString("likeCount"))
            if (jsonObject.has("commentCount")) product.setCommentCount(jsonObject.getString("commentCount"))
            if (jsonObject.has("productPrice")) product.setProductPrice(jsonObject.getString("productPrice"))
            if (jsonObject.has("productMainImage")) {
                product.setImgUrl(jsonObject.getString("productMainImage"))
            }
            if (jsonObject.has("isMainVideo"))
                product.setIsMainVideo(jsonObject.getString("isMainVideo"))
            if (jsonObject.has("productMainImageNewSize"))
                product.setProductMainImageNewSize(jsonObject.getString("productMainImageNewSize"))
            if (jsonObject.has("productMainImageNewSizeLow"))
                product.setProductMainImageNewSizeLow(jsonObject.getString("productMainImageNewSizeLow"))
            // From here on, absent id-like fields are stored as "-1", so a caller can tell a
            // missing value from a real id. Example: a product without "cityId" reads cityId "-1".
            if (jsonObject.has("categoryAdvertiseTypeId"))
                product.setCategoryAdvertiseTypeId(jsonObject.getString("categoryAdvertiseTypeId"))
            else
                product.setCategoryAdvertiseTypeId("-1")
            if (jsonObject.has("subsubCategoryId"))
                product.setSubsubCategoryId(jsonObject.getString("subsubCategoryId"))
            else
                product.setSubsubCategoryId("-1")
            if (jsonObject.has("subsubsubCategoryId"))
                product.setSubsubsubCategoryId(jsonObject.getString("subsubsubCategoryId"))
            else
                product.setSubsubsubCategoryId("-1")
            if (jsonObject.has("cityId"))
                product.setCityId(jsonObject.getString("cityId"))
            else
                product.setCityId("-1")
            if (jsonObject.has("regionId"))
                product.setRegionId(jsonObject.getString("regionId"))
            else
                product.setRegionId("-1")
            if (jsonObject.has("manfactureYear"))
                product.setManfactureYear(jsonObject.getString("manfactureYear"))
            else
                product.setManfactureYear("-1")
            if (jsonObject.has("km"))
                product.setKm(jsonObject.getString("km"))
            else
                product.setKm("-1")
            if (jsonObject.has("furnishedTypeId"))
                product.setFurnishedType(jsonObject.getString("furnishedTypeId"))
            else
                product.setFurnishedType("-1")
            if (jsonObject.has("numberOfRooms"))
                product.setNumberOfRooms(jsonObject.getString("numberOfRooms"))
            else
                product.setNumberOfRooms("-1")
            // Absent display names, by contrast, become empty strings rather than "-1".
            if (jsonObject.has("cityName"))
                product.setCityName(jsonObject.getString("cityName"))
            else
                product.setCityName("")
            if (jsonObject.has("regionName"))
                product.setRegionName(jsonObject.getString("regionName"))
            else
                product.setRegionName("")
            if (jsonObject.has("furnishedTypeName"))
                product.setFurnishedTypeName(jsonObject.getString("furnishedTypeName"))
            else
                product.setFurnishedTypeName("")
            if (jsonObject.has("subsubCategoryName"))
                product.setSubsubCategoryName(jsonObject.getString("subsubCategoryName"))
            else
                product.setSubsubCategoryName("")
            if (jsonObject.has("properties"))
                product.setSubSubSubCategoryName("")
            if (jsonObject.has("categoryAdvertiseTypeName"))
                product.setCategoryAdvertiseTypeName(jsonObject.getString("categoryAdvertiseTypeName"))
            else
                product.setCategoryAdvertiseTypeName("")
            if (jsonObject.has("userProfileLink"))
                product.setUserProfileUrl(jsonObject.getString("userProfileLink"))
            else
                product.setUserProfileUrl("")
            if (jsonObject.has("isCompany"))
                product.setIsCompany(jsonObject.getString("isCompany"))
            else
                product.setIsCompany("")
            if (jsonObject.has("isUserFollowed"))   product.setIsFollowed(jsonObject.getString("isUserFollowed"))
            if (jsonObject.has("followers"))         product.setFollowers(jsonObject.getString("followers"))
            if (jsonObject.has("isInternal"))        product.setIsInternal(jsonObject.getString("isInternal"))
            if (jsonObject.has("productWebsiteUrl")) product.setProductWebsiteUrl(jsonObject.getString("productWebsiteUrl"))
            if (jsonObject.has("bannerVideo"))       product.setBannerVideo(jsonObject.getString("bannerVideo"))
            if (jsonObject.has("id"))               product.setBannerId(jsonObject.getString("id"))
            // bannerName is read after categoryName, so for banner items the stored category name
            // is the banner name.
            if (jsonObject.has("bannerName"))        product.setProductCategoryName(jsonObject.getString("bannerName"))
            // Layouts where SharedData.number_columns is above 2 read "tabletImage"; with 2 or
            // fewer columns "bannerImage" is read. Example: 3 columns picks tabletImage, 2 columns
            // picks bannerImage.
            var bannerKey = "bannerImage"
            if (SharedData.number_columns > 2) bannerKey = "tabletImage"
            if (jsonObject.has(bannerKey))           product.setMainImageUrl(jsonObject.getString(bannerKey))
            if (jsonObject.has("isStarAd"))          product.setIsStarAd(jsonObject.getString("isStarAd"))
            if (jsonObject.has("isFavorite"))        product.setIsFavorite(jsonObject.getInt("isFavorite"))
            if (jsonObject.has("isLiked"))           product.setIsLiked(jsonObject.getInt("isLiked"))
            if (jsonObject.has("autoRenew")) product.setAutoRenew(jsonObject.getInt("autoRenew"))
            if (jsonObject.has("autoRenewType")) product.setAutoRenewType(jsonObject.getInt("autoRenewType"))
            if (jsonObject.has("autoRenewNotificationText")) product.setAutoRenewNotificationText(jsonObject.getString("autoRenewNotificationText"))
            if (jsonObject.has("isFeaturedPlanAd")) product.setIsFeaturedPlanAd(jsonObject.getString("isFeaturedPlanAd"))
            if (jsonObject.has("isSilverAd"))        product.setIsSilverAd(jsonObject.getString("isSilverAd"))
            if (jsonObject.has("message"))           product.setMessage(jsonObject.getString("message"))
            if (jsonObject.has("isDeleted"))         product.setDeleted(jsonObject.getBoolean("isDeleted"))
            if (jsonObject.has("limitPkgId"))       product.setLimitPkgId(jsonObject.getString("limitPkgId"))
            if (jsonObject.has("isPendingFeatured")) product.setIsPendingFeatured(jsonObject.getString("isPendingFeatured"))
            if (jsonObject.has("limitPkgName"))     product.setLimitPkgName(jsonObject.getString("limitPkgName"))
            if (jsonObject.has("isInAdLimitPkg"))   product.setIsInAdLimitPkg(jsonObject.getInt("isInAdLimitPkg"))
            if (jsonObject.has("mshopCatalogs"))    product.setMshopCatalogs(jsonObject.getString("mshopCatalogs"))
        } catch (e: JSONException) { e.printStackTrace(); return product }

        // The status fields sit in their own try, so a bad status value cannot undo the fields
        // read above. Every exception type is swallowed here.
        try {
            if (jsonObject.has("status_number")) product.setAd_StatusNumber(jsonObject.getString("status_number"))
            if (jsonObject.has("status"))        product.setAd_Status(jsonObject.getString("status"))
            if (jsonObject.has("statusColor"))   product.setStatusColor(jsonObject.getString("statusColor"))
            if (jsonObject.has("reasonOfReject")) product.setReasonOfReject(jsonObject.getString("reasonOfReject"))
        } catch (e: Exception) { e.printStackTrace() }

        // Image URLs are collected in array order. A failing element stops collection but keeps
        // the URLs already added. setImageUrls runs regardless, with an empty list when the key is
        // missing.
        if (jsonObject.has("productImages")) {
            try {
                val productImagesJson = jsonObject.getJSONArray("productImages")
                for (i in 0 until productImagesJson.length())
                    imageUrls.add(productImagesJson.getString(i))
            } catch (e: Exception) {}
        }
        product.setImageUrls(imageUrls)

        // The low-resolution list follows the same rules and is stored inside the next try.
        val imageUrlsLow = ArrayList<String>()
        if (jsonObject.has("productImagesLow")) {
            try {
                val productImagesJson = jsonObject.getJSONArray("productImagesLow")
                for (i in 0 until productImagesJson.length())
                    imageUrlsLow.add(productImagesJson.getString(i))
            } catch (e: Exception) {}
        }
        try {
            product.setImageUrlsLow(imageUrlsLow)
            // properties go through parseProperties, which drops entries with empty values.
            if (jsonObject.has("properties"))
                product.setProductproperty(parseProperties(jsonObject.getJSONArray("properties")))
            // Each attachment needs attachmentType, attachmentUrl and attachmentThumb; videoId and
            // imgId default to 0. A missing required key ends this try, so productAttachmentsLow
            // is then not read either.
            if (jsonObject.has("productAttachments")) {
                val attachements     = ArrayList<Attachments>()
                val productImages   = jsonObject.getJSONArray("productAttachments")
                for (i in 0 until productImages.length()) {
                    val model  = Attachments()
                    val `object` = productImages.getJSONObject(i)
                    model.setAttachmentType(`object`.getString("attachmentType"))
                    model.setAttachmentUrl(`object`.getString("attachmentUrl"))
                    model.setAttachmentThumb(`object`.getString("attachmentThumb"))
                    if (`object`.has("videoId")) model.setVideoId(`object`.getInt("videoId")) else model.setVideoId(0)
                    if (`object`.has("imgId")) model.setImgId(`object`.getInt("imgId")) else model.setImgId(0)
                    attachements.add(model)
                }
                product.setProductAttachments(attachements)
            }
            // Follows the same element rules as the full-size attachments, stored separately as
            // the low variant.
            if (jsonObject.has("productAttachmentsLow")) {
                val attachements     = ArrayList<Attachments>()
                val productImages   = jsonObject.getJSONArray("productAttachmentsLow")
                for (i in 0 until productImages.length()) {
                    val model  = Attachments()
                    val `object` = productImages.getJSONObject(i)
                    model.setAttachmentType(`object`.getString("attachmentType"))
                    model.setAttachmentUrl(`object`.getString("attachmentUrl"))
                    model.setAttachmentThumb(`object`.getString("attachmentThumb"))
                    if (`object`.has("videoId")) model.setVideoId(`object`.getInt("videoId")) else model.setVideoId(0)
                    if (`object`.has("imgId")) model.setImgId(`object`.getInt("imgId")) else model.setImgId(0)
                    attachements.add(model)
                }
                product.setProductAttachmentsLow(attachements)
            }
        } catch (e: JSONException) { e.printStackTrace() }

        return product
    }

    /**
     * Builds a product-list response: the profile header fields, the products (each tagged when
     * its category is a stored plan category) and an optional repost package.
     */
    @JvmStatic
    fun parseServerResultProduct(json: JSONObject?, isProfile: Boolean): ServerResultProduct {
        val serverResultProduct = ServerResultProduct()
        // lastupdatetime has its own try that swallows every exception, so a missing time never
        // stops the rest of the parse.
        try { serverResultProduct.setLastUpdateTime(json!!.getString("lastupdatetime")) }
        catch (e: Exception) {}
        // All other fields share one try, so the first JSONException ends parsing and leaves later
        // fields unset, the products included.
        try {
            if (json!!.has("userCountry"))          serverResultProduct.setUserCountry(json.getString("userCountry"))
            if (json.has("userEmail"))              serverResultProduct.setUserEmail(json.getString("userEmail"))
            if (json.has("userName"))               serverResultProduct.setUserName(json.getString("userName"))
            if (json.has("isAgent"))                serverResultProduct.setIsAgent(json.getInt("isAgent"))
            if (json.has("userNumberOfAdsDecimal")) serverResultProduct.setUserNumberofAds(json.getString("userNumberOfAdsDecimal"))
            if (json.has("userPhoto"))              serverResultProduct.setUserPhoto(json.getString("userPhoto"))
            if (json.has("userSmallDescription"))   serverResultProduct.setUserShortDescription(json.getString("userSmallDescription"))
            if (json.has("userNumber"))             serverResultProduct.setUserNumber(json.getString("userNumber"))
            // optLong with fallback 0 tolerates a userId that is not numeric.
            if (json.has("userId"))                 serverResultProduct.setUserId(json.optLong("userId", 0L))
            if (json.has("isCompany"))              serverResultProduct.setIsCompany(json.getString("isCompany"))
            if (json.has("long"))                   serverResultProduct.setLongitide(json.getString("long"))
            if (json.has("lang"))                   serverResultProduct.setLatitude(json.getString("lang"))
            if (json.has("locationName"))           serverResultProduct.setLocationName(json.getString("locationName"))
            if (json.has("userProfileUrl"))         serverResultProduct.setUserProfileUrl(json.getString("userProfileUrl"))
            if (json.has("isUserFollowed"))         serverResultProduct.setIsFollowed(json.getString("isUserFollowed"))
            if (json.has("followers"))              serverResultProduct.setFollowers(json.getString("followers"))
            if (json.has("isUserBlocked"))          serverResultProduct.setIsUserBlocked(json.getString("isUserBlocked"))
            if (json.has("following"))              serverResultProduct.setFollowing(json.getString("following"))
            if (json.has("repostDaysMustPass"))     serverResultProduct.setRepostDaysMustPass(json.getString("repostDaysMustPass"))
            if (json.has("status"))                 serverResultProduct.setStatus(json.getInt("status"))
            if (json.has("statusMsg"))              serverResultProduct.setStatusMsg(json.getString("statusMsg"))
            if (json.has("message"))                serverResultProduct.setMessage(json.getString("message"))
            val productsArray     = ArrayList<Product>()
            // The stored plan category ids are loaded once per call, before the loop, rather than
            // once per product.
            val yemenPlanCategories = loadYemenPlanCategoryIds()
            if (json.has("products")) {
                val productsJsonArray = json.getJSONArray("products")
                for (i in 0 until productsJsonArray.length()) {
                    val product = parseProduct(productsJsonArray.getJSONObject(i))
                    // Each product's categoryId is turned into text and compared, ignoring case,
                    // with each stored id; the first match sets isAdsCategory to 1. Example:
                    // categoryId 25 against stored ids ["7","25"] matches at the second entry.
                    // Products without a match keep Product's default.
                    if (yemenPlanCategories.size > 0) {
                        for (j in yemenPlanCategories.indices) {
                            val strCatId = "" + product.categoryId
                            if (strCatId.equals(yemenPlanCategories[j], true)) {
                                product.isAdsCategory = 1
                                break
                            }
                        }
                    }
                    productsArray.add(product)
                }
                // setProducts runs only when "products" exists, so a response without that key
                // leaves the model's own default.
                serverResultProduct.setProducts(productsArray)
            }
            // The type check skips a JSON null or any non-object value, which getJSONObject would
            // reject.
            if (json.has("repostPackage") && json.get("repostPackage") is JSONObject) {
                val repostType = object : TypeToken<ServerResultProduct.UserRepostPackage>() {}.type
                serverResultProduct.repostPackage = Gson().fromJson(json.getJSONObject("repostPackage").toString(), repostType)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return serverResultProduct
    }

    /**
     * Gson mapping onto PromoteAdsModel, with null on any failure.
     */
    @JvmStatic
    fun parsePromoteAds(json: JSONObject): PromoteAdsModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<PromoteAdsModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Turns each property object into a Property. The first key outside the skip list, in keys()
     * order, becomes the title and its value the value; "filterName" and "filterValue", when
     * present, then replace both. Example: {"filterId":"7","filterName":"Rooms","filterValue":"3"}
     * first picks title "filterName" with value "Rooms", then ends with title "Rooms", value "3"
     * and filterId "7".
     */
    @JvmStatic
    fun parseProperties(array: JSONArray): ArrayList<Property> {
        val properties = ArrayList<Property>()
        try {
            for (i in 0 until array.length()) {
                val json     = array.getJSONObject(i)
                val iterator = json.keys()
                val property = Property()
                var key      = ""
                var value    = ""
                while (iterator.hasNext()) {
                    key = iterator.next()
                    // This skip list omits "color", unlike parseFilterOptions and
                    // parseBidProperties, so an object whose first key is color takes its value
                    // from that key.
                    if (key.equals("icon", ignoreCase = true) || key.equals("filterId", ignoreCase = true)
                        || key.equals("filterType", ignoreCase = true) || key.equals("latitude", ignoreCase = true)
                        || key.equals("longitude", ignoreCase = true) || key.equals("selectedIdValue", ignoreCase = true)
                        || key.equals("light_icon", ignoreCase = true) || key.equals("dark_icon", ignoreCase = true))
                        continue
                    else { value = json.getString(key); break }
                }
                // Title and value are set before the emptiness check, but a Property with an empty
                // first value is never added, even when filterValue would fill it. Example:
                // {"filterName":"","filterValue":"3"} is dropped when filterName comes first.
                try { property.setTitle(key) } catch (e: Exception) {}
                try { property.setValue(value) } catch (e: Exception) {}
                if (!value.isEmpty()) {
                    if (json.has("icon"))          property.setIcon(json.getString("icon"))
                    if (json.has("filterName"))    property.setTitle(json.getString("filterName"))
                    if (json.has("filterValue"))   property.setValue(json.getString("filterValue"))
                    if (json.has("color"))         property.setColor(json.getString("color"))
                    if (json.has("filterId"))      property.setFilterId(json.getString("filterId"))
                    if (json.has("filterType"))    property.setFilterType(json.getString("filterType"))
                    if (json.has("selectedIdValue")) property.setSelectedIdValue(json.getString("selectedIdValue"))
                    if (json.has("latitude"))      property.setLatitude(json.getString("latitude"))
                    if (json.has("longitude"))     property.setLongitude(json.getString("longitude"))
                    if (json.has("light_icon"))    property.setLight_icon(json.getString("light_icon"))
                    if (json.has("dark_icon"))     property.setDark_icon(json.getString("dark_icon"))
                    properties.add(property)
                }
            }
        } catch (e: JSONException) { e.printStackTrace() }
        // One bad element ends the loop, and the properties read before it are returned.
        return properties
    }

    /**
     * Reads status and message into StatusMsgFromServer. It takes "statusMsg" and falls back to
     * "message" when statusMsg is missing or empty.
     */
    @JvmStatic
    fun parseStatusMessage(json: JSONObject?): StatusMsgFromServer {
        val statusResult = StatusMsgFromServer()
        try {
            // getInt makes "status" required: when it is missing or not numeric, the catch returns
            // a fresh StatusMsgFromServer.
            val statusCode   = json!!.getInt("status")
            var statusMessage = json.optString("statusMsg", "")
            if (TextUtils.isEmpty(statusMessage)) statusMessage = json.optString("message", "")
            // The raw status indexes one of six status constants; only the first three are handled.
            val statusResultCode = EnumOrdinals.values(6).getOrNull(statusCode)?.let { EnumOrdinals.ordinal(it) }
            // Only codes 0, 1 and 2 set fields. A status outside the list's index range makes the
            // lookup null, and that, like any other code, leaves the fresh object's defaults and
            // discards the message.
            when (statusResultCode) {
                0 -> { statusResult.status = 0; statusResult.message = statusMessage }
                1 -> { statusResult.status = 1; statusResult.message = statusMessage }
                2 -> { statusResult.status = 2; statusResult.message = statusMessage }
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return statusResult
    }

    /**
     * Copies status details without any code mapping: the raw status integer, the message, the
     * error type, the whats_app fields and the product id.
     */
    @JvmStatic
    fun parseStatusDetails(json: JSONObject?): StatusMsgFromServer {
        val statusResult = StatusMsgFromServer()
        try {
            if (json!!.has("status"))          statusResult.status  = json.getInt("status")
            if (json.has("statusMsg"))         statusResult.message = json.getString("statusMsg")
            // errorType defaults to "0" when the key is absent.
            statusResult.error_type     = json.optString("errorType", "0")
            if (json.has("whats_app"))         statusResult.whats_app = json.getString("whats_app")
            if (json.has("whats_app_number"))  statusResult.whats_app_number = json.getString("whats_app_number")
            // The statusMsg text goes into both message and statusMsg, so callers reading either
            // field see the same text.
            if (json.has("statusMsg"))         statusResult.statusMsg = json.getString("statusMsg")
            if (json.has("productId"))         statusResult.productId = json.getString("productId")
        } catch (e: JSONException) { e.printStackTrace() }
        return statusResult
    }

    /**
     * Returns the "statusMsg" text, or "" when the key is missing.
     */
    @JvmStatic
    fun parseStatusMsgText(json: JSONObject?): String {
        return try { json!!.getString("statusMsg") } catch (e: JSONException) { e.printStackTrace(); "" }
    }

    /**
     * A tolerant form of parseStatusMessage. optInt gives 0 for a missing or non-numeric status,
     * and the catch takes every exception, so even a null json reaches the mapping with status 0
     * and an empty message.
     */
    @JvmStatic
    fun parseStatusMessageOptional(json: JSONObject?): StatusMsgFromServer {
        val statusResult = StatusMsgFromServer()
        var statusCode = 0
        var statusMessage = ""
        try {
            statusCode  = json!!.optInt("status")
            statusMessage = json.optString("statusMsg", "")
            if (statusMessage.isEmpty()) statusMessage = json.optString("message", "")
        } catch (e: Exception) { e.printStackTrace() }
        // The raw status indexes one of six status constants; only the first three are handled.
        val statusResultCode = EnumOrdinals.values(6).getOrNull(statusCode)?.let { EnumOrdinals.ordinal(it) }
        // Uses the same 0, 1 and 2 mapping as parseStatusMessage; an unmapped code leaves the
        // defaults of the fresh object.
        when (statusResultCode) {
            0 -> { statusResult.status = 0; statusResult.message = statusMessage }
            1 -> { statusResult.status = 1; statusResult.message = statusMessage }
            2 -> { statusResult.status = 2; statusResult.message = statusMessage }
        }
        return statusResult
    }

    /**
     * Returns "status" as text; getString coerces a number, so 0 becomes "0". When the key is
     * missing the result is "1".
     */
    @JvmStatic
    fun parseStatusCode(json: JSONObject?): String {
        return try { json!!.getString("status") } catch (e: JSONException) { e.printStackTrace(); "1" }
    }

    /**
     * Uses the class-literal form of Gson because RegistrationModel needs no generic type. A
     * failure gives a fresh model rather than null.
     */
    @JvmStatic
    fun parseRegistrationModel(json: JSONObject): RegistrationModel {
        return try {
            Gson().fromJson(json.toString(), RegistrationModel::class.java)
        } catch (e: Exception) { RegistrationModel() }
    }

    /**
     * Maps the "cities" array with Gson. Every failure, a null json included, is swallowed and the
     * empty list is returned.
     */
    @JvmStatic
    fun parseCities(json: JSONObject?): List<CityChooserData> {
        var cities = ArrayList<CityChooserData>()
        try {
            val citiesSubArrayList = json!!.getJSONArray("cities")
            cities = Gson().fromJson(citiesSubArrayList.toString(),
                object : TypeToken<List<CityChooserData>>() {}.type)
        } catch (e: Exception) {}
        return cities
    }

    /**
     * Gson mapping of a renew response onto RenewResModal, with null on any failure.
     */
    @JvmStatic
    fun parseRenewResponse(json: JSONObject): RenewResModal? =
        try { Gson().fromJson(json.toString(), object : TypeToken<RenewResModal>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Builds CompanyCategory items. Each of the four keys is read in its own try, so a missing key
     * is logged and leaves only that field unset; "categoryCompanyImage" feeds the companies
     * category image.
     */
    @JvmStatic
    fun parseCompanyCategories(array: JSONArray?): ArrayList<CompanyCategory> {
        val companyCategories = ArrayList<CompanyCategory>()
        try {
            for (i in 0 until array!!.length()) {
                val category  = CompanyCategory()
                val json      = array.getJSONObject(i)
                try { category.setCategoryId(json.getString("categoryId")) }           catch (e: JSONException) { e.printStackTrace() }
                try { category.setCategoryName(json.getString("categoryName")) }       catch (e: JSONException) { e.printStackTrace() }
                try { category.setProductMainImage(json.getString("productMainImage")) } catch (e: JSONException) { e.printStackTrace() }
                try { category.setCompaniesCategoryImage(json.getString("categoryCompanyImage")) } catch (e: JSONException) { e.printStackTrace() }
                // Every element that is an object is added, even one missing all four keys. A
                // non-object element ends the loop through the outer catch.
                companyCategories.add(category)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return companyCategories
    }

    /**
     * Behaves like parseCategoryUserPackageResponse: a failed mapping is logged under "TAG" and a
     * fresh ReportReasonResponse is returned.
     */
    @JvmStatic
    fun parseReportReasonResponse(jsonObject: JSONObject): ReportReasonResponse {
        var model = ReportReasonResponse()
        try { model = Gson().fromJson(jsonObject.toString(), object : TypeToken<ReportReasonResponse>() {}.type) }
        catch (e: Exception) { val tag = "TAG"; val body = "Error : ${e.localizedMessage}"; if (!ParserLogConfig.logsDisabled){ Log.d(tag, body)} }
        return model
    }

    /**
     * Reads featured company entries. userId uses getLong, so unlike optLong a non-numeric value
     * throws and ends the loop with the entries read so far.
     */
    @JvmStatic
    fun parseFeatureAds(jsonArray: JSONArray): ArrayList<FeatureAd> {
        val featureAds = ArrayList<FeatureAd>()
        try {
            for (i in 0 until jsonArray.length()) {
                val model = FeatureAd()
                val json  = jsonArray.getJSONObject(i)
                if (json.has("companyProfileNumber"))   model.setCompanyProfileNumber(json.getString("companyProfileNumber"))
                if (json.has("userId"))                  model.setUserId(json.getLong("userId"))
                if (json.has("companyFeaturedImage"))   model.setCompanyFeaturedImage(json.getString("companyFeaturedImage"))
                if (json.has("url"))                     model.setUrl(json.getString("url"))
                featureAds.add(model)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return featureAds
    }

    /**
     * Gson mapping onto RepostPackageResponse, with null on any failure.
     */
    @JvmStatic
    fun parseRepostPackageResponse(json: JSONObject): RepostPackageResponse? =
        try { Gson().fromJson(json.toString(), object : TypeToken<RepostPackageResponse>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Reads list values stored as the text of a JSON array into FilterItems. The chosen display
     * name goes into filterListValuesNameEnglish: the English name when currentLanguageEnglish is
     * true, the Arabic name otherwise.
     */
    @JvmStatic
    fun parseFilterItems(filterListValues: String?, currentLanguageEnglish: Boolean): ArrayList<FilterItem> {
        val filterItems = ArrayList<FilterItem>()
        try {
            // A null or empty string returns the empty list before any parsing.
            if (TextUtils.isEmpty(filterListValues)) return filterItems
            // Malformed text throws JSONException here, which also yields the empty list.
            val json = JSONArray(filterListValues)
            for (i in 0 until json.length()) {
                val `object`  = json.getJSONObject(i)
                val filterItem = FilterItem()
                if (`object`.has("filterListValuesId")) filterItem.filterListValuesId = `object`.getString("filterListValuesId")
                // The check passes when either name key exists, but only the selected language's
                // key is read. An element carrying only the other language's name therefore throws
                // and ends the loop, keeping the items already added.
                if (`object`.has("filterListValuesNameEnglish") || `object`.has("filterListValuesNameArabic")) {
                    if (currentLanguageEnglish) filterItem.filterListValuesNameEnglish = `object`.getString("filterListValuesNameEnglish")
                    else                        filterItem.filterListValuesNameEnglish = `object`.getString("filterListValuesNameArabic")
                }
                if (`object`.has("filterListValuesImage")) filterItem.filterListValuesImage = `object`.getString("filterListValuesImage")
                filterItems.add(filterItem)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return filterItems
    }

    /**
     * Reads the "mzad" object. It returns the "android" integer, or "androis" when only that key
     * exists, or 1, and also stores three strings from the same object through
     * SharedPreferencesHelper.
     */
    @JvmStatic
    fun parseVersionAndSecurityKeys(json: JSONObject): Int {
        // 1 is returned when "mzad" is missing or the version cannot be read as an integer.
        var androidVersion = 1
        try {
            val versionObject = json.getJSONObject("mzad")
            androidVersion = if (versionObject.has("android")) versionObject.getInt("android")
            else if (versionObject.has("androis")) versionObject.getInt("androis") else 1
            // optString yields an empty string for a missing key, so a response without these keys
            // overwrites the stored values with empty text.
            val securityKey    = versionObject.optString("securityKey")
            val registerKey    = versionObject.optString("registerkey")
            val securityEnable = versionObject.optString("securityEnable")
            // These writes happen only after the version has been read. A JSONException from the
            // version lookup skips them and leaves the earlier stored values in place.
            SharedPreferencesHelper.getInstance().setString("securityKey", securityKey)
            SharedPreferencesHelper.getInstance().setString("registerkey", registerKey)
            SharedPreferencesHelper.getInstance().setString("securityEnable", securityEnable)
        } catch (e: JSONException) { e.printStackTrace() }
        return androidVersion
    }

    /**
     * Reads the plan categories saved as JSON text under "YemenPlanCategories" and returns their
     * categoryId values in stored order. With nothing stored, or with text that cannot be parsed,
     * it returns an empty list. parseServerResultProduct uses these ids to tag products.
     */
    @JvmStatic
    fun loadYemenPlanCategoryIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        val planCategory = SharedPreferencesHelper.getInstance().getString("YemenPlanCategories", null)
        if (planCategory != null) {
            try {
                // The stored text must be an object with a "categories" array, the shape
                // parsePlanCategoryList expects.
                val yemenPlanCategories = parsePlanCategoryList(JSONObject(planCategory))
                if (!yemenPlanCategories.isEmpty()) {
                    for (i in 0 until yemenPlanCategories.size)
                        ids.add(yemenPlanCategories[i].categoryId)
                }
            } catch (e: JSONException) { e.printStackTrace() }
        }
        return ids
    }

    @JvmStatic
    fun checkMzadJson(json: JSONObject) {
        try {
            // A missing "mzad" object throws JSONException here, which is caught and logged below.
            val result = json.getJSONObject("mzad")
            val test   = Gson().fromJson<Any>(result.toString(), object : TypeToken<Any>() {}.type)
            if (test != null) throw ClassCastException()
        } catch (e: JSONException) { e.printStackTrace() }
    }

    /**
     * Parses a report response string. Gson returns null for a null string, and any exception is
     * logged and turned into null.
     */
    @JvmStatic
    fun parseReportResponse(response: String?): ReportResponseModel? =
        try { Gson().fromJson(response, object : TypeToken<ReportResponseModel>() {}.type) }
        catch (e: Exception) { e.printStackTrace(); null }

    /**
     * Logs under "BannerResult" and returns null on failure; parseBannerUpload, parseBannerPlan
     * and parseBannerPlanPurchase follow the same pattern.
     */
    @JvmStatic
    fun parseSingleBannerPlan(jsonObject: JSONObject): SingleBannerPlan? {
        try { return Gson().fromJson(jsonObject.toString(), object : TypeToken<SingleBannerPlan>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("BannerResult", "Error -->${e.message}")
        }
        return null
    }

    /**
     * Gson mapping onto AccountSummary, with null on any failure.
     */
    @JvmStatic
    fun parseAccountSummary(json: JSONObject): AccountSummary? =
        try { Gson().fromJson(json.toString(), object : TypeToken<AccountSummary>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Builds one CategorySortByFilters per category. A missing "filters" array or a non-object element
     * ends parsing silently and returns what was collected so far.
     */
    @JvmStatic
    fun parseSortByFilters(jsonObject: JSONObject, englishLang: Boolean): ArrayList<CategorySortByFilters> {
        // Each category gets its id, a display name chosen by englishLang, and its list of filter
        // items.
        val sortByFilters = ArrayList<CategorySortByFilters>()
        try {
            val listJsonArray = jsonObject.getJSONArray("filters")
            for (k in 0 until listJsonArray.length()) {
                val jsonObject1       = listJsonArray.getJSONObject(k)
                val sortByFilter      = CategorySortByFilters()
                // These two reads swallow their own errors, so a category without an id or a name
                // is still added with those fields unset.
                try { sortByFilter.categoryId = jsonObject1.getString("categoryId") } catch (e: Exception) {}
                try { sortByFilter.categoryNameEnglish = if (englishLang) jsonObject1.getString("categoryNameEnglish") else jsonObject1.getString("categoryNameArabic") } catch (e: Exception) {}
                val sortByFilterList  = ArrayList<SortByFilterItem>()
                // The inner try keeps a category even when its "categoryFilters" array is missing
                // or breaks partway. Items read before the failure are kept, and the next category
                // is still parsed.
                try {
                    val jsonArray = jsonObject1.getJSONArray("categoryFilters")
                    for (j in 0 until jsonArray.length()) {
                        val json = jsonArray.getJSONObject(j)
                        val item = SortByFilterItem()
                        if (json.has("filterType"))           item.setFilterType(json.getString("filterType"))
                        if (json.has("isSort"))               item.setIsSort(json.optInt("isSort", 0))
                        if (json.has("filterId"))             item.setFilterId(json.getString("filterId"))
                        if (json.has("filterName"))           item.setFilterName(json.getString("filterName"))
                        // The language choice used throughout: the check tests the English key,
                        // and englishLang decides whether the English or the Arabic key is read.
                        // Example: with englishLang false and filterTitleEnglish present,
                        // filterTitleArabic is read, and if that key is absent the read throws and
                        // ends this category's item loop.
                        if (json.has("filterTitleEnglish"))   item.setFilterTitleEnglish(if (englishLang) json.getString("filterTitleEnglish") else json.getString("filterTitleArabic"))
                        if (json.has("filterHintEnglish"))    item.setFilterHintEnglish(if (englishLang) json.getString("filterHintEnglish") else json.getString("filterHintArabic"))
                        if (json.has("isHasSecondLevel"))     item.setIsHasSecondLevel(json.getString("isHasSecondLevel"))
                        if (json.has("filterSecondLevelId"))  item.setFilterSecondLevelId(json.getString("filterSecondLevelId"))
                        if (json.has("filterThirdLevelId"))   item.setFilterThirdLevelId(json.getString("filterThirdLevelId"))
                        if (json.has("filterSecondLevelName"))item.setFilterSecondLevelName(json.getString("filterSecondLevelName"))
                        if (json.has("filterThirdLevelName")) item.setFilterThirdLevelName(json.getString("filterThirdLevelName"))
                        if (json.has("filterSecondFieldHintEnglish")) item.setFilterSecondFieldHintEnglish(if (englishLang) json.getString("filterSecondFieldHintEnglish") else json.getString("filterSecondFieldHintArabic"))
                        if (json.has("filterListType"))       item.setFilterListType(json.getString("filterListType"))
                        if (json.has("filterSecondLevelListTypes")) item.setFilterSecondLevelListType(json.getString("filterSecondLevelListTypes"))
                        if (json.has("filterThirdLevelListTypes"))  item.setFilterThirdLevelListTypes(json.getString("filterThirdLevelListTypes"))
                        // filterSecondLevelListValue and the plural filterSecondLevelListValues
                        // feed the same setter. The plural is read later, so it wins when both
                        // keys are present.
                        if (json.has("filterSecondLevelListValue")) item.setFilterSecondLevelListValue(json.getString("filterSecondLevelListValue"))
                        if (json.has("filterSecondFieldId"))  item.setFilterSecondFieldId(json.getString("filterSecondFieldId"))
                        if (json.has("filterSecondLevelTitleEnglish")) item.setFilterSecondLevelTitleEnglish(if (englishLang) json.getString("filterSecondLevelTitleEnglish") else json.getString("filterSecondLevelTitleArabic"))
                        if (json.has("filterThirdLevelTitleEnglish"))  item.setFilterThirdLevelTitleEnglish(if (englishLang) json.getString("filterThirdLevelTitleEnglish") else json.getString("filterThirdLevelTitleArabic"))
                        if (json.has("filterSecondLevelHintEnglish"))  item.setFilterSecondLevelHintEnglish(if (englishLang) json.getString("filterSecondLevelHintEnglish") else json.getString("filterSecondLevelHintArabic"))
                        if (json.has("filterThirdLevelHintEnglish"))   item.setFilterThirdLevelHintEnglish(if (englishLang) json.getString("filterThirdLevelHintEnglish") else json.getString("filterThirdLevelHintArabic"))
                        if (json.has("filterSecondLevelListValues"))   item.setFilterSecondLevelListValue(json.getString("filterSecondLevelListValues"))
                        if (json.has("filterThirdLevelListValues"))    item.setFilterThirdLevelListValues(json.getString("filterThirdLevelListValues"))
                        // filterListValues is stored twice: as raw text here and, further down, as
                        // FilterItem objects built by parseFilterItems with the same language
                        // choice.
                        if (json.has("filterListValues"))     item.setFilterListValues(json.getString("filterListValues"))
                        if (json.has("filterErrorMsg"))       item.setFilterErrorMsg(if (englishLang) json.getString("filterErrorMsg") else json.getString("filterErrorMsgAr"))
                        if (json.has("filterSecondLevelErrorMsg")) item.setFilterSecondLevelErrorMsg(if (englishLang) json.getString("filterSecondLevelErrorMsg") else json.getString("filterSecondLevelErrorMsgAr"))
                        if (json.has("filterThirdLevelErrorMsg"))  item.setFilterThirdLevelErrorMsg(if (englishLang) json.getString("filterThirdLevelErrorMsg") else json.getString("filterThirdLevelErrorMsgAr"))
                        if (json.has("filterSubtitle"))       item.setFilterSubtitle(if (englishLang) json.getString("filterSubtitle") else json.getString("filterSubtitleAr"))
                        if (json.has("filterTextFieldType"))  item.setFilterTextFieldType(json.getString("filterTextFieldType"))
                        if (json.has("filterSecondTextFieldType")) item.setFilterSecondTextFieldType(json.getString("filterSecondTextFieldType"))
                        if (json.has("optional"))             item.setOptional(json.getString("optional"))
                        if (json.has("filterListValues"))     item.setFilterItems(parseFilterItems(json.getString("filterListValues"), englishLang))
                        if (json.has("filterAge"))            item.setFilterAge(json.getString("filterAge"))
                        if (json.has("mainFilter"))           item.setMainFilter(json.getString("mainFilter"))
                        if (json.has("filterLatId"))          item.setFilterLatitude(json.getString("filterLatId"))
                        if (json.has("filterLongId"))         item.setFilterLongitude(json.getString("filterLongId"))
                        if (json.has("multiple"))             item.setMultiple(json.getString("multiple"))
                        // displayType is read as an integer, so non-numeric text throws and ends
                        // the item loop.
                        if (json.has("displayType"))          item.setDisplayType(json.getInt("displayType"))
                        if (json.has("minValue"))             item.setMinValue(json.getString("minValue"))
                        if (json.has("maxValue"))             item.setMaxValue(json.getString("maxValue"))
                        sortByFilterList.add(item)
                    }
                } catch (e: Exception) { e.printStackTrace() }
                // Set after the inner try, so each category always gets a list, which is empty
                // when its filters failed at the first item.
                sortByFilter.setSortByFilterItems(sortByFilterList)
                sortByFilters.add(sortByFilter)
            }
        } catch (e: Exception) {}
        return sortByFilters
    }

    /**
     * Same Gson mapping onto CommonModel as parseCommonModel, with null on failure.
     */
    @JvmStatic
    fun parseCommonMessageModel(jsonObject: JSONObject): CommonModel? =
        try { Gson().fromJson(jsonObject.toString(), object : TypeToken<CommonModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Parses the "subCategories" array from a JSON array node.
     */
    @JvmStatic
    fun parseSubCategories(catArray: JSONArray): ArrayList<SubCategory> {
        // Every subcategory element must carry subcategoryId as numeric text, subcategoryName and
        // subCategoryImage. No try surrounds these reads, so a missing key or non-numeric id
        // throws to the caller; parseCategories catches that and stops its whole category list.
        val subCategoryIdList = ArrayList<SubCategory>()
        for (j in 0 until catArray.length()) {
            val subcategoryData = catArray.getJSONObject(j)
            val subCats         = SubCategory()
            subCats.setCatId(Integer.parseInt(subcategoryData.getString("subcategoryId")))
            subCats.setCatName(subcategoryData.getString("subcategoryName"))
            subCats.setCatImgUrl(subcategoryData.getString("subCategoryImage"))
            // These optional fields default to "" or 0 when their keys are absent.
            subCats.setLongImgUrl(
                if (subcategoryData.has("subsubCategoryImageLongWidth"))
                    subcategoryData.getString("subsubCategoryImageLongWidth") else "")
            subCats.setProductWebsiteUrl(
                if (subcategoryData.has("productWebsiteUrl"))
                    subcategoryData.getString("productWebsiteUrl") else "")
            subCats.setProductID(
                if (subcategoryData.has("productID"))
                    subcategoryData.getString("productID") else "")
            subCats.setIsSimpleView(
                if (subcategoryData.has("isSimpleView"))
                    subcategoryData.getInt("isSimpleView") else 0)
            // When "subsubCategories" is missing, or parsing it throws any exception, the list is
            // set to null rather than to an empty list. Example: a non-numeric subsubsubCategoryId
            // raises NumberFormatException in parseSubSubSubCategories; neither that method nor
            // parseSubSubCategories catches it, so it lands here and the whole sub-sub list
            // becomes null.
            try {
                subCats.setSubSubCategoryList(parseSubSubCategories(subcategoryData.getJSONArray("subsubCategories")))
            } catch (e: Exception) {
                subCats.setSubSubCategoryList(null)
            }
            if (subcategoryData.has("countOfProducts"))
                subCats.setCountOfProducts(subcategoryData.getString("countOfProducts"))
            subCategoryIdList.add(subCats)
        }
        return subCategoryIdList
    }

    /**
     * Builds the category tree from "categories". Each Category gets its required fields, its
     * advertise types and its subcategories, which in turn carry the sub-sub and sub-sub-sub
     * levels.
     */
    @JvmStatic
    fun parseCategories(json: JSONObject): ArrayList<Category> {
        val categoriesList = ArrayList<Category>()
        // One catch covers the whole loop and takes every exception. The first category with a
        // missing required key or a non-numeric id ends parsing, and the categories built before
        // it are returned.
        try {
            val catArray = json.getJSONArray("categories")
            for (i in 0 until catArray.length()) {
                val catData = catArray.getJSONObject(i)
                val cat     = Category()
                cat.setCatId(Integer.parseInt(catData.getString("categoryId")))
                cat.setAllDataIncluded(catData.optInt("allDataIncluded", 0))
                cat.setCatName(catData.getString("categoryName"))
                // categoryType defaults to "1" when the key is absent.
                if (catData.has("categoryType")) cat.setCategoryType(catData.getString("categoryType"))
                else                             cat.setCategoryType("1")
                cat.setCatImgUrl(catData.getString("categorySmallImage"))
                // categoryAdvertiseTypes is required and read in the categoryAdvertiseType* key
                // form; subCategoryAdvertiseTypes is optional.
                cat.setCategoryAdvertiseTypes(
                    parseCategoryAdvertiseTypes(catData.getJSONArray("categoryAdvertiseTypes")))
                if (catData.has("subCategoryAdvertiseTypes")) {
                    cat.setSubCategoryAdvertiseTypes(
                        parseSubCategoryAdvertiseTypes(catData.getJSONArray("subCategoryAdvertiseTypes")))
                }
                cat.setSubCategoryIdList(parseSubCategories(catData.getJSONArray("subCategories")))
                categoriesList.add(cat)
            }
        } catch (e: Exception) { e.printStackTrace() }
        return categoriesList
    }

    /**
     * Reads advertise types for subcategories. Every element yields one object: a JSONException
     * leaves it partly filled but it is still added, so the output has the same length as the
     * input.
     */
    @JvmStatic
    fun parseSubCategoryAdvertiseTypes(array: JSONArray): ArrayList<SubCategoryAdvertiseType> {
        val categoryAdvertiseTypes = ArrayList<SubCategoryAdvertiseType>()
        for (i in 0 until array.length()) {
            val categoryAdvertiseType = SubCategoryAdvertiseType()
            try {
                val jsonObject = array.getJSONObject(i)
                if (jsonObject.has("categoryAdvertiseTypeId"))
                    categoryAdvertiseType.setCategoryAdvertiseTypeId(jsonObject.getString("categoryAdvertiseTypeId"))
                if (jsonObject.has("categoryAdvertiseTypeName"))
                    categoryAdvertiseType.setCategoryAdvertiseTypeName(jsonObject.getString("categoryAdvertiseTypeName"))
                if (jsonObject.has("categoryAdvertiseTypePriceWithComma"))
                    categoryAdvertiseType.setCategoryAdvertiseTypePriceWithComma(jsonObject.getInt("categoryAdvertiseTypePriceWithComma"))
                if (jsonObject.has("categoryAdvertiseTypeDefaultView"))
                    categoryAdvertiseType.setCategoryAdvertiseTypeDefaultView(jsonObject.getString("categoryAdvertiseTypeDefaultView"))
                if (jsonObject.has("adTypeDisplayName"))
                    categoryAdvertiseType.setAdTypeDisplayName(jsonObject.getString("adTypeDisplayName"))
                if (jsonObject.has("icon"))
                    categoryAdvertiseType.setIcon(jsonObject.getString("icon"))
                if (jsonObject.has("clickType"))
                    categoryAdvertiseType.setClickType(jsonObject.getString("clickType"))
            } catch (e: JSONException) { e.printStackTrace() }
            categoryAdvertiseTypes.add(categoryAdvertiseType)
        }
        return categoryAdvertiseTypes
    }

    /**
     * Gson mapping onto BankDetailModel, with null on any failure.
     */
    @JvmStatic
    fun parseBankDetails(json: JSONObject): BankDetailModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<BankDetailModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Parses the "subsubCategories" array from a JSON array node.
     */
    @JvmStatic
    fun parseSubSubCategories(subCatArray: JSONArray): ArrayList<Category> {
        // Each element produces one Category even on a JSONException. The catch logs the message
        // when logging is enabled, and the partly filled Category is still added.
        val subSubCategoryList = ArrayList<Category>()
        for (k in 0 until subCatArray.length()) {
            val subSubData = Category()
            try {
                val subSubCatData = subCatArray.getJSONObject(k)
                // The deeper level is parsed first, so a failure in the id or name reads below
                // still leaves the sub-sub-sub list attached.
                if (subSubCatData.has("subsubsubCategories")) {
                    subSubData.setSubSubSubCategoryIdList(
                        parseSubSubSubCategories(subSubCatData.getJSONArray("subsubsubCategories")))
                }
                // getInt reads this id directly, where the other levels use Integer.parseInt on
                // the string form; both accept numeric text.
                subSubData.setCatId(subSubCatData.getInt("subsubCategoryId"))
                subSubData.setAllDataIncluded(subSubCatData.optInt("allDataIncluded", 0))
                subSubData.setCatName(subSubCatData.getString("subsubCategoryName"))
                if (subSubCatData.has("subsubCategoryImage"))
                    subSubData.setCatImgUrl(subSubCatData.getString("subsubCategoryImage"))
            } catch (e: JSONException) {
                val TAG     = "parseSubSubCategoryData: "
                val message = e.message
                if (!ParserLogConfig.logsDisabled) Log.d(TAG, "$message")
            }
            subSubCategoryList.add(subSubData)
        }
        return subSubCategoryList
    }

    /**
     * Parses each banner object with parseBanner. Only a non-object element is skipped, so the
     * output can be shorter than the input.
     */
    @JvmStatic
    fun parseBanners(array: JSONArray): ArrayList<Banners> {
        val banners = ArrayList<Banners>()
        for (i in 0 until array.length()) {
            try {
                val jsonObject = array.getJSONObject(i)
                banners.add(parseBanner(jsonObject))
            } catch (e: JSONException) { e.printStackTrace() }
        }
        return banners
    }

    /**
     * Parses the "subsubsubCategories" array from a JSON array node.
     */
    @JvmStatic
    fun parseSubSubSubCategories(subSubCatArray: JSONArray): ArrayList<Category> {
        // Same shape as parseSubSubCategories, one level down. The id goes through
        // Integer.parseInt, whose NumberFormatException is not a JSONException and so passes up to
        // the callers.
        val subSubSubCategoryList = ArrayList<Category>()
        for (m in 0 until subSubCatArray.length()) {
            val subsubsubData = Category()
            try {
                val subSubSubCatData = subSubCatArray.getJSONObject(m)
                subsubsubData.setCatId(Integer.parseInt(subSubSubCatData.getString("subsubsubCategoryId")))
                subsubsubData.setAllDataIncluded(subSubSubCatData.optInt("allDataIncluded", 0))
                subsubsubData.setCatName(subSubSubCatData.getString("subsubsubCategoryName"))
                if (subSubSubCatData.has("subsubsubCategoryImage"))
                    subsubsubData.setCatImgUrl(subSubSubCatData.getString("subsubsubCategoryImage"))
            } catch (e: JSONException) {
                val TAG     = "parseSubSubSubCategoryData: "
                val message = e.message
                if (!ParserLogConfig.logsDisabled) Log.d(TAG, "$message")
            }
            subSubSubCategoryList.add(subsubsubData)
        }
        return subSubSubCategoryList
    }

    /**
     * Copies the banner keys that are present, storing both phone and tablet images, unlike
     * parseCategoryGroups, which picks one by column count. The single try means a wrong-typed
     * value, such as a non-numeric clickType, stops reading there and returns the banner with only
     * the earlier fields.
     */
    @JvmStatic
    fun parseBanner(pos: JSONObject): Banners {
        val model = Banners()
        try {
            if (pos.has("id"))                model.setId(pos.getString("id"))
            if (pos.has("isAd"))              model.setIsAd(pos.getString("isAd"))
            if (pos.has("isInternal"))        model.setIsInternal(pos.getString("isInternal"))
            if (pos.has("productId"))         model.setProductId(pos.getString("productId"))
            if (pos.has("isSimpleView"))      model.setIsSimpleView(pos.getInt("isSimpleView"))
            if (pos.has("categoryId"))        model.setCategoryId(pos.getString("categoryId"))
            if (pos.has("productWebsiteUrl")) model.setProductWebsiteUrl(pos.getString("productWebsiteUrl"))
            if (pos.has("bannerVideo"))       model.setBannerVideo(pos.getString("bannerVideo"))
            if (pos.has("mainType"))          model.setMainType(pos.getString("mainType"))
            if (pos.has("clickType"))         model.setClickType(pos.getInt("clickType"))
            if (pos.has("likeCount"))         model.setLikeCount(pos.getString("likeCount"))
            if (pos.has("commentCount"))      model.setCommentCount(pos.getString("commentCount"))
            // bannerName is stored as the category name.
            if (pos.has("bannerName"))        model.setCategoryName(pos.getString("bannerName"))
            if (pos.has("userNumber"))        model.setUserNumber(pos.getString("userNumber"))
            if (pos.has("userId"))            model.setUserId(pos.getLong("userId"))
            if (pos.has("bannerImage"))       model.setBannerImage(pos.getString("bannerImage"))
            if (pos.has("tabletImage"))       model.setTabletImage(pos.getString("tabletImage"))
            if (pos.has("bannerImageLow"))    model.setBannerImageLow(pos.getString("bannerImageLow"))
            if (pos.has("tabletImageLow"))    model.setTabletImageLow(pos.getString("tabletImageLow"))
        } catch (e: JSONException) { e.printStackTrace() }
        return model
    }

    /**
     * Copies token response fields. Success fields (token type, expiry, access and refresh tokens)
     * and error fields are both read, so the caller decides from what is set. A wrong-typed value
     * ends reading at that key.
     */
    @JvmStatic
    fun parseToken(response: JSONObject): Token {
        val tokenModel = Token()
        try {
            if (response.has("token_type"))         tokenModel.setToken_type(response.getString("token_type"))
            // expires_in and user_id use getLong and status uses getInt. Numeric strings are
            // coerced; other text throws.
            if (response.has("expires_in"))         tokenModel.setExpires_in(response.getLong("expires_in"))
            if (response.has("access_token"))       tokenModel.setAccess_token(response.getString("access_token"))
            if (response.has("refresh_token"))      tokenModel.setRefresh_token(response.getString("refresh_token"))
            if (response.has("error"))              tokenModel.setError(response.getString("error"))
            if (response.has("message"))            tokenModel.setMessage(response.getString("message"))
            if (response.has("user_id"))            tokenModel.setUserId(response.getLong("user_id"))
            if (response.has("error_description"))  tokenModel.setError_description(response.getString("error_description"))
            if (response.has("error_message"))      tokenModel.setError_message(response.getString("error_message"))
            if (response.has("status"))             tokenModel.setStatus(response.getInt("status"))
        } catch (e: JSONException) { e.printStackTrace() }
        return tokenModel
    }

    /**
     * A null jsonObject fails at the !! inside the try. Like a mapping failure, it is logged under
     * "CategoryBannerPlan::" and gives null.
     */
    @JvmStatic
    fun parseCategoryBannerPlan(jsonObject: JSONObject?): BannerPlan? {
        try { return Gson().fromJson(jsonObject!!.toString(), object : TypeToken<BannerPlan>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("CategoryBannerPlan::", "CatException : ${e.message}")
        }
        return null
    }

    @JvmStatic
    fun parseBannerUpload(jsonObject: JSONObject?): BannerUpload? {
        try { return Gson().fromJson(jsonObject!!.toString(), object : TypeToken<BannerUpload>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("BannerResult", "Error -->${e.message}")
        }
        return null
    }

    /**
     * Returns the parsed "banners" array, or the empty list created here when the key is missing.
     */
    @JvmStatic
    fun parseBannerList(json: JSONObject): ArrayList<Banners> {
        var bannersList = ArrayList<Banners>()
        try {
            if (json.has("banners")) bannersList = parseBanners(json.getJSONArray("banners"))
        } catch (e: JSONException) { e.printStackTrace() }
        // parseBanners skips bad elements itself, so the catch here only matters when "banners" is
        // not an array.
        return bannersList
    }

    @JvmStatic
    fun parseBannerPlan(jsonObject: JSONObject?): BannerPlan? {
        try { return Gson().fromJson(jsonObject!!.toString(), object : TypeToken<BannerPlan>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("BannerResult", "Error -->${e.message}")
        }
        return null
    }

    /**
     * Bid variant of parseProperties. The first key outside the skip list gives title and value,
     * with no filterName or filterValue override, and entries with empty values are dropped.
     * Example: {"color":"red","Rooms":"3"} gives title "Rooms", value "3" and color "red".
     */
    @JvmStatic
    fun parseBidProperties(array: JSONArray): ArrayList<BidDetail.Property> {
        val properties = ArrayList<BidDetail.Property>()
        try {
            for (i in 0 until array.length()) {
                val json     = array.getJSONObject(i)
                val iterator = json.keys()
                val property = BidDetail.Property()
                var key      = ""
                var value    = ""
                while (iterator.hasNext()) {
                    key = iterator.next()
                    // Here color is skipped while light_icon and dark_icon are not, the reverse of
                    // parseProperties for those keys.
                    if (key.equals("color", ignoreCase = true) || key.equals("icon", ignoreCase = true)
                        || key.equals("filterId", ignoreCase = true) || key.equals("filterType", ignoreCase = true)
                        || key.equals("latitude", ignoreCase = true) || key.equals("longitude", ignoreCase = true)
                        || key.equals("selectedIdValue", ignoreCase = true))
                        continue
                    else { value = json.getString(key); break }
                }
                try { property.title = key } catch (e: Exception) {}
                try { property.value = value } catch (e: Exception) {}
                if (!value.isEmpty()) {
                    if (json.has("icon"))          property.icon = json.getString("icon")
                    if (json.has("color"))         property.color = json.getString("color")
                    if (json.has("filterId"))      property.filterId = json.getString("filterId")
                    if (json.has("filterType"))    property.filterType = json.getString("filterType")
                    if (json.has("selectedIdValue")) property.selectedIdValue = json.getString("selectedIdValue")
                    if (json.has("latitude"))      property.latitude = json.getString("latitude")
                    if (json.has("longitude"))     property.longitude = json.getString("longitude")
                    properties.add(property)
                }
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return properties
    }

    /**
     * Reads the paid packages response: status and message, then each package with its
     * per-category quotas and, where given, the ads already placed, each parsed by parseProduct.
     */
    @JvmStatic
    fun parsePaidPackages(data: JSONObject): PaidPackagesModel {
        val paidPackagesModel = PaidPackagesModel()
        // All reads share one try, so a single failure ends the whole parse, for example a
        // category entry lacking submittedAdsCount. setData then never runs, and the model keeps
        // its own default data.
        try {
            if (data.has("status"))  paidPackagesModel.setStatus(data.getString("status"))
            if (data.has("message")) paidPackagesModel.setMessage(data.getString("message"))
            if (data.has("data")) {
                val packageList = ArrayList<PaidPackagesModel.PackageData>()
                val dataArray   = data.getJSONArray("data")
                for (i in 0 until dataArray.length()) {
                    val json        = dataArray.getJSONObject(i)
                    val packageData = PaidPackagesModel.PackageData()
                    if (json.has("id"))               packageData.setId(json.getString("id"))
                    if (json.has("title"))            packageData.setTitle(json.getString("title"))
                    if (json.has("allowesAdsCount"))  packageData.setAllowesAdsCount(json.getString("allowesAdsCount"))
                    if (json.has("description"))      packageData.setDescription(json.getString("description"))
                    if (json.has("isPackageOutDate")) packageData.setIsPackageOutDate(json.getBoolean("isPackageOutDate"))
                    if (json.has("activeFrom"))       packageData.setActiveFrom(json.getString("activeFrom"))
                    if (json.has("activeTo"))         packageData.setActiveTo(json.getString("activeTo"))
                    if (json.has("user_package_id"))  packageData.setUser_package_id(json.getString("user_package_id"))
                    if (json.has("packageCost"))      packageData.setPackageCost(json.getString("packageCost"))
                    if (json.has("categoriesData")) {
                        val categoriesDataArray = json.getJSONArray("categoriesData")
                        val categoriesDataList  = ArrayList<PaidPackagesModel.CategoriesData>()
                        for (j in 0 until categoriesDataArray.length()) {
                            val data1   = PaidPackagesModel.CategoriesData()
                            val jsonObj = categoriesDataArray.getJSONObject(j)
                            // These four category keys are required; only adsData is optional.
                            data1.setCategoryId(jsonObj.getString("categoryId"))
                            data1.setCategoryName(jsonObj.getString("categoryName"))
                            data1.setAllowesAdsCount(jsonObj.getString("allowesAdsCount"))
                            data1.setSubmittedAdsCount(jsonObj.getString("submittedAdsCount"))
                            if (jsonObj.has("adsData")) {
                                val adData      = jsonObj.getJSONArray("adsData")
                                val productList = ArrayList<Product>()
                                // parseProduct returns a Product even after a JSONException in its
                                // fields, so each ad entry adds one item.
                                for (k in 0 until adData.length())
                                    productList.add(parseProduct(adData.getJSONObject(k)))
                                data1.setAdsData(productList)
                            }
                            categoriesDataList.add(data1)
                        }
                        packageData.setCategoriesData(categoriesDataList)
                    }
                    packageList.add(packageData)
                }
                // Set only after every package has been parsed.
                paidPackagesModel.setData(packageList)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return paidPackagesModel
    }

    /**
     * A null data becomes the text "null" through Kotlin's nullable toString. Gson reads that as
     * JSON null and returns null without an exception.
     */
    @JvmStatic
    fun parseBuyCategoryPackage(data: JSONObject?): BuyCategoryPackageResponse? =
        try { Gson().fromJson(data.toString(), object : TypeToken<BuyCategoryPackageResponse>() {}.type) }
        catch (e: Exception) { null }

    @JvmStatic
    fun parseBannerPlanPurchase(jsonObject: JSONObject?): BannerPlanPurchase? {
        try { return Gson().fromJson(jsonObject!!.toString(), object : TypeToken<BannerPlanPurchase>() {}.type) }
        catch (e: Exception) {
            if (!ParserLogConfig.logsDisabled) Log.d("BannerResult", "Error -->${e.message}")
        }
        return null
    }

    /**
     * Gson mapping onto CashDeatilsModel, with null on any failure.
     */
    @JvmStatic
    fun parseCashDetails(json: JSONObject): CashDeatilsModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CashDeatilsModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Parses a products array into a list of Category objects.
     */
    @JvmStatic
    fun parseCategoryList(categoryArray: JSONArray): ArrayList<Category> {
        // The try is per element, so a JSONException drops only that product. catId,
        // productFilterType and isHasChild are parsed from their string forms and need numeric
        // text.
        val categories = ArrayList<Category>()
        for (i in 0 until categoryArray.length()) {
            try {
                val categoryData = categoryArray.getJSONObject(i)
                val category     = Category()
                if (categoryData.has("productId"))
                    category.setCatId(Integer.parseInt(categoryData.getString("productId")))
                category.setAllDataIncluded(categoryData.optInt("allDataIncluded", 0))
                if (categoryData.has("isAllowToAdd"))     category.setIsAllowToAdd(categoryData.getInt("isAllowToAdd"))
                if (categoryData.has("productName"))      category.setCatName(categoryData.getString("productName"))
                if (categoryData.has("bidCategoryName"))  category.setBidCategoryName(categoryData.getString("bidCategoryName"))
                if (categoryData.has("categoryType"))     category.setCategoryType(categoryData.getString("categoryType"))
                if (categoryData.has("productFilterType"))category.setProductFilterType(Integer.parseInt(categoryData.getString("productFilterType")))
                if (categoryData.has("productMainImage")) category.setCatImgUrl(categoryData.getString("productMainImage"))
                if (categoryData.has("productSmallImage"))category.setCatSmallImg(categoryData.getString("productSmallImage"))
                if (categoryData.has("isHasChild"))       category.setIsHasChild(categoryData.getString("isHasChild").toInt())
                if (categoryData.has("categoryAdvertiseTypes"))
                    // Advertise types here use the alternative key form (id, default_view, name_en
                    // or name_ar) read by parseCategoryAdvertiseTypesAlt.
                    category.setCategoryAdvertiseTypes(parseCategoryAdvertiseTypesAlt(categoryData.getJSONArray("categoryAdvertiseTypes")))
                if (categoryData.has("isAd"))             category.setIsAd(categoryData.getString("isAd"))
                if (categoryData.has("countOfProducts"))  category.setCountOfProducts(categoryData.getString("countOfProducts"))
                if (categoryData.has("haveLocation"))     category.setHaveLocation(categoryData.getString("haveLocation"))
                if (categoryData.has("spanCount"))        category.setSpanCount(categoryData.getInt("spanCount"))
                if (categoryData.has("backgroundColor"))  category.setBackgroundColor(categoryData.getString("backgroundColor"))
                if (categoryData.has("isBannerFixed"))    category.setBannerFixed(categoryData.getString("isBannerFixed"))
                if (categoryData.has("monetaryValue"))    category.setMonetaryValue(categoryData.getString("monetaryValue"))
                if (categoryData.has("packagesErrorMessage"))  category.setPackagesErrorMessage(categoryData.getString("packagesErrorMessage"))
                if (categoryData.has("packageText"))       category.setPackageText(categoryData.getString("packageText"))
                if (categoryData.has("packageTag"))        category.setPackageTag(categoryData.getString("packageTag"))
                if (categoryData.has("showroomCatId"))     category.setShowroomCatId(categoryData.getString("showroomCatId"))
                if (categoryData.has("bidRedirectCatId"))  category.setBidRedirectId(categoryData.getString("bidRedirectCatId"))
                // categoryTags is taken as text (optString renders a nested object as its JSON
                // text) and mapped by Gson; empty text is skipped.
                if (categoryData.has("categoryTags")) {
                    val str = categoryData.optString("categoryTags", "")
                    if (!str.isEmpty())
                        category.setCategoryTags(Gson().fromJson(str, object : TypeToken<CategoryTags>() {}.type))
                }
                categories.add(category)
            } catch (e: JSONException) { e.printStackTrace() }
        }
        return categories
    }

    /**
     * Builds a CategoriesObject from banners and groups. Either key may be absent, leaving that
     * part unset.
     */
    @JvmStatic
    fun parseCategoriesObject(json: JSONObject): CategoriesObject {
        val categoriesObject = CategoriesObject()
        try {
            if (json.has("banners"))
                categoriesObject.setBanners(parseBanners(json.getJSONArray("banners")))
            if (json.has("groups"))
                // The whole response object is passed, not just "groups", because
                // parseCategoryGroups reads the update times from the top level.
                categoriesObject.setCategoryGroups(parseCategoryGroups(json))
        } catch (e: JSONException) { e.printStackTrace() }
        return categoriesObject
    }

    /**
     * Reads advertise types in the categoryAdvertiseType* key form. Each of the four fields has
     * its own try, so a missing key leaves just that field unset. Every element yields one object;
     * a non-object element leaves all four fields unset.
     */
    @JvmStatic
    fun parseCategoryAdvertiseTypes(array: JSONArray): ArrayList<CategoryAdvertiseType> {
        val categoryAdvertiseTypes = ArrayList<CategoryAdvertiseType>()
        for (i in 0 until array.length()) {
            val categoryAdvertiseType = CategoryAdvertiseType()
            try {
                val jsonObject = array.getJSONObject(i)
                try { categoryAdvertiseType.setCategoryAdvertiseTypeId(jsonObject.getString("categoryAdvertiseTypeId")) }
                catch (e: JSONException) { e.printStackTrace() }
                try { categoryAdvertiseType.setCategoryAdvertiseTypeName(jsonObject.getString("categoryAdvertiseTypeName")) }
                catch (e: JSONException) { e.printStackTrace() }
                try { categoryAdvertiseType.setCategoryAdvertiseTypePriceWithComma(jsonObject.getInt("categoryAdvertiseTypePriceWithComma")) }
                catch (e: JSONException) { e.printStackTrace() }
                try { categoryAdvertiseType.setCategoryAdvertiseTypeDefaultView(jsonObject.getString("categoryAdvertiseTypeDefaultView")) }
                catch (e: JSONException) { e.printStackTrace() }
            } catch (e: JSONException) { e.printStackTrace() }
            categoryAdvertiseTypes.add(categoryAdvertiseType)
        }
        return categoryAdvertiseTypes
    }

    /**
     * Alternative key form: id, default_view and a name chosen by the device locale. Example: with
     * a default locale language of "ar" the name comes from "name_ar"; with "en" or any other
     * language it comes from "name_en".
     */
    @JvmStatic
    fun parseCategoryAdvertiseTypesAlt(array: JSONArray): ArrayList<CategoryAdvertiseType> {
        val categoryAdvertiseTypes = ArrayList<CategoryAdvertiseType>()
        for (i in 0 until array.length()) {
            val categoryAdvertiseType = CategoryAdvertiseType()
            try {
                val jsonObject = array.getJSONObject(i)
                if (jsonObject.has("id"))         categoryAdvertiseType.setCategoryAdvertiseTypeId(jsonObject.getString("id"))
                if (jsonObject.has("default_view")) categoryAdvertiseType.setCategoryAdvertiseTypeDefaultView(jsonObject.getString("default_view"))
                if (jsonObject.has("categoryAdvertiseTypePriceWithComma")) categoryAdvertiseType.setCategoryAdvertiseTypePriceWithComma(jsonObject.getInt("categoryAdvertiseTypePriceWithComma"))
                var key = "name_en"
                if (Locale.getDefault().language == "ar") key = "name_ar"
                if (jsonObject.has(key)) categoryAdvertiseType.setCategoryAdvertiseTypeName(jsonObject.getString(key))
            } catch (e: JSONException) { e.printStackTrace() }
            // Added even after a failure, so the list length matches the input.
            categoryAdvertiseTypes.add(categoryAdvertiseType)
        }
        return categoryAdvertiseTypes
    }

    /**
     * Mapped with Gson. A null json becomes the text "null", so Gson returns null; any exception
     * also gives null.
     */
    @JvmStatic
    fun parseCategoryGeneralLimits(json: JSONObject?): CategoryGeneralLimitsModel? =
        try { Gson().fromJson(json.toString(), object : TypeToken<CategoryGeneralLimitsModel>() {}.type) }
        catch (e: Exception) { null }

    /**
     * Reads the grouped category response. Before touching the groups it records five update times
     * in SharedData and the full banner version in SharedPreferencesHelper. These values are read
     * first, so a missing one throws JSONException and the method returns no groups, leaving the
     * later values unchanged.
     */
    @JvmStatic
    fun parseCategoryGroups(json: JSONObject): ArrayList<CategoryGroup> {
        val groups = ArrayList<CategoryGroup>()
        try {
            SharedData.catLastUpdatedTime    = json.getString("lastUpdateTimeForCategories")
            // Four of the times, and the banner version, go through Integer.parseInt and must be
            // numeric text. catLastUpdatedTime above is kept as text.
            SharedData.currentlastUpdateTimeForCities     = Integer.parseInt(json.getString("lastUpdateTimeForCities"))
            SharedData.currentlastUpdateTimeForMotorList  = Integer.parseInt(json.getString("lastUpdateTimeForMotorsData"))
            SharedData.currentlastUpdateTimeForSortBy     = Integer.parseInt(json.getString("lastUpdateTimeForSortBy"))
            SharedData.currentlastUpdateTimeForCountryCodee = Integer.parseInt(json.getString("lastUpdateTimeForCountries"))
            SharedPreferencesHelper.getInstance().setInt("REMOTE_FULL_BANNER_VERSION",
                Integer.parseInt(json.getString("lastUpdateTimeForFullBanner")))
            // The groups array is logged with an empty tag, and only while logs are enabled. A
            // missing "groups" throws either in this log call or on the next line, before any
            // group is read.
            if (!ParserLogConfig.logsDisabled)
                Log.d("", "GROUPS --> ${json.getJSONArray("groups")}")
            val groupsArray = json.getJSONArray("groups")
            for (i in 0 until groupsArray.length()) {
                val group = CategoryGroup()
                // Per-group try: a group that fails partway is still added, with the fields read
                // before the failure.
                try {
                    val groupData = groupsArray.getJSONObject(i)
                    if (groupData.has("id"))           group.setId(groupData.getString("id"))
                    if (groupData.has("name"))         group.setName(groupData.getString("name"))
                    if (groupData.has("icon"))         group.setIcon(groupData.getString("icon"))
                    if (groupData.has("countOfProducts")) group.setCountOfProducts(groupData.getString("countOfProducts"))
                    // The products become the group's categories through parseCategoryList.
                    if (groupData.has("products"))     group.setCategories(parseCategoryList(groupData.getJSONArray("products")))
                    if (groupData.has("isAd"))         group.setIsAds(groupData.getString("isAd"))
                    if (groupData.has("isInternal"))   group.setIsInternal(groupData.getString("isInternal"))
                    if (groupData.has("likeCount"))    group.setLikeCount(groupData.getString("likeCount"))
                    if (groupData.has("commentCount")) group.setCommentCount(groupData.getString("commentCount"))
                    if (groupData.has("bannerName"))   group.setCategoryName(groupData.getString("bannerName"))
                    // Same phone or tablet choice as parseProduct: above 2 columns the tablet keys
                    // are read, for both the normal and the low image.
                    var bannerImageKey = "bannerImage"
                    if (SharedData.number_columns > 2)  bannerImageKey = "tabletImage"
                    if (groupData.has(bannerImageKey))  group.setProductMainImage(groupData.getString(bannerImageKey))
                    var bannerImageLowKey = "bannerImageLow"
                    if (SharedData.number_columns > 2)  bannerImageLowKey = "tabletImageLow"
                    if (groupData.has(bannerImageLowKey)) group.setProductMainImageLow(groupData.getString(bannerImageLowKey))
                    if (groupData.has("productId"))    group.setProductId(groupData.getString("productId"))
                    if (groupData.has("categoryId"))   group.setCategoryId(groupData.getString("categoryId"))
                    if (groupData.has("productWebsiteUrl")) group.setProductWebsiteUrl(groupData.getString("productWebsiteUrl"))
                    if (groupData.has("bannerVideo"))  group.setBannerVideo(groupData.getString("bannerVideo"))
                    if (groupData.has("userNumber"))   group.setUserNumber(groupData.getString("userNumber"))
                    if (groupData.has("userId"))       group.setUserId(groupData.getLong("userId"))
                    if (groupData.has("isSimpleView")) group.setIsSimpleView(groupData.getInt("isSimpleView"))
                    // clicktype and clickType are distinct keys stored in different fields. The
                    // lowercase one is the group click type that parseProductsFromGroups filters
                    // on; the camel-case one is the banner click type.
                    if (groupData.has("clicktype"))    group.setClicktype(groupData.getInt("clicktype"))
                    if (groupData.has("clickType"))    group.setBannerClickType(groupData.getInt("clickType"))
                } catch (e: JSONException) { e.printStackTrace() }
                groups.add(group)
            }
        } catch (e: JSONException) { e.printStackTrace() }
        return groups
    }
}
