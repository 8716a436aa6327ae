package com.beldetro.pro.uikit;

/**
 * An entry of the "My ads" list; the list tells the profile header from the ads by its type.
 */
public interface MyProductPageListDataModel {
    MyProductListItemEnum getItemType();
}
