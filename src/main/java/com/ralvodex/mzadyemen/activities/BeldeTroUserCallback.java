package com.ralvodex.mzadyemen.activities;

import android.util.Log;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.User;

/**
 * BeldeTro user callback that ignores success and only logs failures under the "BeldeTro" tag.
 */
public final class BeldeTroUserCallback extends BeldeTro.CallbackListener<User> {
    public BeldeTroUserCallback() {
    }

    @Override
    public final void onSuccess(User user) {
    }

    @Override
    public final void onError(BeldeTroException e) {
        Log.d("BeldeTro", e.getMessage());
    }
}
