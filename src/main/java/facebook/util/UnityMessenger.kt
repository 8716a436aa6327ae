/*
 * Groups static helpers. One forwards a method name and message by reflection to a player class
 * loaded on first use. One throws when given null. Two make read-only copies of a list or map,
 * choosing the container by element count.
 */
package facebook.util

import android.util.Log
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

object UnityMessenger {

    /**
     * Set on the first successful lookup in sendUnityMessage and reused afterwards; reading it
     * before then throws.
     */
    lateinit var unityPlayerClass: Class<*>

    @JvmStatic
    fun sendUnityMessage(method: String?, message: String?) {
      // Reflectively call UnitySendMessage to avoid relying on the Unity library
      try {
        if (!::unityPlayerClass.isInitialized) {
          unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
        }
        val unitySendMessage = unityPlayerClass.getMethod(
          "UnitySendMessage",
          String::class.java,
          String::class.java,
          String::class.java,
        )
        unitySendMessage.invoke(
          unityPlayerClass, "UnityFacebookSDKPlugin", method, message
        )
      } catch (e: Exception) {
        // Any failure, including a missing class or method, is logged and swallowed, so callers
        // see no error.
        Log.e("b4.c", "Failed to send message to Unity", e)
      }
    }

    @JvmStatic
    fun checkNotNullReturn(t: Any?) {
      if (t == null) {
        throw NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method"
        )
      }
    }

    /**
     * Zero and one element get small fixed lists; larger lists are first copied into a new
     * ArrayList, so later changes to the source do not show through.
     */
    @JvmStatic
    fun <T> copyList(list: List<T>): List<T> =
      when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.single())
        else -> Collections.unmodifiableList(ArrayList(list))
      }

    @JvmStatic
    fun <K, V> copyMap(map: Map<K, V>): Map<K, V> =
      when (map.size) {
        0 -> emptyMap()
        1 -> {
          val entry = map.entries.first()
          Collections.singletonMap(entry.key, entry.value)
        }

        else -> Collections.unmodifiableMap(LinkedHashMap(map))
      }
}
