/*
 * Wraps the `DatabaseHolder` binding used for free-plan rows.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.categoryfilter.DatabaseHolder

internal class PlanListViewHolder(val binding: DatabaseHolder) :
    RecyclerView.ViewHolder(binding.root)
