/*
 * Holds one TextRowBinding row for ReasonAdapter; ItemClickListener kind 1 uses its imageView and
 * bindingAdapterPosition when tapped.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding2.TextRowBinding

class ImageSelectViewHolder(adapter: ReasonAdapter, binding: TextRowBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    val binding: TextRowBinding
    val adapter: ReasonAdapter

    init {
        this.binding = binding
        this.adapter = adapter
    }
}
