/*
 * Routes clicks from many unrelated screens through one listener. Each instance is built with a
 * target object and an integer kind; onClick switches on the kind, casts the target to the type
 * that kind expects and acts on it. The kinds cover camera controls, filter rows and chooser
 * dialogs on the product list, and small one-step actions such as finishing an activity or
 * dismissing a dialog. The filter paths share state on ProductListTabActivity: they record the
 * tapped item and its position, and they keep one field per chooser so a dialog that is already
 * showing is not opened twice. Some of them also save JSON under "custom_values" in
 * SharedPreferencesHelper before a dialog opens. Kinds 18 and 19 first clear the owning
 * SortByFilterAdapter's showAll flag and post a delayed DispatchTask, so further taps are ignored
 * while that flag stays false.
 */
package app.chat;

import text.StringUtils;

import app.auth.MultiCallbackAdapter;
import app.components.ComponentHolder;
import app.config.CurrencyItemBinding;
import com.desmond.sandriosCamera.internal.manager.Camera1Manager;
import com.desmond.sandriosCamera.internal.manager.BaseCameraManager;
import com.desmond.sandriosCamera.internal.manager.Camera2Manager.ListUpdateTask;
import com.desmond.sandriosCamera.internal.manager.Camera2Manager;
import app.filter.SecondLevelFilterDialog;
import app.filter.ThirdLevelFilterDialog;
import app.filter.CategoryFilterSheet;
import app.filter.AdvertiseTypeFilterSheet;
import app.filter.CityChooserDialog;
import app.filter.FilterDialog;
import app.filter.FilterDialogFragment;
import app.filter.RegionChooserDialog;
import app.filter.SubCategoryDialog;

import app.runtime.DispatchTask;

import app.ui.adapters.AdvTypeAdapter;
import app.ui.adapters.AdvTypeViewHolder;
import app.ui.adapters.CategoryLinkHolder;
import app.ui.adapters.FilterListAdapter;
import app.ui.adapters.FooterHolder;
import app.ui.adapters.ItemViews;
import app.ui.adapters.SortByFilterAdapter;
import app.ui.adapters.ViewTagHolder;

import clicks.CancelClickListener;
import clicks.OptionClickListener;

import capture.PermissionRequestFragment;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.desmond.sandriosCamera.ui.BaseSandriosActivity;
import com.desmond.sandriosCamera.ui.preview.PreviewActivity;
import com.desmond.sandriosCamera.ui.view.CameraControlPanel;
import com.desmond.sandriosCamera.ui.view.CameraSwitchView;
import com.desmond.sandriosCamera.ui.view.FlashSwitchView;
import com.desmond.sandriosCamera.ui.view.MediaActionSwitchView;
import com.desmond.squarecamera.RuntimePermissionActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.ralvodex.filters.FurnishedChooser;
import com.ralvodex.filters.ModelChooser;
import com.ralvodex.models.FilterItem;
import com.ralvodex.models.SortByFilterItem;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseResponseHandler;
import com.ralvodex.mzadyemen.activities.ProductListCallback;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;
import com.ralvodex.mzadyemen.activities.ProductListTabCallback;
import com.ralvodex.mzadyemen.activities.ServerErrorActivity;
import com.ralvodex.mzadyemen.dialogs.PaidAdConfirmationDialog;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;
import com.ralvodex.mzadyemen.fragments.FilterBottomSheetFragment;
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity;
import com.ralvodex.mzadyemen.notification.NotificationActivity;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.widgets.SlidingTabLayout;
import com.pin.PinEntryEditText;
import com.yalantis.ucrop.UCropActivity;

import facebook.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ralvodex.mzadyemen.R;

