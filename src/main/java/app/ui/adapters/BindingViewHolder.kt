/*
 * Row holder that keeps a CurrencyAdapter and a currency item binding whose root must be a
 * LinearLayout.
 */
package app.ui.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.CurrencyItemBinding

class BindingViewHolder(val listener: CurrencyAdapter, val binding: CurrencyItemBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
