package e6;

/**
 * The process-wide registry the library's trackers report to.
 */
public final class SchedulerRegistry {
    public static final SchedulerRegistry INSTANCE = new SchedulerRegistry();

    private SchedulerRegistry() {
    }
}
