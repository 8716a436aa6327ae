package app.camera;

import app.camera.mode.ViewMode;

// Maps view mode ordinals to switch case indices.
public abstract class ViewModeSwitchMap {

    public static final int[] MAP;

    static {
        int[] map = new int[ViewMode.values().length];
        // Only ordinal 2 maps to case 1; every other ordinal stays 0.
        map[2] = 1;
        MAP = map;
    }

}
