/*
 * When run, shows a short VideoUploadMsg toast on the category fragment's activity; index 0, 1 and
 * any other value take branches with the same effect. The toast is built from fragment.activity,
 * so that must be non-null when run() is called. run() should execute on a thread that can show
 * toasts, such as the UI thread.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import com.ralvodex.mzadyemen.R;

// Runnable that shows the video upload toast
public final class ToastRunnable implements Runnable {
    public final int index;
    public final CategoryFragment fragment;

    public ToastRunnable(CategoryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }



    @Override
    public final void run() {
        switch (index) {
            case 0: {
                Toast toast = Toast.makeText(fragment.activity,
                        R.string.VideoUploadMsg,
                        Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            case 1: {
                Toast toast = Toast.makeText(fragment.activity,
                        R.string.VideoUploadMsg,
                        Toast.LENGTH_SHORT);
                toast.show();
                return;
            }

            default: {
                Toast toast = Toast.makeText(fragment.activity,
                        R.string.VideoUploadMsg,
                        Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }

    }
}
