package A8;

/**
 * String concatenation helper that R8 split out of its callers ("outlined").
 */
public final class u_2 {

    private u_2() {
    }

    /**
     * Returns first + second + value, e.g. (3, " GET NEW RESULT : ", " currentStatus is : ")
     * gives " GET NEW RESULT :  currentStatus is : 3".
     */
    public static String r(int value, String first, String second) {
        return first + second + value;
    }
}
