package app.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.GestureDetector;

import com.google.firebase.crashlytics.internal.common.CallbackDispatcher;

import java.util.List;
import java.util.Timer;

import app.camera.model.PanoramaVector;
import gl.input.AnimationTask;
import gl.input.SurfaceCallback;
import gl.input.TouchPoint;
import panoramatypes.TouchEventType;
import touch.TouchTracker;

/**
 * The panorama view's engine, driven by its activity (ImagePanaromaActivity): a GL surface put in
 * parentLayout that draws the attached panorama renderer, the touch state a one-finger drag turns
 * the camera with (startPoint to endPoint), two-finger pinch zoom, and a timer that applies the drag
 * and asks for a frame about 30 times a second while updates run.
 */
public class PanoramaView implements PanoramaHost, SensorEventListener {
    /** Most touches taken from one event. */
    public static final int MAX_TOUCHES = 10;

    /** Set while a camera animation started by a gesture runs. */
    public boolean animating;

    public final Context context;
    public final SensorManager sensorManager;
    /** Seconds between accelerometer readings asked for. */
    public float accelerometerInterval = 1.0F / 30.0F;
    /** Milliseconds between two steps of the update timer. */
    public long animationInterval = 1000L / 30L;

    /** The layout the GL surface is put in. */
    public ViewGroup parentLayout;
    public GestureDetector gestureDetector;
    public TouchTracker touchTracker;
    /** The touches of the gesture in progress, as they were when it began. */
    public List<TouchPoint> tasks;
    /** The touches of the latest event. */
    public List<TouchPoint> queuedTasks;
    /** Scratch for the surface's position on screen. */
    public int[] positionBuffer;

    /** The panorama shown: a blank (black) scene until an image is attached. */
    public PanoramaRenderer renderer;
    /** Draws the surface's frames. */
    public PanoramaGlRenderer glRenderer;
    /**
     * The scene shown before the current one; kept until the next swap, so the GL thread may
     * finish a frame of it, then let go of.
     */
    public PanoramaRenderer secondaryRenderer;
    /** Runs the update steps; made by initialize and cancelled when the view is destroyed. */
    public Timer animationTimer;
    private AnimationTask updateTask;

    /** Where the drag in progress started and where it is now, in surface pixels. */
    public PanoramaVector startPoint;
    public PanoramaVector endPoint;
    /** A release nearer than this to the start point counts as no drag, in pixels. */
    public float minMoveDistance;

    public boolean started;
    /** When set, a drag is measured from where it began rather than from the last move. */
    public boolean touchLocked;
    /** When set, moves and releases are ignored. */
    public boolean touchBlocked;
    /** Set by a double tap: the next release ends the drag without moving the camera. */
    public boolean resetPending;
    private boolean moving;
    private boolean rendering;

    private GLSurfaceView surfaceView;
    /** Told at each update step; it turns the camera by the drag and asks for a frame. */
    private SurfaceCallback frameListener;

