/*
 * Callbacks for editing, deleting, selecting or refreshing an ad at a list index, given its
 * Product and further details.
 */
package com.ralvodex.models;

public interface DeleteEditAdvListener {
    void onEditAdvPressed(int index, Product product, String productLanguage, String isAd);

    void onDeleteAdvPressed(int index, Product product, String productName);

    void onSelectAdv(int index, String productId);

    void onRefreshAdvPressed(int index, Product product, String productLanguage, Boolean isExpired);

}
