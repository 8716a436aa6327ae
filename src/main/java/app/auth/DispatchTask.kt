// WorkManager's updateWorkImpl is module-internal in Kotlin but public on the JVM; BalloonPlacement
// is Balloon's opt-in internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)

package app.auth

import app.reflect.HiddenMember
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.updateWorkImpl
import androidx.work.impl.WorkerWrapper
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1dSDK
import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFj1vSDK
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.BidDetailResponse
import com.ralvodex.binding.model.LotHistoryResponse
import com.ralvodex.mzadyemen.activities.SplashScreenActivity
import com.ralvodex.mzadyemen.activities.SplashTask
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.databinding.BalloonLayoutBodyBinding
import com.skydoves.balloon.databinding.BalloonLayoutOverlayBinding
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView
import mathutil.Rounding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import kotlin.NoWhenBranchMatchedException
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonPlacement as Placement
import tooltip.PopupTask
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon as TooltipPopup
import tooltip.TooltipWhenMappings
import tooltipanim.AnimateTask
import com.ralvodex.mzadyemen.R

/**
 * Runs one of several posted tasks, chosen by [dispatchClass], on the three stored arguments.
 */
class DispatchTask(val externalExecutor: Any?, val dispatchClass: Int, val rawActivity: Any?, val responseBody: Any?) : Runnable {
    /**
     * Each branch casts the three stored arguments to the types it expects, so a task built with a
     * dispatchClass that does not match its arguments fails with a ClassCastException when it
     * runs. Exceptions other than those caught in branches 0 and 1 propagate out of run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Values 0 to 22 select a branch. Any other value, such as 23 or -1, falls through to the
        // final else branch, which treats the arguments as bid-details data.
        when (dispatchClass) {
            0 -> {
                val handler = externalExecutor as BundleLoginHandler
                val request = rawActivity as LoginRequest
                val values = responseBody as Bundle
                // completeLogin gets the bundle and a null error only if prepareLogin returns
                // normally. If prepareLogin throws a FacebookException, completeLogin is called
                // once with null values and that exception instead.
                try {
                    handler.prepareLogin(request, values)
                    handler.completeLogin(request, values, null)
                } catch (e: FacebookException) {
                    handler.completeLogin(request, null, e)
                }
            }
            1 -> {
                val handler = externalExecutor as ResultLoginHandler
                val request = rawActivity as LoginRequest
                val extras = responseBody as Bundle
                // The FacebookServiceException catch must stay ahead of the FacebookException
                // catch. The former is a subclass of the latter, so in the other order the
                // detailed branch would never be reached.
                try {
                    handler.prepareLogin(request, extras)
                    handler.handleSuccess(request, extras)
                } catch (e: FacebookServiceException) {
                    val error = e.requestError
                    // The request error's type and message are passed through unchanged. Its
                    // numeric code is converted to a String, so code 190 arrives as "190".
                    handler.handleError(request, error.errorType, error.errorMessage, error.errorCode.toString())
                } catch (e: FacebookException) {
                    // A plain FacebookException carries no request error, so only its message is
                    // forwarded and the type and code are null.
                    handler.handleError(request, null, e.message, null)
                }
            }
            // Shows the balloon in a fixed order. It measures the content, sizes the body window
            // and styles the arrow, then posts the arrow placement (branch 3). It then applies the
            // orientation and animations, shows the optional overlay, and finally shows the body
            // window at a computed offset from the anchor.
            2 -> {
                val popup = externalExecutor as TooltipPopup
                val anchor = rawActivity as View
                val placement = responseBody as Placement
                // When canShowBalloonWindow returns false, nothing happens: the showing flag is
                // not set, no dismiss is scheduled and no window opens.
                if (popup.canShow(anchor)) {
                    val options = popup.options
                    popup.setShowingFlag(true)
                    val dismissDelay = options.autoDismissDuration
                    // A duration of -1 means no auto-dismiss. Any other value, including 0, posts
                    // the dismiss runnable after that many milliseconds. Reading .value on either
                    // Lazy creates the handler or runnable on first use.
                    if (dismissDelay != -1L) {
                        popup.handler.value.postDelayed(popup.autoDismissTask.value, dismissDelay)
                    }
                    val binding = popup.binding
                    // A custom layout is measured through traverseAndMeasureTextWidth on the card.
                    // The default layout measures its single text view against the card instead.
                    if (options.layout != null) {
                        popup.applyCustomLayout(binding.card as RadiusLayout)
                    } else {
                        popup.measureText(binding.text as VectorTextView, binding.card as RadiusLayout)
                    }
                    (binding.rootFrame as FrameLayout).measure(0, 0)
                    val bodyWindow = popup.bodyWindow
                    bodyWindow.width = popup.measureWidth()
                    bodyWindow.height = popup.measureHeight()
                    (binding.text as VectorTextView).layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    val arrowSize = options.arrowSize
                    val arrow = binding.arrow as ImageView
                    // The arrow is a square of arrowSize pixels per side. Its padding is cleared
                    // so the drawable fills that square.
                    arrow.layoutParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    arrow.alpha = options.arrowAlpha
                    arrow.setPadding(0, 0, 0, 0)
                    val arrowColor = options.arrowColor
                    // Int.MIN_VALUE marks an unset arrow color. In that case the arrow is tinted
                    // with the balloon background color, so it matches the card.
                    if (arrowColor != Int.MIN_VALUE) {
                        ImageViewCompat.setImageTintList(arrow, ColorStateList.valueOf(arrowColor))
                    } else {
                        ImageViewCompat.setImageTintList(arrow, ColorStateList.valueOf(options.backgroundColor))
                    }
                    // With a BOUNDS outline, the arrow's shadow and clipping follow its
                    // rectangular bounds.
                    arrow.outlineProvider = ViewOutlineProvider.BOUNDS
                    (binding.card as RadiusLayout).post(DispatchTask(popup, 3, anchor, arrow))
                    // Applies the arrow side currently stored in the options to the content.
                    // Branch 3 calls it again if it flips the side.
                    popup.applyArrowOrientation()
                    val overlayWindow = popup.overlayWindow
                    val animationStyle = options.animationStyle
                    // Int.MIN_VALUE means no explicit overlay style was set. The overlay
                    // animation's ordinal is then mapped through TooltipWhenMappings.overlayCases,
                    // where 1 selects the fade style and every other result the normal style.
                    if (options.overlayAnimationStyle == Int.MIN_VALUE) {
                        when (TooltipWhenMappings.overlayCases[options.overlayAnimation.ordinal]) {
                            1 -> overlayWindow.animationStyle = R.style.Balloon_Fade_Anim
                            else -> overlayWindow.animationStyle = R.style.Balloon_Normal_Anim
                        }
                    } else {
                        overlayWindow.animationStyle = options.overlayAnimationStyle
                    }
                    // With one or more sub-anchors, the main anchor is appended last. For example,
                    // [a, b] becomes [a, b, anchor], so all of them are shown on the overlay.
                    if (options.isVisibleOverlay) {
                        val subAnchors = placement.subAnchors
                        val overlayView = popup.overlayBinding.overlayView as BalloonAnchorOverlayView
                        if (subAnchors.isEmpty()) {
                            overlayView.anchorView = anchor
                        } else {
                            overlayView.anchorViewList = subAnchors + anchor
                        }
                        // The overlay window is shown before the body window, which is opened
                        // later by showAsDropDown.
                        overlayWindow.showAtLocation(anchor, options.overlayGravity, 0, 0)
                    }
                    // With no explicit body style, the animation's ordinal picks one of five
                    // styles. An ordinal above 4 throws NoWhenBranchMatchedException.
                    if (animationStyle == Int.MIN_VALUE) {
                        when (options.animation.ordinal) {
                            0 -> bodyWindow.animationStyle = R.style.Balloon_None_Anim
                            1 -> bodyWindow.animationStyle = R.style.Balloon_Elastic_Anim
                            2 -> bodyWindow.animationStyle = R.style.Balloon_Fade_Anim
                            3 -> {
                                // the content is revealed by its own animation once laid out
                                val contentView = bodyWindow.contentView
                                contentView.visibility = View.INVISIBLE
                                contentView.post(AnimateTask(contentView, options.circularDuration, 0))
                                bodyWindow.animationStyle = R.style.Balloon_Normal_Dispose_Anim
                            }
                            4 -> bodyWindow.animationStyle = R.style.Balloon_Overshoot_Anim
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        bodyWindow.animationStyle = animationStyle
                    }
                    (binding.contentFrame as FrameLayout).post(PopupTask(popup, 1))
                    // The offset is the pair (x, y) that showAsDropDown adds to the anchor's
                    // bottom-left corner. horizontalFactor multiplies x alone in types 0 and 2, so
                    // a factor of -1 mirrors the horizontal offset. Type 1 uses the raw offsets.
                    val placementType = placement.type.ordinal
                    val factor = options.horizontalFactor
                    val align = placement.align
                    val placementAnchor = placement.anchor
                    val yOffset = placement.yOffset
                    val xOffset = placement.xOffset
                    val offset: Pair<Int, Int> = when (placementType) {
                        0 -> {
                            val halfAnchorWidth = Rounding.round(placementAnchor.measuredWidth * 0.5f)
                            val halfAnchorHeight = Rounding.round(placementAnchor.measuredHeight * 0.5f)
                            val halfWidth = Rounding.round(popup.measureWidth() * 0.5f)
                            val halfHeight = Rounding.round(popup.measureHeight() * 0.5f)
                            // Example for type 0 with an anchor of 100x40, a popup of 60x30, zero
                            // offsets and factor 1. Ordinal 2 gives (20, -70), centered above the
                            // anchor. Ordinal 3 gives (20, 0), centered below it. Ordinal 0 gives
                            // (-60, -35), to the left and vertically centered. Ordinal 1 gives
                            // (100, -35), to the right.
                            when (align.ordinal) {
                                0 -> Pair((-popup.measureWidth() + xOffset) * factor, -(halfHeight + halfAnchorHeight) + yOffset)
                                1 -> Pair((placementAnchor.measuredWidth + xOffset) * factor, -(halfHeight + halfAnchorHeight) + yOffset)
                                2 -> {
                                    val x = (halfAnchorWidth - halfWidth + xOffset) * factor
                                    val height = popup.measureHeight()
                                    Pair(x, -(placementAnchor.measuredHeight + height) + yOffset)
                                }
                                3 -> Pair((halfAnchorWidth - halfWidth + xOffset) * factor, yOffset)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        1 -> Pair(xOffset, yOffset)
                        2 -> {
                            val halfAnchorWidth = Rounding.round(placementAnchor.measuredWidth * 0.5f)
                            val halfAnchorHeight = Rounding.round(placementAnchor.measuredHeight * 0.5f)
                            val halfWidth = Rounding.round(popup.measureWidth() * 0.5f)
                            val halfHeight = Rounding.round(popup.measureHeight() * 0.5f)
                            // Type 2 measures from the anchor's center. With the same 100x40
                            // anchor and 60x30 popup, ordinal 0 gives (-10, -35), so the popup's
                            // right edge sits on the center. Ordinal 2 gives (20, -50), so the
                            // popup's bottom sits on the center. Ordinal 3 gives (20, -20), so its
                            // top sits on the center.
                            when (align.ordinal) {
                                0 -> Pair((halfAnchorWidth - popup.measureWidth() + xOffset) * factor, -halfHeight - halfAnchorHeight + yOffset)
                                1 -> Pair((halfAnchorWidth + xOffset) * factor, -halfHeight - halfAnchorHeight + yOffset)
                                2 -> Pair((halfAnchorWidth - halfWidth + xOffset) * factor, -(popup.measureHeight() + halfAnchorHeight) + yOffset)
                                3 -> Pair((halfAnchorWidth - halfWidth + xOffset) * factor, -halfAnchorHeight + yOffset)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    bodyWindow.showAsDropDown(anchor, offset.first, offset.second)
                }
            }
            // Runs after branch 2 has shown the window. It can flip the stored arrow side to face
            // the anchor, then places the arrow image against the card.
            3 -> {
                val popup = externalExecutor as TooltipPopup
                val anchor = rawActivity as View
                val arrowView = responseBody as ImageView
                val options = popup.options
                if (options.arrowAlignment != ArrowOrientationRules.ALIGN_FIXED) {
                    // turn the arrow towards the anchor when the window ended up on the other side
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    val location = intArrayOf(0, 0)
                    popup.bodyWindow.contentView.getLocationOnScreen(location)
                    val side = options.arrowSide
                    // Example: with side TOP, a content top of 300 and an anchor visible bottom of
                    // 400, the side becomes BOTTOM. The new side is written into the shared
                    // options, so later showings start from it.
                    if (side == ArrowOrientation.TOP && location[1] < rect.bottom) {
                        options.arrowSide = ArrowOrientation.BOTTOM
                    } else if (side == ArrowOrientation.BOTTOM && location[1] > rect.top) {
                        options.arrowSide = ArrowOrientation.TOP
                    }
                    // The side is read again after the vertical check. A vertical flip leaves it
                    // TOP or BOTTOM, so at most one of the two checks changes it.
                    val horizontalSide = options.arrowSide
                    if (horizontalSide == ArrowOrientation.START && location[0] < rect.right) {
                        options.arrowSide = ArrowOrientation.END
                    } else if (horizontalSide == ArrowOrientation.END && location[0] > rect.left) {
                        options.arrowSide = ArrowOrientation.START
                    }
                    popup.applyArrowOrientation()
                }
                val binding = popup.binding
                val arrow = binding.arrow as ImageView
                var side = options.arrowSide
                // In RTL layouts, ordinals 2 and 3 become END and START. Only the local side
                // changes; the stored options keep their value.
                if (options.isRtl) {
                    when (side.ordinal) {
                        2 -> side = ArrowOrientation.END
                        3 -> side = ArrowOrientation.START
                    }
                }
                val card = binding.card as RadiusLayout
                // Each case rotates the arrow and overlaps the card edge by 1 pixel. Example: with
                // card.y 10 and height 50, case 0 puts the arrow at y 59. With arrowSize 12, case
                // 1 puts it at y -1. Only case 0 also sets the elevation to 0.
                when (side.ordinal) {
                    0 -> {
                        arrow.rotation = 180.0f
                        arrow.x = popup.arrowX(anchor)
                        arrow.y = card.y + card.height - 1
                        ViewCompat.setElevation(arrow, 0.0f)
                        arrow.foreground = null
                    }
                    1 -> {
                        arrow.rotation = 0.0f
                        arrow.x = popup.arrowX(anchor)
                        arrow.y = card.y - options.arrowSize + 1
                        arrow.foreground = null
                    }
                    2 -> {
                        arrow.rotation = -90.0f
                        arrow.x = card.x - options.arrowSize + 1
                        arrow.y = popup.arrowY(anchor)
                        arrow.foreground = null
                    }
                    3 -> {
                        arrow.rotation = 90.0f
                        arrow.x = card.x + card.width - 1
                        arrow.y = popup.arrowY(anchor)
                        arrow.foreground = null
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Visibility is applied to the view passed in. Branch 2 passes the binding's own
                // arrow here.
                arrowView.visibility = if (!options.isArrowVisible) View.GONE else View.VISIBLE
            }
            // Calls Util's member of that name with a null receiver, passing the stored future,
            // runnable and value in that order. The nullable casts let nulls pass through to it.
            4 -> HiddenMember.call(Util::class.java, "lambda\$postOrRunWithCompletion\$0", null, externalExecutor as SettableFuture<Any?>?, rawActivity as Runnable?, responseBody)
            5 -> HiddenMember.call(Util::class.java, "lambda\$transformFutureAsync\$2", null,
                externalExecutor as ListenableFuture<Any?>?,
                rawActivity as SettableFuture<Any?>?,
                responseBody as AsyncFunction<Any?, Any?>?
            )
            // Calls the named member on the stored dispatcher, with the format and the reuse
            // evaluation as its arguments.
            6 -> HiddenMember.call(AudioRendererEventListener.EventDispatcher::class.java, "lambda\$inputFormatChanged\$2", externalExecutor as AudioRendererEventListener.EventDispatcher?,
                rawActivity as Format?,
                responseBody as DecoderReuseEvaluation?
            )
            // Calls the named member on the stored dispatcher, with the listener and the exception
            // as its arguments.
            7 -> HiddenMember.call(DrmSessionEventListener.EventDispatcher::class.java, "lambda\$drmSessionManagerError\$2", externalExecutor as DrmSessionEventListener.EventDispatcher?,
                rawActivity as DrmSessionEventListener?,
                responseBody as Exception?
            )
            // Calls the named member on the stored preload manager, with the exception and the
            // media source as its arguments.
            8 -> HiddenMember.call(
                BasePreloadManager::class.java, "lambda\$onPreloadError\$4",
                externalExecutor as BasePreloadManager<*, *>?,
                rawActivity as PreloadException?,
                responseBody as MediaSource?
            )
            // Calls the named member on the stored Processor, with the future and the
            // WorkerWrapper as its arguments.
            9 -> HiddenMember.call(Processor::class.java, "lambda\$startWork\$1", externalExecutor as Processor?,
                rawActivity as ListenableFuture<Boolean>?,
                responseBody as WorkerWrapper?
            )
            // The served WorkManager runs this update through its public updateWorkImpl, whose
            // future the stored one follows.
            10 -> (externalExecutor as androidx.work.impl.utils.futures.SettableFuture<Any?>?)!!.setFuture(
                (rawActivity as WorkManagerImpl).updateWorkImpl(responseBody as WorkRequest) as ListenableFuture<Any?>
            )
            // These three branches call the named members statically, with a null receiver,
            // passing the stored values as arguments in their stored order.
            11 -> HiddenMember.call(AFb1tSDK::class.java, "c", null, externalExecutor as AFb1tSDK?, rawActivity as Context?, responseBody as Intent?)
            12 -> HiddenMember.call(AFd1dSDK::class.java, "b", null, externalExecutor as AFd1dSDK?, rawActivity as Throwable?, responseBody as String?)
            13 -> HiddenMember.call(AFj1vSDK::class.java, "c", null, externalExecutor as AFj1vSDK?, rawActivity as AFi1gSDK?, responseBody as Runnable?)
            // Calls CrashlyticsCore's member i with a null receiver, passing the core, the
            // throwable and the string map.
            14 -> HiddenMember.call(CrashlyticsCore::class.java, "i", null,
                externalExecutor as CrashlyticsCore?,
                rawActivity as Throwable?,
                responseBody as Map<String, String>?
            )
            // Branches 15 to 19 call accessible static members directly rather than by name, with
            // the stored values as arguments in their stored order.
            15 -> SessionManager.a(externalExecutor as SessionManager?, rawActivity as Context?, responseBody as PerfSession?)
            16 -> TransportManager.f(
                externalExecutor as TransportManager?,
                rawActivity as GaugeMetric?,
                responseBody as ApplicationProcessState?
            )
            17 -> TransportManager.c(
                externalExecutor as TransportManager?,
                rawActivity as TraceMetric?,
                responseBody as ApplicationProcessState?
            )
            18 -> TransportManager.d(
                externalExecutor as TransportManager?,
                rawActivity as NetworkRequestMetric?,
                responseBody as ApplicationProcessState?
            )
            19 -> ConfigGetParameterHandler.a(
                externalExecutor as BiConsumer<String, ConfigContainer>?,
                rawActivity as String?,
                responseBody as ConfigContainer?
            )
            // Records whether the connection counts as slow, then starts navigation from the
            // splash screen. The shared flag array makes this happen only once.
            20 -> {
                val activity: Activity = externalExecutor as SplashScreenActivity
                val done = rawActivity as BooleanArray
                val callback = responseBody as com.huawei.location.c
                // "phone" is the telephony service name. The cast is nullable, but the !! below
                // requires the service to be present once permission is granted.
                val telephonyManager = activity.getSystemService("phone") as TelephonyManager?
                val is3g: Boolean
                // A result of 0 is PERMISSION_GRANTED. Without READ_PHONE_STATE, the connection is
                // counted as slow.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0) {
                    val networkType = telephonyManager!!.networkType
                    // LTE, 5G and unknown types are not counted as a slow connection
                    is3g = when (networkType) {
                        // Type 20 and any unlisted type, such as 0 or 13, give false. Only the
                        // listed types give true.
                        20 -> false
                        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15 -> true
                        else -> false
                    }
                } else {
                    is3g = true
                }
                // Locking on the shared array makes the check and the set a single step. If two
                // tasks race, the first sets done[0] and writes the preference, and the second
                // finds it set and does nothing.
                synchronized(done) {
                    if (!done[0]) {
                        done[0] = true
                        val splash = callback.target as SplashScreenActivity
                        // The preference is written inside the lock and before navigation is
                        // posted, so it is stored before SplashTask 2 runs.
                        SharedPreferencesHelper.getInstance().setBoolean("is3gconnection", is3g)
                        // Navigation is started at most once, even if another path has already
                        // begun it (the flag SplashTask's currency step also reads). SplashTask 2
                        // navigates on.
                        if (!splash.backPressed) {
                            splash.runOnUiThread(SplashTask(splash, 2))
                        }
                    }
                }
            }
            // Forwards a retrofit result to the callback. If the delegate call was canceled by
            // then, onFailure receives an IOException("Canceled") in place of the response.
            21 -> {
                val call = forwardedCall(externalExecutor!!)
                // The cancel state is read from the call's delegate field when this task runs, not
                // when the response arrived.
                val canceled = (HiddenMember.get(call.javaClass, "delegate", call) as Call<*>).isCanceled
                val callback = rawActivity as Callback<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    // The response is cast only on this path, so a canceled call never touches the
                    // stored response.
                    callback.onResponse(call, responseBody as Response<Any?>)
                }
            }
            // Forwards a failure, passing the outer call and the stored Throwable to onFailure.
            22 -> {
                val call = forwardedCall(externalExecutor!!)
                (rawActivity as Callback<Any?>).onFailure(call, responseBody as Throwable)
            }
            else -> {
                // Shows the content layout, then the bid history with the lot status. Both
                // bidDetail and its lotStatus must be non-null. Otherwise the !! throws after
                // displayView has already run.
                val activity = externalExecutor as BidDetailsActivity
                activity.displayView(activity.binding.contentLayout)
                val bidDetail = (responseBody as BidDetailResponse).bidDetail
                val lotStatus = bidDetail?.lotStatus
                activity.showBidHistory(rawActivity as List<LotHistoryResponse.Bid>, lotStatus!!)
            }
        }
    }
}

// Merged branches 2 and 3 reach Balloon's private state and steps by name, the same members the
// library's own posted runnables use.
/** The call a retrofit ExecutorCallbackCall callback forwards for. */
@Suppress("UNCHECKED_CAST")
private fun forwardedCall(callback: Any): Call<Any?> = HiddenMember.get(callback.javaClass, "this\$0", callback) as Call<Any?>

/**
 * Reads the balloon's builder field, so every branch reads and writes the live options.
 */
private val TooltipPopup.options: TooltipPopup.Builder get() = HiddenMember.get(this.javaClass, "builder", this) as TooltipPopup.Builder
private val TooltipPopup.binding: BalloonLayoutBodyBinding get() = HiddenMember.get(this.javaClass, "binding", this) as BalloonLayoutBodyBinding
private val TooltipPopup.overlayBinding: BalloonLayoutOverlayBinding get() = HiddenMember.get(this.javaClass, "overlayBinding", this) as BalloonLayoutOverlayBinding
@Suppress("UNCHECKED_CAST")
private val TooltipPopup.handler: Lazy<Handler> get() = HiddenMember.get(this.javaClass, "handler\$delegate", this) as Lazy<Handler>
@Suppress("UNCHECKED_CAST")
private val TooltipPopup.autoDismissTask: Lazy<Runnable> get() = HiddenMember.get(this.javaClass, "autoDismissRunnable\$delegate", this) as Lazy<Runnable>
/**
 * Writes the isShowing field directly, since branch 2 sets it itself before showing the window.
 */
private fun TooltipPopup.setShowingFlag(showing: Boolean) = HiddenMember.set(TooltipPopup::class.java, "isShowing", this, showing)
/**
 * Each of these helpers calls the balloon member of the quoted name on this balloon and casts the
 * result where one is returned.
 */
private fun TooltipPopup.canShow(anchor: View): Boolean = HiddenMember.call(TooltipPopup::class.java, "canShowBalloonWindow", this, anchor) as Boolean
private fun TooltipPopup.applyCustomLayout(card: ViewGroup) { HiddenMember.call(TooltipPopup::class.java, "traverseAndMeasureTextWidth", this, card) }
private fun TooltipPopup.measureText(text: TextView, card: View) { HiddenMember.call(TooltipPopup::class.java, "measureTextWidth", this, text, card) }
private fun TooltipPopup.applyArrowOrientation() { HiddenMember.call(TooltipPopup::class.java, "initializeBalloonContent", this) }
private fun TooltipPopup.arrowX(anchor: View): Float = HiddenMember.call(TooltipPopup::class.java, "getArrowConstraintPositionX", this, anchor) as Float
private fun TooltipPopup.arrowY(anchor: View): Float = HiddenMember.call(TooltipPopup::class.java, "getArrowConstraintPositionY", this, anchor) as Float
/**
 * These read the sizes from the last measure pass, so they are valid only after branch 2 has
 * measured the root.
 */
private fun TooltipPopup.measureWidth(): Int = getMeasuredWidth()
private fun TooltipPopup.measureHeight(): Int = getMeasuredHeight()

/**
 * These map the names used in branches 2 and 3 onto the views of the generated binding.
 */
private val BalloonLayoutBodyBinding.card: RadiusLayout get() = balloonCard
private val BalloonLayoutBodyBinding.text: VectorTextView get() = balloonText
private val BalloonLayoutBodyBinding.rootFrame: FrameLayout get() = root
private val BalloonLayoutBodyBinding.arrow: ImageView get() = balloonArrow
private val BalloonLayoutBodyBinding.contentFrame: FrameLayout get() = balloon
private val BalloonLayoutOverlayBinding.overlayView: BalloonAnchorOverlayView get() = balloonOverlayView

/**
 * These are read-only aliases for Builder properties under the names used in the dispatch
 * branches.
 */
private val TooltipPopup.Builder.arrowAlpha: Float get() = alpha
private val TooltipPopup.Builder.animationStyle: Int get() = balloonAnimationStyle
private val TooltipPopup.Builder.overlayAnimationStyle: Int get() = balloonOverlayAnimationStyle
private val TooltipPopup.Builder.overlayAnimation: BalloonOverlayAnimation get() = balloonOverlayAnimation
private val TooltipPopup.Builder.animation: BalloonAnimation get() = balloonAnimation
private val TooltipPopup.Builder.horizontalFactor: Int get() = supportRtlLayoutFactor
private val TooltipPopup.Builder.arrowAlignment: ArrowOrientationRules get() = arrowOrientationRules
/**
 * Unlike the other aliases, the setter writes the orientation back into the builder, so a flip
 * made in branch 3 persists.
 */
private var TooltipPopup.Builder.arrowSide: ArrowOrientation
    get() = arrowOrientation
    set(value) { arrowOrientation = value }
private val TooltipPopup.Builder.isRtl: Boolean get() = isRtlLayout
private val TooltipPopup.Builder.isArrowVisible: Boolean get() = isVisibleArrow

/**
 * These are the offsets read into xOffset and yOffset in branch 2 before the window offset is
 * computed.
 */
private val Placement.xOffset: Int get() = xOff
private val Placement.yOffset: Int get() = yOff