/**
 * Implements View.OnClickListener as a single dispatcher. Each instance is bound to a view with a
 * fixed pair of target and kind and holds no other state, so every change lands on the target or
 * on objects reached from it.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch of onClick. Values 0 to 19 have explicit cases; every other value falls
     * to the default branch, which expects a FilterListAdapter target and a ViewTagHolder tag on
     * the clicked view.
     */
    public final int viewKind;
    /**
     * The object the branch acts on. Each branch casts it to one fixed type, so pairing a kind
     * with a target of another type throws ClassCastException when the view is clicked, not when
     * the handler is built.
     */
    public final Object target;

    /**
     * Stores both values without checks. A null target only fails once a branch that dereferences
     * it runs.
     */
    public ClickHandler(Object target, int viewKind) {
        this.viewKind = viewKind;
        this.target = target;
    }

    /**
     * Every case returns after its work, so no branch falls through to the next. Short actions are
     * delegated to private methods, while the inline branches read and write fields of the target,
     * or of the clicked view's tag, directly.
     */
    @Override
    public final void onClick(final View view) {
        switch (this.viewKind) {
            case 0:
                finishHostActivity(view);
                return;
            case 1:
                onPinClicked(view);
                return;
            case 2:
                closePaidAdDialog(view);
                return;
            case 3:
                dismissDialog(view);
                return;
            case 4:
                openNotifications(view);
                return;
            case 5:
                openCropScreen(view);
                return;
            case 6:
                // Kind 6 builds a quality chooser only when the panel's o is set; otherwise the
                // click does nothing. o is cast to BaseSandriosActivity, so any other type there
                // throws.
                if (((CameraControlPanel) this.target).o != null) {
                    BaseSandriosActivity baseSandriosActivity = (BaseSandriosActivity) ((CameraControlPanel) this.target).o;
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseSandriosActivity);
                    // When s equals 1, the chooser uses list k, the photo_quality title and
                    // OptionClickListener code 1. Any other value uses list l, the video_quality
                    // title and code 2.
                    if (baseSandriosActivity.s == 1) {
                        // Maps i to a checked position: 10 gives 0, 13 gives 1, 12 gives 2 and 11
                        // gives 3. Any other value gives -1, which leaves no item checked in
                        // setSingleChoiceItems.
                        int pictureIndex = baseSandriosActivity.i == 10 ? 0 : baseSandriosActivity.i == 13 ? 1 : baseSandriosActivity.i == 12 ? 2 : baseSandriosActivity.i == 11 ? 3 : -1;
                        // When j differs from 10, the position is shifted down by one. For
                        // example, i = 12 gives 2 and then 1, while i = 10 gives 0 and then -1, so
                        // nothing is checked.
                        builder.setSingleChoiceItems(baseSandriosActivity.k, baseSandriosActivity.j != 10 ? pictureIndex - 1 : pictureIndex, new OptionClickListener(baseSandriosActivity, 1));
                        // The title argument is the activity's o divided by 1048576 using integer
                        // division, passed to appendSuffix with "(Max " and " MB)". For example,
                        // 5,242,880 yields 5 and 1,000,000 yields 0. When o is zero or negative,
                        // an empty string is formatted in instead.
                        if (baseSandriosActivity.o > 0L) {
                            builder.setTitle(String.format(baseSandriosActivity.getString(R.string.photo_quality), StringUtils.appendSuffix(baseSandriosActivity.o / 1048576L, " MB)", new StringBuilder("(Max "))));
                        } else {
                            builder.setTitle(String.format(baseSandriosActivity.getString(R.string.photo_quality), ""));
                        }
                    } else {
                        // Uses the same mapping idea for the second list: 14 gives 0, 13 gives 1,
                        // 12 gives 2, 15 gives 3 and anything else gives -1. Here there is no
                        // shift by j.
                        builder.setSingleChoiceItems(baseSandriosActivity.l, baseSandriosActivity.i == 14 ? 0 : baseSandriosActivity.i == 13 ? 1 : baseSandriosActivity.i == 12 ? 2 : baseSandriosActivity.i == 15 ? 3 : -1, new OptionClickListener(baseSandriosActivity, 2));
                        builder.setTitle(R.string.video_quality);
                    }
                    // The positive button uses OptionClickListener code 0, and the negative button
                    // gets a CancelClickListener.
                    builder.setPositiveButton(R.string.okay, new OptionClickListener(baseSandriosActivity, 0));
                    builder.setNegativeButton(R.string.action_button_cancel, new CancelClickListener());
                    // The dialog is stored in the activity's y and shown first, and its window is
                    // resized only after that.
                    baseSandriosActivity.y = builder.create();
                    baseSandriosActivity.y.show();
                    // copyFrom keeps every other attribute of the shown window. setAttributes then
                    // applies the whole set, so only width and height change, both taken from
                    // BitmapUtils.dpToPx(350).
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(baseSandriosActivity.y.getWindow().getAttributes());
                    layoutParams.width = BitmapUtils.dpToPx(350);
                    layoutParams.height = BitmapUtils.dpToPx(350);
                    baseSandriosActivity.y.getWindow().setAttributes(layoutParams);
                    return;
                }
                return;
            case 7:
                toggleCamera(view);
                return;
            case 8:
                toggleFlash(view);
                return;
            case 9:
                toggleMediaAction(view);
                return;
            case 10:
                // Kind 10 empties the ModelChooser's search text and hides its clear button with
                // GONE, which also removes the button from layout rather than leaving a blank
                // space.
                ModelChooser modelChooser = (ModelChooser) this.target;
                modelChooser.searchField.setText("");
                modelChooser.clearButton.setVisibility(android.view.View.GONE);
                return;
            case 11:
                // Kind 11 flips autoRenew between 0 and 1 and swaps the toggle icon to match. Any
                // value other than 0 counts as on and becomes 0.
                AddEditAdvertiseActivity addEditAdvertiseActivity = (AddEditAdvertiseActivity) this.target;
                if (addEditAdvertiseActivity.autoRenew == 0) {
                    addEditAdvertiseActivity.autoRenew = 1;
                    addEditAdvertiseActivity.autoRenewIcon.setImageResource(R.drawable.ic_toggle_on);
                } else {
                    addEditAdvertiseActivity.autoRenew = 0;
                    addEditAdvertiseActivity.autoRenewIcon.setImageResource(R.drawable.ic_toggle_off);
                }
                // The new value is sent at once together with the product id. The local flag and
                // icon change before the request goes out, so they show the new state while the
                // call is in flight. The reply goes to AddEditAdvertiseResponseHandler with code
                // 1.
                ApiRequests.switchAutoRenew(addEditAdvertiseActivity, addEditAdvertiseActivity.getProductId(), addEditAdvertiseActivity.autoRenew, new AddEditAdvertiseResponseHandler(addEditAdvertiseActivity, 1));
                return;
            case 12:
                // Kind 12 shows the progress bar, then refetches Firebase Remote Config with a
                // 120-second minimum fetch interval. Fetches closer together than that are
                // answered from the cached values.
                final ServerErrorActivity activity = (ServerErrorActivity) this.target;
                activity.progressBar.setVisibility(android.view.View.VISIBLE);
                final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(120L).build();
                firebaseRemoteConfig.setConfigSettingsAsync(settings);
                // Registering the completion listener with the activity ties it to that activity's
                // lifecycle, so the listener is removed when the activity stops.
                // CurrencyItemBinding with code 8 receives the activity and the config instance to
                // handle the result.
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new CurrencyItemBinding(8, activity, firebaseRemoteConfig));
                return;
            case 13:
                // Kind 13 toggles the fragment's layoutMode between 0 and 1 and mirrors the value
                // on thumbnailView with the on and off toggle drawables. Nothing else is told
                // about the change here.
                AddEditAdvertiseFragment fragment = ((AddEditAdvertiseFragment) this.target);
                if (fragment.layoutMode == 0) {
                    fragment.layoutMode = 1;
                    fragment.thumbnailView.setImageResource(R.drawable.ic_toggle_on);
                } else {
                    fragment.layoutMode = 0;
                    fragment.thumbnailView.setImageResource(R.drawable.ic_toggle_off);
                }
                return;
            case 14: {
                // Kind 14 starts RuntimePermissionActivity through the fragment's
                // permissionLauncher. Under "requested_permission" it passes READ_EXTERNAL_STORAGE
                // followed by extraPermissions; that array is empty here, so the list holds
                // exactly one entry.
                PermissionRequestFragment permissionFragment = (PermissionRequestFragment) this.target;
                String[] extraPermissions = new String[0];
                int requestCode = RuntimePermissionActivity.a;
                // The host activity supplies the Intent's context, so the fragment must be
                // attached when the view is clicked.
                FragmentActivity hostActivity = permissionFragment.getActivity();
                Intent intent = new Intent(hostActivity, RuntimePermissionActivity.class);
                ArrayList<String> requested = new ArrayList<>(1);
                requested.add("android.permission.READ_EXTERNAL_STORAGE");
                requested.addAll(Arrays.asList(extraPermissions));
                intent.putStringArrayListExtra("requested_permission", requested);
                permissionFragment.permissionLauncher.launch(intent);
                return;
            }
            case 15:
                // Kind 15 finds the tapped tab by identity among tabStrip's children and moves
                // viewPager to that index; for example, a tap on the third child selects page 2. A
                // view that is not a direct child of tabStrip changes nothing.
                SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.target;
                for (int i = 0; i < slidingTabLayout.tabStrip.getChildCount(); i++) {
                    if (view == slidingTabLayout.tabStrip.getChildAt(i)) {
                        slidingTabLayout.viewPager.setCurrentItem(i);
                        return;
                    }
                }
                return;
            case 16:
                // Kind 16 reads the row's AdvTypeViewHolder from the clicked view's tag. The
                // icon's own tag must be an Integer id, or the casts below throw.
                AdvTypeViewHolder advTypeViewHolder = (AdvTypeViewHolder) view.getTag();
                AdvTypeAdapter advTypeAdapter = (AdvTypeAdapter) ClickHandler.this.target;
                // An iconStyle of "1" means multi-select, and the icon's visibility is the
                // selection state. A visible icon is hidden and its id stored as false; a hidden
                // icon is shown and stored as true. Any other style passes the id and the shown
                // name to filterChooser as a single choice. iconStyle must not be null.
                if (advTypeAdapter.iconStyle.equals("1")) {
                    boolean z = advTypeViewHolder.iconView.getVisibility() == android.view.View.VISIBLE;
                    advTypeAdapter.checkedStates.put((Integer) advTypeViewHolder.iconView.getTag(), true ^ z);
                    // 8 and 0 are View.GONE and View.VISIBLE, so after each tap the stored flag
                    // and the icon agree.
                    advTypeViewHolder.iconView.setVisibility(z ? 8 : 0);
                    return;
                } else {
                    advTypeAdapter.filterChooser.selectSingleValue((Integer) advTypeViewHolder.iconView.getTag(), advTypeViewHolder.nameView.getText().toString());
                    return;
                }
            case 17:
                // Kind 17 is the same toggle for FilterListAdapter rows, using ItemViews from the
                // tag. When getShowImages() is "1", it flips imageView and records the new state
                // in selectedIds. Otherwise the city listener receives a single selection with the
                // row's title.
                final ItemViews itemViews = (ItemViews) view.getTag();
                FilterListAdapter filterListAdapter = (FilterListAdapter) ClickHandler.this.target;
                if (filterListAdapter.getShowImages().equals("1")) {
                    boolean z2 = itemViews.imageView.getVisibility() == android.view.View.VISIBLE;
                    filterListAdapter.selectedIds.put((Integer) itemViews.imageView.getTag(), true ^ z2);
                    itemViews.imageView.setVisibility(z2 ? 8 : 0);
                    return;
                } else {
                    filterListAdapter.getCityListener().selectSingleValue((Integer) itemViews.imageView.getTag(), itemViews.titleView.getText().toString());
                    return;
                }
            case 18:
                // Kind 18 resets every filter. showAll works as a tap gate: it must be true to go
                // on, and it is cleared at once with the button disabled, so further taps are
                // ignored while it stays false.
                final FooterHolder footerHolder = (FooterHolder) ClickHandler.this.target;
                if (footerHolder.owner.showAll) {
                    footerHolder.button.setEnabled(false);
                    final SortByFilterAdapter owner = footerHolder.owner;
                    owner.showAll = false;
                    // A DispatchTask with code 9, holding this handler, is posted to run after
                    // 1000 ms on a Handler bound to the current thread's looper.
                    new Handler().postDelayed(new DispatchTask(this, 9), 1000L);
                    ProductListCallback productListCallback = owner.listener;
                    SortByFilterItem item = (SortByFilterItem) owner.items.get(footerHolder.getAbsoluteAdapterPosition());
                    footerHolder.getAbsoluteAdapterPosition();
                    // Clears the activity's filter state. Both JSON strings go back to "{}",
                    // currencyId goes to -1 (the value the bottom-sheet path below treats as no
                    // currency) and properties is emptied. filtersChanged is then raised before
                    // the fragments are refreshed.
                    ProductListTabActivity productListTabActivity = productListCallback.getActivity();
                    productListTabActivity.checkFilterJson = "{}";
                    productListTabActivity.currencyId = -1;
                    productListTabActivity.filterJson = "{}";
                    productListTabActivity.properties.clear();
                    productListTabActivity.filtersChanged = true;
                    productListTabActivity.refreshFragments();
                    SortByFilterAdapter sortByFilterAdapter = productListTabActivity.filterAdapter;
                    List<SortByFilterItem> list = sortByFilterAdapter.items;
                    // Index 0 gets a filter count of 0, and indices 1 through size - 2 are marked
                    // inactive, leaving the last entry untouched. For example, with 5 items,
                    // indices 1, 2 and 3 are reset. An empty list skips both the reset and
                    // notifyDataSetChanged.
                    if (!list.isEmpty()) {
                        list.get(0).setFilterCount(0);
                        for (int i = 1; i < list.size() - 1; i++) {
                            list.get(i).setFilterActive(false);
                        }
                        sortByFilterAdapter.notifyDataSetChanged();
                    }
                    // The label is updated even when the list was empty.
                    productListTabActivity.updateFilterLabel();
                    return;
                }
                return;
            case 19:
                handleFilterClick(view);
                return;
            default: {
                // Any other kind uses FilterListAdapter with ViewTagHolder tags. When show-images
                // is "1", it toggles the icon and selectedIds as kinds 16 and 17 do. Otherwise the
                // city listener must be a FurnishedChooser, since it is cast before
                // selectSingleValue and any other listener type throws ClassCastException.
                ViewTagHolder viewTagHolder = (ViewTagHolder) view.getTag();
                FilterListAdapter filterListAdapter2 = (FilterListAdapter) this.target;
                Log.e("multiplemultiple", ">" + filterListAdapter2.getShowImages());
                if (filterListAdapter2.getShowImages().equals("1")) {
                    boolean z3 = viewTagHolder.icon.getVisibility() == android.view.View.VISIBLE;
                    filterListAdapter2.selectedIds.put((Integer) viewTagHolder.icon.getTag(), true ^ z3);
                    viewTagHolder.icon.setVisibility(z3 ? 8 : 0);
                    return;
                }
                ((FurnishedChooser) filterListAdapter2.getCityListener()).selectSingleValue((Integer) viewTagHolder.icon.getTag(), viewTagHolder.title.getText().toString());
                return;
            }
        }
    }

    /**
     * Dismisses the target, which must be a Dialog.
     */
    private void dismissDialog(View view) {
        ((Dialog) this.target).dismiss();
    }

    /**
     * The HMSMapViewActivity target is both the Intent's context and the caller of startActivity.
     * Because it starts from an activity, no new-task flag is needed to open NotificationActivity.
     */
    private void openNotifications(View view) {
        Context context = (HMSMapViewActivity) this.target;
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    /**
     * Flips e between 1 and 0, with any value other than 1 becoming 1, and calls the view's a().
     * When a is set, it forwards the new value to the BaseSandriosActivity, but only if that value
     * differs from the activity's t.
     */
    private void toggleCamera(View view) {
        CameraSwitchView cameraSwitchView = (CameraSwitchView) this.target;
        if (cameraSwitchView.e == 1) {
            cameraSwitchView.e = 0;
        } else {
            cameraSwitchView.e = 1;
        }
        cameraSwitchView.a();
        if (cameraSwitchView.a != null) {
            int i = cameraSwitchView.e;
            BaseSandriosActivity baseSandriosActivity = (BaseSandriosActivity) cameraSwitchView.a;
            if (baseSandriosActivity.t != i) {
                baseSandriosActivity.t = i;
                // Calls x.b(false) and disables x.d, but only when the value actually changed.
                baseSandriosActivity.x.b(false);
                baseSandriosActivity.x.d.setEnabled(false);
                // holder.kind decides where the manager and the result live. In every branch the
                // new id is the other of the manager's first and second relative to current. For
                // example, first = 0, second = 1 and current = 0 gives 1, and a current equal to
                // neither value picks first.
                ComponentHolder holder = (ComponentHolder) baseSandriosActivity.f;
                switch (holder.kind) {
                    // Kind 4 reads a Camera1Manager from holder.third, stores the Integer id in
                    // holder.first and calls update directly.
                    case 4:
                        BaseCameraManager cameraManager = (Camera1Manager) holder.third;
                        holder.first = ((Integer) cameraManager.current).equals(cameraManager.first) ? (Integer) ((Camera1Manager) holder.third).second : (Integer) ((Camera1Manager) holder.third).first;
                        ((Camera1Manager) holder.third).update(holder);
                        return;
                    // Kind 5 reads a Camera2Manager from holder.second, which compares String ids,
                    // and stores the result in holder.fifth. It then posts a ListUpdateTask with
                    // code 1 to the manager's handler instead of updating on the click thread.
                    case 5:
                        BaseCameraManager manager = (Camera2Manager) holder.second;
                        holder.fifth = ((String) manager.current).equals(manager.first) ? (String) ((Camera2Manager) holder.second).second : (String) ((Camera2Manager) holder.second).first;
                        Camera2Manager camera2Manager = (Camera2Manager) holder.second;
                        camera2Manager.handler.post(new ListUpdateTask(camera2Manager, holder, 1));
                        return;
                    // Every other kind also uses a Camera1Manager, but takes it from holder.second
                    // and stores its Integer id as a String in holder.fifth.
                    default:
                        BaseCameraManager camera1Manager = (Camera1Manager) holder.second;
                        holder.fifth = String.valueOf(((Integer) camera1Manager.current).equals(camera1Manager.first) ? (Integer) ((Camera1Manager) holder.second).second : (Integer) ((Camera1Manager) holder.second).first);
                        ((Camera1Manager) holder.second).update(holder);
                        return;
                }
            }
        }
    }

    /**
     * Steps a through the cycle 2, then 1, then 0, then 2 again; any other value is left as is.
     * After a() is called, the new value plus one is written to both the activity's v and the
     * holder's setProgress. For example, a going from 1 to 0 sets v to 1.
     */
    private void toggleFlash(View view) {
        FlashSwitchView flashSwitchView = (FlashSwitchView) this.target;
        int i = flashSwitchView.a;
        if (2 == i) {
            flashSwitchView.a = 1;
        } else if (1 == i) {
            flashSwitchView.a = 0;
        } else if (0 == i) {
            flashSwitchView.a = 2;
        }
        flashSwitchView.a();
        // When b is null, only the view's own a() has run.
        if (flashSwitchView.b != null) {
            int i2 = flashSwitchView.a;
            BaseSandriosActivity baseSandriosActivity = (BaseSandriosActivity) flashSwitchView.b;
            // A value outside 0 to 2 leaves v and the holder unchanged.
            if (i2 == 0) {
                baseSandriosActivity.v = 1;
                ((ComponentHolder) baseSandriosActivity.f).setProgress(1);
                return;
            } else if (1 == i2) {
                baseSandriosActivity.v = 2;
                ((ComponentHolder) baseSandriosActivity.f).setProgress(2);
                return;
            } else if (2 == i2) {
                baseSandriosActivity.v = 3;
                ((ComponentHolder) baseSandriosActivity.f).setProgress(3);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Flips a so that 0 becomes 1 and every other value becomes 0. The drawable follows the new
     * value (d for 0, c otherwise), and b_2.k receives the new value when b_2 is set.
     */
    private void toggleMediaAction(View view) {
        boolean z;
        MediaActionSwitchView mediaActionSwitchView = (MediaActionSwitchView) this.target;
        if (mediaActionSwitchView.a == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            mediaActionSwitchView.a = 1;
        } else {
            mediaActionSwitchView.a = 0;
        }
        if (mediaActionSwitchView.a == 0) {
            mediaActionSwitchView.setImageDrawable(mediaActionSwitchView.d);
        } else {
            mediaActionSwitchView.setImageDrawable(mediaActionSwitchView.c);
        }
        if (mediaActionSwitchView.b_2 != null) {
            mediaActionSwitchView.b_2.k(mediaActionSwitchView.a);
        }
    }

    // Opens the chooser matching the tapped filter's type and level.
    private void handleFilterClick(View view) {
        // Runs for kind 19 and uses the same showAll gate as the reset path, so a tap while the
        // flag is false is ignored. When the flag is true, the row is disabled, the flag cleared
        // and a DispatchTask with code 11 posted for one second later.
        CategoryLinkHolder categoryLinkHolder = (CategoryLinkHolder) this.target;
        if (categoryLinkHolder.owner.showAll) {
            categoryLinkHolder.rootLayout.setEnabled(false);
            SortByFilterAdapter owner = categoryLinkHolder.owner;
            owner.showAll = false;
            new Handler().postDelayed(new DispatchTask(this, 11), 1000L);
            ProductListCallback productListCallback = owner.listener;
            // The item comes from the owner's list at the holder's absolute adapter position, and
            // every branch also stores that position on the activity.
            SortByFilterItem item = (SortByFilterItem) owner.items.get(categoryLinkHolder.getAbsoluteAdapterPosition());
            int absoluteAdapterPosition = categoryLinkHolder.getAbsoluteAdapterPosition();
            // Branches are tried in order: type "0" with level 1, 2 or 3, then type "1".
            // Everything else, including type "0" with any other level, goes to
            // FilterBottomSheetFragment. A null filter type throws at the first equals call.
            boolean equals = item.getFilterType().equals("0");
            ProductListTabActivity productListTabActivity = productListCallback.getActivity();
            if (equals && item.getType0LevelNumber() == 1) {
                // Level 1 stores the item as extraFilterItem and its position as tabIndex before
                // picking a dialog.
                productListTabActivity.extraFilterItem = item;
                productListTabActivity.tabIndex = absoluteAdapterPosition;
                String filterListType = item.getFilterListType();
                int listKind;
                // A null list type throws NullPointerException, because a switch on a String calls
                // hashCode on it.
                switch (filterListType) {
                    case "motorList":
                        listKind = 1;
                        break;
                    case "Subcategories":
                        listKind = 0;
                        break;
                    case "Cities":
                        listKind = 2;
                        break;
                    case "Custom":
                        listKind = 3;
                        break;
                    default:
                        listKind = -1;
                        break;
                }
                // Subcategories (0) and motorList (1) open FilterDialogFragment, Cities (2) opens
                // CityChooserDialog, and Custom (3) or an unknown type opens FilterDialog. For
                // example, "Cities" maps to 2, fails the outer test and takes the inner else.
                if (listKind != 0 && listKind != 1) {
                    if (listKind != 2) {
                        // Each chooser lives in its own activity field and is rebuilt only when
                        // that field is null, has no dialog yet, or its dialog is not showing. A
                        // repeated tap therefore never stacks a second copy over a visible one.
                        if (productListTabActivity.filterDialog == null || productListTabActivity.filterDialog.getDialog() == null || !productListTabActivity.filterDialog.getDialog().isShowing()) {
                            productListTabActivity.filterDialog = new FilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            // filter_id_value carries what getFilterSelectedId returns for this
                            // filter's id.
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            productListTabActivity.filterDialog.setArguments(bundle);
                            // The codes passed to ProductListCallback and ProductListTabCallback
                            // differ for each chooser in this method. Keep them in step with those
                            // classes when adding or moving a chooser.
                            productListTabActivity.filterDialog.setResultListener(new ProductListCallback(productListTabActivity, 11));
                            productListTabActivity.filterDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.filterDialog.getTag());
                        }
                    } else {
                        if (productListTabActivity.cityDialog == null || productListTabActivity.cityDialog.getDialog() == null || !productListTabActivity.cityDialog.getDialog().isShowing()) {
                            productListTabActivity.cityDialog = new CityChooserDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("second_hint", item.getFilterSecondLevelHintEnglish());
                            bundle.putString("second_id", item.getFilterSecondLevelId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("second_name", null);
                            bundle.putString("second_error", item.getFilterSecondLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            // The third-level keys are added only when hasThirdLevel(item) is
                            // true, so a dialog reading them has to cope with their absence.
                            bundle.putBoolean("is_third_level_filter_available", productListTabActivity.hasThirdLevel(item));
                            if (productListTabActivity.hasThirdLevel(item)) {
                                bundle.putString("third_id", item.getFilterThirdLevelId());
                                bundle.putString("third_name", item.getFilterThirdLevelName());
                                bundle.putString("third_error", item.getFilterThirdLevelErrorMsg());
                                bundle.putString("third_hint", item.getFilterThirdLevelHintEnglish());
                            }
                            productListTabActivity.cityDialog.setArguments(bundle);
                            productListTabActivity.cityDialog.setListener(new ProductListCallback(productListTabActivity, 10));
                            productListTabActivity.cityDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.cityDialog.getTag());
                        }
                    }
                } else {
                    if (productListTabActivity.filterFragment == null || productListTabActivity.filterFragment.getDialog() == null || !productListTabActivity.filterFragment.getDialog().isShowing()) {
                        // FilterDialogFragment also receives the category id, the hint and the
                        // second-level keys, plus the list type under filterSecondLevelListType.
                        // Its listener is a MultiCallbackAdapter with code 23 that also holds the
                        // item.
                        productListTabActivity.filterFragment = new FilterDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAddAdvertise", false);
                        bundle.putBoolean("isAddAdvertise", false);
                        bundle.putInt("category_id", productListTabActivity.categoryId);
                        bundle.putString("filter_error", item.getFilterErrorMsg());
                        bundle.putString("filter_name", item.getFilterTitleEnglish());
                        bundle.putString("filter_hint", item.getFilterHintEnglish());
                        bundle.putString("second_hint", item.getFilterSecondLevelHintEnglish());
                        bundle.putString("second_id", item.getFilterSecondLevelId());
                        bundle.putString("second_name", item.getFilterSecondLevelName());
                        bundle.putString("second_error", item.getFilterSecondLevelErrorMsg());
                        bundle.putBoolean("is_third_level_filter_available", productListTabActivity.hasThirdLevel(item));
                        if (productListTabActivity.hasThirdLevel(item)) {
                            bundle.putString("third_id", item.getFilterThirdLevelId());
                            bundle.putString("third_name", item.getFilterThirdLevelName());
                            bundle.putString("third_error", item.getFilterThirdLevelErrorMsg());
                            bundle.putString("third_hint", item.getFilterThirdLevelHintEnglish());
                        }
                        bundle.putString("filter_id", item.getFilterId());
                        bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                        bundle.putString("filter_multiple", item.getMultiple());
                        bundle.putString("filterSecondLevelListType", item.getFilterListType());
                        productListTabActivity.filterFragment.setArguments(bundle);
                        productListTabActivity.filterFragment.setListener(new MultiCallbackAdapter(23, productListTabActivity, item));
                        productListTabActivity.filterFragment.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.filterFragment.getTag());
                    }
                }
            } else if (item.getFilterType().equals("0") && item.getType0LevelNumber() == 2) {
                // Level 2 stores the item as otherFilterItem and its position as currentTabIndex.
                productListTabActivity.otherFilterItem = item;
                productListTabActivity.currentTabIndex = absoluteAdapterPosition;
                String filterSecondLevelListType = item.getFilterSecondLevelListType();
                int listKind;
                switch (filterSecondLevelListType) {
                    case "modelList":
                        listKind = 2;
                        break;
                    case "Regions":
                        listKind = 0;
                        break;
                    case "subsubCategories":
                        listKind = 1;
                        break;
                    case "Custom":
                        listKind = 3;
                        break;
                    default:
                        listKind = -1;
                        break;
                }
                // Regions (0) opens RegionChooserDialog, subsubCategories (1) and modelList (2)
                // open SecondLevelFilterDialog, and Custom (3) or any unknown type opens
                // FilterDialog.
                if (listKind != 0) {
                    if (listKind != 1 && listKind != 2) {
                        // Custom and unknown second-level types parse
                        // getFilterSecondLevelListValue for the activity's locale, serialize the
                        // list with Gson and save it under "custom_values". This happens before
                        // the showing check, so the stored list is replaced even when the dialog
                        // is already open.
                        ArrayList<FilterItem> parseFilterItems = CategoryJsonParser.parseFilterItems(item.getFilterSecondLevelListValue(), ProductListTabActivity.isEnglishLocale());
                        String json = new Gson().toJson(parseFilterItems);
                        SharedPreferencesHelper.getInstance().setString("custom_values", json);
                        if (productListTabActivity.secondLevelDialog == null || productListTabActivity.secondLevelDialog.getDialog() == null || !productListTabActivity.secondLevelDialog.getDialog().isShowing()) {
                            productListTabActivity.secondLevelDialog = new FilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterSecondLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterSecondLevelId());
                            bundle.putString("filter_name", item.getFilterSecondLevelTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterSecondLevelId()));
                            productListTabActivity.secondLevelDialog.setArguments(bundle);
                            productListTabActivity.secondLevelDialog.setResultListener(new ProductListCallback(productListTabActivity, 0));
                            productListTabActivity.secondLevelDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.secondLevelDialog.getTag());
                        }
                    } else {
                        // subsubCategories and modelList pass the first-level selection as
                        // index_of_choosed_subcategory_in_array, replaced by "-1" when empty. The
                        // dialog's own filter_id, name and hint come from the second level.
                        String filterSelectedId = productListTabActivity.getFilterSelectedId(item.getFilterId());
                        if (filterSelectedId.isEmpty()) {
                            filterSelectedId = "-1";
                        }
                        if (productListTabActivity.secondLevelFilterDialog == null || productListTabActivity.secondLevelFilterDialog.getDialog() == null || !productListTabActivity.secondLevelFilterDialog.getDialog().isShowing()) {
                            productListTabActivity.secondLevelFilterDialog = new SecondLevelFilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("index_of_choosed_subcategory_in_array", filterSelectedId);
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putInt("category_id", productListTabActivity.categoryId);
                            bundle.putString("filter_error", item.getFilterSecondLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterSecondLevelId());
                            bundle.putString("filter_name", item.getFilterSecondLevelTitleEnglish());
                            bundle.putString("filter_hint", item.getFilterSecondLevelHintEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterSecondLevelId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filterSecondLevelListType", item.getFilterSecondLevelListType());
                            bundle.putBoolean("is_third_level_filter_available", productListTabActivity.hasThirdLevel(item));
                            if (productListTabActivity.hasThirdLevel(item)) {
                                bundle.putString("third_id", item.getFilterThirdLevelId());
                                bundle.putString("third_name", item.getFilterThirdLevelName());
                                bundle.putString("third_error", item.getFilterThirdLevelErrorMsg());
                                bundle.putString("third_hint", item.getFilterThirdLevelHintEnglish());
                            }
                            productListTabActivity.secondLevelFilterDialog.setArguments(bundle);
                            productListTabActivity.secondLevelFilterDialog.setListener(new ProductListCallback(productListTabActivity, 13));
                            productListTabActivity.secondLevelFilterDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.secondLevelFilterDialog.getTag());
                        }
                    }
                } else {
                    // Regions pass the first-level selection, or "-1" when it is empty, under
                    // index_of_choosed_city_in_array, and use the second-level id and texts for
                    // the dialog.
                    String filterSelectedId = productListTabActivity.getFilterSelectedId(item.getFilterId());
                    if (filterSelectedId.isEmpty()) {
                        filterSelectedId = "-1";
                    }
                    if (productListTabActivity.regionChooserDialog == null || productListTabActivity.regionChooserDialog.getDialog() == null || !productListTabActivity.regionChooserDialog.getDialog().isShowing()) {
                        productListTabActivity.regionChooserDialog = new RegionChooserDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("index_of_choosed_city_in_array", filterSelectedId);
                        bundle.putBoolean("isAddAdvertise", false);
                        bundle.putString("filter_error", item.getFilterSecondLevelErrorMsg());
                        bundle.putString("filter_id", item.getFilterSecondLevelId());
                        bundle.putString("filter_name", item.getFilterSecondLevelTitleEnglish());
                        bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterSecondLevelId()));
                        bundle.putString("filter_multiple", item.getMultiple());
                        productListTabActivity.regionChooserDialog.setArguments(bundle);
                        productListTabActivity.regionChooserDialog.setResultListener(new ProductListCallback(productListTabActivity, 12));
                        productListTabActivity.regionChooserDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.regionChooserDialog.getTag());
                    }
                }
            } else if (item.getFilterType().equals("0") && item.getType0LevelNumber() == 3) {
                // Level 3 stores the item as furnishedItem and its position as furnishedIndex.
                productListTabActivity.furnishedItem = item;
                productListTabActivity.furnishedIndex = absoluteAdapterPosition;
                String filterThirdLevelListTypes = item.getFilterThirdLevelListTypes();
                switch (filterThirdLevelListTypes) {
                    case "subModelList":
                    case "subsubsubCategories": {
                        // Both earlier levels' selections are passed. Only the second-level one is
                        // replaced by "-1" when empty; the first-level one goes through as
                        // returned, which may be an empty string.
                        String filterSelectedId = productListTabActivity.getFilterSelectedId(item.getFilterId());
                        String filterSelectedId2 = productListTabActivity.getFilterSelectedId(item.getFilterSecondLevelId());
                        if (filterSelectedId2.isEmpty()) {
                            filterSelectedId2 = "-1";
                        }
                        if (productListTabActivity.thirdLevelFilterDialog == null || productListTabActivity.thirdLevelFilterDialog.getDialog() == null || !productListTabActivity.thirdLevelFilterDialog.getDialog().isShowing()) {
                            productListTabActivity.thirdLevelFilterDialog = new ThirdLevelFilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("selected_index_filter_level1", filterSelectedId);
                            bundle.putString("selected_index_filter_level2", filterSelectedId2);
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putInt("category_id", productListTabActivity.categoryId);
                            bundle.putString("filter_error", item.getFilterThirdLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterThirdLevelId());
                            bundle.putString("filter_name", item.getFilterThirdLevelTitleEnglish());
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterThirdLevelId()));
                            // applyCornerRadius is false for every third-level dialog in this
                            // method.
                            bundle.putBoolean("applyCornerRadius", false);
                            bundle.putString("filterThirdLevelListType", item.getFilterThirdLevelListTypes());
                            productListTabActivity.thirdLevelFilterDialog.setArguments(bundle);
                            productListTabActivity.thirdLevelFilterDialog.setResultCallback(new ProductListCallback(productListTabActivity, 1));
                            productListTabActivity.thirdLevelFilterDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.thirdLevelFilterDialog.getTag());
                        }
                        break;
                    }
                    // Custom and any unrecognised third-level type build the same FilterDialog in
                    // thirdLevelDialog from the parsed third-level values and save them under
                    // "custom_values" first. They differ only in the callback code: 2 for Custom,
                    // 3 otherwise. filter_name here is taken from the second-level hint.
                    case "Custom": {
                        ArrayList<FilterItem> parseFilterItems = CategoryJsonParser.parseFilterItems(item.getFilterThirdLevelListValues(), ProductListTabActivity.isEnglishLocale());
                        String json = new Gson().toJson(parseFilterItems);
                        SharedPreferencesHelper.getInstance().setString("custom_values", json);
                        if (productListTabActivity.thirdLevelDialog == null || productListTabActivity.thirdLevelDialog.getDialog() == null || !productListTabActivity.thirdLevelDialog.getDialog().isShowing()) {
                            productListTabActivity.thirdLevelDialog = new FilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterThirdLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterThirdLevelId());
                            bundle.putString("filter_name", item.getFilterSecondLevelHintEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterThirdLevelId()));
                            bundle.putBoolean("applyCornerRadius", false);
                            productListTabActivity.thirdLevelDialog.setArguments(bundle);
                            productListTabActivity.thirdLevelDialog.setResultListener(new ProductListCallback(productListTabActivity, 2));
                            productListTabActivity.thirdLevelDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.thirdLevelDialog.getTag());
                        }
                        break;
                    }
                    default: {
                        ArrayList<FilterItem> parseFilterItems = CategoryJsonParser.parseFilterItems(item.getFilterThirdLevelListValues(), ProductListTabActivity.isEnglishLocale());
                        String json = new Gson().toJson(parseFilterItems);
                        SharedPreferencesHelper.getInstance().setString("custom_values", json);
                        if (productListTabActivity.thirdLevelDialog == null || productListTabActivity.thirdLevelDialog.getDialog() == null || !productListTabActivity.thirdLevelDialog.getDialog().isShowing()) {
                            productListTabActivity.thirdLevelDialog = new FilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterThirdLevelErrorMsg());
                            bundle.putString("filter_id", item.getFilterThirdLevelId());
                            bundle.putString("filter_name", item.getFilterSecondLevelHintEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterThirdLevelId()));
                            bundle.putBoolean("applyCornerRadius", false);
                            productListTabActivity.thirdLevelDialog.setArguments(bundle);
                            productListTabActivity.thirdLevelDialog.setResultListener(new ProductListCallback(productListTabActivity, 3));
                            productListTabActivity.thirdLevelDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.thirdLevelDialog.getTag());
                        }
                        break;
                    }
                }
            } else if (item.getFilterType().equals("1")) {
                // Type "1" stores the item as subCategoryItem and its position as
                // subCategoryIndex, then picks a chooser by list type. An unrecognised type opens
                // nothing, although the item and position are still stored.
                productListTabActivity.subCategoryItem = item;
                productListTabActivity.subCategoryIndex = absoluteAdapterPosition;
                String filterListType = item.getFilterListType();
                switch (filterListType) {
                    case "Regions": {
                        if (productListTabActivity.regionDialog == null || productListTabActivity.regionDialog.getDialog() == null || !productListTabActivity.regionDialog.getDialog().isShowing()) {
                            productListTabActivity.regionDialog = new RegionChooserDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("index_of_choosed_city_in_array", 0);
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.regionDialog.setArguments(bundle);
                            productListTabActivity.regionDialog.setResultListener(new ProductListCallback(productListTabActivity, 6));
                            productListTabActivity.regionDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.regionDialog.getTag());
                        }
                        break;
                    }
                    // adType and Categories open bottom sheets with ProductListTabCallback codes 4
                    // and 3. The ad-type sheet's bundle carries no isAddAdvertise flag.
                    case "adType": {
                        if (productListTabActivity.adTypeSheet == null || productListTabActivity.adTypeSheet.getDialog() == null || !productListTabActivity.adTypeSheet.getDialog().isShowing()) {
                            productListTabActivity.adTypeSheet = new AdvertiseTypeFilterSheet();
                            Bundle bundle = new Bundle();
                            bundle.putInt("category_id", productListTabActivity.categoryId);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.adTypeSheet.setArguments(bundle);
                            productListTabActivity.adTypeSheet.setSelectionListener(new ProductListTabCallback(productListTabActivity, 4));
                            productListTabActivity.adTypeSheet.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.adTypeSheet.getTag());
                        }
                        break;
                    }
                    case "Categories": {
                        if (productListTabActivity.categorySheet == null || productListTabActivity.categorySheet.getDialog() == null || !productListTabActivity.categorySheet.getDialog().isShowing()) {
                            productListTabActivity.categorySheet = new CategoryFilterSheet();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putInt("category_id", productListTabActivity.categoryId);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.categorySheet.setArguments(bundle);
                            productListTabActivity.categorySheet.setResultListener(new ProductListTabCallback(productListTabActivity, 3));
                            productListTabActivity.categorySheet.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.categorySheet.getTag());
                        }
                        break;
                    }
                    // Both spellings of the subcategory type reach the same SubCategoryDialog.
                    case "Subategories":
                    case "Subcategories": {
                        if (productListTabActivity.subCategoryDialog == null || productListTabActivity.subCategoryDialog.getDialog() == null || !productListTabActivity.subCategoryDialog.getDialog().isShowing()) {
                            productListTabActivity.subCategoryDialog = new SubCategoryDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putInt("category_id", productListTabActivity.categoryId);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.subCategoryDialog.setArguments(bundle);
                            productListTabActivity.subCategoryDialog.setResultCallback(new ProductListTabCallback(productListTabActivity, 5));
                            productListTabActivity.subCategoryDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.subCategoryDialog.getTag());
                        }
                        break;
                    }
                    case "Cities": {
                        if (productListTabActivity.cityListDialog == null || productListTabActivity.cityListDialog.getDialog() == null || !productListTabActivity.cityListDialog.getDialog().isShowing()) {
                            productListTabActivity.cityListDialog = new CityChooserDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.cityListDialog.setArguments(bundle);
                            productListTabActivity.cityListDialog.setListener(new ProductListCallback(productListTabActivity, 5));
                            productListTabActivity.cityListDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.cityListDialog.getTag());
                        }
                        break;
                    }
                    // Custom here serializes item.getFilterItems() as given, without the parsing
                    // the level paths use, and saves it under "custom_values" before the showing
                    // check.
                    case "Custom": {
                        new ArrayList<>();
                        List<FilterItem> filterItems = item.getFilterItems();
                        String json = new Gson().toJson(filterItems);
                        SharedPreferencesHelper.getInstance().setString("custom_values", json);
                        if (productListTabActivity.customDialog == null || productListTabActivity.customDialog.getDialog() == null || !productListTabActivity.customDialog.getDialog().isShowing()) {
                            productListTabActivity.customDialog = new FilterDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAddAdvertise", false);
                            bundle.putString("filter_error", item.getFilterErrorMsg());
                            bundle.putString("filter_id", item.getFilterId());
                            bundle.putString("filter_name", item.getFilterTitleEnglish());
                            bundle.putString("filter_id_value", productListTabActivity.getFilterSelectedId(item.getFilterId()));
                            bundle.putString("filter_multiple", item.getMultiple());
                            bundle.putString("filter_hint", item.getFilterHintEnglish());
                            productListTabActivity.customDialog.setArguments(bundle);
                            productListTabActivity.customDialog.setResultListener(new ProductListCallback(productListTabActivity, 4));
                            productListTabActivity.customDialog.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.customDialog.getTag());
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // Every other item is stored as selectedFilter with lastFilterIndex and opened in
                // FilterBottomSheetFragment. The sheet receives the whole item, the current filter
                // JSON under "filte_json", the properties list as a JSON string, and the activity
                // itself as filter listener.
                productListTabActivity.selectedFilter = item;
                productListTabActivity.lastFilterIndex = absoluteAdapterPosition;
                if (productListTabActivity.bottomSheetFragment == null || productListTabActivity.bottomSheetFragment.getDialog() == null || !productListTabActivity.bottomSheetFragment.getDialog().isShowing()) {
                    productListTabActivity.bottomSheetFragment = new FilterBottomSheetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", item);
                    bundle.putInt("category_id", productListTabActivity.categoryId);
                    bundle.putString("filte_json", productListTabActivity.filterJson);
                    bundle.putSerializable("propertyListJson", new Gson().toJson(productListTabActivity.properties));
                    // filter_currency_id is left out when currencyId is -1, so its absence from
                    // the bundle means no currency was chosen.
                    if (productListTabActivity.currencyId != -1) {
                        bundle.putInt("filter_currency_id", productListTabActivity.currencyId);
                    }
                    productListTabActivity.bottomSheetFragment.setArguments(bundle);
                    productListTabActivity.bottomSheetFragment.setFilterListener(productListTabActivity);
                    productListTabActivity.bottomSheetFragment.show(productListTabActivity.getSupportFragmentManager(), productListTabActivity.bottomSheetFragment.getTag());
                }
            }
        }
    }

    /**
     * Finishes the activity hosting the Fragment target. requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    private void finishHostActivity(View view) {
        Fragment ActivityResultCallback4_this = (Fragment) this.target;
        FragmentActivity activity = ActivityResultCallback4_this.requireActivity();
        activity.finish();
    }

    /**
     * Opens UCropActivity on the preview's file. The input and output URIs are the same file URI
     * built from path a, so the cropped result is written over the original file. Toolbar and
     * status bar colours are set to black through the library's extra keys.
     */
    private void openCropScreen(View view) {
        Bundle bundle = new Bundle();
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        bundle.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(previewActivity.b, android.R.color.black));
        bundle.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(previewActivity.b, android.R.color.black));
        String str = previewActivity.a;
        File file = new File(str);
        Uri fromFile = Uri.fromFile(file);
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
        // The colour extras are merged into the bundle after the two URIs, so the intent carries
        // all four values in one extras bundle.
        bundle2.putAll(bundle);
        intent.setClass(previewActivity.b, UCropActivity.class);
        intent.putExtras(bundle2);
        // Started for a result from b, which also supplied the context for the colours, so the
        // result comes back to b with request code 69.
        previewActivity.b.startActivityForResult(intent, 69);
    }

    /**
     * Moves the cursor to the end of the typed text, then forwards the same click to the listener
     * stored in q if one is set, so that listener still runs after the cursor move.
     */
    private void onPinClicked(View view) {
        final PinEntryEditText pinEntryEditText = (PinEntryEditText) this.target;
        pinEntryEditText.setSelection(pinEntryEditText.getText().length());
        View.OnClickListener onClickListener = pinEntryEditText.q;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Calls finish on the PaidAdConfirmationDialog target.
     */
    private void closePaidAdDialog(View view) {
        ((PaidAdConfirmationDialog) this.target).finish();
    }
}
