/*
 * Gathers unrelated helpers into one class whose int variant picks the behaviour that several
 * interface methods perform. The companion object holds static helpers: it finds the base and
 * split APK paths, searches them for native libraries, builds and prints log reports, encodes
 * socket packets and creates auth-logger Bundles. The instance methods implement the interfaces.
 * Some only log or do nothing, and the variant number is read in accept, isFinished, apply and
 * toString. create() makes an executor that close() later shuts down, and encode and decode use
 * the same URL-safe Base64 alphabet.
 */
package sdk.util

import loader.ReLinkerLogger

import app.dispatch.TokenRedactor
import io.reactivex.rxjava3.functions.Action

import io.grpc.internal.SharedResourceHolder.Resource

import app.auth.ExecutorHolder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.fragment.app.FragmentActivity

import layout.Range

import com.facebook.FacebookException
import com.huawei.wisesecurity.kfs.exception.CodecException
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability

import app.tsms.auth.Subscriber

import transport.ThreadFactories
import io.reactivex.rxjava3.functions.Consumer

import logging.SdkLogger

import io.reactivex.exceptions.OnErrorNotImplementedException

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.text.Normalizer
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.regex.Pattern
import java.util.zip.ZipFile

import com.facebook.ProfileManager
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.LoggingBehavior
import fbsdk.GraphMeCallback

import app.config.CurrencyItemBinding

import org.json.JSONObject

import report.AppLogger
import report.ErrorReport

import work.tasks.GrsUrlBuilder

import app.share.AppContext

import app.crypto.FileTreeUtils

import layouter.LayoutParams
import layouter.LayoutItem

import measure.Spacing

import strategy.SequenceAdapter

import chips.ChipsOrderPolicy

import model.TextCodec
import model.RefreshTokenInfo

import notice.Notifier
import notice.ActivityAttachable

import tracking.LocationModel

import bridge.ResultSink
import bridge.SinkFactory

import criteria.LayoutCriteria

import rows.RowStrategy

import io.socket.parser.Packet
import protocol.Codec

/**
 * The variant values checked below are 7, 22, 18, 6 and 15. Any other value takes each method's
 * default branch, and create(type) builds instances with variant 18.
 */
