/*
 * Lists advert types for AdvTypeChooser, which also serves as the Context for inflating rows and
 * for the night-mode check. Rows are drawn from filteredItems, which starts as the same list as
 * allItems, and getFilter hands this adapter to a new AdapterFilter. checkedStates maps a type's
 * numeric id to whether it is checked, and getView shows the row's check image only for checked
 * ids.
 */
package app.ui.adapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.adapters.AdapterFilter;
import app.chat.ClickHandler;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.filters.AdvTypeChooser;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;

import java.util.List;

public final class AdvTypeAdapter
        extends BaseAdapter
        implements Filterable
{
    public List allItems;
    public List filteredItems;
    public AdvTypeChooser typeChooser;
    public LayoutInflater inflater;
    public AdvTypeChooser filterChooser;
    public SparseBooleanArray checkedStates;
    public String iconStyle;

    public AdvTypeAdapter(List items, String iconStyle, AdvTypeChooser chooser) {
        this.allItems = items;
        this.filteredItems = items;
        this.iconStyle = iconStyle;
        this.typeChooser = chooser;
        this.filterChooser = chooser;
        this.inflater = LayoutInflater.from(chooser);
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter()
    {
        // A new AdapterFilter is created on each call.
        return new AdapterFilter(this, 2);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        AdvTypeViewHolder holder = new AdvTypeViewHolder();
        // The passed view is not reused: every call inflates a fresh row and builds a fresh
        // holder.
        v = inflater.inflate(R.layout.row_adv_types_item, null);
        holder.nameView = (TextView) v.findViewById(R.id.adv_type_name);
        holder.iconView = v.findViewById(R.id.adv_image);
        holder.checkIcon = v.findViewById(R.id.filter_list_item_check);


        v.setTag(holder);
        CategoryAdvertiseType advType = (CategoryAdvertiseType) filteredItems.get(position);
        // Type ids must parse as integers, or parseInt throws NumberFormatException; id "12" tags
        // the icon with 12 and looks up key 12 in checkedStates.
        holder.iconView.setTag(Integer.parseInt(advType.getCategoryAdvertiseTypeId()));
        // Ids never set in checkedStates read as false, so those rows hide iconView.
        boolean isChecked = checkedStates.get(Integer.parseInt(advType.getCategoryAdvertiseTypeId()), false);

        holder.iconView.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        boolean isDarkAppearance = LocaleHelper.isNightMode(typeChooser);

        // Only style "1" swaps in themed drawables, dark or light by night mode; any other style
        // keeps the layout's images, and a null iconStyle throws.
        switch (iconStyle) {

            case "1":
                holder.checkIcon.setImageResource(isDarkAppearance ? R.drawable.ic_rounded_radio_button_selected_dark : R.drawable.ic_rounded_radio_button_selected_light);
                holder.iconView.setImageResource(isDarkAppearance ? R.drawable.ic_checked_dark : R.drawable.ic_checked_light);
                break;

        }


        holder.nameView.setText(((CategoryAdvertiseType) filteredItems.get(position)).getCategoryAdvertiseTypeName());

        v.setOnClickListener(new ClickHandler(this,16));
        return v;
    }
}
