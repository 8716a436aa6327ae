package numbers;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount rounding.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * The amount rounded half-up to two decimals: 12.345 gives 12.35.
     */
    public static double roundAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
