package picker

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralvodex.models.GalleryHelper

/**
 * Opens the in-app gallery for picking media. The settings hold for the next [start]; the result
 * comes back through the given launcher with the pick in the "media" extra.
 */
class ImagePicker private constructor() {

    /** Whether several items may be picked. */
    @JvmField
    var multiSelect: Boolean = false

    /** The most items a multiple pick may return. */
    @JvmField
    var maxCount: Int = 1

    fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = GalleryHelper()
            .setMultiselection(multiSelect)
            .setShowVideos(true)
            .getCallingIntent(activity)
        launcher.launch(intent)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: ImagePicker = ImagePicker()

        @JvmStatic
        fun getInstance(): ImagePicker = instance
    }
}
