package com.google.firebase.installations

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ralvodex.filters.ModelChooserPrefCallback
import com.ralvodex.filters.MotorChooserPrefCallback
import com.ralvodex.filters.SubSubSubCategoriesPrefCallback
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.fragments.ProductsResponseHandler

/**
 * Main-thread step after a list failed to load: tells the user, on the screen the failed callback
 * belongs to, that the data could not be loaded. kind says which callback owner is:
 * 4/5 ModelChooserPrefCallback, 6/7 MotorChooserPrefCallback, 8 com.huawei.location.c (target is
 * the property sub-category chooser), 10/11 SubSubSubCategoriesPrefCallback, 14/15
 * ProductsResponseHandler, 20 ApiResponseHandler (target is a fragment).
 */
class b(@JvmField val owner: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val activity: Activity? = when (kind) {
            4, 5 -> (owner as ModelChooserPrefCallback).chooser
            6, 7 -> (owner as MotorChooserPrefCallback).chooser
            8 -> (owner as com.huawei.location.c).target as Activity
            10, 11 -> (owner as SubSubSubCategoriesPrefCallback).chooser
            14, 15 -> ((owner as ProductsResponseHandler).fragment as Fragment).activity
            else -> ((owner as ApiResponseHandler).target as Fragment).activity
        }
        // A fragment that lost its activity has no screen to tell.
        if (activity != null) {
            Toast.makeText(activity, R.string.err_server, Toast.LENGTH_SHORT).show()
        }
    }
}
