/*
 * Starts photo capture or image picking for an activity, or for a fragment when fragment is set,
 * and turns gallery results into Uris for the listener. The owner must assign cameraLauncher,
 * customCameraLauncher and albumLauncher before startCamera or startAlbum runs, because each is
 * lateinit and reading an unassigned one throws. useCustomCamera chooses between CameraActivity
 * and the system capture intent. It also chooses between a multi-image album capped by the
 * configured attachment count and a single-image album. photoPath lives in the companion, so the
 * path set by createImageFile2 is shared by every instance and sent to CameraActivity as
 * first_item.
 */
package com.ralvodex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.config.DebugConfig
import app.prefs.PreferenceReader
import app.text.StringUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.GalleryHelper
import com.ralvodex.models.GalleryMedia
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.camera.CameraActivity
import com.ralvodex.mzadyemen.fragments.BannerPlanUploadFragment
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraGalleryPicker(
    var activity: Activity,
    val listener: OnImagesSelectedListener,
    val useCustomCamera: Boolean
) {
    /**
     * Used only for the system capture intent in startCamera.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Launches CameraActivity when useCustomCamera is true.
     */
    lateinit var customCameraLauncher:ActivityResultLauncher<Intent>
    /**
     * Receives the FishBun album result from every branch of startAlbum.
     */
    lateinit var albumLauncher: ActivityResultLauncher<Intent>

    /**
     * When non-null, startAlbum builds FishBun from this fragment instead of from the activity.
     */
    var fragment: BannerPlanUploadFragment?=null
    init {
        // Initialize app storage directory
        activity.getDir("JalneRio", Context.MODE_PRIVATE)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(Environment.getExternalStorageDirectory(), "jalnerio_photo.jpg")
        } else {
            File(activity.filesDir, "jalnerio_photo.jpg")
        }



    }




    /**
     * The picker is set to single selection with videos shown; its result goes to the callback
     * registered with launcher.
     */
    fun openGallery(launcher: ActivityResultLauncher<Intent>) {

        val intent = GalleryHelper().setMultiselection(false).setShowVideos(true).getCallingIntent(activity)
        launcher.launch(intent)
    }

    companion object {

        @JvmField var photoPath: String? = null

                /**
                 * Resolves a content Uri to the file path in MediaStore's DATA column. A null
                 * cursor falls back to uri.path, and a cursor with no rows gives an empty string
                 * rather than null.
                 */
                @JvmStatic
                fun getPathFromUri(uri: Uri, context: Context): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        // Query the Uri
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)


            if (cursor == null) {
                path = uri.path
            } else {
                if (cursor.moveToFirst()) {

                    val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)


                    path = cursor.getString(column_index)
                } else {
                    path = ""
                }




                // Closed only in the non-null branch; the null branch has no cursor to close.
                cursor.close()

            }



        return path
    }

    }

    fun getUriForFile(path: String): Uri {
        val uri: Uri
        val file = File(path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val attacthurl =
                "package_name " + PreferenceReader.getString(activity, "com.package.name")
            if (!DebugConfig.loggingDisabled) {
                Log.d("PACKAGE_NAME", attacthurl)
            }

            uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                file
            )
            val attacthurl2 = "package_name " + uri.getPath()

            if (!DebugConfig.loggingDisabled) {
                Log.d("PACKAGE_NAME", attacthurl2)
            }


        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("log_path0",resultCode.toString() +  ">"+requestCode)
        // Request 101 carries a list of GalleryMedia. Entries that are null or have no mediaUri
        // are skipped, so the listener can get fewer Uris than were picked, or an empty list. If
        // there is no list at all, the listener isn't called, and any exception while reading the
        // list is swallowed.
        if (requestCode == 101) {
        try {
            val selectedMedia = data?.getParcelableArrayListExtra<GalleryMedia>("result_gallery_media_list")
            if(selectedMedia != null) {
                val uris = ArrayList<Uri>()
                for(gallexyMedia in selectedMedia) {
                    if(gallexyMedia != null && gallexyMedia.mediaUri() != null)
                    uris.add(Uri.parse(gallexyMedia.mediaUri()))
                }
                listener.onImagesSelected(uris)
            }
        }catch (ex:Exception) {
        }

        }
        else if (requestCode == 105) {
            try {
                val product = AddEditAdvertiseActivity.pendingProduct

                throw  NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * selectedCount is the number of attachments already chosen. The custom camera gets the
     * remaining allowance from it, while the system camera path ignores it.
     */
    fun startCamera(selectedCount:Int) {


        val useCustom = useCustomCamera


        Log.e("log_path-",">"+useCustom)

        if (useCustom) {


            val cameraIntent = Intent(activity, CameraActivity::class.java)
            // remain_items is the configured attachment count minus selectedCount; for example, a
            // limit of 10 with 4 already chosen sends 6.
            cameraIntent.putExtra(
                "remain_items",(SharedPreferencesHelper.getInstance()
                    .parseAppSettingModel().mzad_classified_attachment_count - selectedCount)
            )
            // photoPath may be null, or may still hold the path from an earlier system-camera
            // capture, since only createImageFile2 and a failed preparation change it.
            cameraIntent.putExtra("first_item", photoPath)
            customCameraLauncher.launch(cameraIntent)

        } else {
            // Without a camera, only a toast is shown and no launcher runs.
            if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                try {
                    // This also sets photoPath, the file the capture app writes to once its Uri
                    // goes out as EXTRA_OUTPUT.
                    val photoFile = createImageFile2()

                    val attacthurl =
                        "OUTPUT_URI --> " + photoPath
                    if (!DebugConfig.loggingDisabled) {
                        Log.d("URI", attacthurl)
                    }
                    // Continue only if the File was successfully created

                    var uri = getUriForFile(photoFile.absolutePath)


                    val attacthurl2 = "OUTPUT_URI_PATH --> " + uri.getPath()

                    if (!DebugConfig.loggingDisabled) {
                        Log.d("URI", attacthurl2)
                    }

                    // The capture app has to write through the content Uri, so read and write
                    // access on it is granted to the com.android.camera package.
                    activity.grantUriPermission(
                        "com.android.camera", uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )


                    // With EXTRA_OUTPUT, the capture app saves the full image to the file rather
                    // than returning a thumbnail in the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                } catch (ex: IOException) {

                    ex.printStackTrace()
                    // photoPath is cleared and the intent still launches below, but without
                    // EXTRA_OUTPUT.
                    photoPath = null
                }


                cameraLauncher.launch(takePictureIntent)
            } else {
                Toast.makeText(activity, R.string.notSupportCamera, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a timestamped name beginning with IMG_ inside an image folder under the app's
     * external files dir, creating that folder if it is missing. Only the path is made here; the
     * file itself is left for the camera to write. The path is kept in photoPath and in
     * preferences under photo_path.
     */
    fun createImageFile2(): File {
        @SuppressLint("SimpleDateFormat") val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = StringUtils.join("IMG_", timeStamp, "_")
        val mediaStorageDir = File(activity.getExternalFilesDir(null), "image")
        if(!mediaStorageDir.exists()) mediaStorageDir.mkdir()
        val image = File(mediaStorageDir, imageFileName)
        // Save a file: path for use with ACTION_VIEW intents
        photoPath = image.absolutePath
        SharedPreferencesHelper.getInstance().setString("photo_path", photoPath)
        return image
    }


    /**
     * With useCustomCamera the album's max is the allowance left (for example, a limit of 10 with
     * 7 selected gives 3) and a Done menu text is set. Otherwise the max is 1 and the album closes
     * itself once one image is picked.
     */
    fun startAlbum(selectedCount:Int) {
        val useCustom = useCustomCamera
        Log.e("log_path==",">"+useCustom)

        var home_button_drawable = R.drawable.ic_action_arrow_back_ltr

        // Arabic locales get the right-to-left back arrow.
        if (Locale.getDefault().getLanguage() == "ar") {
            home_button_drawable = R.drawable.ic_action_arrow_back_rtl

        }

        var iconBackground = R.color.purple_200
        var iconBackgroundColor = R.color.white
        // Night mode swaps both the bar and title colours, and the back arrow drawable is then
        // passed as null.
        if(LocaleHelper.isNightMode(activity)) {
            iconBackground = R.color.colorListDividerDarkMode
            iconBackgroundColor = R.color.white_lightest
        }else {
            iconBackground = R.color.purple_200
            iconBackgroundColor = R.color.white
        }


        if (useCustom) {
            // A set fragment takes precedence over the activity; the builder settings are the same
            // in both branches.
            if(fragment != null) {
                FishBun.with(fragment!!)
                    .setImageAdapter(GlideAdapter())
                .setMaxCount(SharedPreferencesHelper.getInstance()
                    .parseAppSettingModel().mzad_classified_attachment_count - selectedCount
                )
                .setActionBarColor(ContextCompat.getColor(activity, iconBackground), ContextCompat.getColor(activity, iconBackground), !LocaleHelper.isNightMode(activity))
                .setActionBarTitleColor(ContextCompat.getColor(activity, iconBackgroundColor))
                .setHomeAsUpIndicatorDrawable(if (!LocaleHelper.isNightMode(activity)) ContextCompat.getDrawable(activity, home_button_drawable) else null)
                .textOnImagesSelectionLimitReached("")
                .setAllViewTitle(activity.getString(R.string.all))
                .setMenuAllDoneText(activity.getString(R.string.done))
                    .startAlbum(albumLauncher)


            }else {
                FishBun.with(activity)
                    .setImageAdapter(GlideAdapter())
                    .setMaxCount(SharedPreferencesHelper.getInstance()
                        .parseAppSettingModel().mzad_classified_attachment_count - selectedCount
                    )
                    .setActionBarColor(ContextCompat.getColor(activity, iconBackground), ContextCompat.getColor(activity, iconBackground), !LocaleHelper.isNightMode(activity))
                    .setActionBarTitleColor(ContextCompat.getColor(activity, iconBackgroundColor))
                    .setHomeAsUpIndicatorDrawable(if (!LocaleHelper.isNightMode(activity)) ContextCompat.getDrawable(activity, home_button_drawable) else null)
                    .textOnImagesSelectionLimitReached("")
                    .setAllViewTitle(activity.getString(R.string.all))
                    .setMenuAllDoneText(activity.getString(R.string.done))
                    .startAlbum(albumLauncher)

            }




        } else {

            if(fragment != null) {
                FishBun.with(fragment!!)
                    .setImageAdapter(GlideAdapter())
                    .setMaxCount(1)
                    .setActionBarColor(ContextCompat.getColor(activity, iconBackground), ContextCompat.getColor(activity, iconBackground), !LocaleHelper.isNightMode(activity))
                    .setActionBarTitleColor(ContextCompat.getColor(activity, iconBackgroundColor))
                    .setHomeAsUpIndicatorDrawable(if (!LocaleHelper.isNightMode(activity)) ContextCompat.getDrawable(activity, home_button_drawable) else null)
                    .textOnImagesSelectionLimitReached("")
                    .setAllViewTitle(activity.getString(R.string.all))
                    .setReachLimitAutomaticClose(true)
                    .startAlbum(albumLauncher)


            }else {

                FishBun.with(activity)
                    .setImageAdapter(GlideAdapter())
                    .setMaxCount(1)
                    .setActionBarColor(ContextCompat.getColor(activity, iconBackground), ContextCompat.getColor(activity, iconBackground), !LocaleHelper.isNightMode(activity))
                    .setActionBarTitleColor(ContextCompat.getColor(activity, iconBackgroundColor))
                    .setHomeAsUpIndicatorDrawable(if (!LocaleHelper.isNightMode(activity)) ContextCompat.getDrawable(activity, home_button_drawable) else null)
                    .textOnImagesSelectionLimitReached("")
                    .setAllViewTitle(activity.getString(R.string.all))
                    .setReachLimitAutomaticClose(true)
                    .startAlbum(albumLauncher)

            }
        }

    }
}
