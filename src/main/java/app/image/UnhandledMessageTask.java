package app.image;

import android.os.Message;

/**
 * Posted to the main thread for a message a handler does not know (kind 0 the dispatcher's, 1
 * the stats'): it fails there, so the mistake is not lost on a background thread.
 */
public final class UnhandledMessageTask implements Runnable {
    private final Message msg;
    private final int kind;

    public UnhandledMessageTask(Message msg, int kind) {
        this.msg = msg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            throw new AssertionError("Unknown handler message received: " + msg.what);
        }
        throw new AssertionError("Unhandled stats message." + msg.what);
    }
}
