/*
 * Shows one attachment of a product as a page in a pager: a remote or local image, a 3D preview
 * image, or an mp4 played inside a WebView. onCreateView reads the arguments bundle, takes its
 * size from the screen or the host pager, and shows the video and 3D shortcut buttons by scanning
 * all of the product's attachments. It then branches on the attachment type and the file extension
 * to set up the views. onResume and onPause drive playback by running JavaScript in the page,
 * register and unregister the accelerometer auto-fullscreen listener, and reset the canLaunch gate
 * used by startActivityOnce.
 */
package com.ralvodex.mzadyemen.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.DebugConfig
import app.crypto.Diagnostics
import cn.jzvd.Jzvd.JZAutoFullscreenListener
import media.VideoPlayerManager
import media.PlaybackController
import com.beldetro.pro.uikit.file.FileUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralvodex.models.Attachments
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddAdvertiseImagePagerActivity
import com.ralvodex.mzadyemen.activities.ImagePagerActivity
import com.ralvodex.mzadyemen.activities.WebViewConsoleClient
import com.ralvodex.utils.AppUtility
import java.io.File

/**
 * The fields are filled in onCreateView and read by the lifecycle callbacks and by the listener
 * objects, which all receive this fragment.
 */
class AttachmentFragment : Fragment() {
    var rootView: View? = null
    /**
     * Holds a URL or a local file path. The text after its last '.' picks the video branch, and a
     * leading "http" picks remote over local loading.
     */
    @JvmField var attachment: String? = null
    var thumbUrl: String? = null
    var webView: WebView? = null
    var shimmerLayout: ShimmerFrameLayout? = null

    var sensorManager: SensorManager? = null
    var sensorListener: JZAutoFullscreenListener? = null
    /**
     * True only between onResume and onPause.
     */
    var resumed = false
    @JvmField var hostActivity: Activity? = null
    /** The host told when this page switches to video; a host that is no PagerVideoModeListener is not told. */
    val pagerListener: PagerVideoModeListener
        get() = (hostActivity as? PagerVideoModeListener) ?: PagerVideoModeListener { }
    /**
     * Set only when a remote mp4 is shown in the WebView.
     */
    var videoUrl: String? = null
    @JvmField var pagerPosition = 0
    @JvmField var attachmentType: String? = null
    var displayMetrics: DisplayMetrics? = null
    @JvmField var productAttachments: ArrayList<Parcelable>? = null
    var imageView: ImageView? = null
    var videoContainer: RelativeLayout? = null
    var overlayLayout: RelativeLayout? = null
    var threeDLayout: RelativeLayout? = null
    var videoButtonLayout: RelativeLayout? = null
    var threedButtonLayout: RelativeLayout? = null
    var actionLayout: LinearLayout? = null
    var captionView: TextView? = null
    /**
     * Cleared by startActivityOnce and set again on every onResume.
     */
    var canLaunch = true

    /**
     * These start as the screen size and may be replaced by the host pager's size. They fall back
     * to the screen size wherever the pager reports zero because it has not been laid out yet.
     */
    var viewHeight : Int = 0
    var viewWidth : Int = 0