class SdkHelper(
    /**
     * Selects which of the shared behaviours this instance performs
     */
    @JvmField val variant: Int
) : Resource<Any>, TextCodec, RefreshTokenInfo, Notifier, ActivityAttachable, GrsCapability, LocationModel, Subscriber, ResultSink,
    SinkFactory, Consumer<Any>, LayoutCriteria, RowStrategy, GraphMeCallback, Action {

    companion object {
        /**
         * Paths of the base APK followed by any split APKs
         */
        @JvmStatic
        fun getApkPaths(context: Context): Array<String?> {
            // The base APK always comes first. With two splits, the result has three entries:
            // sourceDir, then the two split paths in their given order.
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // A null or empty split list gives a one-element array that holds only sourceDir.
            if (splitSourceDirs != null && splitSourceDirs.size != 0) {
                val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                return paths
            }
            return arrayOf<String?>(applicationInfo.sourceDir)
        }

        /**
         * The report body is the message, a newline, and the error's stack trace.
         * Log.getStackTraceString returns an empty string for a null error, so a call without an
         * error still leaves the trailing newline.
         */
        @JvmStatic
        fun buildReport(priority: Int, tag: String?, message: String?, error: RuntimeException?): ErrorReport {
            val report = ErrorReport(priority, androidx.appcompat.graphics.drawable.a.l("LITE_SDK-", tag))
            report.body.append(message).append('\n').append(Log.getStackTraceString(error))
            return report
        }

        @JvmStatic
        fun printLog(priority: Int, tag: String?, message: String?) {
            // Builds the text as the report header, one space and the body, then NFKC-normalises
            // it before passing it to Log.println under the caller's tag and priority.
            val report = buildReport(priority, tag, message, null)
            val builder = StringBuilder()
            report.appendHeader(builder)
            val header = builder.toString()
            val body = " " + report.body.toString()
            val text = header + body
            Log.println(
                priority, tag,
                if (text != null) Normalizer.normalize(text, Normalizer.Form.NFKC).replace("\\n", "").replace("\\r", "") else ""
            )
        }

        @JvmStatic
        fun newAuthLoggerBundle(authLoggerId: String?): Bundle {
            val scheduler = ExecutorHolder.scheduler
            // Keys carry numeric prefixes. Only the timestamp and the logger id get real values,
            // and the other five keys start as empty strings, so every key is present.
            val bundle = Bundle()
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            bundle.putString("0_auth_logger_id", authLoggerId)
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is a no-op. Only IOException is swallowed, and other exceptions from
            // close() still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        @JvmStatic
        fun encodePacket(record: Packet<*>): String {
            // Writes the type, then for types 5 and 6 the attachment count and '-', then the
            // namespace and ',' unless it is empty or "/", then a non-negative id, then the data.
            // For example, type 2, nsp "/chat", id 3 and data [1] give "2/chat,3[1]", while type 5
            // with 1 attachment, nsp "/", id -1 and data X gives "51-X".
            val builder = StringBuilder("" + record.type)
            val type = record.type
            if (5 == type || 6 == type) {
                builder.append(record.attachments)
                builder.append("-")
            }
            val namespace = record.nsp
            if (namespace != null && namespace.length != 0 && "/" != record.nsp) {
                builder.append(record.nsp)
                builder.append(",")
            }
            val id = record.id
            if (id >= 0) {
                builder.append(id)
            }
            val data = record.data
            if (data != null) {
                builder.append(data)
            }
            val logger = Codec.logger
            // The message is built only when FINE logging is enabled.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("encoded " + record + " as " + builder)
            }
            return builder.toString()
        }

        /**
         * Looks for lib/<abi>/<libraryName> in the installed APKs
         */
        @JvmStatic
        fun findLibraryEntry(
            context: Context,
            abis: Array<String>,
            libraryName: String,
            logger: ReLinkerLogger
        ): CurrencyItemBinding? {
            // APKs are searched in the order getApkPaths gives, and ABIs in the caller's order, so
            // the first match wins.
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                var file: ZipFile? = null
                // opening the APK is tried up to five times
                var attempt = 0
                while (attempt < 5) {
                    try {
                        file = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                        attempt++
                    }
                }
                if (file != null) {
                    var pass = 0
                    while (pass < 5) {
                        for (abi in abis) {
                            val separatorChar = File.separatorChar
                            // Builds a name such as lib/arm64-v8a/libfoo.so on Android, where
                            // separatorChar is '/'.
                            val entryName = "lib" + separatorChar + abi + separatorChar + libraryName
                            val args = arrayOf<Any?>(entryName, apkPath)
                            ReLinkerLogger.debug("Looking for %s in APK %s...", *args)
                            val entry = file.getEntry(entryName)
                            if (entry != null) {
                                // The ZipFile stays open and is handed to the result in primary,
                                // with the entry in secondary. The caller then owns the file and
                                // must close it.
                                val result = CurrencyItemBinding(4, false)
                                result.primary = file
                                result.secondary = entry
                                return result
                            }
                        }
                        pass++
                    }
                    // Reached only when no ABI matched in this APK, so the file is closed before
                    // the next path is tried.
                    try {
                        file.close()
                    } catch (e: IOException) {
                        // ignored
                    }
                }
            }
            // Null means that no APK could be opened or none held the library under any listed
            // ABI.
            return null
        }

        /**
         * ABIs for which the APKs contain the given library
         */
        @JvmStatic
        fun findAbis(context: Context, libraryName: String): Array<String> {
            val separatorChar = File.separatorChar
            // The group captures one path segment with no separator. The pattern matches
            // lib/armeabi-v7a/libfoo.so for libfoo.so and captures armeabi-v7a.
            val pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName)
            // The set removes ABIs repeated across split APKs, and the returned array has no
            // defined order.
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val file = try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    // An APK that cannot be opened is skipped without retrying.
                    continue
                }
                val entries = file.entries()
                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    // matches() needs the whole entry name to fit, so deeper paths or other file
                    // names are ignored.
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                closeQuietly(file)
            }
            return abis.toTypedArray()
        }

        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, string: String) {
            // Passes the arguments to logMessage unchanged.
            logMessage(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }
    }

    private fun discard(value: Any?) {}

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        registerStringToReplace(accessToken)
    }

    /**
     * Maps the string to the fixed replacement text in the shared TokenRedactor table. Registering
     * the same string twice only overwrites it with the same value.
     */
    @Synchronized
    fun registerStringToReplace(original: String) {
        TokenRedactor.replacements.put(original, "ACCESS_TOKEN_REMOVED")
    }

    fun reportWarning(message: String?) {
        val tag: String
        // The checked tag is a non-empty literal, so the tag is always "Credential-HaReporter".
        if (TextUtils.isEmpty("HaReporter")) {
            tag = "Credential"
        } else {
            tag = "Credential-" + "HaReporter"
        }
        val args = arrayOfNulls<Any>(0)
        val writer = SdkLogger.delegate
        // With no delegate set, the warning is dropped.
        if (writer != null) {
            writer.warn(SdkLogger.formatTag(tag), SdkLogger.formatMessage(tag, message, *args))
        }
    }

    /**
     * start, update and stop only log that the model is idle.
     */
    override fun start() {
        AppLogger.info("IdleModel", "current model is idle,do nothing")
    }

    override fun accept(value: Any) {
        when (variant) {
            // Only variant 7 acts. It casts the value to Throwable, so any other type throws
            // ClassCastException, then wraps the error and hands it to SdkLogger.onError.
            7 -> {
                val error = value as Throwable
                SdkLogger.onError(OnErrorNotImplementedException(error))
                return
            }
            else -> return
        }
    }

    /**
     * The thread factory names the pool's threads from the "grpc-okhttp-%d" pattern. The pool
     * should be given back through close(instance), which shuts it down.
     */
    override fun create(): Any {
        return Executors.newCachedThreadPool(ThreadFactories.namedThreadFactory("grpc-okhttp-%d"))
    }

    override fun update(value: Long) {
        AppLogger.info("IdleModel", "current model is idle,do nothing")
    }

    override fun attach(activity: FragmentActivity) {}

    override fun refreshTokenKey(): String {
        return "ig_refresh_token"
    }

    override fun create(type: Int): ResultSink {
        // Types not listed, such as 1 or 3, fall back to ChipsOrderPolicy(18). Type 5 gives an
        // SdkHelper whose apply uses the variant 18 spacing.
        return when (type) {
            2 -> SequenceAdapter(19)
            4 -> ChipsOrderPolicy(19)
            5 -> SdkHelper(18)
            6 -> SequenceAdapter(18)
            else -> ChipsOrderPolicy(18)
        }
    }

    override fun onCompleted(userInfo: JSONObject?) {
        // optString returns an empty string for a missing key, so id is null only when userInfo
        // itself is null.
        val id = userInfo?.optString("id")
        if (userInfo == null || id == null) {
            Log.w("z", "No user ID returned on Me request")
            return
        }
        val link = userInfo.optString("link")
        // profile_picture falls back to null, which leaves the profile without a picture Uri.
        val picture = userInfo.optString("profile_picture", null)
        val profile = Profile(
            id, userInfo.optString("first_name"), userInfo.optString("middle_name"),
            userInfo.optString("last_name"), userInfo.optString("name"), if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // Replaces the current profile held by the ProfileManager singleton.
        ProfileManager.getInstance().currentProfile = profile
    }

    override fun stop() {
        AppLogger.info("IdleModel", "current model is idle,do nothing")
    }

    @Throws(CodecException::class)
    override fun decode(text: String?): ByteArray {
        try {
            // Any failure is rethrown as CodecException carrying the original message.
            return Base64.decode(text, Base64.URL_SAFE)
        } catch (e: Exception) {
            throw CodecException(FileTreeUtils.newStringBuilder("Base64 decode fail : ").append(e.message).toString())
        }
    }

    override fun onFailure(error: FacebookException?) {
        Log.e("z", "Got unexpected exception: " + error)
    }

    override fun refreshAccessTokenKey(): String {
        return "refresh_access_token"
    }

    override fun isFinished(params: LayoutParams): Boolean {
        when (variant) {
            22 -> {
                val endOffset = params.endOffset
                val bounds: Range = params.bounds
                // Variant 22 checks the end side. With bounds 0..100, endOffset 80 and extent 30,
                // it returns true because 80 > 0 and 110 > 100.
                return endOffset > bounds.start() && params.endOffset + params.extent > bounds.end()
            }
            else -> {
                val startOffset = params.startOffset
                val bounds: Range = params.bounds
                // Mirrors the check on the start side. With bounds 0..100, startOffset 20 and
                // extent 30, it returns true because 20 < 100 and -10 < 0.
                return startOffset < bounds.end() && params.startOffset - params.extent < bounds.start()
            }
        }
    }

    override fun apply(params: LayoutParams, items: LinkedList<*>) {
        when (variant) {
            18 -> {
                // spreads the free space evenly around the items
                val space = Spacing.freeSpace(params) / (params.itemCount + 1)
                var offset = 0
                for (item in items) {
                    val rect = (item as LayoutItem).rect
                    // The offset grows by one gap per item, so the k-th item moves right by k
                    // gaps. With 40 free pixels and 3 items the gap is 10, the shifts are 10, 20
                    // and 30, and 10 pixels are left after the last item. Integer division drops
                    // any remainder.
                    offset += space
                    rect.left += offset
                    rect.right += offset
                }
                return
            }
            else -> {
                // A single item is left where it is.
                if (params.itemCount != 1) {
                    // spreads the free space evenly between the items
                    val space = Spacing.freeSpace(params) / (params.itemCount - 1)
                    var offset = 0
                    for (item in items) {
                        val rect = (item as LayoutItem).rect
                        val right = rect.right
                        val bounds: Range = params.bounds
                        // An item already touching bounds.end stays in place and does not advance
                        // the offset.
                        if (right == bounds.end()) {
                            val shift = bounds.end() - rect.right
                            rect.left += shift
                            rect.right = bounds.end()
                            continue
                        }
                        // Each other item moves left by one more gap than the one before it, so
                        // the order of items sets each one's shift.
                        offset += space
                        rect.right -= offset
                        rect.left -= offset
                    }
                }
                return
            }
        }
    }

    /**
     * Pairs with decode, which uses the same URL-safe alphabet.
     */
    override fun encode(bytes: ByteArray?): String {
        // NO_WRAP: the text has no line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    override fun isComplete(params: LayoutParams): Boolean {
        // Always reports that the layout is not complete.
        return false
    }

    /**
     * Casts the instance to ExecutorService, so any other type throws ClassCastException.
     * shutdown() accepts no new tasks but lets queued ones finish.
     */
    override fun close(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    override fun run() {}

    override fun synGetGrsUrl(serviceName: String?, key: String?): String? {
        // AppLogger is initialised before the URL is built from the application context.
        AppLogger.initialize()
        return GrsUrlBuilder.build(AppContext.get(), serviceName, key)
    }

    override fun toString(): String {
        // Variants 6 and 15 print fixed names, and the others use the default Object string.
        return when (variant) {
            6 -> "EmptyAction"
            15 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    fun logCredential(tag: String?, message: String?) {
        // A null or empty tag gives the plain "Credential" tag, and any other tag is added after
        // "Credential-".
        SdkLogger.write(if (TextUtils.isEmpty(tag)) "Credential" else "Credential-" + tag, message)
    }
}
