/*
 * Row holder whose root is the ToolbarContentBinding's root cast to LinearLayout. It keeps that
 * binding and an optional CategoryImageFilterAdapter.
 */
package app.ui.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarContentBinding

class LinearLayoutViewHolder(val adapter: CategoryImageFilterAdapter?, val binding: ToolbarContentBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

}
