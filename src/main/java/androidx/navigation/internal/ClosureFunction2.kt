/*
 * Keeps five captured values and a kind number. On each call, it casts the one argument and the
 * captured values to the types of a target chosen by kind, then forwards them through
 * HiddenMember.call to a method named by string. Only kind 0 has its own branch; every other kind
 * takes the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.internal

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import app.reflect.HiddenMember
import kotlin.jvm.internal.Ref

/** Single-argument function holding five captured values; the target is selected by [kind]. */
class ClosureFunction2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Casts are to nullable types, so nulls pass, while a value of the wrong type throws
     * ClassCastException before the call.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 forwards all five captured values in stored order, with the back stack
                // entry from the argument placed last.
                val entry = o as NavBackStackEntry?
                val popped = first as Ref.BooleanRef?
                val index = third as Ref.IntRef?
                val controller = fourth as NavControllerImpl?
                HiddenMember.call(NavControllerImpl::class.java, "executeRestoreState\$lambda\$57", null, popped, second as List<*>?, index, controller, fifth as Bundle?, entry)
            }
            else -> {
                // Every kind other than 0 lands here, with the argument cast as a text field
                // value.
                val value = o as TextFieldValue?
                val callback = third as Function2<*, *, *>?
                val state = fourth as MutableState<*>?
                // The served Intercom 17.4.7 has no SpeechRecognizerState: its composer text-change
                // lambda takes only the typing callback and the text state.
                HiddenMember.call(
                    Class.forName("io.intercom.android.sdk.m5.conversation.ui.components.composer.MessageComposerKt"),
                    "MessageComposer\$lambda\$42\$lambda\$41", null, first as Function0<*>?, state, value
                )
            }
        }
    }
}
