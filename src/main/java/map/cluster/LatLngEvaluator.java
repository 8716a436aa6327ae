package map.cluster;

import android.animation.TypeEvaluator;

/**
 * Interpolates a marker position for ObjectAnimator, linearly in latitude and longitude. kind 1
 * works on Google map positions, any other kind on Huawei map positions.
 */
public final class LatLngEvaluator implements TypeEvaluator<Object> {

    public final int kind;

    public LatLngEvaluator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        if (kind == 1) {
            com.google.android.gms.maps.model.LatLng start = (com.google.android.gms.maps.model.LatLng) startValue;
            com.google.android.gms.maps.model.LatLng end = (com.google.android.gms.maps.model.LatLng) endValue;
            return new com.google.android.gms.maps.model.LatLng(
                    start.latitude + (end.latitude - start.latitude) * fraction,
                    start.longitude + (end.longitude - start.longitude) * fraction);
        }
        com.huawei.hms.maps.model.LatLng start = (com.huawei.hms.maps.model.LatLng) startValue;
        com.huawei.hms.maps.model.LatLng end = (com.huawei.hms.maps.model.LatLng) endValue;
        return new com.huawei.hms.maps.model.LatLng(
                start.latitude + (end.latitude - start.latitude) * fraction,
                start.longitude + (end.longitude - start.longitude) * fraction);
    }
}
