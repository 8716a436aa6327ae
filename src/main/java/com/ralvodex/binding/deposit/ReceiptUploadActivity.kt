/*
 * Lets the user choose a deposit receipt image from the gallery or camera and previews it before
 * upload. onCreate inflates the layout, builds a CameraGalleryPicker wired to two of the result
 * launchers, reads the amount and bank account from the intent, then attaches click listeners.
 * Footer and content clicks check storage or camera permission before opening the picker; if the
 * user is prompted, onRequestPermissionsResult reopens the picker once permission is granted or
 * shows a toast. The picker reports back through onImagesSelected, which swaps the option list for
 * the preview, and the back button hides that preview before it finishes the screen.
 */
package com.ralvodex.binding.deposit

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ralvodex.custom.CustomTextView
import app.binding.LayoutBinding
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.analytics.EventTracker
import app.binding2.ChipsFilterBinding
import app.deposit.callbacks.ReceiptUploadResultHandler
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.model.payment.BankAccountsModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.OnImagesSelectedListener
import com.ralvodex.utils.CameraGalleryPicker
import java.io.File

class ReceiptUploadActivity : BaseActivity(), View.OnClickListener, OnImagesSelectedListener {

    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChipsFilterBinding
    /**
     * Stays empty until onImagesSelected stores the string form of the path returned for the
     * chosen image.
     */
    var receiptPath = ""
    /**
     * Stays "0" when the launching intent has no "amount" extra.
     */
    var amount: String = "0"
    var bankAccount = BankAccountsModel()

    private lateinit var imageSystemUtility: CameraGalleryPicker

    /**
     * These launchers are registered as property initializers, so registration happens while the
     * activity is being constructed, as registerForActivityResult requires; each passes a
     * different integer to its ReceiptUploadResultHandler.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReceiptUploadResultHandler(this, 0)
    )
    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReceiptUploadResultHandler(this, 1)
    )
    val documentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReceiptUploadResultHandler(this, 2)
    )


    /**
     * Must run after binding is inflated. Back, footer and content views route to onClick here,
     * while headerView gets its own ClickHandler.
     */
    private fun setUpClickListener() {
        ((binding.actionButton as LayoutBinding).first as View).setOnClickListener(this)
        (binding.footerView as View).setOnClickListener(this)
        (binding.contentView as View).setOnClickListener(this)
        (binding.headerView as View).setOnClickListener(
            ClickHandler(
                this,
                16
            )
        )
    }

    override fun onImagesSelected(selection: ArrayList<*>) {
        // Only the first entry is used; an empty list throws IndexOutOfBoundsException and a
        // non-String entry throws ClassCastException.
        val selectedImage = selection[0] as String
        (binding.headerView as View).alpha = 1.0F
        receiptPath = AppUtility.getRotatedImagePath(selectedImage).toString()


        // Show the selected receipt in place of the picker options
        val file = File(receiptPath)
        (binding.listView as View).isVisible = false
        (binding.badgeView as View).isVisible = true

        // decodeFile returns null when the file cannot be decoded, and setImageBitmap(null) then
        // leaves the preview empty.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        (binding.actionView as ImageView).setImageBitmap(bitmap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the picker so flows it starts with request codes are still
        // completed.
        imageSystemUtility.onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(v: View) {
        // Branches compare the clicked view with the binding's views through equals, which for
        // views means the same instance.
        when (v) {
            (binding.actionButton as LayoutBinding).first -> {
                // Back closes the receipt preview first, then the screen
                if ((binding.badgeView as View).isVisible) {
                    (binding.badgeView as View).isVisible = false
                    (binding.listView as View).isVisible = true
                } else
                    finish()

            }

            // If storage permission is missing, the picker is not opened here; the 50003 branch of
            // onRequestPermissionsResult opens it once the user grants access.
            binding.footerView -> {
                if (AppUtility.checkStoragePermissions(this)) {
                    imageSystemUtility.startAlbum(1)
                }
            }

            // Same pattern for the camera: without permission, a later grant reaches the camera
            // branches of onRequestPermissionsResult.
            binding.contentView -> {
                if (AppUtility.checkCameraPermissions(this)) {
                    imageSystemUtility.startCamera(1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        binding = ChipsFilterBinding.inflate(layoutInflater, 6)
        setContentView(binding.root)

        // The inset background follows the theme: full black at night, otherwise the primary black
        // shade.
        val container = if (UIKitConstants.isNightTheme(this)) R.color.full_black else R.color.colorPrimaryBlack_2_2
        AppUtility.applyWindowInsets(this, container)


        // notificationLayout is inherited; the !! below throws if the layout has no view with this
        // id.
        notificationLayout = findViewById<FrameLayout>(R.id.loyout_notification)
        ((binding.actionButton as LayoutBinding).third as CustomTextView).text = getString(com.ralvodex.mzadyemen.R.string.update)
        notificationLayout!!.isVisible = false

        imageSystemUtility = CameraGalleryPicker(this, this, false)
        imageSystemUtility.cameraLauncher = galleryLauncher
        imageSystemUtility.albumLauncher = cameraLauncher

        // Both extras are read only when "amount" is present, and then "DATA_MSG" must hold a
        // BankAccountsModel or the cast throws.
        if (intent.hasExtra("amount")) {
            amount = intent.getStringExtra("amount").toString()
            @Suppress("DEPRECATION")
            bankAccount = intent.getSerializableExtra("DATA_MSG") as BankAccountsModel
        }
        setUpClickListener()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request 50003 reopens the album only when the first result is a grant.
            50003 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageSystemUtility.startAlbum(1)
                } else {
                    Toast.makeText(this, com.ralvodex.mzadyemen.R.string.storage_permission, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            50004 -> {
                // Every result must be a grant; with two results and one grant, 1 != 2, so the
                // toast is shown.
                val permissionCount = grantResults.filter { it == PackageManager.PERMISSION_GRANTED }.size

                if (permissionCount == grantResults.size) {
                    imageSystemUtility.startCamera(1)
                } else {
                    Toast.makeText(this, com.ralvodex.mzadyemen.R.string.camera_permission, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            50005 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageSystemUtility.startCamera(1)

                } else {
                    Toast.makeText(this, com.ralvodex.mzadyemen.R.string.camera_permission, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Requests 50005 and 50006 check only the first result before starting the camera.
            50006 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // We have the permission
                imageSystemUtility.startCamera(1)
            } else {

                // We do not have the permission..
                Toast.makeText(
                    this, com.ralvodex.mzadyemen.R.string.camera_permission, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadBankDepositUploadReceiptPage")
        // Re-enables the inherited click flag each time the screen returns to the foreground.
        isBtnClickedEnable = true
    }

    companion object {
        private const val DEFAULT_FLAG4 = 0
    }
}
