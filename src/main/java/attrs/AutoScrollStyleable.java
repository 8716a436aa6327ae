/*
 * Exposes R.styleable attribute arrays under the names of the custom views that read them. Each
 * field holds the same array object as its R.styleable counterpart, not a copy, so the index
 * constants generated for that styleable apply to it unchanged.
 */
package attrs;

import com.ralvodex.mzadyemen.R;

/**
 * Attribute arrays of the app's custom views, for obtainStyledAttributes; the views read the
 * entries by index (see res/values/attrs_custom_views.xml).
 */
public final class AutoScrollStyleable {

    /**
     * The order of these fields carries no meaning. A view picks its array by field name, then
     * reads each attribute at the R.styleable index of that same styleable.
     */
    public static final int[] CustomCardButton = R.styleable.AutoScrollStyleable_CustomCardButton;
    public static final int[] CustomCardEditText = R.styleable.AutoScrollStyleable_CustomCardEditText;
    public static final int[] CustomCardIconifiedTextView = R.styleable.AutoScrollStyleable_CustomCardIconifiedTextView;
    public static final int[] CustomEditText = R.styleable.AutoScrollStyleable_CustomEditText;
    public static final int[] shopCustomAutoCompleteTextView = R.styleable.AutoScrollStyleable_shopCustomAutoCompleteTextView;
    public static final int[] shopCustomEditText = R.styleable.AutoScrollStyleable_shopCustomEditText;
    public static final int[] shopCustomTextView = R.styleable.AutoScrollStyleable_shopCustomTextView;
    public static final int[] shopCustomCardButton = R.styleable.AutoScrollStyleable_shopCustomCardButton;
    public static final int[] shopCustomCardListButton = R.styleable.AutoScrollStyleable_shopCustomCardListButton;
    public static final int[] AutoScrollViewPager = R.styleable.AutoScrollStyleable_AutoScrollViewPager;
    /**
     * AspectRatioImageView: aspect ratio (float) and aspect mode (int).
     */
    public static final int[] ATTRS = R.styleable.AutoScrollStyleable_AspectRatioImageView;

    /**
     * Private so that no instance is made. The class only holds static arrays and has no state of
     * its own.
     */
    private AutoScrollStyleable() {
    }
}
