/*
 * Stores four captured values and a kind number. When called with one argument, it casts that
 * argument and the captured values to the types the chosen target expects. It then hands them to
 * HiddenMember.call with a method name given as a string, and a class taken by reference or loaded
 * by name. The kind is fixed for the object's whole life, and the argument always goes last, after
 * the captured values in their stored order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.internal

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.reflect.HiddenMember
import kotlinx.coroutines.CoroutineScope
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.ui.component.MediaPickerButtonCTAStyle
import kotlin.jvm.internal.Ref

/** Single-argument function holding four captured values; the target is selected by [kind]. */
class ClosureFunction1(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each cast is to a nullable type, so a null argument or captured value passes through. A
     * value of another type throws ClassCastException before any call is made.
     */
    override fun invoke(o: Any?): Any? {
        // Kinds 0 to 4 have their own branches; any other number, negative ones included, takes
        // the last branch.
        return when (kind) {
            0 -> {
                // Kind 0 passes a boolean holder, the controller, a destination and a bundle ahead
                // of the back stack entry taken from the argument.
                val entry = o as NavBackStackEntry?
                HiddenMember.call(
                    NavControllerImpl::class.java, "navigate\$lambda\$44", null,
                    first as Ref.BooleanRef?, second as NavControllerImpl?, third as NavDestination?,
                    fourth as Bundle?, entry
                )
            }
            1 -> {
                // Here the third captured value is a string and the fourth a state holder; the
                // activity result from the argument comes after them.
                val result = o as ActivityResult?
                val text = third as String?
                HiddenMember.call(Class.forName("io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt"), "CameraInputButton\$lambda\$8\$lambda\$7", null, first as Function1<*, *>?, second as Context?, text, fourth as MutableState<*>?, result)
            }
            2 -> {
                // The argument is the graph builder; the view model, list, controller and context
                // captured earlier precede it in the call.
                val builder = o as NavGraphBuilder?
                val list = second as List<*>?
                val navController = third as NavHostController?
                HiddenMember.call(Class.forName("io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt"), "HelpCenterNavGraph\$lambda\$4\$lambda\$3", null, first as HelpCenterViewModel?, list, navController, fourth as Context?, builder)
            }
            3 -> {
                // The argument is the keyboard action scope, placed after the question state,
                // callback, keyboard controller and focus manager.
                val scope = o as KeyboardActionScope?
                val callback = second as Function1<*, *>?
                val keyboardController = third as SoftwareKeyboardController?
                HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.QuestionComponentKt"), "QuestionComponent_lzVJ5Jw\$lambda\$5\$lambda\$4", null, first as QuestionState?, callback, keyboardController, fourth as FocusManager?, scope)
            }
            4 -> {
                // The argument here is a string, passed after the focus manager, state, callback
                // and a second captured string.
                val s = o as String?
                val state = second as MutableState<*>?
                val callback = third as Function1<*, *>?
                HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt"), "SingleChoiceQuestion\$lambda\$9\$lambda\$8\$lambda\$3\$lambda\$2\$lambda\$1", null, first as FocusManager?, state, callback, fourth as String?, s)
            }
            else -> {
                // Reached by every kind other than 0 to 4; the list argument follows the coroutine
                // scope, callback, launcher and style.
                val list = o as List<*>?
                val callback = second as Function1<*, *>?
                val launcher = third as ManagedActivityResultLauncher<*, *>?
                HiddenMember.call(Class.forName("io.intercom.android.sdk.ui.component.MediaPickerButtonKt"), "MediaPickerButton\$lambda\$5\$lambda\$4", null, first as CoroutineScope?, callback, launcher, fourth as MediaPickerButtonCTAStyle?, list)
            }
        }
    }
}
