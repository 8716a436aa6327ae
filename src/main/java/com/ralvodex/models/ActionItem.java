package com.ralvodex.models;

import android.graphics.drawable.Drawable;

/**
 * An entry of a quick-action menu: its type, title and icon, and whether the menu stays open after
 * the entry is picked (sticky).
 */
public class ActionItem {
    private final int type;
    private final String title;
    private final Drawable icon;
    private boolean sticky;

    public ActionItem(int type, String title, Drawable icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
