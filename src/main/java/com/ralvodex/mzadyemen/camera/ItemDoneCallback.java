package com.ralvodex.mzadyemen.camera;

/**
 * Told when the user taps "done" under the captured photos.
 */
public interface ItemDoneCallback {
    void onItemDoneCallback();
}
