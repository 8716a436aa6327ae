package com.ralvodex.models;

/**
 * Clicks on the sub-category screen's list: the banner, the shop card, a sub-category tile and a
 * company row.
 */
public interface SubCategoryInterfaceNew {
    void onBannerItemClick();

    void onShopCardClick();

    void subCategorySelect(int categoryId, int subCatId, String catName);

    void viewCompanyProfile(Companies company);
}
