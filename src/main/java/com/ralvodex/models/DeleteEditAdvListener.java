package com.ralvodex.models;

/**
 * Ad list actions. Each callback receives the item's index and ids.
 */
public interface DeleteEditAdvListener {
    void onEditAdvPressed(int index, Product product, String catID, String subCatId);

    void onDeleteAdvPressed(int index, Product product, String catId);

    void onSelectAdv(int index, String productId);

    void onRefreshAdvPressed(int index, Product product, String productId, Boolean isExpired);

}
