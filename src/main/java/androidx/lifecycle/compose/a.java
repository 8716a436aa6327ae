/*
 * Packs a zero-argument callback that forwards to one of several lambda bodies, chosen by an int
 * kind fixed at construction. The constructor stores the kind in a and three captured values in b,
 * c and d. invoke casts these values to the types the chosen target expects and calls it, in most
 * branches through HiddenMember.call by class and method name. Kinds 0 to 4 have their own
 * branches, and every other kind falls to the last call.
 */
package androidx.lifecycle.compose;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.BaseRoomConnectionManager;

import app.reflect.HiddenMember;

import com.sangcomz.fishbun.adapter.ui.album.mvp.AlbumPresenter;
import com.sangcomz.fishbun.adapter.ui.album.mvp.AlbumPresenter$loadAlbumList$1$1;
import com.sangcomz.fishbun.adapter.util.future.CallableFutureTask;

import io.intercom.android.nexus.NexusClient;
import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.m5.conversation.data.ConversationRepository;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class a implements Function0
{
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: kind comes second, while first, second and third
     * land in b, c and d.
     */
    public a(Object first, int kind, Object second, Object third)
    {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke()
    {
        // Dispatches to the lambda body selected by the variant index.
        switch (this.a)
        {
        case 0:
            return HiddenMember.call(DropUnlessLifecycleKt.class, "dropUnlessStateIsAtLeast$lambda$1$0", null, (LifecycleOwner)b, (Lifecycle.State)c, (Function0)d);

        // Looks up the target on c's runtime class rather than a fixed class, so c must be
        // non-null here or getClass throws.
        case 1:
            // c is a BaseRoomConnectionManager.DriverWrapper (a protected class of Room).
            return HiddenMember.call(c.getClass(), "openLocked$lambda$1", null, (BaseRoomConnectionManager)b, c, (String)d);

        case 2:
            // The only branch that calls its target directly rather than by name.
            return AlbumPresenter$loadAlbumList$1$1.a((List)b, (AlbumPresenter)c, (CallableFutureTask)d);

        case 3:
            return HiddenMember.call(AppIdentityInjector.class, "appIdentity_delegate$lambda$0", null, (String)b, (String)c, (Application)d);

        case 4:
            return HiddenMember.call(AppIdentityInjector.class, "hostname_delegate$lambda$3", null, (String)b, (AppIdentityInjector)c, (Application)d);
        }
        // The served ConversationRepository builds its events repository without the NexusClient.
        return HiddenMember.call(ConversationRepository.class, "nexusEventsRepository_delegate$lambda$0", null, (ConversationRepository)c, (CoroutineScope)d);
    }
}
