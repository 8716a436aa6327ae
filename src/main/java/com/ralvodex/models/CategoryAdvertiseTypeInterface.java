/*
 * Callback through which a chosen SubCategoryAdvertiseType is handed to its handler.
 */
package com.ralvodex.models;

public interface CategoryAdvertiseTypeInterface {
    public void selectType(SubCategoryAdvertiseType advertiseType);
}
