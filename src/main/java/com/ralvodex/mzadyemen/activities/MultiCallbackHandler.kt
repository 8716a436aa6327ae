/*
 * Routes callbacks from several activities through one object: kind picks the branch, and host
 * must be the activity that branch casts to, or the cast throws ClassCastException. As a PIN text
 * listener it sends an activation PIN for kind 0 and a bank-details OTP for any other kind. As an
 * ActivityResultCallback it turns a child screen's result into the host's next step, such as
 * setting a result and finishing, reloading a list, opening a search or saving a card. As a
 * CountryInterface it stores the chosen country. No state is kept beyond host and kind.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.gson.Gson
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.CountryDataModel
import com.ralvodex.models.CountryInterface
import com.ralvodex.models.Follows
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import app.dialogs.UiUtils
import app.filter.JsonResponseHandler
import pin.ui.PinTextListener
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

/**
 * Shared callback for several activities; [kind] selects which activity's
 * handling runs.
 */
class MultiCallbackHandler(
    @JvmField val host: Any,
    private val kind: Int
) : PinTextListener, ActivityResultCallback<ActivityResult>, CountryInterface {

    /**
     * Called with the entered code; kind 0 logs in through the token endpoint, and every other
     * kind sends the code as the OTP for saving bank details.
     */
    override fun onTextChanged(content: CharSequence) {
        when (kind) {
            0 -> {
                val host = this.host as ActivationActivity
                if (AppUtility.isNetworkConnected()) {
                    var pin = content.toString()
                    var phoneNumber = host.number
                    // Phone number and PIN are both encrypted unless the securityEnable preference
                    // holds something other than "1"; a missing preference counts as "1".
                    if (SharedPreferencesHelper.getInstance().getString("securityEnable", "1").equals("1", ignoreCase = true)) {
                        phoneNumber = AppUtility.encryptWithKey(host, phoneNumber, false)
                        pin = AppUtility.encryptWithKey(host, pin, false)
                    }
                    // host.country must be set before the PIN is complete, or the !! throws; its
                    // id is sent as a string.
                    val userCountryId = "" + host.country!!.id
                    val handler = ActivationResponseHandler(host, 1)
                    if (AppUtility.isNetworkConnected()) {
                        val obj = JSONObject()
                        // A JSONException while filling the body is only printed, so the request
                        // still goes out with the fields that were put.
                        try {
                            obj.put("grant_type", "password")
                            obj.put("userCountryId", userCountryId)
                            obj.put("client_id", "YOUR_CLIENT_ID")
                            obj.put("client_secret", "YOUR_CLIENT_SECRET")
                            obj.put("username", phoneNumber)
                            obj.put("password", pin)
                        }
                        catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // Password-grant token request: username carries the phone number and
                        // password the PIN, both encrypted when the preference above allows it.
                        ApiClient.postJsonWithRefresh(host, "/oauth/token", obj, handler)
                    } else {
                        Toast.makeText(host, R.string.no_internet_available, Toast.LENGTH_LONG)
                                .show()
                    }
                } else {
                    Toast.makeText(host.self, R.string.no_internet_available, Toast.LENGTH_LONG).show()
                }
                return
            }

            else -> {
                val host = this.host as BankConfirmOtpActivity
                if (AppUtility.isNetworkConnected()) {
                    val otpCode = content.toString()
                    val handler = BankOtpResponseHandler(host, 0)
                    // The bank fields are taken from the host as they stand; the typed OTP is the
                    // only new value, and BankOtpResponseHandler receives the reply.
                    ApiRequests.editBankDetails(
                        host,
                        host.accountName,
                        host.bankIban,
                        host.bankName,
                        host.accountNumber,
                        host.swiftCode,
                        otpCode,
                        handler
                    )
                } else {
                    Toast.makeText(host.activity, R.string.no_internet_available, Toast.LENGTH_LONG)
                            .show()
                }
                return
            }
        }
    }

    /**
     * Kinds 1, 2, 3, 5, 9, 10, 11, 12, 14, 15 and 16 have their own branch; any other kind is
     * treated as a payment result for SavedCardsActivity.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Passes an OK result up to the caller but finishes in every case, so a cancelled
            // child also closes this screen with no OK set.
            1 -> {
                val activityResult = result as ActivityResult
                val self = this.host as AddEditAdvertiseActivityNew
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    self.setResult(Activity.RESULT_OK)
                }
                self.finish()
                return
            }

            // Reports OK with an empty Intent whatever the child returned.
            2 -> {
                val self = this.host as AddEditAdvertiseSuccessActivity
                self.setResult(Activity.RESULT_OK, Intent())
                self.finish()
                return
            }

            // Forwards the child's attrResponse extra unchanged to this screen's caller; on a
            // non-OK result the screen stays open.
            3 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Null when the child returned no data or no such extra; it is then put into
                    // the bundle as null.
                    val lastSelectedOption = activityResult.data?.extras?.getSerializable("attrResponse")
                    val bundle = Bundle()
                    bundle.putSerializable("attrResponse", lastSelectedOption)
                    val intent = Intent().putExtras(bundle)
                    val self = this.host as AdsLimitPkgListActivity
                    self.setResult(Activity.RESULT_OK, intent)
                    self.finish()
                }
                return
            }

            5 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val host = this.host as BannerPlansActivity
                    // The first tab is refreshed on every OK result, before the next-step flag is
                    // looked at.
                    host.refreshFirstTab()
                    val data = activityResult.data
                    if (data != null && data.hasExtra("bannerPlanPurchaseNextStep") && data.getBooleanExtra("bannerPlanPurchaseNextStep", false)) {
                        // API 33 and up use the typed IntentCompat getter, older releases the
                        // untyped one with a safe cast; if bannerPlan is missing or of another
                        // type, the !! throws.
                        val bannerPlan: BannerPlanData = (if (Build.VERSION.SDK_INT >= 33) {
                            androidx.core.content.IntentCompat.getSerializableExtra(data, "bannerPlan", BannerPlanData::class.java)
                        } else {
                            data.getSerializableExtra("bannerPlan") as? BannerPlanData
                        })!!
                        // The tag has the form FragmentPagerAdapter gives the page at position 0;
                        // when that page is not attached, no upload is opened.
                        val frag = host.supportFragmentManager.findFragmentByTag("android:switcher:2131427596:0")
                        if (frag != null) {
                            val fragment = frag as BannerPlansFragment
                            fragment.openBannerUpload(0, bannerPlan)
                        }
                    }
                }
                return
            }

            9 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val host = this.host as DeleteAccountActivity
                    // Deletion starts only after the child screen confirmed with OK; the request
                    // body is an empty JSON object.
                    val handler = JsonResponseHandler(host, 15)
                    if (AppUtility.isNetworkConnected()) {
                        ApiClient.postJsonWithRefresh(host, "/api/delete-account", JSONObject(), handler)
                    } else {
                        Toast.makeText(host, R.string.no_internet_available, Toast.LENGTH_LONG)
                                .show()
                    }
                }
                return
            }

            10 -> {
                val activityResult = result as ActivityResult
                val self = this.host as HomeBaseActivity
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // The typed search term opens ProductListTabActivity across all
                        // categories, category id 0.
                        val typeText = data.getStringExtra("SEARCH_KEY")
                        val i = Intent(self, ProductListTabActivity::class.java)
                        i.putExtra("category_id", 0)
                        i.putExtra("searchStr", typeText)
                        // A single advertise type is sent: grid default view, empty id,
                        // price-with-comma 0 and a name taken from resources.
                        val saleType = CategoryAdvertiseType()
                        saleType.categoryAdvertiseTypeDefaultView = "grid"
                        saleType.categoryAdvertiseTypeId = ""
                        saleType.categoryAdvertiseTypeName = self.resources.getString(2132082908)
                        saleType.categoryAdvertiseTypePriceWithComma = 0
                        val categoryAdvertiseTypes = ArrayList<CategoryAdvertiseType>()
                        categoryAdvertiseTypes.add(saleType)
                        i.putParcelableArrayListExtra("category_type", categoryAdvertiseTypes)
                        self.startActivity(i)
                    }
                }
                return
            }

            11 -> {
                val activityResult = result as ActivityResult
                val self = this.host as ImageGridActivity
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // The typed text is kept in imagePath and is what gets drawn onto
                        // previewBitmap.
                        self.imagePath = data.getStringExtra("typed_text")
                        val item = self.category
                        try {
                            // Colour, position and font size come from the host's category, which
                            // must be set; Color.parseColor throws on an unparseable colour
                            // string, and any exception here leaves the activity open without a
                            // result.
                            val color: Int = Color.parseColor(item!!.gettxtColor())
                            val finalImage = self.drawTextOnBitmap(
                                self.previewBitmap,
                                self.imagePath,
                                color,
                                item.getimageXPosition(),
                                item.getimageYPosition(),
                                item.getimageFontSize()
                            )
                            val i = Intent()
                            // The caller gets the path of the saved file in the ImagePath extra,
                            // not the bitmap itself.
                            val finalImagePath = self.saveBitmapToFile(finalImage)
                            i.putExtra("ImagePath", finalImagePath)
                            self.setResult(Activity.RESULT_OK, i)
                            self.finish()
                        } catch (e: Exception) {

                        }
                    }
                }
                return
            }

            12 -> {
                val activityResult = result as ActivityResult
                val self = this.host as ListOfFollowActivity
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // In block mode an isBlock reply of "0" removes the clicked row; data and
                    // isBlock must be present or the !! throws.
                    if (self.action!!.equals("is_do_block", ignoreCase = true)) {
                        if (activityResult.data!!.getStringExtra("isBlock")!!.equals("0", ignoreCase = true)) {
                            // clickedPosition is checked against the list size, so a position past
                            // the end after earlier removals is ignored.
                            if (self.follows.size > self.clickedPosition) {
                                self.follows.removeAt(self.clickedPosition)
                                self.adapter.notifyItemRemoved(self.clickedPosition)
                                // When the last row goes, contentLayout is made visible.
                                if (self.follows.isEmpty()) {
                                    self.contentLayout.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        if (self.follows.size > self.clickedPosition) {
                            val isFollow = activityResult.data!!.getStringExtra("isFollow")
                            val followModel = self.follows[self.clickedPosition] as Follows
                            // The row's following flag is set to the opposite of the returned
                            // isFollow: "0" stores "1", anything else stores "0".
                            followModel.setIsUserFollowing(if (isFollow!!.equals("0")) "1" else "0")
                            self.adapter.notifyItemChanged(self.clickedPosition)
                        }
                    }
                }
                return
            }

            14 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val self = this.host as PromotedAdsCategoryListActivity
                    // With App.initialized true the result goes back to the caller; otherwise
                    // PromotedAdsPackageActivity is started with IS_FROM_PUSH. The screen finishes
                    // in both cases.
                    if (App.initialized) {
                        self.setResult(Activity.RESULT_OK, Intent())
                    } else {
                        self.startActivity(Intent(self, PromotedAdsPackageActivity::class.java)
                                .putExtra("IS_FROM_PUSH", true))
                    }
                    self.finish()
                }
                return
            }

            15 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val host = this.host as PromotedAdsPackageActivity
                    // Scroll state is reset and the page set back to 1 before loading, so the list
                    // reloads from the first page instead of appending the next one.
                    host.scrollListener!!.resetState()
                    host.pageNumber = 1
                    host.loadPackages()
                }
                return
            }

            16 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val host = this.host as RepostPackageListActivity
                    host.finish()
                }
                return
            }

            else -> {
                // Payment result: responseString holds a JSON object read as a string map, and
                // resultCode holds the payment status; data, extras and responseString must all be
                // present or the !! throws.
                val activityResult = result as ActivityResult
                val mapType = object : TypeToken<Map<String, String>>() {}.type
                val map: Map<String, String> =
                    Gson().fromJson(activityResult.data!!.extras!!.getString("responseString")!!, mapType)
                // getInt yields 0 when resultCode is absent, and any status other than 1 and 2
                // does nothing.
                val paymentStatus: Int = activityResult.data!!.extras!!.getInt("resultCode")
                val self = this.host as SavedCardsActivity
                when (paymentStatus) {
                    1 -> {
                        val status = map["status"]
                        // A card is saved only for status "02" with a non-empty token_name; card
                        // number, expiry date and payment option are sent with it.
                        if (status == "02") {
                            val tokenName = map["token_name"]
                            val cardNumber = map["card_number"]
                            // payment_option is kept on the host and passed as the device id
                            // argument of saveCard.
                            self.deviceIdBackup = map["payment_option"]
                            val expiryDate = map["expiry_date"]
                            if (!TextUtils.isEmpty(tokenName)) {
                                val deviceID = self.deviceIdBackup
                                UiUtils.hideKeyboard(self)
                                UiUtils.hideKeyboard(self)
                                ApiRequests.saveCard(
                                    self,
                                    cardNumber,
                                    expiryDate,
                                    deviceID,
                                    tokenName!!,
                                    SavedCardsResponseHandler(self, 2)
                                )
                            }
                        }
                        // Status 1 also shows response_message, whether or not a card was saved; a
                        // missing or empty message shows nothing.
                        var responseMessage: String? = ""
                        if (map.containsKey("response_message")) {
                            responseMessage = map["response_message"]
                        }
                        if (!TextUtils.isEmpty(responseMessage)) {
                            Toast.makeText(self, responseMessage, Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Status 2 only shows the response message.
                    2 -> {
                        var responseMessage: String? = ""
                        if (map.containsKey("response_message")) {
                            responseMessage = map["response_message"]
                        }
                        if (!TextUtils.isEmpty(responseMessage)) {
                            Toast.makeText(self, responseMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Stores the chosen country on the host after hiding the keyboard; the screen is not closed
     * here.
     */
    override fun onCountrySelected(country: CountryDataModel) {
        val hostActivity = this.host as CountrySelectionActivity
        hostActivity.hideKeyboard()
        hostActivity.selectedCountry = country
    }
}
