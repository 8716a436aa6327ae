/*
 * Two decode pixel formats, with DEFAULT set to the ARGB_8888 preference during static
 * initialisation.
 */
package glide.options;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;
    public static final DecodeFormat DEFAULT;

    static {
        DEFAULT = PREFER_ARGB_8888;
    }

}
