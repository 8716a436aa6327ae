package app.adapters

import java.io.File

/**
 * Told when a model file has finished downloading (CallbackDispatcher implements it next to
 * [DownloadTask]).
 */
interface FileDownloadCallback {
    fun onFileDownloaded(bodyFile: File)
}
