/*
 * Shows a filterable list of countries, each row with a phone value, an image and a name, and
 * highlights the row at selectedPosition. getItemCount and onBindViewHolder both read countryList,
 * which starts as the same list object as allCountries. getFilter hands the adapter to an
 * AdapterFilter, and row clicks go through an ItemClickListener built from the adapter and holder.
 * Row colors are chosen by selection first and by night mode second.
 */
package app.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.CountryDataModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.CountrySelectionActivity
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler
import com.ralvodex.utils.AppUtility
import app.adapters.AdapterFilter
import app.adapters.ItemClickListener
import app.binding2.ViewInflater

class CountryAdapter(
    val activity: CountrySelectionActivity,
    val allCountries: ArrayList<CountryDataModel>,
    val countryInterface: MultiCallbackHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Filterable {
    /**
     * -1 matches no position, so no row is highlighted until a real index is set.
     */
    var selectedPosition = -1

    // Currently shown (filtered) list; starts as the full list.
    var countryList: ArrayList<CountryDataModel> = allCountries

    override fun getFilter(): Filter {
        // A new AdapterFilter with code 12 is created on every call.
        return AdapterFilter(this, 12)
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casting to the nullable type still throws ClassCastException for another holder type;
        // the !! below is the only null check.
        val viewHolder = holder as SuggestionHolder?
        val suggestion = countryList[position]
        // The title text shows the phone value, and the count text shows the country name.
        viewHolder!!.titleText.text = suggestion.phone.toString()
        AppUtility.loadImageQuietly(suggestion.img, viewHolder.iconView, null)
        val countryName = suggestion.name
        viewHolder.countText.text = countryName

        val context = activity

        // Selection is checked before night mode, so a selected row uses purple_200 with white
        // text in both themes. Every branch sets the background and both text colors, so a
        // recycled holder does not keep the previous row's highlight.
        if (selectedPosition == position) {
            val bgRes = R.color.purple_200
            val accentRes = R.color.white
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, bgRes))
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, accentRes))
            viewHolder.countText.setTextColor(ContextCompat.getColor(context, accentRes))
        } else if (LocaleHelper.isNightMode(context)) {
            val bgRes = R.color.blackP
            val textRes = R.color.colorHeadingDark
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, bgRes))
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, textRes))
            viewHolder.countText.setTextColor(ContextCompat.getColor(context, textRes))
        } else {
            val bgRes = R.color.colorWhite
            val textRes = R.color.colorHeading
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, bgRes))
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, textRes))
            viewHolder.countText.setTextColor(ContextCompat.getColor(context, textRes))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view: View = ViewInflater.inflateChecked(parent, "parent", R.layout.layout_country_list_item, parent, false)
        // Views are found once per holder and stored, so binding only changes values.
        val holder = SuggestionHolder(view)
        holder.rootLayout = view.findViewById(R.id.rootLayout)
        holder.titleText = view.findViewById(R.id.textView3)
        holder.iconView = view.findViewById(R.id.imageView6)
        holder.countText = view.findViewById(R.id.textView2)
        // Clicks are passed to an ItemClickListener with code 20, this adapter and the holder.
        view.setOnClickListener(
            ItemClickListener(
                20,
                this,
                holder
            )
        )
        return holder
    }
}
