package androidx.navigation.internal

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteStatement
import callbacks.ActivityResultCallback4
import checks.CompanyActionListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope as FlowScope
import io.intercom.android.sdk.api.ErrorStringExtractorKt
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.block.BlockViewKt
import io.intercom.android.sdk.survey.block.CodeBlockKt
import io.intercom.android.sdk.survey.block.TextBlockKt
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import kotlin.reflect.KClass
import lookup.SerializerLookup
import scopes.BuilderScope
import serial.KClassSerializer
import wrappers.SerializerWrappers

/** Single-argument function whose target is selected by [kind]. */
class DispatchFunction1(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each nullable cast lets null through, but a non-null argument of another type throws
     * ClassCastException before any target runs.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> NavControllerImpl.m(o as NavDestination?)
            1 -> NavControllerImpl.e(o as NavBackStackEntry?)
            2 -> NavControllerImpl.l(o as NavOptionsBuilder?)
            3 -> NavGraphImpl.a(o as NavDestination?)
            4 -> RoomRawQuery.a(o as SQLiteStatement?)
            5 -> TransactorKt.a(o as SQLiteStatement?)
            6 -> TriggerBasedInvalidationTracker.c(o as SQLiteStatement?)
            7 -> SavedStateConfig_androidKt.a(o as List<*>?)
            8 -> ErrorStringExtractorKt.a(o as JsonElement?)
            9 -> KotlinXConvertorFactory.a(o as ActivityResultCallback4?)
            10 -> TextFieldSaver.a(o as List<*>?)
            11 -> BlockViewKt.b(o as List<*>?)
            12 -> BlockViewKt.e(o as TextLayoutResult?)
            13 -> CodeBlockKt.b(o as TextLayoutResult?)
            14 -> TextBlockKt.f(o as TextLayoutResult?)
            15 -> TextBlockKt.b(o as List<*>?)
            16 -> QuestionComponentKt.c(o as AnswerClickData?)
            17 -> SurveyComponentKt.l(o as String?)
            18 -> SurveyComponentKt.e(o as SurveyState.Content.SecondaryCta?)
            19 -> SurveyComponentKt.j(o as FlowScope?)
            20 -> SurveyComponentKt.i(o as String?)
            21 -> SurveyComponentKt.f(o as FlowScope?)
            22 -> SurveyComponentKt.c(o as String?)
            23 -> SurveyCtaButtonComponentKt.f(o as SurveyState.Content.SecondaryCta?)
            24 -> SurveyTopBarComponentKt.f(o as DrawScope?)
            // Kind 25 only checks the argument's type and returns Unit; nothing else is called.
            25 -> {
                o as FindAutocompletePredictionsResponse?
                Unit
            }
            // Unlike the nullable casts above, this cast rejects null, so a null argument throws
            // here.
            26 -> {
                val kc = o as KClass<*>
                // A serializer from SerializerLookup wins. A KClassSerializer is built only when
                // the lookup gives null and CompanyActionListener accepts the class; otherwise the
                // result is null.
                SerializerLookup.find(kc) ?: if (CompanyActionListener.accepts(kc)) KClassSerializer(kc) else null
            }
            // Resolves exactly as kind 26, then wraps the result. Null is returned as is and never
            // reaches SerializerWrappers.wrap.
            27 -> {
                val kc = o as KClass<*>
                val serializer = SerializerLookup.find(kc)
                    ?: if (CompanyActionListener.accepts(kc)) KClassSerializer(kc) else null
                if (serializer != null) SerializerWrappers.wrap(serializer) else null
            }
            28 -> {
                o as BuilderScope
                Unit
            }
            else -> {
                o as BuilderScope
                Unit
            }
        }
    }
}
