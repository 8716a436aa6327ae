/*
 * Runs one zero-argument action picked by index on the held target, so a single class can serve as
 * many different `() -> Any?` lambdas. Most branches cast the target and pass it, with a class and
 * a member name, to HiddenMember, or build a kotlinx serialization descriptor. Branches 26 and 27
 * rebuild coil's bitmap and GIF decode paths: they read the decoders' private fields through
 * HiddenMember, build coil-private helper classes reflectively, and return a DecodeResult. The
 * instance keeps no state between calls, so every invoke repeats its work and creates new objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package image.decode

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Movie
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import facebook.util.BitmapUtils
import app.callbacks2.SwitchableCallback
import app.reflect.HiddenMember
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExifData
import coil.decode.ExifOrientationPolicy
import coil.decode.ExifUtils
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecoder
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.drawable.MovieDrawable
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.transform.AnimatedTransformation
import coil.transform.PixelOpacity
import coil.util.animatable2CompatCallbackOf
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.math.roundToInt
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.tickets.create.data.TicketRepository
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenViewModel
import java.util.concurrent.Callable
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource
import request.Outputs
import results.LazyOutputsHolder
import kotlinx.serialization.PolymorphicSerializer
import okio.BufferedSource
import okio.buffer
import streams.StringUtils

/**
 * index chooses the branch in invoke and target must have that branch's expected type; a wrong
 * type throws ClassCastException, and any index outside 0 to 27 falls through to the final
 * media-item branch.
 */
