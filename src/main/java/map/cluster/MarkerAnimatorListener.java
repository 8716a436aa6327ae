package map.cluster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a marker move: a marker that moved into the cluster replacing it (removeOnEnd) is removed
 * once it arrives. kind 1 holds a Google map marker, any other kind a Huawei map marker.
 */
public final class MarkerAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object marker;
    public final boolean removeOnEnd;

    public MarkerAnimatorListener(int kind, Object marker, boolean removeOnEnd) {
        this.kind = kind;
        this.marker = marker;
        this.removeOnEnd = removeOnEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!removeOnEnd) return;
        if (kind == 1) {
            ((com.google.android.gms.maps.model.Marker) marker).remove();
        } else {
            ((com.huawei.hms.maps.model.Marker) marker).remove();
        }
    }
}
