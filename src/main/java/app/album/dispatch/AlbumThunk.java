/*
 * Wraps a no-argument call into AlbumActivity as a Kotlin Function0: invoke returns B's result for
 * type 0 and E's for every other type, passing the stored activity.
 */
package app.album.dispatch;

import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;

import kotlin.jvm.functions.Function0;

public final class AlbumThunk implements Function0 {
    public final int type;
    public final AlbumActivity instance;

    public AlbumThunk(AlbumActivity activity, int type) {
        this.type = type;
        this.instance = activity;
    }

    @Override
    public final Object invoke() {
        var instance = this.instance;

        switch (type){
            case 0:
                return AlbumActivity.B(instance);
            default:
                return AlbumActivity.E(instance);
        }
    }
}
