// Stand-in for Huawei Map Kit (not served by the registry): a map that draws nothing and keeps
// what the app does to it as plain state: the camera, the markers and circles added (until
// cleared or removed), the listeners and settings. A camera move changes the camera at once and
// then, on the main thread, reports a move started by the app and the camera coming to rest; the
// map reports itself loaded once a loaded-callback is set.
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Huawei Map Kit, which animates the camera over time and passes on taps, this stub jumps
 * the camera at once for both moveCamera and animateCamera and never calls the stored map-click,
 * marker-click or info-window listeners.
 */
public class HuaweiMap {
    /** Reason given to OnCameraMoveStartedListener: the app moved the camera, not a gesture. */
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private final SupportMapFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0d, 0.0d), 0.0f);
    private float maxZoom = Float.MAX_VALUE;
    private int mapType = 1;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;

    HuaweiMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public final void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : Math.min(update.zoom, maxZoom);
        cameraPosition = new CameraPosition(update.target, zoom);
        mainHandler.post(() -> {
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public final void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public final void setMaxZoomPreference(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public final void clear() {
        markers.clear();
        circles.clear();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public final Projection getProjection() {
        View view = fragment == null ? null : fragment.getView();
        double width = 0.0d;
        double height = 0.0d;
        if (view != null) {
            float density = view.getResources().getDisplayMetrics().density;
            width = view.getWidth() / density;
            height = view.getHeight() / density;
        }
        return new Projection(cameraPosition, width, height);
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.cameraMoveStartedListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            // The callback runs on the next main-thread turn, whatever state the map is in,
            // whereas Map Kit waits until the map has rendered.
            mainHandler.post(callback::onMapLoaded);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
