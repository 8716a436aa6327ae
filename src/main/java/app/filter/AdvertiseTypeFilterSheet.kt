/*
 * Shows a bottom sheet that lists the advertise types of one category so the user can pick a
 * filter value. onViewCreated reads the fragment arguments: the category id, the filter's id,
 * name, current value and error, and optionally a hint and a multiple flag. It then takes that
 * category's advertise types from the cached category JSON and hands them to the list adapter. A
 * select-all toggle and the reset and search buttons appear only when filter_multiple is "1", and
 * the toggle's state is kept in its view tag. returnSelection packs the chosen id and name with
 * the filter fields for selectionListener, then closes the sheet.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.binding2.FilterSheetBinding
import app.drawable.RoundedDrawable
import app.dispatch.TaskAdapter
import app.ui.adapters.AdvertiseTypeFilterAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONException
import org.json.JSONObject
import com.ralvodex.mzadyemen.R

class AdvertiseTypeFilterSheet : MotorDataSheet() {
    lateinit var binding: FilterSheetBinding
    var filterId: String = ""
    var filterName: String = ""
    var filterHint: String? = null
    var filterIdValue: String = ""

    /**
     * Only the value "1" shows the toggle, reset and search controls; the string is also handed to
     * the adapter as it stands.
     */
    var filterMultiple: String = "0"
    var filterError: String = ""
    /**
     * Null until onViewCreated fills it. It becomes an empty list when there is no cache or no
     * matching category, but keeps its old value, null on first use, if the cached JSON fails to
     * parse.
     */
    var categoryAdvertiseTypes: MutableList<CategoryAdvertiseType>? = null
    var subCategoryAdapter: AdvertiseTypeFilterAdapter? = null
    var categoryId: Int = 0
    var selectionListener: BundleCallback? = null



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        // Opens the sheet fully each time it is shown instead of leaving it at the peek height.
        dialog.setOnShowListener { d ->
            val sheetDialog = d as BottomSheetDialog
            sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.behavior.isFitToContents = true
        dialog.behavior.expandedOffset = 100
        dialog.behavior.addBottomSheetCallback(bottomSheetCallback)

        // Edge-to-edge bottom sheets from Android 14 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            dialog.window?.let {
                EdgeToEdgeUtils.applyEdgeToEdge(
                    it,
                    true
                )
            }
        }
        return dialog
    }

    /**
     * The receiver gets a Bundle holding one Intent under "key_intent". The filter_error,
     * filter_id and filter_name go with the chosen id and name, so the receiver can tell which
     * filter was answered. With no selectionListener the choice is dropped, but the sheet still
     * closes.
     */
    fun returnSelection(advertiseTypeId: String, advertiseTypeName: String, ) {
        val resultIntent = Intent()
        resultIntent.putExtra("choosed_category_advertise_type_id", advertiseTypeId)
        resultIntent.putExtra("choosed_category_advertise_type_name", advertiseTypeName)
        resultIntent.putExtra("filter_error", filterError)
        resultIntent.putExtra("filter_id", filterId)
        resultIntent.putExtra("filter_name", filterName)
        val finalIntent = Bundle()
        finalIntent.putParcelable("key_intent", resultIntent)
        selectionListener?.onBundle(finalIntent)
        dismiss()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterSheetBinding.inflate(inflater, container)
        val displayMetrics = requireActivity().resources.displayMetrics
        // The list area takes 90% of the screen height whatever the number of rows; for example,
        // 2000 px gives 1800 px.
        val height = (displayMetrics.heightPixels * 0.90).toInt()
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        binding.filterLayout.layoutParams = layoutParams
        return binding.root
    }

    var filterDialog: BottomSheetDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(RoundedDrawable())
        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        filterDialog = dialog as BottomSheetDialog

        // Without arguments none of the setup below runs: no title, no list and no click handlers.
        val arguments = arguments
        if (arguments != null) {
            categoryId = arguments.getInt("category_id", 0)
            // These four keys are required, because a missing one makes getString return null and
            // the !! throws.
            filterError = arguments.getString("filter_error")!!
            filterId = arguments.getString("filter_id")!!
            filterName = arguments.getString("filter_name")!!
            filterIdValue = arguments.getString("filter_id_value")!!
            // Optional keys keep their defaults when absent: a null hint and "0" for multiple.
            if (arguments.containsKey("filter_hint")) {
                filterHint = arguments.getString("filter_hint")!!
            }
            if (arguments.containsKey("filter_multiple")) {
                filterMultiple = arguments.getString("filter_multiple")!!
            }

            binding.titleText.text = filterName

            binding.btnSearch.visibility = if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.tvReset.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.imageView.visibility = View.GONE
            binding.imageView.setOnClickListener {
                binding.inputField.setText("")
            }
            binding.inputField.addTextWatcher(MultiTextWatcher(this, 0))


            // Advertise types of the chosen category, read from the cached category list
            try {
                val cachedCategories =
                    SharedPreferencesHelper.getInstance().getString("Categories", null)
                if (!TextUtils.isEmpty(cachedCategories)) {
                    val parentJson = JSONObject(cachedCategories!!)
                    val categoryGroupList = CategoryJsonParser.parseProductsFromGroups(parentJson)
                    // index stops at the matching group, or at the last group when none matches,
                    // so the catId test below tells the two apart. For example, catIds [3, 8] with
                    // categoryId 8 give index 1. categoryId 5 also leaves index 1, but it fails
                    // the test and yields an empty list. An empty group list leaves index -1.
                    var index = -1
                    for (categoryGroup in categoryGroupList) {
                        index++
                        if (categoryGroup.catId == categoryId) break
                    }
                    categoryAdvertiseTypes =
                        if (index >= 0 && categoryGroupList[index].catId == categoryId) categoryGroupList[index].categoryAdvertiseTypes else ArrayList()
                } else {
                    categoryAdvertiseTypes = ArrayList()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }



            if (filterMultiple == "1") {
                binding.itemBinding.toggleLayout.visibility = View.VISIBLE
                // The tag starts at 0, so the first tap selects all.
                binding.itemBinding.toggleLayout.tag = 0
                updateIcons(false)
                binding.itemBinding.toggleLayout.setOnClickListener {
                    // Flips the state: tag 1 goes to 0, and any other tag goes to 1.
                    updateIcons(binding.itemBinding.toggleLayout.tag != 1)
                }
            } else {
                binding.itemBinding.toggleLayout.visibility = View.GONE
            }

            // if it has -1 set it as a tag value
            if (filterIdValue.contains("-1")) {
                // Runs after the toggle setup, so a -1 value overrides the initial unchecked icon.
                // It runs even when the toggle is hidden.
                updateIcons(true)
            }


            subCategoryAdapter = AdvertiseTypeFilterAdapter(
                requireActivity(),
                filterIdValue,
                categoryAdvertiseTypes,
                filterMultiple,
                TaskAdapter(this, 7)
            )
            binding.hintText.adapter = subCategoryAdapter


            // Reset only clears the select-all icon and tag; it does not touch the list or the
            // input field itself.
            binding.tvReset.setOnClickListener { updateIcons(false) }
            binding.logoView.setOnClickListener { dismiss() }
            // Search closes the sheet without calling returnSelection.
            binding.btnSearch.setOnClickListener { dismiss() }
        }

    }

    // Shows the select-all state; the toggle's tag is 1 when selected, else 0
    fun updateIcons(positive: Boolean) {
        // Returns early once the fragment is detached, because requireActivity would throw. Any
        // other exception is swallowed, so the tag keeps its old value if setting the icon fails.
        try {
            if (!isAdded) return
            val isDark = LocaleHelper.isNightMode(requireActivity())
            if (positive) {
                val iconRes =
                    if (!isDark) R.drawable.ic_check_all else R.drawable.ic_check_all_night
                binding.itemBinding.iconView.setImageResource(iconRes)
                binding.itemBinding.toggleLayout.tag = 1
            } else {
                val iconRes =
                    if (!isDark) R.drawable.ic_uncheck_all else R.drawable.ic_uncheck_all_night
                binding.itemBinding.iconView.setImageResource(iconRes)
                binding.itemBinding.toggleLayout.tag = 0
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Assigned in init during construction, so it exists before onCreateDialog registers it with
     * the behavior.
     */
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback


    init {
        this.bottomSheetCallback = SheetStateListener(this)
    }
}
