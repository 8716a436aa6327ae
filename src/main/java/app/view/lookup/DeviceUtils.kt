/*
 * Helpers that read view-tree and device state. findMatchingViews walks a view tree against a list
 * of PathComponent steps and uses getVisibleChildren, so child positions count visible views only.
 * getSystemProperty reads platform properties by reflection and retries an aliased name from a
 * lazily built map when only the default comes back. getBoardPlatform and getDisplayId build on it
 * and cache their results in volatile fields. getDataColumn reads one column from a content URI,
 * and checkGlSupport detects the OpenGL ES version once and caches the answer.
 */
package app.view.lookup

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.facebook.appevents.codeless.internal.PathComponent
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.Utility
import helpers.GlVersionOrdinals
import logging.AppLogger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import javax.microedition.khronos.opengles.GL10

object DeviceUtils {
    /**
     * Each call checks view against path[pathIndex]. index is the view's position among its
     * parent's visible children, and newPath extends mapKey with it, so mapKey "0" with index 2
     * gives "0.2". A view that passes a non-final step is not added, but its visible children are
     * tried against the next step. A view that passes the last step is added, and from then on
     * pathIndex is past the end, so every visible descendant below it is added as well.
     */
    @JvmStatic
    fun findMatchingViews(view: View?, path: List<PathComponent>, pathIndex: Int, index: Int, mapKey: String): ArrayList<MatchedView> {
        val newPath: String = "$mapKey.$index"
        val resultList = ArrayList<MatchedView>()
        if (view == null) return resultList
        if (pathIndex < path.size) {
            val pathElement = path[pathIndex]
            // ".." continues the match among the visible children of the parent
            if (pathElement.className == "..") {
                // The parent's visible children, this view among them, are tried against the next
                // step; the current view's own children are not searched.
                val parent = view.parent
                if (parent is ViewGroup) {
                    val siblings = getVisibleChildren(parent)
                    for (i in 0 until siblings.size) {
                        resultList.addAll(findMatchingViews(siblings[i], path, pathIndex + 1, i, newPath))
                    }
                }
                return resultList
            }
            val className = pathElement.className
            // "." matches the current view itself
            if (className == ".") {
                resultList.add(MatchedView(view, newPath))
                return resultList
            }
            val elementIndex = pathElement.index
            // An index of -1 accepts any position; otherwise it must equal this view's position
            // among the visible children.
            if (elementIndex != -1 && index != elementIndex) {
                return resultList
            }
            if (view.javaClass.canonicalName != className) {
                // When the exact name differs, a class name containing "android." is still
                // accepted if its last dotted segment equals the view's simple name, e.g.
                // "android.widget.Button" against any class whose simpleName is Button.
                if (!Regex(".*android\\..*").matches(className)) {
                    return resultList
                }
                // framework classes are compared by their simple name only
                val nameParts = className.split(".")
                if (nameParts.isEmpty()) {
                    return resultList
                }
                val simpleName = nameParts[nameParts.size - 1]
                if (view.javaClass.simpleName != simpleName) {
                    return resultList
                }
            }
            val matchBitmask = pathElement.matchBitmask
            // Bits of matchBitmask choose which attributes must agree: 1 id, 2 text, 4 tag, 8
            // content description, 0x10 hint. A check is skipped when its bit is unset.
            if ((matchBitmask and 1) > 0) {
                if (pathElement.id != view.id) {
                    return resultList
                }
            }
            // text, description, hint and tag match either plainly or by their hash
            if ((matchBitmask and 2) > 0) {
                val text = ViewHierarchy.getTextOfView(view)
                val textHash = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(text), "")
                if (pathElement.text != text && pathElement.text != textHash) {
                    return resultList
                }
            }
            if ((matchBitmask and 8) > 0) {
                val description = if (view.contentDescription == null) "" else view.contentDescription.toString()
                val descriptionHash = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(description), "")
                if (pathElement.description != description && pathElement.description != descriptionHash) {
                    return resultList
                }
            }
            if ((matchBitmask and 0x10) > 0) {
                val hint = ViewHierarchy.getHintOfView(view)
                val hintHash = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(hint), "")
                if (pathElement.hint != hint && pathElement.hint != hintHash) {
                    return resultList
                }
            }
            if ((matchBitmask and 4) > 0) {
                val tag = if (view.tag != null) view.tag.toString() else ""
                val tagHash = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(tag), "")
                if (pathElement.tag != tag && pathElement.tag != tagHash) {
                    return resultList
                }
            }
            if (pathIndex == path.size - 1) {
                resultList.add(MatchedView(view, newPath))
            }
        } else {
            // Past the end of path any view matches, which is how the visible subtree below a
            // completed match gets collected.
            resultList.add(MatchedView(view, newPath))
        }
        if (view is ViewGroup) {
            val children = getVisibleChildren(view)
            for (i in 0 until children.size) {
                resultList.addAll(findMatchingViews(children[i], path, pathIndex + 1, i, newPath))
            }
        }
        return resultList
    }

    /**
     * Keeps only children whose visibility is exactly VISIBLE, in child order. INVISIBLE and GONE
     * children are skipped, which shifts the positions that findMatchingViews compares with
     * PathComponent.index.
     */
    @JvmStatic
    fun getVisibleChildren(viewGroup: ViewGroup): ArrayList<View> {
        val children = ArrayList<View>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility == View.VISIBLE) children.add(child)
        }
        return children
    }

    /**
     * Calls SystemProperties.get(name, default) by reflection. A missing class or method, any
     * invoke failure or a non-String result all end in defaultValue, with an error logged. The
     * alias lookup runs whenever the result equals defaultValue, even when the property really
     * holds that value, and recurses with the alias name. No alias is itself a key, so
     * "ro.hw.country" tries "msc.sys.country" and stops there.
     */
    @JvmStatic
    fun getSystemProperty(propName: String, defaultValue: String?): String? {
        var value: String?
        try {
            val systemClazz = PanoramaLog.loadClass("android.os.SystemProperties")
            val parameterTypes = arrayOf<Class<*>>(String::class.java, String::class.java)
            val getMethod: Method? = if (systemClazz != null && !TextUtils.isEmpty("get")) {
                try {
                    systemClazz.getMethod("get", *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    AppLogger.error("ReflectionUtils", "getMethod NoSuchMethodException")
                    null
                }
            } else {
                null
            }
            val args = arrayOf<Any?>(propName, defaultValue)
            if (getMethod == null) {
                throw UnsupportedOperationException()
            }
            val result: Any? = try {
                getMethod.invoke(null, *args)
            } catch (e: InvocationTargetException) {
                AppLogger.error("ReflectionUtils", "invoke Exception")
                throw UnsupportedOperationException()
            } catch (e: IllegalAccessException) {
                AppLogger.error("ReflectionUtils", "invoke Exception")
                throw UnsupportedOperationException()
            } catch (e: IllegalArgumentException) {
                AppLogger.error("ReflectionUtils", "invoke Exception")
                throw UnsupportedOperationException()
            }
            value = if (result is String) result else defaultValue
        } catch (e: Exception) {
            AppLogger.error("SystemPropertiesUtil", "get SystemProperties Exception")
            value = defaultValue
        }
        // fall back to the aliased property name when nothing was found
        if (TextUtils.equals(value, defaultValue)) {
            // The lazy build and the lookup share the DeviceUtils class lock, so callers of this
            // method create the map at most once.
            val alias = synchronized(DeviceUtils::class.java) {
                if (propertyAliases == null) {
                    initPropertyAliases()
                }
                propertyAliases!![propName]
            }
            if (!TextUtils.isEmpty(alias)) {
                return getSystemProperty(alias!!, defaultValue)
            }
        }
        return value
    }

    /**
     * Queries the _data column of uri with the given selection and returns the first row's string,
     * or null when there is no cursor or no row. An IllegalArgumentException, which
     * getColumnIndexOrThrow raises when the column is absent, is logged and gives null. The cursor
     * is closed in every case. A null context or uri fails at !! and is not caught.
     */
    @JvmStatic
    fun getDataColumn(context: Context?, uri: Uri?, selection: String?, selectionArgs: Array<String?>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context!!.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (e: IllegalArgumentException) {
            Log.i("FileUtils", "getDataColumn: " +
                    "$column - [${e.message}]")
        } finally {
            cursor?.close()
        }
        return null
    }

    @Volatile
    @JvmField
    var cachedVendor: String? = null
    @Volatile
    @JvmField
    var cachedRelease: String? = null
    @Volatile
    @JvmField
    var cachedModel: String? = null
    @Volatile
    @JvmField
    var displayId: String? = null
    @Volatile
    @JvmField
    var cachedCodename: String? = null
    @Volatile
    @JvmField
    var boardPlatform: String? = null
    @JvmField
    var propertyAliases: HashMap<String, String>? = null

    /**
     * The cache is used only when it is non-empty, so an empty result from getSystemProperty leads
     * to a fresh lookup on the next call.
     */
    @JvmStatic
    fun getBoardPlatform(): String? {
        if (!TextUtils.isEmpty(boardPlatform)) {
            return boardPlatform
        }
        boardPlatform = getSystemProperty("ro.board.platform", "")
        return boardPlatform
    }

    /**
     * "NULL" is passed as the default so that an unset property can be told apart. The first set
     * property wins, in the order realversion, cust, display, and Build.DISPLAY is used when all
     * three are unset. Only a non-empty result is reused on later calls.
     */
    @JvmStatic
    fun getDisplayId(): String? {
        if (!TextUtils.isEmpty(displayId)) {
            return displayId
        }
        val buildVersionIds = arrayOf(
            getSystemProperty("ro.build.realversion.id", "NULL"),
            getSystemProperty("ro.build.cust.id", "NULL"),
            getSystemProperty("ro.build.display.id", "NULL")
        )
        displayId = Build.DISPLAY
        for (buildVersionId in buildVersionIds) {
            if ("NULL" != buildVersionId) {
                displayId = buildVersionId
                break
            }
        }
        return displayId
    }

    /**
     * Replaces the map with four fixed name pairs; getSystemProperty calls this under the class
     * lock while the map is null.
     */
    @JvmStatic
    fun initPropertyAliases() {
        propertyAliases = HashMap(4)
        propertyAliases!!["ro.hw.country"] = "msc.sys.country"
        propertyAliases!!["ro.build.hw_emui_api_level"] = "ro.build.magic_api_level"
        propertyAliases!!["ro.build.version.emui"] = "ro.build.version.magic"
        propertyAliases!!["ro.config.hw_nlp"] = "msc.config.nlp"
    }
    // 0 = not detected yet, 1..5 = OpenGL ES 1.0, 1.1, 2.0, 3.0, 3.1
    @JvmField
    var glVersion = 0
    /**
     * Starts true and is cleared on the first checkGlSupport call, so detection runs once and
     * later calls just return glSupported.
     */
    @JvmField
    var glVersionChecked = true
    @JvmField
    var glSupported = false
    @JvmStatic
    fun checkGlSupport(gl: GL10): Boolean {
        if (glVersionChecked) {
            glVersionChecked = false
            // Detection runs only while glVersion is still 0; a glVersion that is already nonzero
            // is used as it stands.
            if (glVersion == 0) {
                val rawVersion = gl.glGetString(GL10.GL_VERSION)
                var detectedVersion = 2
                // Builds whose Build.PRODUCT contains "sdk" keep 2. Otherwise the version string
                // is tested in order: "1.0" gives 1, "1.1" keeps 2, "2.0" gives 3, "3.0" gives 4,
                // and anything else gives 5. For example, "OpenGL ES 2.0" yields 3 and is logged
                // as PLOpenGLVersion2_0.
                if (!Build.PRODUCT.contains("sdk")) {
                    if (rawVersion.contains("1.0")) {
                        detectedVersion = 1
                    } else if (!rawVersion.contains("1.1")) {
                        detectedVersion = if (rawVersion.contains("2.0")) {
                            3
                        } else if (rawVersion.contains("3.0")) {
                            4
                        } else {
                            5
                        }
                    }
                }
                glVersion = detectedVersion
                val versionName: String? = when (glVersion) {
                    0 -> null
                    1 -> "PLOpenGLVersion1_0"
                    2 -> "PLOpenGLVersion1_1"
                    3 -> "PLOpenGLVersion2_0"
                    4 -> "PLOpenGLVersion3_0"
                    5 -> "PLOpenGLVersion3_1"
                    else -> throw NullPointerException()
                }
                PanoramaLog.log("PLOpenGLSupport::getOpenGLVersion", "Use '$versionName' found $rawVersion")
            }
            if (glVersion == 0) {
                throw NullPointerException()
            }
            // True only when glVersion's index in GlVersionOrdinals is above 0; every later call
            // returns this stored answer.
            glSupported = GlVersionOrdinals.indexOf(glVersion) > 0
        }
        return glSupported
    }
}
