package panoramatypes;

/**
 * The phase of a touch sequence on the panorama view: first finger down, fingers moved, fingers
 * lifted.
 */
public enum TouchEventType {
    PLTouchEventTypeBegan,
    PLTouchEventTypeMoved,
    PLTouchEventTypeEnded
}
