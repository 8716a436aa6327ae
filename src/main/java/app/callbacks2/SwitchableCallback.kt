/*
 * Packs many unrelated one-argument actions into one function object. The constructor stores a
 * target and an integer kind, and each invoke call casts target and value to the types that kind
 * expects, then runs the matching branch. Kinds 0 to 2 work on plain Kotlin values, 9 and 10
 * update app screens, and 3 to 8 and 11 to 21 serve library types along with the default branch.
 * Several of those branches pass a class, a member name and the cast arguments to HiddenMember. A
 * target or value of the wrong type for the kind throws a ClassCastException at the cast, so each
 * creator must keep kind and target in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavGraphImpl
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dialogs.UiUtils
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.ralvodex.mzadyemen.fragments.BannerPlanUploadFragment
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.io.IOException
import app.reflect.HiddenMember
import coil.disk.DiskLruCache
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref

/**
 * Single-argument function shared by several callers; [kind] selects which action runs on [target].
 */
class SwitchableCallback(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Wraps a no-argument lambda as kind 1, so invoke ignores its argument and returns whatever
     * the lambda returns.
     */
    constructor(callback: () -> Any?) : this(target = callback, kind = 1)

    /**
     * Branches that only cause side effects return Unit. Value may be null only where a branch
     * casts it to a nullable type or never casts it.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Appends value to the target list; a null or non-String value throws at the cast.
            0 -> {
                (target as ArrayList<String>).add(value as String)
                Unit
            }
            1 -> { (target as () -> Any?)() }
            2 -> {
                // Lets only the first null through as false and sets the flag, so later nulls and
                // every non-null value give true. Example: inputs null, null, "a" give false,
                // true, true.
                val ref = target as Ref.BooleanRef
                if (!ref.element && value == null) {
                    ref.element = true
                    false
                } else {
                    true
                }
            }
            // Kinds 3 to 8 each pass a library class, a member name, a null and the cast target
            // and value to HiddenMember.call and return its result.
            3 -> HiddenMember.call(FragmentNavigator::class.java, "fragmentViewObserver\$lambda\$3", null, target as FragmentNavigator, value as NavBackStackEntry)
            4 -> HiddenMember.call(NavGraphImpl::class.java, "setStartDestination\$lambda\$14", null, target, value as NavDestination)
            5 -> HiddenMember.call(CoroutinesRoom.Companion::class.java, "createFlow\$lambda\$1", null, target as Callable<*>, value as SQLiteConnection?)
            6 -> HiddenMember.call(RoomConnectionManager::class.java, "_init_\$lambda\$1", null, target as RoomConnectionManager, value as SupportSQLiteDatabase)
            7 -> HiddenMember.call(RoomSQLiteQuery::class.java, "toRoomRawQuery\$lambda\$1", null, target as RoomSQLiteQuery, value as SQLiteStatement?)
            8 -> HiddenMember.call(AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase::class.java, "setLocale\$lambda\$10", null, target as Locale, value as SupportSQLiteDatabase?)
            9 -> {
                val enabled = value as Boolean
                val self = target as BannerPlanUploadFragment
                // When canSubmit is not true but the banner is complete, the button text goes to
                // state 2 and alpha is left as it is; otherwise the text goes to state 1 and alpha
                // is set below.
                if (self.canSubmit.value != true && self.isBannerComplete()) {
                    self.updateButtonText(2)
                } else {
                    self.updateButtonText(1)
                    if (self.isBannerComplete()) {
                        val binding = self.binding
                        // Opacity is full only when loadedBanners equals layoutMode and both edit
                        // texts hold text; a single empty field gives 0.7.
                        val visible = (self.loadedBanners == self.layoutMode &&
                                binding.editText1.text.toString().isNotEmpty() &&
                                binding.editText2.text.toString().isNotEmpty())
                        binding.button1.setAlpha(if (visible) 1.0f else 0.7f)
                    } else {
                        val binding = self.binding
                        // With an incomplete banner, opacity follows canSubmit alone.
                        binding.button1.setAlpha(if (self.canSubmit.value == true) 1.0f else 0.7f)
                    }
                }
                Unit
            }
            10 -> {
                val response = value as FetchPlaceResponse
                val place = response.getPlace()
                // The !! throws a NullPointerException when the place has no location, before any
                // result is set or the screen closes.
                val latLng = place.getLocation()!!
                val latitude = latLng.latitude
                val self = target as AddressCustomMapSearchActivity
                self.latitude = latitude
                self.longitude = place.getLocation()!!.longitude

                // Every field starts empty, so missing or unmatched address components still
                // produce empty-string extras.
                var countryCode = ""
                var country = ""
                var city = ""
                var streetName = ""
                val components = place.getAddressComponents()
                if (components != null && components.asList().size > 0) {
                    val list = components.asList()
                    val size = list.size
                    for (i in 0 until size) {
                        // Matching is done on the text of the type list, so one component can fill
                        // several fields. A later component overwrites an earlier one's value for
                        // the same field.
                        val typeStr = list.get(i).getTypes().toString()
                        // contains("locality") below is also true for this type, so a
                        // sublocality_level_1 component sets city as well as streetName.
                        if (typeStr.contains("sublocality_level_1")) {
                            // The short name is preferred; the full name is used only when the
                            // short name is empty.
                            streetName = if (TextUtils.isEmpty(list.get(i).getShortName()))
                                list.get(i).getName()
                            else
                                list.get(i).getShortName().toString()
                        }
                        // Also check "route" for street name
                        if (typeStr.contains("route")) {
                            // Checked after sublocality, so within one component a route match
                            // wins for streetName.
                            streetName = if (TextUtils.isEmpty(list.get(i).getShortName()))
                                list.get(i).getName()
                            else
                                list.get(i).getShortName().toString()
                        }
                        if (typeStr.contains("locality")) {
                            city = if (TextUtils.isEmpty(list.get(i).getName()))
                                ""
                            else
                                list.get(i).getName()
                        }
                        if (typeStr.contains("country")) {
                            country = if (TextUtils.isEmpty(list.get(i).getName()))
                                ""
                            else
                                list.get(i).getName()
                            // Country takes the full name and countryCode the short name; each
                            // stays empty when its source is blank.
                            countryCode = if (TextUtils.isEmpty(list.get(i).getShortName()))
                                ""
                            else
                                list.get(i).getShortName().toString()
                        }
                    }
                }

                UiUtils.hideKeyboard(self)
                val resultIntent = Intent()
                // Latitude and longitude come from the fields set just above, and area is always
                // sent empty.
                resultIntent.putExtra("currentLocation", self.searchQuery)
                resultIntent.putExtra("latitude", self.latitude)
                resultIntent.putExtra("longitude", self.longitude)
                resultIntent.putExtra("area", "")
                resultIntent.putExtra("street", streetName)
                resultIntent.putExtra("city", city)
                resultIntent.putExtra("countryCode", countryCode)
                resultIntent.putExtra("country", country)
                // The caller reads these extras as a successful pick.
                self.setResult(Activity.RESULT_OK, resultIntent)
                // Finishing after setResult lets the caller receive RESULT_OK with these extras.
                self.finish()
                Unit
            }
            // Passes the web view as receiver and the event as argument to HiddenMember.call and
            // returns its result.
            11 -> { HiddenMember.call(CardWebView::class.java, "lambda\$setUp\$0", target as CardWebView, value as IntercomEvent) }
            // True when the conversation's id differs from the target's, so the pushed
            // conversation is excluded from a filter.
            12 -> { (value as IntercomPushConversation).conversationId != (target as IntercomPushConversation).conversationId }
            // Prints the collection itself as "(this Collection)", so a collection that contains
            // itself does not recurse while being rendered.
            13 -> { if (value === (target as AbstractCollection<*>)) "(this Collection)" else value.toString() }
            14 -> {
                val entry = value as Map.Entry<*, *>
                val self = target as AbstractMap<*, *>
                // Key and value are each replaced by "(this Map)" when they are the map itself,
                // giving "key=value", e.g. "a=(this Map)".
                val keyStr = if (entry.key === self) "(this Map)" else "${entry.key}"
                val valStr = if (entry.value === self) "(this Map)" else "${entry.value}"
                "$keyStr=$valStr"
            }
            // Returns the group at the index; under the MatchGroupCollection contract this is null
            // for a group that did not take part in the match.
            15 -> { (target as MatchGroupCollection).get(value as Int) }
            16 -> {
                // Builds two elements, type as a string and value as a contextual descriptor named
                // after the base class, e.g. "kotlinx.serialization.Polymorphic<Shape>" for base
                // class Shape.
                val builder = value as ClassSerialDescriptorBuilder
                String.serializer()
                builder.element("type", String.serializer().descriptor)
                val self = target as PolymorphicSerializer<*>
                val polyDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + self.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    *emptyArray<SerialDescriptor>()
                )
                builder.element("value", polyDescriptor)
                // Copies the serializer's stored _annotations onto the descriptor.
                builder.annotations = HiddenMember.get(PolymorphicSerializer::class.java, "_annotations", self) as List<Annotation>
                Unit
            }
            17 -> {
                // Renders one element as "name: serialName", e.g. "id: kotlin.Int"; an index out
                // of range throws from the descriptor.
                val idx = value as Int
                val self = target as SerialDescriptorImpl
                "${self.getElementName(idx)}: ${self.getElementDescriptor(idx).serialName}"
            }
            18 -> {
                // Adds no elements and only copies the object serializer's annotations.
                val builder = value as ClassSerialDescriptorBuilder
                val self = target as ObjectSerializer<*>
                builder.annotations = HiddenMember.get(ObjectSerializer::class.java, "_annotations", self) as List<Annotation>
                Unit
            }
            19 -> {
                val idx = value as Int
                val self = target as PluginGeneratedSerialDescriptor
                "${self.getElementName(idx)}: ${self.getElementDescriptor(idx).serialName}"
            }
            20 -> {
                // Adds first, second and third in that order from the three component serializers,
                // so element indices 0, 1 and 2 line up with them.
                val builder = value as ClassSerialDescriptorBuilder
                val self = target as TripleSerializer<*, *, *>
                builder.element("first", (HiddenMember.get(TripleSerializer::class.java, "aSerializer", self) as KSerializer<*>).descriptor)
                builder.element("second", (HiddenMember.get(TripleSerializer::class.java, "bSerializer", self) as KSerializer<*>).descriptor)
                builder.element("third", (HiddenMember.get(TripleSerializer::class.java, "cSerializer", self) as KSerializer<*>).descriptor)
                Unit
            }
            // Returns the target itself as a KSerializer, ignoring value.
            21 -> { target as KSerializer<*> }
            else -> {
                // Any kind not listed above treats value as an IOException and sets
                // hasJournalErrors to true on the cache through HiddenMember.set.
                val ex = value as IOException
                HiddenMember.set(DiskLruCache::class.java, "hasJournalErrors", target as DiskLruCache, true)
                Unit
            }
        }
    }
}