    /**
     * Runs playVideo() in the loaded page, but only when the extension is exactly "mp4"
     * (case-sensitive) and both attachment and thumbUrl contain "http". Any exception, such as a
     * null thumbUrl hitting !!, is caught and printed.
     */
    fun playVideo2() {
        try {

            // For "clip.mp4", lastIndexOf(".") is 4, so the substring from 5 is "mp4". A name with
            // no dot gives -1, so the whole string is compared.
            if (attachment!!.substring(attachment!!.lastIndexOf(".") + 1, attachment!!.length) == "mp4") {
                if (!DebugConfig.loggingDisabled) {
                    Log.d("videoplay", "playvideo")
                }
                if (attachment!!.contains("http") && thumbUrl!!.contains("http")) webView!!.loadUrl("javascript:playVideo();")
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    /**
     * The first call after a resume launches the intent through the host. Later calls do nothing
     * until onResume sets canLaunch again.
     */
    fun startActivityOnce(intent: Intent?) {
        if (canLaunch) {
            canLaunch = false
            hostActivity!!.startActivity(intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is stored only when it is an Activity. Later code dereferences it with !!, so a
        // non-Activity host fails there.
        if (context is Activity) {
            hostActivity = context
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_attachments, container, false)


        sensorManager = activity!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Created here but registered only in onResume and removed in onPause.
        sensorListener = JZAutoFullscreenListener()
        // Arguments must be present. The keys read are ATTACHMENT, thumb, position, PRODUCT_OBJECT
        // and attachmentType.
        val bundle = arguments!!
        attachment = bundle.getString("ATTACHMENT")
        thumbUrl = bundle.getString("thumb")
        pagerPosition = bundle.getInt("position")


        // Every element is cast to Attachments in the loop below, so any other Parcelable type
        // throws ClassCastException.
        productAttachments = bundle.getParcelableArrayList("PRODUCT_OBJECT")
        attachmentType = bundle.getString("attachmentType")
        imageView = rootView!!.findViewById(R.id.attachment)
        shimmerLayout = rootView!!.findViewById(R.id.shimmer_obj)
        displayMetrics = DisplayMetrics()
        hostActivity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewHeight = displayMetrics!!.heightPixels
        viewWidth = displayMetrics!!.widthPixels
        // The two pager hosts expose their ViewPager statically. Before layout its height and
        // width can be 0, which is what the later fallbacks cover.
        if (hostActivity is ImagePagerActivity) {
            viewHeight = ImagePagerActivity.viewPager.height
            viewWidth = ImagePagerActivity.viewPager.width
            val indicatorHeight: Int = ImagePagerActivity.pageIndicator.height
        } else if (hostActivity is AddAdvertiseImagePagerActivity) {
            viewHeight = AddAdvertiseImagePagerActivity.viewPager.height
            viewWidth = AddAdvertiseImagePagerActivity.viewPager.width
            val indicatorHeight: Int = AddAdvertiseImagePagerActivity.pagerIndicator.height
        }
        captionView = rootView!!.findViewById(R.id.media_caption)
        actionLayout = rootView!!.findViewById(R.id.action_button_layout)
        videoContainer = rootView!!.findViewById(R.id.video_container)
        overlayLayout = rootView!!.findViewById(R.id.overlay)
        threeDLayout = rootView!!.findViewById(R.id.three_d_layout)
        videoButtonLayout = rootView!!.findViewById(R.id.video_button_layout)
        threedButtonLayout = rootView!!.findViewById(R.id.three_d_button_layout)
        webView = rootView!!.findViewById(R.id.webview)
        val closeActivityBtn: LinearLayout = rootView!!.findViewById(R.id.close_activity_btn)
        // Each click listener gets this fragment and an integer code that tells it which view was
        // clicked.
        closeActivityBtn.setOnClickListener(AttachmentClickListener(this, 0))
        videoContainer!!.setOnClickListener(AttachmentClickListener(this, 1))
        captionView!!.setOnClickListener(AttachmentClickListener(this, 2))



        actionLayout!!.visibility = View.GONE
        threeDLayout!!.setVisibility(View.GONE)
        var hasVideo = false
        var has3d = false
        // Scans every attachment, ignoring case. For example, a type of "Video" sets hasVideo.
        for (i in productAttachments!!.indices) {
            if ((productAttachments!!.get(i) as Attachments).getAttachmentType().equals("video", ignoreCase = true)) hasVideo = true
            if ((productAttachments!!.get(i) as Attachments).getAttachmentType().equals("3d", ignoreCase = true)) has3d = true
        }

        //show the video and 3d buttons only when the product has such an attachment and the current attachment is of another type
        videoButtonLayout!!.setVisibility(if (!attachmentType!!.equals("video", ignoreCase = true) && hasVideo) View.VISIBLE else View.GONE)
        // For example, if the current type is "image" and another attachment is "3D", the 3D
        // button is shown. If the current type is itself "3d", it is hidden.
        threedButtonLayout!!.setVisibility(if (!attachmentType!!.equals("3d", ignoreCase = true) && has3d) View.VISIBLE else View.GONE)

        //three d layout
        if (attachmentType!!.equals("3d", ignoreCase = true)) {
            actionLayout!!.setVisibility(View.VISIBLE)
            if (viewHeight <= 0 || viewWidth <= 0) {
                viewHeight = displayMetrics!!.heightPixels
                viewWidth = displayMetrics!!.widthPixels
            }
            // Requires at least four characters, or substring throws. A non-http 3D attachment
            // loads no image here.
            if (attachment!!.substring(0, 4) == "http") {
                shimmerLayout!!.visibility = View.VISIBLE
                // URLs containing this marker show the thumbnail image rather than the attachment
                // URL itself.
                if (attachment!!.contains("matterport")) {
                    AppUtility.loadShimmerImage(thumbUrl, imageView, shimmerLayout, null)
                } else {
                    AppUtility.loadShimmerImage(attachment, imageView, shimmerLayout, null)
                }
            }
        }

        //other attachments
        else {
            val attachmentExtension = attachment!!.substring(attachment!!.lastIndexOf(".") + 1)
            if (attachmentExtension == "mp4") {
                if (attachmentType!!.equals("3d", ignoreCase = true)) {
                    threeDLayout!!.setOnClickListener(AttachmentClickListener(this, 3))
                } else if (attachmentExtension == "mp4") threeDLayout!!.setOnClickListener(AttachmentClickListener(this, 4))
                imageView!!.visibility = View.GONE
                videoContainer!!.visibility = View.VISIBLE
                // JavaScript must be enabled because playback is driven by the javascript: URLs in
                // playVideo2 and onPause.
                webView!!.settings.pluginState = WebSettings.PluginState.ON
                webView!!.webChromeClient = WebChromeClient()
                // Enable Javascript
                webView!!.settings.javaScriptEnabled = true
                webView!!.isHorizontalScrollBarEnabled = false
                webView!!.isVerticalScrollBarEnabled = false
                webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
                webView!!.settings.builtInZoomControls = false
                webView!!.settings.cacheMode = WebSettings.LOAD_DEFAULT
                // Scale 1 together with overview mode and a wide viewport makes the page fit the
                // WebView width.
                webView!!.setInitialScale(1)
                webView!!.settings.loadWithOverviewMode = true
                webView!!.settings.useWideViewPort = true
                webView!!.isFocusable = false
                webView!!.webChromeClient = WebViewConsoleClient(4)
                webView!!.isFocusableInTouchMode = false
                webView!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // Exposes VideoCallJsBridge to the page's scripts under the name "Android".
                webView!!.addJavascriptInterface(VideoCallJsBridge(this, hostActivity!!), "Android")
                webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // Lets the page's playVideo() start media without a user tap.
                webView!!.settings.mediaPlaybackRequiresUserGesture = false
                if (attachment!!.contains("http") && thumbUrl!!.contains("http") || attachment!!.contains("http") && attachmentType!!.equals("3d", ignoreCase = true)) {
                    webView!!.visibility = View.VISIBLE
                    videoUrl = attachment

                    val observer = webView!!.viewTreeObserver
                    // The listener receives this fragment and code 1, and it is called on global
                    // layout passes, once the WebView has been measured.
                    observer.addOnGlobalLayoutListener(WebViewLayoutListener(this, 1))
                } else {
                    webView!!.visibility = View.GONE
                }
            } else {
                // Same fallback to the screen size as the 3D branch, used when the pager has not
                // been laid out.
                if (viewHeight <= 0 || viewWidth <= 0) {
                    viewHeight = displayMetrics!!.heightPixels
                    viewWidth = displayMetrics!!.widthPixels
                }
                // Remote images load behind a shimmer placeholder. Like the 3D branch, this needs
                // at least four characters.
                if (attachment!!.substring(0, 4) == "http") {
                    Diagnostics.e("SLIDE", "DISPLAY_METRICS_height --> " + displayMetrics!!.heightPixels)
                    Diagnostics.e("SLIDE", "DISPLAY_METRICS_width --> " + displayMetrics!!.widthPixels)
                    Diagnostics.e("SLIDE", "DISPLAY_METRICS --> $viewHeight")
                    Diagnostics.e("SLIDE", "DISPLAY_METRICS --> $viewWidth")
                    Diagnostics.e("SLIDE", "DISPLAY_METRICS_attachment --> $attachment")
                    shimmerLayout!!.visibility = View.VISIBLE
                    AppUtility.loadShimmerImage(attachment, imageView, shimmerLayout, null)
                } else {
                    // Local path: if the file is missing or no preview bitmap comes back, the
                    // image view is left unchanged.
                    val attachmentFromLocal = File(attachment)
                    if (attachmentFromLocal.exists()) {
                        val bitmap = FileUtils.getPreview(attachmentFromLocal.absolutePath, 1000, 1000, false, "image")
                        if (bitmap != null) imageView!!.setImageBitmap(bitmap)
                    }
                }
            }
        }
        // These listeners are attached for every attachment type, whatever their visibility.
        actionLayout!!.setOnClickListener(AttachmentClickListener(this, 5))
        videoButtonLayout!!.setOnClickListener(AttachmentClickListener(this, 6))
        threedButtonLayout!!.setOnClickListener(AttachmentClickListener(this, 7))


        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player from VideoPlayerManager.getInstance() whenever this fragment is
        // destroyed, whatever its attachment type.
        VideoPlayerManager.getInstance().release()
    }

    override fun onPause() {
        if (!DebugConfig.loggingDisabled) {
            Log.d("pagerfragment", "$pagerPosition onpause")
        }
        // Cleared first, before any pause work that could throw.
        resumed = false
        try {
            if (attachment!!.substring(attachment!!.lastIndexOf(".") + 1, attachment!!.length) == "mp4") {
                if (!DebugConfig.loggingDisabled) {
                    Log.d("videoplay", "playvideo")
                }
                // A remote mp4 is paused inside the page. A local mp4 is paused through
                // PlaybackController.
                if (attachment!!.contains("http") && thumbUrl!!.contains("http")) webView!!.loadUrl("javascript:pauseVideo();") else PlaybackController.pausePlayback()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Stops accelerometer callbacks while the page is not in the foreground. This pairs with
        // the registration in onResume.
        sensorManager!!.unregisterListener(sensorListener)
        // Called for every attachment type, even after the mp4 branch above has already paused.
        PlaybackController.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        if (!DebugConfig.loggingDisabled) {
            Log.d("pagerfragment", "$pagerPosition onResume")
        }
        resumed = true
        // Allows one activity launch per resume through startActivityOnce.
        canLaunch = true
        // Resuming a remote-mp4 page starts its video through the page's playVideo().
        playVideo2()
        val accelerometerSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Listens to the default accelerometer at normal rate for auto fullscreen. Done on each
        // resume because onPause unregisters the listener.
        sensorManager!!.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        super.onResume()
    }
}
