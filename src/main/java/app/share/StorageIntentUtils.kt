/*
 * Gathers three unrelated static helpers: choosing a cache directory for the app, testing whether
 * an Intent's extras can be read without throwing, and launching ImagePagerActivity with a single
 * video attachment. They share no state, and each call works only on its arguments and platform
 * services.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import app.intents.IntentBombGuard
import app.security.DebugLog
import com.ralvodex.models.Attachments
import com.ralvodex.mzadyemen.activities.ImagePagerActivity
import java.io.File
import java.io.IOException

object StorageIntentUtils {
    /**
     * Tries three choices in order. The first is the external Android/data/<package>/cache
     * directory, used when useExternal is set, storage is mounted, WRITE_EXTERNAL_STORAGE is
     * granted and the directory exists or can be made. Otherwise it uses context.cacheDir, and if
     * that is null, a path built from the package name under /data/data.
     */
    @JvmStatic
    fun getAppCacheDir(context: Context, useExternal: Boolean): File {
        var mCache: File? = null
        var state: String? = ""
        // Errors reading the storage state are swallowed, which leaves state unequal to
        // MEDIA_MOUNTED so the external branch is skipped.
        try {
            state = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        } catch (e: IncompatibleClassChangeError) {
        }
        return (if (useExternal && Environment.MEDIA_MOUNTED == state && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            val appCacheDir =
                File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.packageName)

            mCache = File(appCacheDir,"cache")
            // An existing directory is reused as is; a newly made one gets a .nomedia file, and
            // failing to create that file is only logged.
            if (!mCache.exists()) {
                if (!mCache.mkdirs()) {
                    Logger.log(Log.WARN, null, "Unable to create external cache directory")
                    // Setting mCache to null sends the elvis chain on to context.cacheDir.
                    mCache = null
                } else {
                    try {
                        File(mCache, ".nomedia").createNewFile()
                    } catch (e: IOException) {
                        Logger.log(Log.INFO, null, "Can't create \".nomedia\" file in application external cache directory")
                    }
                }
            }

            mCache

        } else null) ?: context.cacheDir

            ?: run {
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                Logger.log(
                    5,
                    null,
                    "Can't define system cache directory! '%s' will be used.",
                    cacheDirPath
                )
                File(cacheDirPath)
            }
    }

    /**
     * Checks whether reading an extra from the intent fails.
     * @param intent
     * @return true if intent is NULL or intent is IntentBomb
     */
    @JvmStatic
    fun isIntentBomb(intent: Intent?): Boolean {
        val TAG = "IntentUtils"
        var hasIntentBomb = true // Assume that it is IntentBomb unless we will prove it is not
        if (intent == null) {
            DebugLog.debug(TAG,
                "intent is null")
        } else {
            // IntentBombGuard instances are judged by their own check() result instead of a trial
            // read.
            if (intent is IntentBombGuard) {
                if (!TextUtils.isEmpty("safe intent")) {
                    Log.i("SecurityComp10200303: " + TAG,
                        DebugLog.formatMessage("safe intent", false))
                }
                hasIntentBomb = intent.check()
            } else {
                try {
                    // Reading any extra unpacks the whole extras bundle, so a malformed bundle
                    // throws here; the key need not exist.
                    intent.getStringExtra("ANYTHING")
                    // reaching this line means no exception was thrown
                    // while deserializing the intent
                    hasIntentBomb = false
                } catch (t: Throwable) { // IntentBomb exception can surface as any throwable
                }
            }
        }
        if (hasIntentBomb) {
            DebugLog.debug(TAG,
                "hasIntentBomb")
        }

        return hasIntentBomb
    }

    @JvmStatic
    fun openVideoInPager(activity: Activity, vid_url: String) {
        val props = ArrayList<Attachments>()
        val prop = Attachments("video", vid_url, "http")
        props.add(prop)
        val imagesIntent = Intent(activity, ImagePagerActivity::class.java)
        imagesIntent.putParcelableArrayListExtra("PRODUCT_OBJECT", props)
        activity.startActivity(imagesIntent)

    }


}
