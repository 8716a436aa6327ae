// Stand-in for a log record of Huawei location-lite (not served by the registry; R8 renamed its
// package): priority, tag and body of one line, with a header of time, priority and tag.
package report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ErrorReport {
    public final int priority;
    public final String tag;
    public final StringBuilder body = new StringBuilder();
    private final long time = System.currentTimeMillis();

    public ErrorReport(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    /** Appends "yyyy-MM-dd HH:mm:ss.SSS priority/tag:" to builder. */
    public void appendHeader(StringBuilder builder) {
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(time)));
        builder.append(' ').append(priority).append('/').append(tag).append(':');
    }
}
