package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.PackageCardItemBinding

/**
 * PackageSelectionClickListener casts the holder to this type in mode 0 to reach the binding.
 */
internal class CategoryViewHolder(
    val adapter: CategoryPackageAdapter,
    val binding: PackageCardItemBinding
) : RecyclerView.ViewHolder(binding.root)
