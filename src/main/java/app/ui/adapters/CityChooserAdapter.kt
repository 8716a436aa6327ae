/*
 * Shows cities in a RecyclerView and keeps the selected city ids as strings in selectedIds. The
 * constructor fills that list from a comma-separated string, and a "-1" anywhere in it selects
 * every city instead. Each row shows its marker image only when its id is in selectedIds. Clicks
 * are handled by a SelectionClickListener built from the holder's adapter, the city and the
 * holder. filtered is the list on screen, while allCities is a copy taken at construction, so
 * select-all still covers every city after filtered is replaced.
 */
package app.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectionClickListener
import app.binding.LayoutBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.mzadyemen.R

class CityChooserAdapter(
    val activity: Activity,
    selectedItems: String,
    var filtered: ArrayList<CityChooserData>,
    val multiple: String,
    val cityInterface: MultiChoiceListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selectedIds: ArrayList<String> = ArrayList()
    /**
     * The copy is shallow: it is a new list of the same CityChooserData objects, and it keeps the
     * cities present at construction.
     */
    val allCities = filtered.clone() as ArrayList<CityChooserData>

    init {

        // This is a substring check on the raw string, so "-1" selects all even when other ids
        // come with it.
        if (selectedItems.contains("-1")) {
            updateSelection(1)
        } else {

            // An empty string leaves nothing selected; for example "3,7" adds the ids "3" and "7".
            if (selectedItems.isNotEmpty()) {
                val split = selectedItems.split(",").toMutableList()
                if (split.isNotEmpty()) {
                    selectedIds.addAll(split)
                }
            }
        }
    }

    /**
     * A value of 1 selects every city in allCities, and any other value clears the selection. Only
     * the clearing path reports the (empty) list through multiSelectValues. Both paths redraw
     * every row so that the markers follow selectedIds.
     */
    fun updateSelection(select: Int) {
        if (select == 1) {
            selectedIds.clear()
            for (item in allCities) {
                selectedIds.add(item.cityId)
            }
            notifyDataSetChanged()
        } else {
            // clear selection
            selectedIds.clear()
            cityInterface.multiSelectValues(selectedIds)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filtered.size
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val holder = holder1 as CategoryItemHolder
        val city = filtered[position]

        val binding = holder.binding
        (binding.second as ImageView).tag = city.cityId
        val selectionImg = binding.second as ImageView

        // The selection is read through the holder's adapter, so the marker reflects selectedIds
        // at bind time.
        selectionImg.visibility =
            if (holder.adapter.selectedIds.contains(city.cityId)) View.VISIBLE else View.GONE

        (binding.first as CustomTextView).text = city.cityName

        // apply theme
        val isOn = LocaleHelper.isNightMode(holder.adapter.activity)

        // Only when multiple is "1" does this method set the third image and the marker to night
        // or day drawables, chosen by isOn; otherwise it sets neither image.
        if (holder.adapter.multiple.equals("1")) {
            val res = if (isOn) R.drawable.ic_close_black else R.drawable.ic_close_theme
            (binding.third as ImageView).setImageResource(res)

            val selectedRes = if (isOn) R.drawable.filter6 else R.drawable.filter5
            selectionImg.setImageResource(selectedRes)

        }

        holder.itemView.setOnClickListener(
            SelectionClickListener(holder.adapter, 6, city, holder)
        )
    }

    /**
     * Every row uses the same inflated binding, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context);
        val binding = LayoutBinding.inflateWithParent(from, parent)

        return CategoryItemHolder(this, binding)
    }
}
