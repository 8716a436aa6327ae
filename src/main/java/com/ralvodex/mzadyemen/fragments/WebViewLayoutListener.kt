/*
 * Builds an inline HTML video page and loads it into a WebView once the view has been laid out.
 * The mode picks the case and how target is cast. Modes 0 and 1 embed an MP4 player in an
 * attachment fragment, sized from screen metrics. Mode 2 and any other value embed a YouTube
 * IFrame API player on a bid screen. Each case first removes the listener, so it acts on one
 * layout pass only, then escapes the values it splices into the page with htmlAttribute or
 * jsStringContent. The page scripts call back through a global Android object.
 */
package com.ralvodex.mzadyemen.fragments

import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.webkit.WebView
import app.dispatch.MultiWebViewClient
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidWebViewActivity
import com.ralvodex.models.SharedData
import kotlin.math.max
import kotlin.math.min

/**
 * target must be of the type the chosen mode casts to; otherwise onGlobalLayout fails with a
 * ClassCastException.
 */
class WebViewLayoutListener(private val target: Any, private val mode: Int) : ViewTreeObserver.OnGlobalLayoutListener
{
    // HTML-encodes the value's string form for use inside a double-quoted attribute; a null value
    // becomes the text null.
    private fun htmlAttribute(value: Any?): String = TextUtils.htmlEncode(value.toString())

