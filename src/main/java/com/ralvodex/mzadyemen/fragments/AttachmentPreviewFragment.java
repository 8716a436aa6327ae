/*
 * Shows one attachment inside a pager page in one of three ways: a placeholder image for type
 * "3d", a video player for URLs ending in "mp4", or a zoomable image otherwise. Videos whose URL
 * contains "http" play through an HTML5 video element in a WebView, and the rest play in the
 * JzvdStd player. onCreateView, pauseMedia and onResume repeat the same mp4 and http tests on
 * attachmentUrl, so later calls reach the player the mp4 branch set up. onResume starts playback
 * and registers an accelerometer listener and a "stopVideoPlay" receiver. onPause pauses playback
 * and unregisters both, so the two methods must stay paired.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.connectivity.MultiActionReceiver;
import app.dispatch.ClickDispatcher;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.beldetro.pro.uikit.file.FileUtils;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddAdvertiseImagePagerActivity;
import com.ralvodex.mzadyemen.activities.ImagePagerActivity;
import com.ralvodex.mzadyemen.activities.WebViewConsoleClient;
import com.ralvodex.mzadyemen.views.TouchImageView;
import com.ralvodex.utils.AppUtility;

import media.VideoPlayerManager;
import media.OrientationListener;


import java.io.File;

public class AttachmentPreviewFragment extends Fragment {

    public View rootView;
    public ImageView imageView;
    public TouchImageView touchImageView;
    public ProgressBar progressBar;
    public String attachmentUrl;
    public String thumbUrl;
    public RelativeLayout videoContainer;
    public LinearLayout container;
    public String attachmentType;
    /**
     * Page size in pixels, used to size the WebView. It starts from the display and is replaced by
     * the hosting pager's size when there is one.
     */
    public int viewHeight = 0;
    public int viewWidth = 0;
    public int thumbHeight = 0;
    public JzvdStd videoPlayer;
    public WebView webView;
    /**
     * Set in onAttach only when the context is an Activity and null otherwise; onPause and
     * onResume check it before touching the receiver.
     */
    public Activity activity;
    public SensorManager sensorManager;

    public OrientationListener orientationListener;
    /**
     * The http video URL handed to the WebView; it is set only on that path.
     */
    public String loadedUrl;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.attachment_preview_fragment, container, false);

        // getActivity() must be non-null here. The sensor manager is kept for the register and
        // unregister pair in onResume and onPause.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);


        orientationListener = new OrientationListener();


        // Arguments are required, since a missing bundle fails at once. "ATTACHMENT" must also be
        // non-null, because every later branch test calls methods on it.
        Bundle args = getArguments();
        attachmentUrl = args.getString("ATTACHMENT");
        thumbUrl = args.getString("thumb");
        attachmentType = args.getString("attachmentType");
        touchImageView = rootView.findViewById(R.id.imagePreview);
        progressBar = rootView.findViewById(R.id.progressBar);
        videoContainer = rootView.findViewById(R.id.video_container);
        this.container = rootView.findViewById(R.id.container);
        imageView = rootView.findViewById(R.id.ivPlaceholder);



        // The full display size is the first guess for the page size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewHeight = displayMetrics.heightPixels;
        viewWidth = displayMetrics.widthPixels;

        // Inside either pager activity the page takes the static pager's size instead. Before the
        // pager is laid out these getters return 0, which the 3D and image branches replace with
        // the display size.
        if (activity instanceof ImagePagerActivity) {
            viewHeight = ImagePagerActivity.viewPager.getHeight();
            viewWidth = ImagePagerActivity.viewPager.getWidth();
            thumbHeight = ImagePagerActivity.pageIndicator.getHeight();

        } else if (activity instanceof AddAdvertiseImagePagerActivity) {
            viewHeight = AddAdvertiseImagePagerActivity.viewPager.getHeight();
            viewWidth = AddAdvertiseImagePagerActivity.viewPager.getWidth();
            thumbHeight = AddAdvertiseImagePagerActivity.pagerIndicator.getHeight();


        }

        this.container.setOnClickListener(new ClickDispatcher(this, 21));
        // A null attachmentType counts as non-3D. The 3D case hides the zoomable view and shows
        // the plain placeholder instead.
        if (attachmentType != null && attachmentType.equalsIgnoreCase("3d")) {
            this.container.setVisibility(View.VISIBLE);
            touchImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (viewHeight <= 0 || viewWidth <= 0) {
                viewHeight = displayMetrics.heightPixels;
                viewWidth = displayMetrics.widthPixels;
            }

            // The length guard stops substring(0, 4) from throwing on short strings: "abc" yields
            // "", which never equals "http". A 3D URL that does not start with "http" gets no
            // image at all.
            if (((attachmentUrl.length() > 3 ? attachmentUrl.substring(0, 4) : "").equals("http"))) {
                progressBar.setVisibility(View.VISIBLE);
                // For URLs containing "matterport" the separate thumb URL is loaded as the
                // picture; other 3D URLs are loaded directly.
                if (attachmentUrl.contains("matterport")) {
                    AppUtility.loadImageQuietly(thumbUrl, imageView, progressBar);
                } else {
                    AppUtility.loadImageQuietly(attachmentUrl, imageView, progressBar);
                }
            }

        } else if (attachmentUrl.substring(attachmentUrl.lastIndexOf(".") + 1, this.attachmentUrl.length()).equals("mp4")) {
            // Reached when the text after the last dot is exactly "mp4", case-sensitive: "a/b.mp4"
            // matches and "a/b.MP4" does not. A URL with no dot matches only if it is "mp4"
            // itself.
            touchImageView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);

            webView = rootView.findViewById(R.id.web_view);
            videoPlayer = rootView.findViewById(R.id.videoplayer);
            // Both players are prepared here; the http test below decides which one is shown.
            videoPlayer.setUp(attachmentUrl
                    , "video", Jzvd.SCREEN_NORMAL);

            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setInitialScale(1);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setFocusable(false);
            // This chrome client replaces the plain WebChromeClient set above, so only the console
            // client stays in effect.
            webView.setWebChromeClient(new WebViewConsoleClient(Log.DEBUG));
            webView.setFocusableInTouchMode(false);
            webView.addJavascriptInterface(new VideoCallJsInterface(AttachmentPreviewFragment.this), "Android");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setMixedContentMode(0);
            // Lets the script's playVideo() start playback without a tap, which the delayed call
            // in onResume relies on.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            if (attachmentUrl.contains("http")) {
                webView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                // The page wraps the URL in a video element and defines pauseVideo and playVideo,
                // which pauseMedia and onResume call through javascript: URLs. htmlEncode escapes
                // quotes and angle brackets so the URL stays inside the src attribute.
                String enText = "<html><body style=\"margin: 0; padding: 0\"> <video controls=\"controls\"\n" +
                        "    style=\"width: 100%; height:100%; display: block;\"\n" +
                        "     playsinline=\"\"> <source src=\"" + TextUtils.htmlEncode(attachmentUrl) + "\" type=\"video/mp4\"></video>" +
                        "<script> " +
                        "var webVideo = document.getElementsByTagName(\"video\")[0];" +
                        "function pauseVideo() {" +
                        "webVideo.pause();}" +
                        "function playVideo() {" +
                        "webVideo.play();}</script></body></html>";


                loadedUrl = attachmentUrl;

                //handling page height
                webView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself at once, so the sizing and the load
                                // run only on the first layout pass.
                                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                                // Both specs are UNSPECIFIED with size 0, so the WebView first
                                // measures to its content before the fixed page size is applied.
                                int w = MeasureSpec.makeMeasureSpec(0,
                                        MeasureSpec.UNSPECIFIED);
                                int h = MeasureSpec.makeMeasureSpec(0,
                                        MeasureSpec.UNSPECIFIED);
                                webView.measure(w, h);

                                // The layout params take the page size computed in onCreateView.
                                // The cast requires the WebView's params to be
                                // RelativeLayout.LayoutParams.
                                webView.getLayoutParams().width = viewWidth;
                                webView.getLayoutParams().height = viewHeight;
                                webView.setLayoutParams((RelativeLayout.LayoutParams) webView.getLayoutParams());

                                // The page is loaded only after the size has been applied.
                                webView.loadDataWithBaseURL(null, enText, "text/html", "base64", null);

                            }
                        });



            } else {
                webView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                // A URL without "http" is treated as a file path, and a frame thumbnail from that
                // file becomes the player's poster.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(attachmentUrl, MediaStore.Images.Thumbnails.MINI_KIND);

                videoPlayer.posterImageView.setImageBitmap(thumb);


            }
        } else {
            // A zero page size from a pager that has not been laid out falls back to the display
            // size here as well.
            if (viewHeight <= 0 || viewWidth <= 0) {
                viewHeight = displayMetrics.heightPixels;
                viewWidth = displayMetrics.widthPixels;
            }
            // An empty or null URL leaves the image view blank.
            if (!TextUtils.isEmpty(attachmentUrl)) {
                if (((attachmentUrl.length() > 3 ? attachmentUrl.substring(0, 4) : "").equals("http"))) {
                    progressBar.setVisibility(View.VISIBLE);

                    AppUtility.loadImageQuietly(attachmentUrl, touchImageView, progressBar);


                } else {

                    // Anything not starting with "http" is read as a local path; a missing file or
                    // a null preview leaves the view empty.
                    File file = new File(attachmentUrl);
                    if (file.exists()) {
                        Bitmap preview = FileUtils.getPreview(file.getAbsolutePath(), 1000, 1000, false, "image");
                        if (preview != null) {
                            touchImageView.setImageBitmap(preview);
                        }
                    }

                }

            }

        }
        return rootView;
    }

    /**
     * Pauses whichever player was chosen for an ".mp4". The WebView path is taken when the
     * attachment URL contains "http", as in onCreateView. Any exception is printed and ignored.
     */
    public final void pauseMedia() {
        try {
            if (attachmentUrl.substring(attachmentUrl.lastIndexOf(".") + 1, this.attachmentUrl.length()).equals("mp4")) {
                if (attachmentUrl.contains("http")) {
                    webView.loadUrl("javascript:pauseVideo();");
                } else {
                    // Local videos are stopped by releasing every Jzvd player, not only this
                    // fragment's.
                    Jzvd.releaseAllVideos();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused first; then the sensor listener and the receiver registered in
        // onResume are removed.
        pauseMedia();
        //pause the sensor
        sensorManager.unregisterListener(orientationListener);
        // Mirrors the condition used to register the receiver in onResume.
        if (activity != null && !activity.isFinishing()) {
            activity.unregisterReceiver(stopVideoReceiver);
        }
        // Local players are released again after pauseMedia, so no Jzvd video keeps playing while
        // the page is paused.
        Jzvd.releaseAllVideos();

    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (attachmentUrl.substring(attachmentUrl.lastIndexOf(".") + 1, this.attachmentUrl.length()).equals("mp4")) {
                if (attachmentUrl.contains("http")) {
                    // Playback is requested 2000 ms later through a Handler on the thread running
                    // onResume, if the screen is still resumed then.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (isResumed()) webView.loadUrl("javascript:playVideo();");
                    }, 2000);
                } else {
                    // Local files start playing at once, with no delay.
                    videoPlayer.startVideo();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The accelerometer feeds orientationListener at the normal rate until onPause unregisters
        // it.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //resume the sensor
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        try {
            if (activity != null && !activity.isFinishing()) {
                // On API 33 (TIRAMISU) and later the receiver is registered through ContextCompat
                // with an explicit RECEIVER_EXPORTED flag; older versions use the plain call. Any
                // exception is printed and ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    androidx.core.content.ContextCompat.registerReceiver(activity, stopVideoReceiver, new IntentFilter("stopVideoPlay"), androidx.core.content.ContextCompat.RECEIVER_EXPORTED);
                } else {
                    activity.registerReceiver(stopVideoReceiver, new IntentFilter("stopVideoPlay"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Created together with the fragment, so the same receiver instance is registered in onResume
     * and unregistered in onPause.
     */
    public final MultiActionReceiver stopVideoReceiver = new MultiActionReceiver(this, 15);
}
