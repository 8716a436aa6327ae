/*
 * Runs one of many deferred actions, chosen by the int type and applied to the object given with
 * it at construction; obj must be of the class that type expects, or run throws
 * ClassCastException. Some types do app work such as advancing a banner pager, reloading a search
 * or showing a dialog. Others replay steps of gRPC's internal channel, subchannel, pick-first
 * balancer and retry classes, most of which are package-private, so they reach fields and methods
 * by name through HiddenMember and the helpers at the end, which throw IllegalStateException when
 * a name cannot be found.
 */
package app.widget;

import app.binding.LayoutBinding;

import app.connectivity.ErrorRunnable;

import app.components.ComponentHolder;

import app.clicks.AutoScrollPager;
import app.clicks.BannerPagerAdapter;
import app.clicks.ProjectBannerAdapter;

import app.filter.JsonResponseHandler;

import app.reflect.HiddenMember;

import android.app.Dialog;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.desmond.sandriosCamera.internal.manager.Camera2Manager.ListUpdateTask;
import com.desmond.sandriosCamera.ui.BaseSandriosActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity;
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment;
import com.robinhood.ticker.TickerView;

import config.CameraSize;

import io.grpc.ChannelLogger;
import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.NameResolver;
import io.grpc.Status;
import io.grpc.SynchronizationContext;

import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InUseStateAggregator;
import io.grpc.internal.ManagedClientTransport;

import io.reactivex.rxjava3.disposables.Disposable;

import listeners.CameraReadyListener;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import com.ralvodex.mzadyemen.R;

public final class DeferredTask implements Runnable {

    /**
     * Values 0 to 28 each have a case; any other value runs obj's no-argument perform method.
     */
    public final int type;

