/*
 * Bottom-sheet dialog fragment that shows the subcategories of one category and hands the user's
 * pick back through a bundle callback. onViewCreated reads the filter arguments and attaches click
 * listeners by mode number. When the network is connected, it also starts SubCategoryLoader with a
 * SubCategoryListener, which fills subCategories and builds the adapter. returnSelection sends the
 * chosen ids and names, together with the filter fields, as an Intent inside a Bundle, then
 * dismisses. updateToggleIcon keeps the select-all icon in step with the toggleLayout tag (1 all,
 * 0 not), which the click handlers read.
 */
package app.filter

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
import app.binding.HeaderBinding
import app.binding2.FilterSheetBinding
import app.ui.adapters.SubCategoryFilterAdapter
import app.drawable.RoundedDrawable
import com.beldetro.pro.uikit.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.ralvodex.R
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.utils.AppUtility

class SubCategoryDialog : MotorDataSheet() {

    var adapter: SubCategoryFilterAdapter? = null

    /**
     * Attached to the sheet behavior in onCreateDialog.
     */
    val bottomSheetCallback = SubCategorySheetStateCallback(this)

    lateinit var binding: FilterSheetBinding
    var subCategories: ArrayList<Category>? = null
    /**
     * Used as the fallback when the arguments carry no category_id.
     */
    var categoryId = 3
    var filterError = ""
    var filterId = ""
    var filterName = ""
    var filterIdValue = ""
    /**
     * "1" turns on multiple choice: the search and reset buttons and the select-all toggle.
     */
    var multipleFilter = "0"
    var filterHint = ""


    /**
     * Finds the category whose catId equals categoryId, overwrites its name with filterHint and
     * returns its index. The index counts every visited item, so with no match it ends at size -
     * 1, the last category. It stays -1 only for an empty list, and the method throws if
     * subCategories is null.
     */
    fun updateCategoryName(categoryId:Int):Int{
        var index = -1
        for (category in subCategories!!){
            index++
            if(category.catId == categoryId){
                category.catName = filterHint
                subCategories!![index] = category
                break
            }
        }
        return index
    }

    /**
     * Sends the chosen id and name together with the filter fields read in onViewCreated. The
     * Intent is stored under "key_intent". With no resultCallback set, nothing is delivered, but
     * the dialog still dismisses.
     */
    fun returnSelection(id: String, name: String) {
        val intent = Intent()
            .putExtra("choosed_property_subcategory_id", id)
            .putExtra("choosed_property_subcategory_name", name)
            .putExtra("filter_error", filterError)
            .putExtra("filter_id", filterId)
            .putExtra("filter_name", filterName)

        val data = Bundle()
        data.putParcelable("key_intent", intent)
        resultCallback?.onBundle(data)
        dismiss()
    }

    var resultCallback: OptionsBundleListener? = null

