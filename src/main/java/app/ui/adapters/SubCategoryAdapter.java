/*
 * Lists subcategories by name. Every bind attaches a new ClickHandler built with this adapter, the
 * row position and code 5. The no-argument constructor leaves subCategories and listener null, so
 * both must be set before the list is shown.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.SubCategory;
import com.ralvodex.mzadyemen.R;

import java.util.List;

import app.category.CategoryHolder;
import app.clicks.ClickHandler;
import app.views.ViewInflater;

public final class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryViewHolder> {

    public List<SubCategory> subCategories;
    public CategoryHolder listener;

    public SubCategoryAdapter() {
    }

    /**
     * Sets subCategories and listener at once. The activity is not kept.
     */
    public SubCategoryAdapter(Activity activity, List<SubCategory> subCategories, CategoryHolder listener) {
        this.subCategories = subCategories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        SubCategory subCategory = subCategories.get(position);
        holder.title.setText(subCategory.getCatName());
        View view = holder.itemView;
        // The position is captured at bind time. If items move, the rows must be rebound so each
        // handler holds the current index.
        view.setOnClickListener(new ClickHandler(this, position, 5));
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.subcategory_item, parent, false);
        return new SubCategoryViewHolder(view);
    }

}
