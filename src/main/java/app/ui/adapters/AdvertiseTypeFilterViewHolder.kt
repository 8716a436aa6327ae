/*
 * Holds the row binding and the owning adapter, whose selection the bind code reads.
 */
package app.ui.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding

class AdvertiseTypeFilterViewHolder(val adapter: AdvertiseTypeFilterAdapter, val binding: LayoutBinding) :
    RecyclerView.ViewHolder((binding.holder) as LinearLayout)
