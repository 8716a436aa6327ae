/*
 * Serves two kinds of search box with one TextWatcher. In mode 0, each finished edit shows or
 * hides the clear icon of PromotedAdsCategoryListActivity and filters its CategoryAdapter. In
 * other modes, each change filters CategoryFragment's products by name, and the finished edit
 * shows view only while there is text.
 */
package com.ralvodex.mzadyemen.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.adapters.AdapterFilter
import app.adapters.CategoryAdapter
import com.ralvodex.mzadyemen.fragments.CategoryFragment
import com.ralvodex.models.Product
import java.util.Locale

/**
 * Shared TextWatcher. [mode] 0 filters the promoted-ads category list; any other
 * mode toggles the clear icon and searches the ads of [CategoryFragment].
 */
class MultiModeTextWatcher(
    private val mode: Int,
    private val host: Any,
    private val view: Any
) : TextWatcher {

    private fun onBeforeChange(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    private fun onChange(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    private fun onAfterChange(s: Editable?) {
        when (mode) {
            0 -> {
                val host = this.host as PromotedAdsCategoryListActivity
                val view = this.view as CategoryAdapter
                host.binding.clearIcon.visibility =
                    if (s != null && s.length > 0) View.VISIBLE else View.GONE
                // A new AdapterFilter is made for each edit and runs on the whole current text.
                val filter = AdapterFilter(view, 0)
                filter.filter(s.toString())
                return
            }
        }
        // For modes other than 0, view must be an ImageView or the cast throws.
        val visibility = if (s.toString().length > 0) View.VISIBLE else View.GONE
        (this.view as ImageView).visibility = visibility
    }

    private fun onTextChange(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Mode 0 does nothing here. Other modes need host to be CategoryFragment, and nothing happens
     * until allProducts has entries.
     */
    private fun onChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> return
        }
        val host = this.host as CategoryFragment
        if (host.allProducts.isEmpty()) return
        val searchText = s.toString()
        // The list is shown before filtering; the empty layout may replace it further down.
        host.showOnlyView(host.recyclerView)
        val result = ArrayList<Product>()

        for (p in host.allProducts) {
            // Matching ignores case with Locale.ROOT: searching "CAR" keeps "Red car".
            if (p.productName.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT))) {
                result.add(p)
            }
        }
        host.products.clear()
        // An empty search restores every product in allProducts order.
        if (searchText.isEmpty()) {
            host.products.addAll(host.allProducts)
        } else {
            host.products.addAll(result)
        }
        // products is cleared and refilled in place, then the adapter is refreshed as a whole.
        host.adapter.notifyDataSetChanged()
        // No match swaps the list for emptyLayout with a message from resources.
        if (host.products.isEmpty()) {
            host.messageView?.setText(host.getString(2132084599))
            host.showOnlyView(host.emptyLayout)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Mode 0 does nothing per keystroke; its filtering waits for afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
                onChanged(s, start, before, count)
            }
        }
    }

    /**
     * Both branches run onAfterChange, which picks the behaviour for the mode itself.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                onAfterChange(s)
            }

            else -> {
                onAfterChange(s)
            }
        }
    }
}
