/*
 * Lists categories on a search screen, binding each one's name and small image into a
 * CategoryPickerHolder. The categories and activity fields are assigned from outside before rows
 * are shown. A null list reports zero items.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.SearchCategoryActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class CategoryPickerAdapter extends RecyclerView.Adapter {

    public ArrayList categories;
    public SearchCategoryActivity activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CategoryPickerHolder viewHolder = (CategoryPickerHolder) holder;
        Category category = (Category) this.categories.get(position);


        viewHolder.nameText.setText(category.getCatName());
        Log.e("Category_LOG", ">" + category.getCatSmallImg());
        // When the small image value is null or empty, the image view is left untouched.
        if (category.getCatSmallImg() != null && !category.getCatSmallImg().isEmpty()) {
            // the first entry carries a drawable resource id instead of a url
            if (position == 0) {
                // Precondition: the value at position 0 must parse as a decimal int, which is then
                // used directly as the drawable resource id.
                viewHolder.imageView.setImageResource(Integer.parseInt(category.getCatSmallImg()));
            } else {
                // The progress bar is made visible first and handed to the loader together with
                // the target image view.
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                AppUtility.loadImageQuietly(category.getCatSmallImg(), viewHolder.imageView, viewHolder.progressBar);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder from one position for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView's layout params are not applied to the
        // row's root.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_category_picker, null);
        return new CategoryPickerHolder(this, layout);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }
}
