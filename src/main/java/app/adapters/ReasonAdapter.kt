/*
 * Lists reasons as text rows with a radio icon, marking a row as selected when its ReasonModel is
 * in selectedItems. On every bind, each row gets a new ItemClickListener built from 1, the adapter
 * and its holder.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding2.TextRowBinding
import com.ralvodex.models.ReasonModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ActivityActionHandler

class ReasonAdapter(
    activity: Activity,
    packageList: ArrayList<ReasonModel>,
    onResultSelectionCall: ActivityActionHandler
) : RecyclerView.Adapter<ViewHolder>() {
    val reasons: ArrayList<ReasonModel>
    /**
     * Checked with contains, so selection follows ReasonModel's equals. The list starts empty.
     */
    var selectedItems: ArrayList<ReasonModel> = ArrayList()
    val listener: ActivityActionHandler

    init {
        listener = onResultSelectionCall
        reasons = packageList
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves it to the RecyclerView to attach the row.
        val binding = TextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ImageSelectViewHolder(this, binding)
    }

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        val holder = h as ImageSelectViewHolder
        holder.binding.textView.text = reasons.get(holder.bindingAdapterPosition).reason
        // The radio icon is chosen afresh on each bind, so a recycled row never keeps the previous
        // item's state.
        if (selectedItems.contains(reasons.get(holder.bindingAdapterPosition))) {
            holder.binding.imageView.setImageResource(R.drawable.ic_another_radio_selected)
        } else {
            holder.binding.imageView.setImageResource(R.drawable.ic_radio_not_selected)
        }
        holder.itemView.setOnClickListener(ItemClickListener(1, this, holder))
    }
}
