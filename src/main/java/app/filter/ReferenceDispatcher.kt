/*
 * Wraps many small single-argument functions in one class, each instance fixed to one op code.
 * invoke casts its argument to the type that op expects, so a mismatched argument fails with
 * ClassCastException, and returns a Boolean, a value, Unit or null depending on the op. Ops that
 * build navigation view models go through newViewModel, which creates them by reflection.
 */
package app.filter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.lifecycle.createSavedStateHandle
import java.lang.ref.WeakReference
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.RegionsData
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category

/** Function selected by [op]: placeholder-item checks, clearing the category filter table and navigation callbacks. */
class ReferenceDispatcher(val op: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (op) {
            // Ids "0" and "-1" count as placeholder entries; the Category and SubCategory checks
            // compare integers, the city and region ones strings.
            0 -> (arg as CityChooserData).let { it.cityId == "0" || it.cityId == "-1" }
            1 -> (arg as Category).let { it.catId == 0 || it.catId == -1 }
            2 -> (arg as SubCategory).let { it.catId == 0 || it.catId == -1 }
            3 -> (arg as RegionsData).let { it.regionId == "0" || it.regionId == "-1" }
            4 -> (arg as Category).let { it.catId == 0 || it.catId == -1 }
            5 -> {
                val statement: SQLiteStatement =
                    (arg as SQLiteConnection).prepare("delete from categoryFilter")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                null
            }
            6 -> arg == null
            7 -> {
                throw NullPointerException()
            }
            // Ops 8 to 28 are the small lambdas of the navigation library (whose own copies are
            // private there), written out with its public API: each takes the cast arg and
            // returns what the library's lambda returns.
            8 -> (arg as Context).let { if (it is ContextWrapper) it.baseContext else null }
            // Sets both animations to 0 and returns Unit, as do the other builder-setting ops.
            9 -> (arg as AnimBuilder).let { it.enter = 0; it.exit = 0 }
            10 -> (arg as PopUpToBuilder).let { it.saveState = true }
            11 -> (arg as Context).let { if (it is ContextWrapper) it.baseContext else null }
            12 -> (arg as CreationExtras).let { newViewModel("androidx.navigation.NavControllerViewModel") }
            13 -> (arg as Context).let { if (it is ContextWrapper) it.baseContext else null }
            14 -> (arg as Context) as? Activity
            15 -> (arg as NavDestination).parent
            // Returns a graph's start node, and null for any destination that is not a graph.
            16 -> (arg as NavDestination).let { if (it is NavGraph) it.findNode(it.startDestinationId) else null }
            // Throws NullPointerException when the destination has no route.
            17 -> (arg as NavDestination).route!!
            // These ops ignore the builder and return Unit.
            18 -> (arg as PopUpToBuilder).let { }
            19 -> (arg as PopUpToBuilder).let { }
            20 -> (arg as PopUpToBuilder).let { }
            21 -> (arg as View).parent as? View
            // The tag may hold the controller directly or inside a WeakReference; anything else
            // gives null.
            22 -> (arg as View).getTag(androidx.navigation.R.id.nav_controller_view_tag).let {
                (if (it is WeakReference<*>) it.get() else it) as? NavController
            }
            23 -> (arg as NavOptionsBuilder).let { it.launchSingleTop = true }
            24 -> (arg as Pair<*, *>).first as String
            25 -> (arg as CreationExtras).let {
                newViewModel("androidx.navigation.fragment.FragmentNavigator\$ClearEntryStateViewModel")
            }
            26 -> (arg as CreationExtras).let {
                newViewModel(
                    "androidx.navigation.internal.NavBackStackEntryImpl\$SavedStateViewModel",
                    it.createSavedStateHandle(),
                )
            }
            27 -> (arg as NavBackStackEntry).let { }
            // Returns the parent only when this destination is the parent's start destination.
            28 -> (arg as NavDestination).let { if (it.parent?.startDestinationId == it.id) it.parent else null }
            else -> (arg as NavDestination).id
        }

    /** The library keeps these view models internal, so they are built by name. */
    private fun newViewModel(className: String, vararg args: Any): Any {
        // Takes the first declared constructor whose parameter count equals the argument count, so
        // op 26 picks a one-parameter constructor for its SavedStateHandle; when none matches,
        // NoSuchElementException is thrown.
        val constructor = Class.forName(className).declaredConstructors.first { it.parameterTypes.size == args.size }
        // Lets non-public constructors be called.
        constructor.isAccessible = true
        return constructor.newInstance(*args)
    }
}
