/*
 * Pairs a `ToolbarContentBinding` row with the `CategoryPlanAdapter` that owns it.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarContentBinding

internal class PlanViewHolder(val adapter: CategoryPlanAdapter,
                              val binding: ToolbarContentBinding
): RecyclerView.ViewHolder(binding.root)
