package app.dispatch2

import com.desmond.sandriosCamera.internal.manager.Camera1Manager
import config.CameraSize
import listeners.CameraStateListener

/**
 * Posted to the UI thread by [ActionTask] kind 0 once it tried to open a camera: [result] 0 tells
 * the listener (the task's secondArg) the camera (id in firstArg) opened with its preview size,
 * 1 that it could not be opened.
 */
class CameraResultTask(@JvmField val task: ActionTask, @JvmField val result: Int) : Runnable {
    override fun run() {
        val listener = task.secondArg as CameraStateListener? ?: return
        if (result == 0) {
            val manager = task.target as Camera1Manager
            val size = manager.camera.parameters.previewSize
            listener.onCameraOpened(task.firstArg, CameraSize(size.width, size.height), manager)
        } else {
            listener.onCameraOpenError()
        }
    }
}
