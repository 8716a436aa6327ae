/*
 * Looks up the installed app's version name through a held application context, logs debug
 * messages only when a flag is set, and builds a non-cancellable dialog from the offers layout
 * with caller-supplied text and a confirm button wired to the caller's listener.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import app.adapters.ItemClickListener
import app.share.AppContextHolder
import com.eltavik.ecomm.R
import com.eltavik.ecomm.other.ShopCustomTextView
import location.DismissListener

object AppRateUtils
{
    val TAG: String = "jRate"
    // This is read by logDebug and starts false, so nothing is logged until it is switched on.
    @JvmField
    var debugEnabled: Boolean = false

    // gets the app version name
    @JvmStatic
    fun getVersionName(packageName: String?): String?
    {
        try {
            // A missing application context returns the same empty string as a failed lookup, so
            // callers cannot tell the two cases apart.
            val ctx: Context = AppContextHolder.appContext ?:return ""
            val info: PackageInfo = ctx.getPackageManager()
                .getPackageInfo(packageName, 0)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            UiUtils.logError("f", "getVersion NameNotFoundException : " + e.message)
        } catch (e: Exception) {
            UiUtils.logError("f", "getVersion: " + e.message)
        } catch (e: Throwable) {
            UiUtils.logError("f", "throwable")
        }

        return ""
    }

    @JvmStatic
    fun logDebug(message: Any?)
    {
        // A null message is logged as the text "null", because toString on a nullable receiver
        // does not throw.
        if (debugEnabled) Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun showRateDialog(activity: Activity?, s: String?, s1: String?, s2: String?, confirmListner: View.OnClickListener)
    {
        // A null activity throws here, before any dialog is built.
        val dialog: Dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.offers_dialog)
        val title: ShopCustomTextView = dialog.findViewById(R.id.editText1)
        val subtitle: ShopCustomTextView = dialog.findViewById(R.id.alat)
        subtitle.setText(s1)
        if (!TextUtils.isEmpty(s))
        {
            title.setText(s)
        }
        title.setVisibility(View.GONE)
        val btnConfirm: ShopCustomTextView = dialog.findViewById(R.id.button1)
        // A null or empty s2 keeps the button text that the layout defines.
        if (!TextUtils.isEmpty(s2))
        {
            btnConfirm.setText(s2)
        }
        val btnCancel: ShopCustomTextView = dialog.findViewById(R.id.button2)
        btnConfirm.setOnClickListener(ItemClickListener(14, dialog, confirmListner))

        btnCancel.setOnClickListener(DismissListener(dialog, 2))
        // With cancel hidden and cancelling turned off, the confirm button is the only visible
        // control.
        btnCancel.setVisibility(View.GONE)
        dialog.show()
    }

}
