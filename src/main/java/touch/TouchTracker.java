package touch;

import java.util.List;

import app.camera.model.PanoramaVector;
import gl.input.TouchPoint;
import panoramatypes.TouchEventType;

/**
 * Follows a two-finger (pinch) gesture on the panorama view: the distance between the first two
 * fingers when the pinch began and at its last move.
 */
public final class TouchTracker {
    /** Set while two or more fingers are down. */
    public boolean pinching;
    /** Distance between the first two fingers at the last event of the pinch, in pixels. */
    public float lastDistance;

    /**
     * Takes the touches of one event. Returns the factor the pinch distance changed by since the
     * last event (above 1 when the fingers move apart), or 0 when the event is not part of a pinch.
     */
    public float track(List<TouchPoint> touches, TouchEventType type) {
        if (touches == null || touches.size() < 2) {
            // One finger left or none: any pinch is over.
            boolean wasPinching = pinching;
            pinching = false;
            lastDistance = 0.0F;
            return wasPinching && type != TouchEventType.PLTouchEventTypeBegan ? 1.0F : 0.0F;
        }
        float distance = distance(touches);
        if (type == TouchEventType.PLTouchEventTypeEnded) {
            pinching = false;
            lastDistance = 0.0F;
            return 1.0F;
        }
        if (!pinching || lastDistance <= 0.0F || type == TouchEventType.PLTouchEventTypeBegan) {
            pinching = true;
            lastDistance = distance;
            return 1.0F;
        }
        float factor = distance > 0.0F ? distance / lastDistance : 1.0F;
        lastDistance = distance;
        return factor;
    }

    private static float distance(List<TouchPoint> touches) {
        PanoramaVector first = touches.get(0).getPosition();
        PanoramaVector second = touches.get(1).getPosition();
        return (float) Math.hypot(first.x - second.x, first.y - second.y);
    }
}
