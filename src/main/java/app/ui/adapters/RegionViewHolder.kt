/*
 * Pairs a region row's binding with its adapter for binding and click handling.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding

class RegionViewHolder(val adapter: RegionListAdapter, val binding: LayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
