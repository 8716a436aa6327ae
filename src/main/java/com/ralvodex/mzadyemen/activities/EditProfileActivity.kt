/*
 * Lets a user edit their profile and sends it to the server as a multipart form. onCreate fills
 * the fields from the User in the USER extra, or from the stored user when the screen is opened
 * through a VIEW intent, and copies the stored location into latitude, longitude and locationName.
 * The map, registration and other screens report back through launchers that share
 * EditProfileResultCallback, told apart by an index, while the static activeFragment receives
 * picker results and permission answers. Saving checks the name and email, writes every field into
 * currentUser and posts it to /update-user-profile.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.analytics.EventTracker
import app.config.DebugConfig
import app.filter.JsonResponseHandler
import loading.LoadingDialog
import views.ViewAware
import com.beldetro.pro.core.BeldeTro
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.material.imageview.ShapeableImageView
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomCardIconifiedTextView
import com.ralvodex.custom.CustomIconifiedButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.MediaPickerCallback
import com.ralvodex.mzadyemen.fragments.MediaPickerHelper
import com.ralvodex.models.SharedData
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.FileUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileActivity : BaseActivity(), View.OnClickListener, MediaPickerCallback {
    lateinit var nameField: CustomCardEditText
    lateinit var emailField: CustomCardEditText
    lateinit var descriptionField: CustomCardEditText
    lateinit var locationView: CustomCardIconifiedTextView
    lateinit var addPhotoIcon: ImageView
    lateinit var removePhotoIcon: ImageView
    lateinit var photoView: ShapeableImageView
    lateinit var imageLoader: LoadingDialog

    /**
     * Set from the USER extra or from the stored user; saving needs it to be non-null.
     */
    @JvmField
    var currentUser: User? = null
    /**
     * When saving, this is assigned the same object as currentUser, not a copy, so every edit also
     * changes currentUser.
     */
    lateinit var editedUser: User
    lateinit var progressBar: ProgressBar

    /**
     * Holds the profile's existing photo value or a rotated local path from the picker; the save
     * step decides from its contents how to send it.
     */
    @JvmField
    var photoPath: String = ""
    /**
     * These three stay empty until onCreate copies a non-blank value from the stored user.
     */
    @JvmField
    var longitude: String = ""
    @JvmField
    var latitude: String = ""
    @JvmField
    var locationName: String = ""

    /**
     * All launchers are registered while the activity is being constructed, because the Activity
     * Result API requires registration before the activity starts; index 0 belongs to the map
     * screen.
     */
    @JvmField
    val mapLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 0)
    )
    @JvmField
    val resultLauncher1: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 1)
    )
    @JvmField
    val resultLauncher2: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 2)
    )
    @JvmField
    val resultLauncher3: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 3)
    )
    @JvmField
    val resultLauncher4: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 4)
    )
    @JvmField
    val resultLauncher5: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 5)
    )
    /**
     * Index 6 receives the result of the registration screen opened from onNewIntent.
     */
    @JvmField
    val registrationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this, 6)
    )

    override fun onPermissionGranted() {}

    /**
     * Only the first selected path is used; it goes through getRotatedImagePath before it is
     * stored and shown.
     */
    override fun onMediaSelected(paths: ArrayList<String?>) {
        addPhotoIcon.visibility = View.GONE
        removePhotoIcon.visibility = View.VISIBLE
        photoPath = AppUtility.getRotatedImagePath(paths[0])
        showPhoto(photoPath)
    }

    /**
     * Wrapping the base context with LocaleHelper applies the app's locale to this activity's
     * resources.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Results other than RESULT_OK are dropped. If no picker helper is active, a new one is
     * created, stored in the shared activeFragment and given the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val fragment = activeFragment
            if (fragment != null) {
                fragment.handleResult(requestCode, resultCode, data)
            } else {
                val newFragment = MediaPickerHelper.create(this, this, false)
                activeFragment = newFragment
                newFragment.forwardResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.get_current_location_btn -> this.requestLocation()
            R.id.saveProfile_Btn -> {
                val userName = nameField.text.trim()
                val userEmail = emailField.text.trim()

                if (TextUtils.isEmpty(userName)) {
                    this.nameField.setError(this.getString(R.string.err_msg_name))
                    return
                }

                // Email is optional: an empty value passes, and a non-empty one must match
                // Patterns.EMAIL_ADDRESS.
                if (!TextUtils.isEmpty(userEmail)) {
                    if (TextUtils.isEmpty(userEmail) || !Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                        this.emailField.setError(this.getString(R.string.err_msg_email))
                        return
                    }
                }
                // Without a connection nothing is changed or sent, and only a toast is shown.
                if (AppUtility.isNetworkConnected()) {
                    // !! throws if neither onCreate nor onNewIntent loaded a user.
                    editedUser = currentUser!!
                    editedUser.setUserCountryCode(editedUser.getUserCountryCode())
                    editedUser.setUserNumber(currentUser!!.getUserNumber())
                    editedUser.setUserName(userName)
                    val shortDescription = this.descriptionField.text.trim()
                    // Trimmed values are stored, and an empty email or description is saved as ""
                    // instead of keeping the old value.
                    if (!TextUtils.isEmpty(userEmail)) {
                        editedUser.setEmail(userEmail)
                    } else {
                        editedUser.setEmail("")
                    }
                    if (!TextUtils.isEmpty(shortDescription)) {
                        editedUser.setUserShortDescription(shortDescription)
                    } else {
                        editedUser.setUserShortDescription("")
                    }
                    // photoPath is the existing photo value from the profile, a local file path
                    // from the picker, or "" when the user has no photo.
                    editedUser.setUserPhoto(photoPath)
                    editedUser.setLatitude(latitude)
                    editedUser.setLongitude(longitude)
                    editedUser.setLocationName(locationName)
                    val photo = editedUser.getUserPhoto()
                    val user = editedUser
                    val handler = JsonResponseHandler(this, 16)
                    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    try {
                        // The stored latitude is sent under the key "lang" and the longitude under
                        // "long".
                        multipartBuilder.addFormDataPart(
                            "userSmallDescription",
                            user.getUserShortDescription()
                        )
                        multipartBuilder.addFormDataPart("userName", user.getUserName())
                        multipartBuilder.addFormDataPart("userEmail", user.getEmail())
                        multipartBuilder.addFormDataPart("lang", user.getLatitude())
                        multipartBuilder.addFormDataPart("long", user.getLongitude())
                        multipartBuilder.addFormDataPart("locationName", user.getLocationName())
                        // A value containing "http" anywhere is sent unchanged as a text field.
                        // An empty value sends no photo. Anything else is uploaded as a file, with
                        // its MIME type taken from the path.
                        if (photo.contains("http")) {
                            multipartBuilder.addFormDataPart("userPhoto", photo)
                        } else if (photo.isNotEmpty()) {
                            val file = File(photo)
                            if (!DebugConfig.disableLogs) {
                                Log.d("MIM_TYPE", file.toString() + ">" + file.getAbsolutePath())
                            }
                            // The part takes the file's own name; toMediaTypeOrNull gives null for
                            // an unknown type, and the part is then sent without a content type.
                            multipartBuilder.addFormDataPart(
                                "userPhoto", file.getName(),
                                RequestBody.create(
                                    FileUtils.getMimeType(
                                        file.getAbsolutePath()
                                    ).toMediaTypeOrNull(), file
                                )
                            )
                        }
                        // The shared extra parameters are added after all profile fields.
                        SharedData.addAdditionalParams(this, multipartBuilder)
                    } catch (e: Exception) {
                        // A failure while building the parts is only printed; the request is still
                        // built and posted with the parts added so far.
                        e.printStackTrace()
                    }
                    val requestBody = multipartBuilder.build()
                    ApiClient.postMultipartWithRefresh(this, "/update-user-profile", requestBody, handler)
                } else {
                    Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge and the theme are set before setContentView, so the layout is inflated with
        // them.
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        imageLoader = LoadingDialog(this)

        setContentView(R.layout.activity_edit_profile)
        // The window background gradient follows the night theme.
        AppUtility.applyBaseWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.drawable.background_gradient2 else R.drawable.background_gradient
        )
        // The launch intent goes through onNewIntent first, so a VIEW link can load the stored
        // user; a USER extra read next replaces it.
        onNewIntent(this.intent)

        val bundle = this.intent.extras
        if (bundle != null && bundle.containsKey("USER")) {
            this.currentUser = bundle.getParcelable("USER")
        }

        val title = this.findViewById<CustomTextView>(R.id.titleTv)
        title.text = this.getString(R.string.edit_user_profile)

        this.locationView = this.findViewById(R.id.get_current_location_btn)
        this.locationView.setOnClickListener(this)
        this.progressBar = this.findViewById(R.id.progress_bar)
        this.nameField = this.findViewById(R.id.nameField)
        this.emailField = this.findViewById(R.id.editEmail_Et)
        this.descriptionField = this.findViewById(R.id.editShortDesc_Et)
        this.descriptionField.addTextWatcher(DescriptionWatcher())
        (this.findViewById<CustomIconifiedButton>(R.id.saveProfile_Btn)).setOnClickListener(this)
        this.addPhotoIcon = findViewById(R.id.addPhotoIcon)
        this.photoView = findViewById(R.id.userPhoto_Iv)
        // EditProfileClickListener index 1 is the add-photo icon, 2 the remove icon and 0 the back
        // button.
        addPhotoIcon.setOnClickListener(EditProfileClickListener(this, 1))
        this.removePhotoIcon = findViewById(R.id.removePhotoIcon)
        removePhotoIcon.setOnClickListener(EditProfileClickListener(this, 2))
        (this.findViewById<ImageView>(R.id.back_Click)).setOnClickListener(
            EditProfileClickListener(
                this,
                0
            )
        )
        addPhotoIcon.setBackgroundResource(
            if (LocaleHelper.isNightMode(this)) R.drawable.rounded_plus_24_white else R.drawable.rounded_plus_24_black
        )

        val userData = this.currentUser
        if (userData != null) {
            if (userData.getUserName() != null) {
                this.nameField.setText(userData.getUserName())
            }
            if (userData.getEmail() != null) {
                this.emailField.setText(userData.getEmail())
            }
            if (userData.getUserShortDescription() != null) {
                this.descriptionField.setText(userData.getUserShortDescription())
            }
            // Any non-null photo value, even an empty string, counts as a photo and is passed to
            // showPhoto.
            if (userData.getUserPhoto() != null) {
                this.addPhotoIcon.visibility = View.GONE
                this.removePhotoIcon.visibility = View.VISIBLE
                photoPath = userData.getUserPhoto()!!
                showPhoto(photoPath)
            } else {
                this.addPhotoIcon.visibility = View.VISIBLE
                this.removePhotoIcon.visibility = View.GONE
            }
            // A location name of "0" counts as no location, and the view keeps its default text.
            if (userData.getLocationName() != null && !userData.getLocationName()
                .equals("0")
            ) {
                locationView.setText(userData.getLocationName())
            }
        }
        // The notice about public information opens every time onCreate runs, including when the
        // activity is recreated.
        val intent = Intent(this, InfoWarningActivity::class.java)
        intent.putExtra("title_dialog", this.getString(R.string.my_profile))
        intent.putExtra("msg_dialog", this.getString(R.string.info_will_public))
        this.startActivity(intent)

        // The location comes from the stored user, not from currentUser. Blank values keep the
        // empty defaults, and any exception leaves them unchanged.
        try {
            val user = UserHelper.getStoredUser()
            if (user.getLatitude() != null && !user.getLatitude().equals("", ignoreCase = true)) {
                latitude = user.getLatitude()
            }
            if (user.getLongitude() != null && !user.getLongitude().equals("", ignoreCase = true)) {
                longitude = user.getLongitude()
            }
            if (user.getLocationName() != null && !user.getLocationName()
                    .equals("", ignoreCase = true)
            ) {
                locationName = user.getLocationName()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only a VIEW intent with data is handled. A registered user is loaded from storage; otherwise
     * the registration screen slides up and its result returns through index 6.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        val data = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {
            if (UserHelper.isRegistered()) {
                this.currentUser = UserHelper.getStoredUser()
            } else {
                val intent = Intent(this, RegistrationActivity::class.java)
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    this, R.anim.slide_up_in,
                    R.anim.slide_up_out
                )
                registrationLauncher.launch(intent, options)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = AppUtility.allPermissionsGranted(grantResults)
        when (requestCode) {
            // 50001 is the code requestLocation uses. Granting it runs the location flow again,
            // and refusing it shows a toast.
            50001 -> {
                if (granted) {
                    this.requestLocation()
                } else {
                    Toast.makeText(this, R.string.location_turnon, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Any other code goes to the active picker helper, if there is one.
                if (activeFragment != null) {
                    activeFragment!!.handlePermissionResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the map or the picker counts as another
        // view.
        EventTracker.logScreenView(this, "MzadUserEditProfile")
    }

    /**
     * Without fine-location permission it only asks for it, and the answer comes back through
     * onRequestPermissionsResult. With permission it opens the map screen, unless both the gps and
     * network providers are off; then it shows a dialog whose OK button uses
     * EditProfileLocationSettingsListener.
     */
    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this,
                "android.permission.ACCESS_FINE_LOCATION")
            if (shouldShow) {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>("android.permission.ACCESS_FINE_LOCATION"), 50001
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>("android.permission.ACCESS_FINE_LOCATION"), 50001
                )
            }
        } else {
            // !! throws if the location service is unavailable.
            val location = this.getSystemService("location") as LocationManager?
            val gpsEnabled = location!!.isProviderEnabled("gps")
            val netEnabled = location.isProviderEnabled("network")
            if (!gpsEnabled && !netEnabled) {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle(this.getString(R.string.settings))
                dialogBuilder.setMessage(this.getString(R.string.location_is_disabled))
                dialogBuilder.setPositiveButton(
                    this.getString(R.string.ok),
                    EditProfileLocationSettingsListener(this)
                )
                dialogBuilder.show()
            } else {
                val intent = Intent(this, com.ralvodex.mzadyemen.activities.MapsActivity::class.java)
                this.mapLauncher.launch(intent)
            }
        }
    }

    /**
     * A path that exists as a local file is decoded directly. Anything else, such as a URL, goes
     * to the shared image loader, which is bound to photoView.
     */
    fun showPhoto(path: String?) {
        val displayHeight =
            (SharedData.getImageViewerImageHeight(this) * 3) / 5
        val ivLayoutParams = LinearLayout.LayoutParams(
            displayHeight,
            displayHeight
        )
        ivLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        val imgFile = File(path)
        if (imgFile.exists()) {
            this.addPhotoIcon.visibility = View.GONE
            // The file is decoded at full size; decodeFile returns null for an unreadable image,
            // and that clears the view.
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            this.photoView.setImageBitmap(myBitmap)
        } else {
            // Remote or missing local file: load through the shared image loader
            val loader = app.image.ImageLoader.getInstance()
            val imageView: ShapeableImageView? = photoView
            val options = SharedData.getOption()
            val listener = com.huawei.location.c(this, 7)
            val target = ViewAware(4)
            if (imageView == null) {
                throw IllegalArgumentException("view must not be null")
            }
            // The weak reference lets the loader drop the view if the activity goes away before
            // loading ends.
            target.viewReference = WeakReference(imageView)
            target.enabled = true
            loader.displayImage(path, target, options, listener)
        }
    }

    companion object {
        /**
         * Static, so every instance shares it and it outlives a single activity; onActivityResult
         * and onRequestPermissionsResult both read it.
         */
        @JvmField
        var activeFragment: MediaPickerHelper? = null

        @JvmStatic
        fun syncBeldeTroUser(activity: EditProfileActivity, user: User?) {
            val chatUser = com.beldetro.pro.models.User()
            chatUser.setUid("" + user!!.getUserId())
            chatUser.setName(UserHelper.getStoredUser().getUserName())
            val profile = UserHelper.getStoredUser().getUserPhoto()
            // Only an avatar starting with "http" is sent, so local file paths never reach
            // BeldeTro.
            if (!TextUtils.isEmpty(profile) && profile.startsWith("http")) {
                chatUser.setAvatar(UserHelper.getStoredUser().getUserPhoto())
            }
            BeldeTro.updateUser(
                chatUser,
                UIKitConstants.AppInfo.AUTH_KEY,
                BeldeTroUserCallback()
            )
        }
    }
}
