/*
 * Shows a bottom sheet of second-level filter categories loaded over the network and hands the
 * user's choice to an ExtraBundleListener. onViewCreated copies the filter settings from the
 * fragment arguments into fields and starts loading either sub-sub-categories or motor models.
 * populateFromResponse turns a loaded JSON response into subCategories and calls refreshList.
 * refreshList narrows that data to the chosen subcategories, sorts it by name and builds the
 * CategoryListAdapter. finishWithSelection packs the chosen ids and names, the stored settings and
 * a has-children flag into an Intent inside a Bundle, then closes the sheet.
 */
package app.filter

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FilterSheetBinding
import app.drawable.RoundedDrawable
import app.ui.adapters.CategoryListAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import org.json.JSONException
import org.json.JSONObject

class SecondLevelFilterDialog : MotorDataSheet() {
    /**
     * Created in onViewCreated; populateFromResponse dereferences it with !!, so it must not run
     * before that.
     */
    var categories: java.util.ArrayList<Category>? = null
    /**
     * Set by populateFromResponse to the position in categories of the entry whose id equals
     * categoryId.
     */
    var selectedCategoryIndex = 0
    var isAddAdvertise = false
    var listener: ExtraBundleListener? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var binding: FilterSheetBinding
    var isThirdLevelFilterAvailable = false
    val subSubCategoriesType = "subsubCategories"
    val modelListType = "modelList"
    /**
     * Comma-separated subcategory ids from the arguments; refreshList takes every subcategory when
     * this contains "-1" or an entry "0".
     */
    var indexOfChosenSubcategory = ""
    var secondLevelListType: String = ""
    var filterId: String = ""
    var filterName: String = ""
    var filterHint: String = ""
    var filterIdValue: String = ""
    var thirdHint: String = ""
    /**
     * "1" turns on multi-select: only then are the select-all row and the search and reset buttons
     * shown.
     */
    var filterMultiple: String = "0"
    /**
     * The default 1 is kept only when the "category_id" argument is absent. It is the id sent to
     * SubCategoryLoader and matched in populateFromResponse.
     */
    var categoryId = 1
    /**
     * The sorted list the adapter shows; finishWithSelection looks chosen ids up here.
     */
    var displayedCategories : java.util.ArrayList<Category> = java.util.ArrayList<Category>()
    var adapter: CategoryListAdapter? = null
    var filterError: String = ""
    var thirdId: String = ""
    var thirdName: String = ""
    var thirdError: String = ""
    var subCategories: java.util.ArrayList<SubCategory> = java.util.ArrayList()

    /**
     * Built with this fragment at construction and attached to the sheet behavior in
     * onCreateDialog.
     */
    val bottomSheetCallback = CategorySheetCallback(this)

