// Stand-in for FishBun, the entry point of the FishBun image picker (com.sangcomz.fishbun), which
// no registry this project reaches serves. Only what the app calls: with(activity or fragment).
package com.sangcomz.fishbun;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class FishBun {

    private FishBun() {
    }

    public static FishBunCreator with(Activity activity) {
        return new FishBunCreator(activity);
    }

    public static FishBunCreator with(Fragment fragment) {
        return new FishBunCreator(fragment.requireContext());
    }
}