class DecodeThunk(@JvmField val target: Any?, @JvmField val index: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch returns directly, so nothing runs after the when.
        when (index) {
            // invalidate returns nothing, so this branch yields Unit; branch 6 does the same
            // through Runnable.run.
            0 -> return (target as View).invalidate()
            1 -> return target
            2 -> {
                // The cast only checks the type: a non-matching target throws ClassCastException,
                // otherwise the result is always 0L.
                target as AbstractLongTimeSource
                return 0L
            }
            // Branches 3 to 18 each pass a declaring class, a member name, null and the cast
            // target to HiddenMember.call and return whatever that call yields.
            3 -> return HiddenMember.call(NavBackStackEntry::class.java, "savedStateHandle_delegate\$lambda\$0", null, target as NavBackStackEntry)
            4 -> return HiddenMember.call(NavHostFragment::class.java, "navHostController_delegate\$lambda\$6", null, target as NavHostFragment)
            5 -> return HiddenMember.call(NavDestinationImpl::class.java, "_set_route_\$lambda\$3", null, target as String)
            6 -> return (target as Runnable).run()
            7 -> return (target as Callable<Any?>).call()
            8 -> return HiddenMember.call(SharedSQLiteStatement::class.java, "stmt_delegate\$lambda\$0", null, target as SharedSQLiteStatement)
            9 -> return HiddenMember.call(AndroidSQLiteDriverConnectionPool::class.java, "androidConnection_delegate\$lambda\$0", null, target as AndroidSQLiteDriverConnectionPool)
            // A new controller is created on every invoke; nothing is cached here.
            10 -> return SavedStateRegistryController.Companion.create(target as SavedStateRegistryOwner)
            11 -> return HiddenMember.call(FrameworkSQLiteOpenHelper::class.java, "lazyDelegate\$lambda\$0", null, target as FrameworkSQLiteOpenHelper)
            // FishBun is not served and has no stand-in for these two activities, so they are
            // named, not imported: the same static members are called on whatever class provides
            // them at run time.
            12 -> return HiddenMember.call(Class.forName("com.sangcomz.fishbun.FishBaseActivity"), "y", null, target)
            13 -> return HiddenMember.call(Class.forName("com.sangcomz.fishbun.adapter.ui.picker.PickerActivity"), "I", null, target)
            14 -> return HiddenMember.call(AppIdentityInjector::class.java, "httpClientWithoutHeaders_delegate\$lambda\$2", null, target as Application)
            15 -> return HiddenMember.call(HelpCenterViewModel::class.java, "searchBrowseTeamPresenceState_delegate\$lambda\$0", null, target as HelpCenterViewModel)
            16 -> return HiddenMember.call(InboxViewModel::class.java, "inboxPagingData\$lambda\$0", null, target as InboxViewModel)
            17 -> return HiddenMember.call(QuestionState::class.java, "answer_delegate\$lambda\$0", null, target as QuestionState)
            // The declaring class and the argument type differ here: the lookup is on
            // TicketsScreenViewModel while the target must be a TicketRepository.
            18 -> return HiddenMember.call(TicketsScreenViewModel::class.java, "_init_\$lambda\$0", null, target as TicketRepository)
            // Each invoke returns a fresh iterator positioned at the first element.
            19 -> return (target as Array<*>).iterator()
            20 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The descriptor has no element descriptors; its contents come from
                // SwitchableCallback with index 16, cast to the builder lambda type.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    *arrayOf<SerialDescriptor>(),
                    builder = SwitchableCallback(serializer, 16) as ClassSerialDescriptorBuilder.() -> Unit
                )
                val baseClass = serializer.baseClass
                // withContext attaches the serializer's base class to the built descriptor.
                return descriptor.withContext(baseClass)
            }
            // The builder lambda forwards its own receiver, this, together with the target
            // serializer, so the sealed serializer's lambda fills this builder.
            21 -> return buildSerialDescriptor(
                "io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData",
                PolymorphicKind.SEALED,
                *arrayOf<SerialDescriptor>(),
                // The builder is SealedClassSerializer's own (private) descriptor builder lambda.
                builder = { HiddenMember.call(SealedClassSerializer::class.java, "descriptor_delegate\$lambda\$3\$lambda\$2", null, target as SealedClassSerializer<*>, this) }
            )
            // Only the first list element is read, so an empty list throws
            // IndexOutOfBoundsException.
            22 -> return ((target as ArrayList<*>)[0] as KType).classifier
            23 -> {
                val descriptor = target as SerialDescriptorImpl
                // The type parameter descriptors are read from a private field of the descriptor
                // and handed to hashCodeImpl.
                return descriptor.hashCodeImpl(HiddenMember.get(SerialDescriptorImpl::class.java, "typeParametersDescriptors", descriptor) as Array<SerialDescriptor>)
            }
            // The serial name is always kotlin.Unit, whichever ObjectSerializer the target is.
            24 -> return buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                *arrayOf<SerialDescriptor>(),
                builder = SwitchableCallback(target as ObjectSerializer<*>, 18) as ClassSerialDescriptorBuilder.() -> Unit
            )
            // Reading value forces the lazy outputs on the first call.
            25 -> return (target as LazyOutputsHolder).outputs.value as Outputs
            // Bitmap decode in two passes over one source: a bounds pass fills the mime type and
            // size, EXIF is read if policy allows, then the options are set and the real decode
            // runs.
            26 -> {
                val options = BitmapFactory.Options()
                val decoder = target as BitmapFactoryDecoder
                val imageSource = HiddenMember.get(BitmapFactoryDecoder::class.java, "source", decoder) as ImageSource
                // BitmapFactoryDecoder.ExceptionCatchingSource is private to coil.
                val exceptionSourceClass = Class.forName("coil.decode.BitmapFactoryDecoder\$ExceptionCatchingSource")
                // Every read below goes through this wrapper, and its exception field is checked
                // after each pass.
                val exceptionSource = construct(exceptionSourceClass, imageSource.source()) as okio.Source
                val bufferedSource = exceptionSource.buffer()

                // First pass reads only the bounds and the mime type.
                options.inJustDecodeBounds = true
                // peek reads without consuming, so the later full decode still starts at the first
                // byte; the returned bitmap is ignored and only the options' out fields are used.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                (HiddenMember.get(exceptionSourceClass, "exception", exceptionSource) as Exception?)?.let { throw it }
                // Without this reset the final decodeStream would again return only bounds.
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                val policy = (HiddenMember.get(BitmapFactoryDecoder::class.java, "exifOrientationPolicy", decoder) as ExifOrientationPolicy).ordinal
                // Ordinal 0 never reads EXIF, ordinal 2 always does, and ordinal 1 reads it only
                // when the mime type is in the set; for example ordinal 1 with a null mime type
                // gives ExifData.NONE.
                val exifData = when (policy) {
                    0 -> ExifData.NONE
                    1, 2 -> if (policy == 1 && (outMimeType == null || !(HiddenMember.get(Class.forName("coil.decode.ExifUtilsKt"), "RESPECT_PERFORMANCE_MIME_TYPES", null) as Set<String>).contains(outMimeType))) {
                        ExifData.NONE
                    } else {
                        // A second peek, so the EXIF parse also leaves the stream unconsumed.
                        val exif = ExifInterface(construct(Class.forName("coil.decode.ExifInterfaceInputStream"), bufferedSource.peek().inputStream()) as java.io.InputStream)
                        ExifData(exif.isFlipped, exif.rotationDegrees)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (HiddenMember.get(exceptionSourceClass, "exception", exceptionSource) as Exception?)?.let { throw it }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = HiddenMember.get(BitmapFactoryDecoder::class.java, "options", decoder) as Options
                // inPreferredColorSpace exists only from API 26.
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha

                val rotation = exifData.rotationDegrees
                var config = decodeOptions.config
                val isFlipped = exifData.isFlipped
                // A flip or rotation later draws into a new bitmap of this config through a
                // Canvas, so a null or hardware config is replaced by ARGB_8888 first.
                if ((isFlipped || rotation > 0) && (config == null || isHardware("coil.util.-Bitmaps", config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // Only JPEG is narrowed, for example an ARGB_8888 request for image/jpeg with
                // allowRgb565 becomes RGB_565 while image/png stays ARGB_8888.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reports RGBA_F16 keeps that depth unless a hardware
                // bitmap was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

                val metadata = imageSource.metadata
                val context = decodeOptions.context
                val size = decodeOptions.size
                // A resource at original size is scaled by density alone, from the resource's
                // density to the display's.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    // A non-positive width or height from the bounds pass means no size is known,
                    // so the image is decoded unsampled and unscaled.
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 or 270 degrees the sides are swapped so they compare with the
                            // target in displayed orientation; a 4000x3000 source rotated 90
                            // becomes 3000x4000.
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val scale = decodeOptions.scale
                            val dstWidth = if (size == Size.ORIGINAL) srcWidth else toPx(size.width, scale)
                            val dstHeight = if (size == Size.ORIGINAL) srcHeight else toPx(size.height, scale)

                            // Example: source 4000x3000, target 1000x1000 gives factors
                            // highestOneBit(4)=4 and highestOneBit(3)=2, so ordinal 0 takes 2 and
                            // ordinal 1 takes 4.
                            val widthFactor = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightFactor = Integer.highestOneBit(srcHeight / dstHeight)
                            var sampleSize = when (scale.ordinal) {
                                0 -> Math.min(widthFactor, heightFactor)
                                1 -> Math.max(widthFactor, heightFactor)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // A source smaller than the target gives a zero quotient, for example
                            // 500/1000 = 0 and highestOneBit(0) = 0, so the sample size is raised
                            // to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize

                            val sample = sampleSize.toDouble()
                            // With sample 2 in that example the percents are 1000/2000 = 0.5 and
                            // 1000/1500 ≈ 0.667; ordinal 0 takes the max, 0.667, while with sample
                            // 4 ordinal 1 gets 1.0 and 1.333 and takes 1.0.
                            val widthPercent = dstWidth / (srcWidth / sample)
                            val heightPercent = dstHeight / (srcHeight / sample)
                            var multiplier = when (scale.ordinal) {
                                0 -> Math.max(widthPercent, heightPercent)
                                1 -> Math.min(widthPercent, heightPercent)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // When an inexact size is allowed the image is never upscaled past its
                            // sampled size.
                            if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                                multiplier = 1.0
                            }
                            val isUnscaled = multiplier == 1.0
                            options.inScaled = !isUnscaled
                            // The remaining non-power-of-two scaling is done through the densities.
                            if (!isUnscaled) {
                                if (multiplier > 1.0) {
                                    // BitmapFactory scales by inTargetDensity / inDensity, so
                                    // multiplier 2.0 gives about MAX_VALUE/2 over MAX_VALUE, a
                                    // factor of 2; using MAX_VALUE keeps the rounding error small.
                                    options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // use closes the buffered source, and with it the wrapped source, once the full
                // decode ends.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                (HiddenMember.get(exceptionSourceClass, "exception", exceptionSource) as Exception?)?.let { throw it }
                var bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Setting the display density lets the BitmapDrawable below draw the bitmap
                // without further density scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF mirroring and rotation.
                if (isFlipped || rotation > 0) {
                    // Example: a 400x200 bitmap rotated 90 about (200,100) maps to x from 100 to
                    // 300 and y from -100 to 300, so the translate below shifts it by (-100, 100)
                    // into a 200x400 bitmap.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val dst = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(dst)
                    val left = dst.left
                    if (left != 0.0f || dst.top != 0.0f) {
                        matrix.postTranslate(-left, -dst.top)
                    }
                    // 90 and 270 degrees swap the output width and height; 180 keeps them.
                    val rotatedBitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, HiddenMember.get(ExifUtils::class.java, "PAINT", null) as Paint)
                    // The unrotated bitmap is recycled right after drawing, so only the rotated
                    // one is returned.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result is flagged as sampled when it was subsampled or density scaled,
                // including the resource-density path.
                return DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            // GIF decode through Movie, then applies repeat count, animation callbacks and an
            // optional animated transformation to a MovieDrawable.
            27 -> {
                val fetcher = target as GifDecoder
                val imageSource = HiddenMember.get(GifDecoder::class.java, "source", fetcher) as ImageSource
                // With enforceMinimumFrameDelay the stream is wrapped so frame delays are
                // rewritten before Movie reads them.
                val bufferedSource: BufferedSource = if (HiddenMember.get(GifDecoder::class.java, "enforceMinimumFrameDelay", fetcher) as Boolean) {
                    FrameDelayRewritingSource(imageSource.source()).buffer()
                } else {
                    imageSource.source()
                }
                // use closes the source after decoding; a null movie or one with a non-positive
                // side throws.
                val movie: Movie? = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }

                val options = HiddenMember.get(GifDecoder::class.java, "options", fetcher) as Options
                // Opaque movies may drop to RGB_565 when allowed; a hardware config is replaced by
                // ARGB_8888, any other config is kept.
                val config = if (movie.isOpaque && options.allowRgb565) Bitmap.Config.RGB_565
                else if (isHardware("coil.util.-GifUtils", options.config)) Bitmap.Config.ARGB_8888 else options.config
                val movieDrawable = MovieDrawable(movie, config, options.scale)

                val parameters = options.parameters
                // A missing parameter means -1, and -1 is the lowest value accepted, so -2 throws.
                val repeatCount = parameters.value<Any>("coil#repeat_count") as Int? ?: -1
                if (repeatCount < -1) {
                    throw IllegalArgumentException(StringUtils.concat(repeatCount, "Invalid repeatCount: ").toString())
                }
                movieDrawable.setRepeatCount(repeatCount)

                val onStart = parameters.value<Any>("coil#animation_start_callback") as Function0<Unit>?
                val onEnd = parameters.value<Any>("coil#animation_end_callback") as Function0<Unit>?
                if (onStart != null || onEnd != null) {
                    // A callback is registered only when at least one of the start and end actions
                    // is set.
                    movieDrawable.registerAnimationCallback(animatable2CompatCallbackOf(onStart, onEnd))
                }

                val transformation = parameters.value<Any>("coil#animated_transformation") as AnimatedTransformation?
                // The drawable's movie, pixel opacity, picture and software-scaling flag are private
                // to coil's MovieDrawable.
                val drawableMovie = HiddenMember.get(MovieDrawable::class.java, "movie", movieDrawable) as Movie
                // The transformation runs only for a movie with positive sides, recording into a
                // picture the same size as the movie.
                if (transformation != null && drawableMovie.width() > 0 && drawableMovie.height() > 0) {
                    val picture = Picture()
                    // The transformation draws into the picture's recording canvas and its
                    // returned opacity is stored on the drawable.
                    HiddenMember.set(MovieDrawable::class.java, "pixelOpacity", movieDrawable, transformation.transform(
                        picture.beginRecording(drawableMovie.width(), drawableMovie.height())
                    ))
                    picture.endRecording()
                    HiddenMember.set(MovieDrawable::class.java, "animatedTransformationPicture", movieDrawable, picture)
                    HiddenMember.set(MovieDrawable::class.java, "isSoftwareScalingEnabled", movieDrawable, true)
                } else {
                    // Without a transformation the three fields are reset to no picture, unchanged
                    // opacity and no software scaling.
                    HiddenMember.set(MovieDrawable::class.java, "animatedTransformationPicture", movieDrawable, null)
                    HiddenMember.set(MovieDrawable::class.java, "pixelOpacity", movieDrawable, PixelOpacity.UNCHANGED)
                    HiddenMember.set(MovieDrawable::class.java, "isSoftwareScalingEnabled", movieDrawable, false)
                }

                // Invalidating after the field writes makes the drawable redraw with its new
                // state.
                movieDrawable.invalidateSelf()
                // GIF results are never flagged as sampled.
                return DecodeResult(movieDrawable, false)
            }
            else -> return HiddenMember.call(Answer.MediaAnswer.MediaItem::class.java, "uploadStatus_delegate\$lambda\$0", null, target as Answer.MediaAnswer.MediaItem)
        }
    }

    /** Creates an instance of a coil class that is private to coil (its constructor taking args.size parameters). */
    private fun construct(type: Class<*>, vararg args: Any?): Any {
        // The first declared constructor with a matching parameter count is used; if none matches,
        // first throws NoSuchElementException.
        val constructor = type.declaredConstructors.first { it.parameterTypes.size == args.size }
        // The constructor is private to coil, so access checks must be turned off before
        // newInstance.
        constructor.isAccessible = true
        return constructor.newInstance(*args)
    }

    /** coil's internal Bitmap.Config.isHardware of the given file facade (coil-base and coil-gif each have one). */
    private fun isHardware(facade: String, config: Bitmap.Config?): Boolean =
        HiddenMember.call(Class.forName(facade), "isHardware", null, config) as Boolean

    /** coil's internal Dimension.toPx(scale) (coil.util.-Utils). */
    private fun toPx(dimension: Dimension, scale: Scale): Int =
        HiddenMember.call(Class.forName("coil.util.-Utils"), "toPx", null, dimension, scale) as Int
}
