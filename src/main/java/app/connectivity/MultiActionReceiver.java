/*
 * One BroadcastReceiver class serves many unrelated targets. The kind chosen at construction picks
 * the onReceive branch and the type that target is cast to. The branches cover connectivity,
 * airplane mode, SIM state, Wi-Fi scans, notification badges, bidding updates, search relays,
 * media pausing and the battery level. Search text travels in two hops. Kinds 7 and 10 rebroadcast
 * a local "refreshUserAds" intent tagged with an "isFrom" name, and kinds 11 to 14 reload only
 * when that tag equals their context's simple class name. A target whose type does not match its
 * kind makes the cast throw ClassCastException.
 */
package app.connectivity;

import dispatch.SharedKeyBuilder;
import dispatch.Dispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.JzvdStd;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.material.tabs.TabLayout;
import com.ralvodex.binding.model.BidDetail;
import com.ralvodex.mzadyemen.activities.CompanyListActivity;
import com.ralvodex.mzadyemen.activities.HomeBaseActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment;
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment;
import com.ralvodex.mzadyemen.fragments.CommentsFragment;
import com.ralvodex.mzadyemen.fragments.MyAdsFragment;
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment;
import com.ralvodex.mzadyemen.fragments.ProfileFragment;
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment;

import intents.IntentBombGuard;
import logging.AppLogger;
import com.ralvodex.mzadyemen.R;