    companion object {
        // Initial selectAllLayout tag, meaning select-all is off.
        const val DEFAULT_CONST = 0


        // Fills the dialog's lists from a loaded JSON response, rebuilds the list, then swaps the
        // loading bar for the list views.
        @JvmStatic
        fun populateFromResponse(dialog: SecondLevelFilterDialog, response: JSONObject) {
            dialog.categories!!.clear()
            // For sub-sub-category lists the response holds whole categories. Only the
            // sub-category list of the one matching categoryId is appended to subCategories, which
            // is not cleared first.
            if (dialog.secondLevelListType.equals(dialog.subSubCategoriesType, ignoreCase = true)) {
                dialog.categories!!.addAll(CategoryJsonParser.parseCategories(response))
                dialog.selectedCategoryIndex = -1
                val target = dialog.categoryId
                var found = false
                for (candidate in dialog.categories!!) {
                    // The index is raised before the comparison, so it stops on the match: for ids
                    // 5, 9, 12 and target 9 it goes -1, 0, 1 and stays at 1. Without a match it
                    // ends on the last index, found stays false and nothing is added.
                    dialog.selectedCategoryIndex++
                    if (candidate.getCatId() == target) {
                        found = true
                        break
                    }
                }
                if (found) {
                    dialog.subCategories.addAll(dialog.categories!![dialog.selectedCategoryIndex].getSubCategoryList())
                }
                dialog.refreshList()
            } else {
                try {
                    // Other list types replace subCategories with the parsed "categories" array. A
                    // missing or malformed array surfaces as an unchecked RuntimeException.
                    dialog.subCategories =
                        CategoryJsonParser.parseSubCategories(response.getJSONArray("categories"))
                    dialog.selectedCategoryIndex = 0
                    dialog.refreshList()
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
            }

            dialog.binding.loadingBar.visibility = View.GONE
            dialog.binding.listContainer.visibility = View.VISIBLE
            dialog.binding.hintText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a new empty list when the subcategory at i has no sub-sub list; an out-of-range i
     * throws.
     */
    fun getSubSubCategories(i: Int): java.util.ArrayList<Category> {
        return (subCategories[i].getSubSubCategoryList() ?: java.util.ArrayList())
    }
    /**
     * Called with comma-separated ids and names, where "-1" or an empty string stands for every
     * category. The remaining extras are the values copied from the arguments in onViewCreated.
     */
    fun finishWithSelection(chosenIds: String, chosenNames: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("choosed_furnished_id", chosenIds)
        resultIntent.putExtra("choosed_model_name", chosenNames)
        resultIntent.putExtra("filter_error", filterError)
        resultIntent.putExtra("filter_id", filterId)
        resultIntent.putExtra("filter_name", filterName)
        resultIntent.putExtra("third_hint", thirdHint)
        resultIntent.putExtra("third_id", thirdId)
        resultIntent.putExtra("third_name", thirdName)
        resultIntent.putExtra("third_error", thirdError)

        // Determine attr_has_children based on actual subSubSubCategoryList data.
        var attrHasChildren = false
        if (chosenIds.contains("-1") || chosenIds.isEmpty()) {
            // "All" selected — check if any category in displayedCategories has children
            for (cat in displayedCategories) {
                if (cat.getSubSubSubCategoryList().isEmpty()) continue
                attrHasChildren = true
                break
            }
        } else {
            // Specific IDs selected — check the categories that were selected
            val selectedIds = chosenIds.split(",").dropLastWhile { it.isEmpty() }
            for (selId in selectedIds) {
                val catId = selId.toInt()
                // Ids not present in displayedCategories are skipped.
                val category = displayedCategories.firstOrNull { it.getCatId() == catId } ?: continue
                val children = category.getSubSubSubCategoryList()
                if (children != null && children.isNotEmpty()) {
                    // Drop a leading "All" placeholder (id -1 or 0)
                    if (children[0].getCatId() == -1 || children[0].getCatId() == 0) {
                        // The removal acts on the list the getter returned, so a category whose
                        // only child is the placeholder counts as having no children.
                        children.removeAt(0)
                    }
                    if (children.isNotEmpty()) {
                        attrHasChildren = true
                        break
                    }
                }
            }
        }
        resultIntent.putExtra("attr_has_children", attrHasChildren)
        resultIntent.putExtra("is_third_level_filter_available", isThirdLevelFilterAvailable)

        // The Intent travels inside the bundle under "key_intent". With no listener set the result
        // is dropped, but the sheet still closes.
        val bundle = Bundle().apply {
            putParcelable("key_intent", resultIntent)
        }



        listener?.onBundle(bundle)
        dismiss()
    }


    /**
     * Rebuilds displayedCategories and the adapter from subCategories. It reads binding, so it
     * must not run before onCreateView.
     */
    fun refreshList() {
        if (filterMultiple == "1") {
            binding.itemBinding.selectAllLayout.visibility = View.VISIBLE
            // Reset before the icon update, so select-all starts off each time the list is
            // rebuilt.
            binding.itemBinding.selectAllLayout.tag = DEFAULT_CONST
            updateSelectAllIcon(false)
            binding.itemBinding.selectAllLayout.setOnClickListener(
                SecondLevelFilterClickListener(this, 4)
            )
        } else {
            binding.itemBinding.selectAllLayout.visibility = View.GONE
        }

        // If filterIdValue contains -1, show "All" as selected
        if (filterIdValue.contains("-1")) {
            updateSelectAllIcon(true)
        }

        // This local shadows the categories field, just as the subCategories local below shadows
        // its field; hence this.subCategories.
        var categories: java.util.ArrayList<Category>
        if (!indexOfChosenSubcategory.contains("-1")) {
            categories = java.util.ArrayList<Category>()
            val subCategories = indexOfChosenSubcategory.split(",").dropLastWhile { it.isEmpty() }
            for (id in subCategories) {
                // An entry "0" throws away anything gathered so far, takes every subcategory's
                // children and ends the loop, so "4,0" and "0,4" give the same list.
                if (id.equals("0", ignoreCase = true)) {
                    categories = java.util.ArrayList()
                    for (x in this.subCategories.indices) {
                        categories.addAll(getSubSubCategories(x))
                    }
                    break
                } else {
                    if (TextUtils.isEmpty(id)) {
                        continue
                    }
                    // toInt throws on a non-numeric entry.
                    val subcategoryId = id.toInt()
                    // This is a linear search for the position of the id. If the id is not found,
                    // nothing is added.
                    var i = -1
                    var found = false
                    for (subCategory in this.subCategories) {
                        i++
                        if (subCategory.getCatId() == subcategoryId) {
                            found = true
                            break
                        }
                    }

                    if (found) {
                        // With subcategory ids 7, 4, 2 and the string "4,7", positions 1 then 0
                        // are found and their children are added in that order before sorting.
                        categories.addAll(getSubSubCategories(i))
                    }
                }
            }
        } else {
            categories = java.util.ArrayList<Category>()
            for (i in this.subCategories.indices) {
                categories.addAll(getSubSubCategories(i))
            }
        }

        displayedCategories = categories;
        // Sorting comes before the adapter is built, so rows follow name order rather than
        // subcategory order.
        displayedCategories.sortWith(compareBy { it.getCatName() })


        // requireActivity throws when the fragment is not added, so a detached fragment gets the
        // rebuilt list but no new adapter.
        if (isAdded) {
            val mainActivity = requireActivity()
            adapter = CategoryListAdapter(
                mainActivity,
                filterIdValue,
                displayedCategories,
                filterMultiple,
                FilterCallbacks(this, 2)
            )
            binding.hintText.setAdapter(adapter)
        }
    }

    /**
     * The tag records the select-all state as 1 or 0 for the click handlers, and the icon variant
     * follows LocaleHelper's night-mode check. Nothing changes while the fragment is not added,
     * and any exception is swallowed.
     */
    fun updateSelectAllIcon(isSelected: Boolean) {
        try {
            if (isAdded) {
                val themeNo = LocaleHelper.isNightMode(requireActivity())
                if (isSelected) {
                    val resourceId = if (!themeNo) R.drawable.icon_selectbox_yes
                        else R.drawable.icon_selectbox_yes_black
                    binding.itemBinding.selectAllIcon.setImageResource(resourceId)
                    binding.itemBinding.selectAllLayout.tag = 1
                } else {
                    val resourceId = if (!themeNo) R.drawable.icon_selectbox
                        else R.drawable.icon_selectbox_black
                    binding.itemBinding.selectAllIcon.setImageResource(resourceId)
                    binding.itemBinding.selectAllLayout.tag = 0
                }
            }
        } catch (ignored: Exception) {}
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        // When the dialog appears, it finds the Material design_bottom_sheet container and expands
        // it fully.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            }
        }

        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.setFitToContents(true)
        // Keeps the expanded sheet 100 pixels below the top of its parent.
        behavior.expandedOffset = 100
        behavior.addBottomSheetCallback(bottomSheetCallback)

        // Apply edge-to-edge on Android 14+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val window = dialog.getWindow()
            if (window != null) {
                EdgeToEdgeUtils.applyEdgeToEdge(window, true)
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FilterSheetBinding.inflate(inflater, container)
        // The filter layout is fixed at 90 percent of the screen height: a 2400-pixel display
        // gives 2160 pixels.
        val height = requireActivity().getResources().getDisplayMetrics().heightPixels
        val params = RelativeLayout.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            (height * 0.9).toInt()
        )
        binding.filterLayout.layoutParams = params
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getDialog() != null && getDialog()!!.window != null) {
            getDialog()!!.window!!.setBackgroundDrawable(RoundedDrawable())
        }

        // The cast relies on onCreateDialog always returning a BottomSheetDialog.
        bottomSheetDialog = getDialog() as BottomSheetDialog
        // Without arguments nothing below runs: no title, no loading and no click listeners.
        if (getArguments() != null) {
            if (getArguments()!!.containsKey("third_hint")) {
                thirdHint = getArguments()!!.getString("third_hint")!!
            }
            // These keys are required, because a missing string value reaches !! and throws
            // NullPointerException.
            indexOfChosenSubcategory =
                getArguments()!!.getString("index_of_choosed_subcategory_in_array")!!
            isAddAdvertise = getArguments()!!.getBoolean("isAddAdvertise", false)
            filterError = getArguments()!!.getString("filter_error")!!
            secondLevelListType = getArguments()!!.getString("filterSecondLevelListType")!!
            filterId = getArguments()!!.getString("filter_id")!!
            filterName = getArguments()!!.getString("filter_name")!!
            filterIdValue = getArguments()!!.getString("filter_id_value")!!
            if (getArguments()!!.containsKey("filter_multiple")) {
                filterMultiple = getArguments()!!.getString("filter_multiple")!!
            }
            categoryId = getArguments()!!.getInt("category_id", categoryId)
            if (getArguments()!!.containsKey("filter_hint")) {
                filterHint = getArguments()!!.getString("filter_hint")!!
            }
            if (getArguments()!!.containsKey("is_third_level_filter_available")) {
                isThirdLevelFilterAvailable =
                    getArguments()!!.getBoolean("is_third_level_filter_available", false)
            }

            if (getArguments()!!.containsKey("third_id")) {
                thirdId = getArguments()!!.getString("third_id")!!
            }
            if (getArguments()!!.containsKey("third_name")) {
                thirdName = getArguments()!!.getString("third_name")!!
            }
            if (getArguments()!!.containsKey("third_error")) {
                thirdError = getArguments()!!.getString("third_error")!!
            }
            // third_hint is read a second time, with the same result as above.
            if (getArguments()!!.containsKey("third_hint")) {
                thirdHint = getArguments()!!.getString("third_hint")!!
            }


            var title = filterName
            // Adding an advertisement shows the filter hint as the title instead of the filter
            // name.
            if (isAddAdvertise) {
                title = filterHint
            }
            binding.titleText.setText(title)
            // This must happen before any load, since populateFromResponse clears and fills this
            // list through !!.
            categories = java.util.ArrayList()


            binding.btnSearch.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.tvReset.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE


            // The clear icon starts hidden, and each view is wired to a listener by action code.
            binding.imageView.visibility = View.GONE
            binding.inputField.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.motor_blue
                )
            )
            binding.imageView.setOnClickListener(SecondLevelFilterClickListener(this, 2))
            binding.inputField.addTextWatcher(MultiTextWatcher(this, 3))

            // Only the two known list types start a load; any other type leaves the list empty.
            // When offline a toast is shown, and the loading bar is never made visible.
            if (secondLevelListType.equals(subSubCategoriesType, ignoreCase = true)) {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                    SubCategoryLoader.loadSubCategories(
                        requireActivity(),
                        categoryId.toString(),
                        FilterCallbacks(this, 0)
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.no_internet_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (secondLevelListType.equals(modelListType, ignoreCase = true)) {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                    loadMotorModels(
                        requireActivity(),
                        FilterCallbacks(this, 1)
                    )
                } else {
                    Toast.makeText(
                        requireActivity(),
                        R.string.no_internet_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // The buttons are wired after the load starts, but the load call only begins the
            // request, so the buttons work while data is still on its way.
            binding.btnSearch.setOnClickListener(SecondLevelFilterClickListener(this, 3))


            binding.tvReset.setOnClickListener(SecondLevelFilterClickListener(this, 0))

            binding.logoView.setOnClickListener(SecondLevelFilterClickListener(this, 1))
        }
    }
}
