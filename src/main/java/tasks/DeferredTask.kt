package tasks

import app.dispatch2.ActionTask
import upload.ImageUploadHandler

/**
 * Work posted to the UI thread; kind 12 reports a failed image upload (the ActionTask in [host]
 * carries the ImageUploadHandler) to the upload's listener with [message].
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val host: Any, @JvmField val message: String?) : Runnable {
    override fun run() {
        when (kind) {
            12 -> ((host as ActionTask).target as ImageUploadHandler).listener.onError(message ?: "")
        }
    }
}
