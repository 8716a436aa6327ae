package bid

import androidx.recyclerview.widget.GridLayoutManager
import com.ralvodex.binding.activity.BidCategoriesListActivity
import com.ralvodex.models.SharedData

/**
 * Spans of the bid grid: a lot card (view type 1) takes one column, headers and labels the whole
 * row.
 */
class BidSpanSizeLookup(@JvmField val activity: BidCategoriesListActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (activity.adapter.getItemViewType(position) == 1) 1
        else SharedData.getCategoryGridColumnCount(activity)
}
