package app.widget;

import app.binding.LayoutBinding;

import app.dispatch2.ActivityResultCallback3;
import app.dispatch2.ChoiceFilterModel;
import app.dispatch2.Channel;
import app.dispatch2.ListUpdateTask;
import app.dispatch2.NotifyTask;

import app.connectivity.ErrorRunnable;
import app.providers.ConnectivityManagerProvider;

import app.components.ComponentHolder;

import app.callbacks.ResultCallback;

import app.model.ComponentDetails;

import app.clicks.AutoScrollPager;
import app.clicks.BannerPagerAdapter;
import app.clicks.ProjectBannerAdapter;

import app.filter.JsonResponseHandler;

import app.graphics.KeyframeBase;

import app.network.ConnectivityNotifier;

import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.desmond.sandriosCamera.ui.BaseSandriosActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity;
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment;
import com.robinhood.ticker.TickerView;

import app.rpc.GalleryFragment;
import app.rpc.CompanyActionListener;
import io.grpc.ConnectivityState;
import io.grpc.Status;

import app.rpc.internal.ProductListFragment;
import app.rpc.internal.DialogShowListener;
import app.rpc.internal.BannerPlansPagerAdapter;
import app.rpc.internal.ActivityResultHandler;
import app.rpc.internal.CurrencyAdapter;
import app.rpc.internal.ChannelCallback;
import app.rpc.internal.FilterResultCallback;
import app.rpc.internal.StartTask;
import app.rpc.internal.SearchResultAdapter;
import app.rpc.internal.ShutdownTask;
import app.rpc.internal.StreamState;
import app.rpc.internal.ViewClickListener;
import app.rpc.internal.PendingAction;
import app.rpc.internal.PurchaseResultHandler;
import app.rpc.internal.ImageDownloadTask;
import app.rpc.internal.CategoryPickerOwner;
import app.rpc.internal.ReconnectTask;
import app.rpc.internal.CategoryAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * type picks one of many posted actions, and obj must be the class that case casts to or run
 * throws ClassCastException. Negative types and types above 28 run obj as a PendingAction.
 */
public final class DeferredTask implements Runnable {

    public final int type;

    public final Object obj;

