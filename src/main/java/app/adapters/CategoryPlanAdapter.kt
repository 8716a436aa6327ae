/*
 * Shows one row per free plan, with its category name, a used/limit count and a nested list of
 * that plan's types drawn by a PlanTypeAdapter. onCreateViewHolder inflates the row and finds five
 * required children, then wraps them in a binding held by a PlanViewHolder. onBindViewHolder reads
 * the plan at the holder's bindingAdapterPosition. The plan's isDataVisible flag decides whether
 * the nested list is shown and which arrow image appears. freePlans must be set before the
 * RecyclerView first asks for the item count.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding2.ToolbarContentBinding

import com.ralvodex.R
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryUserPackageFreePlan

class CategoryPlanAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The no-arg constructor leaves this unset, so getItemCount throws
     * UninitializedPropertyAccessException until it is assigned; the secondary constructor stores
     * the caller's list reference.
     */
    lateinit var freePlans: ArrayList<CategoryUserPackageFreePlan>

    /** Lists the given plans (PackagesAdapter passes a package's free plans). */
    constructor(freePlans: ArrayList<CategoryUserPackageFreePlan>) : this() {
        this.freePlans = freePlans
    }


    override fun getItemCount(): Int {
        return freePlans.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131624312, parent, false)
        // Each lookup updates missingId so a missing child can be reported by name
        var missingId = 2131428520
        // The lookups are nested, so the first missing child stops the chain and is the only one
        // reported.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428520)
        if (image != null) {
            missingId = 2131429483
            val container = ViewBindings.findChildViewById<RecyclerView>(view, 2131429483)
            if (container != null) {
                missingId = 2131430106
                val badge = ViewBindings.findChildViewById<CustomTextView>(view, 2131430106)
                if (badge != null) {
                    missingId = 2131430107
                    val label = ViewBindings.findChildViewById<CustomTextView>(view, 2131430107)
                    if (label != null) {
                        missingId = 2131430227
                        val caption = ViewBindings.findChildViewById<View>(view, 2131430227)
                        if (caption != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // type fails here with ClassCastException.
                            return PlanViewHolder(
                                this,
                                ToolbarContentBinding(
                                    view as LinearLayout,
                                    image,
                                    container,
                                    badge,
                                    label,
                                    caption,
                                    7
                                )
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlanViewHolder
        // For 3 plans the row at index 2 gives 2 + 1 == 3, so its caption is GONE while the other
        // rows are VISIBLE. Both branches set visibility because recycled holders keep the
        // previous state.
        if (holder.bindingAdapterPosition + 1 == freePlans.size) {
            (holder.binding.caption as View).visibility = View.GONE
        } else {
            (holder.binding.caption as View).visibility = View.VISIBLE
        }
        (holder.binding.badge as CustomTextView).text =
            freePlans[holder.bindingAdapterPosition].categoryName
        (holder.binding.label as CustomTextView).text =
            freePlans[holder.bindingAdapterPosition].totalUserCount.toString() + "/" + freePlans[holder.bindingAdapterPosition].totalLimit

        // A fresh nested adapter is built on every bind, and types is assigned before attaching
        // because its getItemCount reads that lateinit list.
        val adapter = PlanTypeAdapter()
        adapter.types =
            freePlans[holder.bindingAdapterPosition].types
        (holder.binding.container as RecyclerView).adapter = adapter

        // Each branch sets both the list visibility and the arrow image so a recycled row never
        // keeps the other state.
        if (freePlans[holder.bindingAdapterPosition].isDataVisible) {
            (holder.binding.container as RecyclerView).visibility = View.VISIBLE
            (holder.binding.image as AppCompatImageView).setImageResource(R.drawable.up)
        } else {
            (holder.binding.container as RecyclerView).visibility = View.GONE
            (holder.binding.image as AppCompatImageView).setImageResource(R.drawable.ic_down)
        }

        // A new listener replaces the one left from the holder's previous bind; it receives the
        // shared plan list and this holder.
        holder.itemView.setOnClickListener(
            SelectionClickListener(
                freePlans,
                1,
                holder,
                holder.adapter
            )
        )
    }

}
