/*
 * Maps a kind number to a one-argument action that captures nothing. Kinds 0 to 24 cast the
 * argument and pass it to HiddenMember.call, with a class and a method name given as strings.
 * Kinds 26 and 27 look up a serializer for a class argument. Kind 25 and kinds 28 upward only
 * check the argument's type and return Unit. The kind is fixed at construction, so one instance
 * always runs the same branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package androidx.navigation.internal

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.RoomRawQuery
import androidx.room.TriggerBasedInvalidationTracker
import androidx.sqlite.SQLiteStatement
import app.reflect.HiddenMember
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull

/** Single-argument function whose target is selected by [kind]. */
class DispatchFunction1(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * In kinds 0 to 25 the casts are to nullable types, so a null argument is accepted; kinds 26
     * and up cast to non-null types and throw on null.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 3 target navigation controller and graph classes held by reference, so
            // they need no lookup by name.
            0 -> HiddenMember.call(NavControllerImpl::class.java, "executePopOperations\$lambda\$11", null, o as NavDestination?)
            1 -> HiddenMember.call(NavControllerImpl::class.java, "navigateInternal\$lambda\$3", null, o as NavBackStackEntry?)
            2 -> HiddenMember.call(NavControllerImpl::class.java, "clearBackStackInternal\$lambda\$19", null, o as NavOptionsBuilder?)
            3 -> HiddenMember.call(NavGraphImpl::class.java, "setStartDestination\$lambda\$12", null, o as NavDestination?)
            4 -> HiddenMember.call(RoomRawQuery::class.java, "_init_\$lambda\$0", null, o as SQLiteStatement?)
            // Classes without a direct reference are found with Class.forName on each call, which
            // throws ClassNotFoundException if the name is not on the classpath.
            5 -> HiddenMember.call(Class.forName("androidx.room.TransactorKt"), "execSQL\$lambda\$0", null, o as SQLiteStatement?)
            6 -> HiddenMember.call(TriggerBasedInvalidationTracker::class.java, "checkInvalidatedTables\$lambda\$14", null, o as SQLiteStatement?)
            7 -> HiddenMember.call(Class.forName("androidx.savedstate.serialization.SavedStateConfiguration_androidKt"), "getDefaultSerializersModuleOnPlatform\$lambda\$1\$lambda\$0", null, o as List<*>?)
            8 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.api.ErrorStringExtractorKt"), "extractErrorFromJsonArray\$lambda\$0", null, o as JsonElement?)
            9 -> HiddenMember.call(KotlinXConvertorFactory::class.java, "getConvertorFactory\$lambda\$0", null, o as JsonBuilder?)
            10 -> HiddenMember.call(TextFieldSaver::class.java, "textFieldValueSaver\$lambda\$1", null, o as List<*>?)
            11 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.block.BlockViewKt"), "BlockView_OkTjGUA\$lambda\$1\$lambda\$0", null, o as List<*>?)
            12 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.block.BlockViewKt"), "BlockView_OkTjGUA\$lambda\$3\$lambda\$2", null, o as TextLayoutResult?)
            13 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.block.CodeBlockKt"), "CodeBlock\$lambda\$1\$lambda\$0", null, o as TextLayoutResult?)
            14 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.block.TextBlockKt"), "TextBlock\$lambda\$1\$lambda\$0", null, o as TextLayoutResult?)
            15 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.block.TextBlockKt"), "TextBlock\$lambda\$3\$lambda\$2", null, o as List<*>?)
            16 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.QuestionComponentKt"), "QuestionComponent_lzVJ5Jw\$lambda\$1\$lambda\$0", null, o as AnswerClickData?)
            17 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SurveyComponent\$lambda\$1\$lambda\$0", null, o as String?)
            18 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SurveyComponent\$lambda\$3\$lambda\$2", null, o as SurveyState.Content.SecondaryCta?)
            19 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SimpleSurvey\$lambda\$9\$lambda\$8", null, o as CoroutineScope?)
            20 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SimpleSurvey\$lambda\$13\$lambda\$12", null, o as String?)
            21 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SurveyErrorState\$lambda\$18\$lambda\$17", null, o as CoroutineScope?)
            22 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyComponentKt"), "SurveyErrorState\$lambda\$22\$lambda\$21", null, o as String?)
            23 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt"), "SurveyCtaButtonComponent\$lambda\$3\$lambda\$2", null, o as SurveyState.Content.SecondaryCta?)
            24 -> HiddenMember.call(Class.forName("io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt"), "SurveyTopBar\$lambda\$8\$lambda\$7\$lambda\$6\$lambda\$5", null, o as DrawScope?)
            25 -> {
                // Checks that the argument is a predictions response or null, then returns Unit
                // without using it.
                o as FindAutocompletePredictionsResponse?
                Unit
            }
            26 -> {
                // A null argument fails this non-null cast and throws instead of returning null.
                val kc = o as KClass<*>
                // Uses the class's own serializer when one exists; otherwise an interface gets a
                // polymorphic serializer and any other class yields null. For example, an
                // interface with no generated serializer gives PolymorphicSerializer(kc), while a
                // plain class without one gives null.
                kc.serializerOrNull() ?: if (kc.isInterface()) PolymorphicSerializer(kc) else null
            }
            27 -> {
                // Same lookup as kind 26, with the result then made to accept null values.
                val kc = o as KClass<*>
                val serializer = kc.serializerOrNull()
                    ?: if (kc.isInterface()) PolymorphicSerializer(kc) else null
                // A found serializer is wrapped by nullable so it also handles null values; when
                // none is found the result stays null rather than a wrapper.
                if (serializer != null) serializer.nullable else null
            }
            28 -> {
                // Kind 28 only checks that the argument is a descriptor builder, adds nothing to
                // it, and returns Unit.
                o as ClassSerialDescriptorBuilder
                Unit
            }
            else -> {
                // Every kind above 28, and any negative kind, ends here with the same check and
                // Unit result.
                o as ClassSerialDescriptorBuilder
                Unit
            }
        }
    }
}
