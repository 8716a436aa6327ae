/*
 * OkHttp request body that either streams a file while reporting upload percentage, or wraps
 * another body unchanged. The file constructor sends the file as video/mp4 and reports progress to
 * an AddEditAdvertiseActivity (outPutType 0) or an AddEditAdvertiseFragment (outPutType 1). The
 * second constructor sets outputType 2 and delegates length, type and writing to the wrapped body.
 * mContext and item change meaning with the constructor: the UI target and File, or the MediaType
 * and wrapped body.
 */
package com.ralvodex.mzadyemen.activities

import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Progress Run Time updation Logic
 */
class ProgressRequestBody  : RequestBody {

    /**
     * 0 and 1 are the file modes. Any other value, as set by the wrapping constructor, delegates
     * to item as a RequestBody.
     */
    var outputType: Int = 0
    /**
     * Cast at use to the type its mode expects, so a context of the wrong class throws
     * ClassCastException in writeTo.
     */
    var mContext: Any? = null
    lateinit var item: Any

    constructor (context: Any, file: File, outPutType: Int){
        this.outputType = outPutType
        this.mContext = context
        this.item = file
    }

    constructor (requestBody: RequestBody, mediaType: MediaType?) {
        this.outputType = 2
        this.item = requestBody
        this.mContext = mediaType
    }


    /**
     * In the file modes, the length comes from the file on disk so OkHttp can send a fixed
     * Content-Length.
     */
    override fun contentLength(): Long {
        return when (outputType){
            0 ->  {
                (item as File).length()
            }
            1 ->  {
                (item as File).length()
            }
            else -> {
                (item as RequestBody).contentLength()
            }
        }
    }

    override fun contentType(): MediaType? {
        return when (outputType){
            0 ->  {
                "video/mp4".toMediaTypeOrNull()
            }
            1 ->  {
                "video/mp4".toMediaTypeOrNull()
            }
            else -> {
                // Returns the MediaType stored in mContext by the wrapping constructor.
                mContext as MediaType?
            }
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        when (outputType){
            0 ->  {
                val file: File = item as File
                var inputStream: InputStream? = null
                try {
                    inputStream = FileInputStream(file)
                }
                catch (e: Exception){
                    e.message
                }/** throws FileNotFoundException **/

                var uploaded: Long = 0
                try {
                    var read: Int
                    // The file is copied in 1024-byte chunks, and progress is reported after each
                    // chunk.
                    val buffer = ByteArray(1024)

                    while (inputStream!!.read(buffer).also { read = it } != -1) {
                        uploaded += read.toLong()
                        sink.write(buffer, 0, read)
                        // The percentage is computed in Long from cumulative bytes. For example,
                        // 5,000 of 10,000 bytes gives 50.
                        var fraction = (100 * uploaded / file.length()).toInt()
                        val progress = "PROGRESS -->${fraction}"

                        // Held at 99 while writing. For the activity, VideoUploadCallback posts
                        // 100 once the server response arrives.
                        if (fraction == 100){
                            fraction = 99
                        }
                        val activity = mContext as AddEditAdvertiseActivity
                        // The activity update is marshalled with runOnUiThread because writeTo
                        // runs on the thread performing the call.
                        activity.runOnUiThread {
                            activity.postUiUpdate(fraction)
                        }
                    }
                }
                catch (e: IOException){
                    e.printStackTrace()
                } finally {
                    // The stream is closed in finally whether the copy completes or an IOException
                    // stops it. The exception is printed, not rethrown.
                    inputStream?.close()
                }
            }

            1 ->  {
                val file: File = item as File
                var inputStream: InputStream? = null
                try {
                    inputStream = FileInputStream(file)
                }
                catch (e: Exception){
                    e.message
                }/** throws FileNotFoundException **/

                var uploaded: Long = 0
                try {
                    var read: Int
                    val buffer = ByteArray(1024)

                    while (inputStream!!.read(buffer).also { read = it } != -1) {
                        uploaded += read.toLong()
                        sink.write(buffer, 0, read)
                        var fraction = (100 * uploaded / file.length()).toInt()
                        val progress = "PROGRESS -->${fraction}"

                        if (fraction == 100){
                            fraction = 99
                        }
                        (mContext as AddEditAdvertiseFragment).postUiUpdate(fraction)
                    }
                }
                catch (e: IOException){
                    e.printStackTrace()
                } finally {
                    inputStream?.close()
                }
            }

            else -> {
                (item as RequestBody).writeTo(sink)
            }
        }
    }


}
