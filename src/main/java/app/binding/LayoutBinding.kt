/*
 * Wraps many unrelated objects in one class, where the constructor used sets `kind` and decides
 * what the four untyped slots `first`, `second`, `third` and `holder` hold. Each method then casts
 * those slots to the types its own constructor stored, so a method only works on an instance built
 * by the matching constructor. The roles include view bindings for three layouts, a parsed JWS
 * string, a weak-reference resource cache, a list of text fitters driven by `setFraction` and
 * `sumLengths`, a row-step builder chain, and a gRPC load balancer created from a named provider.
 */
package app.binding

import A1.TextValue
import A8.StringUtils
import D7.NamedThreadFactory
import app.widget.TextFitter
import app.widget.TextMeasurer
import H8.MediaPlaylist
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import X3.ChipsOrderPolicy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.coroutines.CloneConfig
import app.coroutines.RetryConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomTextView
import d0.ChipsRowCache
import e6.PolicyConfig
import io.grpc.LoadBalancer.Helper
import e6.SchedulerRegistry
import e6.CodeAccumulator
import app.runtime.DispatchTask
import g0.ChipsStep
import g0.OffsetStep
import g0.RowBuilder
import g0.RowStep
import app.image.JwsHeader
import q0.EngineResource
import q0.RefEntry
import com.bumptech.glide.load.Key
import q0.ResourceListener
import java.lang.ref.ReferenceQueue
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.jvm.internal.FunctionReferenceImpl
import org.json.JSONException
import org.json.JSONObject

/**
 * One class implements `ViewBinding`, the Picasso `Callback` and `RowBuilder`, so each interface
 * method casts the slots according to the role chosen at construction.
 */
class LayoutBinding : ViewBinding, Callback, RowBuilder {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var holder: Any? = null

    /**
     * Sets only `kind` and leaves every slot null; the Boolean is ignored.
     */
    constructor(i: Int, z: Boolean) {
        kind = i

    }

    /**
     * Used by the companion `bind` and `inflate` functions, with `holder` as the root view and the
     * other three slots as child views.
     */
    constructor(viewGroup: ViewGroup, view: View, view2: Any?, view3: Any?, i: Int) {
        this.kind = i
        this.holder = viewGroup
        this.first = view
        this.second = view2
        this.third = view3
    }

