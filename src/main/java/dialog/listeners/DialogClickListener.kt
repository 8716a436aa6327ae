package dialog.listeners

import android.content.Intent
import android.view.View
import com.ralvodex.mzadyemen.activities.RepostPackageListActivity
import com.ralvodex.mzadyemen.dialogs.OpenRepostBoostDialog

/**
 * The two buttons of OpenRepostBoostDialog: kind 0 opens the repost packages, kind 1 (the refuse
 * button) closes the dialog.
 */
class DialogClickListener(@JvmField val dialog: OpenRepostBoostDialog, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.resultLauncher.launch(Intent(dialog, RepostPackageListActivity::class.java))
            else -> dialog.finish()
        }
    }
}
