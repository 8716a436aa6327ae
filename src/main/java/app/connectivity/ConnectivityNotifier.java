package app.connectivity;

/**
 * Posted to the main thread to tell listeners about a connectivity change. Kind 1 tells the
 * monitor's listener the new state.
 */
public final class ConnectivityNotifier implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean connected;

    public ConnectivityNotifier(int kind, Object target, boolean connected) {
        this.kind = kind;
        this.target = target;
        this.connected = connected;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ConnectivityMonitor) target).callback.onConnectivityChanged(connected);
        }
    }
}