    var bottomSheet: BottomSheetDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.MyTransparentBottomSheetDialogTheme)
        // The show listener is SheetShowListener in mode 6. The sheet fits its contents and
        // expands to 100 pixels from the top.
        dialog.setOnShowListener(SheetShowListener(this, 6))
        dialog.behavior.isFitToContents = true
        dialog.behavior.expandedOffset = 100
        dialog.behavior.addBottomSheetCallback(bottomSheetCallback)
        // Edge-to-edge is applied only on API 34 (UPSIDE_DOWN_CAKE) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val window = dialog.window
            if (window != null) {
                EdgeToEdgeUtils.applyEdgeToEdge(window, true)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = FilterSheetBinding.inflate(inflater, container,)
        val displayMetrics = requireActivity().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // The list area is fixed at 90% of the screen height, for example 2160 pixels on a
        // 2400-pixel screen.
        val desiredHeight = (screenHeight * 0.9).toInt()
        binding.filterLayout.layoutParams=RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, desiredHeight)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(dialog!=null && dialog!!.window!=null)
        dialog!!.window!!.setBackgroundDrawable(RoundedDrawable())
        // This cast relies on onCreateDialog having built a BottomSheetDialog.
        bottomSheet = dialog as BottomSheetDialog
        if (arguments != null) {
            arguments?.getBoolean("isAddAdvertise", false)
            // These string arguments are force-unwrapped, so a missing filter_error, filter_id,
            // filter_name or filter_id_value throws. category_id falls back to the current value.
            categoryId = arguments?.getInt("category_id", categoryId)!!
            filterError = arguments?.getString("filter_error")!!
            filterId = arguments?.getString("filter_id")!!
            filterName = arguments?.getString("filter_name")!!
            filterIdValue = arguments?.getString("filter_id_value")!!
            // filter_hint and filter_multiple are optional and keep their defaults, "" and "0",
            // when absent.
            if (arguments!!.containsKey("filter_hint")) {
                filterHint = arguments!!.getString("filter_hint")!!
            }
            if (arguments!!.containsKey("filter_multiple")) {
                multipleFilter = arguments!!.getString("filter_multiple")!!
            }
            binding.titleText.text = filterName
            // Starts as an empty list so that SubCategoryListener can clear it before replacing it
            // with the parsed list.
            subCategories = ArrayList()
            // Search and reset are shown only for multiple choice.
            binding.btnSearch.visibility = if(multipleFilter=="1")View.VISIBLE else View.GONE
            binding.tvReset.visibility = if(multipleFilter=="1")View.VISIBLE else View.GONE
            binding.imageView.visibility = View.GONE
            val dividerColor = ContextCompat.getColor(requireActivity(), R.color.lightGray3)
            binding.inputField.setTextColor(dividerColor)
            // Listener modes: 3 on the image, 6 for the text watcher, 4 on search, 0 on reset and
            // 1 on the logo.
            binding.imageView.setOnClickListener(
                SubCategoryClickListener(this,3))
            binding.inputField.addTextWatcher(MultiTextWatcher(this,6))
            binding.btnSearch.setOnClickListener(SubCategoryClickListener(this,4))
            // The progress bar is shown and the list hidden until SubCategoryListener swaps them
            // back. With no network, only a toast appears and nothing is loaded.
            if(AppUtility.isNetworkConnected()) {
                binding.loadingBar.visibility = View.VISIBLE
                binding.listContainer.visibility = View.GONE

                SubCategoryLoader.loadSubCategories(requireActivity(),categoryId.toString(),SubCategoryListener(this))
            }else Toast.makeText(requireContext(), R.string.mobile_data_unavailable,Toast.LENGTH_LONG).show()
            binding.tvReset.setOnClickListener(
                SubCategoryClickListener(this,SubCategoryDialog.MODE_DEFAULT))
            binding.logoView.setOnClickListener(
                SubCategoryClickListener(this,1))
        }
    }

    /**
     * Picks the up arrow and tag 1 when all are selected, or the down arrow and tag 0 otherwise,
     * and chooses the light or dark image by night mode. It does nothing while the fragment is not
     * added. Any exception, such as one from a null toggle view, is swallowed.
     */
    fun updateToggleIcon(isSelectAll: Boolean) {
        try {
            if(isAdded) {
                val isDark = LocaleHelper.isNightMode(requireActivity())
                if (isSelectAll) { //  All selected
                    val darkImageRes = R.drawable.mr_arrow_up
                    val lightImageRes = R.drawable.mr_arrow_up_mr
                    (binding.itemBinding as HeaderBinding).toggleIcon!!.setImageResource(
                        if (!isDark) lightImageRes else darkImageRes
                    )
                    (binding.itemBinding as HeaderBinding).toggleLayout!!.tag = 1
                } else  //  Not all selected
                {
                    val darkImageRes = R.drawable.mr_arrow_down
                    val lightImageRes = R.drawable.mr_arrow_down_mr
                    (binding.itemBinding as HeaderBinding).toggleIcon!!.setImageResource(
                        if (!isDark) lightImageRes else darkImageRes
                    )
                    (binding.itemBinding as HeaderBinding).toggleLayout!!.tag = 0
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }
}
