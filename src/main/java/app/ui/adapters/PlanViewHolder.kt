/*
 * Wraps a ChipsFilterBinding so PromotePackageAdapter can reach each row's views.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChipsFilterBinding

class PlanViewHolder(val binding: ChipsFilterBinding) : RecyclerView.ViewHolder(binding.root)
