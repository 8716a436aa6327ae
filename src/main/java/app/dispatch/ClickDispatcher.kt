/*
 * Routes the click handlers of many unrelated screens through one listener class. Each instance
 * pairs a target object with an integer action code, and onClick casts the target to the type that
 * code expects, then runs that branch against it. Codes 0 to 28 each have their own branch, and
 * any other value falls through to the filter-list adapter branch. A target that does not match
 * its code's expected type throws ClassCastException at the cast. Several codes do nothing but
 * forward the target and the clicked view to a static helper on the target's class.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.auth.IntercomLauncher
import app.bidding.WatchlistFragment
import app.category.CategoryInfo
import app.actions.ClickAction
import app.ui.adapters.FilterListAdapter
import app.ui.adapters.HomeCategoryAdapter
import app.ui.adapters.ListItemViewHolder
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_components.messages.extensions.Reactions.BeldeTroReactionInfoActivity
import com.beldetro.pro.uikit.ui_components.messages.media_view.MzadBeldeTroMediaViewActivity
import com.beldetro.pro.uikit.ui_components.messages.message_information.BeldeTroMessageInfoScreenActivity
import com.beldetro.pro.uikit.ui_components.shared.BeldeTroSnackBar
import com.beldetro.pro.uikit.ui_components.userprofile.BeldeTroUserProfile
import com.eltavik.ecomm.CustomLannotixActivity
import com.eltavik.ecomm.model.FullCategoryBanner
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.filters.MapChooser
import com.ralvodex.filters.ModelChooser
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import com.ralvodex.mzadyemen.activities.EditFilterActivity
import com.ralvodex.mzadyemen.activities.ImagePanaromaActivity
import com.ralvodex.mzadyemen.activities.OnBoardingActivity
import com.ralvodex.mzadyemen.activities.SearchActivity
import com.ralvodex.mzadyemen.activities.SplashScreenActivity
import com.ralvodex.mzadyemen.activities.WebviewMatterportActivity
import com.ralvodex.mzadyemen.dialogs.ChoosePackageSuccessDialog
import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment
import com.ralvodex.mzadyemen.fragments.AdFilterFragment
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment
import com.ralvodex.mzadyemen.fragments.TutorialFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.ralvodex.utils.AppUtility
import com.lannotix.fortpaymentsdk.presentation.credit.CreditCardPaymentActivity
import com.lannotix.fortpaymentsdk.utils.CommonServiceUtil
import com.sangcomz.fishbun.adapter.ui.picker.PickerAdapter
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import java.util.ArrayList
import java.util.Locale

/** Shared click listener; [action] selects which handler runs against [target]. */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val action: Int) : View.OnClickListener {

    /**
     * The clicked view is used only by codes 8, 10, the static-helper forwards and the default
     * branch; the other branches act on target alone.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as CancelableDialog).cancel()
            1 -> WatchlistFragment.UPDATE_ACTION.also { (target as WatchlistFragment).showConfirmationDialog(-1, "0") }
            // Forwards the target and the clicked view to a static helper on the target's class,
            // as codes 8, 12, 13, 24 and 25 do.
            2 -> CommonServiceUtil.a(target as Context, view)
            3 -> (target as IntercomLauncher).handleClick()
            // Clears the input field held statically on CategoryInfo and shows the hint again; the
            // keyboard is hidden only when hostActivity is non-null.
            4 -> (target as CategoryInfo).run { CategoryInfo.inputField.setText(""); hintView.setVisibility(View.VISIBLE); hostActivity?.let { AppUtility.hideKeyboard(it, CategoryInfo.inputField) } }
            // The action runs only while its state reports active, so clicks made while it is
            // inactive are ignored.
            5 -> (target as ClickAction).apply { if (state.isActive) perform() }
            6 -> (target as ChoosePackageSuccessDialog).run { setResult(Activity.RESULT_OK, Intent()); finish() }
            7 -> (target as BeldeTroReactionInfoActivity).onBackPressed()
            8 -> BeldeTroSnackBar.a(target as Snackbar, view)
            9 -> (target as FullBannerPagerActivity).run {
                try {
                    // A skip happens only when banners are loaded and the current banner is
                    // skipable. It cancels the timer and resets progress, then either shows the
                    // next banner or finishes on the last one. With 3 banners, index 1 moves to 2
                    // and index 2 finishes. Any exception, including a null banners list hitting
                    // the !! checks, is caught and printed.
                    if (banners!!.size > 0 && banners!![currentIndex].isSkipable) {
                        timer?.cancel()
                        updateProgress(0);
                        // The prefix increment stores the new index in currentIndex before
                        // showBanner reads it, so later skips continue from there.
                        if (currentIndex != banners!!.size - 1) showBanner(banners!![++currentIndex]) else finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The nav controller is found from the clicked view, so the view must sit inside a
            // navigation host.
            10 -> Navigation.findNavController(view).navigate(target as NavDirections)
            11 -> (target as MzadBeldeTroMediaViewActivity).finish()
            12 -> BeldeTroMessageInfoScreenActivity.x(target as BeldeTroMessageInfoScreenActivity, view)
            13 -> BeldeTroUserProfile.c(target as BeldeTroUserProfile, view)
            // The header toggle is private to MaterialDatePicker, which sets it on its own button.
            14 -> target as MaterialDatePicker<*>
            // MapChooser serves as both the Intent context and the owner of the launcher that
            // receives the chosen location.
            15 -> (target as MapChooser).mapPickerLauncher.launch(Intent(target, AddressCustomMapSearchActivity::class.java))
            16 -> {
                // Builds comma-terminated lists of the ids and names of selected categories, in
                // the order of filteredCategories.
                var ids = StringBuilder()
                var names = StringBuilder()
                for (i in 0 until (target as ModelChooser).filteredCategories.size) {
                    val category = target.filteredCategories[i] as Category
                    if (target.adapter.selectedIds.get(category.catId)) {
                        ids.append(category.catId.toString() + ",")
                        names.append(category.catName + ",")
                    }
                }
                // An empty id list means nothing was selected, so a toast asks for a choice and
                // nothing is returned.
                if (ids.toString().isEmpty()) Toast.makeText(target, "" + target.getString(R.string.select_one), Toast.LENGTH_SHORT).show()
                else {
                    // The substring strips the trailing comma: selected ids 4 and 9 build "4,9,"
                    // and return "4,9".
                    target.selectedValues = ids.substring(0, ids.length - 1)
                    target.returnSelection(ids.substring(0, ids.length - 1), names.substring(0, names.length - 1))
                }
            }

            17 -> (target as AddAdvertiseStep1Fragment).run { titleEdit.setText(""); helpImage.visibility = View.GONE }
            18 -> (target as AdFilterFragment).run {
                // In add mode, each visible field first drops its old error, then re-adds one if
                // its text is empty, so errorMessages reflects the current inputs only.
                if (isAddMode) {
                    var error = ""
                    for (i in 0 until visibleFilters.size) {
                        val item = visibleFilters[i] as CustomCardEditText
                        errorMessages.remove(item.getTag().toString())
                        if (item.getText().toString().length == 0) addErrorMessage(item.getTag().toString())
                    }
                    for (i in 0 until errorMessages.size)
                        // Joins messages with newlines and adds no separator before the first or
                        // before an empty message: ["A", "B"] becomes "A\nB".
                        error += (if (errorMessages[i].length == 0) "" else if (i == 0) "" else "\n") + errorMessages[i]
                    if (!TextUtils.isEmpty(error)) {
                        // Any error shows a toast and leaves the run block, so no result is
                        // delivered.
                        SharedData.showToastMessageError(activity, error); return@run
                    }
                }
                if (isAddMode) {
                    val intent = Intent()
                    intent.putExtra("filter_of_category_choosed_done", true)
                    intent.putExtra("filte_json", filterJson.toString())
                    intent.putExtra("filte_json_name", "")
                    intent.putParcelableArrayListExtra("propertyList", properties)
                    // The hosting activity decides where the result goes.
                    // AddEditAdvertiseActivityNew receives the intent directly; any other host is
                    // cast to EditFilterActivity and finishes with it as its result.
                    val host = activity
                    if (host is AddEditAdvertiseActivityNew) {
                        host.applyFilterResult(intent)
                    } else {
                        host as EditFilterActivity
                        // Falls back to "{}" when the extra is missing.
                        host.filterJson = intent.getStringExtra("filte_json") ?: "{}"
                        if (intent.hasExtra("propertyList")) {
                            // From API 33 the typed IntentCompat read is used; older versions use
                            // the deprecated untyped read. Both yield an empty list when the extra
                            // is absent.
                            host.propertyList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                androidx.core.content.IntentCompat.getParcelableArrayListExtra(intent, "propertyList", android.os.Parcelable::class.java) ?: ArrayList() else {
                                @Suppress("DEPRECATION")
                                intent.getParcelableArrayListExtra<android.os.Parcelable?>("propertyList") ?: ArrayList()
                            }
                        }
                        // A new result intent is built from the host's own fields, so it carries
                        // the values just copied into them.
                        val resultIntent = Intent()
                        resultIntent.putExtra("filter_of_category_choosed_done", true)
                        resultIntent.putExtra("filte_json", host.filterJson)
                        resultIntent.putExtra("filte_json_name", "")
                        resultIntent.putParcelableArrayListExtra("propertyList", host.propertyList)
                        host.setResult(Activity.RESULT_OK, resultIntent)
                        host.finish()
                    }
                } else {
                    var error = ""
                    // Outside add mode, the non-empty filterError of each property is joined with
                    // newlines, and the result reaches AddEditAdvertiseActivityNew only when the
                    // joined text is empty.
                    for (i in properties.indices) {
                        if (properties[i].filterError.length > 0) error += (if (error.length == 0) "" else "\n") + properties[i].filterError
                    }
                    SharedData.showToastMessageError(activity, error)
                    if (error.length == 0) {
                        val intent = Intent()
                        intent.putExtra("filte_json", filterJson.toString())
                        intent.putParcelableArrayListExtra("propertyList", properties)
                        (activity as AddEditAdvertiseActivityNew).applyFilterResult(intent)
                    }
                }
            }

            19 -> (target as ShopCustomAutoCompleteTextView).getText().clear()
            // The stored query is reset before reload runs, and the keyboard is hidden last.
            20 -> (target as UserFavoritesFragment).run { searchQuery = ""; search_ed_text.setText(""); reload(); AppUtility.hideKeyboard(requireActivity(), search_ed_text) }
            21 -> (target as AttachmentPreviewFragment).run {
                // A URL containing the literal substring checked here opens the web-view activity;
                // every other URL opens the panorama viewer, with the URL passed under
                // PRODUCT_OBJECT.
                val intent = if (attachmentUrl.contains("matterport")) Intent(activity, WebviewMatterportActivity::class.java) else Intent(activity, ImagePanaromaActivity::class.java)
                intent.putExtra("PRODUCT_OBJECT", attachmentUrl)
                activity.startActivity(intent)
            }

            22 -> {
                val activity = (target as TutorialFragment).activity as OnBoardingActivity?
                // Right-to-left locale: "next" moves the pager backwards
                if (Locale.getDefault().language == "ar") {
                    // The first page ends onboarding in this direction.
                    if (activity!!.viewPager.currentItem > 0) activity.viewPager.setCurrentItem(activity.viewPager.currentItem - 1)
                    else activity.finishOnboarding()
                } else {
                    // With 4 tutorial items, item 1 moves to item 2 and item 3, the last, ends
                    // onboarding.
                    if (activity!!.viewPager.currentItem < activity.tutorialItems.size - 1) activity.viewPager.setCurrentItem(activity.viewPager.currentItem + 1)
                    else activity.finishOnboarding()
                }
            }

            23 -> {
                // Returns early when the activity is null or already finishing, so no logout or
                // relaunch starts from a closing screen.
                val activity = target as Activity?
                if (activity == null || activity!!.isFinishing()) return
                // Logs out and dismisses the shared loading dialog before the relaunch. The
                // CLEAR_TASK and NEW_TASK flags start the splash screen in a fresh task with no
                // old screens behind it.
                UserHelper.logoutUser()
                AppUtility.loadingDialog.dismiss()
                val intent = Intent(activity, SplashScreenActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
            }

            24 -> CreditCardPaymentActivity.x(target as CreditCardPaymentActivity, view)
            25 -> PickerAdapter.a(target as PickerAdapter, view)
            26 -> (target as CustomLannotixActivity).onBackPressed()
            // The retry is private to IntercomCarouselActivity, which sets it on its own button.
            27 -> target as IntercomCarouselActivity
            // Opens search through the adapter's launcher rather than startActivity, so the
            // launcher can receive the result.
            28 -> (target as HomeCategoryAdapter).run { launcher.launch(Intent(activity, SearchActivity::class.java)) }
            else -> (target as FilterListAdapter).run {
                // Every unlisted code, including negative ones, lands here. The clicked view's tag
                // must be a ListItemViewHolder, and its icon's tag holds the item id. When
                // showImages is not "1", the id and title go to cityListener as a single choice.
                // When it is "1", icon visibility tracks selection: a visible icon means selected,
                // and a click flips both selectedIds and the icon.
                val viewHolder = view.tag as ListItemViewHolder
                if (!showImages.equals("1")) cityListener!!.selectSingleValue(viewHolder.iconView.tag as Int?, viewHolder.titleView.text.toString())
                else {
                    val isSelected = viewHolder.iconView.getVisibility() == View.VISIBLE
                    selectedIds.put(viewHolder.iconView.tag as Int, !isSelected)
                    viewHolder.iconView.setVisibility(if (!isSelected) View.VISIBLE else View.GONE)
                }
            }
        }
    }
}
