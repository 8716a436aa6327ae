/*
 * Logs the outcome of a mark-as-read request under the "markAsRead" tag; neither outcome changes
 * any state.
 */
package app.chat;

import android.util.Log;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;

public final class MarkAsReadCallback extends BeldeTro.CallbackListener<Void> {
    @Override
    public final void onSuccess(Void aVoid) {
        Log.d("markAsRead", "called");
    }

    @Override
    public final void onError(BeldeTroException err) {
        Log.d("markAsRead", err.getMessage());
    }
}
