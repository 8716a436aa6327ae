/*
 * Lets a ViewDragHelper drag the first child only along the enabled directions, and finishes the
 * hosting activity with no transition once a release has settled that child off screen. Touch
 * events go through onInterceptTouchEvent and onTouchEvent to the helper. DragCallback clamps the
 * child's position during a drag and picks where it settles on release. computeScroll then moves
 * the settle animation forward frame by frame. The finishing flag is set on each release; while it
 * is true, touch handling skips the helper, and onViewDragStateChanged finishes the activity when
 * the helper goes idle.
 */
package com.ralvodex.swipeback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Closes its activity when the content is swiped off the screen. The allowed swipe directions are
 * set with setDirectionMode (FROM_LEFT 1, FROM_RIGHT 2, FROM_TOP 4, FROM_BOTTOM 8, combinable);
 * a swipe in another direction is left to the content, e.g. the horizontal swipes of an image
 * pager under FROM_TOP. Released past a third of the screen, or flung in the swipe direction, the
 * content slides out and the activity finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 1 << 1;
    public static final int FROM_TOP = 1 << 2;
    public static final int FROM_BOTTOM = 1 << 3;

    /**
     * A release closes when the content has moved more than this share of the layout's width or
     * height. For example, on a 1080 px wide layout a horizontal drag must pass 360 px.
     */
    private static final float CLOSE_FRACTION = 1f / 3f;

    private final ViewDragHelper dragHelper;
    /**
     * Fling threshold of 1000 dp/s in pixels per second. At density 3 a release faster than 3000
     * px/s counts as a fling, even when the drag is short.
     */
    private final float flingVelocity;
    private int directionMode = FROM_LEFT;
    /**
     * Written on every release. Once true, touch events bypass the helper, and the next idle state
     * finishes the activity.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        flingVelocity = 1000f * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the swipe directions that close the activity.
     */
    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    private boolean allows(int direction) {
        // Bit test on the combined mode. With FROM_LEFT | FROM_TOP (5), allows(FROM_RIGHT) is 5 &
        // 2 = 0, so it returns false.
        return (directionMode & direction) != 0;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no child to drag, or with the content already sliding out, the helper is skipped.
        if (finishing || content() == null) return super.onInterceptTouchEvent(event);
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // a pointer index the helper lost track of; leave the event to the content
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finishing || content() == null) return super.onTouchEvent(event);
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Claims every event so that the helper receives the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation runs. Invalidating again keeps
        // computeScroll called each frame until the helper reaches STATE_IDLE.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps wrapper contexts until it finds the activity. Returns null if there is none, and
        // then nothing is finished.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == content();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A zero range keeps the helper from claiming a drag on this axis, so those swipes
            // stay with the content.
            return allows(FROM_LEFT) || allows(FROM_RIGHT) ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return allows(FROM_TOP) || allows(FROM_BOTTOM) ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Only enabled sides get room to move. FROM_RIGHT allows left down to -width,
            // FROM_LEFT allows it up to +width, and with neither the content stays at 0.
            int min = allows(FROM_RIGHT) ? -getWidth() : 0;
            int max = allows(FROM_LEFT) ? getWidth() : 0;
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int min = allows(FROM_BOTTOM) ? -getHeight() : 0;
            int max = allows(FROM_TOP) ? getHeight() : 0;
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public void onViewReleased(@NonNull View child, float velocityX, float velocityY) {
            int left = child.getLeft();
            int top = child.getTop();
            int finalLeft = 0;
            int finalTop = 0;
            // The branches are checked in order, and the first match wins. On a 1080 px layout, an
            // offset of 400 passes 360 and settles at 1080; an offset of 200 closes only when
            // velocityX is above flingVelocity.
            if (left > 0 && (left > getWidth() * CLOSE_FRACTION || velocityX > flingVelocity)) {
                finalLeft = getWidth();
            } else if (left < 0 && (-left > getWidth() * CLOSE_FRACTION || velocityX < -flingVelocity)) {
                finalLeft = -getWidth();
            } else if (top > 0 && (top > getHeight() * CLOSE_FRACTION || velocityY > flingVelocity)) {
                finalTop = getHeight();
            } else if (top < 0 && (-top > getHeight() * CLOSE_FRACTION || velocityY < -flingVelocity)) {
                finalTop = -getHeight();
            }
            // A target of (0, 0) means the content slides back, so the flag is cleared.
            finishing = finalLeft != 0 || finalTop != 0;
            dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            // Invalidating triggers computeScroll, which runs the settle started above.
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Waiting for idle lets the slide-out finish before the activity closes. The
            // isFinishing check prevents a second finish().
            if (state == ViewDragHelper.STATE_IDLE && finishing) {
                Activity activity = activity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
