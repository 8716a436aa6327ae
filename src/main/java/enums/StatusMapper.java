package enums;

/**
 * Helper R8 left after turning a status enum into ints ("enum unboxing"): each constant is stored
 * as its ordinal + 1.
 */
public final class StatusMapper {

    private StatusMapper() {
    }

    /**
     * The stored values of an enum with count constants, in declaration order: 6 gives
     * {1, 2, 3, 4, 5, 6}, so a server status 0..5 indexes the constants 1..6.
     */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