    private fun jsStringContent(value: Any?): String
    {
        val text = value.toString()
        val out = StringBuilder(text.length)
        for (c in text)
        {
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < ' ' || c == '\u2028' || c == '\u2029')
                out.append("\\u").append(String.format("%04x", c.code))
            else
                out.append(c)
        }
        return out.toString()
    }
    override fun onGlobalLayout()
    {
        when (mode)
        {
            0 ->
            {
                val fragment = target as AttachmentPreviewFragment
                fragment.webView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val toolbarHeight = fragment.thumbHeight
                fragment.webView.setBackgroundColor(Color.BLACK)

                // When the fragment is not added, nothing is loaded, and because the listener was
                // already removed the page is not retried on a later layout.
                if (fragment.isAdded)
                {
                    val windowFrame = Rect()
                    fragment.activity!!.window.decorView.getWindowVisibleDisplayFrame(windowFrame)
                    // The top of the visible window frame is used as the status bar height.
                    val statusBarHeight = windowFrame.top

                    val metrics = fragment.resources.displayMetrics
                    val displayWidth = metrics.widthPixels
                    val displayHeight = metrics.heightPixels
                    // In landscape the shorter screen side is taken as the frame height, otherwise
                    // the longer one, so the result follows the orientation SharedData reports
                    // rather than the raw width and height.
                    val frameHeight = if (SharedData.isLandScape(fragment.activity)) min(displayHeight, displayWidth) else max(displayHeight, displayWidth)

                    // visible height in dp, minus fixed margins
                    val visibleHeight = frameHeight - statusBarHeight - toolbarHeight - 10
                    // Example: a 1080x2340 portrait screen with density 2.75, status bar 66 and
                    // thumbHeight 150 gives 2340-66-150-10 = 2114, then 2114/2.75 = 768.7,
                    // truncated to 768, and 718 after the 50 below; that number sets both the box
                    // height and the video max-height.
                    val heightPx = (visibleHeight / metrics.density).toInt()
                    val clampedHeight = heightPx - 50

                    // When playback starts, the script calls Android.isRunning(); if that returns
                    // 0, it reports through videoStopCalled and pauses the video again. A click
                    // anywhere on the box pauses it, videoEnded is reported when the video
                    // finishes, and CSS hides the fullscreen button.
                    val formattedHtml = """
<!DOCTYPE html>
<html>
<head>
<style>

#video-wrap {
    width: 100%;
    height: ${clampedHeight}px;
    overflow: hidden;
	background:black;
	
}

video{
      position: relative;
    transform: translateY(-50%);
    width: 100%;
    height: auto;
    display: block;
    top: 50%;
    left: 50%;
    transform: translate(-50%,-50%);
    max-height: ${clampedHeight}px;
  
}
video::-webkit-media-controls-fullscreen-button {
    display: none;
}</style>
<meta charset="UTF-8">
<meta name="viewport" content="target-densitydpi=high-dpi" />
<meta name="viewport" content="width=device-width, initial-scale=1">
<meta name="viewport" content="width=device-width,height=device-height,initial-scale=1"/>
<link rel="stylesheet" media="screen and (-webkit-device-pixel-ratio:1.5)" href="hdpi.css" />
</head>
<body style="margin:0px">

<div id="video-wrap" onclick="webviewClicked();">
    <video id="myVideo" preload="auto" autobuffer controls controlsList="nodownload" poster="${htmlAttribute(fragment.thumbUrl)}">
        <source type="video/mp4" src="${htmlAttribute(fragment.loadedUrl)}">
    </video>
</div>
<script language="javascript">

var vid = document.getElementById("myVideo");
   vid.onplay = function() {
       var isRunning = Android.isRunning();       if(isRunning === 0){           Android.videoStopCalled(isRunning);           vid.pause();       }   };   function webviewClicked()
   {
      vid.pause(); 
   }
   function playVideo()
   {
      vid.play();
   }
   function stopVideo()
   {
      vid.stop();
   }
   function pauseVideo()
   {
      vid.pause();
   }
vid.onended = function() {
    Android.videoEnded();};

</script>
</body>
</html>"""

                    // The client is set before loading so it is in place for this page's load;
                    // this case passes the fragment and the number 3.
                    fragment.webView.setWebViewClient(MultiWebViewClient(fragment, 3))
                    // The page is loaded from a string, and its poster and src come from thumbUrl
                    // and loadedUrl after HTML encoding.
                    fragment.webView.loadDataWithBaseURL(null, formattedHtml, "text/html", "UTF-8", null)

                    return
                }
            }
            1 ->
            {
                val fragment = target as AttachmentFragment
                // webView is nullable here and is dereferenced with !!, so this case needs the
                // view to exist when layout fires.
                fragment.webView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Colour 0 is fully transparent, unlike the black used in case 0.
                fragment.webView!!.setBackgroundColor(0)

                // The box height is the image viewer height from SharedData converted from pixels
                // to dp, with no margins subtracted; for example, 1600 px at density 2.0 gives
                // 800.
                val pixelHeight = SharedData.getImageViewerImageHeight(fragment.hostActivity)
                val dpHeight = (pixelHeight / fragment.hostActivity!!.resources.displayMetrics.density).toInt()

                // Same page as case 0, except the source is videoUrl and a click also reports
                // pagerPosition through Android.videoClicked.
                val formattedHtml2 = """
<!DOCTYPE html>
<html>
<head>
<style>

#video-wrap {
    width: 100%;
    height: ${dpHeight}px;
    overflow: hidden;
	background:black;
	
}

video{
      position: relative;
    transform: translateY(-50%);
    width: 100%;
    height: auto;
    display: block;
    top: 50%;
    left: 50%;
    transform: translate(-50%,-50%);
    max-height: ${dpHeight}px;
  
}
video::-webkit-media-controls-fullscreen-button {
    display: none;
}</style>
<meta charset="UTF-8">
<meta name="viewport" content="target-densitydpi=high-dpi" />
<meta name="viewport" content="width=device-width, initial-scale=1">
<meta name="viewport" content="width=device-width,height=device-height,initial-scale=1"/>
<link rel="stylesheet" media="screen and (-webkit-device-pixel-ratio:1.5)" href="hdpi.css" />
</head>
<body style="margin:0px">

<div id="video-wrap" onclick="webviewClicked();">
    <video id="myVideo" preload="auto" autobuffer controls controlsList="nodownload" poster="${htmlAttribute(fragment.thumbUrl)}">
        <source type="video/mp4" src="${htmlAttribute(fragment.videoUrl)}">
    </video>
</div>
<script language="javascript">

var vid = document.getElementById("myVideo");
   vid.onplay = function() {
       var isRunning = Android.isRunning();       if(isRunning === 0){           Android.videoStopCalled(isRunning);           vid.pause();       }   };   function webviewClicked()
   {
      vid.pause(); 
      Android.videoClicked(${fragment.pagerPosition});
   }
   function playVideo()
   {
      vid.play();
   }
   function stopVideo()
   {
      vid.stop();
   }
   function pauseVideo()
   {
      vid.pause();
   }
vid.onended = function() {
    Android.videoEnded();};

</script>
</body>
</html>"""
                // This case passes the number 4 to MultiWebViewClient; the later cases pass 5 and
                // 6.
                fragment.webView!!.setWebViewClient(MultiWebViewClient(fragment, 4))
                fragment.webView!!.loadDataWithBaseURL(null, formattedHtml2, "text/html", "UTF-8", null)

                // Only the first pager page switches the pager listener to video mode, two seconds
                // after loading starts; the Handler is bound to the looper of the thread running
                // onGlobalLayout.
                if (fragment.pagerPosition == 0)
                {
                    Handler().postDelayed({
                        fragment.pagerListener.switchToVideoMode(true)
                    }, 2000)
                }

                return
            }
            2 ->
            {
                val activity = target as BidDetailsActivity
                activity.binding.descriptionWebView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.binding.descriptionWebView.setBackgroundColor(0)

                // A finishing activity gets no page; the listener stays removed either way.
                if (!activity.isFinishing)
                {
                    // When bidDetail or liveStreamUrl is null, the value is null, and
                    // jsStringContent turns it into the text null as the video id.
                    val videoId = activity.bidDetail?.liveStreamUrl

                    // isPlaying starts true, so onPlayerReady starts playback at once. PLAYING and
                    // PAUSED events update isPlaying and are reported through
                    // Android.videoPlayStart and Android.videoPaused, and changeVideoState toggles
                    // between the two states. onYouTubeIframeAPIReady can be reached from the API
                    // and from tag.onload, and it builds a player only when YT.Player is defined.
                    val html = """
<html>
<style>
               
                #player{
                        width:100%; 
                        height:calc(100vh); 
                        margin:0; 
                    }
                </style>
  <body>
    <!-- 1. The <iframe> (and video player) will replace this <div> tag. -->
    <div id="player"></div>
<script src="https://www.youtube.com/iframe_api"></script>

    <script>
      // 2. This code loads the IFrame Player API code asynchronously.
      var tag = document.createElement('script');

      tag.src = "https://www.youtube.com/iframe_api";
      var firstScriptTag = document.getElementsByTagName('script')[0];
      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);

      // 3. This function creates an <iframe> (and YouTube player)
      //    after the API code downloads.
      var player;
        var isPlaying = true;
      function onYouTubeIframeAPIReady() {
        if (typeof YT !== 'undefined' && YT.Player) {
        player = new YT.Player('player', {
          height: '100%',
          width: '100%',
          videoId: '${jsStringContent(videoId)}',
         //videoId: 'Nq2wYlWFucg?si=W8fYvT_g2qqnsNsx',
          
          playerVars: {
            'playsinline': 1,
             'rel': 0,
            'controls': 0
          },
          events: {
            'onReady': onPlayerReady,   
            'onStateChange': onPlayerStateChange
          }
        });
         }
      }

      // 4. The API will call this function when the video player is ready.
      function onPlayerReady(event) {
            if (isPlaying) {
               event.target.playVideo();
            } 
        
      }

      // 5. The API calls this function when the player's state changes.
      //    The function indicates that when playing a video (state=1),
      //    the player should play for six seconds and then stop.
      var done = false;
      function onPlayerStateChange(event) {
       if (event.data == YT.PlayerState.PLAYING) {
               isPlaying = true;
                Android.videoPlayStart();
         
        }
       if (event.data == YT.PlayerState.PAUSED) {
               isPlaying = false;
                Android.videoPaused();
         
        }
      }
       function changeVideoState() {
            // Check if the video is currently paused
         
            console.log('Is Video Paused:', isPlaying);
         
            if (isPlaying) {
                pauseVideo();
            } else {
                playVideo();
            }
         }
      
      function playVideo() {
        player.playVideo();
      } 
      function pauseVideo() {
        isPlaying = false;
        player.pauseVideo();
      }
       tag.onload = function () {
            onYouTubeIframeAPIReady();
        };
    </script>
  </body>
</html>"""
                    val webViewClient = MultiWebViewClient(activity, 5)

                    activity.binding.descriptionWebView.setWebViewClient(webViewClient)
                    activity.binding.descriptionWebView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
                }
            }
            else ->
            {
                // Here the WebView comes from binding.secondary and is cast for each call.
                val activity = target as BidWebViewActivity
                (activity.binding.secondary as WebView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                (activity.binding.secondary as WebView).setBackgroundColor(0)

                if (!activity.isFinishing)
                {
                    // videoId is taken from the activity and escaped the same way as in case 2.
                    val videoId = activity.videoId

                    // Unlike case 2, onPlayerReady plays without checking isPlaying, the
                    // state-change handler reports nothing to Android, and isPlaying is never set
                    // to true, so changeVideoState always calls playVideo.
                    val html = """
<html>
<style>
               
                #player{
                        width:100%; 
                        height:calc(100vh); 
                        margin:0; 
                    }
                </style>
  <body>
    <!-- 1. The <iframe> (and video player) will replace this <div> tag. -->
    <div id="player"></div>
<script src="https://www.youtube.com/iframe_api"></script>

    <script>
      // 2. This code loads the IFrame Player API code asynchronously.
      var tag = document.createElement('script');

      tag.src = "https://www.youtube.com/iframe_api";
      var firstScriptTag = document.getElementsByTagName('script')[0];
      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);

      // 3. This function creates an <iframe> (and YouTube player)
      //    after the API code downloads.
      var player;
        var isPlaying = false;
      function onYouTubeIframeAPIReady() {
        if (typeof YT !== 'undefined' && YT.Player) {
        player = new YT.Player('player', {
          height: '100%',
          width: '100%',
          videoId: '${jsStringContent(videoId)}',
          
          playerVars: {
            'playsinline': 1,
             'rel': 0,
            'controls': 0
          },
          events: {
            'onReady': onPlayerReady,
            'onStateChange': onPlayerStateChange
          }
        });
         }
      }

      // 4. The API will call this function when the video player is ready.
      function onPlayerReady(event) {
        event.target.playVideo();
      }

      // 5. The API calls this function when the player's state changes.
      //    The function indicates that when playing a video (state=1),
      //    the player should play for six seconds and then stop.
      var done = false;
      function onPlayerStateChange(event) {
       if (event.data == YT.PlayerState.PLAYING) {
//               isPlaying = true;
//                Android.videoPlayStart();
         
        }
    if (event.data == YT.PlayerState.PAUSED) {
//               isPlaying = false;
//                Android.videoPaused();
         
        }
      }
       function changeVideoState() {
            // Check if the video is currently paused
         
            console.log('Is Video Paused:', isPlaying);
         
            if (isPlaying) {
                pauseVideo();
            } else {
                playVideo();
            }
         }
      
      function playVideo() {
        player.playVideo();
      } 
      function pauseVideo() {
        player.pauseVideo();
      }
       tag.onload = function () {
            onYouTubeIframeAPIReady();
        };
    </script>
  </body>
</html>"""
                    // The number 6 goes to MultiWebViewClient, and the page loads under the same
                    // youtube.com base URL as case 2.
                    val webViewClient = MultiWebViewClient(activity, 6)

                    (activity.binding.secondary as WebView).setWebViewClient(webViewClient)
                    (activity.binding.secondary as WebView).loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
                }
            }
        }
    }
}
