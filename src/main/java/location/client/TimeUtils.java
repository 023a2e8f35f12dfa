/*
 * Formats times for logs. Absolute timestamps print as month-day clock time with milliseconds, and
 * durations print as compact text from days down to milliseconds. SimpleDateFormat and
 * StringBuilder are not thread-safe, so every use of a shared static instance holds that
 * instance's lock.
 */
package location.client;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils{
    // 毫秒
    private static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    // 秒
    private static final SimpleDateFormat durationFormat =
            new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    // StringBuilder容量
    private static final StringBuilder durationBuilder = new StringBuilder(33);

     public static String formatTimestamp(long timestampMillis) {
         synchronized (timestampFormat) {
             // Negative values are printed as plain numbers rather than dates; for example, -5
             // becomes "-5".
             return timestampMillis>=0?timestampFormat.format(new Date(timestampMillis)):Long.toString(timestampMillis);
         }
    }

    public static String formatDuration(long millis){
         StringBuilder builder= durationBuilder;
        synchronized (builder) {
             // The shared builder is cleared before each use, and the lock stops two callers from
             // writing into it at once.
             builder.setLength(0);
            return appendDuration(millis, builder).toString();
        }
    }

    /**
     * Appends units from days down to milliseconds and omits any unit that is zero; for example,
     * 90061001 gives 1d1h1m1s1ms and 3600000 gives 1h.
     */
    public static StringBuilder appendDuration(long millis, StringBuilder builder) {
        boolean overflowed=false;
         // Zero is handled here because every unit check below would fail and append nothing.
         if (millis == 0) {
         builder.append("0s");
         return builder;
        }
         builder.ensureCapacity(builder.length() + 27);
         if (millis < 0) {
         builder.append("-");
         // Long.MIN_VALUE cannot be negated without overflow, so Long.MAX_VALUE is used to get the
         // day count, and the flag marks the case for the remainder.
         if (millis == Long.MIN_VALUE) {
            overflowed = true;
            millis = Long.MAX_VALUE;
        } else {
            millis = -millis;
         }
        }
         // 86400000 ms is one day; each later step divides by the next smaller unit and keeps the
         // remainder.
         if (millis >= 86400000) {
         builder.append(millis / 86400000);
         builder.append("d");
         millis %= 86400000;
        }
         if (overflowed) {
            // Long.MAX_VALUE leaves 25975807 ms after whole days, and MIN_VALUE's magnitude is one
            // more, so 25975808 gives the exact remainder, printed as 7h12m55s808ms.
            millis = 25975808;
        }
         if (millis >= 3600000) {
         builder.append(millis / 3600000);
         builder.append("h");
          millis %= 3600000;
         }
         if (millis >= 60000) {
         builder.append(millis / 60000);
         builder.append("m");
         millis %= 60000;
          }
         if (millis >= 1000) {
         builder.append(millis / 1000);
         builder.append("s");
         millis %= 1000;
           }
         // Only a sub-second leftover prints as ms; a whole number of units, such as 60000, prints
         // just "1m".
         if (millis > 0) {
         builder.append(millis);
         builder.append("ms");
         }
         return builder;
    }

}
