package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.SubCategory;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;
import java.util.List;

import categories.CategoryHolder;

/**
 * The category list of the home drawer's search panel (CategoryInfo): categories, or the picked
 * category's sub-categories. items is the panel's own filtered list, so the panel filters by
 * changing it and notifying; a row tap goes through ItemTextViewHolder to callback.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<ItemTextViewHolder> {
    public List items = new ArrayList<>();
    public CategoryHolder callback;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final ItemTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_row, parent, false);
        return new ItemTextViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(ItemTextViewHolder holder, int position) {
        Object item = items.get(position);
        // Categories and sub-categories both show their name; the second line stays empty.
        if (item instanceof Category) {
            holder.titleView.setText(((Category) item).getCatName());
        } else if (item instanceof SubCategory) {
            holder.titleView.setText(((SubCategory) item).getCatName());
        } else {
            holder.titleView.setText(String.valueOf(item));
        }
        holder.subtitleView.setVisibility(View.GONE);
    }
}
