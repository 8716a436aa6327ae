package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoryContainersTypeToken

/**
 * The binding's root becomes itemView; the adapter is kept alongside it.
 */
class RepostPackageViewHolder(val adapter: PackageAdapter, val binding: CategoryContainersTypeToken) :
    RecyclerView.ViewHolder(binding.getRoot())
