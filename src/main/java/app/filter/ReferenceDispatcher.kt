package app.filter

import android.content.Context
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.RegionsData
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category

/** Function selected by [op]: placeholder-item checks, clearing the category filter table and navigation callbacks. */
class ReferenceDispatcher(val op: Int) : (Any?) -> Any? {
    /**
     * Each branch casts arg unchecked, so a null or wrongly typed arg throws instead of returning.
     */
    override fun invoke(arg: Any?): Any? =
        when (op) {
            // Ids "0" and "-1" both count as placeholder entries. "-1" is also the id the city
            // chooser sends for "all".
            0 -> (arg as CityChooserData).let { it.cityId == "0" || it.cityId == "-1" }
            // Category ids are Int here, so the same 0 / -1 rule uses numeric comparison.
            1 -> (arg as Category).let { it.catId == 0 || it.catId == -1 }
            2 -> (arg as SubCategory).let { it.catId == 0 || it.catId == -1 }
            3 -> (arg as RegionsData).let { it.regionId == "0" || it.regionId == "-1" }
            4 -> (arg as Category).let { it.catId == 0 || it.catId == -1 }
            5 -> {
                // There is no WHERE clause, so every row of categoryFilter is removed.
                val statement: SQLiteStatement =
                    (arg as SQLiteConnection).prepare("delete from categoryFilter")
                // The finally block closes the statement even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                // Always yields null, so the caller gets no row count.
                null
            }
            // True only for a null arg.
            6 -> arg == null
            // Never returns normally. After the call it always throws NullPointerException.
            7 -> {
                kotlin.collections.g_2.A(null, arg)
                throw NullPointerException()
            }
            // Ops 8 to 28 each pass the cast arg to the named member and return its result
            // unchanged.
            8 -> ActivityNavigator.c(arg as Context)
            9 -> NavController.f(arg as AnimBuilder)
            10 -> NavController.d(arg as PopUpToBuilder)
            11 -> NavController.a(arg as Context)
            12 -> NavControllerViewModelKt.a(arg as CreationExtras)
            13 -> NavDeepLinkBuilder.b(arg as Context)
            14 -> NavDeepLinkBuilder.a(arg as Context)
            15 -> NavDestination.Companion.a(arg as NavDestination)
            16 -> NavGraph.Companion.a(arg as NavDestination)
            17 -> NavGraphBuilder.a(arg as NavDestination)
            18 -> NavOptionsBuilder.c(arg as PopUpToBuilder)
            19 -> NavOptionsBuilder.b(arg as PopUpToBuilder)
            20 -> NavOptionsBuilder.a(arg as PopUpToBuilder)
            21 -> Navigation.a(arg as View)
            22 -> Navigation.b(arg as View)
            23 -> Navigator.a(arg as NavOptionsBuilder)
            24 -> FragmentNavigator.f(arg as Pair<*, *>)
            25 -> FragmentNavigator.k(arg as CreationExtras)
            26 -> NavBackStackEntryImpl.a(arg as CreationExtras)
            27 -> NavControllerImpl.d(arg as NavBackStackEntry)
            28 -> NavControllerImpl.j(arg as NavDestination)
            else -> NavControllerImpl.k(arg as NavDestination)
        }
}
