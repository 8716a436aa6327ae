/*
 * Supplies rows for a list view from a list of Category objects, showing each category's name and
 * an icon only on the row whose id equals selectedCatId. Callers set the public fields directly,
 * and the inflater must be set before the first row is built. Rows are recycled by keeping an
 * ItemHolder as each row view's tag.
 */
package app.ui.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;
import java.util.Locale;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to Category. A null list counts as empty only in getCount,
     * so the other methods expect it to be set.
     */
    public ArrayList categories;
    public LayoutInflater inflater;
    /**
     * Compared with each row's catId to decide which single row shows the icon.
     */
    public int selectedCatId;


    @Override
    public final int getCount() {
        int size;

        if (categories == null) {
            size = 0;
        } else {
            size = categories.size();
        }
        return size;
    }

    public final Object getItem(int position) {
        return categories.get(position);
    }

    /**
     * Uses the category's own id rather than the position, so an id stays tied to its category
     * when the order changes.
     */
    public final long getItemId(int position) {
        return ((Category) categories.get(position)).getCatId();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters from the layout file are
            // not applied.
            convertView = inflater.inflate(R.layout.category_child_list_row, null);
            holder = new ItemHolder();
            holder.title = convertView.findViewById(R.id.text);
            holder.icon = convertView.findViewById(R.id.icon);
            // Size and gravity are set only when a row is first inflated, so recycled rows keep
            // them. Gravity is RIGHT for Arabic and LEFT otherwise.
            holder.title.setTextSize(19.0f);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                holder.title.setGravity(Gravity.RIGHT);
            } else {
                holder.title.setGravity(Gravity.LEFT);
            }
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.title.setText(((Category) categories.get(position)).getCatName());
        int catId = ((Category) categories.get(position)).getCatId();
        // Both branches set visibility because a recycled row may carry the previous row's state.
        if (this.selectedCatId == catId) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
