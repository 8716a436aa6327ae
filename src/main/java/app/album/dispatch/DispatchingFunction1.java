/*
 * Adapts a Function1 so that a stored pair of objects is combined with the argument supplied at
 * invoke time, with the type code fixed at construction choosing the target. The branches other
 * than the insert branch return the target's result unchanged, and the insert branch returns null.
 * Targets include AlbumActivity and PickerActivity statics and navigation, Compose and survey
 * lambdas reached by name through HiddenMember.
 */
package app.album.dispatch;

import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.sqlite.SQLiteConnection;

import app.categoryfilter.CategoryFilterInsertAdapter;
import app.categoryfilter.DatabaseHolder;

import com.ralvodex.models.CategoryFilterModel;
import com.sangcomz.fishbun.adapter.ui.album.model.AlbumMenuViewData;
import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;
import com.sangcomz.fishbun.adapter.ui.picker.PickerActivity;
import com.sangcomz.fishbun.adapter.ui.picker.model.PickerMenuViewData;

import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;

import kotlin.jvm.functions.Function1;

import app.reflect.HiddenMember;

public final class DispatchingFunction1 implements Function1 {

    public final int type;
    public final Object f;
    public final Object f2;


    /**
     * f and f2 are held for the object's lifetime, so every invocation reuses the same pair and
     * only p changes.
     */
    public DispatchingFunction1(int type, Object f, Object f2) {
        this.type = type;
        this.f = f;
        this.f2 = f2;

    }

    @Override
    public final Object invoke(Object p) {
        var type = this.type;
        var f = this.f;
        var f2 = this.f2;

        switch (type) {
            case 0:
                return AlbumActivity.C((AlbumActivity) f, (Menu) f2, (AlbumMenuViewData) p);
            case 1:
                ((CategoryFilterInsertAdapter) ((DatabaseHolder)f).insertAdapter ).insert((SQLiteConnection) p,(CategoryFilterModel) f2);
                return null;
            case 2:
                return HiddenMember.call(NavController.class, "handleDeepLink$lambda$21", null, (NavDestination) f, (NavController) f2, (NavOptionsBuilder) p);
            case 3:
                // Cases 3 and 4 both receive the DisposableEffectScope as p, after the two
                // captured objects.
                return HiddenMember.call(NavHostKt.class, "NavHost$lambda$69$lambda$68", null, (State) f, (ComposeNavigator) f2, (DisposableEffectScope) p);
            case 4:

                return HiddenMember.call(NavHostKt.class, "NavHost$lambda$48$lambda$47", null, (NavHostController) f, (LifecycleOwner) f2, (DisposableEffectScope) p);
            case 5:

                return PickerActivity.B((MenuItem) f, (MenuItem) f2, (PickerMenuViewData) p);
            // Any code other than 0 to 5 lands here and expects f to be an Answer, f2 a Function1
            // and p a String.
            default:
                return HiddenMember.call(MultipleChoiceQuestionKt.class, "MultipleChoiceQuestion$lambda$8$lambda$7$lambda$6$lambda$5", null, (Answer) f, (Function1) f2, (String) p);
        }
    }


}
