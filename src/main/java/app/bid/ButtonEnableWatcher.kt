/*
 * Enables a screen's submit button only while the watched text is non-empty, checking after each
 * edit. Action 0 targets the question screen's container button. Any other action targets the
 * details screen's cardListButton. The stored activity must be of the matching type.
 */
package app.bid

import android.text.Editable
import android.text.TextWatcher
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.mzadyemen.activities.BaseActivity

internal class ButtonEnableWatcher(
    private val activity: BaseActivity,
    private val action: Int
) : TextWatcher {

    /**
     * Only the state after the edit matters, so the before and during callbacks are empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (action) {
            0 -> ((activity as BidProductQuestionActivity).binding.container as com.eltavik.ecomm.other.ShopCustomCardListButton).setBackgroundEnable(s.toString().isNotEmpty())
            else -> (activity as BidDetailsActivity).binding.cardListButton.setBackgroundEnable(s.toString().isNotEmpty())
        }
    }
}
