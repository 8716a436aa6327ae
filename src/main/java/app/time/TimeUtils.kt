/*
 * Turns server timestamps, written as "yyyy-MM-dd HH:mm:ss" wall time in the Asia/Qatar zone, into
 * Dates and then into localized countdown and elapsed-time strings. It also holds unrelated
 * helpers for number formatting, easing and dynamic proxies. isBeforeNow, isPastTime and
 * getTimeLeftText all go through parseDate, while getTimeAgoText repeats the same parse steps with
 * an explicit US locale. Each text builder splits a millisecond difference against the current
 * clock into day, hour, minute and second parts, then picks string resources by the largest
 * nonzero part. No state is shared between calls; every method creates its own formatter and reads
 * the clock itself.
 */
package app.time

import android.content.Context
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Every instance reports its runtime class's simple name from toString and hashes that name,
 * because classId is fixed at 3 and both overrides take that branch.
 */
abstract class TimeUtils {
    @JvmField
    val classId: Int = 3

    override fun hashCode(): Int {
        return when (classId) {
            // Two instances of the same subclass therefore share a hash code.
            3 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (classId) {
            // For an anonymous subclass simpleName is null, so the !! throws there.
            3 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Returns true when the parsed time lies strictly before the clock reading. A null
         * argument parses to the current time, so the answer then depends on whether a millisecond
         * passed between the two clock reads. A malformed string throws ParseException to the
         * caller.
         */
        @JvmStatic
        fun isBeforeNow(dateToValidate: String?): Boolean {
            val date = parseDate(dateToValidate)
            val c = Calendar.getInstance()
            val diff = date.time - c.timeInMillis
            return diff < 0
        }

        /**
         * Same computation as isBeforeNow, with the same null and parse-failure behavior.
         */
        @JvmStatic
        fun isPastTime(dateToValidate: String?): Boolean {
            val date = parseDate(dateToValidate)
            val c = Calendar.getInstance()
            val diff = date.time - c.timeInMillis
            return diff < 0
        }

        /**
         * Counts down to startDate, prefixed with the starts_in resource, while that start is
         * still ahead, and otherwise counts down to endDate. It returns the completed resource
         * once the end is less than one second ahead. context may be null only on that completed
         * path, because every other branch dereferences it with !!.
         */
        @JvmStatic
        fun getTimeLeftText(
            context: Context?,
            startDate: String?,
            endDate: String?,
            withSeconds: Boolean
        ): String? {
            var minutes: Long
            var days: Long = 0
            var hours: Long = 0
            var seconds: Long = 0
            minutes = 0
            // A ParseException from either date is thrown before any part is assigned, so all four
            // stay zero and the method falls through to the completed text.
            try {
                //Setup dates
                val date1: Date = if (startDate != null && startDate.isNotEmpty()) {
                    parseDate(startDate)
                } else {
                    Date()
                }
                // A null endDate parses to now, which makes the end countdown zero and yields
                // completed.
                val date2 = parseDate(endDate)

                // Set up calendars
                val c = Calendar.getInstance()

                // Time until the start date in milliseconds
                val diff = date1.time - c.timeInMillis
                // TimeUnit.convert truncates toward zero, so each part keeps the sign of diff;
                // minutes and seconds are what remains after removing whole hours and whole
                // minutes. Example: diff 90,061,000 ms gives days 1, hours 25-24=1, minutes
                // 1501-1500=1 and seconds 90061-90060=1.
                days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS) - TimeUnit.DAYS.toHours(
                    days
                )
                minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
                )
                seconds = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
                )
                // The start countdown is used only when a start string was given and is still
                // ahead of clock reading c; a past or absent start switches to the end date below.
                if (startDate != null && startDate.isNotEmpty() && date1.time - c.timeInMillis > 0) {
                    var result: String? = ""
                    if (days > 0) {
                        // withSeconds only changes the days and hours branches here; the minutes
                        // branch always shows seconds, and the end countdown below ignores the
                        // flag.
                        result += if (withSeconds) {
                            days.toString() + context!!.getString(R.string.day_short) + " " + hours + context.getString(
                                R.string.hour_short
                            ) + " " + minutes + context.getString(R.string.minute_short) + " " + seconds + context.getString(
                                R.string.second_short
                            )
                        } else {
                            days.toString() + context!!.getString(R.string.day_short) + " " + hours + context.getString(
                                R.string.hour_short
                            )
                        }
                    } else if (hours > 0) {
                        result += if (withSeconds) {
                            hours.toString() + context!!.getString(R.string.hour_short) + " " + minutes + context.getString(
                                R.string.minute_short
                            ) + " " + seconds + context.getString(R.string.second_short)
                        } else {
                            hours.toString() + context!!.getString(R.string.hour_short) + " " + minutes + context.getString(
                                R.string.minute_short
                            )
                        }
                    } else if (minutes > 0) {
                        result += minutes.toString() + context!!.getString(R.string.minute_short) + " " + seconds + context.getString(
                            R.string.second_short
                        )
                    } else if (seconds > 0) {
                        result += seconds.toString() + context!!.getString(R.string.second_short)
                    } else {
                        // Reached when the start is less than one second ahead, so the text reads
                        // as zero seconds instead of completed.
                        result += "0" + context!!.getString(R.string.second_short)
                    }
                    result = context.getString(R.string.starts_in) + " " + result
                    return result
                } else {
                    // Recomputes every part against the end date using the same clock reading c,
                    // overwriting the start-based values.
                    val diff2: Long = date2.time - c.timeInMillis
                    days = TimeUnit.DAYS.convert(diff2, TimeUnit.MILLISECONDS)
                    hours = TimeUnit.HOURS.convert(diff2, TimeUnit.MILLISECONDS) - TimeUnit.DAYS.toHours(
                        days
                    )
                    minutes = TimeUnit.MINUTES.convert(diff2, TimeUnit.MILLISECONDS) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.HOURS.convert(diff2, TimeUnit.MILLISECONDS)
                    )
                    seconds = TimeUnit.SECONDS.convert(diff2, TimeUnit.MILLISECONDS) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MINUTES.convert(diff2, TimeUnit.MILLISECONDS)
                    )
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // A past end date makes every part zero or negative, so all the > 0 tests fail and it
            // lands in the completed branch.
            var finalResult: String? = ""
            // Shows the largest nonzero unit and every smaller one, even when those are zero: days
            // 1 with nothing else gives the day, 0 hour, 0 minute and 0 second parts.
            if (days > 0) {
                finalResult += days.toString() + context!!.getString(R.string.day_short) + " " + hours + context.getString(
                    R.string.hour_short
                ) + " " + minutes + context.getString(R.string.minute_short) + " " + seconds + context.getString(
                    R.string.second_short
                )
            } else if (hours > 0) {
                finalResult += hours.toString() + context!!.getString(R.string.hour_short) + " " + minutes + context.getString(
                    R.string.minute_short
                ) + " " + seconds + context.getString(R.string.second_short)
            } else if (minutes > 0) {
                finalResult += minutes.toString() + context!!.getString(R.string.minute_short) + " " + seconds + context.getString(
                    R.string.second_short
                )
            } else if (seconds > 0) {
                finalResult += seconds.toString() + context!!.getString(R.string.second_short)
            } else {
                // The only branch that tolerates a null context, returning null in that case.
                finalResult = context?.getString(R.string.completed)
            }
            return finalResult
        }

