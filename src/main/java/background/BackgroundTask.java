package background;

/**
 * A unit of work to run off the main thread: callers hand execute() to a background executor
 * and post results back through UiThread.
 */
public abstract class BackgroundTask {

    public BackgroundTask() {
    }

    /** The work itself, run on the background thread. */
    public abstract void execute();
}
