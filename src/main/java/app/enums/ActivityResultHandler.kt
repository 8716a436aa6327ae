package app.enums

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callback of a launcher whose screen needs no answer (kind 3: the repost packages opened
 * from OpenRepostBoostDialog); the result is ignored.
 */
class ActivityResultHandler(@JvmField val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
