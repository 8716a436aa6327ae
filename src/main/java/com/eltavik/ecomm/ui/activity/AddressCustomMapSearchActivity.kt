/*
 * Shows a place search screen. onCreate first sets up the Places SDK from the stored map key and
 * closes the screen if that fails. It then wires the search box to a text watcher and fills a
 * RecyclerView through a suggestion adapter built with one autocomplete session token, a Places
 * client and the fixed search bounds. The clear button empties the box and keeps focus there, and
 * the back button closes the screen. The steps in onCreate must keep their order, because the
 * adapter needs the client and the token created before it.
 */
package com.eltavik.ecomm.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.PlaceSuggestionAdapter
import app.filter.MultiTextWatcher
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.R
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.other.ShopCustomTextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.ralvodex.utils.AppUtility
import app.refresh.BidRefreshTask

class AddressCustomMapSearchActivity : BaseActivity() {


    /**
     * Assigned in onCreate only after Places is known to be initialized, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var placesClient: PlacesClient
    val handler = Handler(Looper.getMainLooper())
    private lateinit var backButton: ImageView
    /**
     * Nullable because findViewById may not find the view; onCreate null-checks it, but
     * clearSearch uses !!, so that method needs the view to exist.
     */
    var searchEditText: ShopCustomAutoCompleteTextView? = null
    lateinit var clearButton: ImageView
    var searchQuery = ""
    private var recyclerView: RecyclerView? = null
    lateinit var placeAdapter: PlaceSuggestionAdapter
    private var defaultLatitude = 25.3548


    private var defaultLongitude = 51.1839

    // Coordinates of the picked place, sent back in the result.
    var latitude = 0.0
    var longitude = 0.0

    val resultListener: BidRefreshTask = BidRefreshTask(this, 0)

    // Default latitude and longitude boundaries for place search (Sydney area)
    companion object {

        val searchBounds =
            RectangularBounds.newInstance(
                LatLng(-34.041458, 150.790100),
                LatLng(-33.682247, 151.383362)
            )
    }

    /**
     * One token is handed to the adapter for the whole screen, so its autocomplete requests are
     * grouped into a single Places session.
     */
    private lateinit var sessionToken: AutocompleteSessionToken

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_add_address_map_search_place_place)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.teal_700 else R.color.teal_200
        )

        // Places is initialized only when a map key is stored; with an empty key it stays
        // uninitialized unless it was set up earlier, and the check below then closes the screen.
        if (SharedPreferencesHelper.getInstance()
                .parseAppSettingModel().google_map_key.isNotEmpty()
        ) {
            Places.initializeWithNewPlacesApiEnabled(
                this,
                SharedPreferencesHelper.getInstance()
                    .parseAppSettingModel().google_map_key
            )
        }
        sessionToken = AutocompleteSessionToken.newInstance()
        if (!Places.isInitialized()) {
            Toast.makeText(
                this,
                resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            finish()
            // Returning stops onCreate, so no view or client setup runs on a finishing activity.
            return
        }
        searchEditText = findViewById(R.id.search_edit_text)
        if (searchEditText != null) {
            searchEditText!!.hint = getString(R.string.enter_place_address)
        }
        recyclerView = findViewById(R.id.recycler_view)
        clearButton = findViewById(R.id.clear_button)
        clearButton.visibility = View.VISIBLE

        placesClient = Places.createClient(this)
        val boldSpan = PlaceSuggestionAdapter.boldSpan
        // The adapter receives the same client and token created above, plus the fixed bounds from
        // the companion object.
        placeAdapter = PlaceSuggestionAdapter(this, sessionToken,
            placesClient, searchBounds, CallbackDispatcher(this, 18)
        )
        // Set up Clear Button
        clearButton.setOnClickListener { _: View? -> this.clearSearch() }

        // Handle text input changes
        if (searchEditText != null) {
            searchEditText!!.addTextChangedListener(MultiTextWatcher(this, 28))
        }


        // Set up RecyclerView
        val layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = placeAdapter

        backButton = findViewById(R.id.search_back)

        val headerTitle = findViewById<ShopCustomTextView>(R.id.search_header_title)
        headerTitle.text = getString(R.string.auction_map_hint)
        backButton.setOnClickListener {
            finish()
        }
    }


    /**
     * Clears the editable, then sets empty text and returns focus so typing can resume; the !!
     * calls throw if the view was not found in onCreate.
     */
    private fun clearSearch() {
        searchEditText!!.getText()?.clear()
        searchEditText!!.setText("")
        searchEditText!!.requestFocus()
    }
}
