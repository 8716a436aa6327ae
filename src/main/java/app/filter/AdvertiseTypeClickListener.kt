/*
 * Routes clicks from the advertise-type filter sheet to one of five actions chosen by the kind
 * passed to the constructor. Confirming walks the host's type list and returns the picks through
 * host.returnSelection as comma-joined ids and names, using the sub-category adapter's selectedIds
 * set. The toggle's tag decides whether the confirm step sends the "-1" all-types result or the
 * individual picks.
 */
package app.filter

import android.view.View

import com.ralvodex.R

class AdvertiseTypeClickListener(val host: AdvertiseTypeFilterSheet, val kind: Int) :
  View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {

      // Empties the shared selection set and redraws every row, so all checkmarks disappear; does
      // nothing if the adapter is not yet set.
      0 -> {
        // Clear sub-category selection
        host.subCategoryAdapter?.apply {
          selectedIds.clear()
          notifyDataSetChanged()
        }
      }

      1 -> {
        // Close dialog
        host.dismiss()
      }

      2 -> {
        // Confirm selection
        val toggleLayout = host.binding.itemBinding.toggleLayout
        // Tag 1 means the toggle is on, so the whole category is sent as id "-1" with the generic
        // category label instead of individual ids.
        if (toggleLayout.tag == 1) {
          val categoryText = host.getString(R.string.category)
          host.returnSelection("-1", categoryText)
        } else {

          val idsBuilder = StringBuilder()
          val namesBuilder = StringBuilder()

          // Walks the host's list rather than the selection set, so output order follows
          // categoryAdvertiseTypes; both that list and the adapter must be non-null here or the !!
          // throws.
          for (i in host.categoryAdvertiseTypes!!.indices) {

            val item = host.categoryAdvertiseTypes!![i]

            // Add only if selected
            val selectedIds = host.subCategoryAdapter!!.selectedIds

            if (selectedIds.contains(item.categoryAdvertiseTypeId)) {
              idsBuilder.append(item.categoryAdvertiseTypeId.toString() + ",")
              namesBuilder.append(item.categoryAdvertiseTypeName + ",")
            }
          }

          // Both builders grow together, so a non-empty id string guarantees a non-empty name
          // string to trim.
          if (idsBuilder.toString().isNotEmpty()) {

            // Drops the trailing comma, e.g. selected ids 4 and 9 build "4,9," which becomes
            // "4,9"; the result is also kept on the host.
            host.filterIdValue = idsBuilder.substring(0, idsBuilder.length - 1)

            val names = namesBuilder.substring(0, namesBuilder.length - 1)

            host.returnSelection(host.filterIdValue, names)

          } else {
            // Nothing selected returns empty strings, not null.
            host.returnSelection("", "")
          }
        }
      }

      3 -> {
        // Clear the search input
        val bindingInstance = host.binding
        bindingInstance.inputField.setText("")
        bindingInstance.imageView.visibility = View.GONE
      }

      else -> {
        // Toggle button
        val toggleLayout = host.binding.itemBinding.toggleLayout

        // Flips the tag: 0 becomes 1, while 1 or any other value, including null, becomes 0.
        val newState = if (toggleLayout.tag == 0) 1 else 0

        // Update icons (ON / OFF)
        host.updateIcons(newState == 1)

        // Update adapter list state
        host.subCategoryAdapter?.setAllSelected(newState)
      }
    }
  }
}
