package app.dispatch;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * R8-merged file-name filter of the Facebook SDK's instrument reports. Kind 2, the one used,
 * accepts the saved ANR reports ("anr_log_&lt;n&gt;.json").
 */
public final class AnrReportFileFilter implements FilenameFilter {
    public final int kind;

    public AnrReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.matches(String.format("^%s[0-9]+.json$", InstrumentUtility.ANR_REPORT_PREFIX));
    }
}
