/*
 * Walk direction for TextFitter; ANY takes the shorter way round.
 */
package app.widget;

public enum Direction {
    ANY,
    UP,
    DOWN;
}
