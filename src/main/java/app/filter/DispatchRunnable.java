/*
 * Packs many deferred actions into one Runnable type. The constructor stores a kind code and two
 * untyped objects; run switches on kind, casts first and second to the types that case expects and
 * performs the action. Kinds 0 to 4 show long toasts for city and region dialogs and a
 * HomeNotificationRegistry. Kinds 5 to 28 hand a class, a member name, a receiver or null, and the
 * arguments to HiddenMember.call, and every other value calls DeviceCacheManager.a. Whether kind
 * matches the stored objects is not checked until run casts them.
 */
package app.filter;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.ralvodex.models.Notification;

import app.callbacks.HomeNotificationRegistry;
import app.reflect.HiddenMember;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch case. Values 0 to 28 are listed, and any other value, negatives included,
     * reaches the default branch.
     */
    public final int kind;

    /**
     * Receiver or host for most kinds. For kinds 9, 16, 19, 20, 21, 23, 24 and 27 the receiver
     * passed is null and this object goes in as the first argument.
     */
    public final Object first;

    /**
     * The payload: an exception, a failure message, a notification or the last argument of the
     * forwarded call.
     */
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CityChooserDialog cityDialog = (CityChooserDialog) first;
                Exception cityError = (Exception) second;
                FragmentActivity cityActivity = cityDialog.requireActivity();
                // Kinds 0 and 3 show the exception's message, falling back to "Error In Parsing
                // Response" when getMessage returns null.
                String cityMessage = cityError.getMessage();
                if (cityMessage == null) {
                    cityMessage = "Error In Parsing Response";
                }
                Toast.makeText(cityActivity, cityMessage, Toast.LENGTH_LONG).show();
                return;
            case 1:
                CityChooserDialog cityFailureDialog = (CityChooserDialog) first;
                // A null second still builds a message, since StringBuilder appends the text
                // "null".
                Toast.makeText(cityFailureDialog.requireActivity(), new StringBuilder("onFailure=").append((String)second).toString(), Toast.LENGTH_LONG).show();
                return;
            case 2:
                RegionChooserDialog regionFailureDialog = (RegionChooserDialog) first;
                // Same as kind 1, but with a RegionChooserDialog in first.
                Toast.makeText(regionFailureDialog.requireActivity(), new StringBuilder("onFailure=").append((String)second).toString(), Toast.LENGTH_LONG).show();
                return;
            case 3:
                RegionChooserDialog regionDialog = (RegionChooserDialog) first;
                Exception regionError = (Exception) second;
                FragmentActivity regionActivity = regionDialog.requireActivity();
                String regionMessage = regionError.getMessage();
                if (regionMessage == null) {
                    regionMessage = "Error In Parsing Response";
                }
                Toast.makeText(regionActivity, regionMessage, Toast.LENGTH_LONG).show();
                return;
            case 4:
                HomeNotificationRegistry registry = (HomeNotificationRegistry) first;
                // Uses the registry's context field rather than an activity, and shows the
                // notification's getNotificationInfo text.
                Toast.makeText(registry.context, ((Notification) second).getNotificationInfo(), Toast.LENGTH_LONG).show();
                return;
            case 5:
                // Passes the owning class, the member name, first as receiver and second as the
                // argument.
                HiddenMember.call(TrustedWebActivityServiceConnectionPool.class, "lambda$connect$0", (TrustedWebActivityServiceConnectionPool)first, (Uri)second);
                return;
            case 6:
                // Casting the View array to Object keeps it a single argument if call takes
                // varargs, instead of spreading its elements.
                HiddenMember.call(ViewTransition.class, "lambda$applyTransition$0", (ViewTransition)first, (Object)(View[])second);
                return;
            case 7:
                HiddenMember.call(ResourcesCompat.FontCallback.class, "lambda$callbackSuccessAsync$0", (ResourcesCompat.FontCallback)first, (Typeface)second);
                return;
            case 8:
                HiddenMember.call(SimpleBasePlayer.class, "lambda$updateStateForPendingOperation$62", (SimpleBasePlayer)first, (ListenableFuture)second);
                return;
            case 9:
                Context context = (Context) first;
                ConditionVariable conditionVariable = (ConditionVariable) second;
                // Null receiver: both stored objects are arguments, the context first and then the
                // condition variable.
                HiddenMember.call(AudioManagerCompat.class, "lambda$getAudioManager$0", null, context, conditionVariable);
                return;
            case 10:
                // Kinds 10 to 14 all target MediaMetricsListener, each with a different metrics
                // event type as the argument.
                HiddenMember.call(MediaMetricsListener.class, "lambda$reportTrackChangeEvent$3", (MediaMetricsListener)first, (TrackChangeEvent)second);
                return;
            case 11:
                HiddenMember.call(MediaMetricsListener.class, "lambda$maybeReportNetworkChange$1", (MediaMetricsListener)first, (NetworkEvent)second);
                return;
            case 12:
                HiddenMember.call(MediaMetricsListener.class, "lambda$maybeReportPlaybackError$0", (MediaMetricsListener)first, (PlaybackErrorEvent)second);
                return;
            case 13:
                HiddenMember.call(MediaMetricsListener.class, "lambda$finishCurrentSession$4", (MediaMetricsListener)first, (PlaybackMetrics)second);
                return;
            case 14:
                HiddenMember.call(MediaMetricsListener.class, "lambda$maybeReportPlaybackStateChange$2", (MediaMetricsListener)first, (PlaybackStateEvent)second);
                return;
            case 15:
                // The decoder name string goes to the event dispatcher held in first.
                HiddenMember.call(AudioRendererEventListener.EventDispatcher.class, "lambda$decoderReleased$5", (AudioRendererEventListener.EventDispatcher)first, (String)second);
                return;
            case 16:
                // Null receiver again; the listener and the track config go in as arguments in
                // that order.
                HiddenMember.call(DefaultAudioSink.class, "lambda$releaseAudioTrackAsync$0", null, (AudioSink.Listener)first, (AudioSink.AudioTrackConfig)second);
                return;
            case 17:
                HiddenMember.call(SphericalGLSurfaceView.class, "lambda$onSurfaceTextureAvailable$1", (SphericalGLSurfaceView)first, (SurfaceTexture)second);
                return;
            case 18:
                HiddenMember.call(PlayerView.class, "lambda$onImageAvailable$1", (PlayerView)first, (Bitmap)second);
                return;
            case 19:
                // Here the Runnable comes before the executor in the argument list.
                HiddenMember.call(TransactionExecutor.class, "execute$lambda$1$lambda$0", null, (Runnable)first, (TransactionExecutor)second);
                return;
            case 20:
                // Kinds 20 and 21 use null receivers, with the wrapper in first and the split list
                // or layout info in second.
                HiddenMember.call(ExtensionEmbeddingBackend.SplitListenerWrapper.class, "accept$lambda$1", null, (ExtensionEmbeddingBackend.SplitListenerWrapper)first, (ArrayList)second);
                return;
            case 21:
                HiddenMember.call(SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.class, "accept$lambda$0", null, (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)first, (WindowLayoutInfo)second);
                return;
            case 22:
                HiddenMember.call(WorkerWrapper.class, "lambda$runWorker$0", (WorkerWrapper)first, (ListenableFuture)second);
                return;
            case 23:
                HiddenMember.call(TimeLimiter.class, "track$lambda$0", null, (TimeLimiter)first, (StartStopToken)second);
                return;
            case 24:
                // The List in first comes before the tracker.
                HiddenMember.call(ConstraintTracker.class, "_set_state_$lambda$4$lambda$3", null, (List)first, (ConstraintTracker)second);
                return;
            case 25:
                // The class is taken from first at run time, so the member is looked up on
                // whatever class first is, and a null first throws NullPointerException here.
                HiddenMember.call(first.getClass(), "lambda$run$0", first, (SettableFuture)second);
                return;
            case 26:
                // The service in first is the receiver and the job parameters are the argument.
                HiddenMember.call(JobInfoSchedulerService.class, "lambda$onStartJob$0", (JobInfoSchedulerService)first, (JobParameters)second);
                return;
            case 27:
                // Static call: the removal listener and the notification become the two arguments.
                HiddenMember.call(RemovalListeners.class, "lambda$asynchronous$1", null, (RemovalListener)first, (RemovalNotification)second);
                return;
            case 28:
                HiddenMember.call(UserMetadata.class, "lambda$updateRolloutsState$1", (UserMetadata)first, (List)second);
                return;
            default:
                // For every kind not matched above, first and second must be a DeviceCacheManager
                // and a Context.
                DeviceCacheManager.a((DeviceCacheManager)first, (Context)second);
                return;
        }
    }

    /**
     * Arguments map in order to kind, first and second.
     */
    public DispatchRunnable(int p1, Object p2, Object p3) {
        this.kind = p1;
        this.first = p2;
        this.second = p3;
    }
}
