/*
 * Bottom-sheet picker for one filter level that reads its setup from the fragment arguments and
 * loads either a category tree or a flat category list, depending on listType. It then shows the
 * resulting subcategories in a single- or multi-select list. onViewCreated starts the load with a
 * FilterDataCallback, whose result goes to populateCategories; that fills subCategories and posts
 * a HomeScrollListener to bind the adapter once the list view is ready. A chosen value goes back
 * through returnResult, which sends the incoming arguments along with the choice to listener and
 * dismisses the sheet. FilterDialogFragmentSheetCallback reads sheetDialog to resize the sheet
 * when it expands.
 */
package app.filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.binding2.FilterSheetBinding
import app.drawable.RoundedDrawable
import app.ui.adapters.SubCategoryFilterAdapter

import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CategoryJsonParser

import org.json.JSONException
import org.json.JSONObject

class FilterDialogFragment : MotorDataSheet() {

    /**
     * This is set in onViewCreated and stays null before then; the sheet callback skips resizing
     * while it is null.
     */
    var sheetDialog: BottomSheetDialog? = null
        private set
    /**
     * It is assigned in onCreateView, so any callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FilterSheetBinding private set
    /**
     * Receives the result bundle; when it is null, returnResult still dismisses the sheet without
     * delivering anything.
     */
    var listener: EventBundleListener? = null
    private var thirdLevelAvailable = false

    /**
     * It is initialised in onViewCreated before any load starts, which populateCategories relies
     * on when it clears the list.
     */
    private lateinit var categories: ArrayList<Category>
    /**
     * HomeScrollListener creates it, and FilterDataCallback compares the selection with its
     * allItems count to choose the select-all icon.
     */
    var adapter: SubCategoryFilterAdapter? = null
    /**
     * populateCategories replaces this list wholesale, and it is then handed to the adapter.
     */
    var subCategories: ArrayList<SubCategory> = ArrayList()
        private set
    /**
     * It is compared case-insensitively with Subcategories to choose both the loader and the parse
     * path.
     */
    private var listType = ""

    // Resizes the sheet when it is expanded and dismisses it when it is hidden.
    private val sheetCallback = FilterDialogFragmentSheetCallback(this)

    private var thirdId = ""
    /**
     * It stays 1 unless the arguments carry category_id, and in subcategory mode it picks which
     * category's children are listed.
     */
    var categoryId = 1
        private set

    private var thirdName = ""
    private var thirdError = ""
    private var filterError = ""
    private var secondHint = ""
    private var thirdHint = ""
    private var filterId = ""
    private var secondId = ""
    private var secondName = ""
    private var secondError = ""
    var filterIdValue = ""
        private set
    var filterName = ""
        private set
    var filterHint = ""
        private set
    /**
     * Only the value 1 turns on multiple selection, the select-all toggle and the extra buttons;
     * any other value means single selection.
     */
    var filterMultiple = "0"
        private set

    /**
     * Every value received through the arguments is copied back under the same key, so the caller
     * gets its own setup back together with the chosen id and name.
     */
    fun returnResult(resultId: String, resultName: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("choosed_motor_id", resultId)
        returnIntent.putExtra("choosed_motor_name", resultName)
        returnIntent.putExtra("filter_error", filterError)
        returnIntent.putExtra("second_hint", secondHint)
        returnIntent.putExtra("second_id", secondId)
        returnIntent.putExtra("second_name", secondName)
        returnIntent.putExtra("second_error", secondError)
        returnIntent.putExtra("filter_id", filterId)
        returnIntent.putExtra("filterSecondLevelListType", listType)
        returnIntent.putExtra("third_id", thirdId)
        returnIntent.putExtra("third_name", thirdName)
        returnIntent.putExtra("third_error", thirdError)
        returnIntent.putExtra("third_hint", thirdHint)
        returnIntent.putExtra("is_third_level_filter_available", thirdLevelAvailable)
        val b = Bundle()
        // The Intent is a Parcelable, so it travels inside the Bundle under key_intent.
        b.putParcelable("key_intent", returnIntent)
        if (listener != null) listener!!.onBundle(b)
        // The sheet is dismissed even when no listener is set.
        dismiss()
    }

    /**
     * Shows the loading bar and fills the list once the RecyclerView is ready.
     */
    private fun showList() {
        binding.loadingBar.visibility = View.VISIBLE
        // Posting to the list view delays binding until the view has handled its pending work, and
        // HomeScrollListener then binds the adapter and hides the loading bar again.
        binding.hintText.post(HomeScrollListener(this, HomeScrollListener.KIND_HOME))
    }

