package app.camera;

import app.util.EnumValues;

// Maps orientation ordinals to switch case indices.
public abstract class OrientationSwitchMap {
    public static final int[] MAP;

    static {
        // Ordinals 0 to 4 map to cases 1, 2, 5, 3, 4, and the rest stay 0. The array must have at
        // least five entries.
        int[] map = new int[EnumValues.of(7).length];
        map[0] = 1;
        map[1] = 2;
        map[3] = 3;
        map[4] = 4;
        map[2] = 5;
        MAP = map;
    }
}
