/*
 * Holds a panorama camera's rotation, field of view and drag sensitivity. Drags, offsets,
 * recentering and zoom requests all write into the inherited rotation, keeping each value inside
 * its range, and drawContent applies that rotation and translation to GL. initialize must run
 * first, because most methods dereference fovRange, momentum, outputVector and rotation with !!
 * and the pixel values come from display metrics read there. When a listener is set, its value is
 * cast to PLActivity for kind 0 and to PanoramaView otherwise.
 */
package app.camera

import android.content.res.Resources
import animation.AnimationType
import com.panoramagl.PLActivity
import app.camera.model.FovRange
import app.camera.model.Rotation
import app.camera.model.PanoramaVector
import javax.microedition.khronos.opengles.GL10
import gl.input.AnimationTask
import app.dialogs.UiUtils

class PanoramaCamera : RenderableElement() {
    var enabled2 = false
    var zoom = 0f
    var targetFov = 0f
    var dirty = false
    var fovRange: FovRange? = null

    var zoomPx = 0f

    var zoomStepPx = 0f

    var stepCount = 0

    var tiltTarget = 0f

    var tiltPx = 0f

    var tiltSteps = 0
    var momentum: Rotation? = null
    var outputVector: Rotation? = null
    var animating = false
    var animationType: AnimationType? = null
    var animationTask: AnimationTask? = null
    var listener: ResettableHolder? = null

    override fun initialize() {
        dirty = true
        enabled2 = true
        // The field of view starts at the top of its 30 to 90 range.
        fovRange = FovRange.of(30f, 90f)
        targetFov = UiUtils.clamp(90.0f, fovRange!!)
        zoom = targetFov

        // Display metrics are read only when the step actually changes. The pixel value is
        // 218.10446 divided by the mean of xdpi and ydpi, times the step, so a screen averaging
        // 436.2 dpi gives half of 30, or 15.
        if (zoomStepPx != 30.0f) {
            zoomStepPx = 30.0f
            val dm = Resources.getSystem().displayMetrics
            zoomPx = 218.10446f / ((dm.xdpi + dm.ydpi) / 2.0f) * 30.0f
        }

        stepCount = 5

        if (tiltTarget != 45.0f) {
            tiltTarget = 45.0f
            val dm = Resources.getSystem().displayMetrics
            tiltPx = 218.10446f / ((dm.xdpi + dm.ydpi) / 2.0f) * 45.0f
        }

        tiltSteps = 2
        momentum = Rotation(0f, 0f, 0f)
        outputVector = Rotation(0f, 0f, 0f)
        animating = false
        animationType = AnimationType.PLCameraAnimationTypeNone
        animationTask = null
        // inverted is assigned after the base initialization, so it ends up true whatever that
        // step leaves in it.
        super.initialize()
        inverted = true
    }

