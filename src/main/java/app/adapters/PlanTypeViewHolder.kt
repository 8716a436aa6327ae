/*
 * Holds a plan type row's binding so PlanTypeAdapter can fill its text views.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding2.ItemCustomFieldBinding

class PlanTypeViewHolder(val binding: ItemCustomFieldBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0

    }
}
