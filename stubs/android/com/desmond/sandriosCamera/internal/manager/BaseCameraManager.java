// Stand-in for BaseCameraManager of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: the camera ids a manager switches between (current, front, back) and
// how many cameras the device has.
package com.desmond.sandriosCamera.internal.manager;

import session.CameraSession;

public abstract class BaseCameraManager implements CameraSession {
    /** The id of the open camera, the front camera and the back camera. */
    public Object current;
    public Object first;
    public Object second;
    public int cameraCount;
    /** 1 on, 2 off, 3 auto. */
    public int flashMode = 3;

    @Override
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }
}