    override fun clone(): Any {
        val copy = PanoramaCamera()
        // If the new camera's enabled2 is false, the copy comes back without any of this camera's
        // state.
        if (copy.enabled2 == false) return copy
        copy.translateXEnabled = this.translateXEnabled
        copy.translateYEnabled = this.translateYEnabled
        copy.translateZEnabled = this.translateZEnabled
        copy.rotateXEnabled = this.rotateXEnabled
        copy.rotateYEnabled = this.rotateYEnabled
        copy.rotateZEnabled = this.rotateZEnabled
        copy.inverted = this.inverted
        copy.flipped = this.flipped
        run {
            val srcRange = this.rangeX
            copy.rangeX.set(srcRange)
            val srcRange2 = this.rangeY
            copy.rangeY.set(srcRange2)
            val srcRange3 = this.rangeZ
            copy.rangeZ.set(srcRange3)
            val srcRange4 = this.pitchRange
            copy.pitchRange.set(srcRange4)
            val srcRange5 = this.yawRange
            copy.yawRange.set(srcRange5)
            val srcRange6 = this.rollRange
            copy.rollRange.set(srcRange6)
        }
        // Translation and rotation are clamped into the copy's ranges. Those ranges were set just
        // above, so they match this camera's.
        run {
            val tx = this.translation!!.x
            if (copy.enabled2) copy.translation!!.x = UiUtils.clamp(tx, copy.rangeX)
            val ty = this.translation!!.y
            if (copy.enabled2) copy.translation!!.y = UiUtils.clamp(ty, copy.rangeY)
            val tz = this.translation!!.z
            if (copy.enabled2) copy.translation!!.z = UiUtils.clamp(tz, copy.rangeZ)
        }
        run {
            val rx = this.rotation!!.x
            if (copy.enabled2) copy.rotation!!.x = copy.clampAngle(rx, copy.pitchRange)
            val ry = this.rotation!!.y
            if (copy.enabled2) copy.rotation!!.y = copy.clampAngle(ry, copy.yawRange)
            val rz = this.rotation!!.z
            if (copy.enabled2) copy.rotation!!.z = copy.clampAngle(rz, copy.rollRange)
        }
        copy.scaleY = this.scaleY
        copy.scaleX = this.scaleX
        val srcRange = fovRange
        val minFov = srcRange!!.min
        val maxFov = srcRange.max

        // The field-of-view bounds are limited to 0.01..179 before being stored in the copy. For
        // example, 0..200 becomes 0.01..179, while an inverted range such as 90..30 is not copied
        // at all.
        if (copy.enabled2 && maxFov >= minFov) {
            val newRange = copy.fovRange
            var maxVal = maxFov
            if (maxFov > 179.0f) {
                maxVal = 179.0f
            }
            var minVal = minFov
            if (minFov < 0.01f) {
                minVal = 0.01f
            }
            newRange!!.min = minVal
            newRange.max = maxVal
            val tf = copy.targetFov
            if (copy.enabled2) copy.targetFov = UiUtils.clamp(tf, newRange)
            // force is false, so this reclamps the copy's own zoom only if the copy is already
            // dirty.
            copy.setZoom(null, copy.zoom, false, true, false)
        }
        val zoomPx = zoomStepPx
        // A step outside 1..100 leaves the copy's step and pixel value as they were.
        if (copy.enabled2 && zoomPx >= 1.0f && zoomPx <= 100.0f) {
            if (copy.zoomStepPx != zoomPx) {
                copy.zoomStepPx = zoomPx
                val dm = Resources.getSystem().displayMetrics
                copy.zoomPx = (218.10446f / ((dm.xdpi + dm.ydpi) / 2.0f)) * zoomPx
            }
        }

        val sc = stepCount
        if (copy.enabled2 && sc > 0) {
            copy.stepCount = sc
        }

        val tt = targetFov
        if (copy.enabled2) copy.targetFov = UiUtils.clamp(tt, copy.fovRange!!)

        val dirtySrc = dirty
        if (copy.enabled2) copy.dirty = dirtySrc
        // force is true, so this camera's zoom is applied to the copy, clamped to the copy's
        // range, whatever dirty is.
        copy.setZoom(null, zoom, true, false, false)

        val tilt = tiltTarget
        // Tilt outside 1..270 is not copied. Inside that range, the pixel value is recomputed from
        // the current display metrics.
        if (copy.enabled2 && tilt >= 1.0f && tilt <= 270.0f) {
            if (copy.tiltTarget != tilt) {
                copy.tiltTarget = tilt
                val dm = Resources.getSystem().displayMetrics
                copy.tiltPx = (218.10446f / ((dm.xdpi + dm.ydpi) / 2.0f)) * tilt
            }
        }

        val ts = tiltSteps
        if (copy.enabled2 && ts > 0) {
            copy.tiltSteps = ts
        }

        // Momentum x and y go through the pitch and yaw ranges. z is not copied.
        momentum?.let { mom ->
            val vx = mom.x
            if (copy.enabled2) copy.momentum!!.x = copy.clampAngle(vx, copy.pitchRange)
            val vy = mom.y
            if (copy.enabled2) copy.momentum!!.y = copy.clampAngle(vy, copy.yawRange)
        }

        return copy
    }

    override fun drawContent(gl: GL10, renderer: SceneRenderer) {
        applyRotation(gl)
        applyTranslation(gl)
    }

    override fun postRender(gl: GL10, renderer: SceneRenderer) {
    }

    override fun update() {}

    override fun drawBackground(gl: GL10) {}

    public override fun finalize() {
        // Animation is stopped before listener is cleared, so the listener can still have its
        // animating flag reset.
        stopAnimation(null)

        outputVector = null
        momentum = null
        fovRange = null
        listener = null
        super.finalize()
    }

    /**
     * One outputVector is reused, so every call overwrites the Rotation returned by the previous
     * call. When inverted is true the rotation is copied unchanged, and otherwise each axis is
     * negated.
     */
    fun getInverseVector(): Rotation {
        val v = rotation!!
        val out = outputVector!!
        if (inverted) {
            out.x = v.x
            out.y = v.y
            out.z = v.z
        } else {
            out.x = -v.x
            out.y = -v.y
            out.z = -v.z
        }
        return out
    }

