/*
 * Lists the products passed in the "DATA" argument and handles the actions on each ad: delete,
 * edit, renew or repost, and sharing its image. Delete and edit open activities through launchers
 * registered with AdvertiseResultCallback codes 1 and 0. Renew and repost go through ApiRequests
 * with response handlers that hold this fragment. Ads whose isMainVideo is "2" get a contact
 * confirmation instead of edit or delete. Sharing downloads the image on a background executor
 * behind a progress dialog that is created once and reused.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.ProductAdapter
import app.dispatch.ClickDispatcher

import com.beldetro.pro.uikit.UserHelper
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import com.huawei.location.c
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.activities.MultiModeTextWatcher
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility

import app.download.ImageDownloadTask

import java.util.concurrent.Executors

class CategoryFragment : BaseFragment() {
    var messageView: CustomTextView? = null
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var emptyLayout: LinearLayout? = null
    var rootView: View? = null
    /**
     * This is assigned only when the initial list is non-empty; reading it for an empty list
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProductAdapter
    var loaded: Boolean = false
    var products: ArrayList<Product> = ArrayList<Product>()
    /**
     * Filled once in onCreateView with the initial items, as a separate list from products.
     */
    val allProducts: ArrayList<Product> = ArrayList<Product>()
    var currentProduct: Product? = null

    /**
     * All three views are hidden first, then only the one passed in is shown. An argument that
     * matches none of them, such as null, leaves all three hidden. The !! calls throw if this runs
     * before onCreateView has bound the views.
     */
    fun showOnlyView(view: View?) {
        recyclerView!!.visibility = View.GONE
        emptyLayout!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE

        if (view == recyclerView) {
            recyclerView!!.visibility = View.VISIBLE
        } else if (view == emptyLayout) {
            emptyLayout!!.visibility = View.VISIBLE
        } else if (view == progressBar) {
            progressBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * Set only on the delete path, just before the confirmation dialog is launched.
     */
    var selectedProduct: Product? = null
    fun onDeleteAdvPressed(position: Int, product: Product, productName: String) {
        if (AppUtility.isNetworkConnected()) {
            // The comparison ignores case, and a null isMainVideo compares as false, so the normal
            // delete flow runs.
            if (product.isMainVideo?.equals("2", ignoreCase = true) == true) {
                showContactConfirmation()
            } else {
                selectedProduct = product
                val intent = Intent(mActivity, ConfirmationDialog::class.java)
                intent.putExtra("title_dialog", getString(R.string.delete_product))
                intent.putExtra("position", position)
                val star = product.isStarAd == "1" || product.isSilverAd == "1"
                // The list holds one message per condition, plus a closing message. For example,
                // isStarAd "1", isInAdLimitPkg 0 and isPendingFeatured "0" give silver_confirm_msg
                // and then delete_confirm_last_msg. An isPendingFeatured value such as "2" also
                // enters this branch but adds no featured line, so only the closing message may
                // appear.
                if (star || product.isInAdLimitPkg != 0 || product.isPendingFeatured != "0") {
                    val msgDialog = arrayListOf<String>()
                    if (product.isPendingFeatured == "1")
                        msgDialog.add(getString(R.string.featured_confirm_msg))

                    if (star) {
                        msgDialog.add(getString(R.string.silver_confirm_msg))
                    }
                    if (product.isInAdLimitPkg != 0) {
                        msgDialog.add(getString(R.string.inpackagelimit_confirm_msg, product.limitPkgName))
                    }
                    msgDialog.add(getString(R.string.delete_confirm_last_msg))
                    intent.putExtra("msg_dialog", "")
                    intent.putExtra("msg_dialog_1", msgDialog)
                    intent.putExtra("msg_gravity", Gravity.START)
                } else {
                    intent.putExtra(
                        "msg_dialog",
                        getString(R.string.deleteadvertise_msg) + " " + productName + " " +
                                getString(R.string.delconfirm_suffix)
                    )
                }
                deleteLauncher.launch(intent)
            }
        } else {
            Toast.makeText(
                mActivity,
                R.string.nointernet, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Launchers are registered as property initialisers, because the Activity Result API requires
     * registration before the fragment is created.
     */
    val editAdLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AdvertiseResultCallback(this, 0)
    )
    val deleteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AdvertiseResultCallback(this, 1)
    )

    /**
     * An unregistered user gets no response at all: no intent and no message.
     */
    fun editAdvertise(product: Product, productLang: String?, productIsAd: String?) {
        if (UserHelper.isRegistered()) {
            if (product.isMainVideo?.equals("2", ignoreCase = true) == true) {
                showContactConfirmation()
            } else {
                val intent = Intent(mActivity, AddEditAdvertiseActivity::class.java)
                intent.putExtra("PRODUCT_ID", product.id)
                intent.putExtra("PRODUCT_LANG", productLang)
                intent.putExtra("PRODUCT_ISAD", productIsAd)
                intent.putExtra("IS_EDIT_ADVERTISE", true)
                intent.putExtra("FROM_MYAD", true)
                editAdLauncher.launch(intent)
            }
        }
    }

    /**
     * Both paths need a network connection. Renew passes the list position to its handler. Repost
     * uses ProductRequestHandler with mode 1 and no position.
     */
    fun updateAdStatus(position: Int, product: Product, isRenew: Boolean) {
        if (AppUtility.isNetworkConnected()) {
            if (isRenew) {
                ApiRequests.renewProduct(
                    mActivity, product.id.toString(),
                    RenewResponseHandler(this, product, position)
                )
            } else {
                ApiRequests.repostProduct(
                    mActivity, product.id.toString(),
                    ProductRequestHandler(this, product, 1)
                )
            }
        } else {
            Toast.makeText(
                mActivity,
                R.string.nointernet, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Created on the first showProgressDialog call and reused afterwards, so later calls only
     * change the message and show it again.
     */
    lateinit var progressDialog: Dialog
    fun showProgressDialog(msg: String?) {
        if (!::progressDialog.isInitialized) {
            val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_progress, null)
            progressDialog = Dialog(mActivity, R.style.DialogStyle)
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog.setContentView(dialogView)
            val window: Window? = progressDialog.getWindow()
            if (window != null) {
                androidx.appcompat.graphics.drawable.a.x(window, 0)
            }
            // With cancelable set to false, back presses cannot close the dialog, so it stays
            // until dismissProgressDialog runs.
            progressDialog.setCancelable(false)
        }
        val messageTextView =
            progressDialog.findViewById<MaterialTextView>(R.id.progress_message)
        messageTextView.text = msg
        progressDialog.show()
    }

    fun shareProductImage(product: Product, activity: Activity) {
        // If checkStoragePermissions returns false, nothing happens and no dialog or message
        // appears.
        if (AppUtility.checkStoragePermissions(activity)) {
            try {
                showProgressDialog(getString(R.string.progress_title))
                // On a 3G connection the low-size image is used. A non-empty shareImageUrl
                // overrides both choices.
                var imageUrl =
                    if (AppUtility.is3gConnection()) product.productMainImageNewSizeLow else product.productMainImageNewSize
                if (!TextUtils.isEmpty(product.shareImageUrl))
                    imageUrl = product.shareImageUrl

                // If every candidate URL is null, the !! throws a NullPointerException. The catch
                // block below handles it and dismisses the dialog.
                val downloadTask = ImageDownloadTask(imageUrl!!, { bitmapPair ->
                    activity.runOnUiThread {
                        dismissProgressDialog()
                        // A null bitmap pair means the download produced nothing, so a generic
                        // error toast is shown instead of sharing.
                        if (bitmapPair != null)
                            DynamicLinkController.shareProduct(
                                activity,
                                product,
                                bitmapPair
                            )
                        else
                            AppUtility.showToast(activity, getString(R.string.something_wrong))
                    }
                })
                // Each share call creates a new single-thread executor for its download.
                val executor = Executors.newSingleThreadExecutor()
                executor.submit(downloadTask)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                dismissProgressDialog()
            }
        }
    }

    fun dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (::progressDialog.isInitialized) progressDialog.dismiss()
    }

    fun showContactConfirmation() {
        // Returns early when the fragment is not attached, because getString and startActivity
        // need a live activity.
        if (!isAdded || mActivity == null) return
        val intent = Intent(mActivity, ConfirmationDialog::class.java)
        intent.putExtra("title_dialog", mActivity.getString(R.string.moved_to_feature_msg))
        intent.putExtra("msg_dialog", mActivity.getString(R.string.contactus_to_active_msg))
        intent.putExtra("BUTTON_TEXT", mActivity.getString(R.string.contact_us))
        intent.putExtra("isContactAction", true)
        // Started with plain startActivity, so no result comes back to this fragment.
        mActivity.startActivity(intent)
    }

    val adapterListener = c(this, 17)

    val contactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AdvertiseResultCallback(this, 2)
    )
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.search_layout, container, false)
        messageView = rootView!!.findViewById(R.id.noresult_message)
        progressBar = rootView!!.findViewById(R.id.progress_bar)
        emptyLayout = rootView!!.findViewById(R.id.empty_layout)
        recyclerView = rootView!!.findViewById(R.id.rv_search_results)
        recyclerView!!.setLayoutManager(
            LinearLayoutManager(
                mActivity, LinearLayoutManager.VERTICAL, false
            )
        )
        showOnlyView(progressBar)
        // The arguments must exist and hold an ArrayList of Product under "DATA". Missing
        // arguments fail at the !!, and the cast is unchecked.
        products = arguments!!.getSerializable("DATA") as ArrayList<Product>
        allProducts.addAll(products)
        showOnlyView(progressBar)
        // The recycler is left visible unless the list is empty, in which case the branch below
        // replaces it with the empty layout.
        showOnlyView(recyclerView)
        if (products.size > 0) {
            adapter = ProductAdapter(mActivity, products, adapterListener)
            adapter.viewMode = 0
            recyclerView!!.adapter = adapter
        } else {
            messageView?.setText(getString(R.string.emptysearch_msg))
            showOnlyView(emptyLayout)
        }
        val editText: ShopCustomAutoCompleteTextView = rootView!!.findViewById(R.id.input_et)
        val clearBtn: ImageView = rootView!!.findViewById(R.id.clear_text)
        editText.addTextChangedListener(MultiModeTextWatcher(1, this, clearBtn))
        clearBtn.setOnClickListener(ClickDispatcher(editText, 19))
        return rootView
    }
    companion object{
        const val DEFAULT_POSITION: Int = 0
    }
}
