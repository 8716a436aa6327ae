/*
 * Drives one tile of an advert editor's media grid: a leading add tile opens a camera and gallery
 * picker, and the other tiles preview, delete or reorder chosen files. Every action reads the
 * adapter's listener and branches on a_3: 5 casts b_2 to AddEditAdvertiseActivity with its paths
 * in formState, any other value to AddEditAdvertiseFragment with its paths in categoryData.
 * Adapter positions map to path indexes with a one-step shift while fewer than maxCount paths
 * exist. Taps share a one-second debounce stored on the adapter; long presses skip it.
 */
package app.ui.adapters

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.imageview.ShapeableImageView
import com.ralvodex.models.Attachments
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddAdvertiseImagePagerActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment
import com.ralvodex.mzadyemen.fragments.MediaPickerHelper
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CameraGalleryPicker
import app.notification.CategoryResponseHandler
import helpers.ViewInflater

/**
 * Implements both click interfaces itself, so one instance listens for the tile and its remove
 * button.
 */
class MediaViewHolder(val adapter: MediaAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    /**
     * Child views are looked up once per holder, so later code reuses them without further
     * findViewById calls.
     */
    val thumbnail: ShapeableImageView = itemView.findViewById(R.id.imgThumb)
    val playIcon: ImageView = itemView.findViewById(R.id.imgPlay)
    val selectedIcon: ImageView = itemView.findViewById(R.id.selected)
    val container: RelativeLayout = itemView.findViewById(R.id.item)
    val overlay: RelativeLayout = itemView.findViewById(R.id.overlay)
    val placeholder: ShapeableImageView = itemView.findViewById(R.id.iconShape)
    val progressBar: ProgressBar = itemView.findViewById(R.id.iconProgress)
    val label: TextView = itemView.findViewById(R.id.txtThumb)
    val videoIcon: ImageView = itemView.findViewById(R.id.iconVideo)
    val removeButton: ImageView = itemView.findViewById(R.id.button_remove)

    init {
        val thumb = itemView.findViewById<RelativeLayout>(R.id.frameThumb)
        // Square tile at a fifth of the adapter's screen width: 1080 px gives 216 px per side.
        val w = adapter.screenWidth / 5
        val lp = thumb.layoutParams
        lp.height = w
        lp.width = w
        thumb.layoutParams = lp
        // Label, placeholder, progress and marker icons start hidden, and nothing in this class
        // shows them again.
        label.visibility = View.GONE
        placeholder.isFocusable = false
        placeholder.isClickable = false
        placeholder.visibility = View.GONE
        progressBar.visibility = View.GONE
        playIcon.visibility = View.GONE
        selectedIcon.visibility = View.GONE
        // Remove button and tile both route to onClick, which tells them apart by comparing the
        // clicked view.
        removeButton.setOnClickListener(this)
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        val themeToggle: AppCompatImageView = itemView.findViewById<ShapeableImageView>(R.id.imgThumb2)
        // The icon follows night mode only when the holder is created, so a holder built before a
        // theme change keeps the earlier icon.
        if (LocaleHelper.isNightMode(adapter.activity)) {
            themeToggle.setImageResource(R.drawable.light_theme)
        } else {
            themeToggle.setImageResource(R.drawable.moon)
        }
    }

    /**
     * Remove taps are tested first; any other tap needs a non-null listener and either opens the
     * picker or previews a file.
     */
    override fun onClick(clickedView: View) {
        // The timer lives on the adapter, so it spans all tiles: after a tap passes at 4400 ms, a
        // tap at 5000 ms is dropped, and dropped taps leave the timer unchanged.
        if (SystemClock.elapsedRealtime() - adapter.lastUpdate < 1000) {
            return
        }
        adapter.lastUpdate = SystemClock.elapsedRealtime()
        val clickListener = adapter.listener
        when {
            clickedView === removeButton -> {
                // With maxCount 10 and 3 paths, position 0 is the add tile, so position 2 removes
                // paths[1]; with 10 paths the position is used unchanged.
                val itemPosition = if (adapter.paths.size < adapter.maxCount) absoluteAdapterPosition - 1 else absoluteAdapterPosition
                // 5 selects the activity host; every other value is cast to the fragment host.
                when (clickListener!!.a_3) {
                    5 -> {
                        val advEditor = clickListener.b_2 as AddEditAdvertiseActivity
                        if (advEditor.formState!!.paths.size > 0) {
                            if (advEditor.formState!!.paths.size > 0) {
                                val filePath = advEditor.formState!!.paths[itemPosition] as String
                                // The extension is whatever follows the last dot, so clip.MP4
                                // gives MP4 and matches; a path with no dot yields the whole path.
                                val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                                if (extension.equals("mp4", ignoreCase = true)) {
                                    // Paths containing http are matched against the loaded
                                    // product's attachments to find their id.
                                    if (filePath.contains("http")) {
                                        // When there are more paths than the product had
                                        // attachments, no lookup happens and -1 is passed, the
                                        // same value used for local files.
                                        if (advEditor.formState!!.paths.size > advEditor.loadedProduct!!.productAttachments.size) {
                                            AddEditAdvertiseActivity.launchDeleteConfirmation(advEditor, itemPosition, -1, true)
                                        } else {
                                            var objId = 0
                                            var k = 0
                                            // Linear search by exact URL; with no match objId
                                            // stays 0, not the -1 used for local files.
                                            while (k < advEditor.loadedProduct!!.productAttachments.size) {
                                                if (filePath == (advEditor.loadedProduct!!.productAttachments[k] as Attachments).attachmentUrl) {
                                                    objId = (advEditor.loadedProduct!!.productAttachments[k] as Attachments).videoId
                                                    break
                                                }
                                                k++
                                            }
                                            ViewInflater.logDebug(objId, "VIDEO_ID ", "VIDEO", "key", "value")
                                            // The last argument is true for videos and false for
                                            // images, and the index passed is the path index, not
                                            // the adapter position.
                                            AddEditAdvertiseActivity.launchDeleteConfirmation(advEditor, itemPosition, objId, true)
                                        }
                                    } else {
                                        AddEditAdvertiseActivity.launchDeleteConfirmation(advEditor, itemPosition, -1, true)
                                    }
                                } else {
                                    if (filePath.contains("http")) {
                                        var imgId = 0
                                        // Same exact-URL match as for videos, but takes imgId,
                                        // again 0 when nothing matches.
                                        for (i in 0 until advEditor.loadedProduct!!.productAttachments.size) {
                                            if (filePath == (advEditor.loadedProduct!!.productAttachments[i] as Attachments).attachmentUrl) {
                                                imgId = (advEditor.loadedProduct!!.productAttachments[i] as Attachments).imgId
                                                break
                                            }
                                        }
                                        AddEditAdvertiseActivity.launchDeleteConfirmation(advEditor, itemPosition, imgId, false)
                                        val TAG = "IMG_ID $imgId"
                                    } else {
                                        AddEditAdvertiseActivity.launchDeleteConfirmation(advEditor, itemPosition, -1, false)
                                    }
                                }
                            }
                        } else {
                            // An empty path list shows the txt_market_file message and deletes
                            // nothing.
                            Toast.makeText(advEditor, "" + advEditor.getString(R.string.txt_market_file), Toast.LENGTH_LONG).show()
                        }
                    }
                    else -> {
                        val frag = clickListener.b_2 as AddEditAdvertiseFragment
                        if (frag.categoryData.paths.isNotEmpty()) {
                            val filePath = frag.categoryData.paths[itemPosition] as String
                            val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                            if (extension.equals("mp4", ignoreCase = true)) {
                                (frag.hostActivity as AddEditAdvertiseActivityNew).currentPage = 0
                                if (itemPosition == 0 && frag.categoryData.paths.size > 1) {
                                    // Removing the first of several paths flags the fragment as
                                    // uploading; non-video removals below set the flag
                                    // unconditionally.
                                    frag.uploading = true
                                }
                                // A remote video starts uploadVideo with
                                // CategoryResponseHandler(3) only while the shared defaultValue
                                // contains no http.
                                if (filePath.contains("http") && !AddEditAdvertiseActivityNew.defaultValue.contains("http")) {
                                    ApiRequests.uploadVideo(frag.hostActivity, filePath, CategoryResponseHandler(3))
                                }
                            } else {
                                frag.uploading = true
                                if (itemPosition == 0 && frag.categoryData.paths.size > 1) {
                                    val nextPath = frag.categoryData.paths[itemPosition + 1] as String
                                    val nextExt = nextPath.substring(nextPath.lastIndexOf(".") + 1)
                                    if (nextExt.equals("mp4", ignoreCase = true)) {
                                    }
                                }
                            }
                            // Unlike the activity branch, which only hands the index to
                            // launchDeleteConfirmation, this branch removes the path at once and
                            // rebuilds the grid through setupAdapter.
                            frag.categoryData.paths.removeAt(itemPosition)
                            AddEditAdvertiseFragment.setupAdapter(frag)
                        } else {
                            Toast.makeText(frag.hostActivity, "" + frag.getString(R.string.txt_market_file), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            clickListener != null -> {
                // Position 0 is the add tile only while fewer than maxCount paths exist; once the
                // list is full, position 0 is an ordinary file.
                if (absoluteAdapterPosition == 0 && adapter.paths.size < adapter.maxCount) {
                    when (clickListener.a_3) {
                        5 -> {
                            val advEditor = clickListener.b_2 as AddEditAdvertiseActivity
                            // The host's own attachment limit is checked here, separately from the
                            // adapter's maxCount.
                            if (advEditor.formState!!.paths.size < AddEditAdvertiseActivity.maxAttachmentCount()) {
                                // The picker is created once and cached on the host; later opens
                                // reuse it, and mediaType is set to the current path count on
                                // every open.
                                var picker = advEditor.mediaPicker
                                if (picker == null) {
                                    val mediaType = advEditor.formState!!.paths.size
                                    picker = MediaPickerHelper()
                                    MediaPickerHelper.showExtendedMenu = true
                                    picker.activity = advEditor
                                    picker.helper = CameraGalleryPicker(advEditor, picker, true)
                                    MediaPickerHelper.mediaType = mediaType
                                    advEditor.mediaPicker = picker
                                }
                                // callback is set on MediaPickerHelper itself, so it is set again
                                // on every open: another screen's picker may have replaced it.
                                MediaPickerHelper.callback = advEditor
                                MediaPickerHelper.mediaType = advEditor.formState!!.paths.size
                                // Launchers are assigned again on every open, so the cached picker
                                // always uses this host's launchers.
                                picker.cameraLauncher = advEditor.videoPickLauncher
                                picker.galleryLauncher = advEditor.photoLauncher
                                picker.helper.customCameraLauncher = advEditor.cameraImageLauncher
                                picker.helper.albumLauncher = advEditor.customCameraLauncher
                                picker.showPickerSheet()
                            } else {
                                // The message is formatted with the same maximum that the check
                                // used.
                                val limitMsg = advEditor.getString(R.string.too_many_attachments, AddEditAdvertiseActivity.maxAttachmentCount())
                                Toast.makeText(advEditor.selfActivity, limitMsg, Toast.LENGTH_SHORT).show()
                            }
                        }
                        else -> {
                            val frag = clickListener.b_2 as AddEditAdvertiseFragment
                            // Mirrors the activity branch using the fragment's cached picker,
                            // launchers and limit, again refreshing callback and mediaType on
                            // every open.
                            if (frag.categoryData.paths.size < AddEditAdvertiseFragment.getAttachmentLimit()) {
                                var picker = frag.attachmentPicker
                                if (picker == null) {
                                    val ctx = frag.hostActivity
                                    val mediaType = frag.categoryData.paths.size
                                    picker = MediaPickerHelper()
                                    MediaPickerHelper.showExtendedMenu = true
                                    picker.activity = ctx
                                    picker.helper = CameraGalleryPicker(ctx, picker, true)
                                    MediaPickerHelper.mediaType = mediaType
                                    frag.attachmentPicker = picker
                                }
                                MediaPickerHelper.callback = frag
                                MediaPickerHelper.mediaType = frag.categoryData.paths.size
                                picker.cameraLauncher = frag.pickImageLauncher
                                picker.galleryLauncher = frag.pickFileLauncher
                                picker.helper.customCameraLauncher = frag.cameraLauncher
                                picker.helper.albumLauncher = frag.galleryLauncher
                                picker.showPickerSheet()
                            } else {
                                val limitMsg = frag.getString(R.string.too_many_attachments, AddEditAdvertiseFragment.getAttachmentLimit())
                                Toast.makeText(frag.activityRef, limitMsg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    // Tapping an existing file opens the pager activity with the whole path list
                    // and the shifted index as POSITION.
                    val itemPosition = if (adapter.paths.size < adapter.maxCount) absoluteAdapterPosition - 1 else absoluteAdapterPosition
                    when (clickListener.a_3) {
                        5 -> {
                            val advEditor = clickListener.b_2 as AddEditAdvertiseActivity
                            val intent = Intent(advEditor.selfActivity, AddAdvertiseImagePagerActivity::class.java)
                            intent.putStringArrayListExtra("IMAGES", advEditor.formState!!.paths as ArrayList<String>)
                            val filePath = advEditor.formState!!.paths[itemPosition] as String
                            var thumbPath: String? = ""
                            val prodData = advEditor.loadedProduct!!
                            // Thumbnail choice: a non-empty videoPath uses the shared
                            // videoThumbnail, a path starting with http uses the thumb of the
                            // first attachment typed video, and anything else leaves it empty.
                            thumbPath = when {
                                advEditor.videoPath != "" -> AddEditAdvertiseActivity.videoThumbnail
                                filePath.substring(0, 4).equals("http") -> {
                                    var resolved = thumbPath
                                    var i = 0
                                    while (i < prodData.productAttachments.size) {
                                        if ((prodData.productAttachments[i] as Attachments).attachmentType == "video") {
                                            resolved = (prodData.productAttachments[i] as Attachments).attachmentThumb
                                            break
                                        }
                                        i++
                                    }
                                    resolved
                                }
                                else -> thumbPath
                            }
                            intent.putExtra("thumb", thumbPath)
                            intent.putExtra("POSITION", itemPosition)
                            advEditor.selfActivity!!.startActivity(intent)
                        }
                        else -> {
                            val frag = clickListener.b_2 as AddEditAdvertiseFragment
                            val intent = Intent(frag.activityRef, AddAdvertiseImagePagerActivity::class.java)
                            intent.putStringArrayListExtra("IMAGES", frag.categoryData.paths as ArrayList<String>)
                            val filePath = frag.categoryData.paths[itemPosition] as String
                            var thumbPath = ""
                            // When videoPath is non-empty, the shared defaultValue is sent as the
                            // thumbnail.
                            if (frag.videoPath != "") {
                                thumbPath = AddEditAdvertiseActivityNew.defaultValue
                            } else if ((if (TextUtils.isEmpty(filePath)) "" else filePath.substring(0, 4)).equals("http")) {
                                throw NullPointerException()
                            }
                            intent.putExtra("thumb", thumbPath)
                            intent.putExtra("POSITION", itemPosition)
                            frag.activityRef.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * A long press moves the pressed file to the front of the host's path list and returns true to
     * consume the event; on the add tile or without a listener it returns false.
     */
    override fun onLongClick(clickedView: View): Boolean {
        val clickListener = adapter.listener
        if (clickListener != null && (absoluteAdapterPosition != 0 || adapter.paths.size >= adapter.maxCount)) {
            // Same shift as onClick: with an add tile showing, position 3 moves paths[2] to index
            // 0.
            val itemPosition = if (adapter.paths.size < adapter.maxCount) absoluteAdapterPosition - 1 else absoluteAdapterPosition
            when (clickListener.a_3) {
                5 -> {
                    val advEditor = clickListener.b_2 as AddEditAdvertiseActivity
                    if (advEditor.formState!!.paths.size > 0) {
                        val filePath = advEditor.formState!!.paths[itemPosition] as String
                        // Removing and then inserting at 0 keeps the size unchanged; only the
                        // activity host is asked to update its submit state.
                        advEditor.formState!!.paths.removeAt(itemPosition)
                        advEditor.formState!!.paths.add(0, filePath)
                        advEditor.updateSubmitState()
                    }
                }
                else -> {
                    val frag = clickListener.b_2 as AddEditAdvertiseFragment
                    if (frag.categoryData.paths.size > 0) {
                        val filePath = frag.categoryData.paths[itemPosition] as String
                        frag.categoryData.paths.removeAt(itemPosition)
                        frag.categoryData.paths.add(0, filePath)
                    }
                }
            }
            // The whole grid is refreshed, since every tile between the old and new spot shifts by
            // one.
            adapter.notifyDataSetChanged()
            return true
        }
        return false
    }
}
