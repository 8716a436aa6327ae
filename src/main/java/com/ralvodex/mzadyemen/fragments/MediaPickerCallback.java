/*
 * Receives the paths the picker returns and the notice that a requested set of permissions was
 * granted.
 */
package com.ralvodex.mzadyemen.fragments;

import java.util.ArrayList;

public interface MediaPickerCallback {
    void onMediaSelected(ArrayList<String> paths);
    void onPermissionGranted();
}
