// The compose, paging and room classes below are module-internal in Kotlin but public on the JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.work.CoroutineWorker

import com.appsflyer.AFLogger
import com.beldetro.pro.uikit.ui_components.messages.media_view.MzadBeldeTroMediaViewActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.ralvodex.models.RegionsData
import com.lannotix.fortpaymentsdk.presentation.response.CreditCardResponseActivity

import app.ui.adapters.CityChooserAdapter
import app.ui.adapters.RegionListAdapter
import app.auth.IntercomLauncher
import cache.StreamUtils
import app.callbacks.MessageHolder
import app.filter.CategoryFilterSheet
import app.filter.CityChooserDialog
import app.filter.CityFilterClickListener
import filter.FilterComparator
import app.filter.RegionChooserDialog
import app.filter.RegionChooserClickListener
import app.filter.SubCategoryDialog
import location.LocationEngine
import resources.Releasable
import watchers.TextWatcherHelper

import java.io.ByteArrayInputStream
import com.ralvodex.mzadyemen.R

/**
 * Runs one of many unrelated actions chosen by an integer code, treating the stored target as
 * whatever type that code expects. run() casts target separately in each branch, so a target that
 * does not match its code fails with a ClassCastException only when the action runs. Most branches
 * hand off to a helper, a listener or a Toast. Codes 3 and 6 fill the city and region chooser
 * lists and then reveal them. Codes 13 through 27 call private library methods by name through
 * callHidden. Any unmatched code, including negatives and values above 28, falls to the
 * ForegroundNotifier branch.
 */
