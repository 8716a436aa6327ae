/*
 * Shows each plan type as a row with its name and a used/limit count, such as "2/5".
 * CategoryPlanAdapter creates one per plan row and sets types before attaching it. Rows are
 * inflated and checked for required children, and a missing child throws with its resource name.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding2.ItemCustomFieldBinding

import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryUserPackageFreePlanType

class PlanTypeAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No constructor sets this, so it must be assigned before the adapter is attached, or
     * getItemCount throws.
     */
    lateinit var types: ArrayList<CategoryUserPackageFreePlanType>


    override fun getItemCount(): Int {
        return types.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131624313, parent, false)
        // Each lookup updates missingId so a missing child can be reported by name
        var missingId = 2131428851
        // This child is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131428851) != null) {
            missingId = 2131430108
            val firstText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430108)
            if (firstText != null) {
                missingId = 2131430117
                val secondText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430117)
                if (secondText != null) {
                    // The root cast to LinearLayout throws ClassCastException if the layout root
                    // is another type.
                    return PlanTypeViewHolder(
                        ItemCustomFieldBinding(
                            view as LinearLayout,
                            firstText,
                            secondText,
                            0
                        )
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlanTypeViewHolder


        // The position comes from bindingAdapterPosition, not the position parameter, so text
        // matches the adapter's current ordering.
        holder.binding.subtitleText.text = types[holder.bindingAdapterPosition].name
        holder.binding.titleText.text =
            types[holder.bindingAdapterPosition].usedAdsCount.toString() + "/" + types[holder.bindingAdapterPosition].limit

        // Each bind installs a new listener, replacing the recycled holder's previous one.
        holder.itemView.setOnClickListener(
            PlanTypeClickListener(0)
        )
    }
}
