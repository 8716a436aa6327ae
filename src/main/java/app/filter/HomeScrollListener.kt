package app.filter

import android.view.View
import android.widget.Toast

import app.ui.adapters.SubCategoryFilterAdapter
import com.ralvodex.R

/**
 * Small [Runnable] used by the filter sheet with three roles:
 *
 * - [KIND_HOME] applies the loaded subcategory list to the sheet. It sets up the select-all
 *   toggle for multiple selection, binds the subcategory adapter, updates action button
 *   visibility, and shows the list.
 * - [KIND_CHECK_VALUES] shows an error toast after subcategory loading failed.
 * - [KIND_EDIT_MOTOR] shows an error toast after category loading failed.
 */
internal class HomeScrollListener(
    private val host: FilterDialogFragment,
    private val kind: Int
) : Runnable {
    /**
     * The adapter cannot run when detached. The two toast branches differ only in requireContext
     * versus requireActivity, and both throw once the fragment has been detached.
     */
    override fun run() {
        when (kind) {
            KIND_HOME -> {
                if (host.filterMultiple == "1") {
                    host.binding.header.toggleContainer.visibility = View.VISIBLE
                    host.binding.header.toggleContainer.tag = 0 // 0: select all, 1: deselect all
                    host.updateSelectionIcon(false)
                    host.binding.header.toggleContainer.setOnClickListener(
                        CategoryFilterClickListener(host, 4)
                    )
                } else {
                    host.binding.header.toggleContainer.visibility = View.GONE
                }

                // Any value containing "-1" starts the toggle in its deselect state.
                // updateSelectionIcon(true) then sets tag 1.
                if (host.filterIdValue.contains("-1")) {
                    host.updateSelectionIcon(true)
                }

                host.subCategories.removeAll { ReferenceDispatcher(2)(it) as Boolean }

                // requireActivity() throws once the fragment is detached, and this runnable runs
                // later through post, so the adapter is only built while the fragment is added.
                if (host.isAdded) {
                    host.adapter = SubCategoryFilterAdapter(
                        host.requireActivity(),
                        host.filterIdValue,
                        host.subCategories,
                        host.filterMultiple,
                        FilterDataCallback(host, FilterDataCallback.KIND_VALUE)
                    )
                    host.binding.hintText.adapter = host.adapter
                }

                host.binding.loadingBar.visibility = View.GONE
                // The card button and content layout are shown only in multiple-selection mode,
                // matching the setup in onViewCreated.
                host.binding.cardButton.visibility = if (host.filterMultiple == "1") View.VISIBLE else View.GONE
                host.binding.contentLayout.visibility = if (host.filterMultiple == "1") View.VISIBLE else View.GONE
                host.binding.listContainer.visibility = View.VISIBLE
            }
            KIND_CHECK_VALUES -> Toast.makeText(host.requireContext(), R.string.error_request, Toast.LENGTH_LONG).show()
            else -> Toast.makeText(host.requireActivity(), R.string.error_request, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val KIND_HOME: Int = 0
        const val KIND_CHECK_VALUES: Int = 1
        const val KIND_EDIT_MOTOR: Int = 2
    }
}
