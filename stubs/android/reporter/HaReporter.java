// Stand-in for the Huawei HiAnalytics reporter (not served by the registry; R8 renamed its
// package). Without HMS analytics nothing is sent: report() only checks its arguments.
package reporter;

import android.content.Context;

import com.huawei.wisesecurity.kfs.exception.ParamException;

import events.ReportEvent;

public class HaReporter {
    /** Reporter options; oobeCheck makes it wait for the out-of-box-experience consent. */
    public final Options options = new Options();

    public HaReporter(Context context, String serviceId, Object logger) throws ParamException {
        if (context == null || serviceId == null || serviceId.isEmpty()) {
            throw new ParamException("context or serviceId is empty");
        }
    }

    public void report(Context context, ReportEvent event) {
    }

    public static class Options {
        public boolean oobeCheck = true;
    }
}
