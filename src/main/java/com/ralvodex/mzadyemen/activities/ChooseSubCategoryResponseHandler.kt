/*
 * Loads either a page of companies or the header banner into a ChooseSubCategoryNew screen; kind 0
 * selects the company path and any other value the banner path. Company pages are appended to the
 * owner's adapter items, and a marker Companies entry with id "Header" is put in front of the
 * first page. The owner's currentPage and isLoading are updated only after a non-empty page.
 * Banner replies set the banner on both the owner and the adapter and redraw adapter position 0,
 * and a failed reply clears it.
 */
package com.ralvodex.mzadyemen.activities

import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.Companies
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONException
import org.json.JSONObject

class ChooseSubCategoryResponseHandler(@JvmField val owner: ChooseSubCategoryNew,
                                       @JvmField val kind: Int) : JsonHttpResponseHandler() {
    override fun onFailure(statusCode: Int, headers: Array<Header?>?, responseString: String?, throwable: Throwable?) {
        when (kind) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                owner.isLoading = true
            }
            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                // On a failed banner request the adapter's banner is set to null and row 0 is
                // redrawn, so a banner from an earlier reply is removed.
                owner.adapter!!.banner = null
                owner.adapter!!.notifyItemChanged(0)
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header?>, response: JSONObject) {
        when (kind) {
            0 -> {
                val logMessage = "loadDataCompany onSuccess : $response"
                // The raw response is stored under "companies" before parsing, so it is saved even
                // when the parsed list turns out empty.
                SharedPreferencesHelper.getInstance().setString("companies", response.toString())
                val companyList = CategoryJsonParser.parseCompanyDirectory(response)
                val constants = ChooseSubCategoryNew.DEFAULT_PAGE_SIZE
                // An empty page returns before currentPage is incremented, leaving the page number
                // unchanged and isLoading true.
                if (companyList.isEmpty()) {
                    owner.isLoading = true
                    return
                }
                // Only page 1 gets the "Header" marker; e.g. with 0 items and 10 companies, 11
                // items are added and notifyItemRangeInserted(0, 11) is called.
                if (owner.currentPage == 1) {
                    val items = owner.adapter!!.items
                    val size = items.size
                    items.add(Companies().also { it.id = "Header" })
                    items.addAll(companyList)
                    owner.adapter!!.notifyItemRangeInserted(size, items.size - size)
                } else {
                    val items = owner.adapter!!.items
                    val size2 = items.size
                    items.addAll(companyList)
                    owner.adapter!!.notifyItemRangeInserted(size2, items.size - size2)
                }
                // currentPage advances only after a non-empty page has been inserted.
                owner.currentPage++
                owner.isLoading = false
            }
            else -> {
                val bannerLog = ":$response"
                var banners: Banners? = null
                try {
                    // A missing or non-object "banner" key throws JSONException, which leaves
                    // banners null and falls through to clearing the adapter banner.
                    banners = CategoryJsonParser.parseBanner(response.getJSONObject("banner"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                owner.banner = banners
                if (owner.banner != null) {
                    owner.adapter!!.banner = owner.banner
                    owner.adapter!!.notifyItemChanged(0)
                    return
                }
                owner.adapter!!.banner = null
                owner.adapter!!.notifyItemChanged(0)
            }
        }
    }
}
