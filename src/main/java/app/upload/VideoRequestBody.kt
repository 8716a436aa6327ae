/*
 * Streams a video file into an OkHttp request as video/mp4 in chunks of up to 2048 bytes and
 * reports the running percentage to the uploader service after each chunk. contentLength returns
 * the file size, so the total length is known before writing starts.
 */
package app.upload

import com.ralvodex.mzadyemen.services.MyVideoUploaderService
import com.ralvodex.mzadyemen.services.MyVideoUploaderService.Companion.updateProgress
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class VideoRequestBody(val file: File?, val service: MyVideoUploaderService?) :
    RequestBody() {
    override fun contentType(): MediaType? {
        return "video/mp4".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        val buffer = ByteArray(2048)
        FileInputStream(this.file).use { fileInputStream ->
        var uploaded = 0L
        while (true) {
            val read = fileInputStream.read(buffer)
            if (read != -1) {
                // For example, 3000 of 10000 bytes sent gives 100 * 3000 / 10000 = 30. An empty
                // file never reaches the division, because read returns -1 first.
                uploaded += read
                bufferedSink.write(buffer, 0, read)
                // report progress in percent of the file size
                this.service!!.updateProgress(
                    ((100 * uploaded) / this.file!!.length()).toInt()
                )
            } else {
                return
            }
        }
        }
    }

    override fun contentLength(): Long {
        return this.file!!.length()
    }
}