class ActionRunnable(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> HttpFrameLogger.flush(target as HttpFrameLogger)
            1 -> {
                // The request's value is checked and the result goes straight to the request's own
                // callback, on whatever thread runs this Runnable.
                val request = target as CheckRequest
                request.callback.onResult(ValueChecker.check(request.value))
            }
            2 -> CreditCardResponseActivity.x(target as CreditCardResponseActivity)
            // The toggle and adapter are set up only while the fragment is attached, because
            // requireActivity throws otherwise. The loading bar is hidden and the list shown
            // either way.
            3 -> with(target as CityChooserDialog) {
                if (isAdded) {
                    // The toggle is shown only when filterMultiple is exactly "1". Its tag is
                    // reset to 0 and its state cleared before the click listener is attached.
                    if (filterMultiple == "1") {
                        binding.itemBinding.toggleLayout.visibility = View.VISIBLE
                        binding.itemBinding.toggleLayout.tag = 0
                        setToggleState(false)
                        binding.itemBinding.toggleLayout.setOnClickListener(CityFilterClickListener(this, 4))
                    } else {
                        binding.itemBinding.toggleLayout.visibility = View.GONE
                    }
                    // This is a substring check, so "-1", "3,-1" and "-15" all turn the toggle on.
                    // A null filterIdValue is treated as empty and leaves the toggle off.
                    if ((filterIdValue ?: "").contains("-1")) {
                        setToggleState(true)
                    }
                    // The list is sorted in place and then handed to the adapter. The !! on cities
                    // and filterMultiple throws NullPointerException if either is null at that
                    // point.
                    cities?.sortWith(FilterComparator(0))
                    adapter = CityChooserAdapter(
                        requireActivity(), filterIdValue ?: "",
                        cities!!, filterMultiple!!, ApiClient(this, 5)
                    )
                    binding.hintText.adapter = adapter
                }
                binding.loadingBar.visibility = View.GONE
                binding.listContainer.visibility = View.VISIBLE
                binding.hintText.visibility = View.VISIBLE
            }

            4 -> Toast.makeText((target as CategoryFilterSheet).requireContext(), R.string.internet_connection, Toast.LENGTH_LONG).show()

            5 -> Toast.makeText((target as SubCategoryDialog).requireContext(), R.string.internet_connection, Toast.LENGTH_LONG).show()

            // Unlike the city branch, the toggle and the region list are rebuilt even when the
            // dialog is detached. Only the adapter creation is gated by isAdded.
            6 -> with(target as RegionChooserDialog) {
                if (multipleFlag == "1") {
                    binding.itemBinding.toggleLayout.visibility = View.VISIBLE
                    binding.itemBinding.toggleLayout.tag = 0
                    setToggleState(false)
                    binding.itemBinding.toggleLayout.setOnClickListener(RegionChooserClickListener(this, 4))
                } else {
                    binding.itemBinding.toggleLayout.visibility = View.GONE
                }
                if ((filterIdValue ?: "").contains("-1")) {
                    setToggleState(true)
                }

                // chosenCityIndex is read as comma-separated city ids. A null or blank value
                // leaves chosenRegions empty, and regions is replaced with an empty list.
                chosenCityIndex.run {
                    var chosenRegions: ArrayList<RegionsData> = ArrayList()

                    if (this != null && this.isNotBlank()) {
                        if (this.contains("-1")) {
                            // "-1" selects the regions of every city
                            for (i in 0 until cities!!.size) {
                                chosenRegions.addAll(getRegions(i))
                            }
                        } else {
                            // dropLastWhile removes trailing empty pieces, and isNotEmpty below
                            // skips inner ones. An id of "0" throws away everything collected so
                            // far and takes every city's regions. Ids after it add their regions
                            // again, and those repeats are removed below. For example, with
                            // "5,0,7", city 5's regions are discarded, all cities are added, then
                            // city 7's regions are added a second time. Ids with no matching city
                            // add nothing.
                            for (e in this.split(",").dropLastWhile { it.isEmpty() }) {
                                if (e.equals("0", ignoreCase = true)) {
                                    chosenRegions = ArrayList()
                                    for (i in 0 until cities!!.size) {
                                        chosenRegions.addAll(getRegions(i))
                                    }
                                } else {
                                    if (e.isNotEmpty()) {
                                        var matchedCityIdx = -1
                                        // The scan stops at the first city whose cityId equals the
                                        // piece. TextUtils.equals counts two nulls as equal and a
                                        // null paired with a non-null as different.
                                        for ((index, item) in cities!!.withIndex()) {
                                            if (TextUtils.equals(item.cityId, e)) {
                                                matchedCityIdx = index
                                                break
                                            }
                                        }
                                        if (matchedCityIdx != -1) {
                                            chosenRegions.addAll(getRegions(matchedCityIdx))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Keep only the first region for each region id
                    val uniqueRegionIds: MutableSet<Any?> = HashSet()
                    val mRegions: MutableList<RegionsData> = ArrayList()
                    for (x in chosenRegions) {
                        // HashSet.add returns false for an id already seen, so the earliest region
                        // wins and first-appearance order is kept. For example, ids 4, 9, 4 keep
                        // the first 4 and the 9. A null regionId counts as a single key.
                        if (uniqueRegionIds.add(x.regionId)) {
                            mRegions.add(x)
                        }
                    }
                    regions = ArrayList(mRegions)
                }
                // regions was just assigned a non-null list in the block above, so the !! here
                // always finds a value.
                regions!!.sortWith(FilterComparator(3))

                if (isAdded) {
                    adapter = RegionListAdapter(
                        requireActivity(),
                        filterIdValue ?: "",
                        regions!!, multipleFlag!!,
                        ApiClient(this, 6)
                    )
                    binding.hintText.adapter = adapter
                }
                binding.loadingBar.visibility = View.GONE
                binding.listContainer.visibility = View.VISIBLE
                binding.hintText.visibility = View.VISIBLE
            }

            7 -> StreamUtils.consume(target as ByteArrayInputStream)

            8 -> (target as Releasable).release()

            9 -> (target as IntercomLauncher).launch()

            10 -> Toast.makeText((target as MessageHolder).context, R.string.internet_connection, Toast.LENGTH_SHORT).show()

            // The watcher is removed from its own EditText, so later text changes no longer reach
            // it.
            11 -> (target as TextWatcherHelper).let { it.editText.removeTextChangedListener(it) }

            // The target here is an ApiClient, and its own target field is cast to LocationEngine
            // and disabled.
            12 -> LocationEngine.setEnabled((target as ApiClient).target as LocationEngine, false)

            // Static private methods are invoked with a null receiver and the library object as
            // their single argument. Instance methods, in codes 16, 17, 18, 23, 24 and 26, take
            // the object as receiver and no arguments.
            13 -> callHidden(RippleHostView::class.java, null, "setRippleState\$lambda\$1", target as RippleHostView)

            14 -> callHidden(AndroidContentCaptureManager::class.java, null, "contentCaptureChangeChecker\$lambda\$0", target as AndroidContentCaptureManager)

            15 -> callHidden(TextInputServiceAndroid::class.java, null, "sendInputCommand\$lambda\$0", target as TextInputServiceAndroid)

            16 -> callHidden(Carousel::class.java, target as Carousel, "lambda\$updateItems\$0")

            17 -> callHidden(DefaultAnalyticsCollector::class.java, target as DefaultAnalyticsCollector, "releaseInternal")

            18 -> callHidden(DefaultPreloadManager::class.java, target as DefaultPreloadManager, "lambda\$releaseInternal\$1")

            19 -> callHidden(LivePagedList::class.java, null, "refreshRetryCallback\$lambda\$0", target as LivePagedList<*, *>)

            // The nested class is found by its binary name through Class.forName, which throws
            // ClassNotFoundException if no class has that name.
            20 -> callHidden(Class.forName("androidx.room.RoomTrackingLiveData\$observer\$1"), null, "onInvalidated\$lambda\$0", target as RoomTrackingLiveData<*>)

            21 -> callHidden(CoroutineWorker::class.java, null, "a", target as CoroutineWorker)

            // Generic type arguments are erased, so this cast checks only that the target
            // implements Function1.
            22 -> callHidden(AFLogger::class.java, null, "c", target as Function1<Any?, Any?>)

            23 -> callHidden(MzadBeldeTroMediaViewActivity::class.java, target as MzadBeldeTroMediaViewActivity, "invokePlayVideo")

            24 -> callHidden(WorkInitializer::class.java, target as WorkInitializer, "lambda\$ensureContextsScheduled\$1")

            25 -> callHidden(BottomAppBar::class.java, null, "lambda\$onLayout\$0", target as View)

            26 -> callHidden(CarouselLayoutManager::class.java, target as CarouselLayoutManager, "refreshKeylineState")

            27 -> callHidden(com.google.android.material.datepicker.DateSelector::class.java, null, "lambda\$showKeyboardWithAutoHideBehavior\$1", target as EditText)

            // This is the only branch from 28 that calls the library object's method directly
            // instead of by name.
            28 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()

            else -> ForegroundNotifier.a(target as ForegroundNotifier)
        }
    }

}

// The merged library branches run the library's own private steps by name.
private fun callHidden(owner: Class<*>, target: Any?, name: String, vararg args: Any?): Any? {
    // Methods are matched by name and argument count only, and the first declared match is used.
    // No match throws NoSuchElementException. Inherited methods are not searched, because
    // declaredMethods lists only methods declared on owner itself.
    val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
    // setAccessible lifts the Java language access check, so private methods can be invoked.
    method.isAccessible = true
    // Any exception thrown by the invoked method arrives wrapped in InvocationTargetException.
    // Every caller in run() ignores the returned value.
    return method.invoke(target, *args)
}
