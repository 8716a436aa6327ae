package com.beldetro.pro.uikit.ui_resources.utils.item_clickListener;

/**
 * Told when a row of a UI kit list is tapped or long-pressed, with the row's item and position.
 * A long press does nothing unless overridden.
 */
public abstract class OnItemClickListener<T> {
    public abstract void OnItemClick(T item, int position);

    public void OnItemLongClick(T item, int position) {
    }
}
