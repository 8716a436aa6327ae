package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;

/**
 * The category list of the first ad-posting step: one row per category with a radio icon that is
 * checked for the selected category. A tap selects the row's category and tells host.
 * <p>
 * The lists are held in the class: filteredCategories is what the rows show, allCategories the
 * unfiltered copy that the search filter (AdapterFilter kind 9) narrows down.
 */
public final class PostAdCategoryAdapter extends RecyclerView.Adapter<PostAdCategoryAdapter.RowHolder> {

    public static ArrayList<Category> allCategories = new ArrayList<>();
    public static ArrayList<Category> filteredCategories = new ArrayList<>();

    /**
     * Id of the selected category, or -1.
     */
    public int selectedId = -1;
    public Activity activity;
    public CategorySelectionListener host;
    /**
     * Radio icons of the selected and the other rows (day and night variants are set by the
     * screen).
     */
    public int selectedIconRes;
    public int normalIconRes;

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_child_list_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Category category = filteredCategories.get(position);
        holder.name.setText(category.getCatName());
        holder.radio.setImageResource(category.getCatId() == selectedId ? selectedIconRes : normalIconRes);
        holder.itemView.setOnClickListener(v -> {
            selectedId = category.getCatId();
            notifyDataSetChanged();
            if (host != null) host.onCategorySelected(category);
        });
    }

    @Override
    public int getItemCount() {
        return filteredCategories == null ? 0 : filteredCategories.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView radio;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text);
            radio = itemView.findViewById(R.id.icon);
        }
    }
}
