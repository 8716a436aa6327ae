/*
 * Runnable that shows the long internet_connection toast for a SecondLevelFilterDialog. Kind 0
 * takes the context from requireContext and any other kind from requireActivity.
 */
package app.filter;

import android.widget.Toast;
import com.ralvodex.mzadyemen.R;

public final class ActivityToastRunnable implements Runnable {
    public final int kind;

    public final SecondLevelFilterDialog host;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Toast.makeText(host.requireContext(), R.string.internet_connection, Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(host.requireActivity(), R.string.internet_connection, Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * Arguments come in the order host, then kind.
     */
    public ActivityToastRunnable(SecondLevelFilterDialog p1, int p2) {
        this.kind = p2;
        host = p1;
    }
}
