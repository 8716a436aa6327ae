/*
 * Two colour space choices: standard sRGB and Display P3.
 */
package glide.options;

public enum PreferredColorSpace {
    SRGB,
    DISPLAY_P3;
}
