/*
 * Kinds of left-menu rows, as reported by CategoryItem.getType.
 */
package com.ralvodex.models;

public enum LeftMenuItemType {
    HEADER,
    STATIC_CAT,
    NORMAL
}
