/*
 * Sends an activity result or a task success back to the screen that created this object. The
 * integer action picks the branch, and the stored activity is cast to the screen type that branch
 * expects. Action 1 resets the wallet screen's page, clears its card field and reloads
 * transactions. Action 2 passes RESULT_OK on from the deposit screen and closes it. Any other
 * action closes the bank detail screen and sends an analytics event.
 */
package app.bid

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.ralvodex.binding.activity.WalletActivity
import com.ralvodex.binding.deposit.BankDepositActivity
import com.ralvodex.binding.deposit.BankDetailActivity
import app.analytics.EventTracker

internal class ActivityResultDispatcher(
    private val activity: Any,
    private val action: Int
) : ActivityResultCallback<ActivityResult>, OnSuccessListener<Any?> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            // This branch runs for every result code, not only RESULT_OK.
            1 -> {
                val walletActivity = activity as WalletActivity
                walletActivity.page = 1
                (walletActivity.binding.cardButton as com.ralvodex.custom.CustomEditText).text?.clear()
                walletActivity.loadTransactions()
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val depositActivity = activity as BankDepositActivity
                    // The success result is set on the deposit screen before it finishes, so the
                    // screen that opened it also receives RESULT_OK.
                    depositActivity.setResult(Activity.RESULT_OK)
                    depositActivity.finish()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val detailActivity = activity as BankDetailActivity
                    detailActivity.finish()
                    // The event is sent after finish() and still uses the closing activity as its
                    // Context.
                    EventTracker.sendEvent(detailActivity, Bundle(), 54)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (activity as TranslateQuestionFunction).invoke(result as Void?)
    }
}
