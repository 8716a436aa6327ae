/*
 * Dispatches clicks for five unrelated screens through one listener, choosing the behaviour by
 * mode and casting the two stored objects to the types that mode expects. Modes 0 and 1 open a
 * chooser of installed WhatsApp apps for the dialog's number and show a toast if any step throws.
 * Mode 2 switches a video player to another entry of its URL list and recolours the option row.
 * Mode 3 forwards an ad type to the adapter's activity, and every other mode opens a company
 * category through the adapter's fragment.
 */
package dialog.listeners;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.ralvodex.models.CompanyCategory;
import com.ralvodex.models.CompanyInterface;
import com.ralvodex.models.SubCategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog;
import com.ralvodex.mzadyemen.dialogs.PaidAdConfirmationDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.CompanyCategoryAdapter;
import app.ui.adapters.SubCategoryAdTypeAdapter;

/**
 * mode fixes the types of target and context: 0 is two OpenWhatsAppDialogs, 1 is two
 * PaidAdConfirmationDialogs, 2 is JZVideoPlayerStandard and LinearLayout, 3 is SubCategoryAdTypeAdapter
 * and SubCategoryAdvertiseType, and any other value is CompanyCategoryAdapter and CompanyCategory.
 * A mismatch throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always takes the same branch.
     */
    public final int mode;
    /**
     * The object the click acts on. Its runtime type must match mode as the class comment lists.
     */
    public final Object target;
    /**
     * The second object for the branch: the dialog whose package manager is queried, the row of
     * option views, or the clicked item.
     */
    public final Object context;

    /**
     * No types are checked here, so a wrong pairing only fails on the first click.
     */
    public MultiClickListener(int mode, Object target, Object context) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                OpenWhatsAppDialog openWhatsAppDialog = (OpenWhatsAppDialog) target;
                // canShow is cleared before the chooser is built, so later taps do nothing even if
                // this attempt fails and shows the toast.
                if (openWhatsAppDialog.canShow) {
                    openWhatsAppDialog.canShow = false;
                    try {
                        String val = "https://api.whatsapp.com/send?phone=" + openWhatsAppDialog.whatsAppNumber;
                        // The SEND text/plain Intent is only a probe to list installed apps. It is
                        // never started itself.
                        Intent whatsapp = new Intent("android.intent.action.SEND");
                        whatsapp.setType("text/plain");
                        ArrayList arrayList = new ArrayList();
                        List<ResolveInfo> resInfos = ((OpenWhatsAppDialog) context).getPackageManager().queryIntentActivities(whatsapp, 0);
                        if (!resInfos.isEmpty()) {
                            for (ResolveInfo resInfo : resInfos) {
                                // A case-insensitive match on either the package name or the
                                // activity name collects each matching app as its own VIEW Intent
                                // for the link, so two matching apps give two Intents.
                                if (resInfo.activityInfo.packageName.toLowerCase().contains("whatsapp") || resInfo.activityInfo.name.toLowerCase().contains("whatsapp")) {
                                    Intent share = new Intent("android.intent.action.VIEW");
                                    share.setPackage(resInfo.activityInfo.packageName);
                                    share.setData(Uri.parse(val));
                                    arrayList.add(share);
                                }
                            }
                        }
                        // The first match becomes the chooser's main target and the rest go in as
                        // initial intents. With no match, remove(0) throws
                        // IndexOutOfBoundsException, which the catch turns into the toast.
                        Intent calledIntent = (Intent) arrayList.remove(0);
                        Intent whatsAppIntents = Intent.createChooser(calledIntent, openWhatsAppDialog.getString(R.string.open_whats_app));
                        whatsAppIntents.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
                        openWhatsAppDialog.startActivity(whatsAppIntents);
                    } catch (Exception e) {
                        // Any failure ends here, including no matching app or an exception from
                        // startActivity.
                        Toast.makeText(openWhatsAppDialog.getApplicationContext(), openWhatsAppDialog.getString(R.string.unable_to_contact_whats_app), Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                // Same flow as mode 0, but for the paid-ad dialog and without the canShow guard,
                // so every tap builds a new chooser.
                PaidAdConfirmationDialog paidAdConfirmationDialog = (PaidAdConfirmationDialog) target;
                try {
                    String val2 = "https://api.whatsapp.com/send?phone=" + paidAdConfirmationDialog.whatsAppNumber;
                    Intent whatsapp2 = new Intent("android.intent.action.SEND");
                    whatsapp2.setType("text/plain");
                    ArrayList arrayList2 = new ArrayList();
                    List<ResolveInfo> pkgAppsList = ((PaidAdConfirmationDialog) context).getPackageManager().queryIntentActivities(whatsapp2, 0);
                    if (!pkgAppsList.isEmpty()) {
                        for (ResolveInfo resInfo2 : pkgAppsList) {
                            if (resInfo2.activityInfo.packageName.toLowerCase().contains("whatsapp") || resInfo2.activityInfo.name.toLowerCase().contains("whatsapp")) {
                                Intent share2 = new Intent("android.intent.action.VIEW");
                                share2.setPackage(resInfo2.activityInfo.packageName);
                                share2.setData(Uri.parse(val2));
                                arrayList2.add(share2);
                            }
                        }
                    }
                    Intent calledIntent2 = (Intent) arrayList2.remove(0);
                    Intent whatsAppIntents2 = Intent.createChooser(calledIntent2, paidAdConfirmationDialog.getString(R.string.open_whats_app));
                    whatsAppIntents2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList2.toArray(new Parcelable[0]));
                    paidAdConfirmationDialog.startActivity(whatsAppIntents2);
                    break;
                } catch (Exception e2) {
                    Toast.makeText(paidAdConfirmationDialog.getApplicationContext(), paidAdConfirmationDialog.getString(R.string.unable_to_contact_whats_app), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                // The clicked option's tag must be an Integer index into the player's URL list. A
                // null tag throws NullPointerException on unboxing.
                int index = ((Integer) view.getTag()).intValue();
                JzvdStd jZVideoPlayerStandard = (JzvdStd) target;
                jZVideoPlayerStandard.jzDataSource.currentUrlIndex = index;
                // The index is set before changeUrl so that the call uses the chosen entry, and
                // the current playback position is passed along with it.
                jZVideoPlayerStandard.changeUrl(jZVideoPlayerStandard.jzDataSource, jZVideoPlayerStandard.getCurrentPositionWhenPlaying());
                // The label shows the key of the chosen entry, read back from the data source
                // after the change.
                jZVideoPlayerStandard.clarity.setText(jZVideoPlayerStandard.jzDataSource.getKeyFromDataSource(jZVideoPlayerStandard.jzDataSource.currentUrlIndex));
                int i = 0;
                while (true) {
                    LinearLayout topContainer = (LinearLayout) context;
                    // Each child is cast to TextView and matched to the URL list by position. For
                    // example, with index 1 and three children, child 1 gets #fff85959 and
                    // children 0 and 2 get #ffffff.
                    if (i < topContainer.getChildCount()) {
                        if (i == jZVideoPlayerStandard.jzDataSource.currentUrlIndex) {
                            ((TextView) topContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                        } else {
                            ((TextView) topContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                        }
                        i++;
                    } else {
                        PopupWindow popupWindow = jZVideoPlayerStandard.clarityPopWindow;
                        // The popup is dismissed only when it is non-null. Either way the branch
                        // returns here.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            return;
                        }
                        return;
                    }
                }
            // Passes the clicked ad type straight to the adapter's activity. No state is kept in
            // this listener.
            case 3:
                ((SubCategoryAdTypeAdapter) target).activity.selectType((SubCategoryAdvertiseType) context);
                return;
            default:
                // The category's id and name are read at click time and handed to the adapter's
                // fragment so it can open that category.
                CompanyInterface companyInterface = ((CompanyCategoryAdapter) target).categoryFragment;
                CompanyCategory companyCategory = (CompanyCategory) context;
                companyInterface.openCompanyCategories(companyCategory.getCategoryId(), companyCategory.getCategoryName());
                return;
        }
    }
}
