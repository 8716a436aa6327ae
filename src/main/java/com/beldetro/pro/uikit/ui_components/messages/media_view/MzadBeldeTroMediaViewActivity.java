/*
 * Full-screen viewer for a single media message. handleIntent reads the size, sender, time, URL
 * and type from the launching Intent, and onCreate fills the header and shows one view chosen by
 * the type. Images are loaded into an ImageView with Glide, and audio is played by a MediaPlayer
 * that is prepared on the first tap of the play button. Video is shown in a WebView whose HTML
 * page is built only after the first layout pass, so its height can be fitted to the window.
 * onPause and onResume pause the media and, for video, start it again after a delay, driving the
 * page through JavaScript functions defined in that template.
 */
package com.beldetro.pro.uikit.ui_components.messages.media_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ResourceIds;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.beldetro.pro.uikit.ui_resources.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MzadBeldeTroMediaViewActivity extends AppCompatActivity {

    /**
     * Log tag, the fully qualified class name, used in the audio player's error handler.
     */
    private final String TAG = MzadBeldeTroMediaViewActivity.class.getName();
    private WebView webView;
    /**
     * Created in onCreate for every media type, but given a source and prepared only on the first
     * play-button tap of an audio message.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The media fields below are filled from Intent extras by handleIntent; an absent extra leaves
     * its field at the Java default of 0 or null.
     */
    private int mSize;
    private String senderName;
    private long sentAt;
    private String mediaUrl;
    private String mediaType;
    /**
     * Play/pause button of the audio view; its icon is switched by the tap handler, the prepare
     * and completion listeners, and pauseVideo.
     */
    private ImageView playBtn;
    /** Set once the async prepare has finished; start and pause are invalid before. */
    private boolean audioPrepared;

    /**
     * Copies each known extra into its field only if present. It must run before onCreate reads
     * senderName, sentAt, mSize, mediaType and mediaUrl.
     */
    private void handleIntent(){
        if (getIntent().hasExtra("media_size")) {
            mSize = getIntent().getIntExtra("media_size", 0);
        }
        if (getIntent().hasExtra("name")) {
            senderName = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("sent_at")) {
            sentAt = getIntent().getLongExtra("sent_at", 0L);
        }
        if (getIntent().hasExtra("intent_media_message"))
        {
            mediaUrl = getIntent().getStringExtra("intent_media_message");
        }

        if (getIntent().hasExtra("message_type")) {
            mediaType = getIntent().getStringExtra("message_type");
        }

    }

    /**
     * True only for ORIENTATION_LANDSCAPE; any other orientation value counts as not landscape.
     */
    public static boolean isLandScape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void handleBackClick(View v) {
        finish();
    }

    /**
     * Evaluates playVideo() from the page built in loadWebview, so it has an effect only once that
     * page has loaded.
     */
    private void invokePlayVideo() {
        webView.loadUrl("javascript:playVideo();");
    }

    /**
     * Sets up the WebView for inline autoplaying video. JavaScript is on so the template's script
     * and the javascript: calls work, and no user gesture is required so playVideo() can start
     * playback. Wide viewport with overview mode and initial scale 1 fit the page to the view
     * width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrlOnWebView(String videoUrl){
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setFocusable(false);
        // This second client replaces the WebChromeClient set above.
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setFocusableInTouchMode(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setMixedContentMode(0);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVisibility(View.VISIBLE);

        // The player height depends on the laid-out window, so the page is built after the first layout pass
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the page is loaded once and not again on each later layout
                // pass.
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadWebview();
            }
        });
    }

    /**
     * Builds the HTML page for the video player and loads it into the WebView, with the player
     * height derived from the screen in CSS pixels.
     */
    private void loadWebview() {
        Rect r = new Rect();
        View contentView = getWindow().getDecorView();
        contentView.getWindowVisibleDisplayFrame(r);
        // Top of the visible window frame, subtracted from the screen height below so the player
        // fits under it.
        int notHeight = r.top;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        boolean islandscape = MzadBeldeTroMediaViewActivity.this.isLandScape(this);
        // Landscape takes the shorter screen side as the height and portrait takes the longer one,
        // so the result matches the orientation whichever way the metrics report width and height.
        int height = islandscape ? Math.min(screenHeight, screenWidth) : Math.max(screenHeight, screenWidth);
        // Example: portrait 1080x2400 at density 3.0 with r.top of 72 gives (2400 - 72 - 10) / 3.0
        // = 772.67, truncated to 772, minus 50 for a 722px player height.
        int videoPlayerHeight = (int) ((height - notHeight - 10) / dm.density) - 50;

        // Poster image URL from the optional thumb extra; it stays empty when the extra is absent.
        String snapshotUrl = "";
        if (getIntent().hasExtra("thumb"))
        {
            snapshotUrl = getIntent().getStringExtra("thumb");
        }

        // The poster and source URLs are HTML-escaped, so a quote in them cannot end the
        // attribute, and String.valueOf turns a null URL into the text null. The script defines
        // playVideo and pauseVideo, which this activity calls through javascript: URLs.
        String videoTemplate =
                "\n<!DOCTYPE html>\n<html>" +
                "\n<head>\n<style>\n\n#video-wrap {\n    width: 100%;\n    height: " + videoPlayerHeight + "px;\n    " +
                "overflow: hidden;\n\t\n}\n" +
                "\nvideo{\n      " +
                "position: relative;\n    " +
                "transform: translateY(-50%);" +
                "\n    width: 100%;\n    height: auto;\n    display: block;\n    top: 50%;\n    left: 50%;\n    " +
                "transform: translate(-50%,-50%);\n    max-height: " + videoPlayerHeight + "px;\n  \n}\n" +
                "video" +
                "::-webkit-media-controls-fullscreen-button {" +
                "\n    display: none;\n}" +
                "</style>" +
                "\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" />\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,height=device-height,initial-scale=1\"/>\n<link rel" +
                "=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" />" +
                "\n</head>\n<body style=\"margin:0px\">\n" +
                "\n" +
                "<div id=\"video-wrap\" onclick=\"webviewClicked();\">\n" +
                "    <video id=\"myVideo\" preload=\"auto\" autobuffer controls controlsList=\"nodownload\" poster=\"" + TextUtils.htmlEncode(String.valueOf(snapshotUrl)) + "\">\n        <source type=\"video/mp4\" src=\"" + TextUtils.htmlEncode(String.valueOf(mediaUrl)) + "\">\n" +
                "    </video>\n</div>" +
                "\n<script language=\"javascript\">\n" +
                "\nvar vid = document.getElementById(\"myVideo\");\n" +
                "   function playVideo()\n   {\n      vid.play();\n   }\n" +
                "   function stopVideo()\n   {\n      vid.stop();\n   }\n" +
                "   function pauseVideo()\n   {\n      vid.pause();\n   }\n" +
                "vid.onended = function() {\n" +
                "    Android.videoEnded();};" +
                "\n" +
                "\n</script>\n" +
                "</body>\n" +
                "</html>";
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Transparent from page start, so the WebView's default white background does not
                // show behind the player.
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Loads the built string directly as UTF-8 HTML; mediaUrl is fetched only as the video
        // source inside the page.
        webView.loadDataWithBaseURL(null, videoTemplate, "text/html", "UTF-8", null);
    }

    /**
     * Wraps the base context with LocaleHelper.onAttach, so the activity's resources come from the
     * context it returns.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView, so the layout is drawn behind the system bars.
        EdgeToEdge.enable(this);

        setContentView(ResourceIds.layout.mzad_beldetro_activity_media_view);

        UIKitConstants.changeInsetColor(this, Color.BLACK);

        // Must run before the header and the type switch below, which read the fields it fills.
        handleIntent();

        // The progress bar starts visible, and only the audio branch hides it here.
        findViewById(ResourceIds.id.progress_bar).setVisibility(View.VISIBLE);
        mediaPlayer =  new MediaPlayer();

        findViewById(ResourceIds.id.back_action).setOnClickListener(v -> MzadBeldeTroMediaViewActivity.this.handleBackClick(v));
        ((TextView)findViewById(ResourceIds.id.tv_title)).setText(senderName);
        ((TextView)findViewById(ResourceIds.id.tv_sub_title)).setText(Utils.getLastMessageDate(this, sentAt));
        ImageView imageMessage = findViewById(ResourceIds.id.image_message);
        webView = findViewById(ResourceIds.id.webView);
        RelativeLayout audioMessage = findViewById(ResourceIds.id.audio_message);
        TextView mediaSizeText = findViewById(ResourceIds.id.media_size_tv);
        playBtn = findViewById(ResourceIds.id.playBtn);

        // One view is made visible per type; any other mediaType value shows none of them here.
        switch (mediaType){
            case "audio":
                mediaPlayer.reset();
                mediaSizeText.setText(Utils.getFileSize(mSize));
                findViewById(ResourceIds.id.progress_bar).setVisibility(View.GONE);
                // The first tap sets the source, starts an async prepare and returns. On later
                // taps MediaPlayer rejects a second setDataSource with an exception, which is
                // caught, so control reaches the play/pause toggle below; a failed first tap also
                // lands there with audioPrepared still false.
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mediaPlayer.setDataSource(mediaUrl);
                            // Runs when preparation ends; playback starts at once only if the
                            // activity is still resumed, otherwise the track waits for the next
                            // tap.
                            mediaPlayer.setOnPreparedListener(mp -> {
                                audioPrepared = true;
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    mp.start();
                                    playBtn.setImageResource(ResourceIds.drawable.ic_pause_24dp);
                                }
                            });
                            // At the end of the track the icon returns to play, and the next tap's
                            // start() plays again from the beginning.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    playBtn.setImageResource(ResourceIds.drawable.ic_play_arrow_black_24dp);
                                }
                            });
                            mediaPlayer.prepareAsync();
                            return;
                        } catch (Exception e) {
                            androidx.navigation.a.u(e, new StringBuilder("MediaPlayerError: "), TAG);
                        }
                        // A tap while the track is still preparing does nothing.
                        if (!audioPrepared) return;
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            playBtn.setImageResource(ResourceIds.drawable.ic_pause_24dp);
                        } else {
                            mediaPlayer.pause();
                            playBtn.setImageResource(ResourceIds.drawable.ic_play_arrow_black_24dp);
                        }
                    }
                });
                audioMessage.setVisibility(View.VISIBLE);
                break;
            case "image":
                ((RequestBuilder) Glide.with(this).asBitmap().load(mediaUrl).diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageMessage);
                imageMessage.setVisibility(View.VISIBLE);
                break;
            case "video":
                // Playback is not started here; onResume's delayed playVideo does that once the
                // page exists.
                loadUrlOnWebView(mediaUrl);
                break;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // Respond to the action bar's Up/Home button
            finish();
        }
        // The item is still passed to the superclass after finish().
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pauses whichever media is playing when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Also runs right after onCreate, so a video gets its first automatic start from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        playVideo();
    }

    /**
     * Video is paused through the page's pauseVideo(). Audio is paused only when the player exists
     * and is playing, and the icon is reset to play. Any exception is printed and swallowed, so
     * onPause always completes.
     */
    public void pauseVideo() {
        try {
            switch (mediaType) {
                case "video":
                    webView.loadUrl("javascript:pauseVideo();");
                    break;
                case "audio":
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playBtn.setImageResource(ResourceIds.drawable.ic_play_arrow_black_24dp);
                    }
                    break;
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only for video: after 2000 ms the page's playVideo() is called, and only if the activity is
     * still resumed by then, so leaving within the delay skips the start.
     */
    public void playVideo() {
        try {
            if (mediaType.equalsIgnoreCase("video")) {
                // new Handler() binds to the calling thread's looper, here the main thread, since
                // this runs from onResume.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            invokePlayVideo();
                        }
                    }
                }, 2000);
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
