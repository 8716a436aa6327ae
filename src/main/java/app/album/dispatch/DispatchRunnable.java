/*
 * Packs one of several deferred calls into a single Runnable: the constructor stores a target
 * object, an int and a second object, and run casts them to the types its type code expects and
 * forwards them. Code 0 and the default branch reach AlbumActivity and PickerActivity statics,
 * while codes 1 to 5 reach library lambdas by name through HiddenMember. A mismatch between the
 * code and the stored objects shows only when run executes, as a ClassCastException.
 */
package app.album.dispatch;

import android.content.IntentSender;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.recyclerview.widget.RecyclerView;

import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;
import com.sangcomz.fishbun.adapter.ui.picker.PickerActivity;

import app.reflect.HiddenMember;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object instance;
    public final int n;
    public final Object f;


    /**
     * Both constructors fill the same four fields and differ only in whether the int or the object
     * comes second, so the argument order picks the overload.
     */
    public DispatchRunnable(Object instance,  int n, Object f, int type) {
        this.type = type;
        this.instance = instance;
        this.n = n;
        this.f = f;
    }

    @Override
    public final void run() {
        var type = this.type;
        var instance = this.instance;
        var f = this.f;
        var n = this.n;

        // Any code outside 0 to 5 takes the default branch and treats instance as a RecyclerView.
        switch(type){

            case 0:
                AlbumActivity.H((RecyclerView) instance, (AlbumActivity) f, n);
                return;
            case 1:
                // instance is ComponentActivity's activityResultRegistry (an anonymous class of androidx.activity).
                HiddenMember.call(instance.getClass(), "onLaunch$lambda$0", null, instance, n, (ActivityResultContract.SynchronousResult) f);
                return;
            case 2:
                HiddenMember.call(instance.getClass(), "onLaunch$lambda$1", null, instance, n, (IntentSender.SendIntentException) f);
                return;
            case 3: {
                var event = (ListenerSet.Event) f;
                // For code 3 the listener set goes first, ahead of n and the event.
                var listeners = (CopyOnWriteArraySet) instance;
                HiddenMember.call(ListenerSet.class, "lambda$queueEvent$0", null, listeners, n, event);
                return;
            }
            case 4:
                HiddenMember.call(DrmSessionEventListener.EventDispatcher.class, "lambda$drmSessionAcquired$0",
                        (DrmSessionEventListener.EventDispatcher) instance,
                        (DrmSessionEventListener) f, n);
                return;
            case 5:
                HiddenMember.call(DeviceProfileWriter.class, "lambda$result$0", (DeviceProfileWriter) instance , n , f);
                return;
            default:
                PickerActivity.H((RecyclerView) instance, (PickerActivity) f, n);
                return;


        }
    }

    public DispatchRunnable(Object instance, Object f, int n, int type) {
        this.type = type;
        this.instance = instance;
        this.f = f;
        this.n = n;
    }


}
