/*
 * Wraps a TabbedPagerBinding for a promoted-ads row, using its card container as the item view.
 */
package app.ui.adapters

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TabbedPagerBinding

class PromotedAdViewHolder(val binding: TabbedPagerBinding) : RecyclerView.ViewHolder(binding.cardContainer as CardView)
