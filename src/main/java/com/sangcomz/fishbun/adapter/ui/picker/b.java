/*
 * Delivers an activity result to a static PickerActivity method chosen by the stored mode, with 0
 * going to z and anything else to F. The incoming object is cast to ActivityResult, so any other
 * type throws ClassCastException.
 */
package com.sangcomz.fishbun.adapter.ui.picker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class b implements ActivityResultCallback {
    public final int a;
    public final PickerActivity b;

    public b(PickerActivity activity, int mode) {
        this.a = mode;
        this.b = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (this.a) {
            case 0:
                PickerActivity.z(b, (ActivityResult) object);
                return;
            default:
                PickerActivity.F(b, (ActivityResult) object);
        }
    }
}
