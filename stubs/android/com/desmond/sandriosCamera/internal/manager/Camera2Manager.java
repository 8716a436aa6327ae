// Stand-in for Camera2Manager of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: opens and closes cameras with the android.hardware.camera2 API on a
// background thread, shows the preview on the texture it listens to, and reports to the UI thread.
package com.desmond.sandriosCamera.internal.manager;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.util.Collections;

import config.CameraSize;
import listeners.CameraReadyListener;
import listeners.CameraStateListener;

/**
 * Opens the camera and shows its preview on a background thread, and reports back on the UI
 * thread; this stub takes no photos and records no video, unlike sandriosCamera's Camera2Manager,
 * which does both.
 */
public class Camera2Manager extends BaseCameraManager implements TextureView.SurfaceTextureListener {
    public final CameraManager cameraManager;
    /** Runs the camera work; backgroundHandler is the same handler. */
    public final Handler handler;
    public final Handler backgroundHandler;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public String cameraId;
    public CameraStateListener openListener;
    /** Told of a taken picture; none unless set. */
    public Object photoCallback;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /** 0 while previewing. */
    public int state;
    private SurfaceTexture surfaceTexture;
    private CameraSize previewSize;

    public Camera2Manager(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        HandlerThread thread = new HandlerThread("CameraBackground");
        thread.start();
        handler = new Handler(thread.getLooper());
        backgroundHandler = handler;
        try {
            String[] ids = cameraManager.getCameraIdList();
            cameraCount = ids.length;
            for (String id : ids) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT && first == null) {
                    first = id;
                } else if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK && second == null) {
                    second = id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            cameraCount = 0;
        }
        current = second != null ? second : first;
    }

    /** Posted to the camera thread: kind 0 opens cameraId for the listener, kind 1 closes it. */
    public static final class ListUpdateTask implements Runnable {
        public final Camera2Manager manager;
        public final Object listener;
        public final int kind;

        public ListUpdateTask(Camera2Manager manager, Object listener, int kind) {
            this.manager = manager;
            this.listener = listener;
            this.kind = kind;
        }

        @Override
        public void run() {
            if (kind == 0) {
                manager.open((CameraStateListener) listener);
            } else {
                manager.close((CameraReadyListener) listener);
            }
        }
    }

    private void open(CameraStateListener listener) {
        current = cameraId;
        try {
            StreamConfigurationMap map = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size largest = null;
            if (map != null) {
                for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
                    if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                        largest = size;
                    }
                }
            }
            previewSize = largest != null ? new CameraSize(largest.getWidth(), largest.getHeight())
                    : new CameraSize(0, 0);
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    uiHandler.post(() -> listener.onCameraOpened(cameraId, previewSize, Camera2Manager.this));
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    uiHandler.post(listener::onCameraOpenError);
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            uiHandler.post(listener::onCameraOpenError);
        }
    }

    private void close(CameraReadyListener listener) {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        String closed = cameraId;
        uiHandler.post(() -> listener.onCameraClosed(closed));
    }

    private void startPreview() {
        if (cameraDevice == null || surfaceTexture == null) {
            return;
        }
        try {
            surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height);
            Surface surface = new Surface(surfaceTexture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    previewRequest = previewRequestBuilder.build();
                    state = 0;
                    try {
                        session.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
                    } catch (CameraAccessException | IllegalStateException ignored) {
                        // The camera went away; the preview stays empty.
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException ignored) {
            // The camera went away; the preview stays empty.
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        handler.post(this::startPreview);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
