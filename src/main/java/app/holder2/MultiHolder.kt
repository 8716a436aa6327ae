// The kotlinx-serialization converter's Serializer is module-internal in Kotlin but public on the
// JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.holder2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.a
import androidx.viewbinding.ViewBinding
import io.grpc.Attributes.Key
import io.grpc.Attributes
import com.jakewharton.retrofit2.converter.kotlinx.serialization.Serializer as BodySerializer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.SearchObject
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.SearchActivity
import com.ralvodex.utils.CategoryJsonParser
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView
import retrofit2.Converter
import decoding.DecoderCallbacks
import decoding.MarkableBufferedStream
import io.reactivex.rxjava3.disposables.Disposable
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import org.reactivestreams.Subscription
import okhttp3.Headers.Builder
import lifecycles.LifecycleWrapper
import lifecycles.RetrieverLifecycleListener
import logging.LogUtil
import nodes.SupportTreeNode
import io.reactivex.rxjava3.core.CompletableObserver
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import sdm.SdmConfig
import search.SearchRecents
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable
import serialcache.ParametrizedCache
import serialcache.ParametrizedEntry
import serialcache.TypeKeyWrapper
import kotlinx.serialization.DeserializationStrategy
import subscribers.ThreadedSubscriber
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.Util
import tasks.RequestTask
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Each instance fills one role, picked by its constructor and recorded in kind, and f1 and f2 hold
 * that role's two parts. Every method casts the fields to the types its own role stored, so
 * calling a method that belongs to another role fails with a ClassCastException. The kinds set
 * here are 2 (request managers), 6 (views), 9 (attributes), 12 (two counters), 13 (body converter)
 * and 14 (serializer cache).
 */
