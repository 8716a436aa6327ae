package com.google.gson.internal

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener

/**
 * Shared callback for launchers and tasks whose result nobody reads: kinds 7, 8, 10 and 11 are
 * activity results, 9 the home screen's permission result, 12 the location-updates request
 * success and 13 a failed place fetch. No kind keeps state, so each one only takes the result.
 * T is the launcher's result type; where no launcher fixes it, callers name it (c<Any?>(13)).
 */
class c<T>(@JvmField val kind: Int) : ActivityResultCallback<T>, com.huawei.hmf.tasks.OnSuccessListener, OnFailureListener {

    override fun onActivityResult(result: T) {
    }

    override fun onSuccess(result: Any?) {
    }

    override fun onFailure(e: Exception) {
    }
}
