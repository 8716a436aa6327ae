package status;

/**
 * Helpers R8 left after turning a status enum into ints ("enum unboxing"): each constant is stored
 * as its ordinal + 1.
 */
public final class StatusMapper {

    private StatusMapper() {
    }

    /**
     * The stored values of an enum with count constants, in declaration order: 6 gives
     * {1, 2, 3, 4, 5, 6}.
     */
    public static int[] getStatuses(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * The ordinal of a stored constant: 1 gives 0.
     */
    public static int mapStatus(int status) {
        return status - 1;
    }
}
