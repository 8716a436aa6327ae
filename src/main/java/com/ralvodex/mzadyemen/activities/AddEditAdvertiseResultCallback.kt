/*
 * Routes the result of one screen launched from the add/edit advertisement screen back into that
 * activity's state, and picks the handling from the requestCode the callback was built with, not
 * from anything in the result. Branch 0 removes an attachment, either locally or through a server
 * delete request. Branches 1, 2, 4, 5 and 6 pass picked or captured media to handlePickedMedia or
 * onMediaSelected, and branch 3 appends a captured image path. Branches 7 and 8 reset or fill the
 * category-dependent fields, and any other code finishes the activity with RESULT_OK. The branches
 * write the activity's public fields and the shared companion pendingProduct directly, so
 * formState and loadedProduct must be set before a launcher that uses them returns.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.models.GalleryMedia
import com.ralvodex.models.Product
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CameraGalleryPicker
import com.ralvodex.videotrimmer.TrimmerActivity
import mediapicker.SerializableMedia
import org.json.JSONObject

/**
 * Handles the result of one picker or editor screen; requestCode picks the branch, so each
 * launcher needs its own instance. Every branch ignores any result other than RESULT_OK.
 */
class AddEditAdvertiseResultCallback(
   val activity: AddEditAdvertiseActivity,
   val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

   override fun onActivityResult(result: ActivityResult) {
      when (requestCode) {
         0 -> {
            // run is inline, so each return inside it leaves onActivityResult itself and not just
            // the block.
            run {
               if (result.resultCode != Activity.RESULT_OK) return
               val data = result.data ?: return
               val fileId = data.getIntExtra("filePosition", -1)
               val slotIndex = data.getIntExtra("position", -1)
               val isVideoDelete = data.getBooleanExtra("is_video_delete", false)
               // A slot index with no file id (filePosition missing, read as -1) is handled only
               // on the device: for example, position 2 removes attachments[2], resets
               // videoAttachmentCount to 0 if it is a video, and then refreshes the adapter.
               if (slotIndex != -1 && fileId == -1) {
                  if (isVideoDelete) {
                     activity.videoAttachmentCount = 0
                  }
                  // removeAt throws if slotIndex is not below the list size, so the launched
                  // screen must report a position that still exists.
                  activity.formState!!.attachments.removeAt(slotIndex)
                  activity.refreshAttachmentAdapter()
               } else if (fileId != 0) {
                  // The delete handler gets the same id and video flag, so it can act on the
                  // response for this particular attachment.
                  val handler = AddEditAdvertiseDeleteHandler(activity, fileId, isVideoDelete)
                  val body = JSONObject()
                  try {
                     // The body has one key chosen by media type, for example {"imgId": 15} for an
                     // image or {"videoId": 15} for a video.
                     if (isVideoDelete) {
                        body.put("videoId", fileId)
                     } else {
                        body.put("imgId", fileId)
                     }
                  } catch (ex: Exception) {
                  }
                  ApiClient.postJsonWithRefresh(activity, "/delete-file-from-product", body, handler)
               } else {
                  // A file id of exactly 0 skips the server and lets the activity remove the
                  // attachment itself.
                  activity.removeAttachment(fileId, isVideoDelete)
               }
            }
         }
         1 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // The !! throws if the extra is absent, and only the first item is used, so a
            // multi-selection keeps just its first video.
            val mediaList = data.getParcelableArrayListExtra<GalleryMedia>("result_gallery_media_list")!!
            val videoUri = Uri.parse(mediaList[0].mediaUri())
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(activity, videoUri)
            // The duration metadata is a string of milliseconds, or null when the retriever cannot
            // read it.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (duration == null) {
               Toast.makeText(
                  activity,
                  activity.getString(2132083451),
                  Toast.LENGTH_SHORT
               ).show()
               return
            }
            // Videos longer than 120 seconds go through the trimmer first
            if (java.lang.Long.parseLong(duration) / 1000 <= 120) {
               if (videoUri != null) {
                  activity.handlePickedMedia(videoUri)
               } else {
                  Toast.makeText(
                     activity,
                     activity.getString(2132083451),
                     Toast.LENGTH_SHORT
                  ).show()
               }
            } else {
               if (videoUri != null) {
                  val intent = Intent(activity, TrimmerActivity::class.java)
                  intent.putExtra("external_video_path", videoUri.toString())
                  // The trimmer is started with attachmentLauncher, so its result comes back
                  // through the callback that launcher was registered with, not through this
                  // branch.
                  activity.attachmentLauncher.launch(intent)
                  return
               }
               Toast.makeText(
                  activity,
                  activity.getString(2132083451),
                  Toast.LENGTH_SHORT
               ).show()
            }
         }
         2 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // The "path" extra is read as a Parcelable Uri and may be null; it is passed on
            // unchecked.
            activity.handlePickedMedia(data.getParcelableExtra("path"))
         }
         3 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            val path = data.getStringExtra("ImagePath")
            CameraGalleryPicker.photoPath = path
            // attachmentsChanged and photoPath are set even when no path came back, but the list
            // only grows when a path is present.
            activity.attachmentsChanged = true
            if (path != null) {
               // Unlike branch 0, which calls refreshAttachmentAdapter, this branch notifies the
               // adapter directly after appending.
               activity.formState!!.attachments.add(path)
               activity.attachmentAdapter.notifyDataSetChanged()
            }
         }
         4 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            activity.onMediaSelected(data.getStringArrayListExtra("result_camera_media_list"))
         }
         5 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // The !! in the loop throws if "intent_path" is missing.
            val uris = data.getParcelableArrayListExtra<Uri>("intent_path")
            val paths = ArrayList<String?>()
            for (uri in
            uris!!){
               // getPathFromUri may give null, and such entries are kept, so the list has one
               // entry per returned Uri.
               val path = CameraGalleryPicker.getPathFromUri(uri, activity)
               paths.add(path)
            }
            activity.onMediaSelected(paths)
         }
         6 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // The is-check rejects both a missing extra and a value of any other type before the
            // cast below.
            if (data.getSerializableExtra("media") !is SerializableMedia) return
            activity.handlePickedMedia(
               Uri.parse((data.getSerializableExtra("media") as SerializableMedia).mediaUri)
            )
         }
         7 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // A new category makes the old choices invalid, so the subcategory label, the
            // properties and the category-dependent fields of both loadedProduct and
            // pendingProduct are cleared.
            activity.categoryButton.text = data.getStringExtra("CATEGORY_NAME")
            // CATEGORY_ID defaults to -1 when the extra is absent.
            activity.categoryId = data.getIntExtra("CATEGORY_ID", -1)
            activity.subCategoryButton.text = activity.getString(2132083104)
            activity.initialProperties = ""
            activity.properties = ArrayList()
            activity.loadedProduct!!.cityId = ""
            activity.loadedProduct!!.cityName = ""
            activity.loadedProduct!!.categoryAdvertiseTypeId = ""
            activity.loadedProduct!!.categoryAdvertiseTypeName = ""
            activity.loadedProduct!!.subcategoryId = 0
            activity.loadedProduct!!.productSubCategoryName = ""
            activity.loadedProduct!!.subsubCategoryId = ""
            activity.loadedProduct!!.subsubCategoryName = ""
            activity.loadedProduct!!.manfactureYear = ""
            activity.loadedProduct!!.km = ""
            activity.loadedProduct!!.regionId = ""
            activity.loadedProduct!!.regionName = ""
            activity.loadedProduct!!.furnishedType = ""
            activity.loadedProduct!!.furnishedTypeName = ""
            activity.loadedProduct!!.numberOfRooms = ""
            activity.loadedProduct!!.currencyId = 0
            // pendingProduct is created here if it is absent, so the same fields are always
            // blanked in both products.
            if (AddEditAdvertiseActivity.pendingProduct == null) {
               AddEditAdvertiseActivity.pendingProduct = Product()
            }
            if (AddEditAdvertiseActivity.pendingProduct != null) {
               AddEditAdvertiseActivity.pendingProduct?.cityId = ""
               AddEditAdvertiseActivity.pendingProduct?.cityName = ""
               AddEditAdvertiseActivity.pendingProduct?.categoryAdvertiseTypeId = ""
               AddEditAdvertiseActivity.pendingProduct?.categoryAdvertiseTypeName = ""
               AddEditAdvertiseActivity.pendingProduct?.subcategoryId = 0
               AddEditAdvertiseActivity.pendingProduct?.productSubCategoryName = ""
               AddEditAdvertiseActivity.pendingProduct?.subsubCategoryId = ""
               AddEditAdvertiseActivity.pendingProduct?.subsubCategoryName = ""
               AddEditAdvertiseActivity.pendingProduct?.manfactureYear = ""
               AddEditAdvertiseActivity.pendingProduct?.km = ""
               AddEditAdvertiseActivity.pendingProduct?.regionId = ""
               AddEditAdvertiseActivity.pendingProduct?.regionName = ""
               AddEditAdvertiseActivity.pendingProduct?.furnishedType = ""
               AddEditAdvertiseActivity.pendingProduct?.furnishedTypeName = ""
               AddEditAdvertiseActivity.pendingProduct?.numberOfRooms = ""
               AddEditAdvertiseActivity.pendingProduct?.currencyId = 0
            }
            // hasAdvertiseType is cleared only after updateSubmitState, so that call still sees
            // its previous value.
            activity.updateSubmitState()
            activity.hasAdvertiseType = false
         }
         8 -> {
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            activity.hasAdvertiseType = data.getBooleanExtra("filter_of_category_choosed_done", false)
            activity.initialProperties = data.getStringExtra("filte_json")
            // properties is replaced only when propertyList is present, while initialProperties is
            // always overwritten, possibly with null.
            if (data.hasExtra("propertyList")) {
               activity.properties = data.getParcelableArrayListExtra("propertyList")
            }
            // The subcategory label changes only when the filter screen reported that it finished.
            if (activity.hasAdvertiseType) {
               activity.subCategoryButton.text = activity.getString(2132083545)
            }
            activity.updateSubmitState()
         }
         else -> {
            run {
               if (result.resultCode == Activity.RESULT_OK) {
                  val resultIntent = Intent()
                  // PRODUCT_DATA is attached only for the my-ads flow; otherwise the caller gets
                  // an empty intent.
                  if (activity.fromMyAds) {
                     resultIntent.putExtra("PRODUCT_DATA", activity.loadedProduct)
                  }
                  // loadedProduct!! throws here when no product is loaded, and that happens before
                  // setResult is reached.
                  val stringBuilder = "Profile_CurrencyId --> " + activity.loadedProduct!!.currencyId
                  val stringBuilder2 = "IS_FROM_MY_AD --> " + activity.fromMyAds
                  // setResult must come before finish so that the caller receives the result.
                  activity.setResult(Activity.RESULT_OK, resultIntent)
                  activity.finish()
               }
            }
         }
      }
   }
}
