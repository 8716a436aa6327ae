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

    /**
     * The unboxed values() of an enum with count constants: constant i stored as i + 1, so a
     * server status indexes it directly and ordinal() gives the status back. A status outside
     * 0..count-1 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] statusCodeTable(int count) {
        int[] table = new int[count];
        for (int i = 0; i < count; i++) {
            table[i] = i + 1;
        }
        return table;
    }
}
