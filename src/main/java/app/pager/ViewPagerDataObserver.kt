package app.pager

import android.database.DataSetObserver

/**
 * Runs onChanged whenever the PagerAdapter's data set changes (as the dotsindicator
 * ViewPagerAttacher's observer does). kind is the merged-class selector; ViewPagerBridge passes 0,
 * the only kind there is.
 */
class ViewPagerDataObserver(val onChanged: () -> Unit, val kind: Int) : DataSetObserver() {
    override fun onChanged() {
        super.onChanged()
        onChanged.invoke()
    }
}
