/*
 * Shows a filter chooser as a bottom sheet that fills 90% of the screen, lists options through a
 * FilterAdapter and hands the chosen id and name back to a listener. onCreateDialog builds the
 * sheet and attaches FilterDialogSheetCallback, and onCreateView sizes the layout. onViewCreated
 * then reads the fragment arguments, restores stored items and wires the search field and the
 * buttons. In multiple-choice mode a select-all toggle is shown, and its state lives in the view
 * tag that setToggleState writes. sendResult packs the choice together with the incoming filter
 * fields into a Bundle and dismisses the sheet.
 */
package app.filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.binding2.FilterSheetBinding
import app.dispatch.TaskAdapter
import app.drawable.RoundedDrawable
import app.ui.adapters.FilterAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.EdgeToEdgeUtils
import com.google.gson.Gson
import com.ralvodex.client.R
import com.ralvodex.models.FilterItem

class FilterDialog : MotorDataSheet() {
    lateinit var binding: FilterSheetBinding

    var filterError: String?=""
    var filterId: String?=null
    var filterName: String?=null
    var selectedValues: ArrayList<FilterItem>?= ArrayList()
    var bottomSheetDialog: BottomSheetDialog?=null
    var adapter: FilterAdapter?=null
    /**
     * Holds the id value passed in as filter_id_value; a value containing -1 opens the sheet with
     * select-all on.
     */
    var filterIdValue: String?=""
    /**
     * A value of "1" turns on multiple choice, which shows the search button, the reset link and
     * the select-all toggle; any other value hides them.
     */
    var multipleFlag: String?="0"
    var filterHint: String?=""
    /**
     * Receives the Bundle built by sendResult; when this is null the result is dropped, but the
     * sheet still closes.
     */
    var resultListener: StateBundleListener? = null
    val sheetCallback = FilterDialogSheetCallback(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.CustomBottomSheetDialogTheme
        )
        val listener = SheetShowListener(
            this,
            2
        )
        bottomSheetDialog.setOnShowListener(listener)
        bottomSheetDialog.behavior.isFitToContents = true
        // Keeps the expanded sheet 100 px below the top edge of the window.
        bottomSheetDialog.behavior.expandedOffset = 100
        bottomSheetDialog.behavior.addBottomSheetCallback(
            sheetCallback
        )
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            val window: Window? = bottomSheetDialog.window
            if (window != null) {
                EdgeToEdgeUtils.applyEdgeToEdge(window, true)
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterSheetBinding.inflate(inflater, container, false)


        val displayMetrics = requireActivity().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // Matches the 90% cap that FilterDialogSheetCallback sets on expansion; for example, 2400
        // px gives 2160 px.
        val desiredHeight = (screenHeight * 0.9).toInt() // 90% of screen height

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, // Width: match parent
            desiredHeight // Height: 90% of screen height
        )


        binding.filterLayout.layoutParams = params

