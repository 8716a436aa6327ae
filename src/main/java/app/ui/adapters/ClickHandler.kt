/*
 * Routes a view click to one of many actions chosen by the integer kind, casting the shared target
 * to the type that kind expects. A mismatched target and kind pair fails with a ClassCastException
 * at the cast. Kinds 0 to 6 serve list holders and adapters, and kinds 7 to 14 close a screen or
 * dialog. Kind 15 checks and submits bank details, and any other kind uploads a deposit receipt.
 * The listener keeps no state beyond the two constructor values.
 */
package app.ui.adapters

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.analytics.EventTracker
import app.categories.CategoryPicker
import app.deposit.callbacks.BankDetailSubmitHandler
import app.runtime.DispatchTask
import com.ralvodex.binding.activity.BidCategoriesListActivity
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidHistoryActivity
import com.ralvodex.binding.activity.BidTermsOfUseActivity
import com.ralvodex.binding.activity.BidWatchlistActivity
import com.ralvodex.binding.activity.BidWebViewActivity
import com.ralvodex.binding.activity.ProductFAQListActivity
import com.ralvodex.binding.activity.WebviewQpayActivity
import com.ralvodex.binding.deposit.BankDetailActivity
import com.ralvodex.binding.deposit.ReceiptUploadActivity
import com.ralvodex.models.CategoryItem
import com.ralvodex.models.FilteredItem
import com.ralvodex.models.Product
import com.ralvodex.models.SearchObject
import com.ralvodex.models.SharedData
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.activities.CategoryProjectsActivity
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CustomInputTextLayout
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
  // Attachment holders always dispatch to the attachment branch, whatever kind is passed.
  constructor(target: AttachmentsAdapter, kind: Int) : this(target as Any, 2)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val holder = target as LinkHolder
        val adapter = holder.owner
        // showAll gates the click: the first click clears it, so later clicks do nothing until
        // something sets it back to true.
        if (adapter.showAll) {
          // Block repeated clicks until the delayed task re-enables the row.
          holder.rootLayout.isEnabled = false
          adapter.showAll = false
          // The no-argument Handler binds to the calling thread's Looper, here the UI thread
          // running onClick, and runs DispatchTask with code 10 after 1000 ms.
          Handler().postDelayed(DispatchTask(holder, 10), 1000L)
          val item = adapter.items[holder.absoluteAdapterPosition] as SortByFilterItem
          adapter.listener.activity.showSortCategoryDialog(view)
        }
      }

      1 -> {
        (target as FollowViewHolder).onClick(view)
      }

      2 -> {
        (target as AttachmentsAdapter).itemClickListener.invoke()
      }

      3 -> {
        val holder = target as ItemTextViewHolder
        val adapter = holder.parentAdapter
        val clickHandler = adapter.callback
        val position = holder.absoluteAdapterPosition
        val items = adapter.items
        // The category branch is taken when the item is a CategoryItem; any other item is treated
        // as a FilteredItem.
        val isCategory = items[position] is CategoryItem
        val picker = clickHandler.picker
        if (isCategory) {
          val category = items[position] as Category
          // The chosen category is stored as a tag on CategoryPicker's shared selectedView, so
          // other code reading that view sees the latest pick.
          CategoryPicker.selectedView.setTag(category)
          EventTracker.logCategorySelected(picker.activity, category.catId.toString(), category.catName)
          // A categoryType of "1" stays inside the picker. "2" opens CategoryProjectsActivity, and
          // any other value, for example "3", opens ProductListTabActivity with the same extras.
          // Matching ignores case but not spaces, so " 1" does not count as "1".
          if (!category.categoryType.equals("1", ignoreCase = true)) {
            val isProjectCategory = category.categoryType.equals("2", ignoreCase = true)
            // The !! throws if the picker is no longer attached to an activity.
            val activity = picker.activity!!
            val intent: Intent
            if (isProjectCategory) {
              intent = Intent(activity, CategoryProjectsActivity::class.java)
              intent.putExtra("category_id", category.catId)
            } else {
              intent = Intent(activity, ProductListTabActivity::class.java)
              intent.putExtra("category_id", category.catId)
            }
            // The advertise types are copied into an ArrayList, the concrete list type that an
            // Intent extra takes.
            intent.putExtra("category_type", ArrayList(category.categoryAdvertiseTypes))
            intent.putExtra("category_name", category.catName)
            intent.putExtra("countOfProducts", category.countOfProducts)
            intent.putExtra("product_filter_type", category.productFilterType)
            activity.startActivity(intent)
          } else {
            // The search text is cleared before reload(true), so the reloaded list belongs to the
            // new selected category alone.
            CategoryPicker.searchInput.setText("")
            picker.selectedCategory = category
            picker.reload(true)
          }
        } else {
          // A filtered result always opens the product list for its sub-category, with filter type
          // 0 and an empty search string.
          val item = items[position] as FilteredItem
          val intent = Intent(picker.activity, ProductListTabActivity::class.java)
          intent.putExtra("category_id", item.category.catId)
          intent.putParcelableArrayListExtra(
            "category_type",
            ArrayList(item.category.categoryAdvertiseTypes),
          )
          intent.putExtra("sub_category_id", item.subCategory.catId)
          intent.putExtra("sub_category_name", item.subCategory.catName)
          intent.putExtra("product_filter_type", 0)
          intent.putExtra("searchStr", "")
          picker.activity!!.startActivity(intent)
        }
      }

      4 -> {
        (target as CommentHolder).onClick(view)
      }

      5 -> {
        // Both the clicked item and the index passed on come from layoutPosition, together with
        // the adapter's current query.
        val holder = target as SearchResultHolder
        val adapter = holder.owner
        adapter.searchCallback.searchClicked(
          adapter.items[holder.layoutPosition] as SearchObject,
          holder.layoutPosition,
          adapter.query,
        )
      }

      6 -> {
        (target as CategoryPickerHolder).onClick(view)
      }

      7 -> {
        (target as BidCategoriesListActivity).onBackPressed()
      }

      8 -> {
        (target as AlertDialog).dismiss()
      }

      9 -> {
        (target as BidHistoryActivity).finish()
      }

      10 -> {
        (target as BidTermsOfUseActivity).finish()
      }

      11 -> {
        (target as BidWatchlistActivity).finish()
      }

      12 -> {
        (target as BidWebViewActivity).finish()
      }

      13 -> {
        (target as ProductFAQListActivity).onBackPressed()
      }

      14 -> {
        (target as WebviewQpayActivity).onBackPressed()
      }

      15 -> {
        // The five inputs are read in order: bank name, holder name, branch, account number and
        // SWIFT code. If any of them is empty, the click does nothing and shows no error.
        val activity = target as BankDetailActivity
        val bankName = (activity.binding.contentView as CustomInputTextLayout).text.toString()
        val holderName = (activity.binding.actionView as CustomInputTextLayout).text.toString()
        val branchName = (activity.binding.badgeView as CustomInputTextLayout).text.toString()
        val accountNumber = (activity.binding.footerView as CustomInputTextLayout).text.toString()
        val swiftCode = (activity.binding.loadingBar as CustomInputTextLayout).text.toString()
        if (bankName.length > 0 &&
          holderName.length > 0 &&
          branchName.length > 0 &&
          accountNumber.length > 0 &&
          swiftCode.length > 0
        ) {
          // The account number must be digits only. "12345" passes, while "12-34" fails and puts
          // an error message on the account field.
          if (accountNumber.length > 0 && !accountNumber.matches(Regex("^[0-9]*$"))) {
            val message = activity.getString(2132084155)
            (activity.binding.footerView as CustomInputTextLayout).setError(message)
          } else if (activity.isLoaded) {
            ApiRequests.saveBankDetails(
              activity,
              (activity.binding.contentView as CustomInputTextLayout).text.toString(),
              (activity.binding.actionView as CustomInputTextLayout).text.toString(),
              (activity.binding.badgeView as CustomInputTextLayout).text.toString(),
              (activity.binding.footerView as CustomInputTextLayout).text.toString(),
              (activity.binding.loadingBar as CustomInputTextLayout).text.toString(),
              "",
              ApiResponseHandler(activity, 12),
            )
          } else {
            val submitHandler =
              BankDetailSubmitHandler(activity, bankName, holderName, branchName, accountNumber, swiftCode)
            if (AppUtility.isNetworkConnected()) {
              // The OTP request sends an empty JSON object; only the handler carries the bank
              // values.
              ApiClient.postJson(activity, "/bidding/send-otp-bank-details", JSONObject(), submitHandler)
            } else {
              // When offline, only the toast is shown and nothing is sent.
              Toast.makeText(activity, R.string.no_connectivity, Toast.LENGTH_LONG).show()
            }
          }
        }
      }

      else -> {
        // Any kind outside 0 to 15 lands here. An empty receiptPath makes the click do nothing.
        val activity = target as ReceiptUploadActivity
        if (activity.receiptPath.length > 0) {
          val imagePath = activity.receiptPath
          val amount = activity.amount
          val accountId = activity.bankAccount.id.toString()
          val responseHandler = ApiResponseHandler(activity, 13)
          val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
          try {
            val file = File(imagePath)
            // The image part uses the file name and a MIME type from getMimeType.
            // toMediaTypeOrNull gives null for an unparsable type, and the body is then created
            // without a media type.
            builder.addFormDataPart(
              "image",
              file.name,
              RequestBody.create(ApiRequests.getMimeType(file.absolutePath).toMediaTypeOrNull(), file),
            )
            builder.addFormDataPart("amount", amount)
            builder.addFormDataPart("accountId", accountId)
            // Extra shared parameters are appended after amount and accountId.
            SharedData.addAdditionalParams(activity, builder)
          } catch (e: Exception) {
            // If building a part throws, the stack trace is printed and the request is still sent
            // with the parts added so far.
            e.printStackTrace()
          }
          ApiClient.postMultipart(activity, "/bidding/add-deposit-image", builder.build(), responseHandler)
        }
      }
    }
  }
}
