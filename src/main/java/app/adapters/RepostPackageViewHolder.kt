/*
 * Keeps a package card's binding and its PackageAdapter, using the binding's root as the row view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.PackageCardItemBinding

class RepostPackageViewHolder(val adapter: PackageAdapter, val binding: PackageCardItemBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