public final class MultiActionReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction: 0 to 15 select a named branch, and any other value falls to the
     * battery branch.
     */
    public final int kind;
    public final Object target;

    public MultiActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // This branch only queues a kind 2 recheck on the monitor's serial executor, so
                // status checks stay ordered with the register and unregister tasks.
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) target;
                ConnectivityMonitor.executor.execute(new ConnectivityTask(connectivityMonitor, 2));
                return;
            case 1:
                Dispatcher dispatcher = (Dispatcher) target;
                // A null intent is dropped before getAction is called.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                    // An airplane-mode broadcast without a "state" extra is ignored; with one,
                    // message 10 is sent with arg1 1 for on and 0 for off.
                    if (intent.hasExtra("state")) {
                        boolean booleanExtra = intent.getBooleanExtra("state", false);
                        Handler handler = dispatcher.handler;
                        handler.sendMessage(handler.obtainMessage(10, booleanExtra ? 1 : 0, 0));
                        return;
                    }
                    return;
                }
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    StringBuilder builder = SharedKeyBuilder.builder;
                    // The active network is read when the broadcast arrives and is passed as the
                    // obj of message 9; it is null when there is no network.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    Handler handler2 = dispatcher.handler;
                    handler2.sendMessage(handler2.obtainMessage(9, activeNetworkInfo));
                    return;
                }
                return;
            case 2:
                // Every read of the action and extras in this branch goes through this wrapper.
                final IntentBombGuard safeIntent = new IntentBombGuard(intent);
                String action2 = safeIntent.getAction();
                // A missing action or any other action is logged and then dropped.
                if (action2 == null) {
                    AppLogger.warn("Recorder", "get null action");
                    return;
                }
                if (!action2.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    AppLogger.warn("Recorder", "receive unknown action,action:".concat(String.valueOf(action2)));
                    return;
                }
                AppLogger.debug("Recorder", "onReceive action=".concat(String.valueOf(action2)));
                // The network state comes from the broadcast's "networkInfo" extra rather than a
                // fresh query.
                Parcelable parcelableExtra = safeIntent.getParcelableExtra("networkInfo");
                if (parcelableExtra == null) {
                    AppLogger.warn("Recorder", "no EXTRA_NETWORK_INFO");
                    return;
                }
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                // Only a connected network with type 1 (ConnectivityManager.TYPE_WIFI) goes on,
                // sending message 0 through the target's a_3 handler.
                if (!networkInfo.isConnected() || networkInfo.getType() != 1) {
                    return;
                }
                ((com.huawei.location.crowdsourcing.c) target).a_3.obtainMessage(0).sendToTarget();
                return;
            case 3:
                final IntentBombGuard safeIntent2 = new IntentBombGuard(intent);
                String action3 = safeIntent2.getAction();
                if (action3 == null) {
                    AppLogger.warn("Crowdsourcing", "get null action");
                    return;
                }
                // Only SIM state changes go on, and they send message 2 through the target's j
                // handler.
                if (!action3.equals("android.intent.action.SIM_STATE_CHANGED")) {
                    AppLogger.warn("Crowdsourcing", "receive unknown action,action:".concat(String.valueOf(action3)));
                    return;
                }
                StringBuilder sb = new StringBuilder("onReceive action=");
                sb.append(action3);
                AppLogger.trace();
                ((com.huawei.location.crowdsourcing.g_2) target).j.obtainMessage(2).sendToTarget();
                return;
            case 4:
                final IntentBombGuard safeIntent3 = new IntentBombGuard(intent);
                String action4 = safeIntent3.getAction();
                if (action4 == null) {
                    AppLogger.warn("WifiCollector", "get null action");
                    return;
                }
                if (!action4.equals("android.net.wifi.SCAN_RESULTS")) {
                    AppLogger.warn("WifiCollector", "receive unknown action,action:".concat(String.valueOf(action4)));
                    return;
                }
                // The "resultsUpdated" extra defaults to false when missing; only true sends
                // message 0 with the current time in milliseconds as obj.
                boolean booleanExtra2 = safeIntent3.getBooleanExtra("resultsUpdated", false);
                AppLogger.trace();
                if (booleanExtra2) {
                    Handler myHandler = ((com.huawei.location.crowdsourcing.h) target).b_2;
                    myHandler.obtainMessage(0, Long.valueOf(System.currentTimeMillis())).sendToTarget();
                    return;
                }
                return;
            case 5:
                // A missing count reads as 0, which hides the badge; counts above 99 show as
                // "99+", so 120 displays "99+".
                int i = intent.getIntExtra("noti_count", 0);
                CompanyListActivity companyListActivity = (CompanyListActivity) target;
                // A badge that is not yet bound makes the broadcast a no-op.
                if (companyListActivity.notificationBadge != null) {
                    companyListActivity.notificationBadge.setText(i <= 99 ? androidx.compose.ui.platform.j.f(i, "") : "99+");
                    companyListActivity.notificationBadge.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 6:
                // Uses the same badge rule as kind 5, applied to the home screen's count view.
                int homeCount = intent.getIntExtra("noti_count", 0);
                HomeBaseActivity homeBaseActivity = (HomeBaseActivity) target;
                if (homeBaseActivity.getNotificationCountText() != null) {
                    homeBaseActivity.getNotificationCountText().setText(homeCount <= 99 ? androidx.compose.ui.platform.j.f(homeCount, "") : "99+");
                    homeBaseActivity.getNotificationCountText().setVisibility(homeCount > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 7:
                // The user's data answer rebinds the header from the stored user, as kind 10 does.
                if (intent.getBooleanExtra("refreshUserProfileData", false)) {
                    ((MyProductsActivity) target).loadUserProfile(false);
                    return;
                }
                // The text arrives under "searchTexts" and is relayed under "searchText", the key
                // that kinds 11 to 14 read.
                String refreshSearchText1 = intent.getStringExtra("searchTexts");
                // Otherwise forwards the search text as a local "refreshUserAds" broadcast tagged
                // "MyProductsActivity". Receivers of kinds 11 to 14 act only when that tag equals
                // their context's simple class name.
                Intent intent2 = new Intent("refreshUserAds");
                intent2.putExtra("isFrom", "MyProductsActivity");
                intent2.putExtra("searchText", refreshSearchText1);
                // Goes through LocalBroadcastManager, so only receivers registered in this process
                // see the relay.
                LocalBroadcastManager.getInstance((MyProductsActivity) target).sendBroadcast(intent2);
                return;
            case 8:
                int tabCount = intent.getIntExtra("noti_count", 0);
                ProductListTabActivity productListTabActivity = (ProductListTabActivity) target;
                if (productListTabActivity.getNotificationCountText() != null) {
                    productListTabActivity.getNotificationCountText().setText(tabCount <= 99 ? androidx.compose.ui.platform.j.f(tabCount, "") : "99+");
                    productListTabActivity.getNotificationCountText().setVisibility(tabCount > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 9:
                try {
                    // If getExtras returns null, getBoolean throws; the catch below absorbs that
                    // and any other error, so a malformed intent just leaves the screen as it was.
                    Bundle extras = intent.getExtras();
                    // True asks for a refresh of the bidding section; false carries a single
                    // changed lot in "lot_details".
                    boolean autoBid = extras.getBoolean("biddingRefreshRate");
                    CategoriesHomeFragment homeFragment = (CategoriesHomeFragment) target;
                    if (autoBid) {
                        // refresh
                        if (UserHelper.isRegistered()) {

                            // Empties the stored "home_bidding_groups" value, then reloads bids
                            // only for the first group whose click type is 2.
                            SharedPreferencesHelper.getInstance().setString("home_bidding_groups", "");

                            if (homeFragment.categoryGroups != null) {
                                for (int index = 0; index < homeFragment.categoryGroups.size(); index++) {
                                    if (homeFragment.categoryGroups.get(index).getClicktype() == 2) {
                                        homeFragment.loadHomeBids(index);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Users for whom isRegistered is false get no reload; the existing
                            // bidding rows from 0 to biddingProjects.size() are only rebound.
                            if (homeFragment.adapter != null)
                                if (homeFragment.adapter.biddingAdapter != null)
                                    homeFragment.adapter.biddingAdapter.notifyItemRangeChanged(0, homeFragment.adapter.biddingProjects.size());
                        }
                    } else {
                        BidDetail bidDetail = (BidDetail)extras.getSerializable("lot_details");
                        // A missing "lotPosition" reads as -1, which skips the update.
                        int lotPos = extras.getInt("lotPosition", -1);
                        if (lotPos != -1)
                            if (homeFragment.bidLots.size() > lotPos && homeFragment.bidLots.get(lotPos) != null) {
                                BidDetail bidDetail_temp = (BidDetail) homeFragment.bidLots.get(lotPos);
                                // Only these four fields are copied onto the lot already held, and
                                // its other fields keep their values.
                                bidDetail_temp.setAutoBid(bidDetail.getAutoBid());
                                bidDetail_temp.setBidsCount(bidDetail.getBidsCount());
                                bidDetail_temp.setLotHighestBid(bidDetail.getLotHighestBid());
                                bidDetail_temp.setLotStatus(bidDetail.getLotStatus());

                                if (homeFragment.adapter != null)
                                    if (lotPos != -1 && homeFragment.adapter.biddingAdapter != null) {
                                        // Assumes that bidLots and the adapter's biddingProjects
                                        // line up by index; only that one row is redrawn.
                                        homeFragment.adapter.biddingProjects.set(lotPos, bidDetail_temp);
                                        homeFragment.adapter.biddingAdapter.notifyItemChanged(lotPos);
                                    }
                            }
                    }
                } catch (Exception x) {
                    // failures are ignored
                }
                return;
            case 10:
                if (intent != null) {
                    // Needs the extra to be present and true; otherwise the search text is relayed
                    // as in kind 7, under its own "isFrom" tag and through the received context.
                    if (intent.hasExtra("refreshUserProfileData") && intent.getBooleanExtra("refreshUserProfileData", false)) {
                        User user = UserHelper.getStoredUser();
                        TabLayout tabLayout = ProfileFragment.tabLayout;
                        ((ProfileFragment) target).bindUser(user);
                    } else {
                        String refreshSearchText2 = intent.getStringExtra("searchTexts");
                        Intent intent3 = new Intent("refreshUserAds");
                        intent3.putExtra("isFrom", "QatarAuctionHomeTabActivityNew");
                        intent3.putExtra("searchText", refreshSearchText2);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);
                    }
                    return;
                }
                return;
            case 11:
                String searchText = intent.getStringExtra("searchText");
                String isFrom = intent.getStringExtra("isFrom");
                MyAdsFragment myAdsFragment = (MyAdsFragment) target;
                // A null "isFrom" never matches, because equals(null) is false. A relay tagged
                // "MyProductsActivity" reloads only a fragment whose context is a
                // MyProductsActivity.
                if (myAdsFragment.context.getClass().getSimpleName().equals(isFrom) && searchText != null) {
                    myAdsFragment.searchQuery = searchText;
                    myAdsFragment.isRequesting = false;
                    myAdsFragment.reloadProducts();
                    return;
                }
                return;
            case 12:
                String searchText2 = intent.getStringExtra("searchText");
                String isFrom2 = intent.getStringExtra("isFrom");
                CommentsFragment commentsFragment = (CommentsFragment) target;
                if (commentsFragment.context.getClass().getSimpleName().equals(isFrom2) && searchText2 != null) {
                    commentsFragment.searchQuery = searchText2;
                    // Paging restarts at page 1 with an emptied list, so results for the new query
                    // do not append to the old ones.
                    commentsFragment.page = 1;
                    commentsFragment.comments.clear();
                    commentsFragment.isLoading = false;
                    commentsFragment.loadComments();
                    return;
                }
                return;
            case 13:
                String searchText3 = intent.getStringExtra("searchText");
                String isFrom3 = intent.getStringExtra("isFrom");
                UserFavoritesFragment userFavoritesFragment = (UserFavoritesFragment) target;
                // Same tag and null checks as kind 11; a match stores the query and reloads the
                // favorites.
                if (userFavoritesFragment.context.getClass().getSimpleName().equals(isFrom3) && searchText3 != null) {
                    userFavoritesFragment.searchQuery = searchText3;
                    userFavoritesFragment.reload();
                    return;
                }
                return;
            case 14:
                String searchText4 = intent.getStringExtra("searchText");
                String isFrom4 = intent.getStringExtra("isFrom");
                ProfileCommentsFragment profileCommentsFragment = (ProfileCommentsFragment) target;
                // Same tag check; as in kind 12, paging restarts at page 1 with an emptied list
                // before loading.
                if (profileCommentsFragment.context.getClass().getSimpleName().equals(isFrom4) && searchText4 != null) {
                    profileCommentsFragment.searchQuery = searchText4;
                    profileCommentsFragment.page = 1;
                    profileCommentsFragment.comments.clear();
                    profileCommentsFragment.loading = false;
                    profileCommentsFragment.loadComments();
                    return;
                }
                return;

            // Pauses media on any broadcast, without reading the intent.
            case 15:
                ((AttachmentPreviewFragment) target).pauseMedia();
                return;

            default:
                // Any other action is ignored.
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    // Converts the level to a percentage with integer division: level 45 of scale
                    // 50 gives 90. A missing scale reads as 100.
                    int batteryNum = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    JzvdStd player = (JzvdStd) target;
                    // Bands are below 15, 15 to 39, 40 to 59, 60 to 79, 80 to 94 and 95 to 100.
                    // For example 90 picks the level_90 drawable, and a value above 100 leaves the
                    // background unchanged.
                    if (batteryNum < 15) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
                    } else if (batteryNum >= 15 && batteryNum < 40) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
                    } else if (batteryNum >= 40 && batteryNum < 60) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
                    } else if (batteryNum >= 60 && batteryNum < 80) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
                    } else if (batteryNum >= 80 && batteryNum < 95) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
                    } else if (batteryNum >= 95 && batteryNum <= 100) {
                        player.batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
                    }
                    // Once the icon is set, the player's battertReceiver is unregistered from the
                    // player's context.
                    player.getContext().unregisterReceiver(player.battertReceiver);
                    return;
                }
                return;
        }

    }

    /**
     * Fixes kind 1, the airplane-mode and connectivity branch that feeds the dispatcher's handler.
     */
    public MultiActionReceiver(Dispatcher dispatcher) {
        this.kind = 1;
        this.target = dispatcher;
    }
}
