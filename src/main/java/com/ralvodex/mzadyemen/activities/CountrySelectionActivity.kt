/*
 * Lets the user pick a country from a searchable list. onCreate inflates the layout and checks
 * each required child view in turn, then builds a ToolbarContentBinding from them. It wires the
 * toolbar clicks through CountrySelectionClickListener and the search field through
 * MultiTextWatcher. Countries come from the stored COUNTRY_DATA text when it is non-empty,
 * otherwise from a /get-countries request answered by JsonResponseHandler. refreshCountries puts a
 * new CountryAdapter on the list and resetList restores the full list.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomTextView
import com.ralvodex.custom.CustomEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CountryDataModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import app.ui.adapters.CountryAdapter
import app.binding2.ToolbarContentBinding
import app.filter.JsonResponseHandler
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler
import app.filter.MultiTextWatcher

import org.json.JSONObject

class CountrySelectionActivity : BaseActivity() {
    lateinit var binding: ToolbarContentBinding
    /**
     * The full list; resetList points the adapter back at it.
     */
    var countries: ArrayList<CountryDataModel> = ArrayList()
    var countryAdapter: CountryAdapter? = null
    var selectedCountry: CountryDataModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.activity_country_selection, null, false)
        // Every required child view must be present, else the missing id is reported
        var id = R.id.back_button
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (backButton != null) {
            id = R.id.caption
            val caption = ViewBindings.findChildViewById<CustomTextView>(view, id)
            if (caption != null) {
                id = R.id.search2
                val search2 = ViewBindings.findChildViewById<CustomEditText>(view, id)
                if (search2 != null) {
                    id = R.id.badge
                    val badge = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (badge != null) {
                        id = R.id.search_layout
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws.
                            val root = view as ConstraintLayout
                            id = R.id.title_text
                            // search_layout and title_text are only checked for presence and are
                            // not kept.
                            if (ViewBindings.findChildViewById<ShopCustomTextView>(view, id) != null) {
                                id = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (recyclerView != null) {
                                    // Going by the casts below, label holds the caption text view,
                                    // container the search field and caption the RecyclerView.
                                    binding = ToolbarContentBinding(root, backButton, caption, search2, badge, recyclerView, 2)
                                    // The content view is set only after every lookup has
                                    // succeeded.
                                    setContentView(root)
                                    AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.color_primary_dark else R.color.color_primary)
                                    (binding.image as AppCompatImageView).setOnClickListener(CountrySelectionClickListener(this, 0))
                                    (binding.badge as AppCompatImageView).visibility = View.GONE
                                    (binding.badge as AppCompatImageView).setOnClickListener(CountrySelectionClickListener(this, 1))
                                    (binding.label as CustomTextView).setOnClickListener(CountrySelectionClickListener(this, 2))

                                    (binding.container as CustomEditText).addTextChangedListener(MultiTextWatcher(this, 19))

                                    (binding.caption as RecyclerView).layoutManager = LinearLayoutManager(
                                        this, LinearLayoutManager.VERTICAL, false
                                    )
                                    (binding.caption as RecyclerView).setHasFixedSize(true)

                                    val raw = SharedPreferencesHelper.getInstance().getString("COUNTRY_DATA", "")
                                    // Stored data skips the network; parseParentCountryModel must
                                    // return non-null, or !! throws.
                                    if (!raw.isNullOrEmpty()) {
                                        countries = CategoryJsonParser.parseParentCountryModel(raw)!!.countries
                                        refreshCountries()
                                    } else {
                                        // JsonResponseHandler kind 14 receives the reply; offline,
                                        // only a toast is shown and the list stays empty.
                                        val handler = JsonResponseHandler(this, 14)
                                        if (AppUtility.isNetworkConnected()) {
                                            ApiClient.postJsonWithRefresh(this, "/get-countries", JSONObject(), handler)
                                        } else {
                                            Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_LONG).show()
                                        }
                                    }
                                    // Returning here skips the exception, which is reached only
                                    // when some lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that failed, so a layout without recycler_view reports that
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun hideKeyboard() {
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        // The search field's window token identifies which window's keyboard to close.
        val windowToken = (binding.container as CustomEditText).windowToken
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun refreshCountries() {
        // Each call builds a new adapter over the current countries, with MultiCallbackHandler
        // kind 8 passed as its callback.
        countryAdapter = CountryAdapter(this, countries, MultiCallbackHandler(this, 8))
        (binding.caption as RecyclerView).adapter = countryAdapter

    }

    /**
     * Shows the whole country list again; the clear-search click (CountrySelectionClickListener
     * kind 1) calls it after emptying the search field.
     */
    fun resetList() {
        // Does nothing while no adapter exists, before refreshCountries first runs.
        countryAdapter?.countryList = countries
        countryAdapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
