/*
 * Holds a filter row's binding and its adapter, using the binding's LinearLayout root as the row
 * view.
 */
package app.ui.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.binding.FilterItemBinding

class FilterViewHolder(
  val adapter: FilterAdapter,
  val binding: FilterItemBinding,
) : RecyclerView.ViewHolder(
    binding.holder as LinearLayout,
  )
