package app.imaging

/**
 * How an image is fitted into its view: CENTER_CROP fills the view (cropping the overflow),
 * CENTER_INSIDE shows the whole image inside it.
 */
enum class ScaleMode {
    CENTER_CROP,
    CENTER_INSIDE
}