    public PanoramaView(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Makes the GL surface, its renderer and the update timer, and puts the surface in
     * parentLayout (when set).
     */
    public void initialize() {
        startPoint = new PanoramaVector(0.0F, 0.0F);
        endPoint = new PanoramaVector(0.0F, 0.0F);
        minMoveDistance = ViewConfiguration.get(context).getScaledTouchSlop();
        renderer = new ClearScreenRenderer();
        glRenderer = new PanoramaGlRenderer(this);
        PanoramaSurfaceView view = new PanoramaSurfaceView(context);
        view.setRenderer(glRenderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView = view;
        if (parentLayout != null) {
            parentLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frameListener = new CallbackDispatcher(this, 7);
        animationTimer = new Timer("PanoramaUpdates", true);
        rendering = true;
    }

    /** Shows renderer in place of the scene shown before. */
    public void attachRenderer(PanoramaRenderer renderer) {
        PanoramaRenderer previous = this.renderer;
        if (secondaryRenderer != null && secondaryRenderer != renderer && secondaryRenderer != previous) {
            secondaryRenderer.clear();
        }
        secondaryRenderer = previous != renderer ? previous : secondaryRenderer;
        this.renderer = renderer;
        requestRender();
    }

    /** Starts drawing and the update timer. */
    public void startUpdates() {
        if (glRenderer == null || animationTimer == null) {
            return;
        }
        glRenderer.start();
        if (surfaceView != null) {
            surfaceView.onResume();
        }
        if (updateTask == null) {
            updateTask = new AnimationTask() {
                @Override
                public void run() {
                    SurfaceCallback listener = frameListener;
                    if (listener != null) {
                        listener.onEvent(new Object[0]);
                    }
                }
            };
            animationTimer.schedule(updateTask, 0L, animationInterval);
        }
        requestRender();
    }

    /** Stops the update timer and drawing; the timer itself stays for a later start. */
    public void stopUpdates() {
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
        if (glRenderer != null) {
            glRenderer.stop();
        }
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    /**
     * The touches of event, in surface pixels, each with state; also kept as the latest touches
     * (queuedTasks).
     */
    public List<TouchPoint> getTouches(MotionEvent event, int state) {
        List<TouchPoint> touches = queuedTasks;
        for (TouchPoint touch : touches) {
            touch.release();
        }
        touches.clear();
        int left = 0;
        int top = 0;
        if (surfaceView != null) {
            surfaceView.getLocationOnScreen(positionBuffer);
            left = positionBuffer[0];
            top = positionBuffer[1];
        }
        // Event coordinates are relative to the window; the raw ones give the window's place on
        // screen.
        float offsetX = event.getRawX() - event.getX();
        float offsetY = event.getRawY() - event.getY();
        int count = Math.min(event.getPointerCount(), MAX_TOUCHES);
        for (int i = 0; i < count; i++) {
            PanoramaVector position = new PanoramaVector(
                    event.getX(i) + offsetX - left, event.getY(i) + offsetY - top);
            TouchPoint touch = new TouchPoint(surfaceView, position);
            touch.setState(state);
            touches.add(touch);
        }
        return touches;
    }

    /** Touches are valid when there is one and the first lies on the surface. */
    public boolean hasValidTouches(List<TouchPoint> touches) {
        if (touches == null || touches.isEmpty() || surfaceView == null) {
            return false;
        }
        TouchPoint first = touches.get(0);
        if (first.getSurfaceView() != surfaceView) {
            return false;
        }
        PanoramaVector position = first.getPosition();
        return position.x >= 0.0F && position.y >= 0.0F
                && position.x <= surfaceView.getWidth() && position.y <= surfaceView.getHeight();
    }

    /** The place of the first touch (a copy). */
    public PanoramaVector touchPoint(List<TouchPoint> touches) {
        PanoramaVector position = touches.get(0).getPosition();
        return new PanoramaVector(position.x, position.y);
    }

    /** A finger went down: a one-finger touch starts a drag there, two fingers start a pinch. */
    public void beginTouches(List<TouchPoint> touches) {
        if (isAnimating() || touchBlocked || !hasValidTouches(touches)) {
            return;
        }
        tasks.clear();
        tasks.addAll(touches);
        if (!dispatchTouches(touches, TouchEventType.PLTouchEventTypeBegan)) {
            PanoramaVector point = touchPoint(touches);
            startPoint.set(point);
            endPoint.set(point);
            moving = true;
        }
    }

    /**
     * Gives the touches to the pinch tracker. Returns true when they belong to a pinch (which
     * then zooms the camera), so the caller does not treat them as a drag.
     */
    public boolean dispatchTouches(List<TouchPoint> touches, TouchEventType type) {
        if (touchTracker == null) {
            return false;
        }
        float factor = touchTracker.track(touches, type);
        if (factor == 0.0F) {
            return false;
        }
        if (factor != 1.0F && renderer != null && renderer.camera != null) {
            PanoramaCamera camera = renderer.camera;
            // Fingers moving apart narrow the field of view, which zooms in.
            camera.setZoom(this, camera.getZoom() / factor, true, true, false);
        }
        // A pinch stops the drag, so the camera does not keep turning under it.
        startPoint.set(endPoint);
        moving = false;
        return true;
    }

    public boolean isAnimating() {
        return animating || (renderer != null && renderer.camera != null && renderer.camera.getAnimating());
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    /** Set from initialize on: the surface has its renderer. */
    public boolean isRendering() {
        return rendering;
    }

    /** The GL renderer; frames are drawn once it is ready. */
    public PanoramaGlRenderer getGestureRecognizer() {
        return glRenderer;
    }

    /** The scene the drag turns. */
    public PanoramaRenderer getController() {
        return renderer;
    }

    /** The drag's start point. */
    public PanoramaVector getTouchX() {
        return startPoint;
    }

    /** The drag's current point. */
    public PanoramaVector getTouchY() {
        return endPoint;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public PanoramaVector getViewport() {
        if (surfaceView == null) {
            return new PanoramaVector(0.0F, 0.0F);
        }
        return new PanoramaVector(surfaceView.getWidth(), surfaceView.getHeight());
    }

    @Override
    public boolean isAttached() {
        return surfaceView != null && surfaceView.getParent() != null;
    }

    /** Started, with its GL renderer made. */
    @Override
    public boolean isReady() {
        return started && glRenderer != null;
    }

    /** Set while a pinch is in progress: the drag does not turn the camera then. */
    @Override
    public boolean isPaused() {
        return touchTracker != null && touchTracker.pinching;
    }

    @Override
    public void requestRender() {
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    /**
     * Sensor readings are not applied: the panorama turns by touch only.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A double tap stops a running gesture animation, so the panorama settles where the user
     * tapped, and ends the drag without a move. Returns whether an animation was stopped.
     */
    public boolean onDoubleTap(MotionEvent event) {
        boolean wasAnimating = animating;
        animating = false;
        resetPending = true;
        return wasAnimating;
    }

    /** Events inside a double tap carry no action of their own. */
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /** A single tap carries no action on the panorama. */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }
}
