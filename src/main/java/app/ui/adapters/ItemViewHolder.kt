/*
 * Holds a toolbar-content binding for a SubCategoryFilterAdapter row, whose root must be a
 * LinearLayout.
 */
package app.ui.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarContentBinding

class ItemViewHolder(val parent: SubCategoryFilterAdapter, val binding: ToolbarContentBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
