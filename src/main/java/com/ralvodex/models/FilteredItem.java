/*
 * Immutable holder of a Category, the name of its parent category and a SubCategory, set once in
 * the constructor and only read afterwards.
 */
package com.ralvodex.models;

import com.ralvodex.models.categoryProjects.Category;

public class FilteredItem {
    private final String parentCategoryName;
    private final SubCategory subCategory;
    private final Category category;

    /**
     * The parameters come in the order category, parent name, subcategory, which differs from the
     * order the fields are declared in.
     */
    public FilteredItem(Category category, String parentCategoryName, SubCategory subCategory) {
        this.parentCategoryName = parentCategoryName;
        this.subCategory = subCategory;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }
}
