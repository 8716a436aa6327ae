package expiry;

import android.content.Context;
import android.text.TextUtils;

import com.ralvodex.mzadyemen.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The time-left line of an ad card in "my ads".
 */
public final class ExpiryFormatter {

    private ExpiryFormatter() {
    }

    /**
     * How long the ad has left, from its expiry time ("yyyy-MM-dd HH:mm:ss", server time,
     * Asia/Qatar): "5 days remaining" for a day or more, "Ends in 3h 20m" below a day, "Expired"
     * once past. With auto-renew on (autoRenew 1) the line is prefixed with "Renewing". An empty
     * or unreadable expiry gives "".
     */
    public static String buildTimeLeftText(Context context, int autoRenew, String expiredAt) {
        if (TextUtils.isEmpty(expiredAt)) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Qatar"));
        Date expiry;
        try {
            expiry = format.parse(expiredAt);
        } catch (ParseException e) {
            return "";
        }
        if (expiry == null) return "";
        long left = expiry.getTime() - System.currentTimeMillis();
        String text;
        if (left <= 0) {
            text = context.getString(R.string.expired);
        } else if (left >= TimeUnit.DAYS.toMillis(1)) {
            text = context.getString(R.string.remaining_days, String.valueOf(TimeUnit.MILLISECONDS.toDays(left)));
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(left);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(left) - TimeUnit.HOURS.toMinutes(hours);
            text = context.getString(R.string.time_left_not_more_than_1day) + " "
                    + hours + context.getString(R.string.hours) + " "
                    + minutes + context.getString(R.string.min);
        }
        if (autoRenew == 1) {
            text = context.getString(R.string.renew) + " " + text;
        }
        return text;
    }
}
