/*
 * Shows a 360-degree panorama image for the URL passed in the PRODUCT_OBJECT extra, using a
 * PanoramaView that the activity builds and wires itself. setUpLayout checks the layout's views
 * and creates the view, then after a network check and any needed storage permission calls
 * loadPanorama, which decodes a stored copy or downloads it in the background; both paths end in
 * setPanoramaImage, which wraps the bitmap in a sphere renderer and attaches it. The lifecycle
 * methods start and stop the view's sensors and updates and release its renderers and tasks on
 * destroy, and touches are forwarded to the view for dragging.
 */
package com.ralvodex.mzadyemen.activities

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import media.VideoPlayerManager
import app.bitmapcache.BitmapRef
import bitmap.BitmapCallback
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import app.download.ImageDownloadTask
import app.dialogs.UiUtils
import app.gesture.MultiGestureListener
import app.binding.LayoutBinding
import app.image.ImageLoader
import app.view.lookup.PanoramaLog
import app.camera.PanoramaView
import app.camera.PanoramaRenderer
import app.camera.PanoramaTexture
import app.camera.PanoramaReleasable
import app.camera.SphereRenderer
import panoramatypes.ColorFormat
import panoramatypes.TouchEventType
import cn.jzvd.Jzvd
import touch.TouchTracker
import java.io.File
import java.net.MalformedURLException
import java.util.concurrent.Executors

/**
 * Activity class that loads and displays a 360 degree panorama image.
 */
