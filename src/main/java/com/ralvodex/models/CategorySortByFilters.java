/*
 * A plain holder for one category's id, its Arabic and English names and its list of sort options,
 * set and read only through its setters and getters, with no Gson annotations.
 */
package com.ralvodex.models;

import java.util.List;

/**
 * Holds a category's sort options with Arabic and English names. getSortByFilterItems returns the
 * stored list itself, null until set, unlike ServerResultProduct.getProducts.
 */
public class CategorySortByFilters {
    /**
     * The id is kept as a String, so compare it with equals against other ids; an int id, such as
     * Product's categoryId, must be turned into text first.
     */
    private String categoryId;

    private String categoryNameArabic;

    private String categoryNameEnglish;

    private List<SortByFilterItem> sortByFilterItems;

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryNameArabic() {
        return this.categoryNameArabic;
    }

    public String getCategoryNameEnglish() {
        return this.categoryNameEnglish;
    }

    public List<SortByFilterItem> getSortByFilterItems() {
        return this.sortByFilterItems;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryNameArabic(String categoryNameArabic) {
        this.categoryNameArabic = categoryNameArabic;
    }

    public void setCategoryNameEnglish(String categoryNameEnglish) {
        this.categoryNameEnglish = categoryNameEnglish;
    }

    /**
     * Stores the caller's list itself, so later changes made to that list show through
     * getSortByFilterItems.
     */
    public void setSortByFilterItems(List<SortByFilterItem> sortByFilterItems) {
        this.sortByFilterItems = sortByFilterItems;
    }
}
