package app.ui.adapters;

/**
 * Implemented by the screen an ImageGridAdapter reports image taps to (its listener).
 */
public interface ImageSelectionListener {
}
