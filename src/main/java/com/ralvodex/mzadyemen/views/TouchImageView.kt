package com.ralvodex.mzadyemen.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import app.gesture.FlingRunnable
import app.gesture.MultiGestureListener
import app.gesture.TouchState

/**
 * An image view the user can zoom and pan: pinch to zoom between [minZoom] and [maxZoom], drag
 * and fling a zoomed image, double-tap to toggle between the fitted size and [doubleTapZoom]. At
 * zoom 1 the image fits the view, centred. Taps and long presses still reach the view's click
 * listeners, or [doubleTapListener] when one is set.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var state: TouchState = TouchState.NONE
        private set

    var zoomEnabled = true
    var minZoom = 1f
    var maxZoom = 3f
    var doubleTapZoom = 3f

    /** Current zoom relative to the fitted image (1 = fitted). */
    var currentZoom = 1f
        private set

    var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    /** The running fling, if any. */
    var fling: FlingRunnable? = null

    private val imageMatrixValues = FloatArray(9)
    private val matrix = Matrix()
    private val lastTouch = PointF()
    private val gestureDetector = GestureDetector(context, MultiGestureListener(this, 0))
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())

    init {
        super.setClickable(true)
        scaleType = ScaleType.MATRIX
        setOnTouchListener { _, event -> handleTouch(event) }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        fitImageToView()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImageToView()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        fitImageToView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImageToView()
    }

    /** Resets to zoom 1: the image scaled to fit the view and centred. */
    private fun fitImageToView() {
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        if (width == 0 || height == 0 || drawableWidth <= 0 || drawableHeight <= 0) return
        val scale = minOf(width.toFloat() / drawableWidth, height.toFloat() / drawableHeight)
        matrix.reset()
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - drawableWidth * scale) / 2f, (height - drawableHeight * scale) / 2f)
        currentZoom = 1f
        imageMatrix = matrix
    }

    /**
     * Scales the image by [deltaScale] around the focus point, keeping the zoom within
     * [minZoom]..[maxZoom] unless [stretch] allows passing them.
     */
    fun scaleImage(deltaScale: Float, focusX: Float, focusY: Float, stretch: Boolean) {
        var delta = deltaScale
        val target = currentZoom * delta
        if (!stretch) {
            if (target > maxZoom) delta = maxZoom / currentZoom
            else if (target < minZoom) delta = minZoom / currentZoom
        }
        currentZoom *= delta
        matrix.postScale(delta, delta, focusX, focusY)
        fixTranslation()
        imageMatrix = matrix
    }

    /** Moves the image by (dx, dy), keeping its edges at the view's edges. */
    fun translateImage(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
        fixTranslation()
        imageMatrix = matrix
    }

    /**
     * The fling's start and range: current x and y offset, then min x, max x, min y, max y, as
     * OverScroller.fling takes them.
     */
    fun flingRange(): IntArray {
        matrix.getValues(imageMatrixValues)
        val x = imageMatrixValues[Matrix.MTRANS_X].toInt()
        val y = imageMatrixValues[Matrix.MTRANS_Y].toInt()
        val imageWidth = imageWidth()
        val imageHeight = imageHeight()
        val minX: Int
        val maxX: Int
        if (imageWidth > width) {
            minX = (width - imageWidth).toInt(); maxX = 0
        } else {
            minX = x; maxX = x
        }
        val minY: Int
        val maxY: Int
        if (imageHeight > height) {
            minY = (height - imageHeight).toInt(); maxY = 0
        } else {
            minY = y; maxY = y
        }
        return intArrayOf(x, y, minX, maxX, minY, maxY)
    }

    private fun imageWidth(): Float {
        matrix.getValues(imageMatrixValues)
        return (drawable?.intrinsicWidth ?: 0) * imageMatrixValues[Matrix.MSCALE_X]
    }

    private fun imageHeight(): Float {
        matrix.getValues(imageMatrixValues)
        return (drawable?.intrinsicHeight ?: 0) * imageMatrixValues[Matrix.MSCALE_Y]
    }

    /** Centres an image smaller than the view and keeps a larger one covering it. */
    private fun fixTranslation() {
        matrix.getValues(imageMatrixValues)
        val transX = imageMatrixValues[Matrix.MTRANS_X]
        val transY = imageMatrixValues[Matrix.MTRANS_Y]
        val fixX = fixOffset(transX, width.toFloat(), imageWidth())
        val fixY = fixOffset(transY, height.toFloat(), imageHeight())
        if (fixX != 0f || fixY != 0f) matrix.postTranslate(fixX, fixY)
    }

    private fun fixOffset(trans: Float, viewSize: Float, contentSize: Float): Float {
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2f - trans
        val min = viewSize - contentSize
        return when {
            trans < min -> min - trans
            trans > 0 -> -trans
            else -> 0f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(event: MotionEvent): Boolean {
        if (drawable == null) return false
        if (zoomEnabled) scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val point = PointF(event.x, event.y)
        if (state == TouchState.NONE || state == TouchState.DRAG || state == TouchState.FLING) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch.set(point)
                    fling?.let { changeState(this, TouchState.NONE); it.scroller.overScroller.forceFinished(true) }
                    changeState(this, TouchState.DRAG)
                }
                MotionEvent.ACTION_MOVE -> if (state == TouchState.DRAG) {
                    translateImage(point.x - lastTouch.x, point.y - lastTouch.y)
                    lastTouch.set(point)
                }
                // A fling started by this release keeps its state.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP ->
                    if (state == TouchState.DRAG) changeState(this, TouchState.NONE)
            }
        }
        // A zoomed image keeps the gesture from the parent, e.g. a pager.
        parent?.requestDisallowInterceptTouchEvent(currentZoom > 1f)
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            changeState(this@TouchImageView, TouchState.ZOOM)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleImage(detector.scaleFactor, detector.focusX, detector.focusY, false)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            changeState(this@TouchImageView, TouchState.NONE)
        }
    }

    companion object {
        @JvmStatic
        fun changeState(view: TouchImageView, state: TouchState) {
            view.state = state
        }
    }
}
