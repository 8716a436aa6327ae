/*
 * Holds a BannerPurchaseBinding and its adapter, and uses the binding root as the row view.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.BannerPurchaseBinding

class BannerPlanViewHolder(
    val adapter: BannerPurchaseAdapter,
    val binding: BannerPurchaseBinding,
) : RecyclerView.ViewHolder(binding.root)
