/*
 * Keeps the TextRowBinding for one CategoryAdapter row; ItemClickListener kind 0 uses its
 * absoluteAdapterPosition to find the tapped item.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding2.TextRowBinding

class PlanCategoryViewHolder(adapter: CategoryAdapter, binding: TextRowBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    val binding: TextRowBinding
    val adapter: CategoryAdapter

    init {
        this.binding = binding
        this.adapter = adapter
    }
}