class MultiHolder : CompletableObserver, ViewBinding, DataLoadFromPrefAPI, Converter<ResponseBody, Any?>,
    ParametrizedCache, Subscription, DecoderCallbacks {

    // Selects the role this instance plays; getRoot() switches on it.
    @JvmField
    val kind: Int

    /**
     * First slot: the views root, the upstream Subscription, the Attributes, the SearchObject, the
     * loader, the manager map or the compute function, depending on the role.
     */
    @JvmField
    var f1: Any? = null

    /**
     * Second slot: the role's partner object, such as the serializer, the factory, the
     * ThreadedSubscriber, the downstream observer or the pending attribute map; buildAttributes
     * sets it back to null.
     */
    @JvmField
    var f2: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The argument order is crossed: a goes to f2 and b to f1.
     */
    constructor(kind: Int, a: Any?, b: Any?) {
        this.kind = kind
        f2 = a; f1 = b
    }

    /**
     * The Boolean is not stored; a goes to f1 and c to f2.
     */
    constructor(kind: Int, a: Any?, b: Boolean, c: Any?) {
        this.kind = kind
        f1 = a; f2 = c
    }

    /**
     * Body-converter role used by convert: the strategy goes in f1 and the format-holding
     * serializer in f2.
     */
    internal constructor(loader: DeserializationStrategy<*>, serializer: BodySerializer) {
        kind = 13
        f1 = loader
        f2 = serializer
    }

    /**
     * Glide role: the map starts empty and getOrCreate fills it, one RequestManager per Lifecycle.
     */
    constructor(factory: RequestManagerFactory) {
        kind = 2
        f1 = HashMap<Lifecycle, RequestManager>()
        f2 = factory
    }

    /**
     * The LinearLayout is not kept; only the root and the web view are stored.
     */
    constructor(root: ConstraintLayout, layout: LinearLayout, webView: WebView) {
        kind = 6
        f1 = root
        f2 = webView
    }

    /** Kind 6 (the bid web view screen, BidWebViewActivity): the root view. */
    val primary: ConstraintLayout get() = f1 as ConstraintLayout

    /** Kind 6: the web view that plays the lot video. */
    val secondary: WebView get() = f2 as WebView

    /** Kind 6 on the receipt-sent screen (ReceptSuccessActivity, inflateReceiptSent): its done button. */
    val action: View get() = f2 as View

    /**
     * Cache role: f2 maps each Java class to a ParametrizedEntry, which get fills lazily.
     */
    constructor(compute: (KClass<Any>, List<KType>) -> Any?) {
        kind = 14
        f1 = compute
        f2 = ConcurrentHashMap<Class<*>, ParametrizedEntry>()
    }

    /**
     * Attributes role: f2 stays null until setAttribute queues a change.
     */
    constructor(attributes: Attributes) {
        kind = 9
        f1 = attributes
    }

    /**
     * Both counters start at zero.
     */
    constructor() {
        kind = 12
        f1 = AtomicLong(); f2 = AtomicLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: KClass<Any>, types: ArrayList<KType>): Result<Any?> {
        // Two levels of lookup: first by the Java class of key, then by its type arguments in
        // order.
        val cache = f2 as ConcurrentHashMap<Class<*>, ParametrizedEntry>
        // Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so under a race two entries may
        // be built, but only the first one is kept.
        val entry = cache.getOrPut(key.java) { ParametrizedEntry() }
        val wrappedTypes = types.map { TypeKeyWrapper(it) }
        return entry.serializers.getOrPut(wrappedTypes) {
            // runCatching turns a throwing compute into a failed Result, and that Result is cached
            // like a success, so a second call with the same class and types returns the same
            // failure without running compute again.
            runCatching { (f1 as (KClass<Any>, List<KType>) -> Any?).invoke(key, types) }
        }
    }

    override fun request(n: Long) {
        // The request is forwarded directly unless both hold: the call comes from a thread other
        // than runThread, and scheduleRequests is set.
        val subscriber = f2 as ThreadedSubscriber
        // Requests from a foreign thread are handed to the worker instead of being forwarded directly.
        if (subscriber.runThread !== Thread.currentThread() && subscriber.scheduleRequests) {
            val task = RequestTask(this, n)
            subscriber.worker.schedule(task)
        } else {
            (f1 as Subscription).request(n)
        }
    }

    override fun cancel() {
        // Cancelling stops the upstream subscription and releases the worker it ran on.
        (f1 as Subscription).cancel()
        (f2 as ThreadedSubscriber).worker.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): Any? {
        val serializer = f2 as BodySerializer
        val loader = f1 as DeserializationStrategy<Any?>
        // The body is read whole into a string (string() consumes it, so it cannot be read
        // again) and decoded with the serializer's format.
        return serializer.fromResponseBody(loader, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun buildAttributes(): Attributes {
        // A non-null map means setAttribute has queued changes since the last build.
        val newData = f2 as IdentityHashMap<Key<*>, Any?>?
        if (newData != null) {
            // Pending values win; existing entries are kept only for keys not set again. Keys
            // match by identity, not equals().
            val builder = (f1 as Attributes).toBuilder()
            for (entry in newData.entries) {
                builder.set(entry.key as Key<Any?>, entry.value)
            }
            // The rebuilt Attributes replaces the old one, so later calls return it without
            // building again.
            f1 = builder.build()
            // Clearing the pending map makes the next setAttribute start a new one, and lets
            // buildAttributes skip work until then.
            f2 = null
        }
        return f1 as Attributes
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(
        context: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        manager: FragmentManager,
        isParentVisible: Boolean
    ): RequestManager {
        // Glide's assertMainThread throws when called off the main thread, which keeps the
        // unsynchronized HashMap to a single thread.
        Util.assertMainThread()
        Util.assertMainThread()
        val managers = f1 as HashMap<Lifecycle, RequestManager>
        var requestManager = managers[lifecycle]
        // Only a newly created manager is registered and possibly started; a cached one is
        // returned as it is, without calling onStart.
        if (requestManager == null) {
            val glideLifecycle = LifecycleWrapper(lifecycle)
            val treeNode = SupportTreeNode(this, manager)
            requestManager = (f2 as RequestManagerFactory).build(glide, glideLifecycle, treeNode, context)
            managers[lifecycle] = requestManager
            // The listener gets this holder and the lifecycle key, so it can reach the entry
            // stored just above.
            glideLifecycle.addListener(RetrieverLifecycleListener(this, lifecycle))
            // A manager created while the parent is hidden stays unstarted until its lifecycle
            // starts it.
            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    fun setHeader(name: String, value: String?) {
        var index = 0
        val headers = f2 as Builder
        // Every check runs before headers is touched, so a rejected call leaves the builder
        // unchanged.
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until name.length) {
            val c = name[i]
            // Only printable ASCII 0x20 to 0x7e passes, so tab is rejected too. For "X-Id\n" the
            // loop throws at i = 4, and %#04x shows the char as 0x0a.
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (i in 0 until value.length) {
            val c = value[i]
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", c.code, i, value)
                )
            }
        }
        // Drop every existing name/value pair with the same name before appending.
        // removeAll matches names ignoring case: for ["A","1","a","2"], setting "A" to "3"
        // removes both pairs and leaves ["A","3"].
        headers.removeAll(name)
        headers.add(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun setAttribute(key: Key<*>, value: Any?) {
        // The pending map is created on the first change only, with capacity 1.
        if (f2 == null) {
            f2 = IdentityHashMap<Key<*>, Any?>(1)
        }
        (f2 as IdentityHashMap<Key<*>, Any?>)[key] = value
    }

    override fun getRoot(): View {
        // Kind 4 holds a balloon overlay view in f1. Kind 6 and every other kind cast f1 to
        // ConstraintLayout.
        return when (kind) {
            4 -> f1 as BalloonAnchorOverlayView
            6 -> f1 as ConstraintLayout
            else -> f1 as ConstraintLayout
        }
    }

    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool) {
        // The wrapping stream keeps any exception it hit while reading, and that exception is
        // rethrown here once decoding ends.
        val exception = (f2 as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            // The bitmap is returned to the pool before throwing, so a failed decode does not lose
            // the pooled memory.
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    override fun onObtainBounds() {
        val stream = f1 as MarkableBufferedStream
        synchronized(stream) {
            // The mark limit becomes the buffer's current length; the update holds the stream's
            // own monitor.
            stream.markLimit = stream.buffer.size
        }
    }

    override fun onComplete() {
        (f2 as CompletableObserver).onComplete()
    }

    override fun onError(e: Throwable) {
        (f2 as CompletableObserver).onError(e)
    }

    /**
     * A failed fetch does nothing, so the search screen stays where it is.
     */
    override fun onPrefFetchFailed() {}

    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        var list: ArrayList<Category>?
        try {
            // The object is serialized to a string and parsed again, so the parser works on a
            // separate copy.
            list = CategoryJsonParser.parseCategories(JSONObject(jsonObject.toString()))
        } catch (e: JSONException) {
            e.printStackTrace()
            list = null
        }
        val searchObject = f1 as SearchObject
        val activity = f2 as SearchActivity
        // "-1" means no type was chosen yet, so take the current selection from the screen.
        if (searchObject.type_id.equals("-1", ignoreCase = true)) {
            // Each search field is filled from the activity's current state; category_name is
            // replaced only when the screen's name is non-empty.
            searchObject.category_id = activity.categoryId
            if (!TextUtils.isEmpty(activity.categoryName)) {
                searchObject.category_name = activity.categoryName
            }
            searchObject.sub_category_name = activity.subCategoryName
            searchObject.type_id = activity.advertiseTypeId
            searchObject.sub_category_id = activity.subCategoryId
            searchObject.title = activity.searchInput.text.toString()
        }
        val categoryId = searchObject.category_id
        val categoryName = searchObject.category_name
        val subCategoryId = searchObject.sub_category_id
        val subCategoryName = searchObject.sub_category_name
        // A recent search is saved only when the screen's search text is non-empty.
        if (!activity.searchText.isEmpty()) {
            SearchRecents.addRecentSearch(
                activity, activity.searchText, categoryId, categoryName, subCategoryId, subCategoryName, 8
            )
        }
        val intent = Intent(activity, ProductListTabActivity::class.java)
        intent.putExtra("FROM", "1")
        // parseInt throws NumberFormatException if category_id is not a decimal integer.
        intent.putExtra("category_id", Integer.parseInt(searchObject.category_id))
        val index = activity.findIndexByCategoryId(Integer.parseInt(searchObject.category_id), list!!)
        // A category missing from the list (parseCategories keeps only what it read before a bad
        // entry) ends the search here.
        if (index < 0) return
        // A copy of the types list goes into the extra, so the in-place reverse further down does
        // not change what this extra holds.
        intent.putParcelableArrayListExtra("category_type", ArrayList(list!![index].categoryAdvertiseTypes))

        val filterCategoryId = Integer.parseInt(searchObject.category_id)
        // Stays 0 when no stored category has this id, or when reading or parsing the stored
        // "Categories" JSON throws.
        var productFilterType = 0
        try {
            val string = SharedPreferencesHelper.getInstance().getString("Categories", null)
            for (category in CategoryJsonParser.parseStoredCategories(JSONObject(string))) {
                if (category.catId == filterCategoryId) {
                    productFilterType = category.productFilterType
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intent.putExtra("product_filter_type", productFilterType)
        intent.putExtra("searchStr", "" + searchObject.title)
        intent.putExtra("sub_category_id", Integer.parseInt(searchObject.sub_category_id))
        intent.putExtra("sub_category_name", searchObject.sub_category_name)

        val typeId = searchObject.type_id
        val tabCategoryId = Integer.parseInt(searchObject.category_id)
        var tabIndex = -1
        // tabIndex stays -1 when no category in the list has the category id.
        for (category in list) {
            if (category.catId == tabCategoryId) {
                val categoryAdvertiseTypes = category.categoryAdvertiseTypes
                // Tabs are laid out right-to-left for Arabic.
                if (a.y("ar")) {
                    // Collections.reverse reorders the category's own list in place, so tabIndex
                    // counts positions in the reversed order.
                    Collections.reverse(categoryAdvertiseTypes)
                }
                for (position in 0 until categoryAdvertiseTypes.size) {
                    // tabIndex counts positions up to the match. With types [A, B, C] and typeId
                    // "b", it becomes 0 for A and then 1 for B, where the loop breaks, so 1 is
                    // sent.
                    tabIndex++
                    if (categoryAdvertiseTypes[tabIndex].categoryAdvertiseTypeId.equals(typeId, ignoreCase = true)) {
                        break
                    }
                }
                break
            }
        }
        intent.putExtra("sub_category_tab_id", tabIndex)
        intent.putExtra("isFromSearchScreen", true)
        activity.startActivity(intent)
    }

    override fun onSubscribe(d: Disposable) {
        (f1 as SequentialDisposable).replace(d)
    }

    companion object {

        /** Inflates the bid web view screen (kind 6) with no parent. */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): MultiHolder {
            val root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.activity_bid_web_view, null, false)
                as ConstraintLayout
            val layout = root.findViewById<LinearLayout>(com.ralvodex.mzadyemen.R.id.img_close)
            val webView = root.findViewById<WebView>(com.ralvodex.mzadyemen.R.id.bid_web_view)
            return MultiHolder(root, layout, webView)
        }

        /** Inflates the receipt-sent screen (kind 6) with no parent: the root, and the done button in action. */
        @JvmStatic
        fun inflateReceiptSent(inflater: android.view.LayoutInflater): MultiHolder {
            val root = inflater.inflate(com.ralvodex.mzadyemen.R.layout.activity_receipt_success, null, false)
            // (kind, a, b) keeps a in f2 and b in f1.
            return MultiHolder(6, root.findViewById<View>(com.ralvodex.mzadyemen.R.id.receipt_success_done), root)
        }

        @JvmStatic
        fun isFileExist(): Boolean {
            // SdmConfig.filePath is read on every call, so the check follows any change to that
            // path.
            val file = File(SdmConfig.filePath)
            LogUtil.log("SdmFileManager", "the file isFileExist is " + file.exists())
            return file.exists()
        }
    }
}
