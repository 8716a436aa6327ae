/*
 * Turns view clicks into calls on AlbumActivity's static handlers, picking G for type 0 and D for
 * any other type, with the stored activity and the clicked view as arguments.
 */
package app.album.dispatch;

import android.view.View;

import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;

public final class AlbumClickListener implements View.OnClickListener {
    public final int type;
    public final AlbumActivity instance;

    public AlbumClickListener(AlbumActivity activity, int type) {
        this.type = type;
        this.instance = activity;
    }

    @Override
    public final void onClick(View v) {
        var instance = this.instance;

        switch (type){
            case 0:
                AlbumActivity.G(instance, v);
                return;
            // Every nonzero type, negatives included, ends up here.
            default:
                AlbumActivity.D(instance, v);
                return;
        }
    }
}