        /**
         * Describes how far oldTime, read as Asia/Qatar wall time, lies from now. Under two days
         * it joins posted_at (nType 1) or started_at (any other nType) with hour and minute
         * phrases; otherwise it returns a days-ago or yesterday phrase. diff is oldTime minus now,
         * so it is positive only when oldTime lies ahead of the clock, and every part carries that
         * sign.
         */
        @JvmStatic
        fun getTimeAgoText(mContext: Context, nType: Int, oldTime: String): String {
            var minutes: Long
            var days: Long = 0
            var hours: Long = 0
            minutes = 0
            try {
                // Unlike parseDate, this formatter fixes Locale.US; the parse, format and reparse
                // steps are the same.
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                df.timeZone = TimeZone.getTimeZone("Asia/Qatar")
                val date2 = df.parse(oldTime)
                df.timeZone = TimeZone.getDefault()
                val date3 = df.parse(df.format(date2))

                // Set up calendars
                val c = Calendar.getInstance()

                // Difference from now in milliseconds
                val diff = date3.time - c.timeInMillis
                days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS) - TimeUnit.DAYS.toHours(
                    days
                )
                minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
                )
            } catch (e: ParseException) {
                // On a parse failure all parts stay zero, so the result is the prefix followed by
                // the one_minute_ago text.
                e.printStackTrace()
            }
            if (days < 2) {
                val result = StringBuilder(
                    mContext.getString(
                        if (nType == 1) R.string.posted_at else R.string.started_at
                    )
                )
                if (days > 0) {
                    // days is exactly 1 here. If hours is below 1 no hour phrase is added, and
                    // trim removes the trailing space.
                    result.append(" ").append(mContext.getString(R.string.yesterday)).append(" ")
                    // hours above 2 uses the count template, exactly 2 uses an_hour_ago and
                    // exactly 1 uses one_hour_ago.
                    if (hours > 2) {
                        result.append(mContext.getString(R.string.hours_ago, hours.toString()))
                    } else if (hours > 1) {
                        result.append(mContext.getString(R.string.an_hour_ago))
                    } else if (hours == 1L) {
                        result.append(mContext.getString(R.string.one_hour_ago))
                    }
                } else {
                    result.append(" ")
                    if (hours > 2) {
                        result.append(mContext.getString(R.string.hours_ago, hours.toString()))
                    } else if (hours > 1) {
                        result.append(mContext.getString(R.string.an_hour_ago))
                    } else if (hours == 1L) {
                        result.append(mContext.getString(R.string.one_hour_ago))
                    } else {
                        // Drops the space appended just above, so that only one space precedes the
                        // minute phrase.
                        result.deleteCharAt(result.length - 1)
                    }
                    result.append(" ")
                    // minutes exactly 2 maps to a_minute_ago; 1 or below, including zero and
                    // negatives, maps to one_minute_ago.
                    if (minutes > 2) {
                        result.append(mContext.getString(R.string.minutes_ago, minutes.toString()))
                    } else if (minutes > 1) {
                        result.append(mContext.getString(R.string.a_minute_ago))
                    } else {
                        result.append(mContext.getString(R.string.one_minute_ago))
                    }
                }
                return result.toString().trim()
            }
            // Only days of 2 or more reach here: exactly 2 gives the yesterday-style string, and
            // more gives the days count. The 0 and else branches are identical, so any nType other
            // than 1 behaves like 0.
            val result = when (nType) {
                1 -> {
                    if (days > 2) {
                        mContext.getString(R.string.days_ago, days.toString())
                    } else {
                        mContext.getString(R.string.posted_yesterday)
                    }
                }
                0 -> {
                    if (days > 2) {
                        mContext.getString(R.string.days_ago_starts, days.toString())
                    } else {
                        mContext.getString(R.string.yesterday_starts)
                    }
                }
                else -> {
                    if (days > 2) {
                        mContext.getString(R.string.days_ago_starts, days.toString())
                    } else {
                        mContext.getString(R.string.yesterday_starts)
                    }
                }
            }
            return result
        }

        /**
         * Reads date as wall-clock time in Asia/Qatar and returns the matching instant; null means
         * the current time. Text that does not begin with the pattern throws ParseException to the
         * caller. This formatter uses the device's default locale.
         */
        @JvmStatic
        fun parseDate(date: String?): Date {
            return if (date == null) {
                Date()
            } else {
                val serverTimezone = "Asia/Qatar"
                val incomingDateFormat = "yyyy-MM-dd HH:mm:ss"
                val formatter = SimpleDateFormat(incomingDateFormat)
                formatter.timeZone = TimeZone.getTimeZone(serverTimezone)
                val dateDateTime = formatter.parse(date)
                // Formatting in the device zone and parsing back in that same zone yields the
                // instant that was parsed from the Qatar wall time.
                formatter.timeZone = TimeZone.getDefault()
                val dateFormattedDate = formatter.format(dateDateTime)
                formatter.parse(dateFormattedDate)
            }
        }

        @JvmStatic
        fun formatNumber(number: Double): String {
            // Uses US grouping and decimal symbols with NumberFormat's default limit of three
            // fraction digits, e.g. 1234.5 formats as "1,234.5".
            val nf = NumberFormat.getInstance(Locale.US)
            return nf.format(number)
        }

        // Cubic ease-in-out from 0: t is the elapsed time, b the total change, c the duration
        @JvmStatic
        fun easeInOutCubic(t: Float, b: Float, c: Float): Float {
            // t becomes the position in half-durations, from 0 to 2. Worked: t = c/4 gives 0.5 and
            // returns b/16. t = c/2 gives 1, becomes -1 after subtracting 2, and returns b/2. t =
            // c becomes 0 after subtracting and returns b. A zero duration divides by zero and
            // yields infinity or NaN.
            var t = t / (c / 2)
            return if (t < 1) b / 2 * t * t * t + 0 else {
                // Shifting by 2 maps the second half onto the mirrored cubic (t-2)^3 + 2, which
                // meets the first half at b/2.
                t -= 2
                b / 2 * (t * t * t + 2) + 0
            }
        }

        /**
         * Returns null when no handler is given. Otherwise it builds a java.lang.reflect.Proxy
         * that implements type alone and routes each call to the handler. Proxy requires type to
         * be an interface visible from the class loader of TimeUtils, and throws
         * IllegalArgumentException otherwise.
         */
        @JvmStatic
        fun <T> createProxy(
            type: Class<T>,
            invocationHandler: InvocationHandler?
        ): T? {
            return (invocationHandler?.let {
                type.cast(
                    Proxy.newProxyInstance(
                        TimeUtils::class.java.classLoader,
                        Array(1) { type },
                        it
                    )
                )
            })
        }
    }
}
