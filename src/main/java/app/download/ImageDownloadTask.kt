package app.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import bitmap.BitmapCallback
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the image at a URL and hands the decoded bitmap to [callback] on the thread it runs on
 * (an executor's). A failed download or an undecodable image delivers null. The URL is parsed when
 * the task is made, so a malformed one throws MalformedURLException there.
 */
class ImageDownloadTask(imageUrl: String?, private val callback: BitmapCallback) : Runnable {

    private val url: URL = URL(imageUrl)

    override fun run() {
        var bitmap: Bitmap? = null
        var connection: HttpURLConnection? = null
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { bitmap = BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
        callback.onBitmapReady(bitmap)
    }
}
