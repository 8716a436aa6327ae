/*
 * Bottom sheet that lets the user pick third-level categories as a filter, in single or
 * multi-select mode. onViewCreated reads the caller's arguments and then, depending on listType,
 * starts a load whose FilterCallback hands the JSON to applyResponse. applyResponse fills
 * categories and subCategories and calls populateList. populateList flattens the second-level
 * lists into thirdLevelCategories, narrows them by the selected level-1 and level-2 ids into
 * filteredList, and builds the adapter. A pick flows back through FilterCallback to returnResult,
 * which wraps an Intent in a Bundle for resultCallback and dismisses the sheet; binding must be
 * inflated in onCreateView before any of this runs.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding2.FilterSheetBinding
import app.drawable.RoundedDrawable
import app.ui.adapters.CategoryListAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralvodex.R
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import org.json.JSONException
import org.json.JSONObject

class ThirdLevelFilterDialog : MotorDataSheet() {
    /**
     * Top-level categories parsed from the response; onViewCreated creates the empty list, and
     * applyResponse relies on it through its non-null assertions.
     */
    var categories: ArrayList<Category>? = null

    /**
     * Comma-separated ids already chosen, taken from filter_id_value; a value containing -1 marks
     * everything as selected in populateList.
     */
    var selectedIds = ""
    private var listType = ""
    lateinit var binding: FilterSheetBinding

    /**
     * Second-level categories: appended to in the subsubsubCategories path and replaced in the
     * subModelList path.
     */
    private var subCategories = ArrayList<SubCategory>()

    /**
     * Built in populateList only while attached; FilterCallback reads its allCategories to decide
     * the select-all icon.
     */
    var adapter: CategoryListAdapter? = null
    /**
     * "1" turns on multi-select, and only then are the select-all toggle, search button and reset
     * link shown.
     */
    private var multipleMode = "0"
    val behaviorCallback = SheetStateCallback(this)
    /**
     * Id of the category to look up in the response; it stays 1 unless category_id is passed.
     */
    private var categoryId = 1

    /**
     * Flattened third-level categories; populateList appends to this list without clearing it.
     */
    private val thirdLevelCategories = ArrayList<Category>()
    private val subSubSubKey = "subsubsubCategories"
    private val subModelKey = "subModelList"
    /**
     * Comma-separated level-1 and level-2 ids from the arguments, where -1 means no narrowing at
     * that level.
     */
    private var selectedLevel1 = "0"
    private var selectedLevel2 = "0"
    private var selectedIndex = 0
    private var filterError: String? = null
    private var filterId: String? = null
    private var filterName: String? = null
    private var filterHint = ""

    /**
     * Receives the result bundle from returnResult; if it is unset, the result is dropped and the
     * sheet still closes.
     */
    var resultCallback: YieldBundleListener? = null
    var bottomSheet: BottomSheetDialog? = null



    /**
     * Rebuilds filteredList and the adapter from subCategories; applyResponse calls it after each
     * response.
     */
    fun populateList() {
        for (i in subCategories.indices) {
            // Entries whose catId is -1 or 0 are left out of the flattened list.
            if (subCategories[i].subSubCategoryList != null) for (j in subCategories[i].subSubCategoryList.indices) {
                if (subCategories[i].subSubCategoryList[j].catId != -1 &&
                    subCategories[i].subSubCategoryList[j].catId != 0)
                    thirdLevelCategories.add(subCategories[i].subSubCategoryList[j])
            }
        }

        val filterAllBinding = binding.itemBinding

        // In multi-select mode the select-all toggle starts unchecked with tag 0, and its clicks
        // go to CategoryClickListener.
        if (multipleMode == "1") {
            filterAllBinding.toggleLayout.visibility = View.VISIBLE
            filterAllBinding.toggleLayout.tag = 0
            setFilterIconState(false)
            filterAllBinding.toggleLayout.setOnClickListener(CategoryClickListener(this,4))
        } else filterAllBinding.toggleLayout.visibility = View.GONE
        val selectedIdsSubSubSubs = selectedIds


        var filteredThirdLevelCategories = ArrayList<Category>()

        // collect the third level categories of the selected first and second level ids
        try {
            // An empty level-1 selection is treated like -1, that is, no level-1 narrowing.
            if (TextUtils.isEmpty(selectedLevel1))
                selectedLevel1 = "-1"

            // When level 1 is chosen but level 2 is not, level 2 becomes every child id of the
            // chosen level-1 entries; e.g. selectedLevel1 "5,7" whose children are 51, 52 and 71
            // gives selectedLevel2 "51,52,71".
            if (!selectedLevel1.contains("-1") && selectedLevel2.contains("-1")) {
                val selectedIds = selectedLevel1.split(",")
                val level2Categories = subCategories.filter { selectedIds.contains(it.catId.toString()) }
                val filteredLevel2Categories = level2Categories.flatMap { it.subSubCategoryList }
                selectedLevel2 = filteredLevel2Categories.map { it.catId }.joinToString(",")
            }

            // When neither level is narrowed, every third-level list is shown.
            if (selectedLevel1.contains("-1") && selectedLevel2.contains("-1")) {
                for (i in thirdLevelCategories.indices) filteredThirdLevelCategories.addAll(getSubSubSubList(i))
            } else {
                // Trailing empty pieces are dropped, so "3,4," gives [3, 4].
                val ids =
                    listOf(*selectedLevel2.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())

                for (id in ids) {
                    // An id of 0 stands for all: the list is rebuilt from every entry, and later
                    // ids are ignored.
                    if (id.equals("0", ignoreCase = true)) {
                        filteredThirdLevelCategories = ArrayList()

                        for (i in thirdLevelCategories.indices) {
                            filteredThirdLevelCategories.addAll(getSubSubSubList(i))
                        }
                        break
                    }
                    if (!TextUtils.isEmpty(id)) {
                        // A non-numeric id throws here. The catch below
                        // then keeps whatever was collected before the throw.
                        val idInt = id.toInt()
                        // index of the matching category, or -1 when none matches
                        val position = thirdLevelCategories.indexOfFirst { it.catId == idInt }
                        // Ids with no matching entry add nothing.
                        if (position >= 0) filteredThirdLevelCategories.addAll(getSubSubSubList(position))
                    }
                }
            }
        } catch (_: Exception) {
        }

        filteredList = filteredThirdLevelCategories

        // The select-all icon is checked when the selection holds -1 or when its distinct ids
        // number as many as the shown items; e.g. "12,15,12" has 2 distinct ids and checks the
        // icon for a 2-item list.
        if (selectedIdsSubSubSubs.contains("-1")) setFilterIconState(true)
        else {
            if (selectedIdsSubSubSubs.isNotEmpty()) {
                var idsSubSubSub = selectedIdsSubSubSubs.split(",").toMutableList()
                idsSubSubSub = idsSubSubSub.distinct().toMutableList()
                if (idsSubSubSub.size == filteredList.size) {
                    filterAllBinding.toggleLayout.tag = 1
                    setFilterIconState(true)
                }
            }
        }

        // sortWith is stable, so items whose key is false come before those whose key is true, and
        // each group keeps its order.
        filteredList.sortWith(compareBy { ReferenceDispatcher(4)(it) as Boolean })

        // requireActivity throws when detached, so the adapter is only built while added; the
        // FilterCallback passed here acts as the adapter's selection listener.
        if (isAdded) {
            adapter = CategoryListAdapter(requireActivity(),
                selectedIds, filteredList, multipleMode, FilterCallback(this, 2))

            binding.hintText.adapter=adapter
        }
    }

    var filteredList = ArrayList<Category>()

    /**
     * The cast throws if the stored list is not an ArrayList; inside populateList the catch
     * swallows that, and collection stops early.
     */
    fun getSubSubSubList(i: Int): ArrayList<Category> {
        return thirdLevelCategories[i].subSubSubCategoryList as ArrayList<Category>
    }

    /**
     * Return selected value to caller activity or fragment
     */
    fun returnResult(selectedId: String, selectedName: String) {
        // The chosen id and name are sent along with filter_error, filter_id and filter_name as
        // read from the arguments.
        val intent = Intent()
        intent.putExtra("choosed_furnished_id", selectedId)
        intent.putExtra("choosed_model_name", selectedName)
        intent.putExtra("filter_error", filterError)
        intent.putExtra("filter_id", filterId)
        intent.putExtra("filter_name", filterName)
        val bundle = Bundle()
        // The Intent is nested in a Bundle under key_intent rather than sent directly.
        bundle.putParcelable("key_intent", intent)

        resultCallback?.onBundle(bundle)
        dismiss()
    }

    /**
     * Shows a checked or unchecked box and mirrors the state in the toggle's tag as 1 or 0; it
     * does nothing while detached, and any exception is swallowed.
     */
    fun setFilterIconState(enabled: Boolean) {
        try {
            if (isAdded) {
                val binding = binding.itemBinding

                // Night mode picks the night variant of each icon.
                val isNightMode = LocaleHelper.isNightMode(requireActivity())
                if (enabled) {
                    binding.toggleIcon.setImageResource(
                        if (!isNightMode) R.drawable.ic_check_box_white else R.drawable.ic_check_box_white_night
                    )
                    binding.toggleLayout.tag = 1
                } else {
                    binding.toggleIcon.setImageResource(
                        if (!isNightMode) R.drawable.ic_unchecked_box_white else R.drawable.ic_unchecked_box_white_night
                    )
                    binding.toggleLayout.tag = 0
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogFragmentStyle2)
        sheetDialog.setOnShowListener(SheetShowListener(this,8))
        sheetDialog.behavior.isFitToContents = true
        sheetDialog.behavior.expandedOffset = 100
        // behaviorCallback is attached here, before the dialog is shown, so it sees every state
        // change.
        sheetDialog.behavior.addBottomSheetCallback(behaviorCallback)
        return sheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is set here, and onViewCreated, applyResponse and setFilterIconState all read
        // it, so this must run first.
        binding =FilterSheetBinding.inflate(inflater,container)


        // fix the dialog height to 90% of the screen
        val height = (requireActivity().resources.displayMetrics.heightPixels * 0.9).toInt()
        // The computed height is applied to filterLayout, e.g. 1800 px on a 2000 px screen.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        binding.filterLayout.layoutParams = params


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(RoundedDrawable())
        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        bottomSheet = dialog as BottomSheetDialog


        val arguments = arguments
        if (arguments != null) {
            // These keys are required: the non-null assertions throw if any of them is missing.
            selectedLevel1 = arguments.getString("selected_index_filter_level1")!!
            selectedLevel2 = arguments.getString("selected_index_filter_level2")!!
            arguments.getBoolean("isAddAdvertise", false)
            filterError = arguments.getString("filter_error")
            filterId = arguments.getString("filter_id")
            filterName = arguments.getString("filter_name")
            selectedIds = arguments.getString("filter_id_value")!!

            if (arguments.containsKey("filter_multiple"))
                multipleMode = arguments.getString("filter_multiple")!!

            // Without category_id the current value, 1, is kept.
            categoryId = arguments.getInt("category_id", categoryId)

            if (arguments.containsKey("filter_hint"))
                filterHint = arguments.getString("filter_hint")!!


            listType =
                arguments.getString("filterThirdLevelListType")!!



            binding.titleText.setText(filterName)

            // A fresh list is set before any load starts, so the assertions in applyResponse hold.
            categories = ArrayList()

            binding.btnSearch.visibility = if (multipleMode == "1") View.VISIBLE else View.GONE
            binding.tvReset.visibility = if (multipleMode == "1") View.VISIBLE else View.GONE

            binding.imageView.visibility = View.GONE
            binding.inputField.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.black_white))
            binding.imageView.setOnClickListener(CategoryClickListener(this,3))

            binding.inputField.addTextWatcher(MultiTextWatcher(this,8))

            // listType picks the source: subsubsubCategories loads by categoryId with
            // FilterCallback mode 0, subModelList loads models with mode 1, and any other value
            // starts no load.
            if (listType.equals(subSubSubKey, ignoreCase = true)) {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE

                    SubCategoryLoader.loadSubCategories(requireActivity(),
                        categoryId.toString(), FilterCallback(this, 0))
                } else {
                    // When offline, a toast is shown and the loading bar is never made visible.
                    Toast.makeText(requireContext(), R.string.alert_no_internet, Toast.LENGTH_LONG).show()
                }
            } else if (listType.equals(subModelKey, ignoreCase = true)) {
                if (AppUtility.isNetworkConnected()) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE

                    loadMotorModels(
                        requireActivity(),
                        FilterCallback(this, 1),
                    )
                } else {
                    Toast.makeText(requireActivity(), R.string.alert_no_internet, Toast.LENGTH_LONG).show()
                }
            }


            binding.btnSearch.setOnClickListener(CategoryClickListener(this,2))

            binding.tvReset.setOnClickListener(CategoryClickListener(this,0))

            binding.logoView.setOnClickListener(CategoryClickListener(this,1))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Fills the given dialog's data from a response and shows the list; being in the
         * companion, it can reach the dialog's private fields.
         */
        fun applyResponse(cache: ThirdLevelFilterDialog, jsonObject: JSONObject) {
            if (cache.listType.equals(cache.subSubSubKey, ignoreCase = true)) {
                cache.categories!!.clear()
                cache.categories!!.addAll(CategoryJsonParser.parseCategories(jsonObject))
                // The first parsed category's name is replaced by filterHint.
                if (cache.categories!!.size > 0) {
                    val category = cache.categories!![0]
                    category.catName = cache.filterHint
                    cache.categories!![0] = category
                }
                // index of the matching category, or -1 when none matches
                val index = cache.categories!!.indexOfFirst { it.catId == cache.categoryId }
                cache.selectedIndex = index
                // A response without the category leaves index at -1, so nothing is added.
                // subCategories is appended to, not replaced.
                if (index >= 0) cache.subCategories.addAll(cache.categories!![cache.selectedIndex].subCategoryList)
                cache.populateList()
            } else if (cache.listType.equals(cache.subModelKey, ignoreCase = true)) {
                try {
                    val results = jsonObject.getJSONArray("categories")
                    cache.selectedIndex = 0
                    // In this path subCategories is replaced, read from the categories array of
                    // the response.
                    cache.subCategories = CategoryJsonParser.parseSubCategories(results)

                    cache.populateList()
                } catch (e: JSONException) {
                    // A malformed response surfaces as a RuntimeException; FilterCallback in mode
                    // 1 catches it and shows a toast.
                    throw RuntimeException(e)
                }
            }

            // Reached after either branch, and also for any other listType, so the loading bar is
            // hidden and the list is shown in every case.
            cache.binding.loadingBar.visibility = View.GONE
            cache.binding.listContainer.visibility = View.VISIBLE
            cache.binding.hintText.visibility = View.VISIBLE
        }
    }
}
