package androidx.media3.exoplayer.audio;

import android.view.View;

import com.ralvodex.mzadyemen.fragments.VideoCallJsBridge;

/**
 * Runs on the UI thread what a page's JavaScript reported (kind 2: VideoCallJsBridge.webGlSupported).
 * A page that cannot draw WebGL cannot show the 3d view, so its layout is hidden.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public f_2(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        VideoCallJsBridge bridge = (VideoCallJsBridge) target;
        if (!value && bridge.fragment.getThreeDLayout() != null) {
            bridge.fragment.getThreeDLayout().setVisibility(View.GONE);
        }
    }
}