    /**
     * Parses a compact JWS of the form header.payload.signature; every parsing failure is rethrown
     * as `UcsException` with code 1012.
     */
    @Throws(UcsException::class)
    constructor(s: String?) {
        this.kind = 18
        if (s == null || TextUtils.isEmpty(s)) {
            throw UcsException(1012L, "ComponentJws is empty.")
        }
        val strArr: Array<String?> = arrayOfNulls(2)
        // For "h.p.s" this gives [h, p, s]; trailing empty pieces are dropped, so "h.p." gives
        // only two pieces and `split[2]` later throws an index error, which is wrapped.
        val split =
            s.split(
                "\\.".toRegex(),
            ).dropLastWhile { it.isEmpty() }.toTypedArray()
        val utf8: Charset = StandardCharsets.UTF_8
        try {
            val headString = String(
                Base64.decode(
                    split[0],
                    Base64.URL_SAFE,
                ),
                utf8,
            )
            val `object` = JSONObject(headString)
            val jSONArray = `object`.optJSONArray("x5c")
            // If "x5c" is absent, `optJSONArray` returns null and this line throws a
            // `NullPointerException`, which the `RuntimeException` catch wraps; a missing index
            // gives an empty string.
            strArr[0] = jSONArray.optString(0)
            strArr[1] = jSONArray.optString(1)
            val c = JwsHeader(13, false)
            holder = c
            // `getString` throws `JSONException` when "alg" is absent, so a header without it is
            // rejected.
            c.algorithm = `object`.getString("alg")
            c.certificates = strArr
        } catch (e: RuntimeException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to header, ${e.message}",
            )
        } catch (e: JSONException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to header, ${e.message}",
            )
        }
        try {
            // Both `getString` and `getInt` are strict, so a payload without "component" or
            // "version" fails.
            val payload = JSONObject(
                String(
                    Base64.decode(split[1], Base64.URL_SAFE),
                    utf8,
                ),
            )
            val c = com.huawei.location.tiles.store.b()
            first = c
            c.b = payload.getString("component")
            c.a = payload.getInt("version")
        } catch (e2: RuntimeException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to payload, ${e2.message}",
            )
        } catch (e2: JSONException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to payload, ${e2.message}",
            )
        }
        try {
            // Stores the decoded signature bytes; `third` gets the signed part "h.p", which is
            // everything before the last dot.
            second = Base64.decode(split[2], Base64.URL_SAFE)
            third = s.substring(0, s.lastIndexOf("."))
        } catch (e3: UcsException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to Content, ${e3.message}",
            )
        } catch (e3: RuntimeException) {
            throw UcsException(
                1012L,
                "Fail to convert jws string to Content, ${e3.message}",
            )
        }
    }

    /**
     * Wraps another `RowBuilder` (`holder`); `buildForward` and `buildReverse` add steps around
     * what it builds.
     */
    constructor(header: ChipsRowCache, helper: ChipsOrderPolicy, i: Int?, replacer: RowBuilder) {
        this.kind = 15
        this.first = header
        this.second = helper
        this.third = i
        this.holder = replacer
    }

    /**
     * Kind 19 builds a resource cache: a key map, a queue for cleared weak references, and a
     * single-thread executor. That executor starts running `DispatchTask(this, 7)` right away, so
     * it sees this object before the constructor returns.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            19 -> {
                val newSingleThreadExecutor = Executors.newSingleThreadExecutor(
                    NamedThreadFactory(1),
                )
                this.first = HashMap<Any?, Any?>()
                this.second = ReferenceQueue<Any>()
                this.holder = newSingleThreadExecutor
                newSingleThreadExecutor.execute(DispatchTask(this, 7))
            }

            else -> {
                // Every kind other than 19 gets three concurrent maps and the shared registry, and
                // none of these are used elsewhere in this class.
                val registry = SchedulerRegistry.INSTANCE
                first = ConcurrentHashMap<Any, Any>()
                second = ConcurrentHashMap<Any, Any>()
                third = ConcurrentHashMap<Any, Any>()
                holder = registry
            }
        }
    }

    /**
     * `holder` starts as an empty list, which `sumLengths` and `setFraction` read as `TextFitter`
     * entries.
     */
    constructor(textMeasurer: TextMeasurer) {
        kind = 1
        holder = ArrayList<Any>()
        first = textMeasurer
    }

    constructor(playlist: MediaPlaylist, name: Any?, contentType: Any?, rendition: Array<Any?>) {
        this.kind = 2
        this.third = playlist
        this.holder = name
        this.first = contentType
        this.second = rendition
    }

    /**
     * Looks up the provider by policy name first and throws if it is missing, so `first` is only
     * set once a provider exists; the balancer is then created with the given helper.
     */
    constructor(call: PolicyConfig, subchannelPicker: Helper) {
        kind = 12
        third = call
        holder = subchannelPicker
        val registry = call.registry
        val policyName = call.policyName
        val provider = registry.getProvider(policyName)
        second = provider
        if (provider == null) {
            throw IllegalStateException(
                StringUtils.concat(
                    "Could not find policy '",
                    policyName,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files.",
                ),
            )
        }
        first = provider.newLoadBalancer(subchannelPicker)
    }

    constructor(
        properties: CloneConfig,
        retryExecutor: Function3<*, *, *, *>,
        generatedId: Function3<*, *, *, *>,
        retryScope: RetryConfig,
    ) {
        // The function arguments are cast to `FunctionReferenceImpl`, so a lambda that isn't a
        // function reference fails here.
        kind = 16
        holder = properties
        first = retryExecutor as FunctionReferenceImpl
        second = generatedId as FunctionReferenceImpl
        third = retryScope
    }

    constructor(codeAccumulator: CodeAccumulator) {
        kind = 14
        third = codeAccumulator
        // `holder` is a fresh plain object, and `first` starts as an empty set.
        holder = Any()
        first = HashSet<Any>()
    }

    /**
     * Kinds 3 to 6 have a `ConstraintLayout` root and 7 to 9 a `LinearLayout` root; any other
     * kind, including 10 from `bind`, is read as a `RelativeLayout`.
     */
    override fun getRoot(): View {
        when (kind) {
            3, 4, 5, 6 -> {
                return this.holder as ConstraintLayout
            }

            7, 8, 9 -> {
                return this.holder as LinearLayout
            }
        }
        return this.holder as RelativeLayout
    }

    /**
     * Holds the same lock as the map update in `removeEntry`. A replaced entry has its resource
     * nulled and its reference cleared, so it can no longer hand out the resource.
     */
    @Synchronized
    fun put(key: Key, resource: EngineResource) {
        val weakReference =
            RefEntry(
                key, resource,
                this.second as ReferenceQueue<Any>?,
            )
        val weakReference2 =
            (this.first as HashMap<Key, RefEntry>).put(
                key,
                weakReference,
            )
        if (weakReference2 != null) {
            weakReference2.resource = null
            weakReference2.clear()
        }
    }

    /**
     * Removes the entry under the lock but calls the listener outside it. A release is reported
     * only for a cacheable entry whose resource is still set, so an entry already cleared by `put`
     * reports nothing.
     */
    fun removeEntry(entry: RefEntry) {
        val resource = synchronized(this) {
            val map =
                this.first as HashMap<Any?, Any?>
            map.remove(entry.key)
            if (entry.cacheable) entry.resource else null
        }
        if (resource != null) {
            // Wraps the raw resource again in a new `EngineResource` carrying the entry's key and
            // the listener, and that wrapper is what the listener receives.
            val released = EngineResource(resource, true, false, entry.key, this.third as ResourceListener)
            (this.third as ResourceListener).onReleased(entry.key, released)
            return
        }
    }

    /** Updates every text fitter and returns the sum of their target positions. */
    fun sumLengths(): Float {
        val list =
            this.holder as ArrayList<TextFitter>
        var x = 0.0f
        var i = 0
        val size = list.size
        while (i < size) {
            val textFitter = list[i]
            textFitter.adjustTarget()
            x += textFitter.targetX
            i++
        }
        return x
    }

    /**
     * On a failed load, loads the URL in `second` into the `ImageView` in `third` again, without
     * the fade, and with a new callback built from this object.
     */
    override fun onError(e: Exception?) {
        val request =
            Picasso.get().load(
                this.second as String?,
            )
        request.noFade()
        request.into(
            this.third as ImageView?,
            com.huawei.location.c(this, 28),
        )
    }

    /**
     * Linearly interpolates the text fitters between their start and end positions.
     */
    fun setFraction(f: Float) {
        // At f = 1 each fitter is first snapped to its last character with zero offsets, so the
        // blend below uses no earlier offset.
        for (textFitter in holder as ArrayList<TextFitter>) {
            // If fraction is complete, snap text to final position
            if (f == 1.0f) {
                textFitter.firstChar = textFitter.lastChar
                textFitter.offset = 0.0f
                textFitter.prevOffset = 0.0f
            }
            // Recalculate based on interpolation factor
            val charLength = textFitter.measurer.lineHeight
            // The line height cancels, leaving |end − start| × f. For start 2, end 7 and f 0.5
            // this is 2.5, so `charIndex` is 2 and the fraction 0.5 goes into `scaleX`.
            val newOffset = Math.abs(textFitter.resultEnd - textFitter.resultStart) * charLength * f / charLength
            val charIndex = newOffset.toInt()
            val turn = textFitter.direction
            textFitter.scaleX = ((newOffset - charIndex) * charLength * turn) + ((1.0f - f) * textFitter.prevOffset)
            // With `direction` 1 in that example, the cursor becomes 2 × 1 + 2 = 4.
            textFitter.cursor = (charIndex * turn) + textFitter.resultStart
            textFitter.startX = charLength

            // Calculate final X position by interpolation
            val currentX = textFitter.prevX
            // A linear blend from `prevX` to `currentX`; with prevX 0, currentX 100 and f 0.25,
            // this gives 25.
            textFitter.targetX = (((textFitter.currentX - currentX) * f) + currentX)
        }
    }

    /**
     * Builds the chain from the inside out: the wrapped builder's step, then the cache step, then
     * the order step. An offset step wraps them all only when `third` is non-null.
     */
    override fun buildForward(): RowStep {
        val downstream: RowStep = (holder as RowBuilder).buildForward()
        val chips = ChipsStep(downstream, 2)
        chips.source = first as ChipsRowCache
        val chips_order = ChipsStep(chips, 0)
        chips_order.source = second as ChipsOrderPolicy
        val nullableOffset = third as Int?
        if (nullableOffset != null) {
            return OffsetStep(nullableOffset, chips_order)
        }
        return chips_order
    }

    /**
     * Hides the shimmer placeholder and the progress bar once the load succeeds; a slot that is
     * null is skipped.
     */
    override fun onSuccess() {
        val holder_castType =
            holder as ShimmerFrameLayout?
        if (holder_castType != null) {
            holder_castType.visibility = View.GONE
        }
        val first_castType =
            first as ProgressBar?
        if (first_castType != null) {
            first_castType.visibility = View.GONE
        }
    }

    /**
     * Unlike `buildForward`, the reverse chain adds only the order-policy step and no cache step.
     */
    override fun buildReverse(): RowStep {
        val downstream: RowStep = (holder as RowBuilder).buildReverse()
        val chips = ChipsStep(downstream, 1)
        chips.source = second as ChipsOrderPolicy
        val nullableOffset = third as Int?
        return if (nullableOffset != null) OffsetStep(nullableOffset, chips) else chips
    }

    /**
     * Kind 0 reports the sizes of its four arrays, kind 2 uses the string of `third`, and every
     * other kind uses the default `toString`.
     */
    override fun toString(): String {
        if (kind == 0) {
            val sb = StringBuilder()
            sb.append("StreamMap with indices of ")
            sb.append((holder as IntArray).size)
            sb.append(" folders, offsets of ")
            sb.append((third as LongArray).size)
            sb.append(" packed streams, first files of ")
            sb.append((first as IntArray).size)
            sb.append(" folders and folder indices for ")
            return StringUtils.appendAndBuild(sb, " files", (second as IntArray).size)
        }
        if (kind != 2) return super.toString()
        return (third as TextValue).toString()
    }

    companion object {
        /** Binds an already inflated RelativeLayout; fails if a required child view is missing. */
        @JvmStatic
        fun bind(view: View): LayoutBinding {
            // `i2` always holds the ID being checked, so the exception names the first required
            // child that is missing. Some children are checked only for presence and are not kept
            // in the binding.
            var i2 = 2131427577
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131427577)
            if (imageView != null) {
                i2 = 2131428587
                if (ViewBindings.findChildViewById<CustomTextView>(view, 2131428587) != null) {
                    i2 = 2131429102
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131429102) != null) {
                        i2 = 2131429103
                        if (ViewBindings.findChildViewById<CustomTextView>(view, 2131429103) != null) {
                            i2 = 2131429104
                            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131429104)
                            if (frameLayout != null) {
                                // Cast only after the earlier children are found, so a root that
                                // isn't a `RelativeLayout` fails here with `ClassCastException`.
                                val relativeLayout = view as RelativeLayout
                                i2 = 2131429968
                                if (ViewBindings.findChildViewById<CustomTextView>(view, 2131429968) != null) {
                                    i2 = 2131430084
                                    val customTextView = ViewBindings.findChildViewById<CustomTextView>(view, 2131430084)
                                    if (customTextView != null) {
                                        return LayoutBinding(
                                            relativeLayout,
                                            imageView,
                                            frameLayout,
                                            customTextView,
                                            10,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): LayoutBinding {
            // Inflated with no parent and not attached, so the caller must add the returned root
            // to a view tree.
            val iArr = layoutInflater.inflate(
                2131624356,
                null as ViewGroup?,
                false,
            )
            var i2 = 2131428076
            val customCardEditText = ViewBindings.findChildViewById<CustomCardEditText>(iArr, 2131428076)
            if (customCardEditText != null) {
                i2 = 2131429903
                val customTextView = ViewBindings.findChildViewById<CustomTextView>(iArr, 2131429903)
                if (customTextView != null) {
                    i2 = 2131429904
                    val customTextView2 = ViewBindings.findChildViewById<CustomTextView>(iArr, 2131429904)
                    if (customTextView2 != null) {
                        // Kind 8 makes `getRoot` return the root as a `LinearLayout`, which
                        // matches the cast here.
                        return LayoutBinding(iArr as LinearLayout, customCardEditText, customTextView, customTextView2, 8)
                    }
                }
            }
            val resourceName = iArr.resources.getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateWithParent(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
        ): LayoutBinding {
            // The parent is passed but attaching is off, so the view is inflated for that parent
            // without being added to it.
            val inflate =
                layoutInflater.inflate(2131624132, viewGroup, false)
            var i2 = 2131427791
            val customTextView = ViewBindings.findChildViewById<CustomTextView>(inflate, 2131427791)
            if (customTextView != null) {
                i2 = 2131429573
                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, 2131429573)
                if (imageView != null) {
                    i2 = 2131430188
                    val imageView2 = ViewBindings.findChildViewById<ImageView>(inflate, 2131430188)
                    if (imageView2 != null) {
                        // Kind 7 also has `getRoot` return the root as a `LinearLayout`.
                        return LayoutBinding(inflate as LinearLayout, customTextView, imageView, imageView2, 7)
                    }
                }
            }
            val resourceName = inflate.resources.getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
