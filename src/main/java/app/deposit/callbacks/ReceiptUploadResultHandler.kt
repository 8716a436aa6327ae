/*
 * Handles activity results for ReceiptUploadActivity, and mode decides how each result is read. In
 * the capture path, the photo path comes from CameraGalleryPicker, or from the saved "photo_path"
 * preference as a fallback. That path is passed through AppUtility.getRotatedImagePath, stored as
 * receiptPath, and shown as a preview if the file exists. In the picker path, the returned URIs
 * are converted to file paths and handed to onImagesSelected. Any other mode sets RESULT_OK and
 * finishes the activity without looking at the incoming result code.
 */
package app.deposit.callbacks

import android.app.Activity.RESULT_OK
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.binding.deposit.ReceiptUploadActivity
import com.ralvodex.custom.CustomTextView
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CameraGalleryPicker
import java.io.File

// mode 0: captured photo, mode 1: picked images, otherwise: close with RESULT_OK
class ReceiptUploadResultHandler(
    val activity: ReceiptUploadActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (this.mode) {
            0 -> {
                if (result.resultCode == RESULT_OK) {
                    // When photoPath is null, the value stored in shared preferences is written
                    // back into CameraGalleryPicker before it is used.
                    if (CameraGalleryPicker.photoPath == null) {
                        CameraGalleryPicker.photoPath = SharedPreferencesHelper.getInstance()
                            .getString("photo_path", "")
                    }
                    // If photoPath is still null, toString() yields the text "null" rather than
                    // throwing.
                    val path = CameraGalleryPicker.photoPath.toString()
                    (this.activity.binding.headerView as CustomTextView).alpha = 1F
                    // receiptPath holds the path returned for the rotated image, not the raw
                    // capture path.
                    this.activity.receiptPath = AppUtility.getRotatedImagePath(path).toString()
                    val file = File(this.activity.receiptPath)
                    // If the file is missing, receiptPath stays set but the layout is not switched
                    // to the preview.
                    if (file.exists()) {
                        (this.activity.binding.listView as NestedScrollView).visibility = View.GONE
                        (this.activity.binding.badgeView as CardView).visibility = View.VISIBLE
                        // decodeFile is called without options, so the full-size bitmap is loaded.
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        (this.activity.binding.actionView as ImageView).setImageBitmap(bitmap)
                    }
                }
            }

            1 -> {
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    // The cast throws when data is null or the "intent_path" extra is missing,
                    // because null cannot be cast to ArrayList.
                    val uris = data?.getParcelableArrayListExtra<Uri>("intent_path") as ArrayList<Uri>
                    val paths = arrayListOf<String>()
                    for (uri in uris) {
                        // The `!!` throws on the first URI that yields no path, so
                        // onImagesSelected is not reached for that result.
                        val realPath: String = CameraGalleryPicker.getPathFromUri(uri, this.activity)!!
                        paths.add(realPath)
                    }
                    this.activity.onImagesSelected(paths)
                }
            }

            else -> {
                this.activity.setResult(RESULT_OK)
                this.activity.finish()
            }
        }
    }
}
