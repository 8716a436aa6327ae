/*
 * Shows custom fields as name/value rows and builds each row's view binding by hand. The
 * constructor copies the given list. onCreateViewHolder wraps the inflated item_custom_field
 * layout in an ItemCustomFieldBinding. onBindViewHolder picks the English or Arabic name according
 * to isEnglish.
 */
package app.auction.list

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ItemCustomFieldBinding
import com.ralvodex.R
import com.ralvodex.binding.model.payment.CustomField
import com.ralvodex.custom.CustomTextView

internal class CustomFieldAdapter(
    list: ArrayList<CustomField>,
    val isEnglish: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * This is a separate copy, so later changes to the caller's list do not change what the
     * adapter reports.
     */
    val items: ArrayList<CustomField> = ArrayList()

    init {
        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_field, parent, false)
        // missingId tracks the view being looked up. If a lookup fails, the exception names that
        // view's resource, for example fieldValue when only the name view exists.
        var missingId = R.id.fieldName
        val nameText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.fieldName)
        if (nameText != null) {
            missingId = R.id.fieldValue
            val valueText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.fieldValue)
            if (valueText != null) {
                val binding = ItemCustomFieldBinding(view as LinearLayout, nameText, valueText, 1)
                return CustomFieldViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CustomFieldViewHolder

        val item = items[position]

        holder.binding.subtitleText.text = if (isEnglish) item.name else item.nameAr
        holder.binding.titleText.text = item.value
    }
}
