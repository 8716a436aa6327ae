/*
 * Row holder keeping a CityChooserAdapter and a LayoutBinding, whose root becomes the item view.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding.LayoutBinding

class CategoryItemHolder(
    val adapter: CityChooserAdapter,
    val binding: LayoutBinding
) : RecyclerView.ViewHolder(binding.root)
