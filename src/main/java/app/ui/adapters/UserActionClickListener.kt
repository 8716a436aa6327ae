/*
 * Handles clicks on a listing adapter's user actions, choosing the behaviour by action code and
 * working on the fragment reached through owner.fragment.fragment. Codes 0 and 1 open the image
 * source dialog. Code 2 follows the shown user or sends unregistered users to registration. Codes
 * 3 and 4 open the following and followers lists, and code 5 opens a map of the user's city. Any
 * other code checks connectivity and media permissions before the photo dialog, then refreshes row
 * 0.
 */
package app.ui.adapters

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import com.beldetro.pro.uikit.UserHelper
import com.google.android.gms.maps.model.LatLng
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity
import com.ralvodex.mzadyemen.activities.MapsSellerActivity
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.mzadyemen.fragments.ProfileResponseHandler
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility

class UserActionClickListener(
  val owner: ListingAdapter,
  val action: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val fragment = this.owner.fragment
    // productList is the inner fragment that holds the shown user, location fields and launchers
    // used below.
    val productList = fragment.fragment
    when (this.action) {
      0 -> {
        fragment.showImageSourceDialog()
      }

      1 -> {
        fragment.showImageSourceDialog()
      }

      2 -> {
        if (UserHelper.isRegistered()) {
          // A user id of 0 is not compared, so the own-account check runs only for a non-zero id.
          if (UserHelper.getUserId() != 0L && UserHelper.getUserId() == productList.user!!.getUserId()) {
            Toast
              .makeText(productList.activity, R.string.cant_follow_your_own_account, Toast.LENGTH_SHORT)
              .show()
          } else {
            // The current followMode is passed as is, and the reply goes to ProfileResponseHandler
            // with code 0.
            ApiRequests
              .followUser(
                productList.requireActivity(),
                productList.user!!.getUserId(),
                productList.followMode,
                ProfileResponseHandler(productList, 0),
              )
          }
        } else {
          Intent(productList.activity, RegistrationActivity::class.java)
            .also {
              // Registration is started through commentLauncher with slide-in-right and
              // slide-out-left animations, so its result returns to that launcher.
              productList
                .commentLauncher
                .launch(
                  it,
                  ActivityOptionsCompat
                    .makeCustomAnimation(
                      productList.requireActivity(),
                      R.anim.slide_in_right,
                      R.anim.slide_out_left,
                    ),
                )
            }
        }
      }

      3 -> {
        Intent(productList.activity, ListOfFollowActivity::class.java).apply {
          // Codes 3 and 4 differ only in this ACTION value, "following" or "followers".
          putExtra("ACTION", "following")
          putExtra("USER_ID", productList.user!!.getUserId())
          putExtra("USER_NAME", productList.user!!.getUserName())
          productList.startActivity(this)
        }
      }

      4 -> {
        Intent(productList.activity, ListOfFollowActivity::class.java).apply {
          putExtra("ACTION", "followers")
          putExtra("USER_ID", productList.user!!.getUserId())
          putExtra("USER_NAME", productList.user!!.getUserName())
          productList.startActivity(this)
        }
      }

      5 -> {
        if (productList.user != null) {
          // Only the city and latitude are checked, and each is rejected when empty or "0". The
          // longitude is parsed in the try below.
          if (TextUtils.isEmpty(productList.citySelected) ||
            productList.citySelected.equals("0", true) ||
            TextUtils.isEmpty(productList.lat) ||
            productList.lat.equals("0", true)
          ) {
            // Formatting with "%s" yields the resource text unchanged.
            String.format(
              "%s",
              productList.getString(R.string.can_not_open_map_city_null),
            )
              .also {
                Toast.makeText(productList.activity, it, Toast.LENGTH_SHORT).show()
              }
          } else {
            try {
              ArrayList<LatLng>()
                .apply {
                  add(
                    LatLng(
                      productList.lat.toDouble(),
                      productList.lng.toDouble(),
                    ),
                  )
                  AppUtility.openMap(
                    productList.hostActivity,
                    this,
                    productList.citySelected,
                  )
                }
            } catch (e: Exception) {
              Intent(productList.activity, MapsSellerActivity::class.java)
                .also {
                  it.putExtra("LATITUDE", productList.lat)
                  it.putExtra("LONGITUDE", productList.lng)
                  it.putExtra("LOCATION", productList.citySelected)
                  productList.startActivity(it)
                }
            }
          }
        }
      }

      else -> {
        // When offline, only the toast is shown, but row 0 is still refreshed below.
        if (!AppUtility.isNetworkConnected()) {
          Toast.makeText(productList.activity, R.string.no_connectivity, Toast.LENGTH_LONG).show()
        } else {
          // Below API 33, only READ_EXTERNAL_STORAGE is needed. From 33 on, both READ_MEDIA_IMAGES
          // and READ_MEDIA_VIDEO are needed. checkSelfPermission returns 0 when granted, so the
          // photo dialog opens only when every needed permission is already held; otherwise the
          // permissions are requested.
          if (Build.VERSION.SDK_INT < 33) {
            if (productList
                .requireActivity()
                .checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
            ) {
              productList
                .storagePermissionLauncher
                .launch(
                  arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                )
            } else {
              productList.showPhotoDialog()
            }
          } else if (productList
              .requireActivity()
              .checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0 ||
            productList
              .requireActivity()
              .checkSelfPermission("android.permission.READ_MEDIA_VIDEO") != 0
          ) {
            productList
              .storagePermissionLauncher
              .launch(
                arrayOf(
                  "android.permission.READ_MEDIA_IMAGES",
                  "android.permission.READ_MEDIA_VIDEO",
                ),
              )
          } else {
            productList.showPhotoDialog()
          }
        }
        // Row 0 is refreshed after every click in this branch, whichever path ran above.
        if (productList.adapter != null) {
          productList.adapter!!.notifyItemChanged(0)
        }
      }
    }
  }
}
