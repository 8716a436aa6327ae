/*
 * Room entity in the categoryFilter table that pairs a category id with a filter response string.
 */
package com.ralvodex.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "categoryFilter")
public class CategoryFilterModel {
    /**
     * With autoGenerate, Room assigns the key on insert when the value is 0, so new rows can be
     * built with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    int categoryId;
    String filter_response;

    public CategoryFilterModel(int id, int categoryId, String filter_response) {
        this.id = id;
        this.categoryId = categoryId;
        this.filter_response = filter_response;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getFilter_response() {
        return filter_response;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFilter_response(String filter_response) {
        this.filter_response = filter_response;
    }
}