        return binding.root
    }
    @SuppressLint("SuspiciousIndentation", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(RoundedDrawable())
        }

        // Stored for FilterDialogSheetCallback, which reads it to resize the sheet; the cast holds
        // because onCreateDialog returns a BottomSheetDialog.
        bottomSheetDialog = dialog as BottomSheetDialog

        val bundle = this.arguments
        // Without arguments nothing below runs, so the title, the list and the buttons stay unset.
        if (bundle != null) {
            bundle.getBoolean("isAddAdvertise", false)
            // The filter_error and filter_id_value keys must be present, since the !! throws on a
            // missing string.
            filterError = bundle.getString("filter_error")!!
            filterId = bundle.getString("filter_id")
            filterName = bundle.getString("filter_name")
            filterIdValue = bundle.getString("filter_id_value")!!
            if(bundle.containsKey("filter_hint"))
                filterHint = bundle.getString("filter_hint")!!
            if(bundle.containsKey("filter_multiple"))
                multipleFlag = bundle.getString("filter_multiple")!!
            binding.titleText.text = filterName
            selectedValues =  ArrayList()
            binding.imageView.visibility = View.GONE
            val titleColor = ContextCompat.getColor(
                requireContext(),
                com.ralvodex.client.R.color.blue_mzad
            )
           binding.inputField.setTextColor(titleColor)


            binding.imageView.setOnClickListener{
                binding.inputField.setText("")
                binding.imageView.visibility=View.GONE
            }


            binding.inputField.addTextWatcher(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // The clear icon is shown only while the field holds text.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if(s.toString() != ""){
                            binding.imageView.visibility = View.VISIBLE
                        }else
                            binding.imageView.visibility = View.GONE


                    }
                },
            )



            // When custom_values was never stored, the default "null" makes Gson return null, and
            // the adapter below then gets an empty list.
            val mailslotList = SharedPreferencesHelper.getInstance()
                .getString(
                    "custom_values",
                    "null"
                )
            selectedValues = Gson().fromJson(
                mailslotList,
                FilterItemListToken().type
            )

            binding.btnSearch.visibility =
                if(multipleFlag == "1") View.VISIBLE else View.GONE


            binding.tvReset.visibility =
                if(multipleFlag == "1") View.VISIBLE else View.GONE

            if(multipleFlag == "1"){
                binding.itemBinding.toggleLayout.visibility = View.VISIBLE
                // The tag holds the select-all state that setToggleState writes: 0 for off and 1
                // for on.
                binding.itemBinding.toggleLayout.tag = 0
                setToggleState(false)
                binding.itemBinding.toggleLayout.setOnClickListener(FilterChooserClickListener(this, 3))
            }
            else{
                binding.itemBinding.toggleLayout.visibility = View.GONE
            }

            // This runs after the multiple-choice block, so a -1 value marks select-all even when
            // the toggle is hidden.
            if(filterIdValue?.contains("-1") == true)
                setToggleState(true)



            // filterIdValue and multipleFlag are non-null here because they start non-null and are
            // only reassigned from strings checked with !!.
            adapter =  FilterAdapter(requireActivity(),filterIdValue!!,selectedValues ?: ArrayList(),multipleFlag!!,TaskAdapter(
                this,
                6
            ))
            binding.hintText.adapter = adapter
            // The buttons share FilterChooserClickListener and are told apart by their action
            // codes 0, 1 and 2; the toggle uses 3.
            binding.tvReset.setOnClickListener( FilterChooserClickListener(this, 0))
            binding.logoView.setOnClickListener( FilterChooserClickListener(this, 1))
            binding.btnSearch.setOnClickListener( FilterChooserClickListener(this, 2))

        }

    }







    /**
     * Picks the toggle icon for the current day or night theme and records the state in the tag: 1
     * for select-all and 0 otherwise.
     */
    fun setToggleState(isSelectAll: Boolean) {
        try {
            // requireActivity throws once the fragment is detached, so a late call returns early.
            if (!isAdded) return
            val nightMode = LocaleHelper.isNightMode(requireActivity())
            // Default values
            val defIconRes: Int = if(!nightMode)R.drawable.ic_unselect else R.drawable.ic_unselect_dark
            val selectedIconRes: Int = if(!nightMode)R.drawable.ic_select else R.drawable.ic_select_dark
            if(isSelectAll){
                binding.itemBinding.toggleIcon.setImageResource(selectedIconRes)
                binding.itemBinding.toggleLayout.tag = 1
            }else{
                binding.itemBinding.toggleIcon.setImageResource(defIconRes)
                binding.itemBinding.toggleLayout.tag = 0
            }
        }catch (e:Exception){

        }

    }
    /**
     * Puts the chosen id and name, together with the filter_error, filter_id and filter_name read
     * from the arguments, into an Intent. It stores the Intent under key_intent and closes the
     * sheet whether or not a listener is set.
     */
    fun sendResult(choosedFurnishedId: String?,choosedFurnishedName: String?){
        val intent = Intent()
        val bundle = Bundle()
        intent.putExtra("choosed_furnished_id", choosedFurnishedId)
        intent.putExtra("choosed_furnished_name", choosedFurnishedName)
        intent.putExtra("filter_error", filterError)
        intent.putExtra("filter_id", filterId)
        intent.putExtra("filter_name", filterName)
        bundle.putParcelable("key_intent", intent)
        if (resultListener != null)
            resultListener!!.onBundle(bundle)
        dismiss()
    }
}
