/*
 * Names the two axes of a size, width and height, as two constants.
 */
package relatedproducts;

public enum Dimension {
    WIDTH,
    HEIGHT
}
