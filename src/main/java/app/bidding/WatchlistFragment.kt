/*
 * Shows the user's watchlist in a vertical list with loading, empty and list states, and posts to
 * "/bidding/get-watch-list-data" as soon as the view is created. WatchlistResponseHandler fills
 * items and the adapter and chooses the state. WatchlistResultCallback handles what returns from
 * the lot-detail screen and from the removal confirmation dialog. showConfirmationDialog stores
 * the lot id and position in fields before it launches the dialog, because the callback reads them
 * back from this fragment when the dialog closes.
 */
package app.bidding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.binding.model.WatchlistProductResponse
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.utils.ApiClient

import app.auction.list.WatchlistAdapter
import app.components.ComponentHolder
import app.dispatch.ClickDispatcher

import org.json.JSONObject

class WatchlistFragment : BaseFragment() {
    /**
     * Replaced as a whole by the response handler when a non-empty list arrives. The result
     * callback edits entries in place by position.
     */
    var items: ArrayList<WatchlistProductResponse.WatchlistProduct> = ArrayList()
    lateinit var binding: ComponentHolder

    /**
     * Stays null until the response handler builds an adapter from a non-empty list.
     */
    var adapter: WatchlistAdapter? = null
    /**
     * Set by showConfirmationDialog and read by WatchlistResultCallback after a confirmed removal
     * to build the request path.
     */
    var lotId: String = ""
    /**
     * Starts at -1 and is set together with lotId.
     */
    var lotPosition: Int = -1

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment reaches STARTED. UPDATE_ACTION (0) sends results to the callback's
     * lot-detail branch.
     */
    val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WatchlistResultCallback(this, UPDATE_ACTION)
    )

    /**
     * Mode 1 sends results to the callback's other branch, which issues the removal request on
     * RESULT_OK.
     */
    val removeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WatchlistResultCallback(this, 1)
    )

    /**
     * Saves the chosen lot in fields, then opens the confirmation dialog. Its result reaches
     * WatchlistResultCallback in removal mode, which reads those fields.
     */
    fun showConfirmationDialog(lotPosition: Int, lotId: String) {

        this.lotId = lotId;
        this.lotPosition = lotPosition;
        val dialogIntent: Intent = Intent(requireActivity(), ConfirmationDialog::class.java)
        dialogIntent.putExtra("title_dialog", getString(R.string.confirm))
        // A lotId of "0" selects the advert removal message; any other id selects the lot message.
        dialogIntent.putExtra(
            "msg_dialog",
            getString(if (lotId == "0") R.string.advert_remove_from_watchlist else R.string.lot_will_be_removed_from_watchlist)
        )
        dialogIntent.putExtra("BUTTON_TEXT", getString(R.string.delete))
        removeLauncher.launch(dialogIntent)
    }

    /**
     * Hides all four views first, so at most one state shows; a view that is none of the four
     * leaves everything hidden. The list state also reveals binding.second, which stays hidden in
     * the empty and loading states.
     */
    fun showStateView(viewToShow: View) {
        (binding.fifth as RecyclerView).visibility = View.GONE
        (binding.third as LinearLayout).visibility = View.GONE
        (binding.second as LinearLayout).visibility = View.GONE
        (binding.fourth as ProgressBar).visibility = View.GONE
        // Compared by identity, since callers pass the binding's own view instances.
        if (viewToShow === binding.fifth) {
            (binding.fifth as RecyclerView).visibility = View.VISIBLE
            (binding.second as LinearLayout).visibility = View.VISIBLE
        } else if (viewToShow === binding.third) {
            (binding.third as LinearLayout).visibility = View.VISIBLE
        } else if (viewToShow === binding.fourth) {
            (binding.fourth as ProgressBar).visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(
            R.layout.fragment_watchlist, container, false
        )
        val layout = root as RelativeLayout
        // missingId is advanced before each lookup, so the exception names the first view not
        // found. The last lookup, for the text view, is only checked for presence and not kept.
        var missingId = 2131428750
        val layout1 = ViewBindings.findChildViewById<LinearLayout>(root, 2131428750)
        if (layout1 != null) {
            missingId = 2131428758
            val layout2 = ViewBindings.findChildViewById<LinearLayout>(root, 2131428758)
            if (layout2 != null) {
                missingId = 2131429303
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, 2131429303)
                if (progressBar != null) {
                    missingId = 2131429361
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131429361)
                    if (recyclerView != null) {
                        missingId = 2131429933
                        if (ViewBindings.findChildViewById<CustomTextView>(root, 2131429933) != null) {
                            // setHasFixedSize tells RecyclerView that item changes do not alter
                            // its own size, so adapter updates skip a full relayout.
                            binding = ComponentHolder(layout, layout1, layout2, progressBar, recyclerView, 9)
                            (binding.fifth as RecyclerView).setHasFixedSize(true)

                            // Night mode uses the tab_selected drawable; otherwise the light
                            // variant is used.
                            val isNightMode = LocaleHelper.isNightMode(requireActivity())
                            val selectedTabResource =
                                if (isNightMode) R.drawable.tab_selected else R.drawable.tab_selected_light

                            (binding.second as LinearLayout).background = ContextCompat.getDrawable(
                                requireActivity(), selectedTabResource
                            )

                            // Vertical list, not reversed.
                            var mLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                            (binding.fifth as RecyclerView).setLayoutManager(mLayoutManager)

                            (binding.second as LinearLayout).setOnClickListener(ClickDispatcher(this, 1));
                            // The loading state stays until the response handler switches to the
                            // list or empty state.
                            showStateView(binding.fourth as ProgressBar)

                            // Sends an empty JSON body. The reply arrives asynchronously in
                            // WatchlistResponseHandler, which updates this fragment's items,
                            // adapter and state.
                            ApiClient.postJsonWithRefresh(
                                requireActivity(),
                                "/bidding/get-watch-list-data",
                                JSONObject(),
                                WatchlistResponseHandler(this),
                            )



                            return binding.root as RelativeLayout
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; getResourceName turns the id into its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dropping the adapter stops its refresh timer and unregisters its bid receivers.
        (binding.fifth as RecyclerView).adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * 0 matches the lot-detail branch in WatchlistResultCallback; the removal launcher passes
         * 1.
         */
        const val UPDATE_ACTION: Int = 0
    }
}
