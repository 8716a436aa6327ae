package com.beldetro.pro.uikit.ui_resources.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting helpers of the chat UI kit.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * When a message was sent (seconds since 1970): the time for today, "Yesterday", the weekday
     * within the last week, and the date otherwise.
     */
    public static String getLastMessageDate(Context context, long sentAtSeconds) {
        long millis = sentAtSeconds * 1000L;
        Calendar sent = Calendar.getInstance();
        sent.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        if (DateUtils.isToday(millis)) {
            return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(millis));
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sent.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && sent.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        }
        if (now.getTimeInMillis() - millis < 7L * DateUtils.DAY_IN_MILLIS) {
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
        }
        return new SimpleDateFormat("d MMM, yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /** A size in bytes as B, KB or MB with one decimal, e.g. 1536 gives "1.5 KB". */
    public static String getFileSize(int bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.ENGLISH, "%.1f KB", kb);
        }
        return String.format(Locale.ENGLISH, "%.1f MB", kb / 1024.0);
    }

    /** True when the app shows in night mode. */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
