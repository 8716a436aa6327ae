package tooltipanim

import android.view.View

/**
 * A reveal animation posted on a view. Kind 0 is Balloon's circular reveal: it is the runnable
 * the library's circularRevealed(view, duration) posts, which shows the view and runs the reveal.
 */
class AnimateTask(val view: View, val duration: Long, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val owner = Class.forName("com.skydoves.balloon.extensions.ViewExtensionKt")
            val reveal = owner.getDeclaredMethod("circularRevealed\$lambda\$1", View::class.java, Long::class.javaPrimitiveType)
            reveal.isAccessible = true
            reveal.invoke(null, view, duration)
        }
    }
}
