package animation;

/**
 * What the panorama camera is animating: nothing, a move to look at a point, or a field-of-view
 * change.
 */
public enum AnimationType {
    PLCameraAnimationTypeNone,
    PLCameraAnimationTypeLookAt,
    PLCameraAnimationTypeFov
}
