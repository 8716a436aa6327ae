/*
 * Gives the item at position 0 two spans and every other item one.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return (position == 0) ? 2 : 1;
    }
}