    /**
     * Target of the task; several cases read its fields by name, so the fields a case names must
     * exist on it.
     */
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
                // Lets the ticker start its next animation; TickerAnimatorListener runs its
                // DeferredTask when an animation ends.
                TickerViewAccess.startNextAnimation(view);
                break;
            }
            case 1: {
                AutoScrollPager pager = (AutoScrollPager) obj;
                // The pager's current item is saved to currentPage first, and the next index is
                // computed from that saved value and the adapter's banner count.
                pager.currentPage = pager.getCurrentItem();
                Log.d("changePageView",pager.currentPage+"");
                // Any adapter that is not a BannerPagerAdapter, null included, goes to the else
                // branch and is cast to ProjectBannerAdapter; both branches then move the pager
                // and its indicator to the same index.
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
                // The stored exception is rethrown wrapped in a RuntimeException on whatever
                // thread runs this task.
                throw new RuntimeException(exception);
            }
            case 3: {
                ErrorRunnable errorRunnable = (ErrorRunnable) obj;
                // sandriosCamera's Camera1Manager closing a camera: its close listener hears the
                // Integer id of the camera that was current.
                Object errorTask = errorRunnable.filter;
                CameraReadyListener callback = (CameraReadyListener) errorRunnable.callback;
                // field searches superclasses too, so current may be declared on a parent of the
                // filter's class.
                callback.onCameraClosed((Integer) field(errorTask, "current"));
                break;
            }
            case 4: {
                Object channel = obj;
                // The object in model carries the component holder and the camera size passed to
                // it.
                Object onClickRunnable = field(channel, "model");
                ComponentHolder holder = (ComponentHolder) field(onClickRunnable, "holder");
                CameraSize previewSize = (CameraSize) field(onClickRunnable, "item");
                holder.onCameraDisconnected(previewSize);
                break;
            }
            case 5: {
                Object channel = obj;
                // Same model lookup as type 4, but the holder is reset and no size is read.
                Object runnable = field(channel, "model");
                ComponentHolder holder = (ComponentHolder) field(runnable, "holder");
                holder.reset();
                break;
            }
            case 6: {
                ListUpdateTask task = (ListUpdateTask) obj;
                // Camera2Manager closing a camera: the close listener hears the String id of the
                // manager's camera.
                ((CameraReadyListener) task.listener).onCameraClosed((String) task.manager.cameraId);
                break;
            }
            case 7: {
                Object channel = obj;
                // Unlike type 4, the holder is the update task's listener and the camera size is
                // the item field of its manager.
                ListUpdateTask task = (ListUpdateTask) field(channel, "updateTask");
                ((ComponentHolder) task.listener).onCameraDisconnected((CameraSize) field(task.manager, "item"));
                break;
            }
            case 8: {
                // Follows target, then handler, and resets that component holder.
                Object obj = field(this.obj, "target");
                ((ComponentHolder) field(obj, "handler")).reset();
                break;
            }
            case 9: {
                BaseSandriosActivity activity = (BaseSandriosActivity) obj;
                activity.x.d.performClick();
                break;
            }
            case 10: {
                // RxJava's ObservableUnsubscribeOn.UnsubscribeObserver: the dispose task disposes
                // the upstream on the scheduler's thread.
                Object notifier = obj;
                ((Disposable) field(notifier, "upstream")).dispose();
                break;
            }
            case 11: {
                // Glide's RequestManager.addSelfToLifecycle: the manager listens to its lifecycle.
                RequestManager request = (RequestManager) obj;
                ((Lifecycle) HiddenMember.get(RequestManager.class, "lifecycle", request)).addListener(request);
                break;
            }
            case 12: {
                MyProductsActivity activity = (MyProductsActivity) obj;
                // The search text is trimmed and stored in sortOrder before being broadcast, so "
                // lamp " is sent as "lamp".
                activity.sortOrder = activity.searchInput.getText().toString().trim();
                activity.broadcastSearchText(activity.sortOrder);
                break;
            }
            case 13: {
                JsonResponseHandler handler = (JsonResponseHandler) obj;
                // The handler's target must be a ProjectAdsActivity, which serves as the Context
                // of the long toast.
                ProjectAdsActivity activity = (ProjectAdsActivity) handler.target;
                Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show();
                break;
            }
            case 14: {
                UserFavoritesFragment fragment = (UserFavoritesFragment) obj;
                // Unlike type 12, the query is stored untrimmed before the fragment reloads.
                fragment.searchQuery = fragment.search_ed_text.getText().toString();
                fragment.reload();
                break;
            }
            case 15: {
                Object adapter = obj;
                Object pager = field(adapter, "pager");
                // invoke matches notifyChanged by name with no parameters, searching the pager's
                // class and its superclasses.
                invoke(pager, "notifyChanged");
                break;
            }
            case 16: {
                Object listener = obj;
                ((Dialog) field(listener, "dialog")).show();
                break;
            }
            case 17: {
                Object adapter = obj;
                invoke(field(adapter, "owner"), "refresh");
                break;
            }
            case 18: {
                ErrorRunnable errorRunnable = (ErrorRunnable) obj;
                // grpc InternalSubchannel.updateAddresses: the transport kept for the old
                // addresses is shut down once the delay passes.
                Object subchannel = errorRunnable.filter;
                Class<?> subchannelClass = grpcClass("InternalSubchannel");
                // The transport is read before both fields are cleared, so clearing them does not
                // lose the reference that is then shut down with an UNAVAILABLE status.
                ManagedClientTransport callback = (ManagedClientTransport) HiddenMember.get(subchannelClass, "shutdownDueToUpdateTransport", subchannel);
                HiddenMember.set(subchannelClass, "shutdownDueToUpdateTask", subchannel, null);
                HiddenMember.set(subchannelClass, "shutdownDueToUpdateTransport", subchannel, null);
                callback.shutdown(Status.UNAVAILABLE
                        .withDescription("InternalSubchannel closed transport due to address change"));
                break;
            }
            case 19: {
                // grpc ManagedChannelImpl's exit-idle task (ChannelStreamProvider's
                // ExitIdleModeForTransport in older grpc): the channel the provider belongs to
                // leaves idle mode.
                Object provider = obj;
                Class<?> channelClass = grpcClass("ManagedChannelImpl");
                // fieldOfType takes the provider's own field whose declared type is exactly
                // ManagedChannelImpl, which holds the channel even though the variable is named
                // subchannel.
                Object subchannel = fieldOfType(provider, channelClass);
                HiddenMember.call(channelClass, "exitIdleMode", subchannel);
                break;
            }
            case 20: {
                // grpc ManagedChannelImpl.IdleModeTimer, with enterIdleMode inlined.
                Object channel = obj;
                Class<?> channelClass = grpcClass("ManagedChannelImpl");
                // A null lbHelper skips the whole idle transition, leaving the channel as it is.
                if (HiddenMember.get(channelClass, "lbHelper", channel) != null) {
                    HiddenMember.call(channelClass, "shutdownNameResolverAndLoadBalancer", channel, true);
                    Object subchannel = HiddenMember.get(channelClass, "delayedTransport", channel);
                    // The null is cast to Object so it is passed as one argument, not as a null
                    // varargs array.
                    HiddenMember.call(subchannel.getClass(), "reprocess", subchannel, (Object) null);
                    ((ChannelLogger) HiddenMember.get(channelClass, "channelLogger", channel))
                            .log(ChannelLogger.ChannelLogLevel.INFO, "Entering IDLE state");
                    Object stateManager = HiddenMember.get(channelClass, "channelStateManager", channel);
                    HiddenMember.call(stateManager.getClass(), "gotoState", stateManager, ConnectivityState.IDLE);
                    // After the IDLE state is set, if the pending-calls marker or the delayed
                    // transport is still in the in-use aggregator's set, the channel exits idle
                    // mode again at once and run returns.
                    Object[] objects = new Object[] {HiddenMember.get(channelClass, "pendingCallsInUseObject", channel), subchannel};
                    Object keyframeBase = HiddenMember.get(channelClass, "inUseStateAggregator", channel);
                    for (Object object: objects) {
                        if (((Set) HiddenMember.get(InUseStateAggregator.class, "inUseObjects", keyframeBase)).contains(object)) {
                            HiddenMember.call(channelClass, "exitIdleMode", channel);
                            return;
                        }
                    }
                }
                break;
            }
            case 21: {
                Object task = obj;
                Class<?> channelClass = grpcClass("ManagedChannelImpl");
                // The channel is found as the task's own field typed exactly ManagedChannelImpl.
                Object channel = fieldOfType(task, channelClass);
                ((SynchronizationContext) HiddenMember.get(channelClass, "syncContext", channel))
                        .drain();
                // The idle timer is rescheduled after draining, and only while the channel's
                // shutdown flag is false.
                if (!((java.util.concurrent.atomic.AtomicBoolean) HiddenMember.get(channelClass, "shutdown", channel)).get()) {
                    HiddenMember.call(channelClass, "rescheduleIdleTimer", channel);
                }
                break;
            }
            case 22: {
                // grpc ManagedChannelImpl.RealChannel.newCall's exit-idle task.
                Object adapter = obj;
                // The adapter's this$0 field holds the channel whose exitIdleMode is called.
                HiddenMember.call(grpcClass("ManagedChannelImpl"), "exitIdleMode", field(adapter, "this$0"));
                break;
            }
            case 23: {
                // grpc ManagedChannelImpl.RealChannel.PendingCall's PendingCallRemoval, obj being
                // the PendingCall.
                Object callback = obj;
                Class<?> channelClass = grpcClass("ManagedChannelImpl");
                // this$1 leads from the pending call to its owner, and that owner's this$0 to the
                // channel.
                Object owner = field(callback, "this$1");
                Object channel = field(owner, "this$0");
                Collection savedStreamsSubchannels = (Collection) HiddenMember.get(channelClass, "pendingCalls", channel);
                // pendingCalls becomes null once the last call is removed, so a later removal
                // finds null and does nothing.
                if (savedStreamsSubchannels != null) {
                    savedStreamsSubchannels.remove(callback);
                    // When the removal empties pendingCalls, the pending-calls marker is reported
                    // as not in use and the collection is set to null.
                    if (((Collection) HiddenMember.get(channelClass, "pendingCalls", channel)).isEmpty()) {
                        ((InUseStateAggregator) HiddenMember.get(channelClass, "inUseStateAggregator", channel))
                                .updateObjectInUse(HiddenMember.get(channelClass, "pendingCallsInUseObject", channel), false);
                        HiddenMember.set(channelClass, "pendingCalls", channel, null);
                        // Only a channel whose shutdown flag is set goes on to give the
                        // retriable-stream registry the SHUTDOWN_STATUS.
                        if (((java.util.concurrent.atomic.AtomicBoolean) HiddenMember.get(channelClass, "shutdown", channel)).get()) {
                            Object queue = HiddenMember.get(channelClass, "uncommittedRetriableStreamsRegistry", channel);
                            Class<?> queueClass = queue.getClass();
                            Status error = (Status) HiddenMember.get(channelClass, "SHUTDOWN_STATUS", null);
                            boolean isEmpty;
                            synchronized (HiddenMember.get(queueClass, "lock", queue)) {
                                // Under the registry's lock, a status already set means this step
                                // ran before, so run returns without a second transport shutdown;
                                // otherwise the status is recorded and emptiness checked within
                                // the same lock.
                                if ((Status) HiddenMember.get(queueClass, "shutdownStatus", queue) != null) {
                                    return;
                                }
                                HiddenMember.set(queueClass, "shutdownStatus", queue, error);
                                isEmpty = ((Collection) HiddenMember.get(queueClass, "uncommittedRetriableStreams", queue)).isEmpty();
                            }
                            // The transport shutdown happens outside the lock and only when
                            // no uncommitted stream is left.
                            if (isEmpty) {
                                ((ManagedClientTransport) HiddenMember.get(channelClass, "delayedTransport",
                                        HiddenMember.get(queueClass, "this$0", queue))).shutdown(error);
                            }
                        }
                    }
                }
                break;
            }
            case 24: {
                Object task = obj;
                Class<?> subchannelClass = grpcClass("InternalSubchannel");
                // The subchannel is the task's own field typed exactly InternalSubchannel.
                Object poster = fieldOfType(task, subchannelClass);
                Status error = (Status) HiddenMember.get(grpcClass("ManagedChannelImpl"), "SHUTDOWN_NOW_STATUS", null);
                // Shutdown is handed to the subchannel's synchronization context with the
                // shutdown-now status rather than run on this thread.
                HiddenMember.call(subchannelClass, "shutdown", poster, error);
                break;
            }
            case 25: {
                // grpc PickFirstLeafLoadBalancer's StartNextConnection.
                Object subchannel = obj;
                Class<?> balancerClass = grpcClass("PickFirstLeafLoadBalancer");
                // subchannel here is the balancer itself: its fields are read on
                // PickFirstLeafLoadBalancer and it is cast to LoadBalancer to request a
                // connection. The scheduled-task field is cleared before the address index is
                // advanced.
                HiddenMember.set(balancerClass, "scheduleConnectionTask", subchannel, null);
                Object state = HiddenMember.get(balancerClass, "addressIndex", subchannel);
                if ((Boolean) HiddenMember.call(state.getClass(), "increment", state)) {
                    ((LoadBalancer) subchannel).requestConnection();
                }
                break;
            }
            case 26: {
                // grpc RetryingNameResolver's DelayedNameResolverRefresh, with the forwarding
                // refresh inlined: the wrapped name resolver refreshes.
                Object owner = this.obj;
                NameResolver channel = (NameResolver) HiddenMember.get(grpcClass("ForwardingNameResolver"), "delegate", owner);
                channel.refresh();
                break;
            }
            case 27: {
                // grpc RetriableStream's onReady task.
                Object call = obj;
                Class<?> streamClass = grpcClass("RetriableStream");
                // isClosed and masterListener are read on RetriableStream, so obj must be that
                // stream or a subclass.
                if ((Boolean) HiddenMember.get(streamClass, "isClosed", call)) {
                    return;
                }
                ((ClientStreamListener) HiddenMember.get(streamClass, "masterListener", call))
                        .onReady();
                break;
            }
            case 28: {
                // grpc RetriableStream.Sublistener's task draining a new substream.
                Object task = obj;
                // The stream is reached from the task through this$1 and then this$0, and the
                // substream drained is the one held in val$newSubstream.
                Object call1 = field(field(task, "this$1"), "this$0");
                Object subchannel = field(task, "val$newSubstream");
                HiddenMember.call(grpcClass("RetriableStream"), "drain", call1, subchannel);
                break;
            }
            default: {
                // Types above 28 and negative types land here; obj must have a no-argument perform
                // method in its class chain.
                Object update = obj;
                invoke(update, "perform");
                break;
            }
        }
    }

    /** A class of grpc-core's io.grpc.internal package, most of which is package-private. */
    private static Class<?> grpcClass(String simpleName) {
        try {
            // simpleName is appended to the io.grpc.internal package, e.g. InternalSubchannel
            // gives io.grpc.internal.InternalSubchannel.
            return Class.forName("io.grpc.internal." + simpleName);
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked because run, as a Runnable method, cannot throw checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** Reads the field [name] declared on owner's class or one of its superclasses. */
    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // getDeclaredField serves only as a probe: the first class up the chain that
                // declares name is the one read, so a subclass field hides a same-named field of a
                // superclass.
                type.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            return HiddenMember.get(type, name, owner);
        }
        throw new IllegalStateException("No field " + name + " in " + owner.getClass().getName());
    }

    /** Reads the first field of owner's class that holds a fieldType (the captured outer). */
    private static Object fieldOfType(Object owner, Class<?> fieldType) {
        // Only owner's own class is searched, not superclasses, and the declared type must equal
        // fieldType exactly; getDeclaredFields has no fixed order, so with two such fields either
        // may be returned.
        for (Field f : owner.getClass().getDeclaredFields()) {
            if (f.getType() == fieldType) {
                return HiddenMember.get(owner.getClass(), f.getName(), owner);
            }
        }
        throw new IllegalStateException("No " + fieldType.getName() + " in " + owner.getClass().getName());
    }

    /** Calls the no-argument method [name] declared on target's class or one of its superclasses. */
    private static Object invoke(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
                // Only the name and a zero parameter count are matched; the first class in the
                // chain declaring such a method is the one the call is made on.
                if (m.getName().equals(name) && m.getParameterCount() == 0) {
                    return HiddenMember.call(type, name, target);
                }
            }
        }
        throw new IllegalStateException("No method " + name + " in " + target.getClass().getName());
    }
}