    public DeferredTask(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TickerView view = (TickerView) obj;
                TickerViewAccess.startNextAnimation(view);
                break;
            }
            case 1: {
                AutoScrollPager pager = (AutoScrollPager) obj;
                // Reads the page actually shown rather than a stored one, so swipes made since the
                // last tick count before advancing.
                pager.currentPage = pager.getCurrentItem();
                Log.d("changePageView",pager.currentPage+"");
                // Any adapter that is not a BannerPagerAdapter is cast to ProjectBannerAdapter, so
                // another adapter type throws here.
                if(pager.getAdapter() instanceof BannerPagerAdapter){
                    int count = ((BannerPagerAdapter) pager.getAdapter()).getBannerCount();
                    int nextPage = AutoScrollPager.nextPageIndex(pager.currentPage, count);
                    pager.setCurrentItem(nextPage);
                    pager.updatePageIndicator(nextPage);
                }else {
                    int count = ((ProjectBannerAdapter) pager.getAdapter()).getBannerCount();
                    int nextPage = AutoScrollPager.nextPageIndex(pager.currentPage, count);
                    pager.setCurrentItem(nextPage);
                    pager.updatePageIndicator(nextPage);
                }
                break;
            }
            case 2: {
                Exception exception = (Exception) obj;
                // The exception is wrapped so that run(), which cannot declare checked exceptions,
                // can still throw it.
                throw new RuntimeException(exception);
            }
            case 3: {
                ErrorRunnable errorRunnable = (ErrorRunnable) obj;
                ChoiceFilterModel errorTask = (ChoiceFilterModel) errorRunnable.filter;
                ResultCallback callback = (ResultCallback) errorRunnable.callback;
                callback.onResult((Integer) errorTask.value);
                break;
            }
            case 4: {
                ActivityResultCallback3 channel = (ActivityResultCallback3) obj;
                ChoiceFilterModel onClickRunnable = channel.model;
                ComponentHolder holder = (ComponentHolder) onClickRunnable.holder;
                ComponentDetails componentDetails = onClickRunnable.item;
                holder.onDisconnect(componentDetails);
                break;
            }
            case 5: {
                ActivityResultCallback3 channel = (ActivityResultCallback3) obj;
                ChoiceFilterModel runnable = channel.model;
                ComponentHolder holder = (ComponentHolder) runnable.holder;
                holder.reset();
                break;
            }
            case 6: {
                ListUpdateTask task = (ListUpdateTask) obj;
                task.listener.onMessage((String) task.item.value);
                break;
            }
            case 7: {
                Channel channel = (Channel) obj;
                ListUpdateTask task = (ListUpdateTask) channel.updateTask;
                task.listener.onDisconnect(task.item.item);
                break;
            }
            case 8: {
                NotifyTask obj = (NotifyTask) this.obj;
                obj.target.handler.onReset();
                break;
            }
            case 9: {
                BaseSandriosActivity activity = (BaseSandriosActivity) obj;
                activity.x.d.performClick();
                break;
            }
            case 10: {
                ConnectivityNotifier notifier = (ConnectivityNotifier) obj;
                notifier.disposable.dispose();
                break;
            }
            case 11: {
                com.bumptech.glide.l request = (com.bumptech.glide.l) obj;
                request.c.g(request);
                break;
            }
            case 12: {
                MyProductsActivity activity = (MyProductsActivity) obj;
                // The text is trimmed before it is stored and broadcast.
                activity.sortOrder = activity.searchInput.getText().toString().trim();
                activity.broadcastSearchText(activity.sortOrder);
                break;
            }
            case 13: {
                JsonResponseHandler handler = (JsonResponseHandler) obj;
                ProjectAdsActivity activity = (ProjectAdsActivity) handler.target;
                Toast.makeText(activity, 2132084152, Toast.LENGTH_LONG).show();
                break;
            }
            case 14: {
                UserFavoritesFragment fragment = (UserFavoritesFragment) obj;
                // Unlike the search in type 12, this text is not trimmed.
                fragment.searchQuery = fragment.search_ed_text.getText().toString();
                fragment.reload();
                break;
            }
            case 15: {
                BannerPlansPagerAdapter adapter = (BannerPlansPagerAdapter) obj;
                adapter.pager.notifyChanged();
                break;
            }
            case 16: {
                DialogShowListener listener = (DialogShowListener) obj;
                listener.dialog.show();
                break;
            }
            case 17: {
                CurrencyAdapter adapter = (CurrencyAdapter) obj;
                adapter.owner.refresh();
                break;
            }
            case 18: {
                ErrorRunnable errorRunnable = (ErrorRunnable) obj;
                ProductListFragment subchannel = (ProductListFragment) errorRunnable.filter;
                PurchaseResultHandler callback = subchannel.activeHandler;
                // The handler is captured, then both fields are cleared before shutdown runs, so
                // anything shutdown reaches already sees no pending or active handler.
                subchannel.pendingHandle = null;
                subchannel.activeHandler = null;
                callback.shutdown(Status.UNAVAILABLE
                        .withDescription("InternalSubchannel closed transport due to address change"));
                break;
            }
            case 19: {
                ConnectivityManagerProvider provider = (ConnectivityManagerProvider) obj;
                ViewClickListener subchannel = (ViewClickListener) provider.channel;
                subchannel.exitIdleMode();
                break;
            }
            case 20: {
                ViewClickListener channel = (ViewClickListener) obj;
                // Acts only while a helper is set. After moving to IDLE, idle mode is left again
                // at once if the tracker or the pending transport is still marked in use.
                if (channel.activeHelper != null) {
                    channel.resetState(true);
                    CategoryAdapter subchannel = channel.pendingTransport;
                    subchannel.setHandler(null);
                    channel.logger
                            .log(2, "Entering IDLE state");
                    channel.stateManager.setState(ConnectivityState.IDLE);
                    Object[] objects = new Object[] {channel.activityTracker, subchannel};
                    KeyframeBase keyframeBase = channel.inUseAggregator;
                    for (Object object: objects) {
                        if (((Set) keyframeBase.inUseObjects).contains(object)) {
                            channel.exitIdleMode();
                            return;
                        }
                    }
                }
                break;
            }
            case 21: {
                ChannelCallback task = (ChannelCallback) obj;
                ViewClickListener channel = task.channel;
                channel.executor
                        .drain();
                // Queued work is drained first. The idle timer is rescheduled only if the channel
                // is still active afterwards.
                if (channel.active) {
                    channel.idleTimer.reschedule();
                }
                break;
            }
            case 22: {
                SearchResultAdapter adapter = (SearchResultAdapter) obj;
                adapter.channel.exitIdleMode();
                break;
            }
            case 23: {
                FilterResultCallback callback = (FilterResultCallback) obj;
                // A null pendingStreams means it has already been cleared. Removing the last
                // stream clears the in-use mark and nulls the collection, and shutdown proceeds
                // only if it was requested.
                Collection savedStreamsSubchannels = callback.owner.channel.pendingStreams;
                if (savedStreamsSubchannels != null) {
                    savedStreamsSubchannels.remove(callback);
                    if (((FilterResultCallback) obj).owner.channel.pendingStreams.isEmpty()) {
                        ViewClickListener channel2 = ((FilterResultCallback) obj).owner.channel;
                        channel2.inUseAggregator.updateInUse(channel2.activityTracker, false);
                        ViewClickListener channel3 = ((FilterResultCallback) obj).owner.channel;
                        channel3.pendingStreams = null;
                        if (channel3.shutdown.get()) {
                            LayoutBinding queue = ((FilterResultCallback) obj).owner.channel.streamTracker;
                            Status error = ViewClickListener.SHUTDOWN_STATUS;
                            boolean isEmpty;
                            synchronized (queue.holder) {
                                // If a status is already recorded, shutdown has already begun, and
                                // the first recorded status wins.
                                if ((Status) queue.second != null) {
                                    return;
                                }
                                queue.second = error;
                                isEmpty = ((HashSet) queue.first).isEmpty();
                            }
                            // The transport shutdown happens outside the lock and only when
                            // queue.first holds nothing.
                            if (isEmpty) {
                                ((ViewClickListener) queue.third).pendingTransport.shutdown(error);
                            }
                        }
                    }
                }
                break;
            }
            case 24: {
                ShutdownTask task = (ShutdownTask) obj;
                ProductListFragment poster = task.target;
                Status error = ViewClickListener.SHUTDOWN_NOW_STATUS;
                // Shutdown is handed to the fragment's executor with the shutdown-now status
                // rather than run on this thread.
                ImageDownloadTask listener = new ImageDownloadTask(0, poster, error);
                poster.executor.execute(listener);
                break;
            }
            case 25: {
                ReconnectTask subchannel = (ReconnectTask) obj;
                // The pending future is cleared first. Reconnection happens only if the state is
                // still active when this runs.
                subchannel.pendingFuture = null;
                if (subchannel.state.isActive()) {
                    subchannel.reconnect();
                }
                break;
            }
            case 26: {
                CategoryPickerOwner owner = (CategoryPickerOwner) this.obj;
                GalleryFragment channel = (GalleryFragment) owner.picker;
                channel.refresh();
                break;
            }
            case 27: {
                ActivityResultHandler call = (ActivityResultHandler) obj;
                // A cancelled call is never told it is ready.
                if (call.cancelled) {
                    return;
                }
                call.listener
                        .onReady();
                break;
            }
            case 28: {
                StartTask task = (StartTask) obj;
                ActivityResultHandler call1 = task.owner.call;
                StreamState subchannel = task.state;
                CompanyActionListener alarmObject = ActivityResultHandler.DEFAULT_LISTENER;
                call1.start((StreamState) subchannel);
                break;
            }
            default: {
                PendingAction update = (PendingAction) obj;
                update.perform();
                break;
            }
        }
    }
}
