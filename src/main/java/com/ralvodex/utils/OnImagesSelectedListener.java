package com.ralvodex.utils;

import java.util.ArrayList;

/**
 * Receives what the camera or gallery picker (CameraGalleryPicker) returned.
 */
public interface OnImagesSelectedListener {
    void onImagesSelected(ArrayList paths);
}
