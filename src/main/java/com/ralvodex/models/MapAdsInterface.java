/*
 * Callback for map ad filters: one method for selecting an ad type, one for selecting a
 * subcategory.
 */
package com.ralvodex.models;

public interface MapAdsInterface {

    void AddTypeSelect(String str, int i);

    void SubCatSelect(String str, int i);

}
