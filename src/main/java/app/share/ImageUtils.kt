package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.dispatch.PhotoStagingCallback
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.FacebookException
import java.io.File
import java.io.FileNotFoundException

/**
 * Processes image requests
 *
 */
object ImageUtils {
    @JvmStatic
    fun decodeSampledBitmap(activity: FragmentActivity, bytes: ByteArray?): Bitmap {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        // Decode bounds
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions, so no bitmap is returned and inBitmap stays
        // null.
        options.inJustDecodeBounds = true
        options.inMutable = true
        var bmp = BitmapFactory.decodeByteArray(bytes, 0, (bytes as ByteArray).size, options)
        options.inBitmap = bmp

        //Calculate scales
        val aHeight = options.outHeight.toDouble()
        val aWidth = options.outWidth.toDouble()
        val aArea = (width * height).toLong()
        val minScreenSide = Math.min(height, width)
        // Smallest integer whose square covers the area ratio. A 4000x3000 image on a 1080x1920
        // screen gives sqrt(12,000,000/2,073,600), about 2.41, so 3.
        val areaScale =
            if (aArea < 0) 1 else Math.ceil(Math.sqrt(aWidth * aHeight / aArea)).toInt()
        // Each image side is floored against the shorter screen side, and the lower result is
        // kept. 4000/1080 gives 3 and 3000/1080 gives 2, so 2.
        val minSideScale =
            if (minScreenSide < 0) 128 else Math.min(
                Math.floor(aWidth / minScreenSide),
                Math.floor(aHeight / minScreenSide)
            ).toInt()
        // With a non-negative screen side this picks the larger of the two, here 3.
        var scale =
            if (minSideScale >= areaScale) {
                if (aArea < 0 && minScreenSide < 0)
                    1
                else {
                    if (minScreenSide >= 0) minSideScale else areaScale
                }
            } else areaScale

        // Round scale up to a power of 2 when it is at most 8,
        // otherwise up to a multiple of 8
        var roundScale: Int
        // BitmapFactory uses power-of-two sample sizes, so 3 becomes 4 and 13 becomes 16.
        if (scale <= 8) {
            roundScale = 1
            while (roundScale < scale) {
                roundScale = roundScale shl 1
            }
        } else {
            roundScale = 8 * ((scale + 7) / 8)
        }
        options.inSampleSize = roundScale
        options.inScaled = true
        // The sampled bitmap is further scaled by inTargetDensity/inDensity. Here 4000/4 = 1000
        // wide, times 4320/4000, gives 1080, the screen width.
        options.inDensity = options.outWidth
        options.inTargetDensity = width * roundScale

        //  Decode real bitmap
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        bmp = BitmapFactory.decodeByteArray(
            bytes,
            0,
            bytes.size,
            options
        )
        return bmp
    }

    /**
     * Creates a [GraphRequest] for staging a photo to Facebook.
     *
     * @param accessContext the access context to use for the request
     * @param imageUri      the Uri of the image to be uploaded (must be a local file/content Uri)
     * @param callback      the callback passed to the request
     * @return the staging request
     * @throws FacebookException if the Uri is neither a file:// nor a content:// Uri
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(
        accessContext: AccessToken?,
        imageUri: Uri,
        callback: PhotoStagingCallback?
    ): GraphRequest {
        var parameters: Bundle? = null
        val path = imageUri.path
        var part: ParcelableResourceWithMimeType<*>
        // File Uris are opened read-only here, and a missing file throws FileNotFoundException. A
        // file Uri with no path falls through to the final throw.
        if ("file".equals(imageUri.scheme, true) && path != null) {
            val file = File(path)
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            part = ParcelableResourceWithMimeType(descriptor, "image/png")
            // Both branches send a POST to me/staging_resources with a single "file" entry in a
            // one-slot Bundle.
            parameters = Bundle(1)
            parameters.putParcelable("file", part)
            return GraphRequest(
                accessContext,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        }
        if ("content".equals(imageUri.scheme, true)) {
            // Content Uris are wrapped as given, without opening a descriptor here.
            part = ParcelableResourceWithMimeType(imageUri, "image/png")
            parameters = Bundle(1)
            parameters.putParcelable("file", part)
            return GraphRequest(
                accessContext,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        }
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
}
