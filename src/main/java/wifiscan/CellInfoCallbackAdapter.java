/*
 * Adapts the platform's cell-info callback by passing each delivered list unchanged to the wrapped
 * listener, which must not be null.
 */
package wifiscan;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Forwards cell info results to a {@link CellInfoListener}.
 */
public final class CellInfoCallbackAdapter extends TelephonyManager.CellInfoCallback {

    public final CellInfoListener listener;

    public CellInfoCallbackAdapter(CellInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCellInfo(List<CellInfo> cellInfoList) {
        listener.onCellInfos(cellInfoList);
    }
}
