/*
 * Checked exception type with no fields or messages of its own.
 */
package app.image;

public final class ImageLoadException extends Exception {}
