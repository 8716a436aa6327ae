/*
 * Shows a user's packages in three layouts: an active package, a free plan with its category
 * limits, and an expired package. `getItemViewType` picks the layout from each entry's data, and
 * `onCreateViewHolder` inflates the matching binding. `onBindViewHolder` casts the holder
 * according to that type. Free-plan rows compute per-plan totals on the model objects before
 * handing the list to a nested `CategoryPlanAdapter`. Expired rows reformat the expiry date and
 * attach a `SelectionClickListener` that works on this adapter.
 */
package app.adapters

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListFormBinding
import app.binding2.ToolbarContentBinding
import app.categoryfilter.DatabaseHolder
import com.ralvodex.models.CategoryUserPackagePackages
import com.ralvodex.mzadyemen.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PackagesAdapter(val packageList: ArrayList<CategoryUserPackagePackages>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type constants. They must stay distinct because `onCreateViewHolder` and
     * `onBindViewHolder` branch on them.
     */
    private val typePackage = 1
    private val typeFreePlan = 2
    private val typeExpired = 3

    override fun getItemCount(): Int {
        return packageList.size
    }

    /**
     * A non-empty `freePlanLimitModal` wins over the expiry flag. For example, an entry with plan
     * limits and `isExpired` 1 still gets `typeFreePlan`. Without limits, `isExpired` 1 gives
     * `typeExpired`, and any other value gives `typePackage`.
     */
    override fun getItemViewType(position: Int): Int {
        return if (packageList[position].freePlanLimitModal.isEmpty()) {
            if (packageList[position].isExpired == 1) typeExpired else typePackage
        } else typeFreePlan
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == typePackage) {
            val userPackageData = packageList[position]
            (holder as PackageViewHolder).binding.apply {
                (label as TextView).text = userPackageData.packageName
                (container as TextView).text = userPackageData.packageCountAd
                (image as TextView).text = userPackageData.usedAdsCount.toString()
                (badge as TextView).text = (if (!TextUtils.isEmpty(userPackageData.packageCountAd)) {
                    // Remaining ads are the package count minus used ads. For example, "10" and 3
                    // show 7.
                    userPackageData.packageCountAd.toInt() - userPackageData.usedAdsCount
                } else {
                    // An empty count shows 0 remaining instead of attempting a number parse.
                    0
                }).toString()

                (caption as TextView).text =
                    "${holder.itemView.context.resources.getString(R.string.text_expire_expired_at)} ${userPackageData.packageExpiredAt}"

            }
        } else if(holder.itemViewType == typeFreePlan){
            val catPackage = packageList[position]
            // The totals are rebuilt on every bind. Each plan gets the sum of its types' `limit`
            // and `usedAdsCount`. For example, types with limits 5 and 3 and used 2 and 1 give
            // `totalLimit` 8 and `totalUserCount` 3.
            if(catPackage.freePlanLimitModal.isNotEmpty()){
                (holder as PlanListViewHolder).apply {
                    catPackage.freePlanLimitModal.forEach {
                        var totalLimit = 0
                        var totalUserCount = 0
                        it.types.forEach { type ->
                            totalLimit += type.limit
                            totalUserCount += type.usedAdsCount
                        }
                        it.totalLimit = totalLimit
                        it.totalUserCount = totalUserCount
                    }
                    // Turns off item animations on the nested list before it gets a new adapter.
                    binding.recyclerView.itemAnimator = null

                    // A new `CategoryPlanAdapter` is created on each bind, wrapping the same model
                    // list whose totals were just filled in.
                    binding.recyclerView.adapter =
                        CategoryPlanAdapter(catPackage.freePlanLimitModal)
                }

            }
        }
        else if (holder.itemViewType==typeExpired) {
            val title = holder.itemView.context.getString(R.string.text_expired_on)
            val date = packageList[position].packageExpiredAt
            // The expiry date comes as yyyy-MM-dd and is shown as dd/MM/yyyy
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val newSimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            var newDate: Date
            // Stays empty if parsing fails, so the footer then formats the title with an empty
            // date.
            var newPackageExpired=""
            try {
                newDate = simpleDateFormat.parse(date)!!
                newPackageExpired = newSimpleDateFormat.format(newDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (holder as ItemViewHolder).binding.apply {

                (titleText as TextView).text = packageList[position].packageName
                (formLayout as TextView).text = packageList[position].packageCountAd
                (itemList as TextView).text = packageList[position].usedAdsCount.toString()
                // An empty packageCountAd shows 0 remaining; other non-numeric text makes toInt()
                // throw.
                (subtitleText as TextView).text =
                    "${if (TextUtils.isEmpty(packageList[position].packageCountAd)) 0 else packageList[position].packageCountAd.toInt() - packageList[position].usedAdsCount}"

                (footerText as TextView).text = String.format(
                    title,
                    newPackageExpired
                )

                // `isDataVisible` drives both the visibility of `secondaryInput` and whether the
                // arrow icon points up or down.
                val isVisible = packageList[position].isDataVisible
                (primaryInput as ImageView).also {
                    (secondaryInput as View).visibility = if (isVisible) View.VISIBLE else View.GONE
                    it.setImageResource(if (isVisible) R.drawable.ic_priducts_up else R.drawable.ic_priducts_down)
                }
                // Set on every bind, so the listener holds the current row's package and holder
                // rather than one from an earlier bind.
                holder.itemView.setOnClickListener(
                    SelectionClickListener(
                        packageList[position],
                        0,
                        holder,
                        this@PackagesAdapter
                    )
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than `typePackage` or `typeFreePlan` falls through to the expired layout.
        // That matches the three values `getItemViewType` can return.
        if (viewType == typePackage) {
            val itemBinding = ToolbarContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PackageViewHolder(itemBinding)
        } else if (viewType == typeFreePlan) {
            val itemBinding = DatabaseHolder.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlanListViewHolder(itemBinding)
        } else {
            val itemBinding = ListFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(this, itemBinding)
        }
    }


}
