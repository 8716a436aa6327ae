/*
 * Pairs a list of CategoryGroup entries with a list of Banners.
 */
package com.ralvodex.models.categoryProjects;

import java.util.ArrayList;

public class CategoriesObject {
    
    private ArrayList<CategoryGroup> categoryGroups ;

    private ArrayList<Banners> banners;

    /**
     * Starts both lists empty so getters never return null unless a setter stores null; setters
     * keep the passed list itself rather than a copy.
     */
    public CategoriesObject() {
        categoryGroups = new ArrayList<>();
        banners = new ArrayList<>();
    }

    public ArrayList<CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }

    public void setCategoryGroups(ArrayList<CategoryGroup> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banners> banners) {
        this.banners = banners;
    }
}
