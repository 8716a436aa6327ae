/*
 * Holds the `ToolbarContentBinding` row used for active package entries.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarContentBinding

internal class PackageViewHolder(val binding: ToolbarContentBinding) :
    RecyclerView.ViewHolder(binding.root)
