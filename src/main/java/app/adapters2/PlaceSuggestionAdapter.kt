/*
 * Shows place autocomplete predictions as a two-line list, with the matched parts of each line in
 * bold. Filtering is handed to an AdapterFilter with code 1, and each row's click goes to an
 * ItemClickListener with code 15. The session token, the Places client and the listener are kept
 * as public fields.
 */
package app.adapters2

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterFilter
import app.adapters.ItemClickListener
import app.views.ViewInflater
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.ralvodex.mzadyemen.R

class PlaceSuggestionAdapter(
    context: AddressCustomMapSearchActivity,
    val sessionToken: AutocompleteSessionToken,
    val placesClient: PlacesClient,
    bounds: RectangularBounds,
    listner: CallbackDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Nullable, and getItemCount treats null as an empty list.
     */
    var predictions: ArrayList<AutocompletePrediction>? = ArrayList()
    val listener: CallbackDispatcher = listner
    override fun getFilter(): Filter {

        return AdapterFilter(this, 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.dropdown_item, parent, false)
        val shopTextHolder = ShopTextHolder(view)
        shopTextHolder.titleText = view.findViewById(R.id.item_text_view)
        shopTextHolder.subtitleText = view.findViewById(R.id.item_desc_text_view)
        // The listener is attached once per holder here, not on every bind.
        view.setOnClickListener(ItemClickListener(15, this, shopTextHolder))
        return shopTextHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shopTextHolder = holder as ShopTextHolder
        shopTextHolder.titleText!!.text = predictions!![position].getPrimaryText(boldSpan)
        // A prediction with no secondary text hides the subtitle. The other branch sets it VISIBLE
        // again because holders are reused across positions.
        if (predictions!![position].getSecondaryText(boldSpan).length == 0) {
            shopTextHolder.subtitleText!!.visibility = View.GONE
        } else {
            shopTextHolder.subtitleText!!.visibility = View.VISIBLE
            shopTextHolder.subtitleText!!.text = predictions!![position].getSecondaryText(boldSpan)
        }
    }

    override fun getItemCount(): Int {
        return if (predictions != null) predictions!!.size else 0
    }

    companion object {
        /**
         * One shared span goes to getPrimaryText and getSecondaryText, which apply it to the parts
         * of the text that matched the query.
         */
        val boldSpan = StyleSpan(Typeface.BOLD)
    }

}
