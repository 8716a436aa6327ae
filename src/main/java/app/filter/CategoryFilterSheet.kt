/*
 * Shows a bottom sheet that loads a category list and lets the user pick one category or, when
 * multipleSelect is "1", several, then passes the choice to resultListener. onCreateDialog builds
 * the dialog and registers the state callback, onCreateView inflates the binding, and
 * onViewCreated reads the arguments, attaches FilterClickListener action codes to the buttons and
 * starts the load. CategoryFilterSheetDataCallback parses the loaded data, builds the adapter and
 * then relays adapter selections. FilterClickListener reads the adapter and categories to build a
 * multi-select result. Both helpers share binding, adapter, categories and filterIdValue, so
 * binding must be inflated and categories set before the load finishes, and both return choices
 * through sendResult, which also dismisses the sheet.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding2.FilterSheetBinding
import app.drawable.RoundedDrawable
import app.ui.adapters.CategoryImageFilterAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.AppUtility

class CategoryFilterSheet : MotorDataSheet() {
    /**
     * "1" switches on multi-select mode and any other value means single select; it is overwritten
     * only when the "filter_multiple" argument is present.
     */
    var multipleSelect: String = "0"
    var filterError: String = ""
    /**
     * Holds the ids chosen before, which the adapter uses to preselect rows; a multi-select
     * confirm replaces it with the new comma-joined ids, and a value containing "-1" marks
     * select-all.
     */
    var filterIdValue: String = ""
    var filterId: String = ""
    var filterName: String = ""
    /**
     * Stays null until onViewCreated sets an empty list, so the data callback's non-null access
     * depends on onViewCreated having run first.
     */
    var categories: ArrayList<Category>? = null
    /**
     * If no listener is set, sendResult still dismisses the sheet and the result is dropped.
     */
    var resultListener: JobBundleListener? = null
    var bottomSheet: BottomSheetDialog? = null
    var adapter: CategoryImageFilterAdapter? = null
    lateinit var binding: FilterSheetBinding

    val bottomSheetCallback = CategorySheetStateCallback(this)

    /**
     * The chosen id and name are passed along with the three filter fields from the arguments, so
     * the receiver can tell which filter produced them; for example ("3,7", "A,B") becomes two
     * extras inside an Intent stored under "key_intent".
     */
    fun sendResult(
        chosenCatId: String?,
        chosenCatName: String?,
    ) {
        val intent =
            Intent().apply {
                putExtra("choosed_property_subcategory_id", chosenCatId)
                putExtra("choosed_property_subcategory_name", chosenCatName)
                putExtra("filter_error", filterError)
                putExtra("filter_id", filterId)
                putExtra("filter_name", filterName)
            }
        val response =
            Bundle().apply {
                putParcelable("key_intent", intent)
            }
        // Delivery happens before dismiss, so the listener receives the bundle while the fragment
        // is still attached.
        resultListener?.onBundle(response)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.WideBottomSheetDialogTheme).apply {
            setOnShowListener(SheetShowListener(this@CategoryFilterSheet, 5))
            behavior.isFitToContents = true
            behavior.expandedOffset = 100
            behavior.addBottomSheetCallback(bottomSheetCallback)
            // Edge-to-edge is applied only on API 34 and above, and older versions keep the
            // default window layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                window?.let {
                    EdgeToEdgeUtils.applyEdgeToEdge(it, true)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.e("TAG", "onCreateView:111 ")
        binding = FilterSheetBinding.inflate(inflater, container)
        // Fixes the content at 90% of the screen height, for example 2400 px gives 2160 px;
        // CategorySheetStateCallback uses the same factor for the peek and max heights.
        val heightOfScreen = requireActivity().resources.displayMetrics.heightPixels
        val params = android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (heightOfScreen * 0.90).toInt())
        binding.filterLayout.layoutParams = params
        return binding.rootLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(RoundedDrawable())
        // The cast holds because onCreateDialog always returns a BottomSheetDialog, and the state
        // callback reads its behavior through this field.
        bottomSheet = dialog as BottomSheetDialog
        // With no arguments, none of the steps below run: there is no title, no load and no button
        // listeners.
        arguments?.let {
            it.getBoolean("isAddAdvertise", false)
            // Each of these four keys must hold a string, or the non-null assertion throws.
            filterError = it.getString("filter_error")!!
            filterId = it.getString("filter_id")!!
            filterName = it.getString("filter_name")!!
            filterIdValue = it.getString("filter_id_value")!!
            if (it.containsKey("filter_hint")) {
                it.getString("filter_hint")!!
            }
            if (it.containsKey("filter_multiple")) {
                multipleSelect = it.getString("filter_multiple")!!
            }
            binding.titleText.text = filterName

            // Starts from an empty list so the load callback can clear it before replacing it with
            // the parsed data.
            categories = ArrayList()
            // The confirm and clear buttons appear only in multi-select mode; in single-select
            // mode a row tap returns directly through selectSingleValue.
            binding.cardButton.visibility = if (multipleSelect == "1") View.VISIBLE else View.GONE
            binding.contentLayout.visibility = if (multipleSelect == "1") View.VISIBLE else View.GONE
            binding.imageView.visibility = View.GONE
            binding.inputField.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))

            // Action codes map to FilterClickListener branches: 4 falls into the else branch and
            // clears the search text, 3 confirms, 0 clears the selection and 1 dismisses.
            binding.imageView.setOnClickListener(FilterClickListener(this, 4))
            binding.inputField.addTextWatcher(MultiTextWatcher(this, 5))

            binding.cardButton.setOnClickListener(FilterClickListener(this, 3))
            // When offline, only a toast is shown and no load starts, so the adapter stays null
            // until the sheet is reopened.
            if (AppUtility.isNetworkConnected()) {
                binding.loadingBar.visibility = View.VISIBLE
                binding.listContainer.visibility = View.GONE
                // CategoryFilterSheetDataCallback receives the result and builds the adapter.
                SubCategoryLoader.loadSubCategories(requireActivity(), "", CategoryFilterSheetDataCallback(this))
            } else {
                Toast.makeText(requireContext(), com.beldetro.pro.uikit.R.string.not_connect_internet, Toast.LENGTH_LONG).show()
            }
            // These two listeners are attached whether or not the load started.
            binding.contentLayout.setOnClickListener(FilterClickListener(this, 0))
            binding.logoView.setOnClickListener(FilterClickListener(this, 1))
        }
    }

    /**
     * Chooses one of four icons by selection state and night mode; the isAdded check matters
     * because load and selection callbacks can arrive after the fragment is detached.
     */
    fun updateSelectAllIcon(isSelected: Boolean) {
        try {
            if (isAdded) {
                val isNight = LocaleHelper.isNightMode(requireActivity())
                // The layout's tag records the state: 1 when everything is selected, 0 otherwise
                if (isSelected) {
                    val drawable =
                        if (!isNight) {
                            R.drawable.ic_partial_selection_select
                        } else {
                            R.drawable.ic_partial_selection_select_night
                        }
                    binding.itemBinding.toggleIcon.setImageResource(drawable)
                    // The tag is stored as an Int, and FilterClickListener compares it with the
                    // Int literals 0 and 1.
                    binding.itemBinding.selectAllLayout.tag = 1
                } else {
                    val drawable =
                        if (!isNight) {
                            R.drawable.ic_partial_selection
                        } else {
                            R.drawable.ic_partial_selection_night
                        }
                    binding.itemBinding.toggleIcon.setImageResource(drawable)
                    binding.itemBinding.selectAllLayout.tag = 0
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
