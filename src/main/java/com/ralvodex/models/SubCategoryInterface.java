/*
 * Callback that receives a chosen subcategory id with its drawer and list positions.
 */
package com.ralvodex.models;

public interface SubCategoryInterface {
    void subCategorySelect(int drawerPosition, int position, String subCategoryId);
}
