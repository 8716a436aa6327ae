/*
 * Holds an ItemCustomFieldBinding so adapters reach the row views through it.
 */
package app.auction.list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCustomFieldBinding

internal class CustomFieldViewHolder(
    val binding: ItemCustomFieldBinding
) : RecyclerView.ViewHolder(binding.root)