    fun updateSelectionIcon(isSelectAll: Boolean) {
        // Any exception is swallowed, so a failed icon update never interrupts the caller.
        try {
            if (isAdded) {
                var icon: Int
                val isNightMode: Boolean = LocaleHelper.isNightMode(requireActivity())
                if (isSelectAll) {
                    // Deselect
                    icon = R.drawable.ic_deselect
                    if (isNightMode) icon = R.drawable.ic_deselect_dark
                    binding.header.toggleIcon.setImageResource(icon)
                    // The tag holds the toggle state: 1 when everything is selected, so the next
                    // tap deselects, and 0 otherwise.
                    binding.header.toggleContainer.tag = 1
                } else {
                    // Select
                    icon = R.drawable.ic_select
                    if (isNightMode) icon = R.drawable.ic_select_dark
                    binding.header.toggleIcon.setImageResource(icon)
                    binding.header.toggleContainer.tag = 0
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Creates the bottom sheet dialog.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create a new bottom sheet dialog.
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        // Use a callback to manage a custom behavior after showing sheet.
        dialog.setOnShowListener(SheetShowListener(this, 4))
        // Configure the sheet behavior and attach the state callback.
        dialog.behavior.isFitToContents = true
        // When the sheet is expanded, its top stays 100 pixels below the top of its container.
        dialog.behavior.expandedOffset = 100
        dialog.behavior.addBottomSheetCallback(sheetCallback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val window = dialog.window
            if (window != null) {
                // Edge-to-edge is applied only on API 34 and newer. EdgeToEdgeUtils is a
                // restricted Material API, which is why the method suppresses RestrictedApi.
                EdgeToEdgeUtils.applyEdgeToEdge(window, true)
            }
        }
        return dialog
    }

    /**
     * Bind and configure the view components.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FilterSheetBinding.inflate(inflater, container)

        val displayMetrics = requireActivity().resources.displayMetrics
        val height = displayMetrics.heightPixels
        // The content is capped at 90% of the screen height, the same fraction the sheet callback
        // uses on expansion, so a 2000-pixel screen gives 1800.
        val maxHeight = (height * 0.9).toInt()
        val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight)
        binding.filterLayout.layoutParams = param

        return binding.rootLayout
    }

    /**
     * View created callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tell container you handle rounding
        if (getDialog() != null && getDialog()!!.window != null) {
            getDialog()!!.window!!.setBackgroundDrawable(RoundedDrawable())
        }
        // The cast relies on onCreateDialog having returned a BottomSheetDialog.
        sheetDialog = getDialog() as BottomSheetDialog

        val bundle = getArguments()
        // With no arguments nothing is configured and no load starts, so the sheet stays empty.
        if (bundle != null) {
            bundle.getBoolean("isAddAdvertise", false)
            // Falls back to the current value, 1, when the key is absent.
            categoryId = bundle.getInt("category_id", categoryId)
            // These keys are required, because getString returns null for a missing key and the !!
            // then throws NullPointerException.
            filterError = bundle.getString("filter_error")!!
            secondHint = bundle.getString("second_hint")!!
            secondId = bundle.getString("second_id")!!
            secondName = bundle.getString("second_name")!!
            secondError = bundle.getString("second_error")!!
            listType = bundle.getString("filterSecondLevelListType")!!
            filterId = bundle.getString("filter_id")!!
            filterIdValue = bundle.getString("filter_id_value")!!

            if (bundle.containsKey("filter_name")) {
                // filter_name is optional and falls back to the MOTOR_MODEL string, so the title
                // is hidden only when the caller passes an empty name.
                filterName = bundle.getString("filter_name")!!
            } else filterName = getString(R.string.MOTOR_MODEL)
            if (bundle.containsKey("filter_hint")) {
                filterHint = bundle.getString("filter_hint")!!
            }
            if (bundle.containsKey("filter_multiple")) {
                filterMultiple = bundle.getString("filter_multiple")!!
            }
            if (bundle.containsKey("third_id")) {
                thirdId = bundle.getString("third_id")!!
            }
            if (bundle.containsKey("third_name")) {
                thirdName = bundle.getString("third_name")!!
            }
            if (bundle.containsKey("third_error")) {
                thirdError = bundle.getString("third_error")!!
            }
            if (bundle.containsKey("third_hint")) {
                thirdHint = bundle.getString("third_hint")!!
            }
            if (bundle.containsKey("is_third_level_filter_available")) {
                thirdLevelAvailable = bundle.getBoolean("is_third_level_filter_available", false)
            }

            // Show the sheet title only when a filter name is set.
            if (filterName.length == 0) {
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = filterName
            }

            // sub categories
            categories = ArrayList<Category>()
            // The lists are fresh each time the view is created, so populateCategories starts from
            // empty ones.
            subCategories = ArrayList<SubCategory>()
            binding.imageView.visibility = View.GONE
            val colorSecondary: Int = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
            binding.inputField.setTextColor(colorSecondary)
            binding.imageView.setOnClickListener(
                CategoryFilterClickListener(this, 2)
            )
            binding.inputField.addTextWatcher(
                MultiTextWatcher(this, 4)
            )
            // The card button and content layout are shown only for multiple selection, and
            // HomeScrollListener applies the same visibility again after loading.
            binding.cardButton.visibility = if (filterMultiple == "1") View.VISIBLE else View.GONE
            binding.contentLayout.visibility =
                if (filterMultiple == "1") View.VISIBLE else View.GONE

            // The list stays hidden behind the loading bar until HomeScrollListener shows it.
            binding.loadingBar.visibility = View.VISIBLE
            binding.listContainer.visibility = View.GONE
            binding.cardButton.setOnClickListener(
                CategoryFilterClickListener(this, 3)
            )
            // Subcategories mode loads the tree for categoryId, and any other listType loads the
            // category list through loadMotorModels.
            if (listType.equals("Subcategories", ignoreCase = true)) {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                    SubCategoryLoader.loadSubCategories(
                        requireActivity(),
                        categoryId.toString(),
                        FilterDataCallback(this, FilterDataCallback.KIND_SUBCATEGORY)
                    )
                } else {
                    // When offline, only a toast appears; the loading bar stays visible and the
                    // list stays hidden.
                    Toast.makeText(requireContext(), R.string.error_request, Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                    loadMotorModels(
                        requireActivity(),
                        FilterDataCallback(this, FilterDataCallback.KIND_EDIT_MOTOR)
                    )
                } else {
                    Toast.makeText(requireActivity(), R.string.error_request, Toast.LENGTH_LONG)
                        .show()
                }
            }
            binding.contentLayout.setOnClickListener(
                CategoryFilterClickListener(this, 0)
            )
            binding.logoView.setOnClickListener(
                CategoryFilterClickListener(this, 1)
            )
        }
    }


    companion object {
        /** Parses a loaded category payload and shows the matching subcategories. */
        fun populateCategories(fragment: FilterDialogFragment, result: JSONObject) {
            // Both lists are cleared first so that a repeated result does not mix with the
            // previous one.
            fragment.categories.clear()
            fragment.subCategories.clear()
            if (fragment.listType.equals("Subcategories", ignoreCase = true)) {
                fragment.categories = CategoryJsonParser.parseCategories(result)
                // The first category's name is overwritten with filterHint, so that entry shows
                // the hint text instead of its own name.
                if (fragment.categories.size > 0) {
                    val categoryZero: Category = fragment.categories.get(0)
                    categoryZero.catName = fragment.filterHint
                    fragment.categories.set(0, categoryZero)
                }
                // The index stops at the category whose id equals categoryId, or at the last one
                // if none matches. For ids [5, 7, 9] and categoryId 7 it is 1. An empty list
                // leaves -1, and the subcategory list stays empty.
                var index = -1
                for (category in fragment.categories) {
                    index++
                    if (category.catId == fragment.categoryId) {
                        break
                    }
                }
                if (index >= 0) {
                    // The cast requires subCategoryList to be an ArrayList at run time.
                    fragment.subCategories = fragment.categories.get(index).subCategoryList as ArrayList<SubCategory>
                }
                // showList runs in both outcomes, so the loading bar gives way to the list even
                // when the list is empty.
                fragment.showList()
            } else {
                try {
                    // In this mode the payload must hold a categories array, and its entries are
                    // parsed directly as subcategories.
                    fragment.subCategories = CategoryJsonParser.parseSubCategories(result.getJSONArray("categories"))
                    fragment.showList()
                } catch (e: JSONException) {
                    // The JSONException is rethrown unchecked, and with KIND_EDIT_MOTOR,
                    // FilterDataCallback catches it and shows an error toast.
                    throw RuntimeException(e)
                }
            }
        }
    }
}
