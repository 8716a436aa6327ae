/*
 * Pairs a row's ListFormBinding, whose root must be a LinearLayout, with the PackagesAdapter that
 * owns the row.
 */
package app.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListFormBinding

class ItemViewHolder(
     val adapter: PackagesAdapter,
     binding: ListFormBinding
) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    val binding = binding

}
