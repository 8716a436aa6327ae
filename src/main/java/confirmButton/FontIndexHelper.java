package confirmButton;

/**
 * Helpers R8 left after turning the font-type enum into ints ("enum unboxing"): a font type is
 * stored as its ordinal + 1 (1 regular, 2 bold, ...), and these give back the ordinal that the
 * font switches test, so type 1 selects the first (regular) case.
 */
public final class FontIndexHelper {

    private FontIndexHelper() {
    }

    public static int index(int fontType) {
        return fontType - 1;
    }

    public static int ordinal(int fontType) {
        return fontType - 1;
    }

    public static int getFontIndex(int fontType) {
        return fontType - 1;
    }
}
