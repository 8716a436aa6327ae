/*
 * Pairs a category row's binding with its owning adapter for binding and clicks.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarContentBinding

class CategoryListViewHolder(val adapter: CategoryListAdapter, val binding: ToolbarContentBinding) :
    RecyclerView.ViewHolder(binding.root)
