/*
 * Forwards callbacks from several libraries to other code. One class implements eight callback
 * interfaces. Each callback casts the stored target, first and second values to the types that
 * callback needs and passes them on, along with its own arguments. Some calls go to a static
 * method and some go to HiddenMember.call with a class and a member name. The kind value only
 * chooses a branch in onFailure and then, so an instance must be built with values that match the
 * single callback it will be used for.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.callbacks3

import android.util.Log
import android.view.View
import androidx.core.os.CancellationSignal
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.models.SortByNew.SortData
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.pickerview.OptionsWindowHelper
import app.bid.TranslationFailedRunnable
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import app.reflect.HiddenMember

/**
 * Nothing is type-checked at construction. A value of the wrong type, or a null passed to a
 * non-null cast, fails with an exception only when the callback fires.
 */
class ListenerAdapter(
    private val target: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : SynchronizationGuard.CriticalSection<Any?>, Consumer<MediaSourceEventListener>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, CancellationSignal.OnCancelListener, Continuation<Any?, Any?>, OnSuccessListener<Any?>, OptionsWindowHelper.OnOptionsSelectListener, OnFailureListener {
    /**
     * Uses target as the dispatcher receiver and passes the period id and load data as nullable
     * values, then the listener that accept received.
     */
    override fun accept(`object`: MediaSourceEventListener) {
        HiddenMember.call(
            MediaSourceEventListener.EventDispatcher::class.java, "lambda\$upstreamDiscarded\$4",
            target as MediaSourceEventListener.EventDispatcher,
            first as MediaSource.MediaPeriodId?,
            second as MediaLoadData?,
            `object` as MediaSourceEventListener
        )
    }

    /**
     * Passes a null receiver, then parameters, two strings, and the index, group and supports
     * array. The result is cast to List<Nothing> unchecked, so its element types are never
     * verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(index: Int, trackGroup: TrackGroup, supports: IntArray): List<Nothing> =
        HiddenMember.call(
            DefaultTrackSelector::class.java, "lambda\$selectTextTrack\$4", null,
            target as DefaultTrackSelector.Parameters?,
            first as String?,
            second as String?,
            index,
            trackGroup,
            supports
        ) as List<Nothing>

    /**
     * The value returned by HiddenMember.call becomes the critical section's result. All three
     * casts are non-null, so a null in any slot throws.
     */
    override fun execute(): Any? {
        return HiddenMember.call(
            DefaultScheduler::class.java, "lambda\$schedule\$0",
            target as DefaultScheduler,
            first as TransportContext,
            second as EventInternal
        )
    }

    /**
     * Passes a null receiver, then the two runnables and the transition taken from the stored
     * slots.
     */
    override fun onCancel() {
        HiddenMember.call(
            FragmentTransitionSupport::class.java, "lambda\$setListenerForTransitionEnd\$0", null,
            target as Runnable,
            first as Transition,
            second as Runnable
        )
    }

    override fun onFailure(exception: Exception) {
        // kind 9 expects a BidDetailsActivity and passes 0 as the last TranslationFailedRunnable
        // argument. Every other kind expects a BidProductQuestionActivity and passes 2. In both
        // cases first and second must be Views.
        when (kind) {
            9 -> {
                // Both branches log the same tag and message. They differ only in the activity
                // type and the final runnable argument.
                Log.e("MLKit", "Model download failed: " + exception.localizedMessage)
                (target as BidDetailsActivity).runOnUiThread(
                    TranslationFailedRunnable(
                        first as View,
                        second as View,
                        0
                    )
                )
            }

            else -> {
                Log.e("MLKit", "Model download failed: " + exception.localizedMessage)
                (target as BidProductQuestionActivity).runOnUiThread(
                    TranslationFailedRunnable(
                        first as View,
                        second as View,
                        2
                    )
                )
            }
        }
    }

    /**
     * Stores both indexes on the activity, then derives the filter from the selected group's id.
     * If that id is -1, both filters are cleared. If it is 0, productFilterId becomes "-1" and a
     * JSON array of the group key and the item id is built. Any other id gives a null array and
     * "groupId,itemId" (for example, group 7 and item 3 give "7,3"). refreshFragments runs in
     * every case.
     */
    override fun onOptionsSelect(groupIndex: Int, itemIndex: Int) {
        (target as ProductListTabActivity).apply {
            sortRowPosition = groupIndex
            sortColumnPosition = itemIndex
            // An out-of-range groupIndex throws here. This is not caught, because only the id-0
            // branch has a try.
            if ((first as ArrayList<SortData>)[groupIndex].id == -1) {
                filterJsonArray = null
                productFilterId = "-1"
            } else if ((first as ArrayList<SortData>)[groupIndex].id == 0) {
                // Any exception in this block is caught and dropped. productFilterId stays "-1",
                // and filterJsonArray may hold only the key or be empty.
                try {
                    productFilterId = "-1"
                    filterJsonArray = JSONArray()
                    filterJsonArray!!.put((first as ArrayList<SortData>)[groupIndex].key)
                    filterJsonArray!!.put((second as ArrayList<List<SortData>>)[groupIndex][itemIndex].id.toString())
                } catch (e: Exception) {
                }
            } else {
                filterJsonArray = null
                productFilterId =  (first as ArrayList<SortData>)[groupIndex].id.toString() + "," + (second as ArrayList<List<SortData>>)[groupIndex][itemIndex].id
            }

            refreshFragments()
        }
    }

    /**
     * The success result must be a non-null ConfigContainer, or the cast throws before the handler
     * is reached.
     */
    override fun onSuccess(obj: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            target as RolloutsStateSubscriptionsHandler,
            first as Task<Void?>,
            second as RolloutsStateSubscriber,
            obj as ConfigContainer
        )
    }

    /**
     * Kind 4 goes through HiddenMember.call on CrashlyticsTasks, kind 5 goes to
     * FirebaseRemoteConfig.i, and every other kind goes to ConfigRealtimeHttpClient.b. Whatever
     * that call returns becomes the continuation's result. These kind numbers have a different
     * meaning from those in onFailure.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            4 -> {
                HiddenMember.call(
                    CrashlyticsTasks::class.java, "lambda\$race\$0", null,
                    target as TaskCompletionSource<Void?>,
                    first as AtomicBoolean,
                    second as CancellationTokenSource,
                    task
                )
            }

            5 -> {
                FirebaseRemoteConfig.i(
                    target as FirebaseRemoteConfig,
                    first as Task<ConfigContainer?>,
                    second as Task<ConfigContainer?>,
                    task
                )
            }

            else -> {
                ConfigRealtimeHttpClient.b(
                    target as ConfigRealtimeHttpClient,
                    first as Task<ConfigRealtimeHttpClient.ConfigUpdateMetadata?>,
                    second as Task<ConfigContainer?>,
                    task
                )
            }
        }
    }
}
