package gl.input

import android.opengl.GLSurfaceView

import app.camera.PanoramaReleasable

import app.camera.model.PanoramaVector

class TouchPoint(
    var surfaceView: GLSurfaceView?, position: PanoramaVector
) : PanoramaReleasable {
    /**
     * @Description Copy of the initial position
     */
    val position: PanoramaVector

    /**
     * @Description Current state, 1 when created
     */
    var state: Int

    /**
     * @Description Drops the view reference
     */
    override fun release() {
        surfaceView = null
    }

    fun finalize() {
        surfaceView = null
    }

    override fun toString(): String {
        return position.x.toString() + "/" + position.y
    }

    init {
        // Copies x and y into a new vector, so later changes to the caller's vector leave this
        // point where it was created.
        this.position = PanoramaVector(position.x, position.y)
        state = 1
    }
}
