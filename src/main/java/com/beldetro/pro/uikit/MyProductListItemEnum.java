package com.beldetro.pro.uikit;

/**
 * Row types of the "My ads" list, which holds the profile header (User) followed by the ads
 * (Product).
 */
public enum MyProductListItemEnum {
    USER_PROFILE,
    ADS
}
