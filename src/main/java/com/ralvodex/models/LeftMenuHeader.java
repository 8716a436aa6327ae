/*
 * A header row for the left menu. getText and getHeaderText both return the same header text, and
 * getType always reports HEADER, so menu code can tell it apart from other CategoryItem rows.
 */
package com.ralvodex.models;

public class LeftMenuHeader implements CategoryItem {
    private String headerText;

    public String getHeaderText() {
        return this.headerText;
    }

    @Override
    public String getText() {
        return this.headerText;
    }

    @Override
    public LeftMenuItemType getType() {
        return LeftMenuItemType.HEADER;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
