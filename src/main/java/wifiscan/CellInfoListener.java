package wifiscan;

import java.util.List;

/**
 * Callback for cell info results.
 */
public interface CellInfoListener {
    /**
     * Receives the same list given to CellInfoCallback.onCellInfo.
     */
    void onCellInfos(List cellInfos);
}
