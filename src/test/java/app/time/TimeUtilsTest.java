/*
 * Checks the countdown text that TimeUtils.getTimeLeftText builds from two server-style
 * timestamps. A lot that has not started reads the starts-in resource string followed by days and
 * hours. A running lot reads hours and minutes to its end. A lot already past its end reads the
 * completed string.
 */
package app.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The lot countdown texts of the auction screens, read from the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    /**
     * Formats now plus the offset as a local time in the Asia/Qatar zone, with Locale.US so the
     * digits are plain ASCII whatever the device locale. A negative offset gives a time in the
     * past.
     */
    private static String serverTime(long fromNowMillis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Qatar"));
        return f.format(new Date(System.currentTimeMillis() + fromNowMillis));
    }

    @Test
    public void lotThatHasNotStartedCountsDownToItsStart() {
        Context context = RuntimeEnvironment.getApplication();
        // (2*24+3)*3600000 + 60000 ms puts the start 2 days, 3 hours and 1 minute ahead. The spare
        // minute keeps the hours at 3 while the test runs, so the text still begins "2d 3h".
        String start = serverTime((2 * 24 + 3) * 3600_000L + 60_000L);
        String end = serverTime(5 * 24 * 3600_000L);
        String text = TimeUtils.getTimeLeftText(context, start, end, false);
        assertTrue(text, text.startsWith(context.getString(com.ralvodex.mzadyemen.R.string.starts_in) + " 2d 3h"));
    }

    @Test
    public void runningLotCountsDownToItsEndAndEndedLotIsCompleted() {
        Context context = RuntimeEnvironment.getApplication();
        // 90 minutes plus 30 seconds ahead. The extra 30 seconds keep the minutes at 30 even
        // though a little time passes before the call.
        String running = TimeUtils.getTimeLeftText(context, null, serverTime(90 * 60_000L + 30_000L), true);
        assertTrue(running, running.startsWith("1h 30m"));
        assertEquals(context.getString(com.ralvodex.mzadyemen.R.string.completed),
                TimeUtils.getTimeLeftText(context, null, serverTime(-60_000L), true));
    }
}
