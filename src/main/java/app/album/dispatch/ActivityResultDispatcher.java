/*
 * Routes activity results for an AlbumActivity to one of two static handlers chosen by a fixed
 * type code, so one callback class can serve more than one launcher.
 */
package app.album.dispatch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int type;
    public final AlbumActivity instance;

    public ActivityResultDispatcher(AlbumActivity activity,int type ) {
        this.type = type;
        this.instance = activity;

    }

    @Override
    public final void onActivityResult(Object v) {
        var type = this.type;
        var instance = this.instance;
        switch (type) {
            case 0:
                AlbumActivity.A(instance, (ActivityResult) v);
                return;
            default:
                AlbumActivity.z(instance, (ActivityResult) v);
                return;
        }
    }

}
