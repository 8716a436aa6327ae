/*
 * Loads sub-category data for one category, or for all categories when categoryId is empty, from a
 * per-language preferences cache or from the server. Three local flags steer the path.
 * isCacheOutdated marks that the cache can't answer an all-categories call. isPrefParsingFailed
 * sends the request to /get-sub-categories. allDataProvided records that the caller already got
 * cached data. The server reply is merged into the cached list and saved back, and the fetched
 * flag becomes true only when an all-categories reply is stored. The caller hears back through
 * onPrefFetchSuccess, with cached or server JSON, or through onPrefFetchFailed.
 */
package app.filter

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.config.DebugConfig
import app.errors.ErrorFormatter
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.SharedData
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.mainCategory.Categories
import com.ralvodex.models.mainCategory.MainCategories
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CategoryJsonParser
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import com.ralvodex.mzadyemen.R

object SubCategoryLoader {
    @JvmStatic
    fun loadSubCategories(
        activity: Activity,
        categoryId: String,
        dataLoadedCallback: DataLoadFromPrefAPI
    ) {
        var allDataProvided = false
        val isCacheOutdated: Boolean
        var allCategoryFetchedKey = "AllCategoryFetchEN"
        var allCategoriesKey = "AllYemenCategories"

        // The Arabic locale gets its own cache and fetched-flag keys, so each language keeps a
        // separate list. Every other language shares the English keys.
        if (Locale.getDefault().language == "ar") {
            allCategoryFetchedKey = "AllCategoryFetchAR"
            allCategoriesKey = "AllYemenArCategories"
        }
        var preFetchedCategories: ArrayList<Categories> = ArrayList()
        // A specific category always goes through the per-category check below. With no id, only
        // the fetched flag decides: a true flag gives false here, and the cache is then handed
        // back without that check.
        isCacheOutdated = if (!TextUtils.isEmpty(categoryId)) {
            //if category id is provided which means this method is not called for populating all the sub-categories
            true
        } else {
            //if the flag is false which means all the categories are not fetched from the server
            !SharedPreferencesHelper.getInstance().getBoolean(allCategoryFetchedKey, false)
        }
        // Set when the cache can't serve the request and the server has to be asked
        var isPrefParsingFailed = false

        // With no known update time there is nothing to compare the cache against, so the server
        // is asked.
        if (SharedData.catLastUpdatedTime != null) {
            // These literal keys are the same ones held in allCategoriesKey, so this tests the
            // very entry read next.
            if (SharedPreferencesHelper.getInstance().getString(
                    if (Locale.getDefault().language == "ar"
                    ) "AllYemenArCategories"
                    else "AllYemenCategories", null
                ) != null
            ) {
                val cachedCategories = SharedPreferencesHelper.getInstance()
                    .getString(allCategoriesKey, null
                    )
                try {
                    val categoriesFromPrefs = JSONObject(cachedCategories!!)
                    // An empty categoryId reaches this branch only when the full list is not
                    // marked fetched. No category id then equals "", so the lookup below sends the
                    // request to the server.
                    if (!TextUtils.isEmpty(categoryId) || isCacheOutdated) {
                        //if category id is provided which means this method is not called for populating all the sub-categories
                        preFetchedCategories =
                            CategoryJsonParser.parseMainCategories(categoriesFromPrefs.toString()) as ArrayList<Categories>
                        if (preFetchedCategories.isEmpty()) {
                            isPrefParsingFailed = true
                        } else {
                            var selectedPrefCategory: Categories? = null
                            for (categories in preFetchedCategories) {
                                if (categories.categoryId.toString() ==
                                    categoryId
                                ) {
                                    selectedPrefCategory = categories
                                    break
                                }
                            }
                            if (selectedPrefCategory != null) {
                                // Only a cached entry that holds all its data (allDataIncluded 1)
                                // can answer; otherwise the server is asked.
                                if (selectedPrefCategory.allDataIncluded == 1) {
                                    val isUpToDate =
                                        selectedPrefCategory.catLastUpdatedTime == SharedData.catLastUpdatedTime
                                    //if the last update time differs from the cached category, the data is fetched from the server again
                                    isPrefParsingFailed = !isUpToDate
                                    // ChooseSubCategoryNew gets the cache at once, even when it is
                                    // stale, and allDataProvided stops a second callback after the
                                    // refresh. Other activities get the cache only when its time
                                    // matches; otherwise they wait for the server reply.
                                    if (activity is ChooseSubCategoryNew) {
                                        allDataProvided = true
                                        dataLoadedCallback.onPrefFetchSuccess(categoriesFromPrefs)
                                    } else if (isUpToDate) {
                                        dataLoadedCallback.onPrefFetchSuccess(categoriesFromPrefs)
                                    }
                                } else {
                                    isPrefParsingFailed = true
                                }
                            } else {
                                isPrefParsingFailed = true
                            }
                        }
                    } else {
                        // all the categories were fetched before, the cache holds them
                        dataLoadedCallback.onPrefFetchSuccess(categoriesFromPrefs)
                    }
                } catch (e: JSONException) {
                    // Unreadable cached JSON falls back to the server.
                    isPrefParsingFailed = true
                    e.printStackTrace()
                }

            } else {
                //if the last fetched category is null
                isPrefParsingFailed = true
            }
        } else {
            //if the category lastUpdateTime is null
            isPrefParsingFailed = true

        }
        if (isPrefParsingFailed) {
            if (AppUtility.isNetworkConnected()) {
                val jsonHttpResponseHandler: JsonHttpResponseHandler = object :
                    JsonHttpResponseHandler() {
                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header>?,
                        responseString: String?,
                        throwable: Throwable?
                    ) {
                        // On this failure path the caller gets onPrefFetchFailed and the cache is
                        // left as it was.
                        super.onFailure(statusCode, headers, responseString, throwable)
                        dataLoadedCallback.onPrefFetchFailed()
                    }

                    override fun onSuccess(
                        statusCode: Int, headers: Array<Header>, jsonResponse: JSONObject
                    ) {
                        val jsonString = jsonResponse.toString()
                        try {
                            // A non-empty list means cached categories were parsed above, so the
                            // reply is merged into them. Otherwise the reply replaces the cache.
                            if (!preFetchedCategories.isEmpty()) {
                                val freshfromApi2 =
                                    CategoryJsonParser.parseMainCategories(jsonString) as ArrayList<Categories>
                                // For an all-categories reply, the server's order and membership
                                // are kept, but each category already cached keeps its cached
                                // entry. For example, server [1, 2, 3] with 2 cached stores
                                // [server 1, cached 2, server 3].
                                if (TextUtils.isEmpty(categoryId)) {
                                    var c = 0
                                    for (categoriesSrv in freshfromApi2) {
                                        var matched: Categories? = null
                                        for (m in preFetchedCategories) {
                                            if (m.categoryId == categoriesSrv.categoryId) {
                                                matched = m
                                                break
                                            }
                                        }
                                        // A cached entry of the same category takes the server entry's place
                                        if (matched != null) {
                                            freshfromApi2[c] = matched
                                        }
                                        c++
                                    }

                                    val mainCategories0 = MainCategories()
                                    mainCategories0.categories = freshfromApi2
                                    val json0 = Gson().toJson(mainCategories0)
                                    SharedPreferencesHelper.getInstance()
                                        .setString(allCategoriesKey, json0)
                                    SharedPreferencesHelper.getInstance()
                                        .setBoolean(allCategoryFetchedKey, true)
                                } else {
                                    // count ends at the matching index, or at the list size when
                                    // none matches. For example, cache ids [5, 9] with categoryId
                                    // "9" give count 1, and that slot is replaced. "12" gives
                                    // count 2, and the entry is appended.
                                    var count = 0
                                    var isCategoryExist = false
                                    for (categories in preFetchedCategories) {
                                        if (categories.categoryId.toString() ==
                                            categoryId
                                        ) {
                                            isCategoryExist = true
                                            break
                                        }
                                        count++
                                    }
                                    // The first category of the reply is taken as the requested
                                    // one and stamped with the current update time. An empty reply
                                    // throws here, the catch below takes it, and nothing is saved.
                                    val categoriesEntity = freshfromApi2.get(0)
                                    categoriesEntity.catLastUpdatedTime = SharedData.catLastUpdatedTime
                                    if (isCategoryExist) {
                                        //if there a sub category replace the existing one
                                        preFetchedCategories[count] = freshfromApi2.get(0)
                                    } else {
                                        preFetchedCategories.add(categoriesEntity)
                                    }
                                    val mainCategories =
                                        MainCategories(preFetchedCategories)
                                    val finaljson = Gson().toJson(mainCategories)
                                    SharedPreferencesHelper.getInstance()
                                        .setString(allCategoriesKey, finaljson)
                                }
                            } else {
                                // With nothing cached, every category in the reply is stamped with
                                // the current time and saved. The fetched flag becomes true only
                                // for an all-categories request and is set to false otherwise.
                                val freshfromApi = CategoryJsonParser
                                    .parseMainCategories(jsonString) as ArrayList<Categories>
                                for (categories in freshfromApi) {
                                    categories.catLastUpdatedTime = SharedData.catLastUpdatedTime
                                }
                                val mainCategories = MainCategories(freshfromApi)
                                val json = Gson().toJson(mainCategories)
                                SharedPreferencesHelper.getInstance()
                                    .setString(allCategoriesKey, json)

                                SharedPreferencesHelper.getInstance()
                                    .setBoolean(allCategoryFetchedKey, TextUtils.isEmpty(categoryId))
                            }
                        } catch (e: Exception) {
                            // Merge or save errors are logged only outside release builds, and
                            // they never stop the callback below.
                            val errorLog = ErrorFormatter.format(e)
                            if (!DebugConfig.isRelease) {
                                Log.d("errorLogCat", errorLog)
                            }
                        }
                        // The raw server reply goes to the caller unless ChooseSubCategoryNew
                        // already got the cached data.
                        if (!allDataProvided) {
                            dataLoadedCallback.onPrefFetchSuccess(jsonResponse)
                        }
                    }
                }
                // The body carries language as "ar" or "en", categoryId as an int when given, and
                // isShowAllText as the string "true".
                val data = JSONObject()
                try {
                    if (Locale.getDefault().language == "ar") {
                        data.put("language", "ar")
                    } else {
                        data.put(
                            "language",
                            "en"
                        )
                    }

                    // A non-numeric categoryId throws in toInt and ends this block, so the request
                    // goes out with only the language field.
                    if (!TextUtils.isEmpty(categoryId)) {
                        //if category id is provided which means this method is not called for populating all the sub-categories
                        data.put("categoryId", categoryId.toInt())
                    }
                    data.put("isShowAllText", true.toString())
                } catch (e: Exception) {
                }
                val requestLog = data.toString()
                if (!DebugConfig.isRelease) {
                    Log.d(
                        "requestResponse:",
                        requestLog
                    )
                }
                // The cache is written and the caller is answered only inside the handler above,
                // after this request returns.
                ApiClient.postJsonWithRefresh(
                    activity,
                    "/get-sub-categories",
                    data,
                    jsonHttpResponseHandler
                )
            } else {
                // When offline, the caller is never called back; only a toast is shown.
                Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show()
            }
        }
    }
}