    fun applyOffset(
        sender: Any?,
        offsetX: Float,
        offsetY: Float,
        force: Boolean,
        notify: Boolean,
        skipZoom: Boolean
    ): Boolean {
        // Unless force is set, both the X and Y rotation must be enabled.
        if (!force && (!rotateXEnabled || !rotateYEnabled)) {
            return false
        }

        // The offsets replace the pitch and yaw rather than adding to them. With inverted false,
        // an offsetX of 10 becomes a pitch of -10, which is then clamped to pitchRange.
        val x = if (inverted) offsetX else -offsetX
        val y = if (inverted) offsetY else -offsetY

        rotation!!.x = clampAngle(x, pitchRange)
        rotation!!.y = clampAngle(y, yawRange)

        if (notify) {
            listener?.let { l ->
                // the listener is only required to be of the type its kind expects
                when (l.kind) {
                    // A listener value of the wrong type for its kind makes this cast throw
                    // ClassCastException.
                    0 -> l.value as PLActivity
                    else -> l.value as PanoramaView
                }
            }
        }
        return true
    }

    fun stopAnimation(sender: Any?): Boolean {
        // Returns false when nothing is animating, so repeated calls have no effect.
        if (!animating) return false
        animating = false

        animationTask?.let {
            it.cancel()
            animationTask = null
        }
        animationTask = null

        listener?.let { l ->
            val type = animationType!!
            when (l.kind) {
                0 -> {
                    val plActivity = l.value as PLActivity
                    // Only for the animation type with ordinal 2 is the listener's animating flag
                    // cleared. animationType must be non-null here, which initialize guarantees.
                    if (type.ordinal == 2) {
                        plActivity.animating = false
                    }
                }
                else -> {
                    val cb = l.value as PanoramaView
                    if (type.ordinal == 2) {
                        cb.animating = false
                    }
                }
            }
        }
        animationType = AnimationType.PLCameraAnimationTypeNone
        return true
    }

    fun recenter(sender: Any?) {
        if (!enabled2) return

        // Zero is clamped into each range, so a range that excludes zero leaves the axis at its
        // nearer bound.
        rotation!!.x = clampAngle(0.0f, pitchRange)
        rotation!!.y = clampAngle(0.0f, yawRange)
        rotation!!.z = clampAngle(0.0f, rollRange)
        scaleX = scaleY

        stopAnimation(sender)

        // The field of view returns to targetFov only while dirty is true, since force is false.
        setZoom(sender, targetFov, false, true, false)

        val mom = momentum!!
        // When both X and Y rotation are enabled, the momentum x and y replace the zeroed pitch
        // and yaw.
        applyOffset(sender, mom.x, mom.y, false, true, false)

        listener?.let { l ->
            when (l.kind) {
                0 -> l.value as PLActivity
                else -> l.value as PanoramaView
            }
        }
    }

    /** The panorama view's update step turns the camera by the drag from start to end. */
    fun onGesture(sender: Any?, start: PanoramaVector, end: PanoramaVector) = onDrag(sender, start, end)

    fun onDrag(sender: Any?, start: PanoramaVector, end: PanoramaVector) {
        if (!enabled2) return

        // The drag axes are swapped. A vertical drag turns pitch, and a horizontal drag turns yaw
        // with its sign reversed.
        val dx = end.y - start.y
        val dy = start.x - end.x
        var rotateX = false
        var rotateY = false

        if (dx != 0f) rotateX = true
        if (dy != 0f) rotateY = true
        if (!rotateX && !rotateY) return

        // Sensitivity grows with the field of view. With zoom 45 and tiltPx 22.5 it is 11.25, so a
        // 4096-unit drag turns 11.25 before clamping.
        val zoomScale = zoom / 90.0f
        val sensitivity = zoomScale * tiltPx

        if (rotateX) {
            val pitch = rotation!!.x
            val deltaX = dx / 4096.0f * sensitivity
            val newPitch = deltaX + pitch
            if (enabled2) {
                rotation!!.x = clampAngle(newPitch, pitchRange)
            }
        }

        if (rotateY) {
            val yaw = rotation!!.y
            val deltaY = dy / 4096.0f * sensitivity
            val newYaw = deltaY + yaw
            if (enabled2) {
                rotation!!.y = clampAngle(newYaw, yawRange)
            }
        }

        listener?.let { l ->
            when (l.kind) {
                0 -> l.value as PLActivity
                else -> l.value as PanoramaView
            }
        }
    }

    fun setZoom(
        sender: Any?,
        targetZoom: Float,
        force: Boolean,
        notify: Boolean,
        skipAnimation: Boolean
    ): Boolean {
        // Without force, zoom changes only while dirty is true.
        if (!force && !dirty) return false

        val clamped = UiUtils.clamp(targetZoom, fovRange!!)
        // Returns false when the clamped value equals the current zoom. For example, with a range
        // of 30 to 90, a request of 120 at zoom 90 changes nothing.
        if (zoom == clamped) return false

        zoom = clamped

        if (notify) {
            listener?.let { l ->
                when (l.kind) {
                    0 -> l.value as PLActivity
                    else -> l.value as PanoramaView
                }
            }
        }
        return true
    }
}
