package styleable;

import attrs.AutoScrollStyleable;

/**
 * Attribute arrays of the shop's custom views, for obtainStyledAttributes (the same arrays as
 * attrs.AutoScrollStyleable).
 */
public final class StyleableAttrs {

    /**
     * The shop text view's font file name (index 0).
     */
    public static final int[] shopCustomTextView = AutoScrollStyleable.shopCustomTextView;

    private StyleableAttrs() {
    }
}
