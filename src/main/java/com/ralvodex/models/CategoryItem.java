/*
 * Contract for an entry that exposes display text and a LeftMenuItemType.
 */
package com.ralvodex.models;

public interface CategoryItem {
    String getText();
    LeftMenuItemType getType();
}
