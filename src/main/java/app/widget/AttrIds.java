package app.widget;

/**
 * A collection of integer identifiers for Android resources (attributes).
 */
public abstract class AttrIds {

    /**
     * An obtained TypedArray is indexed by position in this array, so reordering entries shifts
     * every index callers use.
     */
    public static final int[] attrIds = {16842804, 16842901, 16842903, 16842904, 16842927, 16843087, 16843105, 16843106,
            16843107, 16843108, 2130970407, 2130970408, 2130970409, 2130970410};
}
