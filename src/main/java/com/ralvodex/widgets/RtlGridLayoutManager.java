package com.ralvodex.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beldetro.pro.uikit.LocaleHelper;

/**
 * A grid that follows the app language rather than the view's layout direction: with Arabic it
 * lays items out right to left (the first item at the right), with any other language left to
 * right.
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    private final boolean rtl;

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.rtl = "ar".equals(LocaleHelper.getLanguage(context));
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.rtl = "ar".equals(LocaleHelper.getLanguage(context));
    }

    @Override
    protected boolean isLayoutRTL() {
        return rtl;
    }
}
