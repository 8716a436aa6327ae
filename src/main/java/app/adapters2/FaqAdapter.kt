/*
 * Lists FAQ entries, with the question as the title and the answer below it, capped at four rows
 * unless showAll is set. Each bound holder is also appended to boundHolders under a lock on that
 * list. A click on a row's first line goes to an ItemClickListener with the adapter, the position,
 * the holder and action code 3.
 */
package app.adapters2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewInflater
import com.eltavik.ecomm.model.FAQModel
import com.ralvodex.mzadyemen.R

class FaqAdapter(
    val activity: Activity,
    val faqList: ArrayList<out Any>,
    private val showAll: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Grows on every bind, rebinds of recycled holders included, so one holder can appear more
     * than once.
     */
    val  boundHolders: MutableList<ShopItemHolder> = ArrayList()
    // At most four entries are shown unless showAll is set
    val visibleCount: Int
        get() = if (faqList.size < 4 || showAll) {
            faqList.size
        } else {
            4
        }

    override fun getItemCount(): Int {
        return visibleCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ShopItemHolder
        synchronized(boundHolders) {
            boundHolders.add(viewHolder)
        }
        val faqModel = faqList[position] as FAQModel
        viewHolder.titleText.text = faqModel.question
        viewHolder.priceText.text = faqModel.answer
        // The last visible row hides its layout view. With 10 entries and showAll false,
        // visibleCount is 4, so position 3 gets GONE and positions 0 to 2 get VISIBLE, which also
        // resets recycled holders.
        viewHolder.rootView.visibility =
            if (position == visibleCount - 1) View.GONE else View.VISIBLE
        viewHolder.firstRow.setOnClickListener(
            com.beldetro.pro.uikit.ui_components.messages.message_list.ItemClickListener(
                this, position,
                viewHolder, 3
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.country_layout, parent, false)
        val shopItemHolder = ShopItemHolder(view)
        shopItemHolder.rootView = view.findViewById(R.id.layout)
        shopItemHolder.firstRow = view.findViewById(R.id.firstRow)
        shopItemHolder.secondRow = view.findViewById(R.id.secondRow)
        shopItemHolder.titleText = view.findViewById(R.id.storeName)
        shopItemHolder.priceText = view.findViewById(R.id.productPrice)
        shopItemHolder.image = view.findViewById(R.id.image)
        return shopItemHolder
    }
}
