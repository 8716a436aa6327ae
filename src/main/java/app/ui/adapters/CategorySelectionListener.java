package app.ui.adapters;

import com.ralvodex.models.categoryProjects.Category;

/**
 * Callback that receives the Category the user picked (PostAdCategoryAdapter).
 */
public interface CategorySelectionListener {
    void onCategorySelected(Category category);
}
