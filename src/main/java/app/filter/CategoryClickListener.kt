/*
 * Handles clicks in the third-level category dialog, with the action picked by the kind given at
 * construction. Confirming joins the ids and names of rows in host.filteredList whose catId string
 * is in the adapter's selectedIds, then hands them to host.returnResult. A toggle tag of 1 instead
 * returns "-1" with the category label. The other kinds clear the selection, dismiss the dialog,
 * clear the search field, or flip select-all.
 */
package app.filter

import android.view.View

import com.ralvodex.R

class CategoryClickListener(
  val host: ThirdLevelFilterDialog,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {

      0 -> {
        // Without an adapter there is no selection to clear, so the click is ignored.
        val adapterInstance = host.adapter ?: return
        adapterInstance.apply {
          val set = selectedIds
          set.clear()
          // Passes the now-empty set to cityInterface so its listener sees the cleared selection
          // before the rows redraw.
          cityInterface.multiSelectValues(set)
          notifyDataSetChanged()
        }
      }

      1 -> {
        // Close / Dismiss dialog
        host.dismiss()
      }

      2 -> {
        // Multi selection
        val toggle = host.binding.itemBinding.toggleLayout
        // Tag 1 marks the all-categories toggle as on, which overrides any individual picks.
        if (toggle.tag == 1) {
          val categoryText = host.getString(R.string.category)
          host.returnResult("-1", categoryText)
        } else {
          val ids = StringBuilder()
          val names = StringBuilder()

          // Only rows in filteredList are checked, so a selected id that the current filter hides
          // is left out of the result.
          for (i in 0 until host.filteredList.size) {

            val category = host.filteredList[i]

            val adapterInstance = host.adapter!!
            // selectedIds stores ids as strings, so catId is converted before the lookup; the
            // adapter must exist here or the !! throws.
            if (adapterInstance.selectedIds.contains(category.catId.toString())) {

              ids.append(category.catId.toString() + ",")
              names.append(category.catName + ",")
            }
          }

          if (ids.toString().isNotEmpty()) {
            // Trims the trailing comma, e.g. "3,12," becomes "3,12", and stores it on the host
            // before returning.
            host.selectedIds = ids.substring(0, ids.length - 1)

            val selectedNames = names.substring(0, names.length - 1)
            host.returnResult(host.selectedIds, selectedNames)

          } else {
            // An empty selection returns two empty strings.
            host.returnResult("", "")

          }
        }
      }

      3 -> {
        // Clear text input
        val bindingInstance = host.binding
        bindingInstance.inputField.setText("")
        bindingInstance.imageView.visibility = View.GONE
      }

      else -> {
        // Toggle button
        val toggleLayout = host.binding.itemBinding.toggleLayout
        // 0 becomes 1; 1 or any other tag value becomes 0, and the adapter then applies that state
        // to every row.
        val newState = if (toggleLayout.tag == 0) 1 else 0

        host.setFilterIconState(newState == 1)

        host.adapter?.apply {
          updateSelection(newState)
        }
      }
    }
  }
}
