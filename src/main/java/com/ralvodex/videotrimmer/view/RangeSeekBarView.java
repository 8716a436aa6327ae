package com.ralvodex.videotrimmer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trimmer's range selector: two thumbs over the frame strip marking the start and end of the
 * kept part, as fractions 0..1 of the video. Outside the range the strip is shaded. The listener
 * hears each change and the end of a drag.
 */
public class RangeSeekBarView extends View {

    /**
     * Told of the range while a thumb moves (done false) and when it is released (done true).
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(float start, float end, boolean done);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float thumbWidth;
    private float start = 0f;
    private float end = 1f;
    private float maxSpan = 1f;
    private int dragging = -1;
    private OnRangeChangeListener listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 12f * context.getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the range, with end limited to start + the longest allowed span.
     */
    public void setRange(float start, float end) {
        this.start = clamp(start);
        this.end = Math.max(this.start, Math.min(clamp(end), this.start + maxSpan));
        invalidate();
    }

    /**
     * The longest range allowed, as a fraction of the video.
     */
    public void setMaxSpan(float maxSpan) {
        this.maxSpan = Math.max(0f, Math.min(1f, maxSpan));
        setRange(start, end);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private float usable() {
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = thumbWidth + start * usable();
        float endX = thumbWidth + end * usable();
        canvas.drawRect(0, 0, startX - thumbWidth, getHeight(), shadePaint);
        canvas.drawRect(endX + thumbWidth, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(startX - thumbWidth, 0, startX, getHeight(), thumbPaint);
        canvas.drawRect(endX, 0, endX + thumbWidth, getHeight(), thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = clamp((event.getX() - thumbWidth) / usable());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(position - start) <= Math.abs(position - end) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    start = Math.min(position, end);
                    if (end - start > maxSpan) end = start + maxSpan;
                } else if (dragging == 1) {
                    end = Math.max(position, start);
                    if (end - start > maxSpan) start = end - maxSpan;
                }
                invalidate();
                if (listener != null) listener.onRangeChanged(start, end, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != -1 && listener != null) listener.onRangeChanged(start, end, true);
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
