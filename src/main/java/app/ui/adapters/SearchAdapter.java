/*
 * Binds search results (SearchObject entries) to SearchResultHolder rows and exposes a Filter
 * built by AdapterFilter with 16. Its fields are public and set from outside, so items and context
 * must be assigned before the list is shown: getItemCount reads items, and non "-1" rows read a
 * string from context.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AdapterFilter;
import views.ViewInflater;

import com.ralvodex.models.SearchInterface;
import com.ralvodex.models.SearchObject;

import java.util.ArrayList;

public final class SearchAdapter extends RecyclerView.Adapter implements Filterable {
    public Activity context;
    public ArrayList items;
    public String query;
    public SearchInterface searchCallback;

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return new AdapterFilter(this, 16);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        // A type id of "-1" shows only the sub-category name under the title. Any other id joins
        // the category, sub-category and type name with a separator string; for example, "A", "B"
        // and "C" give "A S B S C", where S is that resource string with a space on each side.
        if (((SearchObject) arrayList.get(i)).getType_id().equalsIgnoreCase("-1")) {
            SearchResultHolder searchResultHolder = (SearchResultHolder) viewHolder;
            searchResultHolder.titleText.setText(((SearchObject) arrayList.get(i)).getTitle());
            searchResultHolder.subtitleText.setText(((SearchObject) arrayList.get(i)).getSub_category_name());
        } else {
            SearchResultHolder searchResultHolder2 = (SearchResultHolder) viewHolder;
            searchResultHolder2.titleText.setText(((SearchObject) arrayList.get(i)).getTitle());
            searchResultHolder2.subtitleText.setText(((SearchObject) arrayList.get(i)).getCategory_name() + " " + this.context.getString(2132084889) + " " + ((SearchObject) arrayList.get(i)).getSub_category_name() + " " + this.context.getString(2132084889) + " " + ((SearchObject) arrayList.get(i)).getTypename());
        }
        // An empty count is shown as "0" rather than left blank.
        String number_of_ads = ((SearchObject) arrayList.get(i)).getNumber_of_ads();
        if (number_of_ads.isEmpty()) {
            ((SearchResultHolder) viewHolder).numberText.setText("0");
        } else {
            ((SearchResultHolder) viewHolder).numberText.setText(number_of_ads);
        }
        // Only the first row hides its separator layout.
        if (i == 0) {
            ((SearchResultHolder) viewHolder).separatorLayout.setVisibility(View.GONE);
        } else {
            ((SearchResultHolder) viewHolder).separatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // All rows share one layout, whatever the view type.
        return new SearchResultHolder(this, ViewInflater.inflate(viewGroup, 2131624573, viewGroup, false));
    }
}