class ImagePanaromaActivity : BaseActivity(), View.OnClickListener, BitmapCallback {
    /**
     * Holds the close button, panorama container and progress bar as first, second and third; it
     * is set in setUpLayout, so nothing may read it before that runs.
     */
    lateinit var binding: LayoutBinding
    /**
     * Image URL from the PRODUCT_OBJECT extra; its last path segment also names the stored copy.
     */
    var productObject: String = ""
    /**
     * Replaced by each setUpLayout call; the lifecycle and touch methods unwrap it with !!, so
     * they rely on setUpLayout having run.
     */
    var panoramaView: PanoramaView? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Rebuilding the layout here also creates a new PanoramaView and reruns the network and
     * permission checks and the image load.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpLayout()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        intent.extras?.getInt(POSITION, 0)
        savedInstanceState?.getInt(STATE_POSITION)
        setUpLayout()
    }

    /**
     * Each lookup first stores its view id in missingId, so when a lookup returns null the
     * exception at the end names that view; only the path where all five views exist reaches the
     * return.
     */
    private fun setUpLayout() {
        // Inflate the layout and make sure every required child view is present
        val rootView = layoutInflater.inflate(2131623967, null, false)
        var missingId = 2131427577
        val closeButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131427577)
        if (closeButton != null) {
            missingId = 2131427911
            val panoramaLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131427911)
            if (panoramaLayout != null) {
                missingId = 2131428881
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131428881)
                if (progressBar != null) {
                    val root = rootView as ConstraintLayout
                    missingId = 2131429811
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131429811) != null) {
                        missingId = 2131430084
                        if (ViewBindings.findChildViewById<CustomTextView>(rootView, 2131430084) != null) {
                            binding = LayoutBinding(root, closeButton, panoramaLayout, progressBar, 3)
                            setContentView(root)
                            AppUtility.applyWindowInsets(this, 2131100029)

                            (binding.first as ImageView).setOnClickListener(this)
                            (binding.third as ProgressBar).visibility = View.VISIBLE
                            // Throws NullPointerException when the extra is absent, so the
                            // starting intent must carry PRODUCT_OBJECT.
                            productObject = intent.getStringExtra("PRODUCT_OBJECT")!!
                            // Lifts every StrictMode thread restriction, so disk or network work
                            // on the main thread, such as decoding the stored file in
                            // loadPanorama, is not flagged.
                            StrictMode.setThreadPolicy(
                                StrictMode.ThreadPolicy.Builder().permitAll().build()
                            )
                            val panorama = PanoramaView(this)
                            panoramaView = panorama
                            panorama.parentLayout = binding.second as RelativeLayout
                            // Any error while wiring the gesture detector, touch tracker, task
                            // lists and buffer is logged and not rethrown, and the view is still
                            // marked started below.
                            try {
                                panorama.gestureDetector = GestureDetector(
                                    this,
                                    MultiGestureListener(panorama, 4)
                                )
                                panorama.touchTracker = TouchTracker()
                                panorama.tasks = ArrayList(10)
                                panorama.queuedTasks = ArrayList(10)
                                panorama.positionBuffer = IntArray(2)
                                panorama.initialize()
                            } catch (e: Throwable) {
                                PanoramaLog.error("PLView::onCreate", e)
                            }
                            panoramaView!!.started = true
                            panoramaView!!.touchLocked = false
                            // With no network the screen closes after a toast. On API 33 and up
                            // the image loads with no permission request; from API 29 to 32 only
                            // read storage is needed; below 29 both read and write are needed. A
                            // request ends in onRequestPermissionsResult, which loads on grant.
                            if (AppUtility.isNetworkConnected()) {
                                if (Build.VERSION.SDK_INT < 33) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (ContextCompat.checkSelfPermission(
                                                this,
                                                permission.READ_EXTERNAL_STORAGE
                                            ) != PackageManager.PERMISSION_GRANTED
                                        ) {
                                            ActivityCompat.requestPermissions(
                                                this,
                                                arrayOf(permission.READ_EXTERNAL_STORAGE),
                                                PERMISSION_CODE_MEDIA_IMAGES
                                            )
                                        } else {
                                            loadPanorama()
                                        }
                                    } else if (ContextCompat.checkSelfPermission(
                                            this,
                                            permission.READ_EXTERNAL_STORAGE
                                        ) != PackageManager.PERMISSION_GRANTED ||
                                        ContextCompat.checkSelfPermission(
                                            this,
                                            permission.WRITE_EXTERNAL_STORAGE
                                        ) != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        ActivityCompat.requestPermissions(
                                            this,
                                            arrayOf(
                                                permission.READ_EXTERNAL_STORAGE,
                                                permission.WRITE_EXTERNAL_STORAGE
                                            ),
                                            PERMISSION_CODE_MEDIA_IMAGES
                                        )
                                    } else {
                                        loadPanorama()
                                    }
                                } else {
                                    loadPanorama()
                                }
                            } else {
                                Toast.makeText(
                                    this,
                                    R.string.check_internet_connection_and_try_again,
                                    Toast.LENGTH_LONG
                                ).show()
                                (binding.third as ProgressBar).visibility = View.GONE
                                finish()
                            }
                            // Returning here keeps the success path away from the missing-view
                            // exception below.
                            return
                        }
                    }
                }
            }
        }
        // Turns the failed id into its resource name for the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored; on API 29 and up only the first result is checked,
        // matching the single read permission requested there, while below 29 both the read and
        // write results must be granted.
        if (requestCode == PERMISSION_CODE_MEDIA_IMAGES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPanorama()
                } else {
                    // A refusal shows a toast and leaves the progress bar as it was.
                    Toast.makeText(this, getString(2132085110), Toast.LENGTH_SHORT).show()
                }
            } else {
                val readGranted =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                val writeGranted =
                    grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (readGranted && writeGranted) {
                    loadPanorama()
                } else {
                    Toast.makeText(this, getString(2132085110), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Presents the loaded bitmap as a sphere panorama in the panorama view.
     */
    private fun setPanoramaImage(bitmap: Bitmap?) {
        (binding.third as ProgressBar).visibility = View.GONE
        // A null bitmap, as BitmapFactory.decodeFile returns for an unreadable file, leaves the
        // view unchanged apart from the hidden progress bar.
        if (bitmap != null) {
            // Initialize a new sphere renderer
            val renderer: PanoramaRenderer = SphereRenderer()
            val textureBitmap = BitmapRef(bitmap, false)
            val textureFormat = ColorFormat.PLTextureColorFormatUnknown
            val textureLevel = 0
            // The texture is marked ready, with level 0 as its only mipmap level.
            val head = PanoramaTexture()
            head.bitmapRef = textureBitmap
            head.colorFormat = textureFormat
            head.ready = true
            val mipmaps = IntArray(1)
            mipmaps[0] = textureLevel
            head.levels = mipmaps
            val mHeadTextures = renderer.textures
            // The renderer's texture list is locked while the slot is swapped; a loaded texture
            // already in slot 0 is recycled before it is replaced.
            synchronized(mHeadTextures) {
                val mHeadTexture =
                    mHeadTextures[textureLevel]
                if (mHeadTexture != null && mHeadTexture.isLoaded) mHeadTexture.recycle()
                mHeadTextures[textureLevel] = head
            }

            // Read the current camera position and zoom (if available)
            var ratio = 0.7f
            // Defaults used when the current renderer has no camera: ratio 0.7, offset 5 on x and
            // 0 on y.
            var offset = 5.0f
            var offsetY = 0.0f
            val camera = panoramaView!!.renderer!!.camera
            if (camera != null) {
                val offset_size = camera.getInverseVector()
                offset = offset_size.x
                offsetY = offset_size.y
                val zoom = camera.zoom
                val zoom_range = camera.fovRange!!
                // This reduces to (max - zoom) / (max - min), the zoom's place in the
                // field-of-view range with max giving 0; e.g. min 30, max 90 and zoom 60 give 0.5.
                ratio = 1.0f - ((zoom - zoom_range.max) / (zoom_range.max - zoom_range.min) + 1.0f)
            }

            // Restore position and zoom on the new camera
            renderer.reset()
            var camera2 = renderer.camera
            val enabled = camera2.enabled2
            // The old position and zoom carry over only when the new camera is enabled and ratio
            // lies within 0 to 1; a zoom outside the range skips both.
            if (enabled && ratio >= 0.0f && ratio <= 1.0f) {
                val zoomRange = camera2.fovRange!!
                // This reduces to max - (max - min) * ratio, inverting the formula above, so with
                // min 30 and max 90 a ratio of 0.5 restores zoom 60.
                val zoom2 =
                    zoomRange.max - (zoomRange.max - zoomRange.min) * (1.0f - (1.0f - ratio))
                // The zoom is set only if applyOffset reports success.
                if (enabled && camera2.applyOffset(null, offset, offsetY, false, true, false)) camera2.setZoom(
                    null,
                    zoom2,
                    false,
                    true,
                    false
                )
            }

            // Set the tilt target and its pixel equivalent for the screen density
            camera2 = renderer.camera
            // The tilt and its pixel value are written only when the target differs from the
            // current one.
            if (camera2.enabled2) {
                val tilt = 270.0f
                if (camera2.tiltTarget != tilt) {
                    camera2.tiltTarget = tilt
                    val metrics = Resources.getSystem().displayMetrics
                    val xdpi = metrics.xdpi
                    val ydpi = metrics.ydpi
                    val total = 218.10446f
                    val diag = (xdpi + ydpi) / 2.0f
                    // The pixel value grows with the tilt and shrinks with the average of the
                    // horizontal and vertical density; e.g. xdpi 400 and ydpi 440 average 420,
                    // giving 218.10446 / 420 * 270 ≈ 140.2.
                    val pixels = total / diag * tilt
                    camera2.tiltPx = pixels
                }
            }

            // Set the new renderer as main
            panoramaView!!.attachRenderer(renderer)
        }
    }

    /**
     * Loads the panorama image from local storage, or downloads it when it is not stored yet.
     */
    private fun loadPanorama(
    ) {
        (binding.third as ProgressBar).visibility = View.VISIBLE
        // Errors other than MalformedURLException are not caught here and propagate to the caller.
        try {
            var bitmap: Bitmap? = null
            // The last path segment names the stored copy, e.g. .../img/pano.jpg gives pano.jpg;
            // with no '/' lastIndexOf returns -1 and the whole string is used.
            val SplitUrl = productObject.substring(
                productObject.lastIndexOf('/') + 1, productObject.length
            )
            // Stored copies are looked up in the app-specific external files directory of the
            // application context.
            val filePath = File(App.appContext.getExternalFilesDir(null), SplitUrl)
            if (filePath.exists()) {
                // The stored file is decoded synchronously on the calling thread before it is
                // shown.
                bitmap = BitmapFactory.decodeFile(filePath.absolutePath)
                setPanoramaImage(bitmap)
            } else {
                (binding.third as ProgressBar).visibility = View.GONE
                // The loader receives this activity and the file name, and the task runs on a new
                // single-thread executor; the result comes back through onBitmapReady.
                val loader = ImageLoader(8, this, SplitUrl)
                val task = ImageDownloadTask(productObject, loader)
                val executor = Executors.newSingleThreadExecutor()
                executor.submit(task)
            }
        } catch (e: MalformedURLException) {
            hideProgressBar()
            e.printStackTrace()
        }
    }

    /** The downloaded image, handed over on the main thread by the loader that stored it. */
    override fun onBitmapReady(bitmap: Bitmap?) = setPanoramaImage(bitmap)

    private fun hideProgressBar() {
        (binding.third as ProgressBar).visibility = View.GONE
    }

    /**
     * Updates restart only when the view is ready and has a renderer.
     */
    public override fun onResume() {
        super.onResume()
        val view = panoramaView!!
        if (view.isReady && view.renderer != null) {
            view.startUpdates()
        }
        // registerListener returns false when the sensor is missing, which is only logged; the
        // orientation sensor uses the game rate.
        val sensorManager = view.sensorManager
        if (!sensorManager.registerListener(
                view,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
            )
        ) {
            PanoramaLog.warn(
                "PLView::activateOrientation",
                "Orientation sensor is not available on the device!"
            )
        }
        // The accelerometer's sampling period is accelerometerInterval times 1000, truncated to an
        // int and read by registerListener as microseconds, e.g. 16.5 gives 16500.
        if (!sensorManager.registerListener(
                view,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                (view.accelerometerInterval * 1000.0f).toInt()
            )
        ) {
            PanoramaLog.warn(
                "PLView::activateAccelerometer",
                "Accelerometer sensor is not available on the device!"
            )
        }
    }

    /**
     * Stops the sensors and the panorama updates while the activity is paused.
     */
    public override fun onPause() {
        // Both sensors and the updates are stopped before super.onPause, undoing what onResume
        // started.
        val view = panoramaView!!
        view.sensorManager.unregisterListener(
            view,
            view.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        )
        view.sensorManager.unregisterListener(
            view,
            view.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        )
        view.stopUpdates()
        super.onPause()
    }

    /**
     * Releases the sensors, the timer and the renderer resources of the panorama view.
     */
    public override fun onDestroy() {
        val view = panoramaView!!
        view.sensorManager.unregisterListener(
            view,
            view.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        )
        view.sensorManager.unregisterListener(
            view,
            view.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        )
        view.stopUpdates()
        view.animationTimer!!.cancel()
        // The renderer's contents are cleared before it is released with the other entries below.
        view.renderer?.clear()
        // Collects the three renderers and both task lists so that one loop releases them all,
        // then empties the list.
        val releasables = ArrayList<Any?>()
        releasables.add(view.renderer)
        releasables.add(view.glRenderer)
        releasables.add(view.secondaryRenderer)
        // Null entries are skipped by the safe call below, while any non-PanoramaReleasable entry would
        // throw ClassCastException on the cast.
        releasables.add(null)
        releasables.addAll(view.tasks!!)
        releasables.addAll(view.queuedTasks!!)
        for (item in releasables) {
            (item as PanoramaReleasable?)?.release()
        }
        releasables.clear()
        super.onDestroy()
    }

    /**
     * Forwards touches to the panorama view for dragging the camera.
     * @return true if the panorama view handled the event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a ready view with a running GL renderer handles touches; otherwise false is
        // returned and the event goes unhandled.
        val view = panoramaView!!
        var handled = false
        if (view.isReady) {
            if (view.glRenderer!!.isRunning) {
                // The gesture detector sees the event first; if it consumes the event, the drag
                // logic is skipped and true is returned.
                if (!view.gestureDetector!!.onTouchEvent(event)) {
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                            view.beginTouches(view.getTouches(event, 1))
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val touches = view.getTouches(event, 1)
                            // Moves are ignored while the view animates, while touches are blocked
                            // or when the touches are not valid.
                            if (!view.isAnimating() && !view.touchBlocked && view.hasValidTouches(touches)) {
                                // When touches are not locked, each move starts from the previous
                                // end point, so the drag is measured from the last position.
                                if (!view.touchLocked) {
                                    view.startPoint!!.set(view.endPoint)
                                }
                                // endPoint follows the touch only if no listener consumed the
                                // moved event.
                                if (!view.dispatchTouches(touches, TouchEventType.PLTouchEventTypeMoved)) {
                                    view.endPoint!!.set(view.touchPoint(touches))
                                }
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                            val touches = view.getTouches(event, 1)
                            if (!view.isAnimating() && !view.touchBlocked && view.hasValidTouches(touches)) {
                                // A pending reset takes precedence over the end event: the flags
                                // are cleared and both points are zeroed without dispatching.
                                if (view.resetPending) {
                                    view.isMoving = false
                                    view.resetPending = false
                                    val start = view.startPoint!!
                                    val end = view.endPoint!!
                                    end.x = 0.0f
                                    end.y = 0.0f
                                    start.x = 0.0f
                                    start.y = 0.0f
                                } else if (!view.dispatchTouches(touches, TouchEventType.PLTouchEventTypeEnded)) {
                                    val point = view.touchPoint(touches)
                                    // A release closer to startPoint than minMoveDistance counts
                                    // as no movement and sets endPoint to startPoint; either way
                                    // both points are then zeroed.
                                    if (UiUtils.distance(view.startPoint, point) >= view.minMoveDistance) {
                                        val end = view.endPoint!!
                                        end.x = point.x
                                        end.y = point.y
                                    } else {
                                        view.endPoint!!.set(view.startPoint)
                                    }
                                    view.isMoving = false
                                    val start = view.startPoint!!
                                    val end = view.endPoint!!
                                    end.x = 0.0f
                                    end.y = 0.0f
                                    start.x = 0.0f
                                    start.y = 0.0f
                                }
                            } else {
                                // Ignored releases still clear isMoving, so a drag does not stay
                                // active.
                                view.isMoving = false
                            }
                        }
                        else -> return handled
                    }
                }
                // Reached for every handled action and for events the gesture detector consumed.
                handled = true
            }
        }
        return handled
    }

    /**
     * Closes the screen when the close button is pressed.
     */
    override fun onClick(v: View) {
        // Only the close button is handled: the screen finishes, and any current Jzvd player is
        // released through the shared manager.
        if (v === binding.first) {
            this.finish()
            if (Jzvd.CURRENT_JZVD != null) {
                VideoPlayerManager.getInstance().release()
            }
        }
    }

    companion object {
        private const val POSITION: String = "POSITION"
        private const val STATE_POSITION = "STATE_POSITION"
        /**
         * Request code that routes the storage permission result back to
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_CODE_MEDIA_IMAGES = 50003
    }
}
