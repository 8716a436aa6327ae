/*
 * Holds one shared instance and static state: a disabled flag and a set of reported errors that is
 * created once at class load.
 */
package app.cache2;

import java.util.HashSet;

public final class DetectionState {
    public static final DetectionState INSTANCE;
    public static boolean disabled;
    public static HashSet reportedErrors;

    static {
        DetectionState instance = new DetectionState();
        INSTANCE = instance;
        reportedErrors = new HashSet();
    }
}
