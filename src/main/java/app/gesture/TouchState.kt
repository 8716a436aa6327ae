package app.gesture

/**
 * What a TouchImageView is doing: idle, dragging, pinch-zooming, flinging or animating a
 * double-tap zoom.
 */
enum class TouchState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
